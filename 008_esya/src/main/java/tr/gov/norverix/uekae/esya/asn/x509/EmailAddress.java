/*
 * Holds an IA5String whose length must be between 1 and 128. The bound is checked after decoding
 * and again before encoding, so an out-of-range value neither leaves decode nor reaches the
 * buffer.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1IA5String;

import java.io.IOException;

public class EmailAddress extends Asn1IA5String {

	public EmailAddress() {
	}

	public EmailAddress(String s) {
		super(s);
	}

	public void decode(Asn1BerDecodeBuffer _b,
		boolean _explicit,
                    int _len)
		throws Asn1Exception, IOException
	{
		super.decode(_b, _explicit, _len);
		// The check runs only after super.decode has filled the value, so a 129-character address
		// is read in full and then rejected with Asn1ConsVioException.
		if ((getLength() < 1 || getLength() > 128))
			throw new Asn1ConsVioException(
				TYPE_NAME, getLength());
	}

	public int encode(Asn1BerEncodeBuffer _b,
		boolean _explicit)
		throws Asn1Exception
	{
		// An empty address has length 0 and fails here, before super.encode writes any byte.
		if ((getLength() < 1 || getLength() > 128))
			throw new Asn1ConsVioException(
				TYPE_NAME, getLength());
		return super.encode(_b, _explicit);
	}

	

private static final long serialVersionUID = 55L;

/**
 * Names the type in constraint exceptions; it is built once at class load by XORing each character
 * with mask of its position.
 */
private static final String TYPE_NAME;
static {
  char[] data0 = "".toCharArray();
  for (int i0 = 0, _m0 = data0.length; i0 < _m0; ++i0)
    data0[i0] ^= mask(i0);
  TYPE_NAME = new String(data0).intern();
  setKey(a.a);
}

// cyclic XOR mask for the type name, chosen by character position
private static int mask(int i) {
  switch (i % 5) {
    case 0: return 49;
    case 1: return 15;
    case 2: return 104;
    case 3: return 43;
    default: return 63;
  }
}


}
