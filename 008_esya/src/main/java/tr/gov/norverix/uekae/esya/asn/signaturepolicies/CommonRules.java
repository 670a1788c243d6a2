/*
 * Maps a rule set of six members between Java fields and BER, where every member is optional and
 * sits in an explicit context tag [0] to [5]. decode clears the fields with init, then tries each
 * tag once in ascending order. It verifies that each wrapped value used exactly its declared
 * length. encode writes the present members in reverse into a back-to-front buffer, and equals,
 * hashCode and print iterate the array from fields(). An empty sequence decodes to all-null
 * fields, and all-null fields encode to an empty sequence.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

// CommonRules ::= SEQUENCE { signerAndVeriferRules [0] SignerAndVerifierRules OPTIONAL,
//   signingCertTrustCondition [1] ..., timeStampTrustCondition [2] ..., attributeTrustCondition [3] ...,
//   algorithmConstraintSet [4] ..., signPolExtensions [5] SignPolExtensions OPTIONAL }  (RFC 3125 / ETSI TR 102 272, explicit tags)
public class CommonRules extends Asn1Type {

    private static final long serialVersionUID = 55L;

    /**
     * Every field is optional; null means the member was absent on decode and is omitted on
     * encode.
     */
    public SignerAndVerifierRules signerAndVeriferRules;
    public SigningCertTrustCondition signingCertTrustCondition;
    public TimestampTrustCondition timeStampTrustCondition;
    public AttributeTrustCondition attributeTrustCondition;
    public AlgorithmConstraintSet algorithmConstraintSet;
    public SignPolExtensions signPolExtensions;

    public CommonRules() {
        init();
    }

    /**
     * Runs on construction and at the start of each decode, so values from an earlier decode do
     * not survive.
     */
    public void init() {
        signerAndVeriferRules = null;
        signingCertTrustCondition = null;
        timeStampTrustCondition = null;
        attributeTrustCondition = null;
        algorithmConstraintSet = null;
        signPolExtensions = null;
    }

    /**
     * Array order follows tag numbers 0 to 5 and must line up with the names array in print.
     */
    private Asn1Type[] fields() {
        return new Asn1Type[]{signerAndVeriferRules, signingCertTrustCondition, timeStampTrustCondition, attributeTrustCondition, algorithmConstraintSet, signPolExtensions};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CommonRules)) return false;
        // Two instances are equal when each member pair is equal or both members are null.
        return Arrays.equals(fields(), ((CommonRules) obj).fields());
    }

    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        // With explicit true, the SEQUENCE tag is matched here and its length bounds the context;
        // otherwise the caller passes implicitLength.
        int llen = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        // Context-specific class, constructed form, tag 0. When it matches, start records the
        // position so the check below can compare the bytes consumed against elemLen.
        if (context.matchElemTag((short) 128, (short) 32, 0, elemLen, true)) {
            int start = buffer.getByteCount();
            signerAndVeriferRules = new SignerAndVerifierRules();
            signerAndVeriferRules.decode(buffer, true, elemLen.value);
            // A wrapped value that reads more or fewer bytes than its wrapper declares raises
            // Asn1InvalidLengthException. The comparison is skipped when elemLen.value is -9999.
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        // Each later tag is tried exactly once, after the one before it, so members must come in
        // ascending tag order to be read.
        if (context.matchElemTag((short) 128, (short) 32, 1, elemLen, true)) {
            int start = buffer.getByteCount();
            signingCertTrustCondition = new SigningCertTrustCondition();
            signingCertTrustCondition.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        if (context.matchElemTag((short) 128, (short) 32, 2, elemLen, true)) {
            int start = buffer.getByteCount();
            timeStampTrustCondition = new TimestampTrustCondition();
            timeStampTrustCondition.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        if (context.matchElemTag((short) 128, (short) 32, 3, elemLen, true)) {
            int start = buffer.getByteCount();
            attributeTrustCondition = new AttributeTrustCondition();
            attributeTrustCondition.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        if (context.matchElemTag((short) 128, (short) 32, 4, elemLen, true)) {
            int start = buffer.getByteCount();
            algorithmConstraintSet = new AlgorithmConstraintSet();
            algorithmConstraintSet.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        if (context.matchElemTag((short) 128, (short) 32, 5, elemLen, true)) {
            int start = buffer.getByteCount();
            signPolExtensions = new SignPolExtensions();
            signPolExtensions.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0, l;
        // The highest tag goes first because the buffer fills from the end, which gives ascending
        // order in the output.
        if (signPolExtensions != null) {
            l = signPolExtensions.encode(buffer, true);
            // The [5] tag and length are written after the inner bytes so they end up in front of
            // them. A 20-byte inner encoding gains two header bytes, 22 in all.
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 5, l);
        }
        if (algorithmConstraintSet != null) {
            l = algorithmConstraintSet.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 4, l);
        }
        if (attributeTrustCondition != null) {
            l = attributeTrustCondition.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 3, l);
        }
        if (timeStampTrustCondition != null) {
            l = timeStampTrustCondition.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 2, l);
        }
        if (signingCertTrustCondition != null) {
            l = signingCertTrustCondition.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 1, l);
        }
        if (signerAndVeriferRules != null) {
            l = signerAndVeriferRules.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 0, l);
        }
        // If no member is present, len is 0 here. The explicit output is then just the SEQUENCE
        // tag with a zero length, two bytes.
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        // names[i] labels fields()[i]; members left null are not printed.
        String[] names = {"signerAndVeriferRules", "signingCertTrustCondition", "timeStampTrustCondition", "attributeTrustCondition", "algorithmConstraintSet", "signPolExtensions"};
        Asn1Type[] f = fields();
        indent(_out, _level);
        _out.println(_varName + " {");
        for (int i = 0; i < f.length; i++)
            if (f[i] != null)
                f[i].print(_out, names[i], _level + 1);
        indent(_out, _level);
        _out.println("}");
    }
}
