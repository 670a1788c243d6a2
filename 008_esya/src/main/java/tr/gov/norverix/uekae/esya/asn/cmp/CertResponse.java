/*
 * Holds a SEQUENCE of an INTEGER id, a status SEQUENCE, an optional CertifiedKeyPair and an
 * optional OCTET STRING. decode resets the fields and reads them in fixed order, matching each tag
 * against the next element inside the outer length. encode writes the fields last to first, skips
 * absent optional ones and throws on a missing required one. equals, hashCode and print go through
 * fields(), so the four fields keep one order everywhere.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

// CertResponse ::= SEQUENCE { certReqId INTEGER, status PKIStatusInfo,
//   certifiedKeyPair CertifiedKeyPair OPTIONAL, rspInfo OCTET STRING OPTIONAL }   (RFC 4210 5.3.4)
public class CertResponse extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public Asn1Integer certReqId;
    public PKIStatusInfo status;
    public CertifiedKeyPair certifiedKeyPair;
    public Asn1OctetString rspInfo;

    public CertResponse() {
        init();
    }

    public void init() {
        certReqId = null;
        status = null;
        certifiedKeyPair = null;
        rspInfo = null;
    }

    private Asn1Type[] fields() {
        return new Asn1Type[]{certReqId, status, certifiedKeyPair, rspInfo};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CertResponse)) return false;
        return Arrays.equals(fields(), ((CertResponse) obj).fields());
    }

    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        // With explicit, the outer SEQUENCE tag is matched. Otherwise implicitLength is the
        // content length.
        int llen = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        // matchElemTag tests the next tag within the outer length and stores that element's length
        // in elemLen; universal primitive 2 is INTEGER. The element is then decoded with
        // explicit=true and reads its own tag.
        if (context.matchElemTag((short) 0, (short) 0, 2, elemLen, false)) {
            certReqId = new Asn1Integer();
            certReqId.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "certReqId");
        // status and certifiedKeyPair both start with a SEQUENCE tag, so order alone tells them
        // apart. The first SEQUENCE is always taken as status, and a second one, if present, as
        // certifiedKeyPair.
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            status = new PKIStatusInfo();
            status.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "status");
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            certifiedKeyPair = new CertifiedKeyPair();
            certifiedKeyPair.decode(buffer, true, elemLen.value);
        }
        // Universal primitive 4 is OCTET STRING. When it is absent, rspInfo stays null from init.
        if (context.matchElemTag((short) 0, (short) 0, 4, elemLen, false)) {
            rspInfo = new Asn1OctetString();
            rspInfo.decode(buffer, true, elemLen.value);
        }
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        // The optional fields are encoded first here because the buffer fills from the end, so on
        // the wire they land after the required ones.
        if (rspInfo != null) {
            len += rspInfo.encode(buffer, true);
        }
        if (certifiedKeyPair != null) {
            len += certifiedKeyPair.encode(buffer, true);
        }
        if (status != null) {
            len += status.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("status");
        if (certReqId != null) {
            len += certReqId.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("certReqId");
        // For example, certReqId 5 encodes as 02 01 05 (3 bytes) and a status of 0 as 30 03 02 01
        // 00 (5 bytes). With no optional fields len is 8, the header 30 08 adds 2, and 10 is
        // returned.
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String[] names = {"certReqId", "status", "certifiedKeyPair", "rspInfo"};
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
