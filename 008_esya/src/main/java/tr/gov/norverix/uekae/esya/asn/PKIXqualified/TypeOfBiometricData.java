/*
 * Encodes and decodes the RFC 3739 TypeOfBiometricData choice with the ASN.1 runtime. decode peeks
 * the next tag to pick the alternative, decodes it and stores it with its choice id; encode
 * dispatches on that id and lets the element write its own tag, since the CHOICE is untagged and
 * adds no bytes of its own.
 */
package tr.gov.norverix.uekae.esya.asn.PKIXqualified;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

// TypeOfBiometricData ::= CHOICE { predefinedBiometricType PredefinedBiometricType,
//   biometricDataOid OBJECT IDENTIFIER }                            (RFC 3739 3.2.2)
public class TypeOfBiometricData extends Asn1Choice {

    private static final long serialVersionUID = 55L;

    public static final byte _PREDEFINEDBIOMETRICTYPE = 1;
    public static final byte _BIOMETRICDATAOID = 2;

    private static final String[] ELEM_NAMES = {"UNDEFINED", "predefinedBiometricType", "biometricDataOid"};

    public TypeOfBiometricData() {
        super();
    }

    public String getElemName() {
        int id = getChoiceID();
        // Choice id 0, the unset state, and any id outside the table map to "UNDEFINED"; id 2 maps
        // to "biometricDataOid".
        return id > 0 && id < ELEM_NAMES.length ? ELEM_NAMES[id] : ELEM_NAMES[0];
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TypeOfBiometricData)) return false;
        TypeOfBiometricData other = (TypeOfBiometricData) obj;
        if (getChoiceID() != other.getChoiceID()) return false;
        return getElement() == null ? other.getElement() == null : getElement().equals(other.getElement());
    }

    public int hashCode() {
        // Matches equals, which compares the id and then the element; for example id 2 with an
        // element hash of 5 gives 2 * 31 + 5 = 67, and id 0 with no element gives 0.
        return getChoiceID() * 31 + (getElement() == null ? 0 : getElement().hashCode());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        Asn1Tag tag = buffer.peekTag();
        Asn1Type element;
        int len = 0;
        byte id;
        // Universal primitive tag 2 is INTEGER, the form of a predefined biometric type, and tag 6
        // is OBJECT IDENTIFIER; explicit and implicitLength are not consulted because an untagged
        // choice has no wrapper, and each element reads its own tag and length.
        if (tag.equals((short) 0, (short) 0, 2)) {
            element = new PredefinedBiometricType(); id = _PREDEFINEDBIOMETRICTYPE;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 0, (short) 0, 6)) {
            element = new Asn1ObjectIdentifier(); id = _BIOMETRICDATAOID;
            element.decode(buffer, true, len);
        } else
            throw new Asn1Exception("invalid choice option: " + tag);
        setElement(id, element);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len;
        switch (getChoiceID()) {
            case _PREDEFINEDBIOMETRICTYPE:
                return getElement().encode(buffer, true);
            case _BIOMETRICDATAOID:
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
