/*
 * Holds one entry of the attribute's values list as a choice of three universal types: an octet
 * string, an object identifier or a UTF-8 string. decode peeks the next tag and picks the
 * alternative from it. encode writes the selected element with its own tag, and no wrapper is
 * added because the choice has no tag of its own. getElemName, equals, hashCode, encode and print
 * all read the choice id recorded by setElement, and encode throws when no known id is set.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1UTF8String;

import java.io.IOException;
import java.io.PrintStream;

// values SEQUENCE OF CHOICE { octets OCTET STRING, oid OBJECT IDENTIFIER,
//   string UTF8String }                                              (RFC 5755 4.4 IetfAttrSyntax)
public class IetfAttrSyntax_values_element extends Asn1Choice {

    private static final long serialVersionUID = 55L;

    /**
     * Choice ids start at 1 and also index ELEM_NAMES, so id 0 stands for no selection.
     */
    public static final byte _OCTETS = 1;
    public static final byte _OID = 2;
    public static final byte _STRING = 3;

    private static final String[] ELEM_NAMES = {"UNDEFINED", "octets", "oid", "string"};

    public IetfAttrSyntax_values_element() {
        super();
    }

    /**
     * Maps the current id to its name and falls back to "UNDEFINED" for 0 or an out-of-range id.
     * For example, id 3 gives "string" and id 4 gives "UNDEFINED".
     */
    public String getElemName() {
        int id = getChoiceID();
        return id > 0 && id < ELEM_NAMES.length ? ELEM_NAMES[id] : ELEM_NAMES[0];
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof IetfAttrSyntax_values_element)) return false;
        IetfAttrSyntax_values_element other = (IetfAttrSyntax_values_element) obj;
        if (getChoiceID() != other.getChoiceID()) return false;
        return getElement() == null ? other.getElement() == null : getElement().equals(other.getElement());
    }

    /**
     * Combines the id with the element's hash, so id 2 with an element hash of 5 gives 2*31+5 =
     * 67. Choices that are equal share both parts and therefore this value.
     */
    public int hashCode() {
        return getChoiceID() * 31 + (getElement() == null ? 0 : getElement().hashCode());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        // The tag is only peeked, not consumed, because the element is decoded with explicit=true
        // and reads that same tag and length itself. Universal tags 4, 6 and 12 are OCTET STRING,
        // OBJECT IDENTIFIER and UTF8String. Any other tag throws before setElement is reached.
        Asn1Tag tag = buffer.peekTag();
        Asn1Type element;
        int len = 0;
        byte id;
        if (tag.equals((short) 0, (short) 0, 4)) {
            element = new Asn1OctetString(); id = _OCTETS;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 0, (short) 0, 6)) {
            element = new Asn1ObjectIdentifier(); id = _OID;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 0, (short) 0, 12)) {
            element = new Asn1UTF8String(); id = _STRING;
            element.decode(buffer, true, len);
        } else
            throw new Asn1Exception("invalid choice option: " + tag);
        setElement(id, element);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len;
        // Each alternative writes its own universal tag and length, so the returned count is the
        // element's whole encoding.
        switch (getChoiceID()) {
            case _OCTETS:
                return getElement().encode(buffer, true);
            case _OID:
                return getElement().encode(buffer, true);
            case _STRING:
                return getElement().encode(buffer, true);
            default:
                throw new Asn1Exception("invalid choice option: " + getChoiceID());
        }
    }

    /**
     * The value is printed nested under the alternative's name, and a choice with no element
     * prints only the braces.
     */
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + " {");
        if (getElement() != null)
            getElement().print(_out, getElemName(), _level + 1);
        indent(_out, _level);
        _out.println("}");
    }
}
