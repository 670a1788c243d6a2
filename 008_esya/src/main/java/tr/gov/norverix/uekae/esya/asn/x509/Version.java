/*
 * Version is an ASN.1 INTEGER holding an X.509 certificate version, where the stored number is one
 * less than the version label. print writes the name, a fixed label and the value on one line.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.PrintStream;

public class Version extends Asn1Integer {

	/**
	 * v1 is encoded as 0, so a decoded value of 2 means v3.
	 */
	public static final int v1 = 0;
	public static final int v2 = 1;
	public static final int v3 = 2;
	private static final String LABEL;

	private static final long serialVersionUID = 55L;

	public Version(long value_) {
		super(value_);

	}

	public Version() {

	}

	/**
	 * Unlike Validity's print, this writes a single indented line and no trailing blank line.
	 */
	public void print(PrintStream _out, String _varName, int _level) {
		indent(_out, _level);
		_out.println(_varName + LABEL + toString());
	}

	static {
		// XOR-decodes the string constant with a five-value rolling key
		int j = 0;
		char ac[];
		int l = (ac = "".toCharArray()).length;
		for (int k = l == 0 ? 1 : 0; k == 0;) {
			int i = j % 5;
			ac[j] ^= i == 0 ? 13
					: i == 1 ? 40 : i == 2 ? 72 : i != 3 ? 109 : 103;
			if (++j >= l)
				k = 1;
			else
				k = 0;
		}

		String temp = new String(ac);
		temp = temp.intern();
		LABEL = temp;
		setKey(a.a);
	}
}
