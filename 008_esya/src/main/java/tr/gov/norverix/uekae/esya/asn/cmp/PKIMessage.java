/*
 * Converts a message made of a header, a body, an optional BIT STRING and an optional certificate
 * list to and from BER through the asn1j runtime. Decode reads the components in schema order
 * inside a context bounded by the SEQUENCE length, and picks the body by its context tag. Encode
 * writes the same fields in reverse order and then the SEQUENCE header. Print dumps the fields as
 * a nested tree, using labels from a static table that is built when the class loads. Both the
 * no-argument constructor and decode call init to clear every field first.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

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

/**
 * Holds the four SEQUENCE components as public fields that decode fills and that encode and print
 * read; a null protection or extraCerts means that element is absent.
 */
public class PKIMessage extends Asn1Type {

    /**
     * Required first component; decode rejects input whose first element is not a universal
     * constructed SEQUENCE tag.
     */
    public PKIHeader header;

    /**
     * Set by decode only when the next tag is a constructed context tag from [0] through [27].
     */
    public PKIBody body;

    /**
     * Optional; encode wraps its BIT STRING encoding in an extra constructed context [0] tag and
     * length.
     */
    public Asn1BitString protection;

    /**
     * Optional; decode fills it when a constructed context [1] element follows the body or
     * protection.
     */
    public PKIMessage_extraCerts extraCerts;

    public PKIMessage() {
        init();
    }

    /**
     * Stores the references as given; a null protection or extraCerts leaves that element out of
     * the encoding.
     */
    public PKIMessage(PKIHeader header, PKIBody body, Asn1BitString protection, PKIMessage_extraCerts extraCerts) {
        this.header = header;
        this.body = body;
        this.protection = protection;
        this.extraCerts = extraCerts;
    }

    /**
     * Leaves protection and extraCerts at their default null, so encode emits only the header and
     * the body.
     */
    public PKIMessage(PKIHeader header, PKIBody body) {
        this.header = header;
        this.body = body;
    }

    /**
     * Clearing every field lets decode reuse an instance: a component missing from new input stays
     * null and does not keep a value from an earlier decode.
     */
    public void init() {
        header = null;
        body = null;
        protection = null;
        extraCerts = null;
    }

    /**
     * With _explicit false, the caller has already consumed the SEQUENCE tag and passes the
     * content length in _expLen; otherwise the tag is matched here.
     */
    public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int _expLen) throws Asn1Exception, IOException {
        // A nonzero value copied here makes decode throw Asn1MissingRequiredException right after
        // the header or the body is read.
        int guard = CMPCertificate.a;
        IntHolder elemLen = new IntHolder();

        if (_explicit) {
            // matchTag returns the content length of the SEQUENCE, which then bounds the decode
            // context.
            elemLen.value = matchTag(_b, Asn1Tag.SEQUENCE);
        } else {
            elemLen.value = _expLen;
        }
        init();
        // The context tracks how many content bytes remain, so expired() turns true once the whole
        // SEQUENCE is consumed.
        Asn1BerDecodeContext _mc = new Asn1BerDecodeContext(_b, elemLen.value);

        try {
            // Class 0 (universal), form 32 (constructed) and id 16 identify a SEQUENCE; if the
            // header is not the first element, the message is rejected as missing a required
            // component.
            if (_mc.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
                header = new PKIHeader();
                header.decode(_b, true, elemLen.value);
                if (guard != 0) {
                    throw new Asn1MissingRequiredException(_b);
                }
            } else {
                throw new Asn1MissingRequiredException(_b);
            }
            // Content that ends right after the header fails in the else branch below, because the
            // body is required.
            if (!_mc.expired()) {
                // The tag is only inspected to decide whether a body is present; every branch from
                // [0] to [27] decodes it the same way, passing true so that PKIBody handles the
                // tag itself.
                Asn1Tag _tmpTag = _b.peekTag();

                // For example, a constructed [0] takes this branch, while a constructed [28] or a
                // primitive context tag falls through to the else branch and fails.
                if (_tmpTag.equals((short) 128, (short) 32, 0)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 1)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 2)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 3)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 4)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 5)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 6)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 7)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 8)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 9)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 10)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 11)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 12)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 13)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 14)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 15)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 16)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 17)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 18)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 19)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 20)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 21)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 22)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 23)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 24)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 25)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 26)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }


                } else if (_tmpTag.equals((short) 128, (short) 32, 27)) {

                    body = new PKIBody();
                    body.decode(_b, true, elemLen.value);
                    if (guard != 0) {
                        throw new Asn1MissingRequiredException(_b);
                    }

                } else {
                    // Any tag outside constructed [0] to [27] means the body is missing.
                    throw new Asn1MissingRequiredException(_b);
                }
                // If the next element is not a constructed context [0], protection stays null,
                // which init guarantees.
                if (_mc.matchElemTag((short) 128, (short) 32, 0, elemLen, true)) {
                    protection = new Asn1BitString();
                    protection.decode(_b, true, elemLen.value);
                }
                // Checked after protection, so extraCerts is decoded whether or not a protection
                // element was present.
                if (_mc.matchElemTag((short) 128, (short) 32, 1, elemLen, false)) {
                    extraCerts = new PKIMessage_extraCerts();
                    extraCerts.decode(_b, true, elemLen.value);
                }
                // Content left after every known field is checked so that misplaced or repeated
                // components are caught.
                if (!_mc.expired()) {
                    _tmpTag = _b.peekTag();

                    // A SEQUENCE, [0] or [1] at this point is an element that is repeated or out
                    // of schema order; any other leftover tag passes without error.
                    if (_tmpTag.equals((short) 0, (short) 32, 16) ||
                            _tmpTag.equals((short) 128, (short) 32, 0) ||
                            _tmpTag.equals((short) 128, (short) 32, 1)) {
                        throw new Asn1SeqOrderException();
                    }
                }
            } else {
                // Reached when the content holds only a header.
                throw new Asn1MissingRequiredException(_b);
            }
        } catch (Asn1Exception e) {
            throw e;
        }
    }

    /**
     * Returns the number of bytes added. The buffer fills from the end, so components are written
     * last to first, and the SEQUENCE header comes after its contents because it needs their total
     * length.
     */
    public int encode(Asn1BerEncodeBuffer _b, boolean _explicit) throws Asn1Exception {
        int _len = 0;

        if (null != extraCerts)
            _len += extraCerts.encode(_b, true);
        if (protection != null) {
            // _vlen0 first holds the full BIT STRING encoding, then gains the [0] header bytes; a
            // 10-byte bit string encoding with a one-byte tag and a one-byte length gives 12.
            int _vlen0 = protection.encode(_b, true);

            _vlen0 += _b.encodeTagAndLength((short) 128, (short) 32, 0, _vlen0);
            _len += _vlen0;
        }
        // header and body are not null-checked, so encoding a message that lacks either one throws
        // NullPointerException.
        _len += body.encode(_b, true);
        _len += header.encode(_b, true);
        // With _explicit false, only the contents are written and the caller adds its own tag.
        if (_explicit) {
            _len += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _len);
        }
        return _len;
    }

    /**
     * Prints the heading at _level and each non-null component one level deeper, in the same order
     * as the encoding, then closes with an indented empty line.
     */
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        // LABELS[4] follows the variable name; indices 2, 3, 1 and 0 label header, body,
        // protection and extraCerts.
        _out.println(_varName + LABELS[4]);
        if (header != null) {
            header.print(_out, LABELS[2], _level + 1);
        }
        if (body != null) {
            body.print(_out, LABELS[3], _level + 1);
        }
        if (protection != null) {
            protection.print(_out, LABELS[1], _level + 1);
        }
        if (extraCerts != null) {
            extraCerts.print(_out, LABELS[0], _level + 1);
        }
        indent(_out, _level);
        _out.println("");
    }

    /**
     * Five print labels, filled once by the static initializer before any call to print.
     */
    private static final String LABELS[];

    // XOR-decodes the print labels with the repeating key 5, 89, 33, 21, 76
    static {
        // Each of the five blocks below runs the same steps on its own string and stores the
        // result at the next index of as.
        String s = "";
        int i = s.length();
        if (i == 1) i = 0;
        else i = 1;
        char ac[] = s.toCharArray();
        for (int j = 0; i < 1 || j < (i = ac.length);) {
            // The key character is picked by position j modulo 5, so positions 0 and 5 share one
            // key character, and 1 and 6 share another.
            do ac[j] ^= (char) (j % 5 == 0 ? 5 : j % 5 != 1 ? j % 5 != 2 ? j % 5 != 3 ? 76 : 21 : 33 : 89);
            while (++j < i);
            i = 0;
        }
        // Interning makes the label the same instance as any equal string constant.
        s = (new String(ac)).intern();
        String as[] = new String[5];
        as[0] = s;
        s = "";
        i = s.length();
        if (i == 1) i = 0;
        else i = 1;
        ac = s.toCharArray();
        for (int k = 0; i < 1 || k < (i = ac.length);) {
            do ac[k] ^= (char) (k % 5 == 0 ? 5 : k % 5 != 1 ? k % 5 != 2 ? k % 5 != 3 ? 76 : 21 : 33 : 89);
            while (++k < i);
            i = 0;
        }
        s = (new String(ac)).intern();
        as[1] = s;
        s = "";
        i = s.length();
        if (i == 1) i = 0;
        else i = 1;
        ac = s.toCharArray();
        for (int l = 0; i < 1 || l < (i = ac.length);) {
            do ac[l] ^= (char) (l % 5 == 0 ? 5 : l % 5 != 1 ? l % 5 != 2 ? l % 5 != 3 ? 76 : 21 : 33 : 89);
            while (++l < i);
            i = 0;
        }
        s = (new String(ac)).intern();
        as[2] = s;
        s = "";
        i = s.length();
        if (i == 1) i = 0;
        else i = 1;
        ac = s.toCharArray();
        for (int i1 = 0; i < 1 || i1 < (i = ac.length);) {
            do ac[i1] ^= (char) (i1 % 5 == 0 ? 5 : i1 % 5 != 1 ? i1 % 5 != 2 ? i1 % 5 != 3 ? 76 : 21 : 33 : 89);
            while (++i1 < i);
            i = 0;
        }
        s = (new String(ac)).intern();
        as[3] = s;
        s = "";
        i = s.length();
        if (i == 1) i = 0;
        else i = 1;
        ac = s.toCharArray();
        for (int j1 = 0; i < 1 || j1 < (i = ac.length);) {
            do ac[j1] ^= (char) (j1 % 5 == 0 ? 5 : j1 % 5 != 1 ? j1 % 5 != 2 ? j1 % 5 != 3 ? 76 : 21 : 33 : 89);
            while (++j1 < i);
            i = 0;
        }
        s = (new String(ac)).intern();
        as[4] = s;
        // The array is published only after all five slots are filled.
        LABELS = as;
    }
}
