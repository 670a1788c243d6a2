/*
 * Represents a status code as an ASN.1 INTEGER, naming the values 0 to 6 from accepted to
 * keyUpdateWarning. Encoding and decoding are inherited from Asn1Integer, and print writes the
 * indented name and value.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.PrintStream;

public class PKIStatus extends Asn1Integer {

	private static final long serialVersionUID = 55L;
	/**
	 * Plain ints for comparing with the stored value. Nothing in this class limits the value to
	 * this range.
	 */
	public static final int accepted = 0;
	public static final int grantedWithMods = 1;
	public static final int rejection = 2;
	public static final int waiting = 3;
	public static final int revocationWarning = 4;
	public static final int revocationNotification = 5;
	public static final int keyUpdateWarning = 6;

	public PKIStatus() {
	}

	public PKIStatus(long value_) {
		super(value_);
	}

	private static final String label = "";

	public void print(PrintStream _out, String _varName, int _level) {

		indent(_out, _level);
		_out.println(_varName + label + toString());

	}

}
