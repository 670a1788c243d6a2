/*
 * Holds the optional timestamp-trust settings of a signature policy and converts them to and from
 * BER. decode clears every field with init, then reads up to five explicitly context-tagged
 * components, [0] to [4], in that order, creating a child object only when its tag is next in the
 * input. encode writes the non-null components back in reverse order and adds a SEQUENCE header
 * when explicit is true. fields() gives equals, hashCode and print one shared view of the five
 * components, so its order must match the tag numbers and the names array in print.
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

import tr.gov.norverix.uekae.esya.asn.x509.NameConstraints;

// TimestampTrustCondition ::= SEQUENCE { ttsCertificateTrustTrees [0] CertificateTrustTrees OPTIONAL,
//   ttsRevReq [1] CertRevReq OPTIONAL, ttsNameConstraints [2] NameConstraints OPTIONAL,
//   cautionPeriod [3] DeltaTime OPTIONAL, signatureTimestampDelay [4] DeltaTime OPTIONAL }  (RFC 3125 / ETSI TR 102 272, explicit tags)
public class TimestampTrustCondition extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public CertificateTrustTrees ttsCertificateTrustTrees;
    public CertRevReq ttsRevReq;
    public NameConstraints ttsNameConstraints;
    /**
     * Both DeltaTime fields have the same type; on the wire only the tag, [3] or [4], tells them
     * apart.
     */
    public DeltaTime cautionPeriod;
    public DeltaTime signatureTimestampDelay;

    public TimestampTrustCondition() {
        init();
    }

    /**
     * Resets every component to null. A null field means the optional component is absent, and
     * encode skips it.
     */
    public void init() {
        ttsCertificateTrustTrees = null;
        ttsRevReq = null;
        ttsNameConstraints = null;
        cautionPeriod = null;
        signatureTimestampDelay = null;
    }

    /**
     * Order here is tag order [0] to [4]. print pairs this array index by index with its names
     * array, and equals and hashCode compare it element by element, nulls included.
     */
    private Asn1Type[] fields() {
        return new Asn1Type[]{ttsCertificateTrustTrees, ttsRevReq, ttsNameConstraints, cautionPeriod, signatureTimestampDelay};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TimestampTrustCondition)) return false;
        return Arrays.equals(fields(), ((TimestampTrustCondition) obj).fields());
    }

    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        // When explicit is true, the outer SEQUENCE tag is consumed here and its length is used.
        // Otherwise the caller has already read an implicit tag and passes the length in.
        int llen = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        // Clearing first matters when one object is decoded twice: components absent from the new
        // input must not keep values from the earlier decode.
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        // Class 128 with form 32 is a constructed context-specific tag, here [0]. The true flag
        // consumes that wrapper, so elemLen holds the inner length and the child, decoded with
        // explicit true, reads its own universal tag.
        if (context.matchElemTag((short) 128, (short) 32, 0, elemLen, true)) {
            int start = buffer.getByteCount();
            ttsCertificateTrustTrees = new CertificateTrustTrees();
            ttsCertificateTrustTrees.decode(buffer, true, elemLen.value);
            // The bytes the child consumed must equal the wrapper's stated length. A [0] wrapper
            // of length 12 around a 10-byte value raises Asn1InvalidLengthException.
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        if (context.matchElemTag((short) 128, (short) 32, 1, elemLen, true)) {
            int start = buffer.getByteCount();
            ttsRevReq = new CertRevReq();
            ttsRevReq.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        if (context.matchElemTag((short) 128, (short) 32, 2, elemLen, true)) {
            int start = buffer.getByteCount();
            ttsNameConstraints = new NameConstraints();
            ttsNameConstraints.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        if (context.matchElemTag((short) 128, (short) 32, 3, elemLen, true)) {
            int start = buffer.getByteCount();
            cautionPeriod = new DeltaTime();
            cautionPeriod.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        if (context.matchElemTag((short) 128, (short) 32, 4, elemLen, true)) {
            int start = buffer.getByteCount();
            signatureTimestampDelay = new DeltaTime();
            signatureTimestampDelay.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
    }

    /**
     * Components are encoded last to first because the BER encode buffer fills from its end toward
     * its start. The finished bytes therefore read in tag order [0] to [4].
     */
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0, l;
        if (signatureTimestampDelay != null) {
            l = signatureTimestampDelay.encode(buffer, true);
            // l counts the child's own tag, length and content; encodeTagAndLength adds the
            // explicit wrapper header. A 5-byte DeltaTime gains the two-byte header A4 05, so len
            // grows by 7.
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 4, l);
        }
        if (cautionPeriod != null) {
            l = cautionPeriod.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 3, l);
        }
        if (ttsNameConstraints != null) {
            l = ttsNameConstraints.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 2, l);
        }
        if (ttsRevReq != null) {
            l = ttsRevReq.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 1, l);
        }
        if (ttsCertificateTrustTrees != null) {
            l = ttsCertificateTrustTrees.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 0, l);
        }
        // len covers only the components that are present. With every field null and explicit
        // true, the result is an empty SEQUENCE of 2 bytes.
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    /**
     * Prints only the components that are present, each one level deeper than the enclosing
     * braces.
     */
    public void print(PrintStream _out, String _varName, int _level) {
        String[] names = {"ttsCertificateTrustTrees", "ttsRevReq", "ttsNameConstraints", "cautionPeriod", "signatureTimestampDelay"};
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
