/*
 * Models one BER-coded SEQUENCE made of a required GeneralName base and two optional non-negative
 * integers, minimum under context tag [0] and maximum under [1]. decode first resets the fields
 * through init. It then takes base by peeking for a GeneralName alternative tag and reads each
 * optional integer only when its tag comes next. Negative values and out-of-order tags are
 * rejected. encode writes into a buffer filled back to front: maximum, then minimum, then base,
 * then the outer SEQUENCE header, adding up lengths as it goes. print writes an indented dump of
 * whichever fields are non-null.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;

public class GeneralSubtree extends Asn1Type {

    /**
     * Required element; encode calls it unconditionally, so it must be set before encoding.
     */
    public GeneralName base;
    /**
     * Defaults to 0; a value of 0 is left out on encode and restored by init on decode.
     */
    public Asn1Integer minimum;
    /**
     * Null means absent, and encode then writes no [1] element.
     */
    public Asn1Integer maximum;

    /**
     * Filled once by the static block; entries 0 and 1 label maximum and minimum in constraint
     * errors, entries 2 to 4 label the fields in print, and entry 5 follows the variable name in
     * the print header.
     */
    private static final String[] STRINGS;

    /**
     * Runs init so minimum starts as the integer 0 and the other fields start null.
     */
    public GeneralSubtree() {
        init();
    }

    public GeneralSubtree(GeneralName base_, Asn1Integer minimum_, Asn1Integer maximum_) {
        base = base_;
        minimum = minimum_;
        maximum = maximum_;
    }

    /**
     * maximum stays null here, so an object built this way encodes with no maximum.
     */
    public GeneralSubtree(GeneralName base_) {
        base = base_;
        minimum = new Asn1Integer(0L);
    }

    public GeneralSubtree(GeneralName base_, long minimum_, long maximum_) {
        base = base_;
        minimum = new Asn1Integer(minimum_);
        maximum = new Asn1Integer(maximum_);
    }

    /**
     * decode calls this first so a reused object does not keep optional values from an earlier
     * decode.
     */
    public void init() {
        base = null;
        minimum = new Asn1Integer(0L);
        maximum = null;
    }

    public void decode(Asn1BerDecodeBuffer _bd, boolean _expl, int _implLen)
            throws Asn1Exception, IOException {
        // With an explicit tag, matchTag consumes the SEQUENCE tag and returns its content length;
        // otherwise the caller supplies that length.
        int llen = (_expl) ? matchTag(_bd, Asn1Tag.SEQUENCE) : _implLen;

        init();

        // Bounds reading to llen bytes so expired() reports when this SEQUENCE's content is used
        // up.
        Asn1BerDecodeContext lcontext = new Asn1BerDecodeContext(_bd, llen);
        IntHolder ruleLen = new IntHolder();

        // Empty content cannot hold the required base.
        if (lcontext.expired())
            throw new Asn1MissingRequiredException(_bd);

        // base is a GeneralName CHOICE; any of its alternative tags starts it
        Asn1Tag tag = _bd.peekTag();
        // Class 128 is context-specific; form 32 is constructed (tags 0, 3, 4, 5) and 0 is
        // primitive (tags 1, 2, 6, 7, 8). The tag is only peeked, so GeneralName.decode consumes
        // it itself.
        if (tag.equals((short) 128, (short) 32, 0)
                || tag.equals((short) 128, (short) 0, 1)
                || tag.equals((short) 128, (short) 0, 2)
                || tag.equals((short) 128, (short) 32, 3)
                || tag.equals((short) 128, (short) 32, 4)
                || tag.equals((short) 128, (short) 32, 5)
                || tag.equals((short) 128, (short) 0, 6)
                || tag.equals((short) 128, (short) 0, 7)
                || tag.equals((short) 128, (short) 0, 8)) {
            base = new GeneralName();
            base.decode(_bd, true, ruleLen.value);
        } else
            throw new Asn1MissingRequiredException(_bd);

        // OPTIONAL element elements[1]
        if (lcontext.matchElemTag((short) 128,
                (short) 32, 0, ruleLen, true)) {
            // matchElemTag has already consumed the [0] tag; if that tag is absent, minimum keeps
            // the 0 that init set.
            minimum = new Asn1Integer();
            minimum.decode(_bd, true, ruleLen.value);
            // A decoded value of -1, for example, throws a constraint violation instead of being
            // kept.
            if (minimum.value < 0L)
                throw new Asn1ConsVioException(STRINGS[1], minimum.value);
        }

        // OPTIONAL element elements[2]
        if (lcontext.matchElemTag((short) 128,
                (short) 32, 1, ruleLen, true)) {
            // Reached only when a [1] tag follows; otherwise maximum stays null from init.
            maximum = new Asn1Integer();
            maximum.decode(_bd, true, ruleLen.value);
            if (maximum.value < 0L)
                throw new Asn1ConsVioException(STRINGS[0], maximum.value);
        }

        // Leftover content starting with [0] or [1] means the elements came out of order. For
        // example, [1] followed by [0] reads maximum and skips minimum, then finds [0] here and
        // throws. Any other trailing tag is left unread.
        if (!lcontext.expired()) {
            Asn1Tag ltag = _bd.peekTag();

            if (ltag.equals((short) 128, (short) 32, 0)
                    || ltag.equals((short) 128,
                    (short) 32, 1))
                throw new Asn1SeqOrderException();
            else
                return;
        } else
            return;
    }

    /**
     * Returns the number of bytes written, including the SEQUENCE header when _explTag is true.
     */
    public int encode(Asn1BerEncodeBuffer _bb, boolean _explTag)
            throws Asn1Exception {
        int totalLen = 0;

        // OPTIONAL element elements[2]
        if (maximum != null) {
            // Applies the same non-negative rule as decode, so encode never emits a value decode
            // would reject.
            if (maximum.value < 0L)
                throw new Asn1ConsVioException(STRINGS[0], maximum.value);
            int len = maximum.encode(_bb, true);
            totalLen += len;
            // Tag and length are written after the content because the buffer grows backward; len
            // covers only the inner integer encoding.
            totalLen += _bb.encodeTagAndLength((short) 128,
                    (short) 32, 1, len);
        }

        // OPTIONAL element elements[1]
        if (!minimum.equals(0L)) {
            if (minimum.value < 0L)
                throw new Asn1ConsVioException(STRINGS[1], minimum.value);
            int len = minimum.encode(_bb, true);
            totalLen += len;
            totalLen += _bb.encodeTagAndLength((short) 128,
                    (short) 32, 0, len);
        }

        // Written last, so it ends up first in the output and ahead of the optional elements.
        totalLen += base.encode(_bb, true);

        // The header wraps everything accumulated so far; 12 content bytes get a two-byte header,
        // and 14 is returned.
        if (_explTag)

            totalLen += _bb.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLen);

        return totalLen;
    }

    public void print(PrintStream _ps, String _varName, int _indent) {
        indent(_ps, _indent);
        _ps.println(_varName + STRINGS[5]);
        if (base != null)
            base.print(_ps, STRINGS[2], _indent + 1);
        if (minimum != null)
            minimum.print(_ps, STRINGS[3], _indent + 1);
        if (maximum != null)
            maximum.print(_ps, STRINGS[4], _indent + 1);
        // Ends the dump with an indented empty line.
        indent(_ps, _indent);
        _ps.println("");

    }

    // Unmasks the XOR-obfuscated string table
    static {
        // Each of the six entries passes through the same loop, with its key chosen by index
        // modulo 5. The result is interned before being stored.
        String[] strings = new String[6];
        char[] chars;

        chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 114;
                    break;
                case 1:
                    mask = 111;
                    break;
                case 2:
                    mask = 111;
                    break;
                case 3:
                    mask = 95;
                    break;
                default:
                    mask = 51;
            }
            chars[index] = (char) (mask ^ chars[index]);
        }
        strings[0] = new String(chars).intern();

        chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 114;
                    break;
                case 1:
                    mask = 111;
                    break;
                case 2:
                    mask = 111;
                    break;
                case 3:
                    mask = 95;
                    break;
                default:
                    mask = 51;
            }
            chars[index] = (char) (mask ^ chars[index]);
        }
        strings[1] = new String(chars).intern();

        chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 114;
                    break;
                case 1:
                    mask = 111;
                    break;
                case 2:
                    mask = 111;
                    break;
                case 3:
                    mask = 95;
                    break;
                default:
                    mask = 51;
            }
            chars[index] = (char) (mask ^ chars[index]);
        }
        strings[2] = new String(chars).intern();

        chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 114;
                    break;
                case 1:
                    mask = 111;
                    break;
                case 2:
                    mask = 111;
                    break;
                case 3:
                    mask = 95;
                    break;
                default:
                    mask = 51;
            }
            chars[index] = (char) (mask ^ chars[index]);
        }
        strings[3] = new String(chars).intern();

        chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 114;
                    break;
                case 1:
                    mask = 111;
                    break;
                case 2:
                    mask = 111;
                    break;
                case 3:
                    mask = 95;
                    break;
                default:
                    mask = 51;
            }
            chars[index] = (char) (mask ^ chars[index]);
        }
        strings[4] = new String(chars).intern();

        chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 114;
                    break;
                case 1:
                    mask = 111;
                    break;
                case 2:
                    mask = 111;
                    break;
                case 3:
                    mask = 95;
                    break;
                default:
                    mask = 51;
            }
            chars[index] = (char) (mask ^ chars[index]);
        }
        strings[5] = new String(chars).intern();

        // Assigned only after all six entries are filled, so every index used above is populated
        // before any instance runs.
        STRINGS = strings;
    }
}
