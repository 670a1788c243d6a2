/*
 * Encodes and decodes the X9.62 FieldID sequence that names the finite field of an elliptic curve.
 * fieldType is an OBJECT IDENTIFIER; parameters is kept as an open type, the raw next element,
 * whose meaning depends on fieldType and is not interpreted here. Both members are required in
 * each direction, and init clears them before every decode so no value from an earlier decode
 * carries over.
 */
package tr.gov.norverix.uekae.esya.asn.algorithms;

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

// FieldID ::= SEQUENCE { fieldType OBJECT IDENTIFIER, parameters ANY DEFINED BY fieldType }  (ANSI X9.62, RFC 3279 2.3.5)
public class FieldID extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public Asn1ObjectIdentifier fieldType;
    public Asn1OpenType parameters;

    public FieldID() {
        init();
    }

    public void init() {
        fieldType = null;
        parameters = null;
    }

    private Asn1Type[] fields() {
        return new Asn1Type[]{fieldType, parameters};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FieldID)) return false;
        return Arrays.equals(fields(), ((FieldID) obj).fields());
    }

    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        // With explicit set, the outer SEQUENCE header is read here and its length bounds the
        // decode context; otherwise the caller has already consumed an implicit tag and passes the
        // content length.
        int llen = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        if (context.matchElemTag((short) 0, (short) 0, 6, elemLen, false)) {
            fieldType = new Asn1ObjectIdentifier();
            fieldType.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "fieldType");
        // Any bytes still left in the sequence after fieldType are taken as parameters, read as
        // one whole element with its tag and length; a sequence holding only the OID fails as
        // missing parameters.
        if (!context.expired()) {
            parameters = new Asn1OpenType();
            parameters.decode(buffer, true, 0);
        } else
            throw new Asn1MissingRequiredException(buffer, "parameters");
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        // Members are written in reverse order because the buffer is filled from the back:
        // parameters first, then fieldType, then the SEQUENCE header in front of both.
        if (parameters != null) {
            len += parameters.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("parameters");
        if (fieldType != null) {
            len += fieldType.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("fieldType");
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String[] names = {"fieldType", "parameters"};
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
