/*
 * Models one element of the selected-commitment list as a CHOICE between NULL (id 1, empty) and a
 * CommitmentType SEQUENCE (id 2). decode picks the alternative by peeking at the next tag without
 * consuming it, then lets the chosen type read its own tag and content. encode writes the stored
 * alternative with its own tag, so the CHOICE adds no header of its own.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Null;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

// SelectedCommitmentTypes ::= SEQUENCE OF CHOICE { empty NULL,
//   recognizedCommitmentType CommitmentType }  (RFC 3125 / ETSI TR 102 272, explicit tags)
public class SelectedCommitmentTypes_element extends Asn1Choice {

    private static final long serialVersionUID = 55L;

    public static final byte _EMPTY = 1;
    public static final byte _RECOGNIZEDCOMMITMENTTYPE = 2;

    /**
     * Indexed by choice id; slot 0 supplies the name for any id other than 1 or 2.
     */
    private static final String[] ELEM_NAMES = {"UNDEFINED", "empty", "recognizedCommitmentType"};

    public SelectedCommitmentTypes_element() {
        super();
    }

    public String getElemName() {
        int id = getChoiceID();
        // Ids 1 and 2 map to their names; 0, negative ids and ids of 3 or more give UNDEFINED.
        return id > 0 && id < ELEM_NAMES.length ? ELEM_NAMES[id] : ELEM_NAMES[0];
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SelectedCommitmentTypes_element)) return false;
        SelectedCommitmentTypes_element other = (SelectedCommitmentTypes_element) obj;
        if (getChoiceID() != other.getChoiceID()) return false;
        return getElement() == null ? other.getElement() == null : getElement().equals(other.getElement());
    }

    public int hashCode() {
        // Combines the choice id with the element's hash: id 2 with an element hashing to 10 gives
        // 72, and a null element contributes 0.
        return getChoiceID() * 31 + (getElement() == null ? 0 : getElement().hashCode());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        // Peeking leaves the tag in the buffer, so the chosen type's decode, called with explicit
        // true, can match it again.
        Asn1Tag tag = buffer.peekTag();
        Asn1Type element;
        int len = 0;
        byte id;
        // Universal primitive tag 5 is NULL and universal constructed tag 16 is SEQUENCE; any
        // other tag is rejected, with the tag in the exception message.
        if (tag.equals((short) 0, (short) 0, 5)) {
            element = new Asn1Null(); id = _EMPTY;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 0, (short) 32, 16)) {
            element = new CommitmentType(); id = _RECOGNIZEDCOMMITMENTTYPE;
            element.decode(buffer, true, len);
        } else
            throw new Asn1Exception("invalid choice option: " + tag);
        setElement(id, element);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len;
        // A choice id other than 1 or 2 raises an exception instead of writing bytes.
        switch (getChoiceID()) {
            case _EMPTY:
                return getElement().encode(buffer, true);
            case _RECOGNIZEDCOMMITMENTTYPE:
                return getElement().encode(buffer, true);
            default:
                throw new Asn1Exception("invalid choice option: " + getChoiceID());
        }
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
