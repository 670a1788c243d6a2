/*
 * Holds one of four string alternatives and, on decode, picks which one from the universal number
 * of the next tag. The choice ID passed to setElement indexes ELEM_NAMES for printing. equals and
 * hashCode combine that ID with the element. Encoding writes the element with its own tag and adds
 * nothing around it, whatever explicit says.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BMPString;
import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1IA5String;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1UTF8String;
import com.objsys.asn1j.runtime.Asn1VisibleString;

import java.io.IOException;
import java.io.PrintStream;

/*
 * DisplayText ::= CHOICE { visibleString VisibleString, bmpString BMPString,
 *   utf8String UTF8String, ia5String IA5String }                     (RFC 5126 / RFC 3125)
 */
public class DisplayText extends Asn1Choice {

    private static final long serialVersionUID = 55L;

    public static final byte _VISIBLESTRING = 1;
    public static final byte _BMPSTRING = 2;
    public static final byte _UTF8STRING = 3;
    public static final byte _IA5STRING = 4;

    /**
     * Indexed by choice ID. Slot 0 stands in for any ID outside 1..4.
     */
    private static final String[] ELEM_NAMES = {"UNDEFINED", "visibleString", "bmpString", "utf8String", "ia5String"};

    public DisplayText() {
        super();
    }

    public String getElemName() {
        int id = getChoiceID();
        // Example: ID 3 gives utf8String, while ID 0 or 5 gives UNDEFINED.
        return id > 0 && id < ELEM_NAMES.length ? ELEM_NAMES[id] : ELEM_NAMES[0];
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DisplayText)) return false;
        DisplayText other = (DisplayText) obj;
        if (getChoiceID() != other.getChoiceID()) return false;
        // Equal only when the IDs match and the elements are both null or equal by their own
        // equals.
        return getElement() == null ? other.getElement() == null : getElement().equals(other.getElement());
    }

    public int hashCode() {
        // Example: a bmpString (ID 2) with no element hashes to 62. When an element is present,
        // its hash is added to the ID times 31.
        return getChoiceID() * 31 + (getElement() == null ? 0 : getElement().hashCode());
    }

    /**
     * The tag of the chosen alternative drives decoding, so explicit and implicitLength play no
     * part here.
     */
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        // peekTag leaves the tag in place, so element.decode below reads it again with explicit
        // true.
        Asn1Tag tag = buffer.peekTag();
        Asn1Type element;
        byte id;
        // Universal tags 26, 30, 12 and 22 are VisibleString, BMPString, UTF8String and IA5String.
        // Any other tag, a context tag included, throws.
        if (tag.equals((short) 0, (short) 0, 26)) {
            element = new Asn1VisibleString(); id = _VISIBLESTRING;
        } else if (tag.equals((short) 0, (short) 0, 30)) {
            element = new Asn1BMPString(); id = _BMPSTRING;
        } else if (tag.equals((short) 0, (short) 0, 12)) {
            element = new Asn1UTF8String(); id = _UTF8STRING;
        } else if (tag.equals((short) 0, (short) 0, 22)) {
            element = new Asn1IA5String(); id = _IA5STRING;
        } else
            throw new Asn1Exception("invalid choice option: " + tag);
        element.decode(buffer, true, 0);
        setElement(id, element);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int id = getChoiceID();
        // An ID outside _VISIBLESTRING.._IA5STRING, such as 0 or 5, throws Asn1Exception before
        // anything is written.
        if (id < _VISIBLESTRING || id > _IA5STRING)
            throw new Asn1Exception("invalid choice option: " + id);
        return getElement().encode(buffer, true);
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + " {");
        if (getElement() != null)
            getElement().print(_out, getElemName(), _level + 1);
        indent(_out, _level);
        _out.println("}");
    }
}
