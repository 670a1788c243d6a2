/*
 * Holds the revocation time and optional reason for a revoked certificate status, and converts
 * them to and from BER as a SEQUENCE. decode reads the required GeneralizedTime, then an optional
 * [0] EXPLICIT reason, and rejects a repeated or out-of-order field. encode writes the fields last
 * to first because the encode buffer fills from its end, then adds the SEQUENCE header when asked.
 * The labels in A name the fields in exceptions and print output: A[0] for revocationTime, A[2]
 * for revocationReason and A[1] as the heading.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.CRLReason;

/**
 * <pre>
 * RevokedInfo ::= SEQUENCE {
 *     --if this field is present, then the certificate has been revoked --prior to the nextUpdate time.
 *      --if absent, then the certificate is currently valid as of the --thisUpdate time
 *      revocationTime          GeneralizedTime,
 *      revocationReason    [0] EXPLICIT CRLReason OPTIONAL
 * }     --END
 * </pre>
 */
public class RevokedInfo
    extends Asn1Type
{

    /**
     * Starts empty through init; decode calls init as well, so one instance can be reused across
     * decodes.
     */
    public RevokedInfo() {
        this.revocationReason = null;
        this.init();
    }

    /**
     * Stores both references as given; a null reason means encode leaves out the [0] element.
     */
    public RevokedInfo(Asn1GeneralizedTime revocationTime_, CRLReason revocationReason_) {
        this.revocationReason = null;
        this.revocationTime = revocationTime_;
        this.revocationReason = revocationReason_;
    }

    /**
     * The reason stays null, so encode writes only the time.
     */
    public RevokedInfo(Asn1GeneralizedTime revocationTime_) {
        this.revocationReason = null;
        this.revocationTime = revocationTime_;
    }

    /**
     * The text is handed straight to the Asn1GeneralizedTime constructor, with no parsing here.
     */
    public RevokedInfo(String revocationTime_) {
        this.revocationReason = null;
        this.revocationTime = new Asn1GeneralizedTime(revocationTime_);
    }

    public RevokedInfo(String revocationTime_, CRLReason revocationReason_) {
        this.revocationReason = null;
        this.revocationTime = new Asn1GeneralizedTime(revocationTime_);
        this.revocationReason = revocationReason_;
    }

    /**
     * Clears both fields so that a decode which stops partway holds only what it read this time.
     */
    public void init() {
        this.revocationTime = null;
        this.revocationReason = null;
    }

    /**
     * With explicit true the SEQUENCE tag and length are read here; with false the caller has
     * already consumed them and implicitLength gives the content length.
     */
    public void decode(Asn1BerDecodeBuffer asn1BerDecodeBuffer, boolean explicit, int implicitLength)
        throws Asn1Exception, IOException
    {
        int content_len;
        if (explicit) {
            try {
                content_len = this.matchTag(asn1BerDecodeBuffer, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception e) {
                throw e;
            }
        } else {
            content_len = implicitLength;
        }
        // The fields are cleared only after the header matches, so a tag mismatch leaves the
        // earlier values in place.
        this.init();
        // The context bounds the tag checks below to content_len bytes, which is how an absent
        // optional reason is detected.
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(asn1BerDecodeBuffer, content_len);
        IntHolder intHolder = new IntHolder();
        try {
            // Universal primitive tag 24 is GeneralizedTime; the false argument leaves the tag
            // unread, so the time decode below reads it itself with explicit true.
            if (!context.matchElemTag((short) 0, (short) 0, 24, intHolder, false)) {
                throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, A[0]);
            }
        } catch (Asn1Exception e) {
            throw e;
        }
        this.revocationTime = new Asn1GeneralizedTime(true);
        this.revocationTime.decode(asn1BerDecodeBuffer, true, intHolder.value);
        // When OCSPConstants.x is set, decoding stops here with the missing-field error for the
        // time, even though the time was read.
        if (OCSPConstants.x)
            throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, A[0]);
        try {
            // For context-specific constructed [0], the true argument consumes its header, so
            // intHolder.value is the length of the wrapped ENUMERATED, which decodeEnumValue reads
            // with its own tag.
            if (context.matchElemTag((short) 128, (short) 32, 0, intHolder, true)) {
                int startLength = asn1BerDecodeBuffer.getByteCount();
                this.revocationReason = (CRLReason.valueOf(asn1BerDecodeBuffer
					.decodeEnumValue(CRLReason.TAG, true, intHolder.value)));
                // The bytes read inside [0] must equal its stated length; a 3-byte ENUMERATED
                // under a length of 3 gives zero difference, while extra bytes raise
                // Asn1InvalidLengthException unless the length is -9999.
                int bytesDecoded = (asn1BerDecodeBuffer.getByteCount() - startLength);
                if (bytesDecoded != intHolder.value) {
                    try {
                        if (intHolder.value != -9999)
                            throw new Asn1InvalidLengthException();
                    } catch (Asn1Exception e) {
                        throw e;
                    }
                }
            }
            // A time or [0] tag left in the SEQUENCE means a field was repeated or misplaced; any
            // other leftover tag passes here.
            if (!context.expired()) {
                Asn1Tag tag = asn1BerDecodeBuffer.peekTag();
                try {
                    if (tag.equals((short) 0, (short) 0, 24)
                        || tag.equals((short) 128, (short) 32, 0))
                        throw new Asn1SeqOrderException();
                } catch (Asn1Exception e) {
                    throw e;
                }
            }
        } catch (Asn1Exception e) {
            throw e;
        }
    }

    /**
     * Returns the byte count written; the reason goes first because the buffer grows toward its
     * front, which puts the time first in the output.
     */
    public int encode(Asn1BerEncodeBuffer asn1BerEncodeBuffer, boolean explicit)
        throws Asn1Exception
    {
        int total_len = 0;
        if (this.revocationReason != null) {
            int content_len = this.revocationReason.encode(asn1BerEncodeBuffer, true);
            // The reason's full encoding, for example 3 bytes, gets a 2-byte [0] header, adding 5
            // to total_len.
            total_len
                += content_len
                + asn1BerEncodeBuffer.encodeTagAndLength((short) 128, (short) 32, 0,
                                                         content_len);
        }
        try {
            // A null time raises Asn1MissingRequiredException, so encoding needs the time even
            // when a reason is set.
            if (this.revocationTime != null)
                total_len += this.revocationTime.encode(asn1BerEncodeBuffer, true);
            else
                throw new Asn1MissingRequiredException(A[0]);
        } catch (Asn1Exception e) {
            throw e;
        }
        if (OCSPConstants.x)
            throw new Asn1MissingRequiredException(A[0]);
        // Worked example: 5 reason bytes plus a 15-character time encoded in 17 bytes give 22, and
        // the 2-byte SEQUENCE header makes 24.
        if (explicit)
            total_len += (asn1BerEncodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE,
                                                                 total_len));
        return total_len;
    }

    /**
     * Prints the heading, then each non-null field one level deeper, then an indented blank line;
     * null fields are skipped silently.
     */
    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        try {
            this.indent(_out, _level);
            _out.println(_varName + A[1]);
            if (this.revocationTime != null)
                this.revocationTime.print(_out, A[0], _level + 1);
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }
        try {
            if (this.revocationReason != null)
                this.revocationReason.print(_out, A[2], _level + 1);
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }
        this.indent(_out, _level);
        _out.println("");
    }

    private static final long serialVersionUID = 55L;
    /**
     * Required on encode; it is null after init until decode fills it.
     */
    public Asn1GeneralizedTime revocationTime;
    /**
     * Optional; null means no [0] element is written, or none was read.
     */
    public CRLReason revocationReason;
    private static final String[] A;
    static {
        // Builds the three labels in A by XORing each character with a five-character key picked
        // by position modulo 5, one loop per label.
        String encoded = "".intern();
        char[] cs = encoded.toCharArray();
        int length = cs.length;
        for (int j = 0; length > j; j++) {
            char c = cs[j];
            cs[j] = (char) (c ^ (j % 5 == 0 ? '[' : (j % 5 == 1 ? 'L'
					: (j % 5 == 2 ? '>'
	: (j % 5 == 3 ? '4' : 'l')))));
        }
        String decoded = new String(cs).intern();
        String[] strings = new String[3];
        strings[0] = decoded;
        char[] chars = "".intern().toCharArray();
        length = chars.length;
        for (int j = 0; length > j; j++) {
            char c = chars[j];
            chars[j] = (char) (c ^ (j % 5 == 0 ? '[' : (j % 5 == 1 ? 'L'
					 : (j % 5 == 2 ? '>'
                                                              : (j % 5
                                                                 == 3 ? '4'
                                                                      : 'l')))));
        }
        decoded = new String(chars).intern();
        strings[1] = decoded;
        chars = "".intern().toCharArray();
        length = chars.length;
        for (int j = 0; length > j; j++) {
            char c = chars[j];
            chars[j] = (char) (c ^ (j % 5 == 0 ? '[' : (j % 5 == 1 ? 'L'
					 : (j % 5 == 2 ? '>'
                                                              : (j % 5
                                                                 == 3 ? '4'
                                                                      : 'l')))));
        }
        decoded = new String(chars).intern();
        strings[2] = decoded;
        A = strings;
        setKey(a.a);
    }
}
