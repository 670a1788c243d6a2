/*
 * Holds up to five optional lists of algorithm constraints and converts them to and from BER using
 * the ASN1J runtime. decode reads the members in ascending tag order, each inside a
 * context-specific constructed wrapper, and checks each wrapper's length against what the inner
 * decode consumed. encode writes the members in the reverse order because the encode buffer is
 * filled from its end. equals, hashCode and print all walk the fixed-order array built by
 * fields(), so that order and print's name table must agree.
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

// AlgorithmConstraintSet ::= SEQUENCE { signerAlgorithmConstraints [0] AlgorithmConstraints OPTIONAL,
//   eeCertAlgorithmConstraints [1] ..., caCertAlgorithmConstraints [2] ..., aaCertAlgorithmConstraints [3] ...,
//   tsaCertAlgorithmConstraints [4] AlgorithmConstraints OPTIONAL }  (RFC 3125 / ETSI TR 102 272, explicit tags)
public class AlgorithmConstraintSet extends Asn1Type {

    private static final long serialVersionUID = 55L;

    /**
     * Each member stays null when its tagged element is absent from the input; encode skips null
     * members and print leaves them out.
     */
    public AlgorithmConstraints signerAlgorithmConstraints;
    public AlgorithmConstraints eeCertAlgorithmConstraints;
    public AlgorithmConstraints caCertAlgorithmConstraints;
    public AlgorithmConstraints aaCertAlgorithmConstraints;
    public AlgorithmConstraints tsaCertAlgorithmConstraints;

    public AlgorithmConstraintSet() {
        init();
    }

    /**
     * decode calls this first, so a reused instance cannot keep members from an earlier decode
     * that the new input lacks.
     */
    public void init() {
        signerAlgorithmConstraints = null;
        eeCertAlgorithmConstraints = null;
        caCertAlgorithmConstraints = null;
        aaCertAlgorithmConstraints = null;
        tsaCertAlgorithmConstraints = null;
    }

    /**
     * Builds a fresh array in declaration order, tag 0 to tag 4; each member's index here is also
     * its index in print's names table.
     */
    private Asn1Type[] fields() {
        return new Asn1Type[]{signerAlgorithmConstraints, eeCertAlgorithmConstraints, caCertAlgorithmConstraints, aaCertAlgorithmConstraints, tsaCertAlgorithmConstraints};
    }

    /**
     * Two sets are equal when every member pair is equal under Arrays.equals, where two nulls
     * count as equal, so an absent member must be absent on both sides.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AlgorithmConstraintSet)) return false;
        return Arrays.equals(fields(), ((AlgorithmConstraintSet) obj).fields());
    }

    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        // With explicit set, the universal SEQUENCE tag is consumed and its content length read
        // from the input; otherwise the caller has already read the tag and passes the content
        // length.
        int llen = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        // Class 128 with form 32 is a context-specific constructed tag, here number 0. Members are
        // looked for only in ascending order and only once each, so if [1] comes before [0] in the
        // input, [0] is never tried again.
        if (context.matchElemTag((short) 128, (short) 32, 0, elemLen, true)) {
            int start = buffer.getByteCount();
            signerAlgorithmConstraints = new AlgorithmConstraints();
            signerAlgorithmConstraints.decode(buffer, true, elemLen.value);
            // The bytes consumed by the inner decode must equal the wrapper length unless that
            // length is -9999. For example, a [0] wrapper of length 12 whose content decodes in 10
            // bytes throws Asn1InvalidLengthException.
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        if (context.matchElemTag((short) 128, (short) 32, 1, elemLen, true)) {
            int start = buffer.getByteCount();
            eeCertAlgorithmConstraints = new AlgorithmConstraints();
            eeCertAlgorithmConstraints.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        if (context.matchElemTag((short) 128, (short) 32, 2, elemLen, true)) {
            int start = buffer.getByteCount();
            caCertAlgorithmConstraints = new AlgorithmConstraints();
            caCertAlgorithmConstraints.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        if (context.matchElemTag((short) 128, (short) 32, 3, elemLen, true)) {
            int start = buffer.getByteCount();
            aaCertAlgorithmConstraints = new AlgorithmConstraints();
            aaCertAlgorithmConstraints.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        if (context.matchElemTag((short) 128, (short) 32, 4, elemLen, true)) {
            int start = buffer.getByteCount();
            tsaCertAlgorithmConstraints = new AlgorithmConstraints();
            tsaCertAlgorithmConstraints.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0, l;
        // Starts with the highest tag because the buffer grows toward its front. Each member's
        // content is written before its [n] header, and both sizes are added to len.
        if (tsaCertAlgorithmConstraints != null) {
            l = tsaCertAlgorithmConstraints.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 4, l);
        }
        if (aaCertAlgorithmConstraints != null) {
            l = aaCertAlgorithmConstraints.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 3, l);
        }
        if (caCertAlgorithmConstraints != null) {
            l = caCertAlgorithmConstraints.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 2, l);
        }
        if (eeCertAlgorithmConstraints != null) {
            l = eeCertAlgorithmConstraints.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 1, l);
        }
        if (signerAlgorithmConstraints != null) {
            l = signerAlgorithmConstraints.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 0, l);
        }
        // The outer SEQUENCE header is counted only when explicit is set; a caller adding its own
        // tag uses the content length alone.
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    /**
     * Prints each non-null member one level deeper than the braces, named from this table by its
     * fields() index.
     */
    public void print(PrintStream _out, String _varName, int _level) {
        String[] names = {"signerAlgorithmConstraints", "eeCertAlgorithmConstraints", "caCertAlgorithmConstraints", "aaCertAlgorithmConstraints", "tsaCertAlgorithmConstraints"};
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
