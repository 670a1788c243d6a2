/*
 * Models a four-field BER SEQUENCE held in public fields: an Asn1Integer, two AlgorithmIdentifier
 * values and an Asn1OctetString. decode first clears the fields with init, then reads all four in
 * that fixed order, each one required. encode writes them last to first, since the runtime's
 * encode buffer is filled from its end, and then adds the SEQUENCE header when explicit. print
 * writes an indented tree of whichever fields are non-null.
 */
package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

/**
 * ASN.1 SEQUENCE
 */
public class ESYASimAnahtari extends Asn1Type {

    /**
     * First field, a required INTEGER; stays null after init until it is decoded or assigned.
     */
    public Asn1Integer anahNo;

    public AlgorithmIdentifier hashAlg;

    public AlgorithmIdentifier simetrikAlg;

    public Asn1OctetString anahtarBytes;

    /**
     * Leaves every field null, so all four must be assigned or decoded before encode, which
     * dereferences each one.
     */
    public ESYASimAnahtari () {
        init();
    }

    public ESYASimAnahtari (Asn1Integer anahNo_, AlgorithmIdentifier hashAlg_, AlgorithmIdentifier simetrikAlg_, Asn1OctetString anahtarBytes_) {
        anahNo = anahNo_;
        hashAlg = hashAlg_;
        simetrikAlg = simetrikAlg_;
        anahtarBytes = anahtarBytes_;
    }

    /**
     * Convenience form that wraps the primitive long and byte array in their runtime types.
     */
    public ESYASimAnahtari (long anahNo_, AlgorithmIdentifier hashAlg_, AlgorithmIdentifier simetrikAlg_, byte[] anahtarBytes_) {
        anahNo = new Asn1Integer(anahNo_);
        hashAlg = hashAlg_;
        simetrikAlg = simetrikAlg_;
        anahtarBytes = new Asn1OctetString(anahtarBytes_);
    }

    public void init() {
        anahNo = null;
        hashAlg = null;
        simetrikAlg = null;
        anahtarBytes = null;
    }

    /**
     * Decode from BER encoded ASN.1 data.
     */
    public void decode (Asn1BerDecodeBuffer buf, boolean explicit, int expTag) 
                throws Asn1Exception, IOException 
    {
        // When explicit, this consumes the outer SEQUENCE tag and takes its content length as
        // expTag; otherwise the caller has already read the tag and passes that length in.
        if (explicit) 
            expTag = matchTag (buf, Asn1Tag.SEQUENCE);

        // Clears earlier values so fields from a previous decode do not carry over into this one.
        init();
        Asn1BerDecodeContext context =
            new Asn1BerDecodeContext (buf, expTag);
        IntHolder lenHolder = new IntHolder();

        // The last argument false only peeks at the tag: universal class, primitive form, number 2
        // (INTEGER); the field's own decode then reads the tag itself because explicit is true.
        if (context.matchElemTag ((short)0, (short)0, 2, lenHolder, false)){
            anahNo = new Asn1Integer();
            anahNo.decode (buf, true, lenHolder.value);
        }
        else throw new Asn1MissingRequiredException(buf);
        // Constructed form (32) with number 16 is a SEQUENCE; both AlgorithmIdentifier fields
        // carry this same tag, so only their position tells hashAlg from simetrikAlg.
        if (context.matchElemTag ((short)0, (short)32, 16, lenHolder, false)){
            hashAlg = new AlgorithmIdentifier();
            hashAlg.decode (buf, true, lenHolder.value);
        }
        else throw new Asn1MissingRequiredException(buf);
        if (context.matchElemTag ((short)0, (short)32, 16, lenHolder, false)){
            simetrikAlg = new AlgorithmIdentifier();
            simetrikAlg.decode (buf, true, lenHolder.value);
        }
        else throw new Asn1MissingRequiredException(buf);
        // Universal primitive tag 4, an OCTET STRING.
        if (context.matchElemTag ((short)0, (short)0, 4, lenHolder, false)){
            anahtarBytes = new Asn1OctetString();
            anahtarBytes.decode (buf, true, lenHolder.value);
        }
        else throw new Asn1MissingRequiredException(buf);
        // Leftover content whose tag matches one of the field tags means an element is repeated or
        // out of order; any other trailing tag is accepted without error.
        if (!context.expired()) {
            Asn1Tag tag = buf.peekTag ();
            if (tag.equals((short)0, (short)0, 2) ||
                tag.equals((short)0, (short)32, 16) ||
                tag.equals((short)0, (short)0, 4))
                throw new Asn1SeqOrderException ();
        }
    } // decode()

    /**
     * Encode to a BER encoded ASN.1 data.
     */
    public int encode (Asn1BerEncodeBuffer buf, boolean explicit) 
            throws Asn1Exception
    {
        int totalLen = 0;

        // Fields go last to first so that the finished buffer reads anahNo, hashAlg, simetrikAlg,
        // anahtarBytes.
        totalLen += anahtarBytes.encode (buf, true);
        totalLen += simetrikAlg.encode (buf, true);
        totalLen += hashAlg.encode (buf, true);
        totalLen += anahNo.encode (buf, true);

        if (explicit) {
            // For example, 40 content bytes get a two-byte short-form header (tag, then length
            // 40), so the method returns 42.
            totalLen += buf.encodeTagAndLength (Asn1Tag.SEQUENCE, totalLen);
        }
        return (totalLen);
    } // encode()

    // Labels used by print()
    private static final String[] NAMES = { "", "", "", "", "" };

    /**
     * Prints the label line, each non-null field one level deeper, then a blank line at the
     * original indent.
     */
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + NAMES[4]);
        if (anahNo != null)
            anahNo.print (_out, NAMES[0], _level + 1);
        if (hashAlg != null)
            hashAlg.print (_out, NAMES[2], _level + 1);
        if (simetrikAlg != null)
            simetrikAlg.print (_out, NAMES[3], _level + 1);
        if (anahtarBytes != null)
            anahtarBytes.print (_out, NAMES[1], _level + 1);
        indent (_out, _level);
        _out.println ("");
    }

}
