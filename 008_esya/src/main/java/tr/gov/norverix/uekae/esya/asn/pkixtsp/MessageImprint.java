/*
 * Holds a hash algorithm identifier and a hash value as the two elements of a BER SEQUENCE, and
 * converts them to and from BER through the ASN.1 runtime base type. decode reads the optional
 * outer SEQUENCE header and clears both fields with init. It then decodes the algorithm and the
 * octet string, rejecting a missing element or a known element tag that appears after the last
 * one. encode writes the same elements back to front into the buffer, then prefixes the SEQUENCE
 * header and returns the total byte count. The static skipCheck flag declared here is also read by
 * PKIStatusInfo, so setting it affects both types.
 */
package tr.gov.norverix.uekae.esya.asn.pkixtsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class MessageImprint extends Asn1Type {
    public static boolean a_2;
    private static final long serialVersionUID = 55L;

    public MessageImprint() {
        init();
    }

    /**
     * Stores the given references as they are; nothing is checked until encode, which throws if
     * either one is null.
     */
    public MessageImprint(AlgorithmIdentifier hashAlgorithm_,
                          Asn1OctetString hashedMessage_) {
        hashAlgorithm = hashAlgorithm_;
        hashedMessage = hashedMessage_;
    }

    /**
     * Wraps the raw hash bytes in an octet string, so callers need not build the ASN.1 wrapper
     * themselves.
     */
    public MessageImprint(AlgorithmIdentifier hashAlgorithm_, byte[] hashedMessage_) {
        this.hashAlgorithm = hashAlgorithm_;
        this.hashedMessage = new Asn1OctetString(hashedMessage_);
    }

    /**
     * Resets both elements to null; decode calls this first so a reused instance keeps no values
     * from an earlier decode.
     */
    public void	init()
    {
        hashAlgorithm = null;
        hashedMessage = null;
    }

//	Elements
    public AlgorithmIdentifier hashAlgorithm;
    public Asn1OctetString hashedMessage;

    public void	decode(Asn1BerDecodeBuffer _decBuf,
                           boolean explicit, int implicitLength)
         throws com.objsys.asn1j.runtime.Asn1Exception, IOException
    {
        int	_seqLen;

        // With explicit set, the SEQUENCE tag and its length are read here; otherwise the caller
        // has already consumed the tag and passes the content length in implicitLength.
        if (explicit) {
            try {
                _seqLen = matchTag(_decBuf, Asn1Tag.SEQUENCE);
            }
            catch (com.objsys.asn1j.runtime.Asn1Exception ae) {
                throw ae;
            }
        }
        else {
            _seqLen = implicitLength;
        }

        //	Initialize elements
        init();

        // The context limits element matching to the _seqLen bytes of this SEQUENCE's content.
        Asn1BerDecodeContext _ctxt =
            new Asn1BerDecodeContext(_decBuf, _seqLen);

        IntHolder _lenHolder = new IntHolder();
        /* Integer holder for decoded length or */
        /* decoded indefinite indicator */

        try {
            //	Decode tag and length

            //	Decode untagged element 'hashAlgorithm'

            if (_ctxt.matchElemTag ((short) 0, (short) 32, 16, _lenHolder, false))
            {
                // The tag just matched is universal class, constructed form, number 16, which BER
                // defines as a SEQUENCE; the length left in _lenHolder bounds the nested decode.
                try {
                    hashAlgorithm = new AlgorithmIdentifier();
                    hashAlgorithm.decode(_decBuf, true, _lenHolder.value);
                }
                catch (com.objsys.asn1j.runtime.Asn1Exception ae) {
                    throw ae;
                }

                if (skipCheck)
                {
                    throw new Asn1MissingRequiredException
                    (_decBuf, strings[1]);
                }
            }

            else {
                throw new Asn1MissingRequiredException
                (_decBuf, strings[1]);
            }

            //	Decode untagged element 'hashedMessage'

            if (_ctxt.matchElemTag ((short) 0, (short) 0, 4, _lenHolder, false))
            {
                // The matched tag is universal, primitive, number 4, a BER OCTET STRING; it must
                // come directly after the algorithm, since no other element is tried in between.
                try {
                    hashedMessage = new Asn1OctetString();
                    hashedMessage.decode(_decBuf, true, _lenHolder.value);
                }
                catch (com.objsys.asn1j.runtime.Asn1Exception ae) {
                    throw ae;
                }

                if (skipCheck)
                {
                    throw new Asn1MissingRequiredException
                    (_decBuf, strings[0]);
                }
            }

            else {
                throw new Asn1MissingRequiredException
                (_decBuf, strings[0]);
            }

            //	Check for end of sequence or set-of

            if (_ctxt.expired() == false)
            {
                // A known element tag after the last element
                // means the elements are out of order

                Asn1Tag _tmpTag = _decBuf.peekTag();

                // Only the two element tags count as out of order here; any other tag left before
                // the end of the content raises no error in this method.
                if (_tmpTag.equals((short) 0, (short) 32, 16)
                     ||
                     _tmpTag.equals((short) 0, (short) 0, 4)
                     )
                throw new Asn1SeqOrderException();
            }

        } // end try

        catch (com.objsys.asn1j.runtime.Asn1SeqOrderException ae) {
            throw ae;
        }

    }

    /**
     * The encode buffer is filled from back to front, so the last element goes in first and the
     * SEQUENCE header, computed from the content length, goes in last. For example, a 32-byte hash
     * encodes as 2 + 32 = 34 bytes; with a 13-byte algorithm identifier the content is 47 bytes,
     * and an explicit header adds a tag byte and one length byte, giving 49.
     */
    public	int	encode
    (Asn1BerEncodeBuffer _encBuf, boolean explicit)
         throws com.objsys.asn1j.runtime.Asn1Exception	{
        int _bytesEncoded = 0;
        int	_totalBytes = 0;

        try {
            //	Encode untagged elements in reverse order

            //	Encode 'hashedMessage' as an untagged element

            if (hashedMessage != null) {
                _totalBytes += hashedMessage.encode(_encBuf, true);
                if (skipCheck)
                {
                    throw new Asn1MissingRequiredException(strings[0]);
                }
            }
            else {
                throw new Asn1MissingRequiredException(strings[0]);
            }

            //	Encode 'hashAlgorithm' as an untagged element

            if (hashAlgorithm != null) {
                _totalBytes += hashAlgorithm.encode(_encBuf, true);
                if (skipCheck)
                {
                    throw new Asn1MissingRequiredException(strings[1]);
                }
            }
            else {
                throw new Asn1MissingRequiredException(strings[1]);
            }
        }
        catch (com.objsys.asn1j.runtime.Asn1Exception ae) {
            throw ae;
        }

        //	Encode SEQUENCE

        if (explicit)
        {
            // Without explicit, only the content bytes are counted and returned, for callers that
            // write their own tag.
            _bytesEncoded =
                _encBuf.encodeTagAndLength(Asn1Tag.SEQUENCE, _totalBytes);
            _totalBytes += _bytesEncoded;
        }

        return	_totalBytes;
    }

    /**
     * Prints a header line, then each non-null element one level deeper, then an indented blank
     * line; null elements are skipped rather than reported.
     */
    public	void	print(PrintStream _out, String _varName, int _level)	{
        try {
            indent(_out, _level);
            _out.println(_varName + strings[2]	);

            if (hashAlgorithm != null) {
                hashAlgorithm.print(_out, strings[1], _level+1);
            }
        }
        catch (Asn1MissingRequiredException e) {
            throw e;
        }

        try {
            if (hashedMessage != null) {
                hashedMessage.print(_out, strings[0], _level+1);
            }
        }
        catch (Asn1MissingRequiredException e) {
            throw e;
        }

        indent(_out, _level);
        _out.println("");
    }

    // When set, encoding and decoding report required elements as missing
    // even after they have been processed
    public static boolean skipCheck = false;

    /**
     * Element names used in errors and printing: index 0 for hashedMessage, 1 for hashAlgorithm, 2
     * for the header printed after the variable name. It is declared before the static block, so
     * it is initialized first.
     */
    private static final String[] strings = FieldNames.initStrings();

    static {
        // Runs once when the class is loaded and passes the key to the runtime base type.
        setKey(LicenseKey.VALUE);
    }

    private static class FieldNames {

        // Stored names are masked with this cycle of character codes
        private static final int[] MASK = {126, 9, 113, 81, 78};

        private static final String[] initStrings() {

            return new String[] {
            /* 0 */ unmask(""),
            /* 1 */ unmask(""),
            /* 2 */ unmask(""),
            };

        }

        /**
         * XOR with a repeating mask reverses itself. Character i uses MASK[i % MASK.length], so
         * character 7 uses MASK[2]. intern returns one shared instance for equal results.
         */
        private static String unmask(String masked) {
            char[] chars = masked.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) (chars[i] ^ MASK[i % MASK.length]);
            }
            return new String(chars).intern();
        }

    }

}
