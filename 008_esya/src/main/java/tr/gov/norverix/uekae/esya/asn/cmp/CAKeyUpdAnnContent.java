/*
 * Holds a SEQUENCE of three required CMPCertificate fields in a fixed order. decode clears the
 * fields with init and reads each one in turn, and each must start with a SEQUENCE tag inside the
 * outer length. encode writes the fields last to first, then the SEQUENCE header. equals, hashCode
 * and print all go through fields(), so the three fields are compared, hashed and printed in
 * declared order.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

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

// CAKeyUpdAnnContent ::= SEQUENCE { oldWithNew CMPCertificate, newWithOld CMPCertificate,
//   newWithNew CMPCertificate }  (RFC 4210, explicit tags)
public class CAKeyUpdAnnContent extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public CMPCertificate oldWithNew;
    public CMPCertificate newWithOld;
    public CMPCertificate newWithNew;

    public CAKeyUpdAnnContent() {
        init();
    }

    public void init() {
        oldWithNew = null;
        newWithOld = null;
        newWithNew = null;
    }

    /**
     * This order matches the names array in print. Arrays.equals and Arrays.hashCode treat null
     * entries as equal to null, so two freshly built instances are equal.
     */
    private Asn1Type[] fields() {
        return new Asn1Type[]{oldWithNew, newWithOld, newWithNew};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CAKeyUpdAnnContent)) return false;
        return Arrays.equals(fields(), ((CAKeyUpdAnnContent) obj).fields());
    }

    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        // With explicit, the outer SEQUENCE tag is matched and its length read. Without it, the
        // caller has already consumed an implicit tag and passes the content length.
        int llen = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        // Clearing first keeps fields from two separate decodes from being mixed.
        init();
        // The context tracks the outer content length, and expired() turns true once that length
        // is used up. As a result, a SEQUENCE that ends early reports its first absent field as
        // missing.
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        Asn1Tag tag;
        // Universal constructed tag 16 is SEQUENCE, the tag a certificate starts with. The
        // CMPCertificate choice adds no tag of its own, so this peek is enough to select it. A
        // null tag, any other tag or an expired context throws an exception naming the field.
        if (!context.expired() && ((tag = buffer.peekTag()) != null) && (tag.equals((short) 0, (short) 32, 16))) {
            oldWithNew = new CMPCertificate();
            oldWithNew.decode(buffer, true, 0);
        } else
            throw new Asn1MissingRequiredException(buffer, "oldWithNew");
        if (!context.expired() && ((tag = buffer.peekTag()) != null) && (tag.equals((short) 0, (short) 32, 16))) {
            newWithOld = new CMPCertificate();
            newWithOld.decode(buffer, true, 0);
        } else
            throw new Asn1MissingRequiredException(buffer, "newWithOld");
        if (!context.expired() && ((tag = buffer.peekTag()) != null) && (tag.equals((short) 0, (short) 32, 16))) {
            newWithNew = new CMPCertificate();
            newWithNew.decode(buffer, true, 0);
        } else
            throw new Asn1MissingRequiredException(buffer, "newWithNew");
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        // Fields go in reverse because the encode buffer fills from the end, so the bytes come out
        // as oldWithNew, newWithOld, newWithNew. The null checks also run in reverse: with both
        // newWithNew and oldWithNew null, the exception names newWithNew.
        if (newWithNew != null) {
            len += newWithNew.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("newWithNew");
        if (newWithOld != null) {
            len += newWithOld.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("newWithOld");
        if (oldWithNew != null) {
            len += oldWithNew.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("oldWithNew");
        // The header length is the sum of the three encodings. For example, 300+310+305 = 915
        // content bytes need the long-form header 30 82 03 93, which is 4 bytes, so 919 is
        // returned.
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String[] names = {"oldWithNew", "newWithOld", "newWithNew"};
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
