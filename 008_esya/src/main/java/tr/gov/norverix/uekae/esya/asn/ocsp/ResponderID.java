/*
 * Reads and writes a BER choice between a Name under [1] and an octet-string key hash under [2].
 * Both tags are explicit: the context tag wraps a value that still carries its own universal tag.
 * Decoding picks the option from the peeked tag and stores it with choice ID 1 or 2, which also
 * indexes the printed name. Encoding writes the inner value with its own tag and then wraps it.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.Name;

// ResponderID ::= CHOICE { byName [1] Name, byKey [2] KeyHash }
// KeyHash ::= OCTET STRING                                   (RFC 6960 4.2.1, explicit tags)
public class ResponderID extends Asn1Choice {

    private static final long serialVersionUID = 55L;

    public static final byte _BYNAME = 1;
    public static final byte _BYKEY = 2;

    private static final String[] ELEM_NAMES = {"UNDEFINED", "byName", "byKey"};

    public ResponderID() {
        super();
    }

    /**
     * ID 0 (nothing chosen) or anything above 2 gives "UNDEFINED".
     */
    public String getElemName() {
        int id = getChoiceID();
        return id > 0 && id < ELEM_NAMES.length ? ELEM_NAMES[id] : ELEM_NAMES[0];
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ResponderID)) return false;
        ResponderID other = (ResponderID) obj;
        // Values of different options are never equal, even if their contents happen to compare
        // equal.
        if (getChoiceID() != other.getChoiceID()) return false;
        return getElement() == null ? other.getElement() == null : getElement().equals(other.getElement());
    }

    public int hashCode() {
        return getChoiceID() * 31 + (getElement() == null ? 0 : getElement().hashCode());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        Asn1Tag tag = buffer.peekTag();
        Asn1Type element;
        int len = 0;
        byte id;
        // Both tags use form 32 (constructed), as an explicit wrapper must. The inner decode gets
        // explicit true, so it reads its own tag as well. Any other tag throws.
        if (tag.equals((short) 128, (short) 32, 1)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new Name(); id = _BYNAME;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 2)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new Asn1OctetString(); id = _BYKEY;
            element.decode(buffer, true, len);
        } else
            throw new Asn1Exception("invalid choice option: " + tag);
        setElement(id, element);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len;
        switch (getChoiceID()) {
            case _BYNAME:
                // Passing true makes the element emit its own tag and length, and l counts those
                // too. The context tag is then written in front. Choice ID 0 throws.
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 1, len);
            case _BYKEY:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 2, len);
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
