/*
 * Models an encrypted value made of five optional context-tagged parts and one required untagged
 * BIT STRING, encValue. decode resets the fields, tests tags [0] to [4] in order, and then demands
 * a universal BIT STRING, throwing if it is absent. encode writes encValue first because the
 * buffer fills from the end, then writes the optional parts from [4] down to [0]. equals, hashCode
 * and print share the field order from fields().
 */
package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

// EncryptedValue ::= SEQUENCE { intendedAlg [0] AlgorithmIdentifier OPTIONAL,
//   symmAlg [1] AlgorithmIdentifier OPTIONAL, encSymmKey [2] BIT STRING OPTIONAL,
//   keyAlg [3] AlgorithmIdentifier OPTIONAL, valueHint [4] OCTET STRING OPTIONAL, encValue BIT STRING }  (RFC 4211 6.4)
public class EncryptedValue extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public AlgorithmIdentifier intendedAlg;
    public AlgorithmIdentifier symmAlg;
    public Asn1BitString encSymmKey;
    public AlgorithmIdentifier keyAlg;
    public Asn1OctetString valueHint;
    public Asn1BitString encValue;

    public EncryptedValue() {
        init();
    }

    /**
     * decode calls this too, so fields left over from an earlier decode are cleared before new
     * input is read.
     */
    public void init() {
        intendedAlg = null;
        symmAlg = null;
        encSymmKey = null;
        keyAlg = null;
        valueHint = null;
        encValue = null;
    }

    /**
     * The order must match the names array in print.
     */
    private Asn1Type[] fields() {
        return new Asn1Type[]{intendedAlg, symmAlg, encSymmKey, keyAlg, valueHint, encValue};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof EncryptedValue)) return false;
        // Compares field by field with each field's own equals, and two nulls in the same position
        // count as equal.
        return Arrays.equals(fields(), ((EncryptedValue) obj).fields());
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
        // Form 32 (constructed) is used for the AlgorithmIdentifier parts and form 0 (primitive)
        // for the bit and octet strings. Each match consumes the tag, so the part is decoded
        // implicitly with the length in elemLen.
        if (context.matchElemTag((short) 128, (short) 32, 0, elemLen, true)) {
            intendedAlg = new AlgorithmIdentifier();
            intendedAlg.decode(buffer, false, elemLen.value);
        }
        if (context.matchElemTag((short) 128, (short) 32, 1, elemLen, true)) {
            symmAlg = new AlgorithmIdentifier();
            symmAlg.decode(buffer, false, elemLen.value);
        }
        if (context.matchElemTag((short) 128, (short) 0, 2, elemLen, true)) {
            encSymmKey = new Asn1BitString();
            encSymmKey.decode(buffer, false, elemLen.value);
        }
        if (context.matchElemTag((short) 128, (short) 32, 3, elemLen, true)) {
            keyAlg = new AlgorithmIdentifier();
            keyAlg.decode(buffer, false, elemLen.value);
        }
        if (context.matchElemTag((short) 128, (short) 0, 4, elemLen, true)) {
            valueHint = new Asn1OctetString();
            valueHint.decode(buffer, false, elemLen.value);
        }
        // Class 0, form 0, number 3 is the universal BIT STRING tag. The last argument is false
        // here, unlike the tagged parts, and encValue is decoded with explicit true so it reads
        // its own tag and length.
        if (context.matchElemTag((short) 0, (short) 0, 3, elemLen, false)) {
            encValue = new Asn1BitString();
            encValue.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "encValue");
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0, l;
        // encValue is checked first, so a null value throws before anything has been written to
        // the buffer.
        if (encValue != null) {
            // Written with its own universal tag and no wrapper, which is the form decode looks
            // for.
            len += encValue.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("encValue");
        if (valueHint != null) {
            l = valueHint.encode(buffer, false);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 0, 4, l);
        }
        if (keyAlg != null) {
            l = keyAlg.encode(buffer, false);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 3, l);
        }
        if (encSymmKey != null) {
            l = encSymmKey.encode(buffer, false);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 0, 2, l);
        }
        if (symmAlg != null) {
            l = symmAlg.encode(buffer, false);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 1, l);
        }
        if (intendedAlg != null) {
            l = intendedAlg.encode(buffer, false);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 0, l);
        }
        // The SEQUENCE header covers the total len of all parts written above, and it is added
        // only for explicit encoding.
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String[] names = {"intendedAlg", "symmAlg", "encSymmKey", "keyAlg", "valueHint", "encValue"};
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
