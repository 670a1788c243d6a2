/*
 * Wraps an ASN.1 INTEGER that carries a version number, with cmp1999 and cmp2000 as named values.
 * Encoding and decoding are inherited from Asn1Integer.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.PrintStream;

public class PKIHeader_pvno extends Asn1Integer {

	private static final long serialVersionUID = 55L;
	public static final int cmp1999 = 1;
	public static final int cmp2000 = 2;

	public PKIHeader_pvno() {
	}

	public PKIHeader_pvno(long value_) {
		super(value_);
	}

	private static final String label = "";

	public void print(PrintStream _out, String _varName, int _level) {

		// Indents to the given level, then prints the name and value on one line.
		indent(_out, _level);
		_out.println(_varName + label + toString());

	}

}
