/*
 * Holds the two parts of an encrypted private key, an algorithm identifier and the encrypted
 * bytes, and moves them to and from BER as a SEQUENCE. decode reads the algorithm first and then
 * the octet string, and both are required. encode writes them in reverse order into a buffer that
 * fills from its end, so the output comes out in the same order. print walks the same two fields
 * for a readable dump, using labels from the static table.
 */
package tr.gov.norverix.uekae.esya.asn.pkcs1pkcs8;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class EncryptedPrivateKeyInfo extends Asn1Type {

    /**
     * Three labels for print(): entries 0 and 1 name the two child fields, and entry 2 is appended
     * to the variable name on the header line.
     */
    private static final String[] A;

    // Unmasks the labels used by print(): each char is XORed with a five-value key cycle
    static {
        String[] result = new String[3];
        String[] obfuscated = { "", "", "" };
        for (int n = 0; n < obfuscated.length; n++) {
            char[] c = obfuscated[n].toCharArray();
            for (int i = 0; i < c.length; i++) {
                int dec;
                switch (i % 5) {
                    case 0:
                        dec = 33;
                        break;
                    case 1:
                        dec = 61;
                        break;
                    case 2:
                        dec = 21;
                        break;
                    case 3:
                        dec = 29;
                        break;
                    default:
                        dec = 118;
                        break;
                }
                c[i] = (char) (c[i] ^ dec);
            }
            result[n] = new String(c).intern();
        }

        A = result;

    }


    public AlgorithmIdentifier encryptionAlgorithm;
    public Asn1OctetString encryptedData;
    /**
     * Leaves both fields null, so encode must not be called until both are set.
     */
    public EncryptedPrivateKeyInfo() {
        init();
    }
    public EncryptedPrivateKeyInfo(AlgorithmIdentifier encryptionAlgorithm_,
            Asn1OctetString encryptedData_) {
        encryptionAlgorithm = encryptionAlgorithm_;
        encryptedData = encryptedData_;
    }
    public EncryptedPrivateKeyInfo(AlgorithmIdentifier encryptionAlgorithm_,
            byte[] encryptedData_) {
        encryptionAlgorithm = encryptionAlgorithm_;
        // The raw bytes are wrapped in an Asn1OctetString so encode and print treat both
        // constructors alike.
        encryptedData = new Asn1OctetString(encryptedData_);
    }
    public void init() {
        encryptionAlgorithm = null;
        encryptedData = null;
    }
    public void decode(Asn1BerDecodeBuffer _b,
            boolean _explicit,
            int _expTag)
            throws Asn1Exception, IOException
    {
        int	_len;
        try {

            // With an explicit tag, the outer SEQUENCE tag is read here and its length is used;
            // otherwise the caller has already consumed the tag and passes the content length in
            // _expTag.
            if (_explicit)
                _len = matchTag(_b, Asn1Tag.SEQUENCE);
            else
                _len = _expTag;

            // Clears earlier values so a reused object keeps no stale field if decoding fails part
            // way.
            init();
            Asn1BerDecodeContext _c = new Asn1BerDecodeContext (_b, _len);
            IntHolder _sublenh = new IntHolder();

            // Class 0, form 32 (constructed), id 16 is the universal SEQUENCE tag that starts an
            // AlgorithmIdentifier; if it is absent, decoding throws.
            if (_c.matchElemTag ((short)0, (short)32, 16, _sublenh, false)){
                try {
                    encryptionAlgorithm = new AlgorithmIdentifier();
                    encryptionAlgorithm.decode(_b, true, _sublenh.value);
                } catch (Asn1Exception _e) {
                    throw _e;
                }
            }
            else
                throw new Asn1MissingRequiredException (_b);

            // Universal primitive tag 4 is OCTET STRING, the second required element.
            if (_c.matchElemTag ((short)0, (short)0, 4, _sublenh, false)){
                try {
                    encryptedData = new Asn1OctetString();
                    encryptedData.decode(_b, true, _sublenh.value);
                } catch (Asn1Exception _e) {
                    throw _e;
                }
            }
            else
                throw new Asn1MissingRequiredException (_b);

            // Content left in the SEQUENCE after both fields raises an order error only when the
            // next tag matches neither field.
            if (!_c.expired() &&
                    !(_b.peekTag().equals((short)0, (short)32, 16)) &&
                    !(_b.peekTag().equals((short)0, (short)0, 4)))
                throw new Asn1SeqOrderException ();

        } catch (Asn1Exception _e) {
            throw _e;
        }



    }
    public int encode(Asn1BerEncodeBuffer _b, boolean _explicit) throws Asn1Exception{
        int _total = 0;


        // Encoded first because the buffer is filled back to front, so the octet string lands
        // after the algorithm; both fields must be non-null here.
        _total += encryptedData.encode(_b, true);

        _total += encryptionAlgorithm.encode(_b, true);

        if (_explicit) {
            // Example: a 20-byte data element plus a 15-byte algorithm gives _total 35; tag 0x30
            // and a one-byte short length add 2, so 37 is returned.
            int _nbytes = _b.encodeTagAndLength(Asn1Tag.SEQUENCE,_total);
            _total += _nbytes;
        }
        return _total;


    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println (_varName + A[2]);

        // Null fields are skipped rather than printed.
        if (encryptionAlgorithm != null)
            encryptionAlgorithm.print(_out, A[0], _level + 1);

        if (encryptedData != null)
            encryptedData.print(_out, A[1], _level + 1);
        indent(_out, _level);
        _out.println ("");
    }
}
