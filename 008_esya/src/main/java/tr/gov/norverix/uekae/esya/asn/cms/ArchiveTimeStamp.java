/*
 * Converts a four-field ASN.1 SEQUENCE to and from BER: optional fields tagged [0] digest
 * algorithm, [1] attributes and [2] reduced hash tree, then a required ContentInfo timestamp.
 * decode calls init, reads the fields in that fixed order, checks each optional field's consumed
 * length against its tag length, and rejects a known tag left after the timestamp. encode writes
 * the fields in reverse because the buffer grows backwards, then adds a SEQUENCE header when
 * explicit. print walks the fields in decode order.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class ArchiveTimeStamp extends Asn1Type {

    public AlgorithmIdentifier digestAlgorithm;
    public Attributes attributes;
    public _SeqOfPartialHashtree reducedHashtree;
    public ContentInfo timeStamp;

    /**
     * Supplies the labels for missing-field errors and for print; every entry is an empty string,
     * so printed lines carry only the caller's variable name.
     */
    private static final String[] fieldNames = (new String[]{
        "", "", "", "", ""
    });

    static {
        // registers the ASN.1 runtime licence key
        setKey(c.a);
    }

    public ArchiveTimeStamp() {
        super();
        init();
    }

    public ArchiveTimeStamp(AlgorithmIdentifier digestAlgorithm, Attributes attributes, _SeqOfPartialHashtree reducedHashtree, ContentInfo timeStamp) {
        super();
        this.digestAlgorithm = digestAlgorithm;
        this.attributes = attributes;
        this.reducedHashtree = reducedHashtree;
        this.timeStamp = timeStamp;
    }

    /**
     * Leaves the three optional fields null, so encode emits only the timestamp inside the
     * SEQUENCE.
     */
    public ArchiveTimeStamp(ContentInfo timeStamp) {
        super();
        this.timeStamp = timeStamp;
    }

    public void init() {
        digestAlgorithm = null;
        attributes = null;
        reducedHashtree = null;
        timeStamp = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer _buf, boolean _explicit, int _implLen) throws Asn1Exception, IOException {
        int _elmtLen;
        try {
            _elmtLen = _explicit ? matchTag(_buf, Asn1Tag.SEQUENCE) : _implLen;
        } catch (Asn1Exception _e) {
            throw _e;
        }
        // Clearing first means an optional field absent from the input stays null instead of
        // keeping a value from an earlier decode on the same object.
        init();

        Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_buf, _elmtLen);

        IntHolder lenHolder = new IntHolder();
        if (_context.matchElemTag((short) 0x80, (short) 0x20, 0, lenHolder, true)) {
            // Byte counts before and after the nested decode give the bytes it used. For example,
            // a [0] tag with length 15 must be followed by exactly 15 consumed bytes, or an
            // invalid-length exception is thrown.
            int _sublen_ = _buf.getByteCount();
            digestAlgorithm = new AlgorithmIdentifier();
            digestAlgorithm.decode(_buf, true, lenHolder.value);
            _sublen_ = _buf.getByteCount() - _sublen_;
            try {
                if (_sublen_ == lenHolder.value || lenHolder.value == -9999) {
                } else {
                    throw new Asn1InvalidLengthException();
                }
            } catch (Asn1Exception _e) {
                throw _e;
            }
        }

        // Tags are tried only in ascending order. Input ordered [1], [0], timestamp matches [1],
        // then fails on [2] and on the SEQUENCE test because [0] is next, and ends with a
        // missing-required exception.
        if (_context.matchElemTag((short) 0x80, (short) 0x20, 1, lenHolder, true)) {
            int _sublen_ = _buf.getByteCount();
            attributes = new Attributes();
            attributes.decode(_buf, true, lenHolder.value);
            _sublen_ = _buf.getByteCount() - _sublen_;
            try {
                if (_sublen_ == lenHolder.value || lenHolder.value == -9999) {
                } else {
                    throw new Asn1InvalidLengthException();
                }
            } catch (Asn1Exception _e) {
                throw _e;
            }
        }

        if (_context.matchElemTag((short) 0x80, (short) 0x20, 2, lenHolder, true)) {
            int _sublen_ = _buf.getByteCount();
            reducedHashtree = new _SeqOfPartialHashtree();
            reducedHashtree.decode(_buf, true, lenHolder.value);
            _sublen_ = _buf.getByteCount() - _sublen_;
            try {
                if (_sublen_ == lenHolder.value || lenHolder.value == -9999) {
                } else {
                    throw new Asn1InvalidLengthException();
                }
            } catch (Asn1Exception _e) {
                throw _e;
            }
        }

        try {
            // The timestamp must be a universal constructed SEQUENCE; unlike the optional fields,
            // its consumed length is not compared here.
            if (!_context.matchElemTag((short) 0x00, (short) 0x20, 16, lenHolder, false)) {
                throw new Asn1MissingRequiredException(_buf, fieldNames[0]);
            }
            timeStamp = new ContentInfo();
            timeStamp.decode(_buf, true, lenHolder.value);

            // Leftover bytes whose tag matches any of the four fields mean a field is repeated or
            // out of order, so a sequence-order exception is raised; any other trailing tag is
            // left unread.
            if (!_context.expired()) {
                Asn1Tag tag = _buf.peekTag();
                try {
                    if (tag.equals((short) 0x80, (short) 0x20, 0)) {
                        throw new Asn1SeqOrderException();
                    }
                    if (tag.equals((short) 0x80, (short) 0x20, 1)) {
                        throw new Asn1SeqOrderException();
                    }
                    if (tag.equals((short) 0x80, (short) 0x20, 2)) {
                        throw new Asn1SeqOrderException();
                    }
                    if (tag.equals((short) 0x00, (short) 0x20, 16)) {
                        throw new Asn1SeqOrderException();
                    }
                } catch (Asn1Exception _e) {
                    throw _e;
                }
            }
        } catch (Asn1Exception _e) {
            throw _e;
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer _buf, boolean _explicit) throws Asn1Exception {
        int _bytesEncoded = 0;

        try {
            // Checked before anything is written, so a missing timestamp leaves the buffer
            // untouched by this call.
            if (timeStamp == null) {
                throw new Asn1MissingRequiredException(fieldNames[0]);
            }
            // The timestamp goes in first because the buffer is filled from the end. It therefore
            // appears last in the output, after [2], [1] and [0].
            _bytesEncoded += timeStamp.encode(_buf, true);

            if (reducedHashtree != null) {
                int _sublen_ = reducedHashtree.encode(_buf, true);
                // The nested encode already wrote its own SEQUENCE header, so this [2] tag wraps
                // it explicitly and its length includes that inner header.
                _sublen_ += _buf.encodeTagAndLength((short) 0x80, (short) 0x20, 2, _sublen_);
                _bytesEncoded += _sublen_;
            }

            if (attributes != null) {
                int _sublen_ = attributes.encode(_buf, true);
                _sublen_ += _buf.encodeTagAndLength((short) 0x80, (short) 0x20, 1, _sublen_);
                _bytesEncoded += _sublen_;
            }

            if (digestAlgorithm != null) {
                int _sublen_ = digestAlgorithm.encode(_buf, true);
                _sublen_ += _buf.encodeTagAndLength((short) 0x80, (short) 0x20, 0, _sublen_);
                _bytesEncoded += _sublen_;
            }
        } catch (Asn1Exception _e) {
            throw _e;
        }

        if (_explicit) {
            // By now _bytesEncoded counts every field with its tags, which is exactly the SEQUENCE
            // content length.
            _bytesEncoded += _buf.encodeTagAndLength(Asn1Tag.SEQUENCE, _bytesEncoded);
        }

        return _bytesEncoded;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        try {
            indent(_out, _level);
            // Prints a header line, then each present child one level deeper in decode order, then
            // a closing indented blank line.
            _out.println(_varName + fieldNames[3]);
            if (digestAlgorithm != null) {
                digestAlgorithm.print(_out, fieldNames[4], _level + 1);
            }
        } catch (Asn1InvalidLengthException _e) {
            throw _e;
        }
        try {
            if (attributes != null) {
                attributes.print(_out, fieldNames[2], _level + 1);
            }
        } catch (Asn1InvalidLengthException _e) {
            throw _e;
        }
        try {
            if (reducedHashtree != null) {
                reducedHashtree.print(_out, fieldNames[1], _level + 1);
            }
        } catch (Asn1InvalidLengthException _e) {
            throw _e;
        }
        try {
            if (timeStamp != null) {
                timeStamp.print(_out, fieldNames[0], _level + 1);
            }
        } catch (Asn1InvalidLengthException _e) {
            throw _e;
        }
        indent(_out, _level);
        _out.println("");
    }

    private static final long serialVersionUID = (long) 0x00000037;
}
