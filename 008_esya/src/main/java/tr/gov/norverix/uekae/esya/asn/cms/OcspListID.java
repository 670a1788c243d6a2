/*
 * Represents an ASN.1 SEQUENCE whose only, required element is a SEQUENCE OF OCSP response
 * identifiers, held in ocspResponses. decode checks the outer tag, hands the inner list to
 * _SeqOfOcspResponsesID, and rejects a second list after it. encode writes the list and then, if
 * asked, the outer SEQUENCE header. print writes an indented dump. Field names for errors and
 * output come from strs, built when the class loads.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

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

public class OcspListID extends Asn1Type
{
    private static final long serialVersionUID = 55L;
    public _SeqOfOcspResponsesID ocspResponses;
    /**
     * Index 0 names the list field, used in errors and printing; index 1 is the text printed after
     * the variable name.
     */
    private static final String[] strs;

    public OcspListID()
    {
        // Leaves the list null, so encode fails with a missing-element error until it is set.
        init();
    }

    public OcspListID(_SeqOfOcspResponsesID _ocspResponses)
    {
        ocspResponses = _ocspResponses;
    }

    public void init()
    {
        ocspResponses = null;
    }

    public void decode(Asn1BerDecodeBuffer _aBuf, boolean _expl, int _explTaglen)
            throws Asn1Exception, IOException
    {
        int seq_explTaglen;
        // When _expl is set the outer SEQUENCE tag is matched here; otherwise _explTaglen carries
        // the length of a tag the caller already read.
        if (_expl)
            try
            {
                seq_explTaglen = super.matchTag(_aBuf, Asn1Tag.SEQUENCE);
            }
            catch (Asn1Exception ex)
            {
                throw ex;
            }
        else
        {
            seq_explTaglen = _explTaglen;
        }
        // Resets the field, so a failed or repeated decode does not keep an older list.
        init();
        Asn1BerDecodeContext _aContext = new Asn1BerDecodeContext(_aBuf, seq_explTaglen);
        IntHolder _lenHolder = new IntHolder();
        // Universal constructed tag 16 is SEQUENCE, which also covers SEQUENCE OF. A different
        // first tag, or an empty outer sequence, is reported as the missing list.
        if (_aContext.matchElemTag((short) 0, (short) 32, 16, _lenHolder, false))
        {
            ocspResponses = new _SeqOfOcspResponsesID();
            ocspResponses.decode(_aBuf, true, _lenHolder.value);
        }
        else
        {
            throw new Asn1MissingRequiredException(_aBuf, strs[0]);
        }
        if (CMSVersion.a_2 != 0)
        {
            throw new Asn1MissingRequiredException(_aBuf, strs[0]);
        }
        // Extra content is tolerated unless it begins with another SEQUENCE, which would be a
        // second list out of order.
        if (!_aContext.expired())
        {
            Asn1Tag _aTag = _aBuf.peekTag();
            try
            {
                if (_aTag.equals((short) 0, (short) 32, 16))
                {
                    throw new Asn1SeqOrderException();
                }
            }
            catch (Asn1Exception ex)
            {
                throw ex;
            }
        }
    }

    public int encode(Asn1BerEncodeBuffer _aBuf, boolean _aExpl)
            throws Asn1Exception
    {
        int enclen = 0;
        try
        {
            // A null list cannot be encoded because the element is required, so the
            // missing-element error names it.
            if (ocspResponses != null)
            {
                enclen += ocspResponses.encode(_aBuf, true);
            }
            else
            {
                throw new Asn1MissingRequiredException(strs[0]);
            }
            if (CMSVersion.a_2 != 0)
            {
                throw new Asn1MissingRequiredException(strs[0]);
            }
            // The header goes in after the content because the buffer is filled back to front;
            // enclen then includes the tag and length bytes.
            if (_aExpl)
            {
                enclen += _aBuf.encodeTagAndLength(Asn1Tag.SEQUENCE, enclen);
            }
        }
        catch (Asn1Exception ex)
        {
            throw ex;
        }
        return enclen;
    }

    public void print(PrintStream _out, String _varName, int _level)
    {
        // The header line uses the variable name, the list prints one level deeper, and a blank
        // line closes the block at the starting indent.
        indent(_out, _level);
        _out.println(_varName + strs[1]);
        try
        {
            if (ocspResponses != null)
                ocspResponses.print(_out, strs[0], _level + 1);
        }
        catch (Asn1MissingRequiredException ex)
        {
            throw ex;
        }
        indent(_out, _level);
        _out.println("");
    }

    // Mask applied to the obfuscated element names, cycling every five characters
    private static int nameMask(int index)
    {
        // Example: index 6 gives 6 % 5 = 1 and mask 39; indices 1 and 2 share that mask.
        switch (index % 5)
        {
            case 0:
                return 99;
            case 1:
                return 39;
            case 2:
                return 39;
            case 3:
                return 49;
            default:
                return 101;
        }
    }

    static
    {
        // Two names are built by XORing each character of a literal with its position's mask and
        // then interning the result; strs is assigned only after both are ready.
        String[] _names = new String[2];
        char[] _key = "".toCharArray();
        int i, k;
        for (i = 0; i < (k = _key.length); i++)
            _key[i] = (char) (_key[i] ^ nameMask(i));
        _names[0] = new String(_key).intern();

        _key = "".toCharArray();
        for (i = 0; i < (k = _key.length); i++)
            _key[i] = (char) (_key[i] ^ nameMask(i));
        _names[1] = new String(_key).intern();

        strs = _names;
        setKey(c.a);
    }
}
