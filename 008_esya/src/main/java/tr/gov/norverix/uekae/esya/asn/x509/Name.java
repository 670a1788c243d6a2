/*
 * Wraps the single RDN-sequence alternative of a distinguished name. The choice has no tag of its
 * own, so decode only peeks at the next tag and leaves the SEQUENCE header for the element to
 * read. encode writes the element with that header and adds nothing around it.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;

import java.io.IOException;
import java.io.PrintStream;

// Name ::= CHOICE { rdnSequence RDNSequence }  (RFC 5280)
public class Name extends Asn1Choice {

    private static final long serialVersionUID = 55L;

    public static final byte _RDNSEQUENCE = 1;

    public Name() {
        super();
    }

    public String getElemName() {
        return getChoiceID() == _RDNSEQUENCE ? "rdnSequence" : "UNDEFINED";
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Name)) return false;
        Name other = (Name) obj;
        if (getChoiceID() != other.getChoiceID()) return false;
        return getElement() == null ? other.getElement() == null : getElement().equals(other.getElement());
    }

    public int hashCode() {
        return getChoiceID() * 31 + (getElement() == null ? 0 : getElement().hashCode());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        Asn1Tag tag = buffer.peekTag();
        // Accepts only a universal constructed SEQUENCE (byte 0x30). The tag is peeked, not
        // consumed, so the element's explicit decode can match it.
        if (tag.equals((short) 0, (short) 32, 16)) {
            RDNSequence rdnSequence = new RDNSequence();
            rdnSequence.decode(buffer, true, implicitLength);
            setElement(_RDNSEQUENCE, rdnSequence);
        } else
            throw new Asn1Exception("invalid choice option: " + tag);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        if (getChoiceID() == _RDNSEQUENCE)
            return getElement().encode(buffer, true);
        throw new Asn1Exception("invalid choice option: " + getChoiceID());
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
