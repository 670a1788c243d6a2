/*
 * Holds one CMP type-and-value pair: an object identifier, plus an optional value kept undecoded
 * as an open type because its type depends on that identifier. decode and encode are BER inverses
 * over the two public fields. equals, hashCode and print all walk the same array built by
 * fields(), so a new field must be added there and to the print name list together.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

// InfoTypeAndValue ::= SEQUENCE { infoType OBJECT IDENTIFIER,
//   infoValue ANY DEFINED BY infoType OPTIONAL }                    (RFC 4210 5.3.19)
public class InfoTypeAndValue extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public Asn1ObjectIdentifier infoType;
    public Asn1OpenType infoValue;

    public InfoTypeAndValue() {
        init();
    }

    public void init() {
        infoType = null;
        infoValue = null;
    }

    /**
     * Order here must match the names array in print. A null entry stands for an absent field, and
     * Arrays.equals treats two nulls as equal.
     */
    private Asn1Type[] fields() {
        return new Asn1Type[]{infoType, infoValue};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof InfoTypeAndValue)) return false;
        return Arrays.equals(fields(), ((InfoTypeAndValue) obj).fields());
    }

    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        int llen = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        // Clears both fields first, so an object reused for a second decode does not keep the
        // earlier infoValue when the new input has none.
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        // Universal class, primitive form, tag 6 is the OBJECT IDENTIFIER tag. Any other first
        // element ends decoding with a missing-field error.
        if (context.matchElemTag((short) 0, (short) 0, 6, elemLen, false)) {
            infoType = new Asn1ObjectIdentifier();
            infoType.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "infoType");
        // Any bytes still left inside the sequence are taken as the value, whatever their tag,
        // because only infoType tells what they hold.
        if (!context.expired()) {
            infoValue = new Asn1OpenType();
            infoValue.decode(buffer, true, 0);
        }
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        // Written before infoType because the encode buffer is filled from its end backwards. The
        // returned count covers every byte added.
        if (infoValue != null) {
            len += infoValue.encode(buffer, true);
        }
        if (infoType != null) {
            len += infoType.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("infoType");
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String[] names = {"infoType", "infoValue"};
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
