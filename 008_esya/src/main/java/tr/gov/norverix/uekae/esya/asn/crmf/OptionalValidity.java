/*
 * Holds an optional start time and an optional end time, and converts them to and from BER as a
 * SEQUENCE. The SEQUENCE has two members: a context-specific constructed [0] and [1], each
 * wrapping a Time. decode first clears both fields through init, then reads [0] and [1] in that
 * order, and rejects a leftover tag that arrives out of order. encode writes the members back in
 * reverse. print walks the same two fields using labels from the masked table.
 */
package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.Time;

public class OptionalValidity extends Asn1Type {

    /**
     * Null when [0] is absent from the input; encode then writes nothing for it.
     */
    public Time notBefore;

    /**
     * Null when [1] is absent from the input; encode then writes nothing for it.
     */
    public Time notAfter;

    public OptionalValidity() {
        init();
    }

    public OptionalValidity(Time notBefore_, Time notAfter_) {
        notBefore = notBefore_;
        notAfter = notAfter_;
    }

    /**
     * decode calls this first, so a reused object never keeps a time from an earlier decode when
     * that element is missing from the new input.
     */
    public void init() {
        notBefore = null;
        notAfter = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean explicit, int tlvLen) throws Asn1Exception, IOException {
        // With explicit true, the SEQUENCE tag is read here and its length becomes the content
        // length. Otherwise the caller has already read the tag and passes that length in as
        // tlvLen.
        int implicitLen = 0;
        if (explicit) {
            try {
                implicitLen = matchTag(decodeBuffer, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception ex) {
                throw ex;
            }
        } else {
            implicitLen = tlvLen;
        }
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(decodeBuffer, implicitLen);
        IntHolder localVarLen = new IntHolder();
        try {
            int valueLen;
            // -9999 marks an indefinite length
            if (context.matchElemTag((short) 128, (short) 32, 0, localVarLen, true)) {
                int mark = decodeBuffer.getByteCount();
                notBefore = new Time();
                notBefore.decode(decodeBuffer, false, localVarLen.value);
                // Bytes Time actually consumed are checked against the length the tag declared.
                // For example, a [0] declaring 15 bytes whose Time reads only 13 throws
                // Asn1InvalidLengthException.
                valueLen = decodeBuffer.getByteCount() - mark;
                if (valueLen != localVarLen.value && localVarLen.value != -9999) {
                    throw new Asn1InvalidLengthException();
                }
            }
            if (context.matchElemTag((short) 128, (short) 32, 1, localVarLen, true)) {
                int mark = decodeBuffer.getByteCount();
                notAfter = new Time();
                notAfter.decode(decodeBuffer, false, localVarLen.value);
                valueLen = decodeBuffer.getByteCount() - mark;
                if (valueLen != localVarLen.value && localVarLen.value != -9999) {
                    throw new Asn1InvalidLengthException();
                }
            }

            // The optional members are tried only in order, so input with [1] before [0] leaves
            // [0] unread. The [0] match fails, [1] is taken, and the [0] still in the context is
            // caught here as Asn1SeqOrderException. Any other tag is left in the buffer.
            if (!context.expired()) {
                Asn1Tag asn1Tag = decodeBuffer.peekTag();
                if (asn1Tag.equals((short) 128, (short) 32, 0) || asn1Tag.equals((short) 128, (short) 32, 1)) {
                    throw new Asn1SeqOrderException();
                }
            }
        } catch (Asn1Exception ex) {
            throw ex;
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer encodeBuffer, boolean explicit) throws Asn1Exception {
        int explicitLen = 0;
        int valueLen;
        // Encoding runs back to front: each value is written before its tag and length, and
        // notAfter before notBefore. The output therefore reads [0] then [1].
        if (null != notAfter) {
            valueLen = notAfter.encode(encodeBuffer, false);
            explicitLen += valueLen + encodeBuffer.encodeTagAndLength((short) 128, (short) 32, 1, valueLen);
        }
        if (null != notBefore) {
            valueLen = notBefore.encode(encodeBuffer, false);
            explicitLen += valueLen + encodeBuffer.encodeTagAndLength((short) 128, (short) 32, 0, valueLen);
        }
        // The returned count covers the contents and every tag and length written, including the
        // SEQUENCE header when explicit is true.
        if (explicit) {
            explicitLen += encodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, explicitLen);
        }
        return explicitLen;
    }
    private static final String[] LABELS;

    static {
        // labels are stored XOR-masked with a repeating five-value mask
        String[] masked = {"", "", ""};
        // Each character is XORed with one of five values chosen by its position modulo 5, and the
        // result is interned. print uses index 1 for the header, 0 for notBefore and 2 for
        // notAfter.
        String[] labels = new String[masked.length];
        for (int n = 0; n < masked.length; n++) {
            char[] chars = masked[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 5) {
                    case 0:
                        mask = 28;
                        break;
                    case 1:
                        mask = 69;
                        break;
                    case 2:
                        mask = 57;
                        break;
                    case 3:
                        mask = 22;
                        break;
                    default:
                        mask = 77;
                }
                chars[i] = (char) (chars[i] ^ mask);
            }
            labels[n] = new String(chars).intern();
        }
        LABELS = labels;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        // Prints a header at the given level and each present time one level deeper, then closes
        // the block with an indented blank line.
        indent(_out, _level);
        _out.println(_varName + LABELS[1]);
        if (null != notBefore)
            notBefore.print(_out, LABELS[0], _level + 1);

        if (null != notAfter)
            notAfter.print(_out, LABELS[2], _level + 1);

        indent(_out, _level);
        _out.println("");
    }
}
