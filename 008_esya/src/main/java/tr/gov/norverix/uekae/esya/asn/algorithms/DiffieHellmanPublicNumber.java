/*
 * A named INTEGER type that encodes and decodes exactly as Asn1Integer and differs from it only in
 * the label print puts before the value.
 */
package tr.gov.norverix.uekae.esya.asn.algorithms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;

public class DiffieHellmanPublicNumber extends Asn1Integer {

	/**
	 * Sets no value here; decode fills it, or the long constructor supplies one.
	 */
	public DiffieHellmanPublicNumber() {
	}

	public DiffieHellmanPublicNumber(long value) {
		super(value);
	}

	/**
	 * Delegates unchanged, so tag matching, length handling and errors are those of a plain
	 * INTEGER.
	 */
	public void decode(Asn1BerDecodeBuffer _B,
	                   boolean            _explicit,
	                   int                implicitLength)
	                            throws Asn1Exception, java.io.IOException {

		super.decode(_B, _explicit, implicitLength);
	}

	/**
	 * Delegates unchanged; with _explicit true the INTEGER tag and length are written as well, and
	 * the return value counts all bytes written.
	 */
	public int encode(Asn1BerEncodeBuffer _B,
	                  boolean             _explicit)
	                        throws com.objsys.asn1j.runtime.Asn1Exception {
		return super.encode(_B, _explicit);
	}

	public void print(java.io.PrintStream _ps,
	                  String              _name,
	                  int                 _level) {

		// Prints name, label and the number's string form together on one indented line, with no
		// nested levels.
		indent(_ps, _level); _ps.println(_name + label + toString());
	}

	private static final long serialVersionUID = 55L;

	private static final String label = decode("");

	// Strings are stored XOR-obfuscated with a five-value repeating key.
	private static String decode(String s) {
		char[] cs = s.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			int k;
			switch (i % 5) {
				case 0: k = 68; break;
				case 1: k = 82; break;
				case 2: k = 78; break;
				case 3: k = 62; break;
				default: k = 30; break;
			}
			cs[i] = (char) (cs[i] ^ k);
		}
		return new String(cs).intern();
	}

static
{
	setKey(b.a);
}
}

// End of tr.gov.norverix.uekae.esya.asn.algorithms.DiffieHellmanPublicNumber.java
