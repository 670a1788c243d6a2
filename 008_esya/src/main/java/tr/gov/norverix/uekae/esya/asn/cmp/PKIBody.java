/*
 * Models the body of a CMP message as a choice among 27 alternatives, each wrapped in an explicit
 * context tag from [0] to [26]. decode peeks at the outer tag, picks the matching content type,
 * decodes it and stores it with setElement under a choice id one greater than the tag number.
 * encode reverses this by switching on the stored id. Several alternatives share one content type,
 * so the choice id, not the element's class, tells them apart and must stay in step with the
 * element. equals, hashCode and print all rely on that id and element pair.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Null;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.crmf.CertReqMessages;
import tr.gov.norverix.uekae.esya.asn.pkcs10.CertificationRequest;

// PKIBody ::= CHOICE { ir [0] CertReqMessages, ip [1] CertRepMessage, ..., pollRep [26] PollRepContent }
//   (RFC 4210, explicit tags); the product's own alternative [27] is not known here
public class PKIBody extends Asn1Choice {

    private static final long serialVersionUID = 55L;

    /**
     * Choice ids run from 1 to 27, each equal to its alternative's tag number plus one: _IR 1 is
     * [0] and _POLLREP 27 is [26]. No alternative is given id 0, and encode rejects 0 along with
     * any value above 27.
     */
    public static final byte _IR = 1;
    public static final byte _IP = 2;
    public static final byte _CR = 3;
    public static final byte _CP = 4;
    public static final byte _P10CR = 5;
    public static final byte _POPDECC = 6;
    public static final byte _POPDECR = 7;
    public static final byte _KUR = 8;
    public static final byte _KUP = 9;
    public static final byte _KRR = 10;
    public static final byte _KRP = 11;
    public static final byte _RR = 12;
    public static final byte _RP = 13;
    public static final byte _CCR = 14;
    public static final byte _CCP = 15;
    public static final byte _CKUANN = 16;
    public static final byte _CANN = 17;
    public static final byte _RANN = 18;
    public static final byte _CRLANN = 19;
    public static final byte _PKICONF = 20;
    public static final byte _NESTED = 21;
    public static final byte _GENM = 22;
    public static final byte _GENP = 23;
    public static final byte _ERROR = 24;
    public static final byte _CERTCONF = 25;
    public static final byte _POLLREQ = 26;
    public static final byte _POLLREP = 27;

    /**
     * Indexed directly by choice id, so entry 0 is the fallback label and entries 1 to 27 must
     * stay in the same order as the id constants.
     */
    private static final String[] ELEM_NAMES = {"UNDEFINED", "ir", "ip", "cr", "cp", "p10cr", "popdecc", "popdecr", "kur", "kup", "krr", "krp", "rr", "rp", "ccr", "ccp", "ckuann", "cann", "rann", "crlann", "pkiconf", "nested", "genm", "genp", "error", "certConf", "pollReq", "pollRep"};

    public PKIBody() {
        super();
    }

    /**
     * Returns the label for the current choice id. For an id of 0, a negative id or one beyond the
     * table, it returns the entry at index 0. print uses the result as the child's name.
     */
    public String getElemName() {
        int id = getChoiceID();
        return id > 0 && id < ELEM_NAMES.length ? ELEM_NAMES[id] : ELEM_NAMES[0];
    }

    /**
     * Two bodies are equal only when they hold the same choice id and equal elements. An ir and a
     * cr carrying identical CertReqMessages therefore differ.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PKIBody)) return false;
        PKIBody other = (PKIBody) obj;
        if (getChoiceID() != other.getChoiceID()) return false;
        return getElement() == null ? other.getElement() == null : getElement().equals(other.getElement());
    }

    public int hashCode() {
        // Mixes the choice id into the hash so that it stays consistent with equals, which also
        // compares the id.
        return getChoiceID() * 31 + (getElement() == null ? 0 : getElement().hashCode());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        // peekTag reads the outer tag without consuming it, so the chosen branch can still consume
        // the full tag-and-length header itself.
        Asn1Tag tag = buffer.peekTag();
        Asn1Type element;
        int len = 0;
        byte id;
        // Class 128 with the constructed bit (32) is an explicit context tag. [0] has identifier
        // octet 0xA0, and [10] (krp) has 0xAA. Each branch consumes that wrapper, then decodes the
        // inner value with explicit set, so that value's own universal tag is read too.
        if (tag.equals((short) 128, (short) 32, 0)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            // CertReqMessages also serves cr, kur, krr and ccr. Only the id set here separates
            // them.
            element = new CertReqMessages(); id = _IR;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 1)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            // CertRepMessage also serves cp, kup and ccp, told apart only by the id stored with
            // it.
            element = new CertRepMessage(); id = _IP;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 2)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new CertReqMessages(); id = _CR;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 3)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new CertRepMessage(); id = _CP;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 4)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            // p10cr carries a PKCS #10 certification request from another package rather than a
            // CRMF message.
            element = new CertificationRequest(); id = _P10CR;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 5)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new POPODecKeyChallContent(); id = _POPDECC;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 6)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new POPODecKeyRespContent(); id = _POPDECR;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 7)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new CertReqMessages(); id = _KUR;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 8)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new CertRepMessage(); id = _KUP;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 9)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new CertReqMessages(); id = _KRR;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 10)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            // krp, [10], decodes as KeyRecRepContent, whose decode expects a universal SEQUENCE
            // header right after this wrapper.
            element = new KeyRecRepContent(); id = _KRP;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 11)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new RevReqContent(); id = _RR;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 12)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new RevRepContent(); id = _RP;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 13)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new CertReqMessages(); id = _CCR;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 14)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new CertRepMessage(); id = _CCP;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 15)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new CAKeyUpdAnnContent(); id = _CKUANN;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 16)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            // cann, [16], carries a single CMPCertificate rather than a content structure.
            element = new CMPCertificate(); id = _CANN;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 17)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new RevAnnContent(); id = _RANN;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 18)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new CRLAnnContent(); id = _CRLANN;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 19)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            // pkiconf has no content beyond an ASN.1 NULL inside its [19] wrapper.
            element = new Asn1Null(); id = _PKICONF;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 20)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new PKIMessages(); id = _NESTED;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 21)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new GenMsgContent(); id = _GENM;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 22)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new GenRepContent(); id = _GENP;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 23)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new ErrorMsgContent(); id = _ERROR;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 24)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new CertConfirmContent(); id = _CERTCONF;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 25)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new PollReqContent(); id = _POLLREQ;
            element.decode(buffer, true, len);
        } else if (tag.equals((short) 128, (short) 32, 26)) {
            len = buffer.decodeTagAndLength(new Asn1Tag());
            element = new PollRepContent(); id = _POLLREP;
            element.decode(buffer, true, len);
        } else
            throw new Asn1Exception("invalid choice option: " + tag);
        // Stores id and element together, only after the inner decode has succeeded.
        setElement(id, element);
    }

    /**
     * Encodes the stored element with its own tag, then prepends the context wrapper whose number
     * is the choice id minus one. The result is the total byte count of wrapper and content.
     */
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len;
        switch (getChoiceID()) {
            case _IR:
                // The inner value comes first because the buffer grows from its end and the
                // wrapper's length field needs the content length. For example, 1000 bytes of
                // content get the header A0 82 03 E8, so this case returns 1004.
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 0, len);
            case _IP:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 1, len);
            case _CR:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 2, len);
            case _CP:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 3, len);
            case _P10CR:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 4, len);
            case _POPDECC:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 5, len);
            case _POPDECR:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 6, len);
            case _KUR:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 7, len);
            case _KUP:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 8, len);
            case _KRR:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 9, len);
            case _KRP:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 10, len);
            case _RR:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 11, len);
            case _RP:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 12, len);
            case _CCR:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 13, len);
            case _CCP:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 14, len);
            case _CKUANN:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 15, len);
            case _CANN:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 16, len);
            case _RANN:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 17, len);
            case _CRLANN:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 18, len);
            case _PKICONF:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 19, len);
            case _NESTED:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 20, len);
            case _GENM:
                // genm, id 22, goes out as [21] with identifier octet 0xB5.
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 21, len);
            case _GENP:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 22, len);
            case _ERROR:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 23, len);
            case _CERTCONF:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 24, len);
            case _POLLREQ:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 25, len);
            case _POLLREP:
                len = getElement().encode(buffer, true);
                return len + buffer.encodeTagAndLength((short) 128, (short) 32, 26, len);
            default:
                // Reached for id 0 or any id outside 1 to 27.
                throw new Asn1Exception("invalid choice option: " + getChoiceID());
        }
    }

    /**
     * Prints the single chosen element under its alternative name, or just empty braces when no
     * element is stored.
     */
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + " {");
        if (getElement() != null)
            getElement().print(_out, getElemName(), _level + 1);
        indent(_out, _level);
        _out.println("}");
    }
}
