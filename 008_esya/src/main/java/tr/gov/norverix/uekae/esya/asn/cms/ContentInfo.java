/*
 * Converts a content wrapper between objects and BER: an object identifier naming the type, then
 * the content inside an explicit context tag [0]. Both fields are required on decode and on
 * encode. Decode checks that the wrapped content fills exactly the length its [0] tag declares.
 * Encode writes the content, wraps it in [0], writes the identifier, and adds the outer header
 * when explicit is true.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

// ContentInfo ::= SEQUENCE { contentType ContentType,
//   content [0] EXPLICIT ANY DEFINED BY contentType }              (RFC 5652 3)
public class ContentInfo extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public Asn1ObjectIdentifier contentType;
    /**
     * Holds the content as an open type without its [0] wrapper. Decode strips that tag and encode
     * adds it back.
     */
    public Asn1OpenType content;

    public ContentInfo() {
        init();
    }

    public void init() {
        contentType = null;
        content = null;
    }

    private Asn1Type[] fields() {
        return new Asn1Type[]{contentType, content};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ContentInfo)) return false;
        return Arrays.equals(fields(), ((ContentInfo) obj).fields());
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
        if (context.matchElemTag((short) 0, (short) 0, 6, elemLen, false)) {
            contentType = new Asn1ObjectIdentifier();
            contentType.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "contentType");
        // Class 128 is context-specific and form 32 is constructed; with tag number 0 this matches
        // [0]. If there is no such tag, decode throws for the missing content.
        if (context.matchElemTag((short) 128, (short) 32, 0, elemLen, true)) {
            // Records the byte count before the content, so the bytes the open type consumes can
            // be compared with the [0] length.
            int start = buffer.getByteCount();
            content = new Asn1OpenType();
            content.decode(buffer, true, elemLen.value);
            // Example: a [0] length of 20 around an inner element that uses only 18 bytes throws
            // Asn1InvalidLengthException. The check is skipped when elemLen.value is -9999.
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        } else
            throw new Asn1MissingRequiredException(buffer, "content");
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0, l;
        if (content != null) {
            // l is the content's own encoded size. The [0] tag and length go in front of it, and
            // their size is added to len. For example, a 300-byte content gets the four-byte
            // header A0 82 01 2C, and len grows by 304.
            l = content.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 0, l);
        } else
            throw new Asn1MissingRequiredException("content");
        // The identifier is written after the content because the buffer fills backward, so it
        // comes first in the output.
        if (contentType != null) {
            len += contentType.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("contentType");
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String[] names = {"contentType", "content"};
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
