/*
 * Wraps an ASN.1 INTEGER that holds an attribute certificate version, in which the constant v2 has
 * the value 1; encoding and decoding come from Asn1Integer, and only print is overridden.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.PrintStream;

public class AttCertVersion extends Asn1Integer {
	static private final String LABEL;
	private static final long serialVersionUID = 0x37L;
	public static final int v2 = 0x1;

	static {
		LABEL = unmask("");
		setKey(a.a);
	}

	// Reverses the per-character XOR masking applied to the stored label.
	private static String unmask(String masked) {
		// Uses the same five-key XOR cycle as the other label routines but with this class's own
		// keys, repeating every five characters.
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 48;
					break;
				case 1:
					mask = 117;
					break;
				case 2:
					mask = 68;
					break;
				case 3:
					mask = 52;
					break;
				default:
					mask = 5;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	public AttCertVersion() {
		super();
	}

	public AttCertVersion(long value_) {
		super(value_);
	}

	@Override
	public void print(PrintStream out, String varName, int level) {
		indent(out, level);
		// Writes the name, the label and the inherited string form of the integer value on a
		// single indented line, with no nested lines.
		out.println(varName + LABEL + toString());
	}
}
