/*
 * Reads and writes a PKMACValue, an ASN.1 SEQUENCE of an algorithm identifier followed by a BIT
 * STRING, in BER form using the asn1j runtime. decode walks the two elements in order and rejects
 * missing ones, encode writes them back with an optional SEQUENCE header, and print dumps the
 * fields as indented text.
 */
package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class PKMACValue extends Asn1Type {

    /**
     * First element of the sequence; it stays null until decode succeeds or the two-argument
     * constructor sets it, and encode needs it to be non-null.
     */
    public AlgorithmIdentifier algId;

    /**
     * Second element; like algId, it must be set before encode is called.
     */
    public Asn1BitString value;

    public PKMACValue() {
        init();
    }

    public PKMACValue(AlgorithmIdentifier _algId, Asn1BitString _value) {
        algId = _algId;
        value = _value;
    }

    public void init() {
        algId = null;
        value = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        // If the tag is implicit, the caller has already read it, so the supplied length bounds
        // the contents.
        int expLength = implicitLength;

        if (explicit) {
            try {
                expLength = matchTag(decodeBuffer, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception e) {
                throw e;
            }
        }

        // Clears any fields from an earlier decode, so a failure part way through leaves no stale
        // values.
        init();

        // Limits element matching to expLength bytes, so reading stops at the end of this
        // sequence.
        Asn1BerDecodeContext container = new Asn1BerDecodeContext(decodeBuffer, expLength);

        IntHolder lenHolder = new IntHolder();

        try {
            // Matches universal class, constructed form, tag 16 (SEQUENCE), which is the
            // AlgorithmIdentifier's outer tag.
            if (container.matchElemTag(
                    (short) 0x00000000, (short) 0x00000020, (int) 0x00000010,
                    lenHolder, false)) {

                try {
                    algId = new AlgorithmIdentifier();
                    algId.decode(decodeBuffer, true, lenHolder.value);
                } catch (Asn1Exception e) {
                    throw e;
                }
            } else {
                throw new Asn1MissingRequiredException(decodeBuffer);
            }

            // Matches universal class, primitive form, tag 3 (BIT STRING).
            if (container.matchElemTag(
                    (short) 0x00000000, (short) 0x00000000, (int) 0x00000003,
                    lenHolder, false)) {

                try {
                    value = new Asn1BitString();
                    value.decode(decodeBuffer, true, lenHolder.value);
                } catch (Asn1Exception e) {
                    throw e;
                }
            } else {
                throw new Asn1MissingRequiredException(decodeBuffer);
            }

            // With both fields read, reaching the end of the sequence is the normal way out.
            if (container.expired()) {
                return;
            }

            Asn1Tag tag = decodeBuffer.peekTag();

            try {
                // Any bytes left may not repeat either field's tag; that case is reported as an
                // ordering error instead of being silently skipped.
                if (tag.equals((short) 0x00000000, (short) 0x00000020, (int) 0x00000010) ||
                        tag.equals((short) 0x00000000, (short) 0x00000000, (int) 0x00000003)) {
                    throw new Asn1SeqOrderException();
                }
            } catch (Asn1Exception e) {
                throw e;
            }
        } catch (Asn1Exception e) {
            throw e;
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer encodeBuffer, boolean explicit) throws Asn1Exception {
        int bytesEncoded = 0;

        // The fields are encoded last to first, and the header is added after them, so the buffer
        // must grow from its end; bytesEncoded then sums the lengths of both fields.
        bytesEncoded += value.encode(encodeBuffer, true);
        bytesEncoded += algId.encode(encodeBuffer, true);

        // The SEQUENCE tag and length wrap the combined field length only when explicit tagging is
        // requested.
        if (explicit) {
            bytesEncoded += encodeBuffer.encodeTagAndLength(
                    Asn1Tag.SEQUENCE, bytesEncoded);
        }

        return bytesEncoded;
    }

    @Override
    public void print(PrintStream out, String varName, int level) {
        indent(out, level);
        out.println(varName + FIELD_NAMES[0]);

        if (algId != null) {
            algId.print(out, FIELD_NAMES[2], level + 1);
        }

        if (value != null) {
            value.print(out, FIELD_NAMES[1], level + 1);
        }

        indent(out, level);
        out.println("");
    }

    // Print labels are stored XOR-masked with a repeating five-value key
    private static final int[] MASK = {79, 82, 126, 118, 105};

    /**
     * Applies MASK cyclically by character index and interns the result.
     */
    private static String unmask(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ MASK[i % 5]);
        }
        return new String(chars).intern();
    }

    private static final String[] FIELD_NAMES = {
            unmask(""),
            unmask(""),
            unmask(""),
    };

}
