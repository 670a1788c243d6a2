/*
 * Represents one X.509 CRL distribution point as a BER-coded ASN.1 SEQUENCE of three optional,
 * context-tagged fields. decode fills the fields from a buffer and encode writes them back, and a
 * null field stands for an absent element in both directions. equals and hashCode compare the
 * three fields null-safely. print writes an indented dump using labels that the static initializer
 * builds once through unmask.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

public class DistributionPoint extends Asn1Type {

    private static final long serialVersionUID = 55L;
    /**
     * Context tag [0], constructed; null means the element is absent.
     */
    public DistributionPointName distributionPoint;
    /**
     * Context tag [1], primitive; null means absent.
     */
    public ReasonFlags reasons;
    /**
     * Context tag [2], constructed; null means absent.
     */
    public GeneralNames cRLIssuer;

    public DistributionPoint() {
        init();
    }

    /**
     * Does not call init; any argument may be null to leave that element out of the encoding.
     */
    public DistributionPoint(DistributionPointName distributionPoint, ReasonFlags reasons, GeneralNames cRLIssuer) {
        this.distributionPoint = distributionPoint;
        this.reasons = reasons;
        this.cRLIssuer = cRLIssuer;
    }

    public void init() {
        distributionPoint = null;
        reasons = null;
        cRLIssuer = null;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DistributionPoint)) return false;
        DistributionPoint other = (DistributionPoint) obj;
        if (distributionPoint == null) {
            if (other.distributionPoint != null) return false;
        } else if (!distributionPoint.equals(other.distributionPoint)) return false;
        if (reasons == null) {
            if (other.reasons != null) return false;
        } else if (!reasons.equals(other.reasons)) return false;
        if (cRLIssuer == null) {
            if (other.cRLIssuer != null) return false;
        } else if (!cRLIssuer.equals(other.cRLIssuer)) return false;
        return true;
    }

    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        // Null fields are skipped rather than hashed as zero, so an object with only reasons set
        // (hash h) and one with only distributionPoint set (hash h) both give 31 + h.
        if (distributionPoint != null) result = PRIME * result + distributionPoint.hashCode();
        if (reasons != null) result = PRIME * result + reasons.hashCode();
        if (cRLIssuer != null) result = PRIME * result + cRLIssuer.hashCode();
        return result;
    }

    public void decode(
        Asn1BerDecodeBuffer aBuf,
        boolean explicit, int numBytes)
        throws Asn1Exception,
        java.io.IOException {
        // With explicit set, the outer SEQUENCE tag is read and its length used; otherwise the
        // caller's numBytes bounds the content.
        int curLength = (explicit) ? matchTag(aBuf, Asn1Tag.SEQUENCE) : numBytes;
        // Clears all fields first, so elements missing from the input stay null after decoding.
        init();
        Asn1BerDecodeContext context =
            new Asn1BerDecodeContext(aBuf, curLength);
        IntHolder lenHolder = new IntHolder();

        // Fields are tried in tag order 0, 1, 2 and each may be absent; a failed match moves on to
        // the next field.
        if (context.matchElemTag(
            (short) 128,
            (short) 32, 0, lenHolder, true) == true) {
            /* distributionPoint */
            {
                int len2 = aBuf.getByteCount();
                distributionPoint = new DistributionPointName();
                distributionPoint.decode(aBuf, false, lenHolder.value);
                // After a nested decode, the consumed byte count must equal the declared length,
                // except when the length is -9999.
                if ((aBuf.getByteCount() - len2) != lenHolder.value)
                    if (lenHolder.value != -9999) throw new Asn1InvalidLengthException();
            }
        }

        if (context.matchElemTag(
            (short) 128,
            (short) 0, 1, lenHolder, true) == true) {
            /* reasons */
            {
                int len2 = aBuf.getByteCount();
                reasons = new ReasonFlags();
                reasons.decode(aBuf, false, lenHolder.value);
                if ((aBuf.getByteCount() - len2) != lenHolder.value)
                    if (lenHolder.value != -9999) throw new Asn1InvalidLengthException();
            }
        }

        if (context.matchElemTag(
            (short) 128,
            (short) 32, 2, lenHolder, true) == true) {
            /* cRLIssuer */
            {
                int len2 = aBuf.getByteCount();
                cRLIssuer = new GeneralNames();
                cRLIssuer.decode(aBuf, false, lenHolder.value);
                if ((aBuf.getByteCount() - len2) != lenHolder.value)
                    if (lenHolder.value != -9999) throw new Asn1InvalidLengthException();
            }
        }

        // Bytes left over whose tag is one of the three fields mean an element came out of order.
        // For example, with input [1] then [0], [0] is not matched at first, [1] is decoded, the
        // [2] check fails on [0], and this peek then finds [0] and throws.
        if (!context.expired()) {
            Asn1Tag t = aBuf.peekTag();
            if ((t.equals((short) 128,
                (short) 32, 0))
                || (t.equals((short) 128,
                (short) 0, 1))
                || (t.equals((short) 128,
                (short) 32, 2)))
                throw new Asn1SeqOrderException();
        }
    }

    public int encode(Asn1BerEncodeBuffer aBuf, boolean explicit)
        throws Asn1Exception {
        int bytesEncoded = 0;

        // The encode buffer is filled from the end backward, so fields are written last-to-first
        // to come out in tag order [0], [1], [2].
        if (cRLIssuer != null) {
            int bytesEncodedX = cRLIssuer.encode(aBuf, false);
            // Each field is encoded implicitly, and then its context tag and content length are
            // prepended; the total counts both.
            bytesEncoded += bytesEncodedX + aBuf.encodeTagAndLength(
                (short) 128,
                (short) 32, 2, bytesEncodedX);
        }

        if (reasons != null) {
            int bytesEncodedX = reasons.encode(aBuf, false);
            bytesEncoded += bytesEncodedX + aBuf.encodeTagAndLength(
                (short) 128,
                (short) 0, 1, bytesEncodedX);
        }

        if (distributionPoint != null) {
            int bytesEncodedX = distributionPoint.encode(aBuf, false);
            bytesEncoded += bytesEncodedX + aBuf.encodeTagAndLength(
                (short) 128,
                (short) 32, 0, bytesEncodedX);
        }

        // The SEQUENCE header wraps everything already counted in bytesEncoded.
        if (explicit)
            bytesEncoded += aBuf.encodeTagAndLength(
                Asn1Tag.SEQUENCE, bytesEncoded);

        return bytesEncoded;
    }

    public void print(java.io.PrintStream out, String varName, int level) {
        indent(out, level);
        // LABELS[3] heads the dump; the fields use indices 1, 2 and 0 in that order, and null
        // fields are not printed.
        out.println(varName + LABELS[3]);
        if (distributionPoint != null)
            distributionPoint.print(out, LABELS[1], level + 1);
        if (reasons != null) reasons.print(out, LABELS[2], level + 1);
        if (cRLIssuer != null) cRLIssuer.print(out, LABELS[0], level + 1);
        indent(out, level);
        out.println("");
    }

    private static final String[] LABELS;
    static {
        // Filled once at class load and interned; the array is never modified afterward.
        String[] lbls = new String[4];
        lbls[0] = unmask("").intern();
        lbls[1] = unmask("").intern();
        lbls[2] = unmask("").intern();
        lbls[3] = unmask("").intern();
        LABELS = lbls;
        setKey(b.a);
    }

    // Labels are stored XOR-masked with a repeating five-value pattern.
    private static String unmask(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask depends on position modulo 5. For example, index 7 gives 7 % 5 = 2, so mask
            // 54. Applying the same XOR twice restores the input, and an empty string is returned
            // empty.
            switch (i % 5) {
                case 0:
                    mask = 121;
                    break;
                case 1:
                    mask = 70;
                    break;
                case 2:
                    mask = 54;
                    break;
                case 3:
                    mask = 11;
                    break;
                default:
                    mask = 87;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars);
    }
}
