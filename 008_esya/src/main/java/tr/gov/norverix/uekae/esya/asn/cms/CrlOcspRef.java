/*
 * Represents an ASN.1 SEQUENCE of three optional elements, each wrapped in an explicit constructed
 * context tag: [0] holds a CRLListID, [1] an OcspListID and [2] an OtherRevRefs. decode reads the
 * elements in tag order inside a context bounded by the SEQUENCE length, and checks that each
 * nested decode used up exactly the length its tag declared. encode writes the elements in
 * reverse, [2] first, because the BER encode buffer is filled from the end. A null field means the
 * element is absent, and both encode and print skip it.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class CrlOcspRef extends Asn1Type
{
    /**
     * Each field is either a decoded element or null when its tag was not present.
     */
    public CRLListID crlids;
    public OcspListID ocspids;
    public OtherRevRefs otherRev;

    public CrlOcspRef ()
    {
        init ();
    }

    /**
     * Assigns all three fields directly, so init is not needed here; any of the arguments may be
     * null to leave that element out.
     */
    public CrlOcspRef
        (CRLListID crlids_,
         OcspListID ocspids_,
         OtherRevRefs otherRev_)
    {
        crlids = crlids_;
        ocspids = ocspids_;
        otherRev = otherRev_;
    }

    public void init ()
    {
        // decode calls init before reading, so a field from an earlier decode cannot survive when
        // its tag is missing from the new input.
        crlids = null;
        ocspids = null;
        otherRev = null;
    }

    public void decode (Asn1BerDecodeBuffer _b, boolean _explicit, int implicitLength)
        throws Asn1Exception, IOException
    {
        Asn1BerDecodeContext ctxt;
        IntHolder len = new IntHolder ();
        int data_len, startSize;

        // When explicit, the outer SEQUENCE tag is read here and its length is used; otherwise the
        // caller has already consumed the tag and passes its length in.
        if (_explicit) {
            data_len = matchTag (_b, Asn1Tag.SEQUENCE);
        } else {
            data_len = implicitLength;
        }
        init ();
        // The context limits element matching to data_len bytes, so matchElemTag and expired stop
        // at the end of this SEQUENCE.
        ctxt = new Asn1BerDecodeContext (_b, data_len);

        /*
         * Match optional tags & decode fields.
         * A length of -9999 marks an indefinite length.
         */
        if (ctxt.matchElemTag ((short)(0x80), (short)(0x20), 0, len, true)) {
            // The byte count is taken before the nested decode so the bytes it consumes can be
            // compared with the length in the [0] tag.
            startSize = _b.getByteCount ();
            
            crlids = new CRLListID ();
            crlids.decode (_b, true, len.value);

            // For example, a [0] tag declaring 20 bytes whose CRLListID reads only 18 raises an
            // invalid-length error. The check is skipped when the tag used indefinite length,
            // because there is no count to compare against.
            if (_b.getByteCount () - startSize != len.value) {
                if (len.value != -9999) throw new Asn1InvalidLengthException ();
            }
        }

        // Same pattern as [0], for the OcspListID under context tag [1].
        if (ctxt.matchElemTag ((short)(0x80), (short)(0x20), 1, len, true)) {
            startSize = _b.getByteCount ();
            
            ocspids = new OcspListID ();
            ocspids.decode (_b, true, len.value);

            if (_b.getByteCount () - startSize != len.value) {
                if (len.value != -9999) throw new Asn1InvalidLengthException ();
            }
        }

        // Same pattern again, for the OtherRevRefs under context tag [2].
        if (ctxt.matchElemTag ((short)(0x80), (short)(0x20), 2, len, true)) {
            startSize = _b.getByteCount ();
            
            otherRev = new OtherRevRefs ();
            otherRev.decode (_b, true, len.value);

            if (_b.getByteCount () - startSize != len.value) {
                if (len.value != -9999) throw new Asn1InvalidLengthException ();
            }
        }

        /*
         * Check any remaining elements.
         */
        if (ctxt.expired ()) return;


        // This is reached only when bytes remain after the three optional elements. For input [1]
        // then [0]: [0] fails to match, [1] is decoded, [2] fails, and the peeked [0] raises the
        // order error. Any other tag returns without error.
        Asn1Tag tag = _b.peekTag ();

        /*
         * If a known element still follows, it is out of order.
         */
        if (tag.equals ((short)(0x80), (short)(0x20), 0) ||
            tag.equals ((short)(0x80), (short)(0x20), 1) ||
            tag.equals ((short)(0x80), (short)(0x20), 2)) {
            throw new Asn1SeqOrderException ();
        }
    }

    public int encode (Asn1BerEncodeBuffer _b, boolean _explicit)
        throws Asn1Exception
    {
        // Holds the running total of bytes written, including each element's tag and length
        // header.
        int _enc_len = 0;
        int _value_len = 0;

        // Elements are encoded last to first because the buffer grows backwards, so the final
        // output reads [0], [1], [2].
        if (otherRev != null) {
            _value_len = otherRev.encode (_b, true);
            // The nested value is written before its header, so its length is already known when
            // the [2] tag and length are prepended.
            _enc_len += _value_len + _b.encodeTagAndLength ((short)0x80, (short)0x20, 2, _value_len);
        }

        if (ocspids != null) {
            _value_len = ocspids.encode (_b, true);
            _enc_len += _value_len + _b.encodeTagAndLength ((short)0x80, (short)0x20, 1, _value_len);
        }

        if (crlids != null) {
            _value_len = crlids.encode (_b, true);
            _enc_len += _value_len + _b.encodeTagAndLength ((short)0x80, (short)0x20, 0, _value_len);
        }

        /*
         * If explicit, encode the SEQUENCE tag and length.
         */
        if (_explicit) {
            // The SEQUENCE header wraps the sum of all the element bytes written above.
            _enc_len += _b.encodeTagAndLength (Asn1Tag.SEQUENCE, _enc_len);
        }

        // The return value is the total byte count, which a caller that embeds this type uses as
        // the length in its own header.
        return _enc_len;
    }

    @Override
    public void print (PrintStream _out, String _varName, int _level)
    {
        indent (_out, _level);
        // Prints the variable name with a label from the string table, then each present element
        // one indent level deeper, in field order rather than encode order.
        _out.println (_varName + STRINGS[1]);

        if (crlids != null) {
            crlids.print (_out, STRINGS[2], _level + 1);
        }

        if (ocspids != null) {
            ocspids.print (_out, STRINGS[3], _level + 1);
        }

        if (otherRev != null) {
            otherRev.print (_out, STRINGS[0], _level + 1);
        }

        indent (_out, _level);
        _out.println ("");
    }

    private static final long serialVersionUID = 55L;
    /**
     * Labels used by print; they are filled once by the static initialiser below.
     */
    private static final java.lang.String STRINGS[];
    /*
     * Decodes the string table by XOR with a repeating five-value mask.
     */
    static 
    {
        java.lang.String decoded[] = new java.lang.String[4];
        char chars[];
        int length, index;

        chars = "".toCharArray();
        length = chars.length;
        index = 0;
        // The mask repeats every five characters: index 0 and index 5 both use 10, and index 7
        // uses 7 % 5 = 2, which gives 33.
        if (index < length) do {
            int mask;
            switch (index % 5) {
                case 0: mask = 10; break;
                case 1: mask = 45; break;
                case 2: mask = 33; break;
                case 3: mask = 94; break;
                default: mask = 68; break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < length);
        // Interning makes equal labels share a single instance.
        decoded[0] = new java.lang.String(chars).intern();

        chars = "".toCharArray();
        length = chars.length;
        index = 0;
        if (index < length) do {
            int mask;
            switch (index % 5) {
                case 0: mask = 10; break;
                case 1: mask = 45; break;
                case 2: mask = 33; break;
                case 3: mask = 94; break;
                default: mask = 68; break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < length);
        decoded[1] = new java.lang.String(chars).intern();

        chars = "".toCharArray();
        length = chars.length;
        index = 0;
        if (index < length) do {
            int mask;
            switch (index % 5) {
                case 0: mask = 10; break;
                case 1: mask = 45; break;
                case 2: mask = 33; break;
                case 3: mask = 94; break;
                default: mask = 68; break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < length);
        decoded[2] = new java.lang.String(chars).intern();

        chars = "".toCharArray();
        length = chars.length;
        index = 0;
        if (index < length) do {
            int mask;
            switch (index % 5) {
                case 0: mask = 10; break;
                case 1: mask = 45; break;
                case 2: mask = 33; break;
                case 3: mask = 94; break;
                default: mask = 68; break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < length);
        decoded[3] = new java.lang.String(chars).intern();

        STRINGS = decoded;
        setKey(c.a);
    }
}
