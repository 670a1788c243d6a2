/*
 * Restricts a PrintableString common name to between 1 and 256 characters and throws
 * Asn1ConsVioException, labelled with CONSTRAINT_NAME, when the rule fails. The check runs after
 * the inherited decode and before the inherited encode, so a value out of range is rejected on the
 * way in and never written on the way out.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1PrintableString;

import java.io.IOException;

public class CommonName extends Asn1PrintableString {

    private static final long serialVersionUID = 55L;
    private static final String CONSTRAINT_NAME;

    public CommonName() {

    }

    public CommonName(String value_) {

        super(value_);

    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
        throws Asn1Exception, IOException
    {
        try {
            super.decode(buffer, explicit, implicitLength);
            // The length is known only after super.decode has read the value, so a 257-character
            // name has already been consumed from the buffer when it is rejected.
            if(getLength() < 1 || getLength() > 256)
                throw new Asn1ConsVioException(CONSTRAINT_NAME, getLength());
        }
        catch(Asn1Exception e) {
            throw e;
        }
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
        throws Asn1Exception
    {
        try {
            // Checking before super.encode means nothing reaches the buffer when the length is 0
            // or over 256.
            if(getLength() < 1 || getLength() > 256)
                throw new Asn1ConsVioException(CONSTRAINT_NAME, getLength());
        }
        catch(Asn1Exception e) {
            throw e;
        }
        return super.encode(buffer, explicit);
    }

    // Unmasks the string constant and registers the runtime key
    static 
    {
        // Same per-index XOR loop as elsewhere, with masks chosen by index mod 5; CONSTRAINT_NAME
        // is assigned only after the loop ends.
        char chars[] = "".toCharArray();
        int length = chars.length;

        boolean skipFirst;
        if(length != 1) {
            skipFirst = true;
        } else {
            skipFirst = false;
        }

        int index = 0;
        while (true) {
            if(!skipFirst) {
                char c = chars[index];
                char mask;
                switch(index % 5) {
                    default: {
                        mask = '\\';
                        break;
                    }
                    case 0: {
                        mask = '\032';
                        break;
                    }
                    case 1: {
                        mask = '\004';
                        break;
                    }
                    case 2: {
                        mask = '\024';
                        break;
                    }
                    case 3: {
                        mask = 'l';
                        break;
                    }

                }
                chars[index] = (char)(c ^ mask);
                index++;
            }
            if(length <= index) {
                break;
            }
            skipFirst = false;
        }
        CONSTRAINT_NAME = (new String(chars)).intern();
        setKey(a.a);
    }
}
