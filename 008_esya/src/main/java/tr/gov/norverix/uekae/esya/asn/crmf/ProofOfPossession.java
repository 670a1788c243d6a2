/*
 * Holds a proof-of-possession as one of four context-tagged alternatives and records which one in
 * the Asn1Choice base. decode peeks at the tag to select id 1 to 4. The [0] and [1] content is
 * decoded implicitly, while [2] and [3] each wrap a complete POPOPrivKey, itself a choice, that
 * keeps its own inner tag. encode uses the same tag form for each id, so its output decodes back
 * to the same id.
 */
package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Null;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

// ProofOfPossession ::= CHOICE { raVerified [0] NULL, signature [1] POPOSigningKey,
//   keyEncipherment [2] POPOPrivKey, keyAgreement [3] POPOPrivKey }   (RFC 4211 4)
public class ProofOfPossession extends Asn1Choice {

    private static final long serialVersionUID = 55L;

    public static final byte _RAVERIFIED = 1;
    public static final byte _SIGNATURE = 2;
    public static final byte _KEYENCIPHERMENT = 3;
    public static final byte _KEYAGREEMENT = 4;

    /**
     * Indexed by choice id, with index 0 used for an unset or unknown id.
     */
    private static final String[] ELEM_NAMES = {"UNDEFINED", "raVerified", "signature", "keyEncipherment", "keyAgreement"};

    public ProofOfPossession() {
        super();
    }

    public String getElemName() {
        int id = getChoiceID();
        return id > 0 && id < ELEM_NAMES.length ? ELEM_NAMES[id] : ELEM_NAMES[0];
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ProofOfPossession)) return false;
        ProofOfPossession other = (ProofOfPossession) obj;
        if (getChoiceID() != other.getChoiceID()) return false;
        // Equal when the ids match and the elements are equal, or when both elements are null.
        return getElement() == null ? other.getElement() == null : getElement().equals(other.getElement());
    }

    public int hashCode() {
        // For example, id 4 with no element gives 124.
        return getChoiceID() * 31 + (getElement() == null ? 0 : getElement().hashCode());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        // The tag is only peeked, and explicit and implicitLength are not used, because the tag
        // alone picks the branch.
        Asn1Tag tag = buffer.peekTag();
        Asn1Type element;
        int len = 0;
        byte id;
        // [0] is primitive and holds NULL, decoded implicitly with the wrapper length, which is 0
        // for empty NULL content.
        if (tag.equals((short) 128, (short) 0, 0)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new Asn1Null(); id = _RAVERIFIED;
            element.decode(buffer, false, len);
        } else if (tag.equals((short) 128, (short) 32, 1)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new POPOSigningKey(); id = _SIGNATURE;
            element.decode(buffer, false, len);
        } else if (tag.equals((short) 128, (short) 32, 2)) {
            // The two POPOPrivKey branches differ only in tag number and id. Because POPOPrivKey's
            // decode peeks its own inner tag, the [2] or [3] wrapper has to be consumed here
            // first.
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new POPOPrivKey(); id = _KEYENCIPHERMENT;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 3)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new POPOPrivKey(); id = _KEYAGREEMENT;
            element.decode(buffer, true, len);
        } else
            throw new Asn1Exception("invalid choice option: " + tag);
        setElement(id, element);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len;
        switch (getChoiceID()) {
            case _RAVERIFIED:
                len = getElement().encode(buffer, false);
                return len + buffer.encodeTagAndLength((short) 128, (short) 0, 0, len);
            case _SIGNATURE:
                len = getElement().encode(buffer, false);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 1, len);
            case _KEYENCIPHERMENT:
                // The inner choice is written with its own tag, and then the [2] wrapper goes
                // around it. For example, a 4-byte inner encoding plus a 2-byte header returns 6.
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 2, len);
            case _KEYAGREEMENT:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 3, len);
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
