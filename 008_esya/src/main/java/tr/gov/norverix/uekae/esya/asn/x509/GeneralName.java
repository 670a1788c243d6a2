/*
 * Holds one of nine general-name alternatives and converts it to and from BER under implicit
 * context tags [0] to [8]. decode reads the tag and length, maps the tag number to an element type
 * and a choice ID one higher, and lets that element read its content. encode reverses this by
 * writing the content first and then the context tag. The string, octet-string and identifier
 * alternatives use primitive tags and the others constructed ones, and both directions must agree
 * on which is which. The directory name is the one alternative that keeps its own inner tag.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1IA5String;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

/*
 * GeneralName ::= CHOICE {
 *   otherName [0] AnotherName, rfc822Name [1] IA5String, dNSName [2] IA5String,
 *   x400Address [3] ORAddress, directoryName [4] Name, ediPartyName [5] EDIPartyName,
 *   uniformResourceIdentifier [6] IA5String, iPAddress [7] OCTET STRING,
 *   registeredID [8] OBJECT IDENTIFIER }                      (RFC 5280, implicit tags)
 */
public class GeneralName extends Asn1Choice {

    private static final long serialVersionUID = 55L;

    public static final byte _OTHERNAME = 1;
    public static final byte _RFC822NAME = 2;
    public static final byte _DNSNAME = 3;
    public static final byte _X400ADDRESS = 4;
    public static final byte _DIRECTORYNAME = 5;
    public static final byte _EDIPARTYNAME = 6;
    public static final byte _UNIFORMRESOURCEIDENTIFIER = 7;
    public static final byte _IPADDRESS = 8;
    public static final byte _REGISTEREDID = 9;

    /**
     * Indexed by choice ID, so entry 0 is the fallback that getElemName returns for ID 0 or any ID
     * past 9.
     */
    private static final String[] ELEM_NAMES = {"UNDEFINED", "otherName", "rfc822Name", "dNSName", "x400Address",
            "directoryName", "ediPartyName", "uniformResourceIdentifier", "iPAddress", "registeredID"};

    public GeneralName() {
        super();
    }

    public String getElemName() {
        int id = getChoiceID();
        return id > 0 && id < ELEM_NAMES.length ? ELEM_NAMES[id] : ELEM_NAMES[0];
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof GeneralName)) return false;
        GeneralName other = (GeneralName) obj;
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
        // Flag 32 marks the constructed tags (bytes 0xA0, 0xA3, 0xA4, 0xA5) and flag 0 the
        // primitive ones (0x81, 0x82, 0x86, 0x87, 0x88); a tag with the right number but the wrong
        // form falls through to the exception.
        if (tag.equals((short) 128, (short) 32, 0)) {
            element = new AnotherName(); id = _OTHERNAME;
            element.decode(buffer, false, len);
        } else if (tag.equals((short) 128, (short) 0, 1)) {
            element = new Asn1IA5String(); id = _RFC822NAME;
            element.decode(buffer, false, len);
        } else if (tag.equals((short) 128, (short) 0, 2)) {
            element = new Asn1IA5String(); id = _DNSNAME;
            element.decode(buffer, false, len);
        } else if (tag.equals((short) 128, (short) 32, 3)) {
            element = new ORAddress(); id = _X400ADDRESS;
            element.decode(buffer, false, len);
        } else if (tag.equals((short) 128, (short) 32, 4)) {
            // Name is a CHOICE, so its tag is explicit
            element = new Name(); id = _DIRECTORYNAME;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 5)) {
            element = new EDIPartyName(); id = _EDIPARTYNAME;
            element.decode(buffer, false, len);
        } else if (tag.equals((short) 128, (short) 0, 6)) {
            element = new Asn1IA5String(); id = _UNIFORMRESOURCEIDENTIFIER;
            element.decode(buffer, false, len);
        } else if (tag.equals((short) 128, (short) 0, 7)) {
            element = new Asn1OctetString(); id = _IPADDRESS;
            element.decode(buffer, false, len);
        } else if (tag.equals((short) 128, (short) 0, 8)) {
            element = new Asn1ObjectIdentifier(); id = _REGISTEREDID;
            element.decode(buffer, false, len);
        } else
            throw new Asn1Exception("invalid choice option: " + tag);
        // The choice is set only after the element has decoded without throwing, so a failed
        // decode leaves the previous choice in place.
        setElement(id, element);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int id = getChoiceID();
        // IDs outside 1 through 9 are refused before any bytes are written.
        if (id < _OTHERNAME || id > _REGISTEREDID)
            throw new Asn1Exception("invalid choice option: " + id);
        // Must match the decode branches: dNSName (ID 3) gets primitive [2], byte 0x82, while
        // directoryName (ID 5) gets constructed [4], byte 0xA4.
        boolean constructed = id == _OTHERNAME || id == _X400ADDRESS || id == _DIRECTORYNAME || id == _EDIPARTYNAME;
        // Only the directory name is encoded with its own tag, so its SEQUENCE header sits inside
        // the [4] wrapper; for the others the context tag replaces their universal tag.
        int len = getElement().encode(buffer, id == _DIRECTORYNAME);
        len += buffer.encodeTagAndLength((short) 128, (short) (constructed ? 32 : 0), id - 1, len);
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
