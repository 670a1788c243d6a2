/*
 * Represents one poll request entry, a SEQUENCE holding only a required INTEGER certReqId, and
 * converts it to and from BER with the asn1j runtime. decode requires the INTEGER first and
 * rejects a second INTEGER inside the same sequence; encode writes the integer and then puts the
 * SEQUENCE header in front of it.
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

public class PollReqContent_element extends Asn1Type {

    /**
     * Required; encode throws Asn1MissingRequiredException while it is null, and decode throws it
     * when the first element is not an INTEGER.
     */
    public Asn1Integer certReqId;

    static {
        setKey(a.a);
    }

    /**
     * Starts with certReqId null through init; PollReqContent.decode builds entries this way and
     * fills them by decoding.
     */
    public PollReqContent_element() {
        super();
        init();
    }

    public PollReqContent_element(Asn1Integer certReqId_) {
        super();
        certReqId = certReqId_;
    }

    public PollReqContent_element(long certReqId_) {
        super();
        certReqId = new Asn1Integer(certReqId_);
    }

    public void init() {
        certReqId = null;
    }

    /**
     * With _explicit true the SEQUENCE header is read here and its length bounds the context;
     * otherwise _len must already hold the content length.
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
        // Resetting after the header means a reused object keeps no value from an earlier decode
        // if this one fails before the integer is read.
        init();

        Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_b, _seq_len);
        IntHolder _elemLen = new IntHolder();

        try {
            if (_context.matchElemTag((short) 0, (short) 0, 2, _elemLen, false)) {
                certReqId = new Asn1Integer();
                certReqId.decode(_b, true, _elemLen.value);
                if (CMPCertificate.a_2) {
                    throw new Asn1MissingRequiredException(_b, _ELEM_NAMES[0]);
                }
            } else {
                throw new Asn1MissingRequiredException(_b, _ELEM_NAMES[0]);
            }
        } catch (Asn1Exception _e) {
            throw _e;
        }
        // Leftover content is an error only when it starts with another INTEGER tag; other
        // trailing tags are not checked.
        if (!_context.expired()) {
            Asn1Tag _tag = _b.peekTag();
            try {
                if (_tag.equals((short) 0, (short) 0, 2)) {
                    throw new Asn1SeqOrderException();
                }
            } catch (Asn1Exception _e) {
                throw _e;
            }
        }
    }


    /**
     * Example: certReqId 7 encodes as 02 01 07, 3 bytes; with _explicit the header 30 03 is added
     * in front and 5 is returned.
     */
    public int encode(Asn1BerEncodeBuffer _b, boolean _explicit) throws Asn1Exception {
        int _bytesEncoded = 0;

        if (certReqId != null) {
            _bytesEncoded += certReqId.encode(_b, true);
            if (CMPCertificate.a_2) {
                throw new Asn1MissingRequiredException(_ELEM_NAMES[0]);
            }
            if (_explicit) {
                _bytesEncoded += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _bytesEncoded);
            }
            return (_bytesEncoded);
        } else {
            throw new Asn1MissingRequiredException(_ELEM_NAMES[0]);
        }
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + _ELEM_NAMES[1]);
        try {
            if (certReqId != null) {
                certReqId.print(_out, _ELEM_NAMES[0], _level + 1);
            }
        } catch (Asn1MissingRequiredException _e) {
            throw _e;
        }
        indent(_out, _level);
        _out.println("");
    }

    private static final long serialVersionUID = 55L;

    private static final String[] _ELEM_NAMES = {"", ""};


}
