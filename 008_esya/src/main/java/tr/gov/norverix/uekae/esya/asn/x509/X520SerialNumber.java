/*
 * X520SerialNumber is a PrintableString whose length must stay within 1 to 64. The limit is
 * checked after decoding and before encoding, and a breach raises Asn1ConsVioException carrying
 * ELEMENT_NAME and the offending length.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1PrintableString;

import java.io.IOException;

public class X520SerialNumber extends Asn1PrintableString {

	private static final long serialVersionUID = 55L;
	private static final String ELEMENT_NAME;

	public X520SerialNumber() {

	}

	public X520SerialNumber(String value_) {
		super(value_);
	}

	/**
	 * The base decode runs first, so the value is already stored when the check throws. A
	 * 65-character string is read and then rejected with length 65.
	 */
	public void decode(Asn1BerDecodeBuffer buf, boolean explicit, 
			int implLen) throws Asn1Exception, IOException {
		super.decode(buf, explicit, implLen);
		if (getLength() < 1 || getLength() > 64)
			throw new Asn1ConsVioException(X520SerialNumber.ELEMENT_NAME,
					getLength());
	}

	/**
	 * Checking before super.encode means an out-of-range value, such as an empty string with
	 * length 0, throws before any bytes reach the buffer.
	 */
	public int encode(Asn1BerEncodeBuffer buf, boolean explicit)
			throws Asn1Exception {
		if (getLength() < 1 || getLength() > 64)
			throw new Asn1ConsVioException(X520SerialNumber.ELEMENT_NAME,
					getLength());
		return super.encode(buf, explicit);
	}

	static {
		// XOR-decodes the string constant with a five-value rolling key
		int j = 0;
		char ac[];
		int l = (ac = "".toCharArray()).length;
		for (int k = l == 0 ? 1 : 0; k == 0;) {
			int i = j % 5;
			ac[j] ^= i == 0 ? 27
					: i == 1 ? 63 : i == 2 ? 31 : i != 3 ? 80 : 38;
			if (++j >= l)
				k = 1;
			else
				k = 0;
		}

		String temp = new String(ac);
		temp = temp.intern();
		ELEMENT_NAME = temp;
		setKey(a.a);
	}
}
