/*
 * Converts a commitment type between Java fields and BER: a required object identifier followed by
 * two optional strings in context tags [0] and [1]. decode resets via init and requires the
 * identifier. It then checks that each wrapped string used exactly its declared length. encode
 * writes the members in reverse into a back-to-front buffer, and equals, hashCode and print all
 * walk the fields() array.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

import tr.gov.norverix.uekae.esya.asn.x509.DirectoryString;

// CommitmentType ::= SEQUENCE { identifier CommitmentTypeIdentifier,
//   fieldOfApplication [0] FieldOfApplication OPTIONAL, semantics [1] DirectoryString OPTIONAL }
// FieldOfApplication ::= DirectoryString  (RFC 3125 / ETSI TR 102 272, explicit tags)
public class CommitmentType extends Asn1Type {

    private static final long serialVersionUID = 55L;

    /**
     * Required on both decode and encode; the two string fields may stay null.
     */
    public Asn1ObjectIdentifier identifier;
    public DirectoryString fieldOfApplication;
    public DirectoryString semantics;

    public CommitmentType() {
        init();
    }

    public void init() {
        identifier = null;
        fieldOfApplication = null;
        semantics = null;
    }

    /**
     * The order here must match the names array in print.
     */
    private Asn1Type[] fields() {
        return new Asn1Type[]{identifier, fieldOfApplication, semantics};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CommitmentType)) return false;
        return Arrays.equals(fields(), ((CommitmentType) obj).fields());
    }

    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        // explicit false means the caller already read the enclosing SEQUENCE tag and supplies its
        // length.
        int llen = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        // Universal class, primitive form, tag number 6 (OBJECT IDENTIFIER). The identifier must
        // come first or decode throws.
        if (context.matchElemTag((short) 0, (short) 0, 6, elemLen, false)) {
            identifier = new Asn1ObjectIdentifier();
            identifier.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "identifier");
        // The inner string is decoded with its own tag inside the [0] wrapper. If it does not
        // consume exactly elemLen bytes, decode fails, unless elemLen.value is -9999.
        if (context.matchElemTag((short) 128, (short) 32, 0, elemLen, true)) {
            int start = buffer.getByteCount();
            fieldOfApplication = new DirectoryString();
            fieldOfApplication.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        // This check runs only after the [0] check, so a [0] appearing after [1] is not read by
        // this method.
        if (context.matchElemTag((short) 128, (short) 32, 1, elemLen, true)) {
            int start = buffer.getByteCount();
            semantics = new DirectoryString();
            semantics.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0, l;
        if (semantics != null) {
            // semantics goes into the buffer first so it ends up last. l excludes the [1] tag and
            // length added on the next line.
            l = semantics.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 1, l);
        }
        if (fieldOfApplication != null) {
            l = fieldOfApplication.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 0, l);
        }
        if (identifier != null) {
            // The identifier takes no wrapper; encoded last, it appears first. If it is null, the
            // exception comes after the optional strings are already in the buffer.
            len += identifier.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("identifier");
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        // Index-aligned with fields(); absent optional strings are left out of the dump.
        String[] names = {"identifier", "fieldOfApplication", "semantics"};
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
