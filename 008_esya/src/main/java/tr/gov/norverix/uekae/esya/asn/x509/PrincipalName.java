/*
 * Holds a two-field ASN.1 SEQUENCE and converts it to and from BER: a required integer under
 * context tag [0] and a required sequence of strings under context tag [1]. decode reads the
 * fields in tag order and rejects a missing field, an out-of-order leftover and an integer outside
 * the 32-bit signed range. encode writes the fields back with the same checks. print, equals and
 * hashCode all treat the two public fields as the whole state.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class PrincipalName extends Asn1Type
{
	/**
	 * Required; its long value must fit an int, so 2147483648 is rejected by both decode and
	 * encode.
	 */
	public Asn1Integer name_type;
	public _SeqOfKerberosString name_string;

	/**
	 * Leaves both fields null, so an instance must be filled or decoded before encode, which
	 * throws on either null.
	 */
	public PrincipalName() { init(); }

	public PrincipalName(Asn1Integer name_type_,
	                     _SeqOfKerberosString name_string_)
	{
		name_type = name_type_;
		name_string = name_string_;
	}

	public PrincipalName(long name_type_,
	                     _SeqOfKerberosString name_string_)
	{
		name_type = new Asn1Integer(name_type_);
		name_string = name_string_;
	}

	public void init()
	{
		name_type = null;
		name_string = null;
	}

    /**
     * Compares field by field: a null field equals only a null field, and non-null fields use
     * their own equals.
     */
    public boolean equals(Object obj)
    {
        if (this == obj) return true;

        if (!(obj instanceof PrincipalName)) return false;
        PrincipalName objCasted = (PrincipalName)obj;

        if (name_type == null) {
            if (objCasted.name_type != null)
                return false;
        } else if (!name_type.equals(objCasted.name_type)) return false;

        if (name_string == null) {
            if (objCasted.name_string != null)
                return false;
        } else if (!name_string.equals(objCasted.name_string)) return false;

        return true;
    }

    /**
     * Null fields are skipped rather than mixed in, so two empty instances both hash to 1.
     */
    public int hashCode()
    {
        int hash = 1;
        if (name_type != null)
            hash = hash * 31 + name_type.hashCode();
        if (name_string != null)
            hash = hash * 31 + name_string.hashCode();
        return hash;
    }

	public void decode(Asn1BerDecodeBuffer __b, boolean __explicit, int __len)
	  throws Asn1Exception, IOException
	{
		int __elemLen;
		// With explicit tagging the outer SEQUENCE tag is matched and its length is used;
		// otherwise the caller's length bounds the content.
		if (__explicit) {
		  __elemLen = matchTag(__b, Asn1Tag.SEQUENCE);
		}
		else
		{
		  __elemLen = __len;
		}

		// Clears old values so a reused instance keeps nothing from a previous decode.
		init();
		Asn1BerDecodeContext __lc = new Asn1BerDecodeContext(__b, __elemLen);
		IntHolder __tlen = new IntHolder();

		// Field [0] must come first; if it is absent, a missing-required error is raised, labelled
		// with the same name entry that print uses for this field.
		if (__lc.matchElemTag(Asn1Tag.CTX, Asn1Tag.CONS, 0,
		                      __tlen, true))
		{
		  name_type = new Asn1Integer();
		  name_type.decode(__b, true, __tlen.value);
          if (name_type.value < Integer.MIN_VALUE || name_type.value > Integer.MAX_VALUE)
              throw new Asn1ConsVioException(A[3], name_type.value);
		}
		else
		{
		  throw new Asn1MissingRequiredException (__b, A[2]);
		}

		if (__lc.matchElemTag(Asn1Tag.CTX, Asn1Tag.CONS, 1,
		                      __tlen, true))
		{
		  // Counts the bytes the inner decode consumes and compares them with the wrapper length,
		  // so a 12-byte wrapper whose contents decode in 10 bytes fails, unless the holder
		  // carries -9999.
		  int l = __b.getByteCount();
		  name_string = new _SeqOfKerberosString();
		  name_string.decode(__b, true, __tlen.value);
		  l = __b.getByteCount() - l;
		  if (l != __tlen.value && __tlen.value != -9999)
		  {
		    throw new Asn1InvalidLengthException();
		  };
		}
		else
		{
		  throw new Asn1MissingRequiredException (__b, A[0]);
		}

        // Leftover content that repeats tag [0] or [1] means a field came twice or out of order;
        // other trailing tags are left unread.
        if (!__lc.expired()) {
            Asn1Tag tagElm = __b.peekTag();
            if (tagElm.equals(Asn1Tag.CTX,Asn1Tag.CONS,0) ||
                    tagElm.equals(Asn1Tag.CTX,Asn1Tag.CONS,1)) {
                throw new Asn1SeqOrderException();
            }
        }
	}

	/**
	 * The buffer is filled from its end, so the last field is written first: field [1] and its
	 * wrapper, then field [0], then the SEQUENCE header around the summed length, which is
	 * returned.
	 */
	public int encode(Asn1BerEncodeBuffer __b, boolean __explicit)
	  throws Asn1Exception
	{
		int __r = 0;

		if (name_string != null) {
		}
		else
		{
		  throw new Asn1MissingRequiredException (A[0]);
		};
		__r += name_string.encode(__b, true);
		__r += __b.encodeTagAndLength(Asn1Tag.CTX, Asn1Tag.CONS, 1, __r);

        if (name_type != null) {
            if (name_type.value < Integer.MIN_VALUE || name_type.value > Integer.MAX_VALUE)
                throw new Asn1ConsVioException(A[3], name_type.value);
        }
		else
		{
		  throw new Asn1MissingRequiredException (A[2]);
		};
		int __ll = name_type.encode(__b, true);
		// __ll holds the inner integer length alone, so the [0] wrapper's length excludes the
		// bytes already counted in __r for field [1].
		__r += __ll + __b.encodeTagAndLength(Asn1Tag.CTX, Asn1Tag.CONS, 0, __ll);

		if (__explicit) {
		  __r += __b.encodeTagAndLength(Asn1Tag.SEQUENCE, __r);
		}


		return __r;
	}

	/**
	 * Prints the name line, then each non-null field one level deeper, then an indented blank
	 * line.
	 */
	public void print(PrintStream _out, String _varName, int _level)
	{
		indent(_out, _level);
		_out.println(_varName + A[1]);
		if (name_type != null) {
			name_type.print(_out, A[2], _level + 1);
		}
		if (name_string != null) {
			name_string.print(_out, A[0], _level + 1);
		}
		indent(_out, _level);
		_out.println("");
	}

	private static final String[] A;
	private static final long serialVersionUID = (long) 55L;

	// Element names are kept XOR-masked and unmasked once when the class loads
	static {
		A = new String[] {
			unmask(""),
			unmask(""),
			unmask(""),
			unmask("")
		};
		setKey (c.a);
	}

	/**
	 * XORs each character with a five-entry key cycled by index modulo 5 and interns the result;
	 * applying it twice restores the input.
	 */
	private static String unmask(String s)
	{
		char[] ca = s.toCharArray();
		for (int i = 0; i < ca.length; i++) {
			int k = i % 5 == 0 ? 'f' : i % 5 == 1 ? 'c' : i % 5 == 2 ? '\011' : i % 5 == 3 ? '\002' : 'b';
			ca[i] = (char) (ca[i] ^ k);
		}
		return new String(ca).intern();
	}
}
