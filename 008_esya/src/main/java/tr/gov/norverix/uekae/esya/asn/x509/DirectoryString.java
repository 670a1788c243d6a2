/*
 * Decodes and encodes an untagged choice among five character-string types. decode peeks at the
 * next universal tag, picks the matching string class and choice id, then lets that element read
 * its own tag and content. encode checks that the id lies in 1 to 5 and writes only the element.
 * getElemName, print, equals and hashCode all work from the stored choice id and element.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BMPString;
import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1T61String;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1UTF8String;
import com.objsys.asn1j.runtime.Asn1UniversalString;

import java.io.IOException;
import java.io.PrintStream;

/*
 * DirectoryString ::= CHOICE { teletexString TeletexString, printableString PrintableString,
 *   universalString UniversalString, utf8String UTF8String, bmpString BMPString }   (RFC 5280)
 */
public class DirectoryString extends Asn1Choice {

    private static final long serialVersionUID = 55L;

    /**
     * The ids run without gaps from 1 to 5. Both encode's range check and the ELEM_NAMES lookup
     * depend on that.
     */
    public static final byte _TELETEXSTRING = 1;
    public static final byte _PRINTABLESTRING = 2;
    public static final byte _UNIVERSALSTRING = 3;
    public static final byte _UTF8STRING = 4;
    public static final byte _BMPSTRING = 5;

    /**
     * Index 0 holds the fallback name. Every other name sits at the index of its choice id, so
     * _UTF8STRING (4) maps to utf8String.
     */
    private static final String[] ELEM_NAMES = {"UNDEFINED", "teletexString", "printableString",
            "universalString", "utf8String", "bmpString"};

    public DirectoryString() {
        super();
    }

    public String getElemName() {
        int id = getChoiceID();
        // An id of 0 or outside 1 to 5, as for an unset choice, yields UNDEFINED instead of an
        // index error.
        return id > 0 && id < ELEM_NAMES.length ? ELEM_NAMES[id] : ELEM_NAMES[0];
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DirectoryString)) return false;
        DirectoryString other = (DirectoryString) obj;
        if (getChoiceID() != other.getChoiceID()) return false;
        return getElement() == null ? other.getElement() == null : getElement().equals(other.getElement());
    }

    public int hashCode() {
        return getChoiceID() * 31 + (getElement() == null ? 0 : getElement().hashCode());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        // The choice has no tag of its own, so explicit and implicitLength are ignored and the
        // peeked tag alone selects the alternative. For example, tag 12 picks UTF8String with id
        // 4, and tag 30 picks BMPString with id 5.
        Asn1Tag tag = buffer.peekTag();
        Asn1Type element;
        byte id;
        if (tag.equals((short) 0, (short) 0, 20)) {
            element = new Asn1T61String(); id = _TELETEXSTRING;
        } else if (tag.equals((short) 0, (short) 0, 19)) {
            element = new Asn1PrintableString(); id = _PRINTABLESTRING;
        } else if (tag.equals((short) 0, (short) 0, 28)) {
            element = new Asn1UniversalString(); id = _UNIVERSALSTRING;
        } else if (tag.equals((short) 0, (short) 0, 12)) {
            element = new Asn1UTF8String(); id = _UTF8STRING;
        } else if (tag.equals((short) 0, (short) 0, 30)) {
            element = new Asn1BMPString(); id = _BMPSTRING;
        } else
            throw new Asn1Exception("invalid choice option: " + tag);
        // Decoding happens once, after the branches, so a new alternative needs only a branch that
        // sets element and id.
        element.decode(buffer, true, 0);
        setElement(id, element);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int id = getChoiceID();
        if (id < _TELETEXSTRING || id > _BMPSTRING)
            throw new Asn1Exception("invalid choice option: " + id);
        // The result is the element's full length, its own tag included. No outer header is
        // written, whatever explicit says.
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
