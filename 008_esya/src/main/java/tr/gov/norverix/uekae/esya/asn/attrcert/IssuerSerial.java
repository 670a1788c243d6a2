/*
 * Encodes and decodes, in BER, a SEQUENCE of a required GeneralNames issuer, a required INTEGER
 * serial and an optional BIT STRING issuerUID, in that order. decode reads them front to back with
 * nested checks and throws a missing-required error for the first absent required field, then
 * rejects a repeated tag of any of them. encode writes them back to front and adds the SEQUENCE
 * header last. Both methods read the public static flag at entry and throw a missing-required
 * error right after issuer or serial is handled when it is nonzero; IetfAttrSyntax reads the same
 * flag. print dumps whichever fields are set.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.GeneralNames;

public class IssuerSerial extends Asn1Type
{
    public static int a_2;
    private static final long serialVersionUID = 55L;
    // when nonzero, required elements are reported as missing
    public static int flag = 0;

    public IssuerSerial() {
        init();
    }

    public IssuerSerial(GeneralNames issuer, Asn1BigInteger serial, Asn1BitString issuerUID) {
        this.issuer = issuer;
        this.serial = serial;
        this.issuerUID = issuerUID;
    }

    public IssuerSerial(GeneralNames issuer, Asn1BigInteger serial) {
        this.issuer = issuer;
        this.serial = serial;
    }

    public void init() {
        issuer = null;
        serial = null;
        issuerUID = null;
    }

    public void decode(Asn1BerDecodeBuffer __b, boolean __explicit, int implicitLen)
            throws Asn1Exception, IOException
    {
        // Read once at entry, so every later check in this call uses this copy and not the live
        // field.
        int __sequenceBlock9 = flag;
        IntHolder __lh = new IntHolder();
        int seqLimit;
        try {
            // In explicit mode the outer SEQUENCE tag is read here; in implicit mode the enclosing
            // type has already read it and supplies the content length.
            seqLimit = __explicit ? matchTag(__b, Asn1Tag.SEQUENCE) : implicitLen;
        } catch (Asn1Exception __ex) {
            throw __ex;
        }
        // Clears all fields, so an issuerUID from a previous decode is not kept when the new input
        // omits it.
        init();
        Asn1BerDecodeContext __c = new Asn1BerDecodeContext(__b, seqLimit);
        try {
            // issuer must come first as a universal constructed SEQUENCE (tag 0x10); any other
            // first tag raises the error with the label print uses for issuer.
            if (__c.matchElemTag((short)0,(short)32,0X10, __lh, false)) {
                issuer = new GeneralNames();
                issuer.decode(__b, true, __lh.value);
                if (__sequenceBlock9 != 0) {
                    throw new Asn1MissingRequiredException(__b, STRINGS[1]);
                }
                else {
                    // serial, a universal primitive INTEGER (tag 2), is tried only after issuer
                    // has decoded.
                    if (__c.matchElemTag((short)0,(short)0,2, __lh, false)) {
                        serial = new Asn1BigInteger();
                        serial.decode(__b, true, __lh.value);
                        if (__sequenceBlock9 != 0) {
                            throw new Asn1MissingRequiredException(__b, STRINGS[0]);
                        }
                        else {
                            // issuerUID, a primitive BIT STRING (tag 3), may be absent, and the
                            // sequence is still complete without it.
                            if (__c.matchElemTag((short)0,(short)0,3, __lh, false)) {
                                issuerUID = new Asn1BitString();
                                issuerUID.decode(__b, true, __lh.value);
                            }
                            // A further element carrying any of the three tags would be a second
                            // copy or out of order, so it is rejected; other tags are left unread.
                            if (__c.expired()) return;
                            Asn1Tag tag = __b.peekTag();
                            if (tag.equals((short)0,(short)32,0X10))
                                throw new Asn1SeqOrderException();
                            else if (tag.equals((short)0,(short)0,2))
                                throw new Asn1SeqOrderException();
                            else if (tag.equals((short)0,(short)0,3))
                                throw new Asn1SeqOrderException();
                        }
                    }
                    else
                        throw new Asn1MissingRequiredException(__b, STRINGS[0]);
                }
            }
            else
                throw new Asn1MissingRequiredException(__b, STRINGS[1]);

        } catch (Asn1Exception __ex) {
            throw __ex;
        }
    }

    public int encode(Asn1BerEncodeBuffer __b, boolean __explicit)
            throws Asn1Exception
    {
        int __sequenceBlock9 = flag;
        int __tlvByteCount = 0;

        // Encoding runs in reverse: issuerUID, serial, issuer, then the header. Example: issuerUID
        // 5 bytes, serial 4 and issuer 30 sum to 39, and with explicit true a 2-byte SEQUENCE
        // header makes 41.
        if (issuerUID != null) {
            __tlvByteCount += issuerUID.encode(__b, true);
        }
        // Because serial is checked before issuer, encode reports serial's label when both are
        // null, while decode reports issuer's first.
        if (serial != null) {
            __tlvByteCount += serial.encode(__b, true);
            if (__sequenceBlock9 != 0) {
                throw new Asn1MissingRequiredException(STRINGS[0]);
            }
            else {
                if (issuer != null) {
                    __tlvByteCount += issuer.encode(__b, true);
                    if (__sequenceBlock9 != 0) {
                        throw new Asn1MissingRequiredException(STRINGS[1]);
                    }
                    else {
                        // Pass false when an enclosing implicit tag replaces the SEQUENCE header;
                        // the returned count then covers the contents only.
                        if (__explicit) {
                            __tlvByteCount += __b.encodeTagAndLength(Asn1Tag.SEQUENCE, __tlvByteCount);
                        }
                        return __tlvByteCount;
                    }
                }
                else
                    throw new Asn1MissingRequiredException(STRINGS[1]);
            }
        }
        else
            throw new Asn1MissingRequiredException(STRINGS[0]);
    }

    /**
     * Prints a header line, each set field one level deeper, then a closing line at the original
     * indent; null fields, including an absent issuerUID, are skipped.
     */
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + STRINGS[3]);

        if (issuer != null)
            issuer.print(_out, STRINGS[1], _level + 1);

        if (serial != null)
            serial.print(_out, STRINGS[0], _level + 1);

        if (issuerUID != null)
            issuerUID.print(_out, STRINGS[2], _level + 1);

        indent(_out, _level);
        _out.println("");
    }

    public GeneralNames issuer;
    public Asn1BigInteger serial;
    public Asn1BitString issuerUID;

    /**
     * Labels for exception messages and print; going by print, indexes 0, 1 and 2 go with serial,
     * issuer and issuerUID, and 3 with the header line.
     */
    private static final String[] STRINGS;
    static {
        String[] strs = new String[4];
        // each string is XOR-decoded with a five-value repeating key
        char[] chars = "".toCharArray();
        for(int i=0,j=chars.length;i<j;i++)
            chars[i] ^= (i%5 == 0) ? 113 : (i%5 == 1) ? 96 : (i%5 == 2) ? 61 : (i%5 == 3) ? 58 : 107;
        strs[0] = (new String(chars)).intern();
        chars = "".toCharArray();
        for(int i=0,j=chars.length;i<j;i++)
            chars[i] ^= (i%5 == 0) ? 113 : (i%5 == 1) ? 96 : (i%5 == 2) ? 61 : (i%5 == 3) ? 58 : 107;
        strs[1] = (new String(chars)).intern();
        chars = "".toCharArray();
        for(int i=0,j=chars.length;i<j;i++)
            chars[i] ^= (i%5 == 0) ? 113 : (i%5 == 1) ? 96 : (i%5 == 2) ? 61 : (i%5 == 3) ? 58 : 107;
        strs[2] = (new String(chars)).intern();
        chars = "".toCharArray();
        for(int i=0,j=chars.length;i<j;i++)
            chars[i] ^= (i%5 == 0) ? 113 : (i%5 == 1) ? 96 : (i%5 == 2) ? 61 : (i%5 == 3) ? 58 : 107;
        strs[3] = (new String(chars)).intern();
        STRINGS = strs;
        setKey(a.a);
    }

}

// end-of-file
