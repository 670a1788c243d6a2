/*
 * Models an ASN.1 SEQUENCE of three required INTEGER fields, k1, k2 and k3, and reads, writes and
 * prints it with the BER runtime. decode fills the fields in the order k1, k2, k3. encode writes
 * them as k3, k2, k1 and adds the SEQUENCE header last, which suits a buffer that is filled from
 * the end. The labels used in exceptions and in printing come from MESSAGES, which the static
 * initializer builds once when the class loads. Indices 2, 0 and 1 name k1, k2 and k3, and index 3
 * follows the variable name in print's header line.
 */
package tr.gov.norverix.uekae.esya.asn.algorithms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

public class Pentanomial extends Asn1Type {
    private static final long serialVersionUID = 55L;
    /**
     * Each field holds one INTEGER and stays null until a constructor or decode sets it, and
     * encode will not finish while any of them is null.
     */
    public com.objsys.asn1j.runtime.Asn1Integer k1;
    public com.objsys.asn1j.runtime.Asn1Integer k2;
    public com.objsys.asn1j.runtime.Asn1Integer k3;

    /**
     * Leaves all three fields null, so the object must be filled or decoded before encode.
     */
    public Pentanomial() {
        init();
    }

    public Pentanomial(com.objsys.asn1j.runtime.Asn1Integer k1_, com.objsys.asn1j.runtime.Asn1Integer k2_, com.objsys.asn1j.runtime.Asn1Integer k3_) {
        k1 = k1_;
        k2 = k2_;
        k3 = k3_;
    }

    /**
     * Wraps each long in a new Asn1Integer, so Pentanomial(1, 2, 3) gives k1=1, k2=2 and k3=3.
     */
    public Pentanomial(long k1_, long k2_, long k3_) {
        k1 = new com.objsys.asn1j.runtime.Asn1Integer(k1_);
        k2 = new com.objsys.asn1j.runtime.Asn1Integer(k2_);
        k3 = new com.objsys.asn1j.runtime.Asn1Integer(k3_);
    }

    public void init() {
        k1 = null;
        k2 = null;
        k3 = null;
    }

    public void decode(Asn1BerDecodeBuffer _decodeBuffer, boolean _explicit, int _expectedLength)
            throws Asn1Exception, java.io.IOException {
        // With _explicit, the outer SEQUENCE tag is matched here and its length is used. Otherwise
        // the caller has already consumed the tag and passes the content length in
        // _expectedLength.
        int _tagLength = !_explicit ? _expectedLength : matchTag(_decodeBuffer, Asn1Tag.SEQUENCE);
        // Clearing first means a failed decode keeps the fields decoded so far and leaves the rest
        // null, with no values left over from an earlier decode.
        init();

        // The context limits element matching to _tagLength bytes, so matching stops at the end of
        // this SEQUENCE.
        Asn1BerDecodeContext _bcontext =
                new Asn1BerDecodeContext(_decodeBuffer, _tagLength);

        IntHolder _llen = new IntHolder();

        // Tag (0, 0, 2) is universal class, primitive form, number 2, which is the BER INTEGER
        // tag. _llen receives the matched length, and that length is passed on to the integer's
        // own decode.
        if (_bcontext.matchElemTag((short) 0, (short) 0, 2, _llen, false)) {
            k1 = new com.objsys.asn1j.runtime.Asn1Integer();
            k1.decode(_decodeBuffer, true, _llen.value);
        } else {
            throw new Asn1MissingRequiredException(_decodeBuffer, MESSAGES[2]);
        }


        // Fields are positional, so k2 must come directly after k1, and a missing or differently
        // tagged second element fails here.
        if (_bcontext.matchElemTag((short) 0, (short) 0, 2, _llen, false)) {
            k2 = new com.objsys.asn1j.runtime.Asn1Integer();
            k2.decode(_decodeBuffer, true, _llen.value);
        } else {
            throw new Asn1MissingRequiredException(_decodeBuffer, MESSAGES[0]);
        }


        if (_bcontext.matchElemTag((short) 0, (short) 0, 2, _llen, false)) {
            k3 = new com.objsys.asn1j.runtime.Asn1Integer();
            k3.decode(_decodeBuffer, true, _llen.value);
        } else {
            throw new Asn1MissingRequiredException(_decodeBuffer, MESSAGES[1]);
        }

        // Once all three are read, another INTEGER still inside the SEQUENCE is rejected as an
        // order error instead of being skipped.
        if (!_bcontext.expired()) {
            Asn1Tag _tag = _decodeBuffer.peekTag();
            if (_tag.equals((short) 0, (short) 0, 2)) {
                throw new Asn1SeqOrderException();
            }
        }

    }

    /**
     * Returns the number of bytes written. With _explicit false that is the content length only,
     * and the caller adds its own tag.
     */
    public int encode(Asn1BerEncodeBuffer _encodeBuffer, boolean _explicit)
            throws Asn1Exception {
        int _totallen = 0;

        // Fields go in reverse order, k3 first. A null field throws only after the fields ahead of
        // it in this order are already in the buffer, so a null k1 leaves k3 and k2 written.
        if (k3 != null)
            _totallen = _totallen + k3.encode(_encodeBuffer, true);
        else
            throw new Asn1MissingRequiredException(MESSAGES[1]);

        if (k2 != null)
            _totallen = _totallen + k2.encode(_encodeBuffer, true);
        else
            throw new Asn1MissingRequiredException(MESSAGES[0]);

        if (k1 != null)
            _totallen = _totallen + k1.encode(_encodeBuffer, true);
        else
            throw new Asn1MissingRequiredException(MESSAGES[2]);

        // The header's length value counts only the contents summed so far, and the header's own
        // bytes are then added to the returned total.
        if (_explicit) {
            _totallen = _totallen + _encodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, _totallen);
        }
        return _totallen;
    }

    /**
     * Writes a header line at _level, then each non-null field one level deeper, then a closing
     * brace at _level. Null fields are skipped without any message.
     */
    public void print(java.io.PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + MESSAGES[3]);

        if (k1 != null)
            k1.print(_out, MESSAGES[2], _level + 1);

        if (k2 != null)
            k2.print(_out, MESSAGES[0], _level + 1);

        if (k3 != null)
            k3.print(_out, MESSAGES[1], _level + 1);

        indent(_out, _level);
        _out.println("}");
    }

    private static final String[] MESSAGES;

    static {
        // Each string is stored XOR-masked with a repeating five-char key
        String[] tmp = new String[4];

        char[] chars = "".toCharArray();
        // Each char is XORed with the key char chosen by its position modulo 5, so position 6 uses
        // the case 1 char. Applying the same XOR again restores the masked text.
        for (int i = 0; i < chars.length; i++) {
            char d;
            switch (i % 5) {
                case 0: /* '\0' */
                    d = '\025';
                    break;

                case 1: /* '\001' */
                    d = '`';
                    break;

                case 2: /* '\002' */
                    d = 'Y';
                    break;

                case 3: /* '\003' */
                    d = 'd';
                    break;

                default:
                    d = '@';
                    break;
            }
            chars[i] = (char) (chars[i] ^ d);
        }
        // Interning makes the unmasked text share the JVM's canonical String instance.
        tmp[0] = (new String(chars)).intern();

        chars = "".toCharArray();
        for (int k = 0; k < chars.length; k++) {
            char d1;
            switch (k % 5) {
                case 0: /* '\0' */
                    d1 = '\025';
                    break;

                case 1: /* '\001' */
                    d1 = '`';
                    break;

                case 2: /* '\002' */
                    d1 = 'Y';
                    break;

                case 3: /* '\003' */
                    d1 = 'd';
                    break;

                default:
                    d1 = '@';
                    break;
            }
            chars[k] = (char) (chars[k] ^ d1);
        }
        tmp[1] = (new String(chars)).intern();

        chars = "".toCharArray();
        for (int i1 = 0; i1 < chars.length; i1++) {
            char d2;
            switch (i1 % 5) {
                case 0: /* '\0' */
                    d2 = '\025';
                    break;

                case 1: /* '\001' */
                    d2 = '`';
                    break;

                case 2: /* '\002' */
                    d2 = 'Y';
                    break;

                case 3: /* '\003' */
                    d2 = 'd';
                    break;

                default:
                    d2 = '@';
                    break;
            }
            chars[i1] = (char) (chars[i1] ^ d2);
        }
        tmp[2] = (new String(chars)).intern();

        // This last entry, index 3, is the label that print appends after the variable name.
        chars = "".toCharArray();
        for (int k1 = 0; k1 < chars.length; k1++) {
            char d3;
            switch (k1 % 5) {
                case 0: /* '\0' */
                    d3 = '\025';
                    break;

                case 1: /* '\001' */
                    d3 = '`';
                    break;

                case 2: /* '\002' */
                    d3 = 'Y';
                    break;

                case 3: /* '\003' */
                    d3 = 'd';
                    break;

                default:
                    d3 = '@';
                    break;
            }
            chars[k1] = (char) (chars[k1] ^ d3);
        }
        tmp[3] = (new String(chars)).intern();
        // MESSAGES is assigned only after all four entries are built, so it is never seen partly
        // filled.
        MESSAGES = tmp;
        setKey(b.a);
    }

}
