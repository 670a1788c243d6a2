/*
 * Represents a key recovery response: a required status followed by up to three optional fields,
 * each inside an explicit context tag [0], [1] or [2]. decode reads the fields in schema order and
 * checks that each explicit wrapper's length matches what its contents used. encode builds the
 * same layout back to front. equals, hashCode and print share the array from fields(), and the
 * print names must follow its order.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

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

// KeyRecRepContent ::= SEQUENCE { status PKIStatusInfo, newSigCert [0] CMPCertificate OPTIONAL,
//   caCerts [1] SEQUENCE OF CMPCertificate OPTIONAL, keyPairHist [2] SEQUENCE OF CertifiedKeyPair OPTIONAL }  (RFC 4210, explicit tags)
public class KeyRecRepContent extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public PKIStatusInfo status;
    public CMPCertificate newSigCert;
    public KeyRecRepContent_caCerts caCerts;
    public KeyRecRepContent_keyPairHist keyPairHist;

    public KeyRecRepContent() {
        init();
    }

    public void init() {
        status = null;
        newSigCert = null;
        caCerts = null;
        keyPairHist = null;
    }

    private Asn1Type[] fields() {
        return new Asn1Type[]{status, newSigCert, caCerts, keyPairHist};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof KeyRecRepContent)) return false;
        return Arrays.equals(fields(), ((KeyRecRepContent) obj).fields());
    }

    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        int llen = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        // Reset so that optional fields absent from this input stay null instead of holding values
        // from an earlier decode.
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        // Class 0, constructed (32), number 16 is the universal SEQUENCE tag, which is how
        // PKIStatusInfo starts. Without it, decoding stops with a missing-field error.
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            status = new PKIStatusInfo();
            status.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "status");
        // Class 128 with the constructed bit is an explicit context tag, here [0]. Each optional
        // field is looked for once, in [0], [1], [2] order, and a tag that does not match just
        // leaves the field null.
        if (context.matchElemTag((short) 128, (short) 32, 0, elemLen, true)) {
            int start = buffer.getByteCount();
            newSigCert = new CMPCertificate();
            newSigCert.decode(buffer, true, elemLen.value);
            // Compares the bytes the inner value actually consumed with the wrapper's stated
            // length. For example, a [0] wrapper of 300 bytes whose certificate uses 290 throws
            // Asn1InvalidLengthException. The check is skipped when the reported length is -9999.
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        if (context.matchElemTag((short) 128, (short) 32, 1, elemLen, true)) {
            int start = buffer.getByteCount();
            caCerts = new KeyRecRepContent_caCerts();
            caCerts.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        if (context.matchElemTag((short) 128, (short) 32, 2, elemLen, true)) {
            int start = buffer.getByteCount();
            keyPairHist = new KeyRecRepContent_keyPairHist();
            keyPairHist.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0, l;
        // Fields are encoded last to first because the buffer grows from its end. For example, a
        // 120-byte keyPairHist gets the two-byte header A2 78, adding 122 to len.
        if (keyPairHist != null) {
            l = keyPairHist.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 2, l);
        }
        if (caCerts != null) {
            l = caCerts.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 1, l);
        }
        if (newSigCert != null) {
            l = newSigCert.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 0, l);
        }
        if (status != null) {
            len += status.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("status");
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String[] names = {"status", "newSigCert", "caCerts", "keyPairHist"};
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
