/*
 * Encodes and decodes, in ASN.1 BER, a sequence that identifies a CRL by its issuer Name, a
 * UTCTime issue time and an optional integer CRL number. decode reads the three elements in that
 * order, and encode writes them last to first so the summed length can go into the SEQUENCE header
 * written at the end. Both methods reject a null or absent issuer or time, but treat a missing
 * number as allowed. Text labels for errors and printing come from the static STRINGS table built
 * when the class loads.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1UTCTime;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.Name;

public class CrlIdentifier extends Asn1Type {

    private static final long serialVersionUID = 55L;
	/**
	 * Required: decode throws if it is absent, and encode throws if it is null.
	 */
	public Name crlissuer;
    public Asn1UTCTime crlIssuedTime;
    /**
     * Optional: decode leaves it null when the INTEGER is absent, and encode skips it when null.
     */
    public Asn1BigInteger crlNumber;

    /**
     * Leaves every field null, so both required fields must be set before encode.
     */
    public CrlIdentifier() {
        init();
    }

    public CrlIdentifier(Name crlissuer_, Asn1UTCTime crlIssuedTime_, Asn1BigInteger crlNumber_) {
        crlissuer = crlissuer_;
        crlIssuedTime = crlIssuedTime_;
        crlNumber = crlNumber_;
    }

    /**
     * Leaves crlNumber null, so encode omits the CRL number.
     */
    public CrlIdentifier(Name crlissuer_, Asn1UTCTime crlIssuedTime_) {
        crlissuer = crlissuer_;
        crlIssuedTime = crlIssuedTime_;
    }

    /**
     * The string is parsed into an Asn1UTCTime here, so a malformed time fails at construction,
     * not at encode.
     */
    public CrlIdentifier(Name crlissuer_, String crlIssuedTime_, Asn1BigInteger crlNumber_) {
        crlissuer = crlissuer_;
        crlIssuedTime = new Asn1UTCTime(crlIssuedTime_);
        crlNumber = crlNumber_;
    }

    public CrlIdentifier(Name crlissuer_, String crlIssuedTime_) {
        crlissuer = crlissuer_;
        crlIssuedTime = new Asn1UTCTime(crlIssuedTime_);
    }

    /**
     * decode calls this first so a reused object cannot keep a crlNumber from an earlier input
     * that the new input lacks.
     */
    public void init() {

        crlissuer = null;
        crlIssuedTime = null;
        crlNumber = null;
    }

    /**
     * With explicit set, the SEQUENCE tag is read here; otherwise implicitLen is taken as the
     * content length already read by the caller.
     */
    public void decode(Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLen)
            throws Asn1Exception, IOException {

        int tlen;

        if (explicit) {
            tlen = matchTag(_buf, Asn1Tag.SEQUENCE);
        } else {
            tlen = implicitLen;
        }

        init();

        // Bounds element matching to tlen content bytes, so expired() later reports whether unread
        // content remains.
        Asn1BerDecodeContext _bc = new Asn1BerDecodeContext(_buf, tlen);

        IntHolder _lenHolder = new IntHolder();

        try {
            boolean bCrlissuerCheck = false;
            // Universal class, constructed form, tag 0x10 (SEQUENCE), which is how a Name is
            // encoded.
            if (_bc.matchElemTag((short) 0, (short) 0x20, 0x10, _lenHolder, false)) {
                crlissuer = new Name();
                crlissuer.decode(_buf, true, _lenHolder.value);
                bCrlissuerCheck = true;
            }
            if (!bCrlissuerCheck)
                throw new Asn1MissingRequiredException(_buf,
                        STRINGS[1]);
        } catch (Asn1Exception _e) {
            throw _e;
        }

        try {
            boolean bCrlIssuedTimeCheck = false;
            // Universal primitive tag 0x17 is UTCTime.
            if (_bc.matchElemTag((short) 0, (short) 0, 0x17, _lenHolder, false)) {
                crlIssuedTime = new Asn1UTCTime(true);
                crlIssuedTime.decode(_buf, true, _lenHolder.value);
                bCrlIssuedTimeCheck = true;
            }
            if (!bCrlIssuedTimeCheck)
                throw new Asn1MissingRequiredException(_buf,
                        STRINGS[0]);
        } catch (Asn1Exception _e) {
            throw _e;
        }

        try {
            // Universal tag 0x2 is INTEGER; when it does not match, decoding simply moves on.
            if (_bc.matchElemTag((short) 0, (short) 0, 0x2, _lenHolder, false)) {
                crlNumber = new Asn1BigInteger();
                crlNumber.decode(_buf, true, _lenHolder.value);
            }
        } catch (Asn1Exception _e) {
            throw _e;
        }

        // Bytes left after the number count as an order error if they start with a UTCTime or
        // INTEGER tag; other tags are not checked here.
        if (!_bc.expired()) {
            Asn1Tag _tagChoice = _buf.peekTag();

            try {
                if (_tagChoice.equals((short) 0, (short) 0, 0x17))
                    throw new Asn1SeqOrderException();
                if (_tagChoice.equals((short) 0, (short) 0, 0x2))
                    throw new Asn1SeqOrderException();
            } catch (Asn1Exception _e) {
                throw _e;
            }
        }
    }

    /**
     * Returns the bytes written: components from last to first, then the optional SEQUENCE header.
     */
    public int encode(Asn1BerEncodeBuffer _octetBuf, boolean explicit) throws Asn1Exception {
        int _totalSize = 0;
        int _componentSize;

        if (crlNumber != null) {
            _componentSize = crlNumber.encode(_octetBuf, true);
            _totalSize += _componentSize;
        }

        try {
            if (crlIssuedTime != null) {
                _componentSize = crlIssuedTime.encode(_octetBuf, true);
                _totalSize += _componentSize;
            } else {
                throw new Asn1MissingRequiredException(
                        STRINGS[0]);
            }
        } catch (Asn1Exception _e) {
            throw _e;
        }

        try {
            if (crlissuer != null) {
                _componentSize = crlissuer.encode(_octetBuf, true);
                _totalSize += _componentSize;
            } else {
                throw new Asn1MissingRequiredException(
                        STRINGS[1]);
            }
        } catch (Asn1Exception _e) {
            throw _e;
        }

        // Example: components totalling 40 bytes get a 2-byte header (tag 0x30, length 0x28), so
        // 42 is returned.
        if (explicit) {
            _componentSize = _octetBuf.encodeTagAndLength(Asn1Tag.SEQUENCE, _totalSize);
            _totalSize += _componentSize;
        }

        return _totalSize;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {

        // Prints a header line, then each non-null field one level deeper, then an indented blank
        // line.
        indent(_out, _level);
        _out.println(_varName + STRINGS[3]);

        try {
            if (crlissuer != null) {
                crlissuer.print(_out, STRINGS[1], _level + 1);
            }
        } catch (Asn1MissingRequiredException _exception) {
            throw _exception;
        }

        try {
            if (crlIssuedTime != null) {
                crlIssuedTime.print(_out, STRINGS[0], _level + 1);
            }
        } catch (Asn1MissingRequiredException _exception) {
            throw _exception;
        }

        try {
            if (crlNumber != null) {
                crlNumber.print(_out, STRINGS[2], _level + 1);
            }
        } catch (Asn1MissingRequiredException _exception) {
            throw _exception;
        }
        indent(_out, _level);
        _out.println("");
    }

    /**
     * Holds labels by index: 0 for the issue time, 1 for the issuer, 2 for the number, 3 for the
     * header suffix.
     */
    private static final String[] STRINGS;
    static {
        // Each stored string is XOR-masked with a repeating five-value key.
        String[] encoded = {"", "", "", ""};
        int[] key = {48, 17, 106, 50, 11};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) (chars[i] ^ key[i % 5]);
            }
            // Each decoded label keeps the index of its masked form, so the order of encoded sets
            // the meaning of each STRINGS index.
            decoded[n] = new String(chars).intern();
        }
        STRINGS = decoded;
        setKey(c.a);
    }
}
