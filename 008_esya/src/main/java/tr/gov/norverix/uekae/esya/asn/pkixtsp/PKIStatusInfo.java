/*
 * Holds a required status integer, an optional free-text sequence and an optional failure bit
 * string, and converts them to and from a BER SEQUENCE. decode reads status first and fails if it
 * is absent. It then tries each optional element in turn and finally treats any of the three
 * element tags still present as an ordering error. encode writes the present elements back to
 * front and then adds the SEQUENCE header. Both directions read MessageImprint.skipCheck, so that
 * shared flag also governs the required-status checks here.
 */
package tr.gov.norverix.uekae.esya.asn.pkixtsp;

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

import tr.gov.norverix.uekae.esya.asn.cmp.PKIFreeText;

public class PKIStatusInfo extends Asn1Type {
    private static final long serialVersionUID = 55L;

    public PKIStatusInfo() {
        init();
    }

    /**
     * References are stored as given; only status is checked, and only at encode time.
     */
    public PKIStatusInfo(PKIStatus status_, PKIFreeText statusString_, PKIFailureInfo failInfo_) {
        status = status_;
        statusString = statusString_;
        failInfo = failInfo_;
    }

    /**
     * The optional fields keep their default null, so encode leaves them out.
     */
    public PKIStatusInfo(PKIStatus status_) {
        status = status_;
    }

    /**
     * Builds the PKIStatus from a plain number, for example PKIStatus.rejection, which is 2.
     */
    public PKIStatusInfo(long status_, PKIFreeText statusString_, PKIFailureInfo failInfo_) {
        status = new PKIStatus(status_);
        statusString = statusString_;
        failInfo = failInfo_;
    }

    public PKIStatusInfo(long status_){
        status = new PKIStatus(status_);
    }
    /**
     * Clears all three elements; decode relies on this so an absent optional element reads as null
     * instead of keeping a value from an earlier decode.
     */
    public void	init()
    {
        status = null;
        statusString = null;
        failInfo = null;
    }

//	Elements
    public PKIStatus status;
    public PKIFreeText statusString;
    public PKIFailureInfo failInfo;

    public void	decode(Asn1BerDecodeBuffer _decBuf,
                           boolean explicit, int implicitLength)
         throws com.objsys.asn1j.runtime.Asn1Exception, IOException
    {
        int	_seqLen;

        // With explicit set, the SEQUENCE tag and length are read here; otherwise the caller has
        // consumed the tag and supplies the content length.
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

        // The context bounds element matching to this SEQUENCE's content length.
        Asn1BerDecodeContext _ctxt =
            new Asn1BerDecodeContext(_decBuf, _seqLen);

        IntHolder _lenHolder = new IntHolder();
        /* Integer holder for decoded length or */
        /* decoded indefinite indicator */

        try {
            //	Decode tag and length

            //	Decode untagged element 'status'

            if (_ctxt.matchElemTag ((short) 0, (short) 0, 2, _lenHolder, false))
            {
                // The matched tag is universal, primitive, number 2, a BER INTEGER; status must be
                // the first element.
                try {
                    status = new PKIStatus();
                    status.decode(_decBuf, true, _lenHolder.value);
                }
                catch (com.objsys.asn1j.runtime.Asn1Exception ae) {
                    throw ae;
                }

                // This flag is declared in MessageImprint and shared with it; when it is set, even
                // a status that decoded successfully is reported as missing.
                if (MessageImprint.skipCheck)
                {
                    throw new Asn1MissingRequiredException
                    (_decBuf, strings[0]);
                }
            }

            else {
                throw new Asn1MissingRequiredException
                (_decBuf, strings[0]);
            }

            // statusString is optional: a non-matching tag leaves it null and decoding moves on.
            // The matched tag is universal, constructed, number 16, a SEQUENCE.
            try {
                if (_ctxt.matchElemTag((short) 0, (short) 32, 16, _lenHolder, false)) {
                    statusString = new PKIFreeText();
                    statusString.decode(_decBuf, true, _lenHolder.value);
                }
            }
            catch (Asn1Exception anyCatch) {
                throw anyCatch;
            }
              // failInfo is also optional and is matched as universal, primitive, number 3, a BIT
              // STRING. The elements are tried only in this order, so content holding a BIT STRING
              // and then a SEQUENCE decodes failInfo and then fails the order check below.
              try {
                    if (_ctxt.matchElemTag((short) 0, (short) 0, 3, _lenHolder, false)) {
                        failInfo = new PKIFailureInfo();
                        failInfo.decode(_decBuf, true, _lenHolder.value);
                    }
                }
                catch (Asn1Exception anyCatch) {
                    throw anyCatch;
                }

            //	Check for end of sequence or set-of

            if (_ctxt.expired() == false)
            {
                // A known element tag after the last element
                // means the elements are out of order

                Asn1Tag _tmpTag = _decBuf.peekTag();

                // Any of the three element tags still present at this point means an element came
                // out of order or was repeated; other tags raise no error here.
                if (_tmpTag.equals((short) 0, (short) 0, 2)
                     ||
                    _tmpTag.equals((short) 0, (short) 32, 16)
                        ||
                    _tmpTag.equals((short) 0, (short) 0, 3)
                     )
                throw new Asn1SeqOrderException();
            }

        } // end try

        catch (com.objsys.asn1j.runtime.Asn1SeqOrderException ae) {
            throw ae;
        }

    }

    /**
     * Elements go into the buffer in reverse of their SEQUENCE order, so failInfo is written first
     * and status last, before the header; null optional elements add nothing to the total.
     */
    public	int	encode
    (Asn1BerEncodeBuffer _encBuf, boolean explicit)
         throws com.objsys.asn1j.runtime.Asn1Exception	{
        int _bytesEncoded = 0;
        int	_totalBytes = 0;

        try {
            //	Encode untagged elements in reverse order

            if (failInfo != null) {
                _totalBytes += failInfo.encode(_encBuf, true);
            }
            if (statusString != null) {
                _totalBytes += statusString.encode(_encBuf, true);
            }

            //	Encode 'status' as an untagged element

            if (status != null) {
                // status is required: a null status throws, so an instance from the no-argument
                // constructor cannot be encoded until status is set.
                _totalBytes += status.encode(_encBuf, true);
                if (MessageImprint.skipCheck)
                {
                    throw new Asn1MissingRequiredException(strings[0]);
                }
            }
            else {
                throw new Asn1MissingRequiredException(strings[0]);
            }
        }
        catch (com.objsys.asn1j.runtime.Asn1Exception ae) {
            throw ae;
        }

        //	Encode SEQUENCE

        if (explicit)
        {
            // The header length comes from the summed content bytes; without explicit, only the
            // content count is returned.
            _bytesEncoded =
                _encBuf.encodeTagAndLength(Asn1Tag.SEQUENCE, _totalBytes);
            _totalBytes += _bytesEncoded;
        }

        return	_totalBytes;
    }

    /**
     * Prints status, statusString and failInfo in sequence order, each one level deeper, skipping
     * nulls, then an indented blank line.
     */
    public	void	print(PrintStream _out, String _varName, int _level)	{
        try {
            indent(_out, _level);
            _out.println(_varName + strings[3]	);

            if (status != null) {
                status.print(_out, strings[0], _level+1);
            }
        }
        catch (Asn1MissingRequiredException e) {
            throw e;
        }

        try {
            if (statusString != null) {
                statusString.print(_out, strings[2], _level+1);
            }
        }
        catch (Asn1MissingRequiredException e) {
            throw e;
        }

        try {
            if (failInfo != null) {
                failInfo.print(_out, strings[1], _level+1);
            }
        }
        catch (Asn1MissingRequiredException e) {
            throw e;
        }

        indent(_out, _level);
        _out.println("");
    }

    /**
     * Names used in errors and printing: index 0 for status, 1 for failInfo, 2 for statusString, 3
     * for the header after the variable name.
     */
    private static final String[] strings = FieldNames.initStrings();

    static {
        // Runs once at class load and passes the key to the runtime base type.
        setKey(LicenseKey.VALUE);
    }

    private static class FieldNames {

        // Stored names are masked with this cycle of character codes
        private static final int[] MASK = {43, 34, 95, 8, 69};

        private static final String[] initStrings() {

            return new String[] {
            /* 0 */ unmask(""),
            /* 1 */ unmask(""),
            /* 2 */ unmask(""),
            /* 3 */ unmask(""),
            };

        }

        /**
         * Uses the same reversible XOR as MessageImprint: character i uses MASK[i % MASK.length],
         * and equal results share one interned instance.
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
