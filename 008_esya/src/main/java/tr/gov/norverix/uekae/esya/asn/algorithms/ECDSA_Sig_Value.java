/*
 * Holds an elliptic-curve signature as the pair r and s, and converts it to and from BER as a
 * SEQUENCE of two INTEGERs through the ASN.1 runtime base class Asn1Type. decode reads r and then
 * s from a decode buffer into the public fields. encode reads those fields and writes them into an
 * encode buffer. Both fields must be set before encode, and decode resets them first, so one
 * instance can be reused for several decodes. print renders the same fields as an indented text
 * block.
 */
package tr.gov.norverix.uekae.esya.asn.algorithms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.math.BigInteger;

public class ECDSA_Sig_Value extends Asn1Type {

    private static final long serialVersionUID = 55L;
    /**
     * Asn1BigInteger is used instead of a long-based integer so that r and s can hold values of
     * any length.
     */
    public Asn1BigInteger r;
    public Asn1BigInteger s;

    public ECDSA_Sig_Value(Asn1BigInteger r,
                           Asn1BigInteger s) {
        this.r = r;
        this.s = s;
    }

    /**
     * Wraps each BigInteger in a new Asn1BigInteger, while the other constructor stores the given
     * objects as they are.
     */
    public ECDSA_Sig_Value(BigInteger r,
                           BigInteger s) {
        this.r = new Asn1BigInteger(r);
        this.s = new Asn1BigInteger(s);
    }

    public ECDSA_Sig_Value() {
        init();
    }

    public void init() {
        r = null;
        s = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer _decodeBuf, boolean explicit, int implicitLen) throws Asn1Exception, IOException {
        int _sqLen;
        Asn1BerDecodeContext _bdc;
        IntHolder _lenHolder = new IntHolder();

        // With an explicit tag, the SEQUENCE header is read here and its content length is used.
        // Otherwise the caller has already consumed the header and passes that length in.
        if (explicit) {
            try {
                _sqLen = matchTag(_decodeBuf, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception _ex) {
                throw _ex;
            }
        } else {
            _sqLen = implicitLen;
        }

        // Clearing first means a decode that throws part way leaves r or s null instead of holding
        // values from an earlier message.
        init();
        _bdc = new Asn1BerDecodeContext(_decodeBuf, _sqLen);

        try {
            // Class 0, form 0, number 2 is the universal primitive INTEGER tag. matchElemTag
            // stores the element's length in _lenHolder for the decode call below.
            if (_bdc.matchElemTag((short) 0, (short) 0, 2, _lenHolder, false)) {
                try {
                    r = new Asn1BigInteger();
                    r.decode(_decodeBuf, true, _lenHolder.value);
                } catch (Asn1Exception _ex) {
                    throw _ex;
                }
            } else {
                try {
                    // r and s are both required, so a missing INTEGER ends decoding with an
                    // exception rather than leaving a field null.
                    throw new Asn1MissingRequiredException(_decodeBuf, "");
                } catch (Asn1Exception _ex) {
                    throw _ex;
                }
            }
        } catch (Asn1Exception _ex) {
            throw _ex;
        }

        try {
            if (_bdc.matchElemTag((short) 0, (short) 0, 2, _lenHolder, false)) {
                try {
                    s = new Asn1BigInteger();
                    s.decode(_decodeBuf, true, _lenHolder.value);
                } catch (Asn1Exception _ex) {
                    throw _ex;
                }
            } else {
                try {
                    throw new Asn1MissingRequiredException(_decodeBuf, "");
                } catch (Asn1Exception _ex) {
                    throw _ex;
                }
            }
        } catch (Asn1Exception _ex) {
            throw _ex;
        }

        // If bytes remain in the sequence after s and the next tag is a third INTEGER, the input
        // has more components than this type allows, and it is rejected. A following element with
        // any other tag is not checked here.
        if (!_bdc.expired()) {
            Asn1Tag _tag = _decodeBuf.peekTag();
            try {
                if (_tag.equals((short) 0, (short) 0, 2)) {
                    throw new Asn1SeqOrderException();
                }
            } catch (Asn1Exception _ex) {
                throw _ex;
            }
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer encodeBuf, boolean explicit) throws Asn1Exception {
        int _seqByteCount = 0;

        // s is encoded before r because the encode buffer fills from the end toward the start.
        // That is also why the SEQUENCE header can be added last, once the content length is
        // known.
        if (s != null) {
            _seqByteCount += s.encode(encodeBuf, true);
        } else {
            try {
                throw new Asn1MissingRequiredException("");
            } catch (Asn1Exception _ex) {
                throw _ex;
            }
        }

        if (r != null) {
            _seqByteCount += r.encode(encodeBuf, true);
        } else {
            try {
                throw new Asn1MissingRequiredException("");
            } catch (Asn1Exception _ex) {
                throw _ex;
            }
        }

        // The return value counts every byte written. For example, if s and r take 23 bytes each,
        // the content is 46 bytes and the header adds 2 (one tag byte and one length byte, since
        // 46 is under 128), giving 48.
        if (explicit) {
            _seqByteCount += encodeBuf.encodeTagAndLength(Asn1Tag.SEQUENCE, _seqByteCount);
        }
        return _seqByteCount;
    }

    private static final String label;
    // XOR-decodes the label printed by print()
    static {
        char[] chars = "".toCharArray();
        int index = 0x0, length = chars.length, mode;
        if (length == 1) {
            mode = 0x0;
        } else {
            mode = 0x1;
        }
        while (true) {
            if (mode == 0) {
                char[] buffer = chars;
                int pos = index;
                while (true) {
                    char c = buffer[pos];
                    char key;
                    switch (index % 5) {
                        case 0:
                            key = '\u001c';
                            break;
                        case 1:
                            key = '\u0053';
                            break;
                        case 2:
                            key = '\u0076';
                            break;
                        case 3:
                            key = '\u0017';
                            break;
                        default:
                            key = '\n';
                    }
                    buffer[pos] = ((char) (c ^ key));
                    ++index;
                    if ((length = length) != 0) break;
                    buffer = chars;
                    pos = length;
                }
                mode = 0x1;
                continue;
            }
            if ((length = length) > index) {
                mode = 0x0;
                continue;
            }
            label = new String(chars).intern();
            break;
        }
        setKey(b.a);
    }

    @Override
    public void print(PrintStream _out,
                      String _varName,
                      int _indent) {
        indent(_out, _indent);
        // Null fields are skipped, so an instance that has not been decoded yet prints only the
        // label line and the closing brace.
        _out.println(_varName + label);
        if (r != null) {
            r.print(_out, "", _indent + 1);
        }

        if (s != null) {
            s.print(_out, "", _indent + 1);
        }

        indent(_out, _indent);
        _out.println("}");
    }
}
