/*
 * Reads and writes a BER-encoded SEQUENCE made of a PKIHeader followed by a PKIBody, and prints it
 * as an indented tree. decode resets the two public fields, then fills them in order from the
 * buffer, rejecting input with either element missing. encode writes the body before the header,
 * so the header comes out first in the finished encoding. Both fields must be non-null before
 * encode is called.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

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

public class ProtectedPart extends Asn1Type {

	public PKIHeader header;
	public PKIBody body;

	public ProtectedPart() {
		init();
	}
	
	/**
	 * Constructor providing initial values for all fields.
	 */
	public ProtectedPart(PKIHeader v1, PKIBody v2) {		
		header = v1;
		body = v2;
	}
	
	/**
	 * Called by the no-argument constructor and at the start of decode, so a decode never keeps
	 * values from an earlier one.
	 */
	public void init() {
		header = null;
		body = null;
	}

	public void decode(Asn1BerDecodeBuffer __b, boolean __explicit, int __len)
	  		  throws Asn1Exception, IOException  {
		// With an explicit tag, matchTag consumes the outer SEQUENCE tag and returns its content
		// length; otherwise the caller supplies that length.
		int llen = (__explicit) ? matchTag(__b, Asn1Tag.SEQUENCE) : __len;
		init();

	 	// The context limits reading to llen bytes, so expired() reports when the sequence content
	 	// has been used up.
	 	Asn1BerDecodeContext __pctxt = new Asn1BerDecodeContext(__b, llen);
	 	IntHolder holder = new IntHolder();

		// header (required)
		if (__pctxt.matchElemTag((short)0, (short)32, 16, holder, false)) {
			header = new PKIHeader();
			header.decode(__b, true, holder.value);
		}
		else throw new Asn1MissingRequiredException(__b);

		// body (required)
		if (__pctxt.expired()) {
			throw new Asn1MissingRequiredException(__b);
		}

		Asn1Tag __tmpt;
		__tmpt = __b.peekTag();

		// The do/while(false) block acts as a breakable block: any context-specific constructed
		// tag from [0] to [27] breaks out to decode the body, and any other tag falls through to
		// the missing-required exception.
		do {
			if (__tmpt.equals((short)128, (short)32, 0)) break;
			if (__tmpt.equals((short)128, (short)32, 1)) break;
			if (__tmpt.equals((short)128, (short)32, 2)) break;
			if (__tmpt.equals((short)128, (short)32, 3)) break;
			if (__tmpt.equals((short)128, (short)32, 4)) break;
			if (__tmpt.equals((short)128, (short)32, 5)) break;
			if (__tmpt.equals((short)128, (short)32, 6)) break;
			if (__tmpt.equals((short)128, (short)32, 7)) break;
			if (__tmpt.equals((short)128, (short)32, 8)) break;
			if (__tmpt.equals((short)128, (short)32, 9)) break;
			if (__tmpt.equals((short)128, (short)32, 10)) break;
			if (__tmpt.equals((short)128, (short)32, 11)) break;
			if (__tmpt.equals((short)128, (short)32, 12)) break;
			if (__tmpt.equals((short)128, (short)32, 13)) break;
			if (__tmpt.equals((short)128, (short)32, 14)) break;
			if (__tmpt.equals((short)128, (short)32, 15)) break;
			if (__tmpt.equals((short)128, (short)32, 16)) break;
			if (__tmpt.equals((short)128, (short)32, 17)) break;
			if (__tmpt.equals((short)128, (short)32, 18)) break;
			if (__tmpt.equals((short)128, (short)32, 19)) break;
			if (__tmpt.equals((short)128, (short)32, 20)) break;
			if (__tmpt.equals((short)128, (short)32, 21)) break;
			if (__tmpt.equals((short)128, (short)32, 22)) break;
			if (__tmpt.equals((short)128, (short)32, 23)) break;
			if (__tmpt.equals((short)128, (short)32, 24)) break;
			if (__tmpt.equals((short)128, (short)32, 25)) break;
			if (__tmpt.equals((short)128, (short)32, 26)) break;
			if (__tmpt.equals((short)128, (short)32, 27)) break;
			throw new Asn1MissingRequiredException(__b);
		} while (false);

		body = new PKIBody();
		body.decode(__b, true, holder.value);

		// Only a trailing element carrying a universal SEQUENCE tag is rejected here as out of
		// order; other leftover content is not checked.
		if (!__pctxt.expired()) {
			__tmpt = __b.peekTag();
			if (__tmpt.equals((short)0, (short)32, 16)) {
				throw new Asn1SeqOrderException();
			}
		}
	}

	public int encode(Asn1BerEncodeBuffer __b, boolean __explicit)
	  		  throws Asn1Exception	
	{
		int __size = 0;
		boolean __explicitTag = __explicit;

		// Body is encoded before header so the header appears first in the output, and __size
		// accumulates the byte counts of both.
		__size += body.encode(__b, 
			true);

		__size += header.encode(__b, 
			true);

		if (__explicitTag) {
			// The SEQUENCE tag and length wrap the combined size, and their bytes are added so the
			// returned total covers the whole encoding.
			__size += __b.encodeTagAndLength(Asn1Tag.SEQUENCE, __size);
		}

		return __size;
	}
	
	private static final String[] STRINGS;
	static {
		STRINGS = new String[] {
			unscramble(""), unscramble(""), unscramble("")
		};
	}

	// XORs each character with a repeating five-value key
	private static String unscramble(String s) {
		// The key cycles with the character index modulo 5, and the result is interned.
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 70;
					break;
				case 1:
					key = 14;
					break;
				case 2:
					key = 15;
					break;
				case 3:
					key = 39;
					break;
				default:
					key = 27;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

  /**
   * Prints the name line at the given level, then each non-null field one level deeper, then
   * closes at the original indent.
   */
  public void print(PrintStream out, String varName, int level) {
   indent(out, level);
   out.println(varName + STRINGS[1]);

   if ( header != null )
     header.print(out, STRINGS[2], level + 1 );

   if ( body != null )
     body.print(out, STRINGS[0], level + 1 );

   indent(out, level);
   out.println("" );
  }


}
