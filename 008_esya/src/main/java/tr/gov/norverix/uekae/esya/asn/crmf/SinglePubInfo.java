/*
 * Represents a CRMF SinglePubInfo as a BER SEQUENCE holding a required INTEGER publication method,
 * followed by an optional GeneralName location. decode reads these components in that order from
 * the shared decode buffer. encode writes them into an encode buffer and returns the number of
 * bytes it wrote. print dumps both fields as an indented tree, using the strings held in LABELS.
 * Callers must set pubMethod before encoding, but pubLocation may stay null.
 */
package tr.gov.norverix.uekae.esya.asn.crmf;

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

import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;

public class SinglePubInfo extends Asn1Type {
    /**
     * Print labels, filled once by the static block; print puts index 1 after the variable name,
     * index 2 before pubMethod and index 0 before pubLocation.
     */
    private static final String[] LABELS;

    /**
     * Required component; decode either sets it or throws, and encode dereferences it without a
     * null check.
     */
    public SinglePubInfo_pubMethod pubMethod;

    /**
     * Optional component; null means absent, so encode skips it and print omits it.
     */
    public GeneralName pubLocation;


    // Each label is XOR-decoded in place with a repeating five-value key.
    static {
        String[] strings = new String[3];
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int limit = length;
        char[] source = chars;
        int flag;
        if (length == 1) flag = 0;
        else flag = 1;
        // The outer loop alternates: with flag 0 the inner loop rewrites the character at index
        // and advances index, then with flag 1 it stops once index reaches limit.
        while (true) {
            if (flag == 0) {
                char[] target = source;
                int position = index;
                while (true) {
                    int ch = target[position];
                    int mod = index % 5;
                    int key = mod == 0 ? 74 : mod == 1 ? 71 : mod == 2 ? 120 : mod == 3 ? 115 : 48;
                    target[position] = (char) (ch ^ key);
                    index++;
                    if (limit != 0) break;
                    target = source;
                    position = limit;
                }
                flag = 1;
                continue;
            }
            if (limit <= index) break;
            flag = 0;
        }
        // intern() returns the pooled instance, so equal labels share one String.
        String string = new String(source).intern();
        strings[0] = string;

        // Same loop for the second label, with every counter reset so no state carries over from
        // the first.
        chars = "".toCharArray();
        length = chars.length;
        index = 0;
        limit = length;
        source = chars;
        if (length == 1) flag = 0;
        else flag = 1;
        while (true) {
            if (flag == 0) {
                char[] target = source;
                int position = index;
                while (true) {
                    int ch = target[position];
                    int mod = index % 5;
                    int key = mod == 0 ? 74 : mod == 1 ? 71 : mod == 2 ? 120 : mod == 3 ? 115 : 48;
                    target[position] = (char) (ch ^ key);
                    index++;
                    if (limit != 0) break;
                    target = source;
                    position = limit;
                }
                flag = 1;
                continue;
            }
            if (limit <= index) break;
            flag = 0;
        }
        string = new String(source).intern();
        strings[1] = string;

        chars = "".toCharArray();
        length = chars.length;
        index = 0;
        limit = length;
        source = chars;
        if (length == 1) flag = 0;
        else flag = 1;
        while (true) {
            if (flag == 0) {
                char[] target = source;
                int position = index;
                while (true) {
                    int ch = target[position];
                    int mod = index % 5;
                    int key = mod == 0 ? 74 : mod == 1 ? 71 : mod == 2 ? 120 : mod == 3 ? 115 : 48;
                    target[position] = (char) (ch ^ key);
                    index++;
                    if (limit != 0) break;
                    target = source;
                    position = limit;
                }
                flag = 1;
                continue;
            }
            if (limit <= index) break;
            flag = 0;
        }
        string = new String(source).intern();
        strings[2] = string;

        LABELS = strings;
    }


    /**
     * Leaves both fields null, so a caller must assign pubMethod before calling encode.
     */
    public SinglePubInfo() {
        init();
    }


    public SinglePubInfo(SinglePubInfo_pubMethod pubMethod_,
                         GeneralName pubLocation_) {
        pubMethod = pubMethod_;
        pubLocation = pubLocation_;
    }


    /**
     * pubLocation keeps its default null, so it is encoded as absent.
     */
    public SinglePubInfo(SinglePubInfo_pubMethod pubMethod_) {
        pubMethod = pubMethod_;
    }


    /**
     * Wraps the raw number in a pubMethod integer, e.g. 3 for the ldap constant; the value is not
     * checked against the named constants.
     */
    public SinglePubInfo(long pubMethod_, GeneralName pubLocation_) {
        pubMethod = new SinglePubInfo_pubMethod(pubMethod_);
        pubLocation = pubLocation_;
    }


    public SinglePubInfo(long pubMethod_) {
        pubMethod = new SinglePubInfo_pubMethod(pubMethod_);
    }


    /**
     * Resets both fields to absent; decode calls this so that a reused object keeps no field from
     * an earlier decode.
     */
    public void init() {
        pubMethod = null;
        pubLocation = null;
    }


    @Override
    public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int _len)
            throws Asn1Exception, IOException {
        // With _explicit, the outer SEQUENCE tag and length are consumed here and that length is
        // used; otherwise the caller has already read them and passes the content length in _len.
        int _vlen = _explicit ? matchTag(_b, Asn1Tag.SEQUENCE) : _len;
        init();
        // The context limits reading to _vlen bytes, so expired() reports when the SEQUENCE
        // content is used up.
        Asn1BerDecodeContext _bc
                = new Asn1BerDecodeContext(_b, _vlen);
        IntHolder _lenHolder = new IntHolder();

        // Universal class, primitive, tag 2 is INTEGER; it must come first, and if it is absent
        // the method throws Asn1MissingRequiredException.
        if (_bc.matchElemTag((short) 0, (short) 0, 2, _lenHolder, false)) {
            pubMethod = new SinglePubInfo_pubMethod();
            pubMethod.decode(_b, true, _lenHolder.value);
        } else {
            throw new Asn1MissingRequiredException(_b);
        }

        // If nothing remains after the method, pubLocation stays null.
        if (!_bc.expired()) {
            Asn1Tag _t = _b.peekTag();

            // Only the nine context-specific tags [0] to [8] start a pubLocation: the constructed
            // bit 32 is set for 0, 3, 4 and 5 and clear for the rest. Any other tag leaves
            // pubLocation null.
            if (_t.equals((short) 128, (short) 32, 0) ||
                    _t.equals((short) 128, (short) 0, 1) ||
                    _t.equals((short) 128, (short) 0, 2) ||
                    _t.equals((short) 128, (short) 32, 3) ||
                    _t.equals((short) 128, (short) 32, 4) ||
                    _t.equals((short) 128, (short) 32, 5) ||
                    _t.equals((short) 128, (short) 0, 6) ||
                    _t.equals((short) 128, (short) 0, 7) ||
                    _t.equals((short) 128, (short) 0, 8)) {
                pubLocation = new GeneralName();
                pubLocation.decode(_b, true, _lenHolder.value);
            }
        }

        // An INTEGER found after the components means an element is out of order or repeated, so
        // the method throws Asn1SeqOrderException.
        if (!_bc.expired()) {
            Asn1Tag _t = _b.peekTag();
            if (_t.equals((short) 0, (short) 0, 2)) {
                throw new Asn1SeqOrderException();
            }
        }
    }


    @Override
    public int encode(Asn1BerEncodeBuffer _b, boolean _explicit)
            throws Asn1Exception {
        // Components are written last to first (pubLocation, then pubMethod, then the header),
        // matching a buffer that fills from its end.
        int _vlen = 0;

        if (pubLocation != null) {
            _vlen += pubLocation.encode(_b, true);
        }

        // A null pubMethod here throws NullPointerException.
        _vlen += pubMethod.encode(_b, true);
        // Example: pubMethod 1 with no pubLocation gives 3 bytes (tag 02, length 01, value 01);
        // with _explicit, the 2-byte SEQUENCE header makes the return value 5.
        if (_explicit) {
            _vlen += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _vlen);

            return _vlen;
        } else {
            return _vlen;
        }
    }


    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        // Prints a header line at _level, then each non-null field one level deeper, then an
        // indented closing line at _level.
        indent(_out, _level);
        _out.println(_varName + LABELS[1]);
        if (pubMethod != null) {

            pubMethod.print(_out, LABELS[2], _level + 1);
        }

        if (pubLocation != null) {

            pubLocation.print(_out, LABELS[0], _level + 1);
        }

        indent(_out, _level);
        _out.println("");

        return;
    }
}
