/*
 * Holds one of three alternatives for a private-key proof, selected by context tags [0], [1] and
 * [2], and stores it in the Asn1Choice base as a choice id plus an element. decode peeks at the
 * next tag to pick the alternative and records id 1 to 3 through setElement. encode switches on
 * that id to write the same tag back. equals, hashCode and print all work from the id and the
 * element.
 */
package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

// POPOPrivKey ::= CHOICE { thisMessage [0] BIT STRING, subsequentMessage [1] SubsequentMessage,
//   dhMAC [2] BIT STRING }                                           (RFC 2511 4.2)
public class POPOPrivKey extends Asn1Choice {

    private static final long serialVersionUID = 55L;

    /**
     * Choice ids start at 1, which leaves index 0 of ELEM_NAMES for an unset or unknown id.
     */
    public static final byte _THISMESSAGE = 1;
    public static final byte _SUBSEQUENTMESSAGE = 2;
    public static final byte _DHMAC = 3;

    private static final String[] ELEM_NAMES = {"UNDEFINED", "thisMessage", "subsequentMessage", "dhMAC"};

    public POPOPrivKey() {
        super();
    }

    public String getElemName() {
        int id = getChoiceID();
        // Any id outside 1 to 3 maps to "UNDEFINED"; for example, id 0 before any element has been
        // set.
        return id > 0 && id < ELEM_NAMES.length ? ELEM_NAMES[id] : ELEM_NAMES[0];
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof POPOPrivKey)) return false;
        POPOPrivKey other = (POPOPrivKey) obj;
        if (getChoiceID() != other.getChoiceID()) return false;
        // Equal when the ids match and the elements are equal, or when both elements are null.
        return getElement() == null ? other.getElement() == null : getElement().equals(other.getElement());
    }

    public int hashCode() {
        // For example, id 2 with no element gives 62.
        return getChoiceID() * 31 + (getElement() == null ? 0 : getElement().hashCode());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        // Peeking leaves the tag in the buffer. explicit and implicitLength are ignored, and the
        // tag alone decides the branch.
        Asn1Tag tag = buffer.peekTag();
        Asn1Type element;
        int len = 0;
        byte id;
        if (tag.equals((short) 128, (short) 0, 0)) {
            // Reads the [0] tag and its length, and then decodes the element implicitly with that
            // length. All three alternatives use the primitive form (0).
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new Asn1BitString(); id = _THISMESSAGE;
            element.decode(buffer, false, len);
        } else if (tag.equals((short) 128, (short) 0, 1)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new SubsequentMessage(); id = _SUBSEQUENTMESSAGE;
            element.decode(buffer, false, len);
        } else if (tag.equals((short) 128, (short) 0, 2)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new Asn1BitString(); id = _DHMAC;
            element.decode(buffer, false, len);
        } else
            throw new Asn1Exception("invalid choice option: " + tag);
        setElement(id, element);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len;
        switch (getChoiceID()) {
            case _THISMESSAGE:
                // The content is written first and the tag header after it, since the buffer fills
                // backwards. The returned count covers both, and explicit is not used.
                len = getElement().encode(buffer, false);
                return len + buffer.encodeTagAndLength((short) 128, (short) 0, 0, len);
            case _SUBSEQUENTMESSAGE:
                len = getElement().encode(buffer, false);
                return len + buffer.encodeTagAndLength((short) 128, (short) 0, 1, len);
            case _DHMAC:
                len = getElement().encode(buffer, false);
                return len + buffer.encodeTagAndLength((short) 128, (short) 0, 2, len);
            default:
                // Reached when no alternative is set (id 0) or the id is unknown.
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
