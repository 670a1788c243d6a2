/*
 * Models a revocation requirement: a required ENUMERATED followed by an optional extensions
 * SEQUENCE, neither with a context tag. decode reads them in that order and fails when the
 * enumerated is missing. encode writes the extensions first and the enumerated second because the
 * encode buffer grows backward, and it refuses to finish without enuRevReq.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

// RevReq ::= SEQUENCE { enuRevReq EnuRevReq, exRevReq SignPolExtensions OPTIONAL }  (RFC 3125 / ETSI TR 102 272, explicit tags)
public class RevReq extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public EnuRevReq enuRevReq;
    public SignPolExtensions exRevReq;

    public RevReq() {
        init();
    }

    public void init() {
        enuRevReq = null;
        exRevReq = null;
    }

    private Asn1Type[] fields() {
        return new Asn1Type[]{enuRevReq, exRevReq};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RevReq)) return false;
        return Arrays.equals(fields(), ((RevReq) obj).fields());
    }

    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        int llen = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        // init() nulls both fields, so an absent exRevReq reads as null after decode.
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        // Universal primitive tag 10 is ENUMERATED, the only form accepted for the first member;
        // anything else there raises a missing-required error naming enuRevReq.
        if (context.matchElemTag((short) 0, (short) 0, 10, elemLen, false)) {
            enuRevReq = new EnuRevReq();
            enuRevReq.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "enuRevReq");
        // The optional member is recognised only by the universal constructed SEQUENCE tag 16; if
        // the next element has another tag, exRevReq stays null.
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            exRevReq = new SignPolExtensions();
            exRevReq.decode(buffer, true, elemLen.value);
        }
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        if (exRevReq != null) {
            len += exRevReq.encode(buffer, true);
        }
        // A null enuRevReq aborts encoding with a missing-required error, even when exRevReq has
        // already been written into the buffer.
        if (enuRevReq != null) {
            len += enuRevReq.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("enuRevReq");
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String[] names = {"enuRevReq", "exRevReq"};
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
