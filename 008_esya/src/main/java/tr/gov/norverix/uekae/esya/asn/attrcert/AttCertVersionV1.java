/*
 * Wraps an ASN.1 INTEGER that holds a version number, in which the constant v1 has the value 0;
 * encoding and decoding come from Asn1Integer, and only print is overridden.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.PrintStream;

public class AttCertVersionV1 extends Asn1Integer {
	static private final String LABEL;
	private static final long serialVersionUID = 0x37L;
	public static final int v1 = 0x0;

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
					mask = 72;
					break;
				case 1:
					mask = 13;
					break;
				case 2:
					mask = 107;
					break;
				case 3:
					mask = 120;
					break;
				default:
					mask = 80;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	public AttCertVersionV1() {
		super();
	}

	public AttCertVersionV1(long value_) {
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
