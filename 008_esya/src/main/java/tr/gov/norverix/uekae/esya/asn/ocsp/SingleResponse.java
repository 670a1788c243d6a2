/*
 * Converts one per-certificate entry of an OCSP response between Java fields and BER bytes. decode
 * reads certID, certStatus and thisUpdate as required components in that order, then the optional
 * nextUpdate and singleExtensions, each wrapped in an explicit context tag [0] or [1]. encode
 * walks the same components in reverse and writes each tag after its contents, which builds the
 * sequence from its end backwards, and returns the byte count. Labels for error messages and print
 * come from the strings array filled by the static initializer. Both decode and encode read the
 * flag _ocspValues.a on entry.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.Extensions;

/**
 * matchTag and indent, called unqualified below, are inherited from Asn1Type.
 */
public class SingleResponse
        extends Asn1Type
{

    private static final long serialVersionUID = 55L;
    /**
     * certID, certStatus and thisUpdate are required by both decode and encode, while nextUpdate
     * and singleExtensions may stay null and are then omitted.
     */
    public CertID certID;
    public CertStatus certStatus;
    public Asn1GeneralizedTime thisUpdate;
    public Asn1GeneralizedTime nextUpdate;
    public Extensions singleExtensions;
    /**
     * Six labels, indexed 2 certID, 0 certStatus, 1 thisUpdate, 4 nextUpdate, 3 singleExtensions
     * and 5 the heading suffix. decode and encode pass them to Asn1MissingRequiredException, and
     * print uses them as field names.
     */
    private static final String strings[];

    // Each name is XOR-decoded with a repeating five-character key.
    static 
    {
        // Each of the six blocks below runs the same loop over its own literal and stores the
        // interned result at the next index of strs.
        String strs[] = new String[6];
        char chars[] = "".toCharArray();
        int length = chars.length;
        int index = 0;
        do
        {
            // The loop ends when index reaches the literal's length.
            if(index >= length)
                break;
            char c = chars[index];
            char key;
            switch(index % 5)
            {
            case 0: // '\0'
                key = '\033';
                break;

            case 1: // '\001'
                key = '\032';
                break;

            case 2: // '\002'
                key = '8';
                break;

            case 3: // '\003'
                key = ']';
                break;

            default:
                key = '\032';
                break;
            }
            // Each character is changed in place in the char array, which is turned into a String
            // only after the loop.
            chars[index] = (char)(c ^ key);
            index++;
        } while(true);
        strs[0] = (new String(chars)).intern();
        chars = "".toCharArray();
        length = chars.length;
        index = 0;
        do
        {
            if(index >= length)
                break;
            char c = chars[index];
            char key;
            switch(index % 5)
            {
            case 0: // '\0'
                key = '\033';
                break;

            case 1: // '\001'
                key = '\032';
                break;

            case 2: // '\002'
                key = '8';
                break;

            case 3: // '\003'
                key = ']';
                break;

            default:
                key = '\032';
                break;
            }
            chars[index] = (char)(c ^ key);
            index++;
        } while(true);
        strs[1] = (new String(chars)).intern();
        chars = "".toCharArray();
        length = chars.length;
        index = 0;
        do
        {
            if(index >= length)
                break;
            char c = chars[index];
            char key;
            switch(index % 5)
            {
            case 0: // '\0'
                key = '\033';
                break;

            case 1: // '\001'
                key = '\032';
                break;

            case 2: // '\002'
                key = '8';
                break;

            case 3: // '\003'
                key = ']';
                break;

            default:
                key = '\032';
                break;
            }
            chars[index] = (char)(c ^ key);
            index++;
        } while(true);
        strs[2] = (new String(chars)).intern();
        chars = "".toCharArray();
        length = chars.length;
        index = 0;
        do
        {
            if(index >= length)
                break;
            char c = chars[index];
            char key;
            switch(index % 5)
            {
            case 0: // '\0'
                key = '\033';
                break;

            case 1: // '\001'
                key = '\032';
                break;

            case 2: // '\002'
                key = '8';
                break;

            case 3: // '\003'
                key = ']';
                break;

            default:
                key = '\032';
                break;
            }
            chars[index] = (char)(c ^ key);
            index++;
        } while(true);
        strs[3] = (new String(chars)).intern();
        chars = "".toCharArray();
        length = chars.length;
        index = 0;
        do
        {
            if(index >= length)
                break;
            char c = chars[index];
            char key;
            switch(index % 5)
            {
            case 0: // '\0'
                key = '\033';
                break;

            case 1: // '\001'
                key = '\032';
                break;

            case 2: // '\002'
                key = '8';
                break;

            case 3: // '\003'
                key = ']';
                break;

            default:
                key = '\032';
                break;
            }
            chars[index] = (char)(c ^ key);
            index++;
        } while(true);
        strs[4] = (new String(chars)).intern();
        chars = "".toCharArray();
        length = chars.length;
        index = 0;
        do
        {
            if(index >= length)
                break;
            char c = chars[index];
            char key;
            switch(index % 5)
            {
            case 0: // '\0'
                key = '\033';
                break;

            case 1: // '\001'
                key = '\032';
                break;

            case 2: // '\002'
                key = '8';
                break;

            case 3: // '\003'
                key = ']';
                break;

            default:
                key = '\032';
                break;
            }
            chars[index] = (char)(c ^ key);
            index++;
        } while(true);
        strs[5] = (new String(chars)).intern();
        // The static field is assigned only after all six entries are set.
        strings = strs;
        setKey(a.a);
    }


	/**
	 * Leaves every field null via init, ready for decode.
	 */
	public SingleResponse()
    {
        init();
    }

    /**
     * Stores the given references as they are, with no null checks here, so a missing required
     * component is only reported when encode runs.
     */
    public SingleResponse(CertID certID1, CertStatus certStatus1, Asn1GeneralizedTime thisUpdate1, Asn1GeneralizedTime nextUpdate1, Extensions singleExtensions1)
    {
        certID = certID1;
        certStatus = certStatus1;
        thisUpdate = thisUpdate1;
        nextUpdate = nextUpdate1;
        singleExtensions = singleExtensions1;
    }

    /**
     * Leaves nextUpdate and singleExtensions null, so encode writes only the three required
     * components.
     */
    public SingleResponse(CertID certID1, CertStatus certStatus1, Asn1GeneralizedTime thisUpdate1)
    {
        certID = certID1;
        certStatus = certStatus1;
        thisUpdate = thisUpdate1;
    }

    /**
     * Both time strings go through the Asn1GeneralizedTime string constructor, and the optional
     * nextUpdate is wrapped without any check.
     */
    public SingleResponse(CertID certID1, CertStatus certStatus1, String thisUpdate1, String nextUpdate1, Extensions singleExtensions1)
    {
        certID = certID1;
        certStatus = certStatus1;
        thisUpdate = new Asn1GeneralizedTime(thisUpdate1);
        nextUpdate = new Asn1GeneralizedTime(nextUpdate1);
        singleExtensions = singleExtensions1;
    }

    public SingleResponse(CertID certID1, CertStatus certStatus1, String thisUpdate1)
    {
        certID = certID1;
        certStatus = certStatus1;
        thisUpdate = new Asn1GeneralizedTime(thisUpdate1);
    }

    /**
     * decode calls this first so that optional components left over from an earlier decode on the
     * same object do not survive when the new input lacks them.
     */
    public void init()
    {
        certID = null;
        certStatus = null;
        thisUpdate = null;
        nextUpdate = null;
        singleExtensions = null;
    }

    /**
     * When explicit is true, the outer SEQUENCE tag is still in the buffer and is matched here.
     * When it is false, the caller has already consumed the tag and passes the content length as
     * implicitLength.
     */
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
        throws Asn1Exception, IOException
    {
        boolean valuesFlag = _ocspValues.a;
        int length;
        if(explicit)
            length = matchTag(buffer, Asn1Tag.SEQUENCE);
        else
            length = implicitLength;
        init();
        // The context limits component reads to length bytes, so expired() reports when the
        // sequence contents are used up.
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, length);
        IntHolder holder = new IntHolder();
        // The first component must carry the universal constructed tag 16, SEQUENCE, and its
        // length lands in holder.value.
        if(!context.matchElemTag((short)0, (short)32, 16, holder, false))
            throw new Asn1MissingRequiredException(buffer, strings[2]);
        certID = new CertID();
        certID.decode(buffer, true, holder.value);
        if(valuesFlag)
            throw new Asn1MissingRequiredException(buffer, strings[2]);
        // Running out of content right after certID means certStatus is missing.
        if(context.expired())
            throw new Asn1MissingRequiredException(buffer, strings[0]);
        Asn1Tag tag = buffer.peekTag();
        // certStatus is a choice, so its tag is peeked rather than matched. Context tag 0
        // primitive, 1 constructed or 2 primitive is accepted, and CertStatus.decode then reads
        // that tag itself.
        if(!tag.equals((short)128, (short)0, 0) && !tag.equals((short)128, (short)32, 1) && !tag.equals((short)128, (short)0, 2))
            throw new Asn1MissingRequiredException(buffer, strings[0]);
        certStatus = new CertStatus();
        certStatus.decode(buffer, true, holder.value);
        if(valuesFlag)
            throw new Asn1MissingRequiredException(buffer, strings[0]);
        // thisUpdate must carry the universal GeneralizedTime tag 24.
        if(!context.matchElemTag((short)0, (short)0, 24, holder, false))
            throw new Asn1MissingRequiredException(buffer, strings[1]);
        thisUpdate = new Asn1GeneralizedTime(true);
        thisUpdate.decode(buffer, true, holder.value);
        if(valuesFlag)
            throw new Asn1MissingRequiredException(buffer, strings[1]);
        // The optional nextUpdate sits under explicit context tag [0], and holder.value is the
        // wrapper's length.
        if(context.matchElemTag((short)128, (short)32, 0, holder, true))
        {
            int startCount = buffer.getByteCount();
            nextUpdate = new Asn1GeneralizedTime(true);
            nextUpdate.decode(buffer, true, holder.value);
            // Bytes consumed by the inner time must equal the wrapper length. For example, a
            // 15-byte time value plus its 2-byte tag and length must match a [0] length of 17.
            int decodedLength = buffer.getByteCount() - startCount;
            // -9999 marks an indefinite length
            if(decodedLength != holder.value && holder.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        // The optional extensions sit under explicit [1] and are checked against the wrapper
        // length in the same way.
        if(context.matchElemTag((short)128, (short)32, 1, holder, true))
        {
            int startCount = buffer.getByteCount();
            singleExtensions = new Extensions();
            singleExtensions.decode(buffer, true, holder.value);
            int decodedLength = buffer.getByteCount() - startCount;
            if(decodedLength != holder.value && holder.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        // If content remains and the next tag belongs to one of this sequence's own components, it
        // arrived out of order. Any other tag is left unread here.
        if(!context.expired())
        {
            tag = buffer.peekTag();
            if(tag.equals((short)0, (short)32, 16) || tag.equals((short)0, (short)0, 24) || tag.equals((short)128, (short)32, 0) || tag.equals((short)128, (short)32, 1))
                throw new Asn1SeqOrderException();
        }
        // Unless BaseASNWrapper.a is 0, the shared flag is set to the inverse of the value read on
        // entry before returning.
        if(BaseASNWrapper.a == 0)
            return;
        _ocspValues.a = !valuesFlag;
    }

    /**
     * Returns the total number of bytes written, including the outer SEQUENCE header only when
     * explicit is true.
     */
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
        throws Asn1Exception
    {
        boolean valuesFlag;
        int i;
        valuesFlag = _ocspValues.a;
        i = 0;
        // Components go in last to first because each tag and length is written after its
        // contents, which places it in front of them in the finished output.
        if(singleExtensions != null)
        {
            int j = singleExtensions.encode(buffer, true);
            // encodeTagAndLength returns its header size, so the [1] wrapper adds that to the
            // inner length j. For example, 30 inner bytes with a 2-byte header count as 32.
            i += j + buffer.encodeTagAndLength((short)128, (short)32, 1, j);
        }
        if(nextUpdate != null)
        {
            int k = nextUpdate.encode(buffer, true);
            i += k + buffer.encodeTagAndLength((short)128, (short)32, 0, k);
        }
        // thisUpdate is written with its own universal tag and no wrapper, and a null value stops
        // encoding with the thisUpdate label.
        if(thisUpdate != null)
            i += thisUpdate.encode(buffer, true);
        else
            throw new Asn1MissingRequiredException(strings[1]);
        if(valuesFlag)
            throw new Asn1MissingRequiredException(strings[1]);
        if(certStatus != null)
            i += certStatus.encode(buffer, true);
        else
            throw new Asn1MissingRequiredException(strings[0]);
        if(valuesFlag)
            throw new Asn1MissingRequiredException(strings[0]);
        if(certID != null)
            i += certID.encode(buffer, true);
        else
            throw new Asn1MissingRequiredException(strings[2]);
        if(valuesFlag)
            throw new Asn1MissingRequiredException(strings[2]);
        // i now holds the full content length, which the SEQUENCE header must encode before it is
        // written.
        if(explicit)
            i += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, i);
        return i;
    }

    /**
     * Prints the variable name with the suffix label, then each non-null component one level
     * deeper, then an empty line.
     */
    @Override
    public void print(PrintStream _out, String _varName, int _level)
    {
        indent(_out, _level);
        _out.println(_varName + strings[5]);
        if(certID != null)
            certID.print(_out, strings[2], _level + 1);
        if(certStatus != null)
            certStatus.print(_out, strings[0], _level + 1);
        if(thisUpdate != null)
            thisUpdate.print(_out, strings[1], _level + 1);
        if(nextUpdate != null)
            nextUpdate.print(_out, strings[4], _level + 1);
        if(singleExtensions != null)
            singleExtensions.print(_out, strings[3], _level + 1);
        indent(_out, _level);
        _out.println("");
    }
}
