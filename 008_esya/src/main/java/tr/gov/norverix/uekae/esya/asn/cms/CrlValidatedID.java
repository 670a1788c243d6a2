/*
 * Represents an ASN.1 SEQUENCE holding a required crlHash of type OtherHash, which has no tag of
 * its own, followed by an optional crlIdentifier that is recognised by a universal SEQUENCE tag.
 * decode uses the peeked tag to accept the hash, and raises a missing-required error when the
 * content is empty or starts with any other tag. encode writes crlIdentifier first and crlHash
 * after it, because the buffer is filled from the end. encode refuses to produce output when
 * crlHash is null.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class CrlValidatedID extends Asn1Type
{
    /**
     * crlHash is required for encoding; crlIdentifier may be null to leave it out.
     */
    public OtherHash crlHash;
    public CrlIdentifier crlIdentifier;

    public CrlValidatedID ()
    {
        init ();
    }

    public CrlValidatedID
        (OtherHash crlHash_,
         CrlIdentifier crlIdentifier_)
    {
        crlHash = crlHash_;
        crlIdentifier = crlIdentifier_;
    }

    /**
     * Sets only the hash; crlIdentifier keeps Java's default of null, so encoding leaves that
     * element out.
     */
    public CrlValidatedID
        (OtherHash crlHash_)

    {
        crlHash = crlHash_;
    }

    public void init ()
    {
        // Both fields are cleared at the start of each decode, so an element from an earlier
        // decode cannot remain.
        crlHash = null;
        crlIdentifier = null;
    }

    public void decode (Asn1BerDecodeBuffer _b, boolean _explicit, int implicitLength)
        throws Asn1Exception, IOException
    {
        int checkFlag = CMSVersion.a_2;
        Asn1BerDecodeContext ctxt;
        IntHolder len = new IntHolder ();
        int data_len;

        // An explicit call reads the SEQUENCE tag here; an implicit call relies on the length
        // supplied by the caller.
        if (_explicit) {
            data_len = matchTag (_b, Asn1Tag.SEQUENCE);
        } else {
            data_len = implicitLength;
        }
        init ();
        ctxt = new Asn1BerDecodeContext (_b, data_len);

        // An empty SEQUENCE cannot hold the required hash, so decoding stops before any tag is
        // peeked.
        if (ctxt.expired ()) {
            throw new Asn1MissingRequiredException (_b, STRINGS[0]);
        }

        /*
         * OtherHash starts with either an OCTET STRING or a SEQUENCE tag.
         */
        Asn1Tag tag = _b.peekTag ();
        // The tag is peeked, not consumed, so OtherHash reads it itself. The two tags accepted are
        // universal primitive 4 (OCTET STRING) and universal constructed 16 (SEQUENCE).
        if (tag.equals ((short)0x00, (short)0x00, 4) ||
            tag.equals ((short)0x00, (short)0x20, 16)) {

            crlHash = new OtherHash ();
            crlHash.decode (_b, true, len.value);
            if (checkFlag != 0) {
                throw new Asn1MissingRequiredException (_b, STRINGS[0]);
            }
        } else {
            // Any other leading tag means the required hash is absent.
            throw new Asn1MissingRequiredException (_b, STRINGS[0]);
        }

        /*
         * Match optional tags & decode fields.
         */
        if (ctxt.matchElemTag ((short)(0x00), (short)(0x20), 16, len, false)) {
            crlIdentifier = new CrlIdentifier ();
            crlIdentifier.decode (_b, true, len.value);
        }

        /*
         * Check any remaining elements.
         */
        if (ctxt.expired ()) return;


        // A SEQUENCE still pending here is one more than the type allows. For example, hash,
        // identifier, identifier raises the order error on the third element.
        tag = _b.peekTag ();

        /*
         * If a known element still follows, it is out of order.
         */
        if (tag.equals ((short)(0x00), (short)(0x20), 16)) {
            throw new Asn1SeqOrderException ();
        }
    }

    public int encode (Asn1BerEncodeBuffer _b, boolean _explicit)
        throws Asn1Exception
    {
        // Holds the total byte count. The optional crlIdentifier is written first because the
        // buffer grows backwards, so it ends up after crlHash in the output.
        int _enc_len = 0;

        if (crlIdentifier != null) {
            _enc_len = crlIdentifier.encode (_b, true);
        }

        if (crlHash != null) {
            int _value_len = crlHash.encode (_b, true);

            if (CMSVersion.a_2 != 0) {
                throw new Asn1MissingRequiredException (STRINGS[0]);
            }
            _enc_len += _value_len;
        } else {
            // With no hash there is no valid encoding, so an exception is raised instead of a
            // partial SEQUENCE.
            throw new Asn1MissingRequiredException (STRINGS[0]);
        }

        /*
         * If explicit, encode the SEQUENCE tag and length.
         */
        if (_explicit) {
            // The SEQUENCE header covers the identifier and hash bytes counted above.
            _enc_len += _b.encodeTagAndLength (Asn1Tag.SEQUENCE, _enc_len);
        }

        return _enc_len;
    }

    @Override
    public void print (PrintStream _out, String _varName, int _level)
    {
        indent (_out, _level);
        // Prints the name with its label, then the hash and identifier one level deeper, skipping
        // whichever is null.
        _out.println (_varName + STRINGS[2]);

        if (crlHash != null) {
            crlHash.print (_out, STRINGS[0], _level + 1);
        }

        if (crlIdentifier != null) {
            crlIdentifier.print (_out, STRINGS[1], _level + 1);
        }

        indent (_out, _level);
        _out.println ("");
    }

    private static final long serialVersionUID = 55L;
    /**
     * Label table used by print and by the missing-required errors.
     */
    private static final java.lang.String STRINGS[];
    /*
     * Decodes the string table by XOR with a repeating five-value mask.
     */
    static 
    {
        java.lang.String decoded[] = new java.lang.String[3];
        char chars[];
        int length, index;

        chars = "".toCharArray();
        length = chars.length;
        index = 0;
        // Same five-step mask cycle with different values: index 3 and index 8 both use 73.
        if (index < length) do {
            int mask;
            switch (index % 5) {
                case 0: mask = 107; break;
                case 1: mask = 102; break;
                case 2: mask = 91; break;
                case 3: mask = 73; break;
                default: mask = 68; break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < length);
        // Interning lets equal labels share one instance.
        decoded[0] = new java.lang.String(chars).intern();

        chars = "".toCharArray();
        length = chars.length;
        index = 0;
        if (index < length) do {
            int mask;
            switch (index % 5) {
                case 0: mask = 107; break;
                case 1: mask = 102; break;
                case 2: mask = 91; break;
                case 3: mask = 73; break;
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
                case 0: mask = 107; break;
                case 1: mask = 102; break;
                case 2: mask = 91; break;
                case 3: mask = 73; break;
                default: mask = 68; break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < length);
        decoded[2] = new java.lang.String(chars).intern();

        STRINGS = decoded;
        setKey(c.a);
    }
}
