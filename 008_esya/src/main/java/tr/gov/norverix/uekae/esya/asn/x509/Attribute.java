/*
 * Models an ASN.1 SEQUENCE holding an object identifier followed by a set of attribute values, and
 * converts it to and from BER through the runtime buffers. decode reads the two components in
 * order into the public fields and fails if either is absent or a tag repeats. encode writes them
 * back to front and can add the SEQUENCE header. equals and hashCode compare both fields, treating
 * null as a comparable value. print writes an indented tree whose field labels come from the
 * STRINGS table, which is filled when the class loads.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.PrintStream;

public class Attribute
    extends Asn1Type
{
	private static final long serialVersionUID = 55L;
    /**
     * Required in both directions; if it is null, encode throws Asn1MissingRequiredException
     * naming this field.
     */
    public Asn1ObjectIdentifier type;
    public _SetOfAttributeValue values;

    /**
     * Leaves both fields null, so they must be assigned before encode can succeed.
     */
    public Attribute ()
    {
        init ();
    }
    
    public Attribute (Asn1ObjectIdentifier type_, _SetOfAttributeValue values_)
    {
        type = type_;
        values = values_;
    }
    
    /**
     * Builds the identifier from its arc numbers, for example {1, 2, 3}.
     */
    public Attribute (int[] type_, _SetOfAttributeValue values_)
    {
        type = new Asn1ObjectIdentifier(type_);
        values = values_;
    }
    
    public void init ()
    {
        type = null;
        values = null;
    }
    
    /**
     * A null field equals only a null field; otherwise each field is compared with its own equals,
     * type first.
     */
    public boolean equals(Object _that)
    {
        if (this == _that)
            return true;
        if (!(_that instanceof Attribute))
            return false;
        Attribute _other = (Attribute) _that;
        
        if (type == null) {
            if (_other.type != null)
                return false;
        } else if (!type.equals (_other.type))
            return false;
        if (values == null) {
            if (_other.values != null)
                return false;
        } else if (!values.equals (_other.values))
            return false;
        return true;
    }
    
    /**
     * Starts from 1 and folds in only the non-null fields with multiplier 31. For example, type
     * hash 5 with values null gives 31*1+5 = 36, and two null fields give 1.
     */
    public int hashCode()
    {
        final int PRIME = 31;
        int result = 1;
        if (type != null)
           result = PRIME * result + (type.hashCode());
        if (values != null)
           result = PRIME * result + (values.hashCode());
        return result;
    }
    
    /**
     * When _explicit is true, the outer SEQUENCE tag and length are consumed here. Otherwise the
     * caller has already read them and passes the content length in _expectedEncodingLength.
     */
    public void decode(Asn1BerDecodeBuffer _decodeBuffer, boolean _explicit, int _expectedEncodingLength)
        throws com.objsys.asn1j.runtime.Asn1Exception, java.io.IOException
    {
        int explicitEncodingLength;
        if (_explicit) {
            explicitEncodingLength = matchTag (_decodeBuffer, Asn1Tag.SEQUENCE);
        } else
            explicitEncodingLength = _expectedEncodingLength;
        
        int containingLength = explicitEncodingLength;
        
        // Clears any earlier content before reading, so nothing from a previous decode survives in
        // either field.
        init ();
        // The context counts down the containing length; expired() later uses it to tell whether
        // content remains.
        Asn1BerDecodeContext _bcontext = new Asn1BerDecodeContext (_decodeBuffer, containingLength);
        IntHolder _lengthHolder = new IntHolder ();
        
        // Universal class, primitive form, tag 6 (OBJECT IDENTIFIER). It must come first, or
        // decoding stops with a missing-field error.
        if (_bcontext.matchElemTag ((short)0, (short)0, (int)6, _lengthHolder, false)) {
            type = new Asn1ObjectIdentifier ();
            type.decode (_decodeBuffer, true, _lengthHolder.value);
        } else
            throw new Asn1MissingRequiredException (_decodeBuffer, STRINGS[1]);
        
        // A form value of 32 marks a constructed encoding, and tag 17 is SET, which holds the
        // attribute values.
        if (_bcontext.matchElemTag ((short)0, (short)32, (int)17, _lengthHolder, false)) {
            values = new _SetOfAttributeValue ();
            values.decode (_decodeBuffer, true, _lengthHolder.value);
        } else
            throw new Asn1MissingRequiredException (_decodeBuffer, STRINGS[0]);
        
        // If content remains and it starts with either component's tag, an element has appeared
        // twice or out of order. Trailing content with any other tag raises nothing here.
        if (!_bcontext.expired ()) {
            Asn1Tag _peekTag = _decodeBuffer.peekTag ();
            if (_peekTag.equals((short)0, (short)0, (int)6))
                throw new Asn1SeqOrderException ();
            if (_peekTag.equals((short)0, (short)32, (int)17))
                throw new Asn1SeqOrderException ();
        }
    }
    
    /**
     * Returns the number of bytes written, including the SEQUENCE tag and length when _explicit is
     * true.
     */
    public int encode(Asn1BerEncodeBuffer _encodeBuffer, boolean _explicit)
        throws com.objsys.asn1j.runtime.Asn1Exception
    {
        int _totalEncodedLength = 0;
        int _valueEncodedLength;
        
        // values is encoded before type because the BER encode buffer fills from its end toward
        // its start. The finished bytes therefore read type then values, the order decode expects.
        if (values != null) {
            _valueEncodedLength = values.encode (_encodeBuffer, true);
            _totalEncodedLength += _valueEncodedLength;
        } else
            throw new Asn1MissingRequiredException (STRINGS[0]);
        if (type != null) {
            _valueEncodedLength = type.encode (_encodeBuffer, true);
            _totalEncodedLength += _valueEncodedLength;
        } else
            throw new Asn1MissingRequiredException (STRINGS[1]);
        
        // The header goes in front of the content already written and needs that content's total
        // length.
        if (_explicit)
        {
            _valueEncodedLength = _encodeBuffer.encodeTagAndLength (Asn1Tag.SEQUENCE,
                                                                     _totalEncodedLength);
            _totalEncodedLength += _valueEncodedLength;
        }
        
        return _totalEncodedLength;
    }
    
    /**
     * Prints the variable name at _level, then each non-null field one level deeper, then closes
     * with an empty line at _level.
     */
    public void print(PrintStream _out, String _varName, int _level)
    {
        indent (_out, _level);
        _out.println (_varName + STRINGS[2]);
        
        if (type != null) {
            type.print (_out, STRINGS[1], _level + 1);
        }
        if (values != null) {
            values.print (_out, STRINGS[0], _level + 1);
        }
        indent (_out, _level);
        _out.println ("");
    }
	
	
	
	

	/**
	 * Labels used by print and by the missing-field exceptions: index 1 for type, index 0 for
	 * values, and index 2 appended after the variable name in print.
	 */
	private static final String[] STRINGS;
	
	static {
		
		// Each slot is built from its own char array, run through the same in-place loop, then
		// interned.
		String[] STRS = new String[3];
		
		// each string is XOR-decoded in place with a 5-character rolling key
		char[] CA = "".toCharArray();
		int N = CA.length, I;
		for (I = 0; N > 1 ? I < 1 : I < 1; I++)
		  for (; (N = N) > I; CA[I]                   = (char) (CA[I] ^ (I%5 == 0 ? ';' : I%5 == 1 ? '!' : I%5 == 2 ? '6' : I%5 == 3 ? 'u' : 'o')), I++)
		    ;

		STRS[0] = String.valueOf(CA).intern();
		
		CA = "".toCharArray();
		N = CA.length; 
		for (I = 0; N > 1 ? I < 1 : I < 1; I++)
		  for (; (N = N) > I; CA[I]                   = (char) (CA[I] ^ (I%5 == 0 ? ';' : I%5 == 1 ? '!' : I%5 == 2 ? '6' : I%5 == 3 ? 'u' : 'o')), I++)
		    ;

		STRS[1] = String.valueOf(CA).intern();
		
		CA = "".toCharArray();
		N = CA.length; 
		for (I = 0; N > 1 ? I < 1 : I < 1; I++)
		  for (; (N = N) > I; CA[I]                   = (char) (CA[I] ^ (I%5 == 0 ? ';' : I%5 == 1 ? '!' : I%5 == 2 ? '6' : I%5 == 3 ? 'u' : 'o')), I++)
		    ;

		STRS[2] = String.valueOf(CA).intern();
		
		STRINGS = STRS;
		setKey(a.a);
	}
	
}
