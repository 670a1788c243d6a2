/*
 * Holds one of two alternatives of a CRL distribution point name and converts it to and from BER.
 * decode reads a context tag and length, picks the alternative by its tag number, and has that
 * element read its content under the implicit tag. encode writes the element content first and
 * then prepends the context tag, whose number is the choice ID minus one. equals and hashCode both
 * rest on the choice ID and the element, and print nests the element under its alternative name.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

/*
 * DistributionPointName ::= CHOICE { fullName [0] GeneralNames,
 *   nameRelativeToCRLIssuer [1] RelativeDistinguishedName }          (RFC 5280 4.2.1.13, implicit tags)
 */
public class DistributionPointName extends Asn1Choice {

    private static final long serialVersionUID = 55L;

    /**
     * Choice IDs start at 1 while tag numbers start at 0, so encode turns ID 1 into [0] (byte
     * 0xA0) and ID 2 into [1] (byte 0xA1).
     */
    public static final byte _FULLNAME = 1;
    public static final byte _NAMERELATIVETOCRLISSUER = 2;

    public DistributionPointName() {
        super();
    }

    public String getElemName() {
        switch (getChoiceID()) {
            case _FULLNAME: return "fullName";
            case _NAMERELATIVETOCRLISSUER: return "nameRelativeToCRLIssuer";
            default: return "UNDEFINED";
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DistributionPointName)) return false;
        DistributionPointName other = (DistributionPointName) obj;
        if (getChoiceID() != other.getChoiceID()) return false;
        return getElement() == null ? other.getElement() == null : getElement().equals(other.getElement());
    }

    public int hashCode() {
        return getChoiceID() * 31 + (getElement() == null ? 0 : getElement().hashCode());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        Asn1Tag tag = new Asn1Tag();
        int len = buffer.decodeTagAndLength(tag);
        Asn1Type element;
        byte id;
        // Both alternatives are constructed context-specific tags (class 128, constructed flag
        // 32); any other tag, including a primitive [0], is refused.
        if (tag.equals((short) 128, (short) 32, 0)) {
            element = new GeneralNames(); id = _FULLNAME;
        } else if (tag.equals((short) 128, (short) 32, 1)) {
            element = new RelativeDistinguishedName(); id = _NAMERELATIVETOCRLISSUER;
        } else
            throw new Asn1Exception("invalid choice option: " + tag);
        // The element gets explicit=false and the length just read, because the implicit tag has
        // already taken the place of its own universal tag.
        element.decode(buffer, false, len);
        setElement(id, element);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int id = getChoiceID();
        if (id != _FULLNAME && id != _NAMERELATIVETOCRLISSUER)
            throw new Asn1Exception("invalid choice option: " + id);
        // Content is encoded before its tag because the BER encode buffer fills from the end, so
        // len covers only the content, which is what the length octets must state.
        int len = getElement().encode(buffer, false);
        return len + buffer.encodeTagAndLength((short) 128, (short) 32, id - 1, len);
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
