/*
 * Encodes and decodes a BER SEQUENCE of two required context-tagged fields: an object identifier
 * under implicit tag [0] and an open-type value wrapped in constructed tag [1]. decode reads the
 * fields in that order into the public fields, and rejects a missing field or a repeat of either
 * tag. encode writes them back to front, value before type, then prepends the SEQUENCE header, so
 * the fields come out in the same order. print dumps both fields using the labels table.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class SecurityCategory extends Asn1Type {

    /**
     * Implicitly tagged [0], so it is read and written without its own universal OID tag.
     */
    public Asn1ObjectIdentifier type;
    /**
     * Carried inside constructed tag [1] and decoded with its own tag, so the inner element is
     * kept whole.
     */
    public Asn1OpenType value;
    /**
     * print uses index 0 for the heading, index 2 for type and index 1 for value.
     */
    private static final String[] labels = {
          unmask(""), unmask(""), unmask("")};

    // Labels are stored XOR-masked with a repeating five-value pattern
    private static String unmask(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask repeats every five characters, so position 5 uses the same mask as position
            // 0.
            switch (i % 5) {
                case 0:
                    mask = 67;
                    break;
                case 1:
                    mask = 34;
                    break;
                case 2:
                    mask = 16;
                    break;
                case 3:
                    mask = 117;
                    break;
                default:
                    mask = 94;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        // Interned so that equal labels share one instance.
        return new String(chars).intern();
    }

    /**
     * Leaves both fields null; encode needs them set before it is called.
     */
    public SecurityCategory() {
        init();
    }

    public SecurityCategory(Asn1ObjectIdentifier type, Asn1OpenType value) {
        this.type = type;
        this.value = value;
    }

    public SecurityCategory(int[] type, Asn1OpenType value) {
        this.type = new Asn1ObjectIdentifier(type);
        this.value = value;
    }

    public void init() {
        type = null;
        value = null;
    }

    public void decode(Asn1BerDecodeBuffer _b, boolean _expTag, int _expLen)
          throws Asn1Exception, IOException {
        Asn1BerDecodeContext root;
        int len;

        if (_expTag) {
            try {
                // Without an expected tag, the caller must pass the sequence length in _expLen.
                _expLen = matchTag(_b, Asn1Tag.SEQUENCE);
            }
            catch (Asn1Exception e) {
                throw e;
            }
        }
        // Clears both fields first, so a failed decode never leaves values from an earlier decode.
        init();
        // Keeps element matching within the sequence length, so root.expired() can tell when the
        // content is used up.
        root = new Asn1BerDecodeContext(_b, _expLen);

        IntHolder seqLen = new IntHolder();
        try {
            if (root.matchElemTag((short) 128,
                                  (short) 0, 0, seqLen, true)) {
                // Byte count before the OID, so the bytes consumed can be checked against the [0]
                // length.
                len = _b.getByteCount();
                type = new Asn1ObjectIdentifier();
                type.decode(_b, false, seqLen.value);
                // -9999 marks an indefinite length, which is not checked
                if (_b.getByteCount() - len != seqLen.value
                    && seqLen.value != -9999) {
                    throw new Asn1InvalidLengthException();
                }
            }
            else {
                throw new Asn1MissingRequiredException(_b);
            }
        }
        catch (Asn1Exception e1) {
            throw e1;
        }

        try {
            if (root.matchElemTag((short) 128,
                                  (short) 32, 1, seqLen, true)) {
                try {
                    value = new Asn1OpenType();
                    // Passing true with length 0 makes the open type read its own tag and length
                    // inside the [1] wrapper.
                    value.decode(_b, true, 0);
                }
                catch (Asn1Exception e1) {
                    throw e1;
                }
            }
            else {
                throw new Asn1MissingRequiredException(_b);
            }
        }
        catch (Asn1Exception e1) {
            throw e1;
        }

        // A leftover [0] or [1] tag means the fields are repeated or out of order; other trailing
        // elements are ignored.
        if (!root.expired()) {
            Asn1Tag nextTag = _b.peekTag();
            if (nextTag.equals((short) 128, (short) 0, 0)
                || nextTag.equals((short) 128, (short) 32, 1)) {
                throw new Asn1SeqOrderException();
            }
        }
    }

    public int encode(Asn1BerEncodeBuffer _b, boolean _tag)
          throws Asn1Exception {
        int encodeLen = 0;
        int totalLen = 0;

        // The returned length includes the value's own tag, and the [1] header is wrapped around
        // all of it.
        encodeLen = value.encode(_b, true);
        totalLen += encodeLen;
        totalLen += _b.encodeTagAndLength((short) 128, (short) 32, 1, encodeLen);

        // Passing false leaves out the OID's universal tag, because [0] replaces it.
        encodeLen = type.encode(_b, false);
        totalLen += encodeLen;
        totalLen += _b.encodeTagAndLength((short) 128, (short) 0, 0, encodeLen);
        if (_tag) {
            // The outer header's length covers both fields, e.g. 12 bytes for [0] plus 20 bytes
            // for [1] gives 32.
            totalLen += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLen);
        }
        return totalLen;
    }

    public void print(PrintStream _s, String optionalName,
                      int _pdu) {
        indent(_s, _pdu);
        _s.println(optionalName + labels[0]);

        if (type != null) {
            type.print(_s, labels[2], _pdu + 1);
        }
        if (value != null) {
            value.print(_s, labels[1], _pdu + 1);
        }
        indent(_s, _pdu);
        _s.println("");
    }
}
