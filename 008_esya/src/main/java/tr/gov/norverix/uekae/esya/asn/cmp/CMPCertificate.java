/*
 * Wraps a Certificate as the only alternative of a choice. decode requires the next tag to be a
 * universal constructed SEQUENCE and decodes a Certificate that reads its own tag. encode writes
 * that Certificate unchanged, since the choice adds no tag. getElemName, equals, hashCode and
 * print all use the id that setElement records, which is 1 after a successful decode.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.Certificate;

// CMPCertificate ::= CHOICE { x509v3PKCert Certificate }  (RFC 4210 5.1)
public class CMPCertificate extends Asn1Choice {
    // flags read by the cmp classes
    public static boolean a_2;
    public static int a;

    private static final long serialVersionUID = 55L;

    public static final byte _X509V3PKCERT = 1;

    private static final String[] ELEM_NAMES = {"UNDEFINED", "x509v3PKCert"};

    public CMPCertificate() {
        super();
    }

    /**
     * Only id 1 has a name; 0 and any other id map to "UNDEFINED".
     */
    public String getElemName() {
        int id = getChoiceID();
        return id > 0 && id < ELEM_NAMES.length ? ELEM_NAMES[id] : ELEM_NAMES[0];
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CMPCertificate)) return false;
        CMPCertificate other = (CMPCertificate) obj;
        if (getChoiceID() != other.getChoiceID()) return false;
        return getElement() == null ? other.getElement() == null : getElement().equals(other.getElement());
    }

    /**
     * Id 1 with a Certificate hash of h gives 31 + h, while id 0 with no element gives 0.
     */
    public int hashCode() {
        return getChoiceID() * 31 + (getElement() == null ? 0 : getElement().hashCode());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        Asn1Tag tag = buffer.peekTag();
        Asn1Type element;
        int len = 0;
        byte id;
        // Any tag other than SEQUENCE, including a context-specific one, throws because this
        // choice has only the one option.
        if (tag.equals((short) 0, (short) 32, 16)) {
            element = new Certificate(); id = _X509V3PKCERT;
            element.decode(buffer, true, len);
        } else
            throw new Asn1Exception("invalid choice option: " + tag);
        setElement(id, element);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len;
        switch (getChoiceID()) {
            case _X509V3PKCERT:
                // The Certificate writes its own SEQUENCE tag, so its return value is already the
                // whole encoding.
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
