package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1T61String;

import java.io.IOException;

/**
 * The ASN.1 TeletexCommonName type is represented by this class.
 * It extends class Asn1T61String, the Java representation
 * of the ASN.1 TeletexString type.
 *
 */

public class TeletexCommonName extends Asn1T61String {

    /**
     * Constructs an empty TeletexCommonName.
     */

    public TeletexCommonName(){
	    super();
    } // default constructor


    /**
     * Constructs a TeletexCommonName with a character string.
     *
     * @param   value_ the character string
     */

    public TeletexCommonName(String value_){
	    super(value_);
    } // constructor with a char string


    /**
     * Decodes the TeletexCommonName value using Basic Encoding Rules (BER).
     * The decoded string must be 1 to 256 characters long.
     *
     * @param reader          the buffer to read from.
     * @param explicit        true if explicit tagging is used.
     * @param implicitLen     implicit length of subtype, if implicit
     *                        tagging was used; otherwise, ignored.
     * @exception             Asn1Exception if an ASN.1 error is encountered.
     * @exception             java.io.IOException if an I/O error is encountered.
     */

    public void decode(Asn1BerDecodeBuffer reader,
		boolean explicit, int implicitLen)
		throws Asn1Exception, IOException {

        try {
            super.decode (reader, explicit, implicitLen);
            if (getLength() < 1 || getLength() > 256)
                throw new Asn1ConsVioException(localizedMessage, getLength());
        } // try-catch
        catch (Asn1Exception e) {
            throw e;
        } // catch

    } // decode


    /**
     * Encodes the TeletexCommonName value using Basic Encoding Rules (BER).
     * The string must be 1 to 256 characters long.
     *
     * @param  reader   the buffer to encode into.
     * @param  explicit if true, then complete tag and length information is encoded.
     * @return number of bytes encoded.
     * @exception Asn1Exception if an ASN.1 error is encountered.
     */

    public int encode(Asn1BerEncodeBuffer reader, boolean explicit)
		throws Asn1Exception {

        try {
            if (getLength() < 1 || getLength() > 256)
                throw new Asn1ConsVioException(localizedMessage, getLength());
        } // try
        catch (Asn1Exception e) {
            throw e;
        } // catch

	    return super.encode (reader, explicit);
    } // encode


    private static final java.lang.String localizedMessage;
    static {
        localizedMessage=unscramble("");
    }

    // Reverses the XOR scrambling applied to the stored string constants.
    private static java.lang.String unscramble(java.lang.String scrambled) {
        char[] chars = scrambled.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 95;
                    break;
                case 1:
                    key = 24;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 48;
                    break;
                default:
                    key = 23;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new java.lang.String(chars).intern();
    }
}
