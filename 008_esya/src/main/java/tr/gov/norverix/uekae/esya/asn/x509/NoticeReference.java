/*
 * Holds an X.509 notice reference, an organization text plus a list of notice numbers, and
 * converts it to and from BER as a SEQUENCE. decode clears both fields, reads the organization as
 * one of four universal string tags and then requires the constructed SEQUENCE of numbers, which
 * NoticeReference_noticeNumbers decodes. encode writes the same two fields in reverse order into
 * the backward-filling buffer and then adds the SEQUENCE header. Both fields are required for
 * encoding, and print writes them as a nested tree.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.PrintStream;

/**
 * ASN.1 NoticeReference: a SEQUENCE of an organization (DisplayText)
 * and a list of notice numbers.
 */
public class NoticeReference extends Asn1Type
{
	private static final long serialVersionUID = 55L;

	public DisplayText organization;
	public NoticeReference_noticeNumbers noticeNumbers;
	
	// scrambled string table
	private static final String[] strings = {unscramble(""), unscramble(""), unscramble(""), };
	
	static {
		setKey(b.a);
	}

	/**
	 * XORs each character with a rotating five-value key.
	 */
	private static String unscramble(String s)
	{
		// Each character is XORed with key[i % 5], so the key repeats every five characters; for
		// example, the character at index 6 is XORed with key[1], which is 98.
		int[] key = {94, 98, 41, 120, 69};
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] ^= key[i % 5];
		}
		// Interning makes equal decoded strings share one instance.
		return new String(chars).intern();
	}

	/**
	 * Constructor
	 */
	public NoticeReference()
	{
		init();
	}

	/**
	 * Constructor
	 */
	public NoticeReference(DisplayText organization,
			NoticeReference_noticeNumbers noticeNumbers)
	{
		// The caller's objects are stored as given, and init is not called.
		this.organization = organization;
		this.noticeNumbers = noticeNumbers;
	}

	public void init()
	{
		this.organization = null;
		this.noticeNumbers = null;
	}

	public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (!(obj instanceof NoticeReference)) return false;
		NoticeReference other = (NoticeReference)obj;
		// A null field matches only a null field, and a non-null field is compared through its own
		// equals.
		if (this.organization == null) {
			if (other.organization != null) return false;
		} else if (!this.organization.equals(other.organization)) return false;
		if (this.noticeNumbers == null) {
			if (other.noticeNumbers != null) return false;
		} else if (!this.noticeNumbers.equals(other.noticeNumbers)) return false;
		return true;
	}

	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Null fields are skipped, so an instance with both fields null hashes to 1.
		if (organization != null) result = prime * result + organization.hashCode();
		if (noticeNumbers != null) result = prime * result + noticeNumbers.hashCode();
		return result;
	}

	/* (non-Javadoc)
	* @see com.objsys.asn1j.runtime.Asn1Type#decode(Asn1BerDecodeBuffer, boolean, int)
	*/
	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLen)
			throws Asn1Exception, java.io.IOException
	{
		int totalLen;
		
		if (explicit) {
			try { totalLen = matchTag(buffer, Asn1Tag.SEQUENCE); }
			catch(Asn1Exception e) { throw e; }
		}
		else {
			// When explicit is false, the caller has already read the SEQUENCE header and passes
			// the content length.
			totalLen = implicitLen;
		}
		// Clearing the fields first keeps values from an earlier decode out of this result when
		// decoding fails partway.
		init();

		Asn1BerDecodeContext elemContext = new Asn1BerDecodeContext(buffer,
				totalLen);
		IntHolder lenHolder = new IntHolder();
		
		// Empty content fails here, because organization is required.
		try { if(elemContext.expired()) throw new Asn1MissingRequiredException(buffer, strings[2]); } // organization
		catch(Asn1Exception e) { throw e; }

		// peekTag does not consume the tag, so DisplayText.decode reads it itself in the branch
		// below.
		Asn1Tag tag = buffer.peekTag();

		// The universal tag numbers 12, 22, 26 and 30 are UTF8String, IA5String, VisibleString and
		// BMPString; any other tag is reported as a missing organization.
		if (tag.equals((short)0, (short)0, 12)) {
			try {
			organization = new DisplayText();
			organization.decode(buffer, true, lenHolder.value);
		}
			catch(Asn1Exception e) { throw e; }
		} else
		if (tag.equals((short)0, (short)0, 22)) {
			try {
			organization = new DisplayText();
			organization.decode(buffer, true, lenHolder.value);
		}
			catch(Asn1Exception e) { throw e; }
		} else
		if (tag.equals((short)0, (short)0, 26)) {
			try {
			organization = new DisplayText();
			organization.decode(buffer, true, lenHolder.value);
		}
			catch(Asn1Exception e) { throw e; }
		} else
		if (tag.equals((short)0, (short)0, 30)) {
			try {
			organization = new DisplayText();
			organization.decode(buffer, true, lenHolder.value);
		}
			catch(Asn1Exception e) { throw e; }
		} else {
			try { throw new Asn1MissingRequiredException(buffer, strings[2]); }
			catch(Asn1Exception e) { throw e; }
		}

		// noticeNumbers
		if( elemContext.matchElemTag((short)0, (short)32, 16, lenHolder, false))
		{
			noticeNumbers = new NoticeReference_noticeNumbers();
			noticeNumbers.decode(buffer, true, lenHolder.value);
		}
		else
			try { throw new Asn1MissingRequiredException(buffer, strings[0]); }
			catch(Asn1Exception e) { throw e; }

		// Leftover content raises an error here only when it begins with another constructed
		// SEQUENCE, meaning the number list appears twice.
		if(!elemContext.expired()) {
			tag = buffer.peekTag();
			try { if (tag.equals((short)0, (short)32, 16)) throw new Asn1SeqOrderException(); }
			catch(Asn1Exception e) { throw e; }
		}
		return;
	}

	/* (non-Javadoc)
	* @see com.objsys.asn1j.runtime.Asn1Type#encode(Asn1BerEncodeBuffer, boolean)
	*/
	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
			throws Asn1Exception
	{
		int encodeLen = 0;

		// The buffer fills from the end, so the last field is encoded first. For example, 5 bytes
		// of numbers plus 7 bytes of organization make 12, and the 2-byte SEQUENCE header brings
		// the total to 14.
		if (noticeNumbers != null)
			try { encodeLen += noticeNumbers.encode(buffer, true); }
			catch(Asn1Exception e) { throw e; }
		else
			try { throw new Asn1MissingRequiredException(strings[0]); }
			catch(Asn1Exception e) { throw e; }
		
		if (organization != null)
			try { encodeLen += organization.encode(buffer, true); }
			catch(Asn1Exception e) { throw e; }
		else
			try { throw new Asn1MissingRequiredException(strings[2]); }
			catch(Asn1Exception e) { throw e; }
		
		if (explicit) {
			encodeLen += buffer.encodeTagAndLength(
					Asn1Tag.SEQUENCE, encodeLen);
		}
		return (encodeLen);
	}

	/* (non-Javadoc)
	* @see com.objsys.asn1j.runtime.Asn1Type#print(PrintStream, String, int)
	*/
	public void print(PrintStream out, String varName, int level)
	{
		try {
			indent(out, level); out.println(varName + strings[1]);
			if (organization != null)
				organization.print(out, strings[2], level + 1);
			if (noticeNumbers != null)
				noticeNumbers.print(out, strings[0], level + 1);
			// Prints an indented empty line after the child fields.
			indent(out, level); out.println("");
		}
		catch(Asn1MissingRequiredException e) { throw e; }
	}

}
