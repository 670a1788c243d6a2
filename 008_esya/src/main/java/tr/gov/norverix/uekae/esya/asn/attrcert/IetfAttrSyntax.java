/*
 * Encodes and decodes, in BER, a SEQUENCE holding an optional [0]-tagged GeneralNames called
 * policyAuthority, followed by a required values SEQUENCE. decode reads the optional element, then
 * the required one, then rejects a repeat of either tag before the sequence ends. encode writes
 * the same elements back to front and adds the header last. After handling values, both directions
 * check the static IssuerSerial.flag and throw a missing-required error when it is nonzero, so
 * that flag is state shared with IssuerSerial.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.GeneralNames;

public class IetfAttrSyntax extends Asn1Type
{
    private static final long serialVersionUID = 55L;

    public IetfAttrSyntax() {
        init();
    }

    public IetfAttrSyntax(GeneralNames policyAuthority, _SeqOfIetfAttrSyntax_values_element values) {
        this.policyAuthority = policyAuthority;
        this.values = values;
    }

    public IetfAttrSyntax(_SeqOfIetfAttrSyntax_values_element values) {
        this.values = values;
    }

    public void init() {
        policyAuthority = null;
        values = null;
    }

    public void decode(Asn1BerDecodeBuffer __b, boolean __explicit, int implicitLen)
            throws Asn1Exception, IOException
    {
        IntHolder __lh = new IntHolder();
        int elemLen;
        // With explicit tagging the outer SEQUENCE tag and length are read here; otherwise the
        // caller has already read them and passes the content length in.
        int totalLen = __explicit ? matchTag(__b, Asn1Tag.SEQUENCE) : implicitLen;

        // Clears both fields, so a reused instance does not keep a policyAuthority from an earlier
        // decode when the new input lacks one.
        init();
        Asn1BerDecodeContext __c = new Asn1BerDecodeContext(__b, totalLen);
        try {
            // policyAuthority is optional
            if (__c.matchElemTag((short)128,(short)32, 0, __lh, true)) {
                // Tag [0] is context-specific and constructed. The byte counts taken before and
                // after decoding give how many bytes GeneralNames consumed, and that must equal
                // the declared length unless the length holder is -9999.
                elemLen = __b.getByteCount();
                policyAuthority = new GeneralNames();
                policyAuthority.decode(__b, false, __lh.value);
                elemLen = __b.getByteCount() - elemLen;
                if ((elemLen != __lh.value) && (__lh.value != -9999))
                    throw new Asn1InvalidLengthException();
            }

            // values must be a universal constructed SEQUENCE (tag 16) and is decoded with
            // explicit true, so it reads its own tag and length.
            if (__c.matchElemTag((short)0,(short)32,16, __lh, false)) {
                values = new _SeqOfIetfAttrSyntax_values_element();
                values.decode(__b, true, __lh.value);
                if (IssuerSerial.flag != 0)
                    throw new Asn1MissingRequiredException(__b, STRINGS[0]);
            }
            else
                throw new Asn1MissingRequiredException(__b, STRINGS[0]);

            // Stops once the content length is used up; otherwise a following element with either
            // field's tag is a duplicate or out of order and is rejected.
            if (__c.expired()) return;
            Asn1Tag tag = __b.peekTag();

            if (tag.equals((short)128,(short)32, 0))
                throw new Asn1SeqOrderException();

            else if (tag.equals((short)0,(short)32,16))
                throw new Asn1SeqOrderException();

        } catch (Asn1Exception __ex) {
            throw __ex;
        }
    }

    public int encode(Asn1BerEncodeBuffer __b, boolean __explicit)
            throws Asn1Exception
    {
        int tlvByteCount = 0;
        int elemLen;

        // Fields are written back to front because the encode buffer grows toward its start.
        // Example: values takes 20 bytes, and policyAuthority takes 10 plus a 2-byte [0] tag and
        // length, giving 32; an explicit SEQUENCE header adds 2 for 34.
        if (values != null) {
            tlvByteCount += values.encode(__b, true);
            if (IssuerSerial.flag != 0) {
                throw new Asn1MissingRequiredException(STRINGS[0]);
            } else {
                if (policyAuthority != null) {
                    // GeneralNames is encoded without its own SEQUENCE tag and the [0] tag stands
                    // in its place, matching the implicit decode above.
                    elemLen = policyAuthority.encode(__b, false);
                    tlvByteCount += elemLen + __b.encodeTagAndLength((short)128,(short)32, 0, elemLen);
                }

                if (__explicit) {
                    tlvByteCount += __b.encodeTagAndLength(Asn1Tag.SEQUENCE, tlvByteCount);
                }
                return tlvByteCount;
            }
        }
        else
            throw new Asn1MissingRequiredException(STRINGS[0]);
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + STRINGS[2]);

        if (policyAuthority != null)
            policyAuthority.print(_out, STRINGS[1], _level + 1);

        if (values != null)
            values.print(_out, STRINGS[0], _level + 1);

        indent(_out, _level);
        _out.println("");
    }

    public GeneralNames policyAuthority;
    public _SeqOfIetfAttrSyntax_values_element values;

    /**
     * Labels for exception messages and print output, filled once by the static block below.
     */
    private static final String[] STRINGS;
    static {
        String[] strs = new String[3];
        // each string is XOR-decoded with a five-value repeating key
        char[] chars = "".toCharArray();
        for(int i=0,j=chars.length;i<j;i++)
            chars[i] ^= (i%5 == 0) ? 23 : (i%5 == 1) ? 124 : (i%5 == 2) ? 19 : (i%5 == 3) ? 125 : 84;
        strs[0] = (new String(chars)).intern();
        chars = "".toCharArray();
        for(int i=0,j=chars.length;i<j;i++)
            chars[i] ^= (i%5 == 0) ? 23 : (i%5 == 1) ? 124 : (i%5 == 2) ? 19 : (i%5 == 3) ? 125 : 84;
        strs[1] = (new String(chars)).intern();
        chars = "".toCharArray();
        for(int i=0,j=chars.length;i<j;i++)
            chars[i] ^= (i%5 == 0) ? 23 : (i%5 == 1) ? 124 : (i%5 == 2) ? 19 : (i%5 == 3) ? 125 : 84;
        strs[2] = (new String(chars)).intern();
        STRINGS = strs;
        setKey(a.a);
    }

}

// end-of-file
