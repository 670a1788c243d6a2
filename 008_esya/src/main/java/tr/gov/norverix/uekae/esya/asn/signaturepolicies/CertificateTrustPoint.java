/*
 * Describes a trust anchor certificate together with optional path-length, policy, name and
 * policy-constraint limits, and converts it to and from BER. decode requires the certificate first
 * and then looks for tags [0] to [3] in ascending order, checking each wrapper's length. encode
 * writes the members last to first. fields() gives the member order that equals, hashCode and
 * print share.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

import tr.gov.norverix.uekae.esya.asn.x509.Certificate;
import tr.gov.norverix.uekae.esya.asn.x509.NameConstraints;

// CertificateTrustPoint ::= SEQUENCE { trustpoint Certificate,
//   pathLengthConstraint [0] PathLenConstraint OPTIONAL, acceptablePolicySet [1] AcceptablePolicySet OPTIONAL,
//   nameConstraints [2] NameConstraints OPTIONAL, policyConstraints [3] PolicyConstraints OPTIONAL }
// PathLenConstraint ::= INTEGER (0..MAX)  (RFC 3125 / ETSI TR 102 272, explicit tags)
public class CertificateTrustPoint extends Asn1Type {

    private static final long serialVersionUID = 55L;

    /**
     * Only trustpoint is required; the four constraint members are null when absent, and encode
     * and print then skip them.
     */
    public Certificate trustpoint;
    /**
     * Decoded from inside a [0] wrapper whose length covers the integer's own tag and length bytes
     * as well as its value.
     */
    public Asn1Integer pathLengthConstraint;
    public AcceptablePolicySet acceptablePolicySet;
    public NameConstraints nameConstraints;
    public PolicyConstraints policyConstraints;

    public CertificateTrustPoint() {
        init();
    }

    public void init() {
        trustpoint = null;
        pathLengthConstraint = null;
        acceptablePolicySet = null;
        nameConstraints = null;
        policyConstraints = null;
    }

    private Asn1Type[] fields() {
        return new Asn1Type[]{trustpoint, pathLengthConstraint, acceptablePolicySet, nameConstraints, policyConstraints};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CertificateTrustPoint)) return false;
        return Arrays.equals(fields(), ((CertificateTrustPoint) obj).fields());
    }

    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        int llen = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        // Runs after the SEQUENCE header is read and before any member, so every optional member
        // not found below stays null.
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        // The certificate is recognised by the universal constructed SEQUENCE tag: class 0, form
        // 32, number 16. Any other first element throws Asn1MissingRequiredException.
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            trustpoint = new Certificate();
            trustpoint.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "trustpoint");
        // Optional members are each tried once, in tag order, so an input that puts [2] before [1]
        // leaves acceptablePolicySet null.
        if (context.matchElemTag((short) 128, (short) 32, 0, elemLen, true)) {
            int start = buffer.getByteCount();
            pathLengthConstraint = new Asn1Integer();
            pathLengthConstraint.decode(buffer, true, elemLen.value);
            // A [0] wrapper of length 3 around an INTEGER whose tag, length and single value byte
            // take 3 bytes passes; any other count throws unless the wrapper length is -9999.
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        if (context.matchElemTag((short) 128, (short) 32, 1, elemLen, true)) {
            int start = buffer.getByteCount();
            acceptablePolicySet = new AcceptablePolicySet();
            acceptablePolicySet.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        if (context.matchElemTag((short) 128, (short) 32, 2, elemLen, true)) {
            int start = buffer.getByteCount();
            nameConstraints = new NameConstraints();
            nameConstraints.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        if (context.matchElemTag((short) 128, (short) 32, 3, elemLen, true)) {
            int start = buffer.getByteCount();
            policyConstraints = new PolicyConstraints();
            policyConstraints.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
    }

    /**
     * len collects content plus wrapper bytes for each member present; with only trustpoint set,
     * it is just the certificate's encoding, plus the SEQUENCE header when explicit is set.
     */
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0, l;
        if (policyConstraints != null) {
            l = policyConstraints.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 3, l);
        }
        if (nameConstraints != null) {
            l = nameConstraints.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 2, l);
        }
        if (acceptablePolicySet != null) {
            l = acceptablePolicySet.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 1, l);
        }
        if (pathLengthConstraint != null) {
            l = pathLengthConstraint.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 0, l);
        }
        // The certificate is written last, so it lands first in the output, with no context
        // wrapper. A null trustpoint throws only after any constraint members have already been
        // written.
        if (trustpoint != null) {
            len += trustpoint.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("trustpoint");
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    /**
     * names and fields() share index order; reordering one without the other would print members
     * under the wrong names.
     */
    public void print(PrintStream _out, String _varName, int _level) {
        String[] names = {"trustpoint", "pathLengthConstraint", "acceptablePolicySet", "nameConstraints", "policyConstraints"};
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
