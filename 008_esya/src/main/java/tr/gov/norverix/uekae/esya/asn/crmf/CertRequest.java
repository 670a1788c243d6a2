/*
 * Reads and writes a certificate request as a BER SEQUENCE of three fields: an INTEGER request id,
 * a template, and an optional controls list. decode consumes the fields in that order and checks
 * that nothing out of order follows. encode writes them in reverse, controls first and the
 * SEQUENCE header last, which is the order the BER encode buffer needs for the output to come out
 * forward. Required fields that are null cause Asn1MissingRequiredException on encode, and so does
 * a missing tag on decode.
 */
package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class CertRequest extends Asn1Type {
    /**
     * Field labels for exception messages and print: index 0 is certReqId, 1 certTemplate, 2 the
     * suffix printed after the variable name, 3 controls.
     */
    private static final String[] NAMES;
    private static final long serialVersionUID = 55L;

    public Asn1Integer certReqId;
    public CertTemplate certTemplate;
    public Controls controls;

    static {
        NAMES = new String[]{unmask(""), unmask(""), unmask(""), unmask("")};
        // Registers the ASN.1 runtime key
        setKey(a.a);
    }

    /** Reverses the XOR masking applied to the stored name literals. */
    private static String unmask(String masked) {
        // Each character is XORed with one of five key values chosen by its position mod 5; for
        // example position 7 gives 7 % 5 = 2, so key 82. Interning lets equal labels share one
        // instance.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 86;
                    break;
                case 1:
                    mask = 93;
                    break;
                case 2:
                    mask = 82;
                    break;
                case 3:
                    mask = 121;
                    break;
                default:
                    mask = 87;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * Leaves every field null so that decode can fill it.
     */
    public CertRequest() {
        init();
    }

    public CertRequest(Asn1Integer certReqId_, CertTemplate certTemplate_, Controls controls_) {
        certReqId = certReqId_;
        certTemplate = certTemplate_;
        controls = controls_;
    }

    /**
     * controls stays null here, so encode leaves the optional field out.
     */
    public CertRequest(Asn1Integer certReqId_, CertTemplate certTemplate_) {
        certReqId = certReqId_;
        certTemplate = certTemplate_;
    }

    /**
     * The long is wrapped in a new Asn1Integer; the other fields are stored by reference.
     */
    public CertRequest(long certReqId_, CertTemplate certTemplate_, Controls controls_) {
        certReqId = new Asn1Integer(certReqId_);
        certTemplate = certTemplate_;
        controls = controls_;
    }

    public CertRequest(long certReqId_, CertTemplate certTemplate_) {
        certReqId = new Asn1Integer(certReqId_);
        certTemplate = certTemplate_;
    }

    public void init() {
        certReqId = null;
        certTemplate = null;
        controls = null;
    }

    /**
     * With elemTagRequired true the SEQUENCE tag is read and checked here; with false the caller
     * has already read it, and explicitLen gives the content length.
     */
    public void decode(Asn1BerDecodeBuffer asn1BerDecodeBuffer, boolean elemTagRequired, int explicitLen) throws Asn1Exception, IOException {
        int cons1;
        try {
            if (elemTagRequired) {
                cons1 = this.matchTag(asn1BerDecodeBuffer, Asn1Tag.SEQUENCE);
            } else {
                cons1 = explicitLen;
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        // Clearing first keeps a previous decode's controls from surviving when the optional field
        // is absent this time.
        this.init();
        // The context limits reading to cons1 content bytes, so expired() marks the end of this
        // SEQUENCE.
        Asn1BerDecodeContext debug = new Asn1BerDecodeContext(asn1BerDecodeBuffer, cons1);
        IntHolder length = new IntHolder();
        // Shared flag from CertId; when set, every decoded field is reported as missing
        boolean debug1 = CertId.a_2 != 0;

        // Universal primitive tag 2 is INTEGER; the id is required, so a mismatch ends decoding.
        if (!debug.matchElemTag((short) 0, (short) 0, 2, length, false)) {
            throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, NAMES[0]);
        }
        this.certReqId = new Asn1Integer();
        this.certReqId.decode(asn1BerDecodeBuffer, true, length.value);
        if (debug1) {
            throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, NAMES[0]);
        }

        // Universal constructed tag 16 is SEQUENCE, the encoding of the template.
        if (!debug.matchElemTag((short) 0, (short) 32, 16, length, false)) {
            throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, NAMES[1]);
        }
        this.certTemplate = new CertTemplate();
        this.certTemplate.decode(asn1BerDecodeBuffer, true, length.value);
        if (debug1) {
            throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, NAMES[1]);
        }

        // Controls also has a SEQUENCE tag, so any SEQUENCE found after the template is taken as
        // controls.
        if (debug.matchElemTag((short) 0, (short) 32, 16, length, false)) {
            this.controls = new Controls();
            this.controls.decode(asn1BerDecodeBuffer, true, length.value);
        }

        // Content remaining after the three fields is rejected only if its next tag is INTEGER or
        // SEQUENCE, which signals a repeated or misplaced field; other tags are left unread.
        if (!debug.expired()) {
            Asn1Tag lookaheadTag = asn1BerDecodeBuffer.peekTag();
            if (lookaheadTag.equals((short) 0, (short) 0, 2) || lookaheadTag.equals((short) 0, (short) 32, 16)) {
                throw new Asn1SeqOrderException();
            }
        }
    }

    /**
     * Returns the number of bytes written; explicit adds the SEQUENCE tag and length ahead of the
     * content.
     */
    public int encode(Asn1BerEncodeBuffer asn1BerEncodeBuffer, boolean explicit) throws Asn1Exception {
        boolean guard = CertId.a_2 != 0;
        int length = 0;

        if (this.controls != null) {
            length += this.controls.encode(asn1BerEncodeBuffer, true);
        }

        if (this.certTemplate == null) {
            throw new Asn1MissingRequiredException(NAMES[1]);
        }
        length += this.certTemplate.encode(asn1BerEncodeBuffer, true);
        if (guard) {
            throw new Asn1MissingRequiredException(NAMES[1]);
        }

        if (this.certReqId == null) {
            throw new Asn1MissingRequiredException(NAMES[0]);
        }
        length += this.certReqId.encode(asn1BerEncodeBuffer, true);
        if (guard) {
            throw new Asn1MissingRequiredException(NAMES[0]);
        }

        // Example: 30 content bytes take a one-byte tag and a one-byte length, so 32 is returned.
        if (explicit) {
            length += asn1BerEncodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, length);
        }

        return length;
    }

    /**
     * Prints the header line at level and each non-null field one level deeper, then a closing
     * line at level.
     */
    public void print(PrintStream out, String varName, int level) {
        try {
            Asn1Type.indent(out, level);
            out.println(varName + NAMES[2]);
            if(this.certReqId != null) {
                this.certReqId.print(out, NAMES[0], level + 1);
            }
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }

        try {
            if(this.certTemplate != null) {
                this.certTemplate.print(out, NAMES[1], level + 1);
            }
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }

        try {
            if(this.controls != null) {
                this.controls.print(out, NAMES[3], level + 1);
            }
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }

        Asn1Type.indent(out, level);
        out.println("");
    }
}
