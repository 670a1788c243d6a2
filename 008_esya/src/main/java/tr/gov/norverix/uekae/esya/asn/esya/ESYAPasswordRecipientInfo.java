/*
 * Holds a BER-encoded SEQUENCE of five components and converts it to and from bytes with the
 * ObjSys ASN.1 runtime. The components are an integer version, an optional context-tagged [0]
 * algorithm identifier, a second algorithm identifier, an octet-string key and a DigestInfo.
 * decode reads them front to back from a decode buffer into the public fields, and encode writes
 * them back to front into an encode buffer and then adds the SEQUENCE header. The constructors and
 * init only assign fields, and encode needs every field except keyDerivationAlgorithm to be
 * non-null. print writes the populated fields as an indented tree, labelled from the static NAMES
 * table that is filled once at class load.
 */
package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.cms.DigestInfo;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class ESYAPasswordRecipientInfo extends Asn1Type {

    public Asn1Integer version;
    /**
     * Optional component, where null means absent; it is the only field encode skips when null. On
     * the wire it sits inside an explicit, constructed context tag [0].
     */
    public AlgorithmIdentifier keyDerivationAlgorithm;
    public AlgorithmIdentifier keyEncryptionAlgorithm;
    public Asn1OctetString encryptedKey;
    public DigestInfo keyHash;

    public ESYAPasswordRecipientInfo() {
        init();
    }

    public ESYAPasswordRecipientInfo(Asn1Integer version_,
                                     AlgorithmIdentifier keyDerivationAlgorithm_,
                                     AlgorithmIdentifier keyEncryptionAlgorithm_,
                                     Asn1OctetString encryptedKey_,
                                     DigestInfo keyHash_) {
        version = version_;
        keyDerivationAlgorithm = keyDerivationAlgorithm_;
        keyEncryptionAlgorithm = keyEncryptionAlgorithm_;
        encryptedKey = encryptedKey_;
        keyHash = keyHash_;
    }

    /**
     * Same as the full constructor but leaves keyDerivationAlgorithm null, so encode omits the
     * optional [0] element.
     */
    public ESYAPasswordRecipientInfo(Asn1Integer version_,
                                     AlgorithmIdentifier keyEncryptionAlgorithm_,
                                     Asn1OctetString encryptedKey_,
                                     DigestInfo keyHash_) {
        version = version_;
        keyEncryptionAlgorithm = keyEncryptionAlgorithm_;
        encryptedKey = encryptedKey_;
        keyHash = keyHash_;
    }

    /**
     * Wraps the raw version number and key bytes in Asn1Integer and Asn1OctetString; the next
     * constructor does the same but leaves keyDerivationAlgorithm null.
     */
    public ESYAPasswordRecipientInfo(long version_,
                                     AlgorithmIdentifier keyDerivationAlgorithm_,
                                     AlgorithmIdentifier keyEncryptionAlgorithm_,
                                     byte[] encryptedKey_,
                                     DigestInfo keyHash_) {
        version = new Asn1Integer(version_);
        keyDerivationAlgorithm = keyDerivationAlgorithm_;
        keyEncryptionAlgorithm = keyEncryptionAlgorithm_;
        encryptedKey = new Asn1OctetString(encryptedKey_);
        keyHash = keyHash_;
    }

    public ESYAPasswordRecipientInfo(long version_,
                                     AlgorithmIdentifier keyEncryptionAlgorithm_,
                                     byte[] encryptedKey_,
                                     DigestInfo keyHash_) {
        version = new Asn1Integer(version_);
        keyEncryptionAlgorithm = keyEncryptionAlgorithm_;
        encryptedKey = new Asn1OctetString(encryptedKey_);
        keyHash = keyHash_;
    }

    /**
     * decode calls this first, so an object reused for a second decode does not keep an optional
     * keyDerivationAlgorithm from earlier input.
     */
    public void init() {
        version = null;
        keyDerivationAlgorithm = null;
        keyEncryptionAlgorithm = null;
        encryptedKey = null;
        keyHash = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int _elemLen)
            throws Asn1Exception,
            IOException {

        // With an explicit tag the SEQUENCE header is consumed here and _elemLen becomes its
        // content length; otherwise the caller has already read the header and passes the length
        // in.
        if (_explicit) {
            _elemLen = matchTag(_b,
                    Asn1Tag.SEQUENCE);
        }
        init();
        // The context limits tag matching to the _elemLen content bytes, so expired() can later
        // report whether all content was consumed.
        Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_b, _elemLen);
        IntHolder _lenHolder = new IntHolder();

        // DECODE VERSION
        if (_context.matchElemTag((short) 0,
                (short) 0,
                2,
                _lenHolder, false)) {
            try {
                version = new Asn1Integer();
                version.decode(_b, true, _lenHolder.value);

                if (ESYASertifikaIptalTalep_islemTipi.a != 0) {
                    BaseASNWrapper.a ^= 1;
                    throw new Asn1MissingRequiredException(_b);
                }
            } catch (Asn1Exception e) {
                throw e;
            }
        } else
            throw new Asn1MissingRequiredException(_b);

        // DECODE KEYDERIVATIONALG
        if (_context.matchElemTag((short) 128,
                (short) 32,
                0,
                _lenHolder, true)) {
            // The [0] wrapper is optional, so its absence raises nothing. The wrapper length must
            // equal the bytes the inner AlgorithmIdentifier consumed, e.g. a wrapper length of 13
            // needs 13 bytes read; a mismatch is an error unless the wrapper used indefinite
            // length.
            int oldLen = _b.getByteCount();
            keyDerivationAlgorithm = new AlgorithmIdentifier();
            keyDerivationAlgorithm.decode(_b, true, _lenHolder.value);
            if (_b.getByteCount() - oldLen != _lenHolder.value) {
                // -9999 marks an indefinite length
                if (_lenHolder.value != -9999)
                    throw new Asn1InvalidLengthException();
            }
        }

        // DECODE KEYENCRYPTIONALG
        if (_context.matchElemTag((short) 0,
                (short) 32,
                16,
                _lenHolder, false)) {
            try {
                // This component and keyHash both carry the universal SEQUENCE tag, so only
                // position tells them apart: the first SEQUENCE after the optional [0] becomes
                // keyEncryptionAlgorithm.
                keyEncryptionAlgorithm = new AlgorithmIdentifier();
                keyEncryptionAlgorithm.decode(_b, true, _lenHolder.value);

                if (ESYASertifikaIptalTalep_islemTipi.a != 0)
                    throw new Asn1MissingRequiredException(_b);
            } catch (Asn1Exception e) {
                throw e;
            }
        } else
            throw new Asn1MissingRequiredException(_b);

        // DECODE ENCRYPTEDKEY
        if (_context.matchElemTag((short) 0,
                (short) 0,
                4,
                _lenHolder, false)) {
            try {
                encryptedKey = new Asn1OctetString();
                encryptedKey.decode(_b, true, _lenHolder.value);

                if (ESYASertifikaIptalTalep_islemTipi.a != 0)
                    throw new Asn1MissingRequiredException(_b);
            } catch (Asn1Exception e) {
                throw e;
            }
        } else
            throw new Asn1MissingRequiredException(_b);

        // DECODE KEYHASH
        if (_context.matchElemTag((short) 0,
                (short) 32,
                16,
                _lenHolder, false)) {
            try {
                // With explicit set to true, DigestInfo reads its own SEQUENCE header within the
                // matched length.
                keyHash = new DigestInfo();
                keyHash.decode(_b, true, _lenHolder.value);

                if (ESYASertifikaIptalTalep_islemTipi.a != 0)
                    throw new Asn1MissingRequiredException(_b);
            } catch (Asn1Exception e) {
                throw e;
            }
        } else
            throw new Asn1MissingRequiredException(_b);

        // If the content length is used up, the structure is complete.
        if (_context.expired())
            return;

        // Peeks at the next tag without consuming it. A repeat of any tag handled above means a
        // component is duplicated or out of order and raises Asn1SeqOrderException; any other tag
        // is left unread.
        Asn1Tag _tag = _b.peekTag();

        if (_tag.equals((short) 0, (short) 0, 2)
                || _tag.equals((short) 128, (short) 32, 0)
                || _tag.equals((short) 0, (short) 32, 16)
                || _tag.equals((short) 0, (short) 0, 4)) {
            try {
                throw new Asn1SeqOrderException();
            } catch (Asn1Exception e) {
                throw e;
            }

        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer _b, boolean _explicit)
            throws Asn1Exception {

        // The BER encode buffer fills from the end, so components are written last to first
        // (keyHash first, version last) to come out in schema order; each call returns the bytes
        // it added.
        int _bytesEncoded = 0;
        int _totalBytesEncoded = 0;
        // ENCODE KEYHASH
        _bytesEncoded = keyHash.encode(_b, true);
        _totalBytesEncoded += _bytesEncoded;

        // ENCODE ENCRYPTEDKEY
        _bytesEncoded = encryptedKey.encode(_b, true);
        _totalBytesEncoded += _bytesEncoded;

        // ENCODE KEYENCRYPTIONALG
        _bytesEncoded = keyEncryptionAlgorithm.encode(_b, true);
        _totalBytesEncoded += _bytesEncoded;


        // ENCODE KEYDERIVATIONALG
        if (keyDerivationAlgorithm != null) {
            // The inner AlgorithmIdentifier is written with its own SEQUENCE header, then the [0]
            // header is put in front using that byte count; e.g. 13 inner bytes get the 2-byte
            // header A0 0D, adding 15 in total.
            _bytesEncoded = keyDerivationAlgorithm.encode(_b, true);
            _totalBytesEncoded += _bytesEncoded + _b.encodeTagAndLength((short) 128,
                    (short) 32, 0, _bytesEncoded);
        }

        // ENCODE VERSION
        _bytesEncoded = version.encode(_b, true);
        _totalBytesEncoded += _bytesEncoded;

        // The SEQUENCE header is written after the contents so that it comes before them in the
        // output. Its length is the sum of all component bytes, and the returned total includes
        // the header.
        if (_explicit) {
            _totalBytesEncoded += _b.encodeTagAndLength(Asn1Tag.SEQUENCE,
                    _totalBytesEncoded);
        }
        return _totalBytesEncoded;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        // Prints the heading label, then each non-null component one level deeper in schema order
        // with its NAMES label, then a closing indented blank line; absent fields are skipped.
        indent(_out, _level);
        _out.println(_varName + NAMES[5]);

        if (version != null)
            version.print(_out, NAMES[1], _level + 1);

        if (keyDerivationAlgorithm != null)
            keyDerivationAlgorithm.print(_out, NAMES[2], _level + 1);

        if (keyEncryptionAlgorithm != null)
            keyEncryptionAlgorithm.print(_out, NAMES[4], _level + 1);

        if (encryptedKey != null)
            encryptedKey.print(_out, NAMES[3], _level + 1);

        if (keyHash != null)
            keyHash.print(_out, NAMES[0], _level + 1);

        indent(_out, _level);
        _out.println("");
    }

    /**
     * Labels used by print, indexed 0 to 5, filled by the static initializer below at class load
     * before any print call.
     */
    private static final String[] NAMES = new String[6];

    static {
        String[] oldData = new String[] {"", "", "", "", "", ""};
        decodeData(oldData, 0, oldData.length, NAMES);
    }

    // the stored names are XOR-encoded with a repeating five-value key
    private static void decodeData(String[] oldData, int skip, int len, String[] outData) {
        // For each entry from skip up to len, every character is XORed with the key value picked
        // by its position modulo 5, and the result is interned into outData at the same index. For
        // example, character index 7 gives 7 % 5 = 2 and so uses 0x7D. Both arrays need at least
        // len entries.
        for (int c = skip; c < len; c++) {
            char[] buf = oldData[c].toCharArray();
            for (int j = 0; j < buf.length; j++)
                switch (j % 5) {
                    case 0:
                        buf[j] ^= 0x1E;
                        break;
                    case 1:
                        buf[j] ^= 0x3F;
                        break;
                    case 2:
                        buf[j] ^= 0x7D;
                        break;
                    case 3:
                        buf[j] ^= 0x61;
                        break;
                    default:
                        buf[j] ^= 0x0A;
                        break;
                }
            outData[c] = new String(buf).intern();
        }
    }
}
