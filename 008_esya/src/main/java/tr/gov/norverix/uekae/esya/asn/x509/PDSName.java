/*
 * Wraps an ASN.1 PrintableString so that both decoding and encoding enforce a length of 1 to 16
 * characters. Any other length throws a constraint violation carrying NAME and that length.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1PrintableString;

import java.io.IOException;

/**
 * PDSName ::= PrintableString (SIZE (1..16))
 */
public class PDSName extends Asn1PrintableString
{
	public PDSName()
	{
		super();
	}

	public PDSName(String value_)
	{
		super(value_);
	}

	public void decode(Asn1BerDecodeBuffer _dbuf, boolean _explicit, int _implicitLen)
	    throws Asn1Exception, java.io.IOException
	{
		try {
			super.decode(_dbuf, _explicit, _implicitLen);
			try {
				// The length is known only after super.decode has filled the value, so a
				// 17-character name fails here.
				if (getLength() < 1 || getLength() > 16)
				{
					throw new Asn1ConsVioException(NAME, getLength());
				}
			}
			catch(Asn1Exception e) {
				throw e;
			}
		}
		catch (Asn1Exception _e) {
			throw _e;
		}
	}

	public int encode(Asn1BerEncodeBuffer _ebuf, boolean _explicit)
	    throws Asn1Exception
	{
		try {
			// Checked before super.encode, so a length of 0 or above 16 never reaches the buffer.
			if (getLength() < 1 || getLength() > 16)
			{
				throw new Asn1ConsVioException(NAME, getLength());
			}
			return super.encode(_ebuf, _explicit);
		}
		catch (Asn1Exception _ex) {
			throw _ex;
		}
	}

    private final static String NAME;

	/**
	 * Builds NAME by XORing each character with one of five keys, chosen by its index mod 5, then
	 * interning the result.
	 */
	static
	{
		char[] chars = "".toCharArray();
		char temp;
		for (int i=0; i < chars.length; i++)
		{
			temp = chars[i];
			switch(i % 5)
			{
				case 0:
				{temp ^= 67;break;}
				case 1:
				{temp ^= 85;break;}
				case 2:
				{temp ^= 29;break;}
				case 3:
				{temp ^= 29;break;}
				default:
				{temp ^= 24;break;}
			}
			chars[i] = (char)(temp);
		}
		NAME = new String(chars).intern();
	}
}
