/*
 * Pairs an issuer Name with an AuthorityInfoAccessSyntax locator and converts them to and from BER
 * as a SEQUENCE with two required fields. decode checks that each field opens with a universal
 * SEQUENCE tag before handing it to Name or AuthorityInfoAccessSyntax, then rejects a third
 * SEQUENCE. encode hands off in reverse order because the buffer fills from its end. A[1] labels
 * issuer and A[0] labels locator in exceptions and print output, and A[2] is the print heading.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AuthorityInfoAccessSyntax;
import tr.gov.norverix.uekae.esya.asn.x509.Name;

/**
 * <pre>
 * ServiceLocator ::= SEQUENCE {
       issuer    Name,
       locator   AuthorityInfoAccessSyntax }
 * </pre>
 */

public class ServiceLocator
    extends Asn1Type
{

    /**
     * Both fields start null, so encode fails until both are set.
     */
    public ServiceLocator() {
        this.init();
    }

    /**
     * Keeps the given references; a null argument is caught only when encode runs.
     */
    public ServiceLocator(Name issuer_, AuthorityInfoAccessSyntax locator_) {
        this.issuer = issuer_;
        this.locator = locator_;
    }

    public void init() {
        this.issuer = null;
        this.locator = null;
    }

    /**
     * With explicit false, the outer SEQUENCE header must already be consumed, and implicitLength
     * gives its content length.
     */
    public void decode(Asn1BerDecodeBuffer asn1BerDecodeBuffer, boolean explicit, int implicitLength)
        throws Asn1Exception, IOException
    {
        // Read once; when set, decode throws right after reading each field, naming that field.
        boolean constantsFlag = OCSPConstants.x;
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
        this.init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(asn1BerDecodeBuffer, content_len);
        IntHolder intHolder = new IntHolder();
        try {
            // Class 0, form 32, number 16 is a universal constructed SEQUENCE; both fields open
            // with it, so only the order of these two checks decides which field is which.
            if (!context.matchElemTag((short) 0, (short) 32, 16, intHolder, false)) {
                throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, A[1]);
            }
        } catch (Asn1Exception e) {
            throw e;
        }
        this.issuer = new Name();
        // Name is decoded with explicit true, reading the SEQUENCE header that matchElemTag left
        // in the buffer.
        this.issuer.decode(asn1BerDecodeBuffer, true, intHolder.value);
        if (constantsFlag)
            throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, A[1]);
        try {
            if (!context.matchElemTag((short) 0, (short) 32, 16, intHolder, false))
                throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, A[0]);
        } catch (Asn1Exception e) {
            throw e;
        }
        this.locator = new AuthorityInfoAccessSyntax();
        this.locator.decode(asn1BerDecodeBuffer, true, intHolder.value);
        if (constantsFlag)
            throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, A[0]);
        // Another SEQUENCE in the remaining content would be a third field and raises
        // Asn1SeqOrderException; other leftover tags are not checked.
        if (!context.expired()) {
            Asn1Tag tag = asn1BerDecodeBuffer.peekTag();
            try {
                if (tag.equals((short) 0, (short) 32, 16))
                    throw new Asn1SeqOrderException();
            } catch (Asn1Exception e) {
                throw e;
            }
        }
    }

    /**
     * Returns the byte count; the locator is written before the issuer because the buffer fills
     * back to front, which puts the issuer first in the output.
     */
    public int encode(Asn1BerEncodeBuffer asn1BerEncodeBuffer, boolean explicit)
        throws Asn1Exception
    {
        boolean constantsFlag = OCSPConstants.x;
        int total_len = 0;
        try {
            if (this.locator != null)
                total_len += this.locator.encode(asn1BerEncodeBuffer, true);
            else
                throw new Asn1MissingRequiredException(A[0]);
        } catch (Asn1Exception e) {
            throw e;
        }
        if (constantsFlag)
            throw new Asn1MissingRequiredException(A[0]);
        try {
            // Worked example: a 30-byte locator then a 40-byte issuer give 70; with explicit set,
            // a 2-byte SEQUENCE header (one length byte, since 70 is below 128) makes 72.
            if (this.issuer != null)
                total_len += this.issuer.encode(asn1BerEncodeBuffer, true);
            else
                throw new Asn1MissingRequiredException(A[1]);
        } catch (Asn1Exception e) {
            throw e;
        }
        if (constantsFlag)
            throw new Asn1MissingRequiredException(A[1]);
        if (explicit)
            total_len += (asn1BerEncodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE,
                                                                 total_len));
        return total_len;
    }

    /**
     * Prints the heading, then issuer and locator one level deeper when non-null, then an indented
     * blank line.
     */
    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        try {
            this.indent(_out, _level);
            _out.println(_varName + A[2]);
            if (this.issuer != null)
                this.issuer.print(_out, A[1], _level + 1);
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }
        try {
            if (this.locator != null)
                this.locator.print(_out, A[0], _level + 1);
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }
        this.indent(_out, _level);
        _out.println("");
    }

    private static final long serialVersionUID = 55L;
    /**
     * Required; it is null after init and filled only by decode or the two-argument constructor.
     */
    public Name issuer;
    /**
     * Required; encode throws when it is null, before it looks at the issuer.
     */
    public AuthorityInfoAccessSyntax locator;
    private static final String[] A;
    static {
        // Fills A with three labels by XORing each character with a five-character key cycled by
        // position, one loop per label.
        String encoded = "".intern();
        char[] cs = encoded.toCharArray();
        int length = cs.length;
        for (int j = 0; length > j; j++) {
            char c = cs[j];
            cs[j] = (char) (c ^ (j % 5 == 0 ? '\034' : (j % 5 == 1 ? '\036'
					: (j % 5 == 2 ? '\020'
	: (j % 5 == 3 ? 'n' : 'j')))));
        }
        String decoded = new String(cs).intern();
        String[] strings = new String[3];
        strings[0] = decoded;
        char[] chars = "".intern().toCharArray();
        length = chars.length;
        for (int j = 0; length > j; j++) {
            char c = chars[j];
            chars[j] = (char) (c ^ (j % 5 == 0 ? '\034' : (j % 5 == 1 ? '\036'
					 : (j % 5 == 2 ? '\020'
                                                              : (j % 5
                                                                 == 3 ? 'n'
                                                                      : 'j')))));
        }
        decoded = new String(chars).intern();
        strings[1] = decoded;
        chars = "".intern().toCharArray();
        length = chars.length;
        for (int j = 0; length > j; j++) {
            char c = chars[j];
            chars[j] = (char) (c ^ (j % 5 == 0 ? '\034' : (j % 5 == 1 ? '\036'
					 : (j % 5 == 2 ? '\020'
                                                              : (j % 5
                                                                 == 3 ? 'n'
                                                                      : 'j')))));
        }
        decoded = new String(chars).intern();
        strings[2] = decoded;
        A = strings;
        setKey(a.a);
    }
}
