/*
 * Represents one entry of a CMP poll reply and converts it to and from BER with the asn1j runtime.
 * The entry holds a certificate request id, a checkAfter integer and an optional PKIFreeText
 * reason. decode reads the two integers in order, then the optional reason, inside a context
 * bounded by the sequence length, and rejects a further INTEGER or SEQUENCE tag as out of order.
 * encode writes the same fields backwards into the encode buffer and then prepends the SEQUENCE
 * header when asked, and print walks them top-down. certReqId and checkAfter must be set before
 * encode; reason may stay null.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class PollRepContent_element extends Asn1Type {

    /**
     * Required: decode throws Asn1MissingRequiredException if the first element is not a universal
     * primitive INTEGER, and encode throws it if this is null.
     */
    public Asn1Integer certReqId;
    /**
     * Required second INTEGER, checked the same way as certReqId in both decode and encode.
     */
    public Asn1Integer checkAfter;
    /**
     * Optional; null means the reason is left out of the encoding.
     */
    public PKIFreeText reason;

    static {
        setKey(a.a);
    }

    /**
     * Leaves all fields null through init, so a decode or field assignment must follow before
     * encode.
     */
    public PollRepContent_element() {
        super();
        init();
    }

    public PollRepContent_element(Asn1Integer certReqId_, Asn1Integer checkAfter_, PKIFreeText
            reason_) {
        super();
        certReqId = certReqId_;
        checkAfter = checkAfter_;
        reason = reason_;
    }

    public PollRepContent_element(Asn1Integer certReqId_, Asn1Integer checkAfter_) {
        super();
        certReqId = certReqId_;
        checkAfter = checkAfter_;
        reason = null;
    }

    /**
     * Wraps the two long values in new Asn1Integer objects; reason is kept as passed and may be
     * null.
     */
    public PollRepContent_element(long certReqId_, long checkAfter_, PKIFreeText
            reason_) {
        super();
        certReqId = new Asn1Integer(certReqId_);
        checkAfter = new Asn1Integer(checkAfter_);
        reason = reason_;
    }

    public PollRepContent_element(long certReqId_, long checkAfter_) {
        super();
        certReqId = new Asn1Integer(certReqId_);
        checkAfter = new Asn1Integer(checkAfter_);
        reason = null;
    }

    /**
     * Clears every field; decode calls this after reading the header so a reason from an earlier
     * decode does not survive into a reply that omits it.
     */
    public void init() {
        certReqId = null;
        checkAfter = null;
        reason = null;
    }

    /**
     * When _explicit is true the SEQUENCE tag and length are read from the buffer; otherwise _len
     * must be the content length the caller already read.
     */
    public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int _len)
            throws Asn1Exception, IOException {

        int _seq_len;

        try {
            if (_explicit) {
                _seq_len = matchTag(_b, Asn1Tag.SEQUENCE);
            } else {
                _seq_len = _len;
            }
        } catch (Asn1Exception _e) {
            throw _e;
        }
        init();

        // The context limits matching to the _seq_len content bytes, so matchElemTag reports no
        // match once they are used up.
        Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_b, _seq_len);
        IntHolder _elemLen = new IntHolder();

        try {
            // Class 0, form 0, id 2 is a universal primitive INTEGER tag; matchElemTag stores the
            // content length in _elemLen, and the integer is decoded with that length.
            if (_context.matchElemTag((short) 0, (short) 0, 2, _elemLen, false)) {
                certReqId = new Asn1Integer();
                certReqId.decode(_b, true, _elemLen.value);
                if (CMPCertificate.a_2) {
                    throw new Asn1MissingRequiredException(_b, _ELEM_NAMES[3]);
                }
            } else {
                throw new Asn1MissingRequiredException(_b, _ELEM_NAMES[3]);
            }
        } catch (Asn1Exception _e) {
            throw _e;
        }

        try {
            if (_context.matchElemTag((short) 0, (short) 0, 2, _elemLen, false)) {
                checkAfter = new Asn1Integer();
                checkAfter.decode(_b, true, _elemLen.value);
                if (CMPCertificate.a_2) {
                    throw new Asn1MissingRequiredException(_b, _ELEM_NAMES[2]);
                }
            } else {
                throw new Asn1MissingRequiredException(_b, _ELEM_NAMES[2]);
            }
        } catch (Asn1Exception _e) {
            throw _e;
        }

        try {
            // Form 32 marks a constructed tag and id 16 is SEQUENCE; if the next tag differs,
            // reason stays null instead of failing.
            if (_context.matchElemTag((short) 0, (short) 32, 16, _elemLen, false)) {
                reason = new PKIFreeText();
                reason.decode(_b, true, _elemLen.value);
            }
        } catch (Asn1Exception _e) {
            throw _e;
        }

        // Bytes left in the sequence are rejected only when they start with a tag one of the
        // fields could have taken, meaning a field appeared out of place; other trailing tags pass
        // without error.
        if (!_context.expired()) {
            Asn1Tag _tag = _b.peekTag();
            try {
                if (_tag.equals((short) 0, (short) 0, 2) ||
                        _tag.equals((short) 0, (short) 32, 16)) {
                    throw new Asn1SeqOrderException();
                }
            } catch (Asn1Exception _e) {
                throw _e;
            }
        }
    }


    /**
     * The encode buffer fills from its end, so fields go in last to first and the header after its
     * content. Example: certReqId 5 and checkAfter 60 are written as 02 01 3C then 02 01 05,
     * reading 02 01 05 02 01 3C in the output, 6 bytes; explicit adds 30 06 and returns 8.
     */
    public int encode(Asn1BerEncodeBuffer _b, boolean _explicit) throws Asn1Exception {
        int _bytesEncoded = 0;

        if (reason != null) {
            _bytesEncoded += reason.encode(_b, true);
        }
        if (checkAfter != null) {
            _bytesEncoded += checkAfter.encode(_b, true);
            if (CMPCertificate.a_2) {
                throw new Asn1MissingRequiredException(_ELEM_NAMES[2]);
            }
        } else {
            throw new Asn1MissingRequiredException(_ELEM_NAMES[2]);
        }
        if (certReqId != null) {
            _bytesEncoded += certReqId.encode(_b, true);
            if (CMPCertificate.a_2) {
                throw new Asn1MissingRequiredException(_ELEM_NAMES[3]);
            }
            // The SEQUENCE length is the sum of the field bytes counted so far, which is why the
            // header can only be added after all fields.
            if (_explicit) {
                _bytesEncoded += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _bytesEncoded);
            }
            return (_bytesEncoded);
        } else {
            throw new Asn1MissingRequiredException(_ELEM_NAMES[3]);
        }
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + _ELEM_NAMES[0]);
        try {
            if (certReqId != null) {
                certReqId.print(_out, _ELEM_NAMES[3], _level + 1);
            }
        } catch (Asn1MissingRequiredException _e) {
            throw _e;
        }
        try {
            if (checkAfter != null) {
                checkAfter.print(_out, _ELEM_NAMES[2], _level + 1);
            }
        } catch (Asn1MissingRequiredException _e) {
            throw _e;
        }
        try {
            if (reason != null) {
                reason.print(_out, _ELEM_NAMES[1], _level + 1);
            }
        } catch (Asn1MissingRequiredException _e) {
            throw _e;
        }
        indent(_out, _level);
        _out.println("");
    }

    private static final long serialVersionUID = 55L;

    private static final String[] _ELEM_NAMES = {"", "", "", ""};


}
