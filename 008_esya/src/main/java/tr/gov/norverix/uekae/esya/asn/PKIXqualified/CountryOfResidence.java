/*
 * Holds a PrintableString value that must be exactly two characters long, and enforces that size
 * on both BER decode and encode. Decode lets the base class read the value first and checks its
 * length afterwards. Encode checks the length before handing off to the base class, so a wrongly
 * sized value is never written to the buffer. Either way, a violation throws Asn1ConsVioException
 * carrying the length that was found.
 */
package tr.gov.norverix.uekae.esya.asn.PKIXqualified;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1PrintableString;

import java.io.IOException;

public class CountryOfResidence extends Asn1PrintableString
{
    public CountryOfResidence()
    {
    }

    public CountryOfResidence(String value_)
    {
        super(value_);
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
        throws Asn1Exception, IOException
    {
        super.decode(buffer, explicit, implicitLength);
        // The check can only run after the base class has read the value, so a one- or
        // three-character string is rejected here.
        if(getLength() != 2)
            throw new Asn1ConsVioException(TEXT, getLength());
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
        throws Asn1Exception
    {
        if(getLength() != 2)
            throw new Asn1ConsVioException(TEXT, getLength());
        return super.encode(buffer, explicit);
    }

    // XOR-masked literal, unmasked with a five-character repeating key
    private static String unmask(String masked)
    {
        char chars[] = masked.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            char key;
            switch(i % 5)
            {
            case 0:
                key = '?';
                break;

            case 1:
                key = '\013';
                break;

            case 2:
                key = 't';
                break;

            case 3:
                key = '\026';
                break;

            default:
                key = 'M';
                break;
            }
            // The key depends on the position mod 5, so positions 2 and 7 share the key from case
            // 2.
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Computed once when the class loads and reused as the message of every size-violation
     * exception.
     */
    private static final String TEXT = unmask("");
}
