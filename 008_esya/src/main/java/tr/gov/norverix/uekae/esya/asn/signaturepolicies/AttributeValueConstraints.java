/*
 * Holds a list of attribute type-and-value pairs and converts it to and from BER, with equality
 * and hashing over the element array.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

import tr.gov.norverix.uekae.esya.asn.x509.AttributeTypeAndValue;

// AttributeValueConstraints ::= SEQUENCE OF AttributeTypeAndValue  (RFC 3125 / ETSI TR 102 272, explicit tags)
public class AttributeValueConstraints extends Asn1Type {

    private static final long serialVersionUID = 55L;

    /**
     * Null before decode or assignment. decode always stores an array, empty for a zero-length
     * SEQUENCE, and encode reads elements.length, so it must be set before encoding.
     */
    public AttributeTypeAndValue[] elements;

    public AttributeValueConstraints() {
        elements = null;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AttributeValueConstraints)) return false;
        return Arrays.equals(elements, ((AttributeValueConstraints) obj).elements);
    }

    public int hashCode() {
        return Arrays.hashCode(elements);
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        int llen = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        ArrayList<AttributeTypeAndValue> list = new ArrayList<>();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        // Reads pairs until the context has used all llen content bytes; each pair is decoded with
        // its own tag, and the context's limit marks where the list ends.
        while (!context.expired()) {
            AttributeTypeAndValue element = new AttributeTypeAndValue();
            element.decode(buffer, true, 0);
            list.add(element);
        }
        elements = list.toArray(new AttributeTypeAndValue[0]);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        // Encodes from the highest index down because the buffer is filled back to front; for
        // three pairs the bytes appear in the output as index 0, 1, 2.
        for (int i = elements.length - 1; i >= 0; i--)
            len += elements[i].encode(buffer, true);
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    /**
     * Null elements prints just the opening and closing lines; otherwise each pair appears one
     * level deeper under the name element.
     */
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + " {");
        if (elements != null)
            for (int i = 0; i < elements.length; i++)
                elements[i].print(_out, "element", _level + 1);
        indent(_out, _level);
        _out.println("}");
    }
}
