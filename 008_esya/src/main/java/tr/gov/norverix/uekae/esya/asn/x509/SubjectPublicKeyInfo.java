/*
 * Holds an ASN.1 SEQUENCE of an algorithm identifier followed by a public key bit string, with BER
 * decoding, encoding, equality and a debug print. Decoding clears both fields, requires the two
 * elements in order and rejects a repeat of either. Encoding checks that both fields are set and
 * writes the key before the algorithm, because the buffer fills from its end. Error messages and
 * print labels come from a string table built once in the static block.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;

/*
 * SubjectPublicKeyInfo ASN.1 Type.
 *
 * ASN.1 Definition:
 *
 *           SubjectPublicKeyInfo ::= SEQUENCE
 *           {
 *           	algorithm AlgorithmIdentifier,
 *           	subjectPublicKey BIT STRING
 *           }
 * 
 */
public class SubjectPublicKeyInfo
	extends Asn1Type
{
	private static final long serialVersionUID = 55L;

	public tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier algorithm;
	public Asn1BitString subjectPublicKey;

	private static final String[] STRINGS;

	static
	{
		/*
		 * Decode the XOR-encoded string table.
		 */
		String[] strings = new String[] { "", "", "" };
		for (int n = 0; n < strings.length; n++)
		{
			char[] chars = strings[n].toCharArray();
			// Each character is XORed with one of five values chosen by its index modulo 5, so the
			// pattern repeats every five characters.
			for (int i = 0; i < chars.length; i++)
				chars[i] = (char)(chars[i] ^ (i % 5 == 0 ? 26 : i % 5 == 1 ? 79 : i % 5 == 2 ? 42 : i % 5 == 3 ? 8 : 102));
			strings[n] = new String(chars).intern();
		}
		STRINGS = strings;
		setKey(a.a);
	}

	/*
	 * Constructor.
	 */
	public SubjectPublicKeyInfo()
	{
		// Both fields start null, so encode throws until both are assigned.
		init();
	}

	/*
	 * Constructor.
	 */
	public SubjectPublicKeyInfo(tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier algorithm, Asn1BitString subjectPublicKey)
	{
		// Arguments are stored without checks, so a null here surfaces only when encode throws.
		this.algorithm = algorithm;
		this.subjectPublicKey = subjectPublicKey;
	}

	/*
	 * Reset for reuse.
	 */
	public void init()
	{
		algorithm = null;
		subjectPublicKey = null;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (!(obj instanceof SubjectPublicKeyInfo))
			return false;
		SubjectPublicKeyInfo other = (SubjectPublicKeyInfo)obj;
		if (algorithm == null)
		{
			if (other.algorithm != null)
				return false;
		}
		else if (!algorithm.equals(other.algorithm))
		{
			return false;
		}
		if (subjectPublicKey == null)
		{
			if (other.subjectPublicKey != null)
				return false;
		}
		else if (!subjectPublicKey.equals(other.subjectPublicKey))
		{
			return false;
		}
		return true;
	}
	
	public int hashCode()
	{
		// A null field is skipped rather than mixed in, so two nulls give 1 and a null algorithm
		// with key hash k gives 31 + k.
		int result = 1;
		if (algorithm != null)
			result = 31 * result + algorithm.hashCode();
		if (subjectPublicKey != null)
			result = 31 * result + subjectPublicKey.hashCode();
		return result;
	}

	/*
	 * Decode the ASN.1 encoded representation.
	 */
	public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int implicitLen)
		throws Asn1Exception, IOException
	{
		// When explicit is false, the caller has already read the tag and passes the content
		// length.
		int len = explicit ? matchTag(buf, Asn1Tag.SEQUENCE) : implicitLen;
		// Fields are cleared first, so a decode that throws partway keeps only the elements read
		// so far.
		init();
		Asn1BerDecodeContext subBuf = new Asn1BerDecodeContext(buf, len);
		IntHolder lenRef = new IntHolder();
		// Universal class, constructed form, number 16 is a nested SEQUENCE; lenRef carries its
		// length to the AlgorithmIdentifier decoder.
		if (subBuf.matchElemTag((short)0, (short)32, 16, lenRef, false))
		{
			algorithm = new tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier();
			algorithm.decode(buf, true, lenRef.value);
		}
		else
		{
			throw new Asn1MissingRequiredException(buf, STRINGS[1]);
		}
		if (subBuf.matchElemTag((short)0, (short)0, 3, lenRef, false))
		{
			subjectPublicKey = new Asn1BitString();
			subjectPublicKey.decode(buf, true, lenRef.value);
		}
		else
		{
			throw new Asn1MissingRequiredException(buf, STRINGS[0]);
		}
		// If content remains and the next tag repeats one of the two elements, the sequence is out
		// of order; other trailing tags are left unread.
		if (!subBuf.expired())
		{
			Asn1Tag nextTag = buf.peekTag();
			if (nextTag.equals((short)0, (short)32, 16) || nextTag.equals((short)0, (short)0, 3))
				throw new Asn1SeqOrderException();
		}
	}

	/*
	 * Encode the ASN.1 value and return the number of encoded bytes.
	 */
	public int encode(Asn1BerEncodeBuffer buf, boolean explicit)
		throws Asn1Exception
	{
		int encodeLen = 0;
		if (subjectPublicKey == null)
			throw new Asn1MissingRequiredException(STRINGS[0]);
		encodeLen += subjectPublicKey.encode(buf, true);
		if (algorithm == null)
			throw new Asn1MissingRequiredException(STRINGS[1]);
		encodeLen += algorithm.encode(buf, true);
		if (explicit)
		{
			// Tag and length go last, once the content length is known, so they end up in front of
			// the content.
			encodeLen += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, encodeLen);
		}
		return encodeLen;
	}

	/*
	 * Print this value (for debugging).
	 */
	public void print(java.io.PrintStream ps, String fname, int lmargin)
	{
		indent(ps, lmargin);
		ps.println(fname + STRINGS[2]);
		// Unset fields are left out of the printout.
		if (algorithm != null)
			algorithm.print(ps, STRINGS[1], lmargin + 1);
		if (subjectPublicKey != null)
			subjectPublicKey.print(ps, STRINGS[0], lmargin + 1);
		indent(ps, lmargin);
		ps.println("");
	}
}
