/*
 * Represents one attribute as a pair of printable strings, a type and a value, and converts it to
 * and from BER as a SEQUENCE through the asn1j runtime. decode reads the type and then the value,
 * requires both, and checks their lengths: 1 to 8 characters for type and 1 to 128 for value.
 * encode makes the same length checks. It writes the value before the type and adds the SEQUENCE
 * header last. print writes an indented dump labelled with strings from MESSAGES, which the static
 * block fills once when the class loads.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class BuiltInDomainDefinedAttribute extends Asn1Type
{

    public Asn1PrintableString type;
    public Asn1PrintableString value;
    /**
     * Five strings: indexes 0 and 1 are the value and type range-violation messages, 2 and 3 are
     * the value and type print labels, and 4 follows the variable name in print's header line.
     */
    private static final String MESSAGES[];

    /**
     * Both fields start null, so they must be assigned before encode or equals, which call methods
     * on them.
     */
    public BuiltInDomainDefinedAttribute()
    {
        init();
    }

    public BuiltInDomainDefinedAttribute(Asn1PrintableString type_, Asn1PrintableString value_)
    {
        type = type_;
        value = value_;
    }

    /**
     * Lengths are not checked here; a string outside the range is only rejected when encoded.
     */
    public BuiltInDomainDefinedAttribute(String type_, String value_)
    {
        type = new Asn1PrintableString(type_);
        value = new Asn1PrintableString(value_);
    }

    public void init()
    {
        type = null;
        value = null;
    }

    /**
     * Matches only another BuiltInDomainDefinedAttribute whose type and value both equal these,
     * each compared by its own equals.
     */
    public boolean equals(Asn1Type obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof BuiltInDomainDefinedAttribute))
            return false;
        BuiltInDomainDefinedAttribute other = (BuiltInDomainDefinedAttribute)obj;
        do
        {
            if(!type.equals(other.type))
                return false;
            if(!value.equals(other.value))
                return false;
            break;
        } while(true);
        return true;
    }

    public void decode(Asn1BerDecodeBuffer __b, boolean explicit, int implicitLen)
        throws Asn1Exception, IOException
    {
        // matchTag consumes the SEQUENCE tag and returns its content length; without an explicit
        // tag the caller supplies that length.
        int len_ = explicit ? matchTag(__b, Asn1Tag.SEQUENCE) : implicitLen;
        int len = len_;
        // Clearing first means a decode that throws never leaves values from an earlier decode
        // behind.
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(__b, len);
        IntHolder __h = new IntHolder();
        boolean flag = true;
        try
        {
            flag = true;
            // Universal class, primitive form, tag 19 (PrintableString); on a match __h receives
            // the element's length for the decode call.
            if(context.matchElemTag((short)0, (short)0, 19, __h, false))
            {
                type = new Asn1PrintableString();
                type.decode(__b, true, __h.value);
                flag = false;
            }
        }
        catch(Asn1Exception ex1)
        {
            throw ex1;
        }
        // flag is still true when the next element was not a PrintableString, so a missing type is
        // an error.
        if(flag == true)
            throw new Asn1MissingRequiredException(__b);
        // A 9-character type, for example, throws with MESSAGES[1] and the length 9.
        if(type.getLength()<1 || type.getLength()>8)
            throw new Asn1ConsVioException(MESSAGES[1], type.getLength());
        __h = new IntHolder();
        flag = true;
        try
        {
            flag = true;
            if(context.matchElemTag((short)0, (short)0, 19, __h, false))
            {
                value = new Asn1PrintableString();
                value.decode(__b, true, __h.value);
                flag = false;
            }
        }
        catch(Asn1Exception ex2)
        {
            throw ex2;
        }
        if(flag == true)
            throw new Asn1MissingRequiredException(__b);
        // An empty value (length 0) or one of 129 characters fails here.
        if(value.getLength()<1 || value.getLength()>128)
            throw new Asn1ConsVioException(MESSAGES[0], value.getLength());
        // Bytes left in the sequence are rejected only if they start with another PrintableString;
        // any other tag passes.
        if(!context.expired())
        {
            Asn1Tag tag2 = __b.peekTag();
            try
            {
                if(tag2.equals((short)0, (short)0, 19))
                    throw new Asn1SeqOrderException();
            }
            catch(Asn1Exception ex3)
            {
                throw ex3;
            }
        }
    }

    public int encode(Asn1BerEncodeBuffer __b, boolean explicit)
        throws Asn1Exception
    {
        int __codeLength = 0;
        try
        {
            do
            {
                // Contents go in last-to-first, so the value is encoded before the type. For
                // example, a 3-character type takes 5 bytes and a 10-character value takes 12,
                // giving 17. An explicit header then adds 2 more bytes, so the method returns 19.
                if(value.getLength()<1 || value.getLength()>128)
                    throw new Asn1ConsVioException(MESSAGES[0], value.getLength());
                __codeLength += value.encode(__b, true);
                if(type.getLength()<1 || type.getLength()>8)
                    throw new Asn1ConsVioException(MESSAGES[1], type.getLength());
                __codeLength += type.encode(__b, true);
                break;
            } while(true);
        }
        catch(Asn1Exception ex0)
        {
            throw ex0;
        }
        // With explicit false no SEQUENCE header is written, leaving the caller to apply its own
        // tag.
        if(explicit)
            __codeLength += __b.encodeTagAndLength(Asn1Tag.SEQUENCE, __codeLength);
        return __codeLength;
    }

    /**
     * Null fields are skipped. Each non-null field prints one level deeper, and an empty line
     * closes the block.
     */
    public void print(PrintStream _out, String _varName, int _level)
    {
        indent(_out, _level);
        _out.println((new StringBuilder()).append(_varName).append(MESSAGES[4]).toString());
        if(type != null)
            type.print(_out, MESSAGES[3], _level + 1);
        if(value != null)
            value.print(_out, MESSAGES[2], _level + 1);
        indent(_out, _level);
        _out.println("");
    }

    // Unmasks the message strings: each char is XORed with a 5-value repeating key.
    static 
    {
        String __s[] = new String[5];
        String __masked[] = { "", "", "", "", "" };
        for(int k = 0; k < __masked.length; k++)
        {
            char __c[] = __masked[k].toCharArray();
            for(int __offset = 0; __offset < __c.length; __offset++)
            {
                int __key;
                switch(__offset % 5)
                {
                case 0:
                    __key = 43;
                    break;
                case 1:
                    __key = 51;
                    break;
                case 2:
                    __key = 18;
                    break;
                case 3:
                    __key = 42;
                    break;
                default:
                    __key = 56;
                    break;
                }
                __c[__offset] = (char)(__c[__offset] ^ __key);
            }
            // Interned copies are stored, and MESSAGES is assigned only after all five are built.
            __s[k] = (new String(__c)).intern();
        }
        MESSAGES = __s;
    }
}
