/*
 * An OCTET STRING that must hold exactly 1 byte and is carried under a primitive,
 * application-class tag numbered 41. Decode and encode both enforce the length, and both always
 * use this fixed tag whatever the explicit flag says.
 */
package tr.gov.norverix.uekae.esya.asn.cvc;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1ValueParseException;

import java.io.IOException;

public class Cpi extends Asn1OctetString {

    private static final String name = "".intern();
        
    /**
     * Same class, form and number as the literals passed to matchTag and encodeTagAndLength below,
     * so a change must be made in all three places.
     */
    public static final Asn1Tag TAG = new Asn1Tag((short) 64, (short) 0, 41);

    public Cpi() {
    }

    public Cpi(final byte[] value_) {
        super(value_);
    }

    public Cpi(
        final byte[] values_,
        final int offset_,
        final int length_
    ) {
        super(values_, offset_, length_);
    }

    public Cpi(final String utf8_) throws Asn1ValueParseException {
        super(utf8_);
    }

    @Override
    public void decode(
        final Asn1BerDecodeBuffer buffer,
        final boolean explicit,
        int implicitLength
    )
        throws Asn1Exception,
            IOException
    {
        // The explicit flag and the incoming implicitLength are ignored: the tag is always
        // matched, and the length it announces replaces the argument.
        implicitLength = matchTag(buffer, (short) 64, (short) 0, 41);
        try {
            super.decode(buffer, false, implicitLength);
            // The content is read before the check, so a wrong-length value has already been
            // consumed from the buffer when Asn1ConsVioException is thrown.
            if (getLength() != 1) {
                throw new Asn1ConsVioException(name, getLength());
            }
        }
        catch (Asn1Exception ex) {
            throw ex;
        }
    }

    @Override
    public int encode(
        final Asn1BerEncodeBuffer buffer,
        final boolean explicit
    )
        throws Asn1Exception
    {
        try {
            // Checked before anything is written, so an empty or longer value leaves the buffer
            // untouched.
            if (getLength() != 1) {
                throw new Asn1ConsVioException(name, getLength());
            }
        }
        catch (Asn1Exception ex) {
            throw ex;
        }
        int implicitLength = super.encode(buffer, false);
        
        // Tag number 41 is above 30, so BER needs two identifier octets, plus one length octet;
        // for the single content byte this returns 1 + 3 = 4.
        int identifierLength = buffer.encodeTagAndLength((short) 64, (short) 0, 41, implicitLength);
        return implicitLength + identifierLength;

    }
}
