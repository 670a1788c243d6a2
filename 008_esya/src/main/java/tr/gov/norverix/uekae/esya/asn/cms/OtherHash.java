package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

// OtherHash ::= CHOICE { sha1Hash OtherHashValue, otherHash OtherHashAlgAndValue }
// OtherHashValue ::= OCTET STRING                                 (RFC 5126 / ETSI TS 101 733)
public class OtherHash extends Asn1Choice {

    private static final long serialVersionUID = 55L;

    /**
     * Choice IDs. encode rejects anything else, including an unset choice.
     */
    public static final byte _SHA1HASH = 1;
    public static final byte _OTHERHASH = 2;

    private static final String[] ELEM_NAMES = {"UNDEFINED", "sha1Hash", "otherHash"};

    public OtherHash() {
        super();
    }

    public String getElemName() {
        int id = getChoiceID();
        return id > 0 && id < ELEM_NAMES.length ? ELEM_NAMES[id] : ELEM_NAMES[0];
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof OtherHash)) return false;
        OtherHash other = (OtherHash) obj;
        // The same bytes under different alternatives are unequal, because the choice ID is
        // compared first.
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
        // A bare OCTET STRING (tag 4) is sha1Hash, and a constructed SEQUENCE (tag 16) is
        // otherHash. The tags differ, so one peek decides the alternative.
        if (tag.equals((short) 0, (short) 0, 4)) {
            element = new Asn1OctetString(); id = _SHA1HASH;
            // With explicit = true, the element reads its own tag and length from the buffer.
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 0, (short) 32, 16)) {
            element = new OtherHashAlgAndValue(); id = _OTHERHASH;
            element.decode(buffer, true, len);
        } else
            throw new Asn1Exception("invalid choice option: " + tag);
        setElement(id, element);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len;
        // Each alternative writes its own universal tag. The CHOICE adds no header, so explicit is
        // unused.
        switch (getChoiceID()) {
            case _SHA1HASH:
                return getElement().encode(buffer, true);
            case _OTHERHASH:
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
