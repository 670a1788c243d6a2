/*
 * Holds either a numeric or a printable string and converts it to and from BER. The choice has no
 * tag of its own. decode peeks at the next universal tag to pick the string type and lets the
 * element read its own tag and content. encode writes the element with its universal tag and
 * nothing more. equals and hashCode compare the choice ID together with the element.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1NumericString;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

// PrivateDomainName ::= CHOICE { numeric NumericString, printable PrintableString }  (RFC 5280 PKIX1Explicit88)
public class PrivateDomainName extends Asn1Choice {

    private static final long serialVersionUID = 55L;

    public static final byte _NUMERIC = 1;
    public static final byte _PRINTABLE = 2;

    public PrivateDomainName() {
        super();
    }

    public String getElemName() {
        switch (getChoiceID()) {
            // The literal cases 1 and 2 are the same values as _NUMERIC and _PRINTABLE, which
            // encode and setElement also use as literals.
            case 1: return "numeric";
            case 2: return "printable";
            default: return "UNDEFINED";
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PrivateDomainName)) return false;
        PrivateDomainName other = (PrivateDomainName) obj;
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
        // Universal primitive tag 18 is NumericString (byte 0x12) and 19 is PrintableString (byte
        // 0x13); anything else, including a constructed form, is refused.
        if (tag.equals((short) 0, (short) 0, 18)) {
            element = new Asn1NumericString();
            // With explicit=true the element reads its own tag and length, so 0 is passed as the
            // implicit length.
            element.decode(buffer, true, 0);
            setElement(1, element);
        } else if (tag.equals((short) 0, (short) 0, 19)) {
            element = new Asn1PrintableString();
            element.decode(buffer, true, 0);
            setElement(2, element);
        } else
            throw new Asn1Exception("invalid choice option: " + tag);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        if (getChoiceID() != 1 && getChoiceID() != 2)
            throw new Asn1Exception("invalid choice option: " + getChoiceID());
        // The returned length covers the string's tag, length and content, since no wrapper is
        // added.
        int len = getElement().encode(buffer, true);

        return len;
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
