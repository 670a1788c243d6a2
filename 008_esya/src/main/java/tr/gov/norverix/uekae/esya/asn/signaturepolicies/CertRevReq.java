/*
 * Pairs two revocation requirements, one for the end certificate and one for CA certificates, and
 * converts them to and from BER. Both members are required: decode throws if either is absent, and
 * encode throws if either is null. The first member is matched by its universal SEQUENCE tag, and
 * the second sits inside a context-specific [0] wrapper.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

// CertRevReq ::= SEQUENCE { endCertRevReq RevReq, caCerts [0] RevReq }  (RFC 3125 / ETSI TR 102 272, explicit tags)
public class CertRevReq extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public RevReq endCertRevReq;
    public RevReq caCerts;

    public CertRevReq() {
        init();
    }

    public void init() {
        endCertRevReq = null;
        caCerts = null;
    }

    private Asn1Type[] fields() {
        return new Asn1Type[]{endCertRevReq, caCerts};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CertRevReq)) return false;
        return Arrays.equals(fields(), ((CertRevReq) obj).fields());
    }

    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        int llen = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        // Clearing first means a failed decode leaves the members null or only partly filled,
        // never holding old values.
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        // Class 0, form 32 and number 16 make the universal constructed SEQUENCE tag, which is
        // matched here for the first RevReq.
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            endCertRevReq = new RevReq();
            endCertRevReq.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "endCertRevReq");
        if (context.matchElemTag((short) 128, (short) 32, 0, elemLen, true)) {
            int start = buffer.getByteCount();
            caCerts = new RevReq();
            caCerts.decode(buffer, true, elemLen.value);
            // The [0] wrapper's length must match the bytes the inner RevReq consumed, unless it
            // is -9999; for example, a [0] of length 8 around a 6-byte RevReq throws.
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        } else
            throw new Asn1MissingRequiredException(buffer, "caCerts");
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0, l;
        // caCerts is handled first because the buffer fills from its end, which places
        // endCertRevReq before it in the output.
        if (caCerts != null) {
            l = caCerts.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 0, l);
        } else
            throw new Asn1MissingRequiredException("caCerts");
        if (endCertRevReq != null) {
            len += endCertRevReq.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("endCertRevReq");
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    /**
     * Each member prints only if set; after a successful decode, neither is null.
     */
    public void print(PrintStream _out, String _varName, int _level) {
        String[] names = {"endCertRevReq", "caCerts"};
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
