/*
 * Reads and writes a signed certification request as three required parts in fixed order: the
 * request info, the signature algorithm and the signature bits. Decoding checks each part by its
 * universal tag and throws a missing-field error if one is absent. Encoding writes the parts in
 * reverse into a buffer that fills back to front and refuses to run while any part is null.
 * fields() gives equals, hashCode and print a single fixed order.
 */
package tr.gov.norverix.uekae.esya.asn.pkcs10;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

// CertificationRequest ::= SEQUENCE { certificationRequestInfo CertificationRequestInfo,
//   signatureAlgorithm AlgorithmIdentifier, signature BIT STRING }   (RFC 2986 4.2)
public class CertificationRequest extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public CertificationRequestInfo certificationRequestInfo;
    public AlgorithmIdentifier signatureAlgorithm;
    public Asn1BitString signature;

    public CertificationRequest() {
        init();
    }

    public void init() {
        // Every field is required, so a freshly built object cannot be encoded until all three are
        // set.
        certificationRequestInfo = null;
        signatureAlgorithm = null;
        signature = null;
    }

    private Asn1Type[] fields() {
        return new Asn1Type[]{certificationRequestInfo, signatureAlgorithm, signature};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CertificationRequest)) return false;
        // Fields are compared pairwise with their own equals, in the order given by fields().
        return Arrays.equals(fields(), ((CertificationRequest) obj).fields());
    }

    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        int llen = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        // Clears earlier contents, so a failed decode leaves only the parts read before the error.
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        // The first two parts share the universal SEQUENCE tag (16, constructed), so only their
        // position tells them apart, and swapping them in the input would misread both.
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            certificationRequestInfo = new CertificationRequestInfo();
            certificationRequestInfo.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "certificationRequestInfo");
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            signatureAlgorithm = new AlgorithmIdentifier();
            signatureAlgorithm.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "signatureAlgorithm");
        // Universal tag 3 with primitive form is a BIT STRING. The exception passes the buffer so
        // the error can refer to the read position.
        if (context.matchElemTag((short) 0, (short) 0, 3, elemLen, false)) {
            signature = new Asn1BitString();
            signature.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "signature");
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        // The signature goes first and the request info last; the back-to-front buffer then puts
        // the info first. A null part throws with the field's name, and any bytes already written
        // for later parts stay in the buffer.
        if (signature != null) {
            len += signature.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("signature");
        if (signatureAlgorithm != null) {
            len += signatureAlgorithm.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("signatureAlgorithm");
        if (certificationRequestInfo != null) {
            len += certificationRequestInfo.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("certificationRequestInfo");
        // Without explicit, only the content length is returned and the caller supplies the
        // header.
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String[] names = {"certificationRequestInfo", "signatureAlgorithm", "signature"};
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
