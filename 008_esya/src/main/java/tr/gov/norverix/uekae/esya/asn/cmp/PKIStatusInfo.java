/*
 * Holds a CMP status record encoded as a BER SEQUENCE. The SEQUENCE has a required PKIStatus, an
 * optional PKIFreeText and an optional PKIFailureInfo, and the class converts it to and from BER
 * through the ASN.1 runtime's Asn1Type hooks. decode clears all three fields, then reads them in
 * that fixed order within one length-bounded decode context. encode writes them in reverse order,
 * because the runtime's encode buffer is filled from the end toward the front. A class-wide label
 * table, built once when the class loads, supplies the names used in missing-element errors and in
 * print output.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

/**
 * CMP PKIStatusInfo
 */
public class PKIStatusInfo extends Asn1Type {
    private static final long serialVersionUID = 55L;

    /**
     * Required: decode throws Asn1MissingRequiredException when it is absent, and encode throws
     * the same exception when it is null.
     */
    public PKIStatus status;

    /**
     * Optional: null means the element is absent, and neither decode nor encode requires it.
     */
    public PKIFreeText statusString;

    /**
     * Optional like statusString; null leaves it out of the encoding.
     */
    public PKIFailureInfo failInfo;

    /**
     * Labels by index: 0 names status in errors and print, 1 names statusString, 2 follows the
     * variable name on print's header line, and 3 names failInfo.
     */
    private static final String[] STRINGS;

    static {
        // The strings are stored XOR-masked and unmasked once at class load
        String[] masked = { "", "", "", "" };
        String[] plain = new String[masked.length];
        for (int idx = 0; idx < masked.length; idx++) {
            plain[idx] = unmask(masked[idx]);
        }
        STRINGS = plain;
        setKey(a.a);
    }

    /**
     * XORs each character with one of five constants chosen by its position modulo 5, so positions
     * 0, 5 and 10 share the first constant. It then interns the result, so equal labels share one
     * String instance.
     */
    private static String unmask(String s) {
        char[] chars = s.toCharArray();
        for (int idx = 0; idx < chars.length; idx++) {
            int mask;
            switch (idx % 5) {
                case 0:
                    mask = 114;
                    break;
                case 1:
                    mask = 122;
                    break;
                case 2:
                    mask = 102;
                    break;
                case 3:
                    mask = 19;
                    break;
                default:
                    mask = 125;
                    break;
            }
            chars[idx] = (char) (chars[idx] ^ mask);
        }
        return new String(chars).intern();
    }


    /**
     * Starts with all three fields null, ready to be filled by decode.
     */
    public PKIStatusInfo () {
        init();
    }

    public PKIStatusInfo (PKIStatus status_, PKIFreeText statusString_, PKIFailureInfo failInfo_)
    {
        status = status_;
        statusString = statusString_;
        failInfo = failInfo_;
    }

    public PKIStatusInfo (PKIStatus status_) {
        status = status_;
    }

    /**
     * Wraps the number in a new PKIStatus; the long-only constructor below also leaves both
     * optional fields null.
     */
    public PKIStatusInfo (long status_, PKIFreeText statusString_, PKIFailureInfo failInfo_)
    {
        status = new PKIStatus (status_);
        statusString = statusString_;
        failInfo = failInfo_;
    }

    public PKIStatusInfo (long status_) {
        status = new PKIStatus (status_);
    }

    /**
     * Resets the record to all-absent; decode calls this first so that a reused object keeps no
     * optional field from an earlier decode.
     */
    public void init() {
        status = null;
        statusString = null;
        failInfo = null;
    }

    public void decode(Asn1BerDecodeBuffer _b, boolean explicit, int implicitLen
            )
            throws com.objsys.asn1j.runtime.Asn1Exception, java.io.IOException {
        int content_len;


        try {
            // When explicit, matchTag consumes the universal SEQUENCE tag and returns its content
            // length; otherwise the caller has already read the tag and passes the length in.
            content_len = (explicit) ?
                    matchTag(_b, Asn1Tag.SEQUENCE)
                    : implicitLen;
        }
        catch (Asn1Exception e) {
            throw e;
        }
        init();
        // Bounds the following element reads to content_len bytes, so the optional-field checks
        // and the final expired test see only this sequence's bytes.
        Asn1BerDecodeContext _context =
                new Asn1BerDecodeContext(_b, content_len);
        IntHolder tagAndLength = new IntHolder ();


        try {
            // Looks for universal primitive tag 2 (INTEGER) without advancing, so status.decode
            // reads the tag itself; any other tag, or no bytes left, means the required status is
            // missing.
            if (_context.matchElemTag((short) 0x0, (short) 0x0, 2, tagAndLength, false)) {
                try {
                    status = new PKIStatus();
                    status.decode(_b, true, tagAndLength.value);
                } catch (Asn1Exception e) {
                    throw e;
                }
                if (CMPCertificate.a_2) { throw new Asn1MissingRequiredException (_b, PKIStatusInfo.STRINGS[0]); }
            } else { throw new Asn1MissingRequiredException (_b, PKIStatusInfo.STRINGS[0]); }
        } catch (Asn1Exception e) {
            throw e;
        }


        try {
            // Class 0 with the constructed bit 0x20 and number 16 is a universal SEQUENCE; if the
            // next element is not one, statusString stays null and decoding goes on to failInfo.
            if (_context.matchElemTag((short) 0x0, (short) 0x20, 16, tagAndLength, false)) {
                statusString = new PKIFreeText();
                statusString.decode(_b, true, tagAndLength.value);
            } else { }
        } catch (Asn1Exception e) {
            throw e;
        }


        try {
            // Universal tag 3 is a BIT STRING; when it does not match, failInfo stays null.
            if (_context.matchElemTag((short) 0x0, (short) 0x0, 3, tagAndLength, false)) {
                failInfo = new PKIFailureInfo();
                failInfo.decode(_b, true, tagAndLength.value);
            } else { }
        } catch (Asn1Exception e) {
            throw e;
        }

        /* end SEQ */
        if (!_context.expired()) {
            // If bytes remain and their tag matches one of the three fields, such as a second
            // INTEGER after the BIT STRING, an element came after its slot and
            // Asn1SeqOrderException is raised; any other tag is left unread.
            try {
                // Check for out of order elements
                Asn1Tag element_tag = _b.peekTag ();

                if (element_tag.equals ((short) 0x0, (short) 0x0, 2)) {
                    throw new Asn1SeqOrderException ();
                } else if (element_tag.equals ((short) 0x0, (short) 0x20, 16)) {
                    throw new Asn1SeqOrderException ();
                } else if (element_tag.equals ((short) 0x0, (short) 0x0, 3)) {
                    throw new Asn1SeqOrderException ();
                }
            } catch (Asn1Exception e) {
                throw e;
            }
        }
    }

    /**
     * Returns the number of bytes written. For example, a status of 0 alone encodes as 3 bytes of
     * INTEGER; with explicit true, 2 more bytes of SEQUENCE tag and length make 5.
     */
    public int encode(Asn1BerEncodeBuffer _b, boolean explicit)
            throws com.objsys.asn1j.runtime.Asn1Exception {

        int total_len = 0;
        /* elem */

        if (failInfo != null) {
            // Writing failInfo first and status last is what makes the finished bytes read status,
            // statusString, failInfo, since the buffer grows toward the front.
            total_len += failInfo.encode(_b, true);
        }


        if (statusString != null) {
            total_len += statusString.encode(_b, true);
        }

        /* elem */
        if (status != null) {
            total_len += status.encode(_b, true);
            if (CMPCertificate.a_2) {
                throw new Asn1MissingRequiredException (STRINGS[0]);
            }
        } else {
            // A null status stops encoding before any SEQUENCE header is written.
            throw new Asn1MissingRequiredException (STRINGS[0]);
        }

        if (explicit) {
            // The header goes in after the content because its length field needs total_len.
            total_len += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, total_len);
        }
        return total_len;
    }


    @Override
    public void print(java.io.PrintStream _out, String _varName, int _level) {
        try {
            indent (_out, _level);
            // Prints a header line at the current indent, then each present field one level
            // deeper, and finally an indented blank line.
            _out.println (_varName + STRINGS [2]);

            if (status != null) {
                status.print (_out, PKIStatusInfo.STRINGS[0], _level + 1);
            }
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }

        try {
            if (statusString != null) {
                statusString.print (_out, PKIStatusInfo.STRINGS[1], _level + 1);
            } else { }
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }

        try {
            if (failInfo != null) {
                failInfo.print (_out, PKIStatusInfo.STRINGS[3], _level + 1);
            } else { }
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }

        indent (_out, _level);
        _out.println ("");
    }
}
