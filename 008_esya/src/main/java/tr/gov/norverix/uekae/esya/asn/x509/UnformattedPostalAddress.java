/*
 * Models an ASN.1 SET with two optional parts, a printable address and a teletex string, and
 * converts it to and from BER. decode reads the elements in any order and picks the part from each
 * element's tag. It rejects repeated and unknown tags and enforces the 1 to 180 length rule on the
 * teletex string, which encode checks again before writing. The two public fields are shared
 * state: init clears them, decode refills them, and encode, print, equals and hashCode read them.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1NotInSetException;
import com.objsys.asn1j.runtime.Asn1SetDuplicateException;
import com.objsys.asn1j.runtime.Asn1T61String;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

public class UnformattedPostalAddress extends Asn1Type {

	
	private static final long serialVersionUID = 55L;
	
	/**
	 * Starts with both parts absent.
	 */
	public UnformattedPostalAddress () {
		init ();
	}

	public UnformattedPostalAddress (UnformattedPostalAddress_printable_address printable_address, 
	                                 Asn1T61String teletex_string) {
		
		this.printable_address = printable_address;
		this.teletex_string = teletex_string;
	}

	/**
	 * Wraps the Java string in an Asn1T61String; the 1 to 180 length rule is not checked here but
	 * only when the value is encoded.
	 */
	public UnformattedPostalAddress (UnformattedPostalAddress_printable_address printable_address, 
	                                 String teletex_string) {
		
		this.printable_address = printable_address;
		this.teletex_string = new Asn1T61String(teletex_string);
	}

	public void init () {
		
		printable_address = null;
		teletex_string = null;
	}

	/**
	 * Each field is compared null-safely: two nulls match, while a null and a non-null never do.
	 */
	public boolean equals (Object obj) {
		
		if (this == obj)
			return true;
		if (!(obj instanceof UnformattedPostalAddress))
			return false;
		UnformattedPostalAddress other = (UnformattedPostalAddress)obj;
		if (printable_address == null) {
			if (other.printable_address != null)
				return false;
		}
		else if (!printable_address.equals(other.printable_address))
			return false;
		if (teletex_string == null) {
			if (other.teletex_string != null)
				return false;
		}
		else if (!teletex_string.equals(other.teletex_string))
			return false;
		return true;
	}

	/**
	 * Absent fields are skipped rather than mixed in as zero, so a value with neither part hashes
	 * to 1.
	 */
	public int hashCode () {
		
		final int prime = 31;
		int result = 1;
		if (printable_address != null) {
			result = prime * result + printable_address.hashCode();
		}
		if (teletex_string != null) {
			result = prime * result + teletex_string.hashCode();
		}
		return result;
	}

	public void decode (Asn1BerDecodeBuffer buffer, boolean explicit, int totalLength) throws Asn1Exception, IOException {
		
		if (explicit) {
			// When explicit, the outer SET tag is consumed here and its length replaces
			// totalLength as the bound for the loop below.
			totalLength = matchTag (buffer, Asn1Tag.SET);
		}
		
		// Clears both fields so that parts missing from the input stay null instead of keeping
		// values from an earlier decode.
		init ();

		Asn1BerDecodeContext ctx = new Asn1BerDecodeContext (buffer, totalLength);
		Asn1Tag implicitTag = new Asn1Tag ();
		while (! ctx.expired ()) {
			
			// The mark lets reset rewind after peeking at the tag, so the part's own decoder can
			// read that tag again with explicit set to true.
			buffer.mark(8);
			int STlen = buffer.decodeTagAndLength(implicitTag);
			
			// Universal constructed tag 16, a SEQUENCE, selects the printable address.
			if (implicitTag.equals((short)0,(short)32,16)) {
				
				// A SET may hold each part only once, so a second element with the same tag
				// throws.
				if (ctx.hasDecoded (implicitTag)) {
					
					throw new Asn1SetDuplicateException (buffer, implicitTag);
				}
				
				ctx.addTag (implicitTag);
				buffer.reset();
				
				printable_address = new UnformattedPostalAddress_printable_address ();
				printable_address.decode (buffer, true, STlen);
				
			}
			else if (implicitTag.equals((short)0,(short)0,20)) {
				
				if (ctx.hasDecoded (implicitTag)) {
					
					throw new Asn1SetDuplicateException (buffer, implicitTag);
				}
				
				ctx.addTag (implicitTag);
				buffer.reset();
				
				// Universal primitive tag 20, the T61String, selects the teletex part.
				teletex_string = new Asn1T61String ();
				teletex_string.decode (buffer, true, STlen);
				
				// check if value falls in range
				if (teletex_string.getLength() < 1 || teletex_string.getLength() > 180) {
					
					// The range is inclusive: a length of 0 or 181 throws, while 1 and 180 pass.
					throw new Asn1ConsVioException(strings[0], teletex_string.getLength() );
				}
				
			}
			else {
				
				// Any other tag does not belong to this SET.
				throw new Asn1NotInSetException (buffer, implicitTag);
			}
		}
	}

	public int encode (Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
		
		// Sums the bytes written for each present part, plus the outer tag and length when
		// requested, and returns that total.
		int totalLen = 0;
		
		if (teletex_string != null) {
			
			// check if value falls in range
			if (teletex_string.getLength() < 1 || teletex_string.getLength() > 180) {
				
				throw new Asn1ConsVioException(strings[0], teletex_string.getLength() );
			}
			totalLen += teletex_string.encode (buffer, true);
		}
		
		if (printable_address != null) {
			
			totalLen += printable_address.encode (buffer, true);
		}
		
		if (explicit) {
			// The SET header is written after the parts because its length field needs their
			// combined size.
			totalLen += buffer.encodeTagAndLength(Asn1Tag.SET, totalLen);
		}
		
		return totalLen;
	}

	public void print (PrintStream out, String varName, int level) {
		
		indent(out,level);
		// Prints a header, then each present part one level deeper, then an indented empty line.
		out.println (varName + strings[1]);
		
		if (printable_address != null) {
			
			printable_address.print (out, strings[3], level + 1);
		}
		if (teletex_string != null) {
			
			teletex_string.print (out, strings[2], level + 1);
		}
		
		indent(out,level);
		out.println ("");
	}

	/**
	 * Optional SEQUENCE part; null when absent.
	 */
	public UnformattedPostalAddress_printable_address printable_address;
	
	/**
	 * T61String, of length between 1 and 180.
	 */
	public Asn1T61String teletex_string;
	

	// literals are XOR-masked and unmasked when the class is loaded
	private final static String[] strings = {
		unmask(""), 
		unmask(""), 
		unmask(""), 
		unmask(""), 
	};

	static {
		setKey(a.a);
	}

	/**
	 * XORs each character with one of five fixed values, chosen by its position modulo 5, and
	 * interns the result.
	 */
	private static String unmask (String masked) {
		
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 101;
					break;
				case 1:
					mask = 65;
					break;
				case 2:
					mask = 64;
					break;
				case 3:
					mask = 70;
					break;
				default:
					mask = 86;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
}
