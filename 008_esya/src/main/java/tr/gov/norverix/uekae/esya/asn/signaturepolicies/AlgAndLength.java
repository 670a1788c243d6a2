/*
 * Reads and writes an algorithm entry with a required object identifier, an optional minimum key
 * length under explicit [0] and optional policy extensions under explicit [1]. Decoding expects
 * them in that order and leaves absent optional fields null. Encoding writes them in reverse into
 * a back-to-front buffer and throws if algID is null. fields() gives equals, hashCode and print
 * one shared order.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

// AlgAndLength ::= SEQUENCE { algID OBJECT IDENTIFIER, minKeyLength [0] INTEGER OPTIONAL,
//   other [1] SignPolExtensions OPTIONAL }  (RFC 3125 / ETSI TR 102 272, explicit tags)
public class AlgAndLength extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public Asn1ObjectIdentifier algID;
    public Asn1Integer minKeyLength;
    public SignPolExtensions other;

    public AlgAndLength() {
        init();
    }

    /**
     * All three start null, so an object holding only an identifier prints and encodes just that
     * one field.
     */
    public void init() {
        algID = null;
        minKeyLength = null;
        other = null;
    }

    private Asn1Type[] fields() {
        return new Asn1Type[]{algID, minKeyLength, other};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AlgAndLength)) return false;
        // Pairwise comparison: an absent minKeyLength only matches another absent one.
        return Arrays.equals(fields(), ((AlgAndLength) obj).fields());
    }

    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        int llen = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        // Resets all fields, so optional values from an earlier decode do not carry over.
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        // The identifier is found by universal tag 6 (primitive). If it is missing, decoding stops
        // before the optional fields are examined.
        if (context.matchElemTag((short) 0, (short) 0, 6, elemLen, false)) {
            algID = new Asn1ObjectIdentifier();
            algID.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "algID");
        // Explicit [0] is constructed (form 32), and elemLen gets the wrapper's content length.
        // The inner integer must use exactly that many bytes or an error is thrown, unless elemLen
        // holds -9999.
        if (context.matchElemTag((short) 128, (short) 32, 0, elemLen, true)) {
            int start = buffer.getByteCount();
            minKeyLength = new Asn1Integer();
            minKeyLength.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        // Tried only after [0], so [1] appearing before [0] in the input would not be read as
        // other.
        if (context.matchElemTag((short) 128, (short) 32, 1, elemLen, true)) {
            int start = buffer.getByteCount();
            other = new SignPolExtensions();
            other.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0, l;
        // Optional fields come first in the reverse order so that algID ends up leading. Each
        // wrapper length l includes the inner value's own tag and length.
        if (other != null) {
            l = other.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 1, l);
        }
        if (minKeyLength != null) {
            l = minKeyLength.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 0, l);
        }
        // If algID is null, this throws after the optional fields have already been written to the
        // buffer.
        if (algID != null) {
            len += algID.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("algID");
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String[] names = {"algID", "minKeyLength", "other"};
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
