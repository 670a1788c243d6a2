/*
 * Models a condition on certificate attributes, with two required leading members and three
 * optional tagged ones, encoded and decoded in BER. decode requires the untagged BOOLEAN and
 * ENUMERATED first, in that order, and then tries tags [0] to [2] in order. encode writes the same
 * members last to first and rejects a null required member. fields() fixes the member order that
 * equals, hashCode and print share.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Boolean;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

// AttributeTrustCondition ::= SEQUENCE { attributeMandated BOOLEAN, howCertAttribute HowCertAttribute,
//   attrCertificateTrustTrees [0] CertificateTrustTrees OPTIONAL, attrRevReq [1] CertRevReq OPTIONAL,
//   attributeConstraints [2] AttributeConstraints OPTIONAL }  (RFC 3125 / ETSI TR 102 272, explicit tags)
public class AttributeTrustCondition extends Asn1Type {

    private static final long serialVersionUID = 55L;

    /**
     * attributeMandated and howCertAttribute must be non-null before encode; the other three may
     * be null, and then nothing is written for them.
     */
    public Asn1Boolean attributeMandated;
    public HowCertAttribute howCertAttribute;
    public CertificateTrustTrees attrCertificateTrustTrees;
    public CertRevReq attrRevReq;
    public AttributeConstraints attributeConstraints;

    public AttributeTrustCondition() {
        init();
    }

    /**
     * Called at the start of decode, so optional members absent from the new input end up null
     * rather than keeping values from a prior decode.
     */
    public void init() {
        attributeMandated = null;
        howCertAttribute = null;
        attrCertificateTrustTrees = null;
        attrRevReq = null;
        attributeConstraints = null;
    }

    private Asn1Type[] fields() {
        return new Asn1Type[]{attributeMandated, howCertAttribute, attrCertificateTrustTrees, attrRevReq, attributeConstraints};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AttributeTrustCondition)) return false;
        return Arrays.equals(fields(), ((AttributeTrustCondition) obj).fields());
    }

    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        int llen = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        // Class 0 and form 0 give a universal primitive tag, and number 1 is BOOLEAN. If the first
        // element is anything else, decoding stops with Asn1MissingRequiredException naming the
        // member.
        if (context.matchElemTag((short) 0, (short) 0, 1, elemLen, false)) {
            attributeMandated = new Asn1Boolean();
            attributeMandated.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "attributeMandated");
        // Universal tag 10 is ENUMERATED. It is matched only after the BOOLEAN has been read, so
        // the two required members must appear in this order.
        if (context.matchElemTag((short) 0, (short) 0, 10, elemLen, false)) {
            howCertAttribute = new HowCertAttribute();
            howCertAttribute.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "howCertAttribute");
        if (context.matchElemTag((short) 128, (short) 32, 0, elemLen, true)) {
            int start = buffer.getByteCount();
            attrCertificateTrustTrees = new CertificateTrustTrees();
            attrCertificateTrustTrees.decode(buffer, true, elemLen.value);
            // If the [0] wrapper's length differs from the bytes its content used, decode throws,
            // except when that length is -9999.
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        if (context.matchElemTag((short) 128, (short) 32, 1, elemLen, true)) {
            int start = buffer.getByteCount();
            attrRevReq = new CertRevReq();
            attrRevReq.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        if (context.matchElemTag((short) 128, (short) 32, 2, elemLen, true)) {
            int start = buffer.getByteCount();
            attributeConstraints = new AttributeConstraints();
            attributeConstraints.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
    }

    /**
     * Optional members are written first, in reverse tag order, because the buffer fills from its
     * end. If a required member is null, the exception comes after any optional members have
     * already been written, so the buffer holds those bytes when it is thrown.
     */
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0, l;
        if (attributeConstraints != null) {
            l = attributeConstraints.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 2, l);
        }
        if (attrRevReq != null) {
            l = attrRevReq.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 1, l);
        }
        if (attrCertificateTrustTrees != null) {
            l = attrCertificateTrustTrees.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 0, l);
        }
        // The required members carry their own universal tags, so their encoded length is added
        // without an extra context wrapper.
        if (howCertAttribute != null) {
            len += howCertAttribute.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("howCertAttribute");
        if (attributeMandated != null) {
            len += attributeMandated.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("attributeMandated");
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    /**
     * Names match fields() by index, so a member added to one must go at the same position in the
     * other. Null optional members print no line.
     */
    public void print(PrintStream _out, String _varName, int _level) {
        String[] names = {"attributeMandated", "howCertAttribute", "attrCertificateTrustTrees", "attrRevReq", "attributeConstraints"};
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
