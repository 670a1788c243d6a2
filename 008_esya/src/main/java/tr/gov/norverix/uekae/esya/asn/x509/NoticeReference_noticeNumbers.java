/*
 * Holds the notice numbers of a NoticeReference as an array of ASN.1 INTEGERs and converts it to
 * and from a BER SEQUENCE OF INTEGER. decode collects integers until the enclosing length is used
 * up and then fixes them into the array. encode walks the array backwards into the
 * backward-filling buffer so the output keeps the array order.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.PrintStream;
import java.util.LinkedList;

/**
 * ASN.1 SEQUENCE OF INTEGER holding the notice numbers of a NoticeReference.
 */
public class NoticeReference_noticeNumbers extends Asn1Type
{
   private static final long serialVersionUID = 55L;
	/**
	 * Stays null until it is set by a constructor or by decode; getLength, encode and print all
	 * work through this array.
	 */
	public Asn1Integer[] elements;
	static {
		setKey(b.a);
	}
	
	public NoticeReference_noticeNumbers()
	{
		this.elements = null;
	}

	public NoticeReference_noticeNumbers(int len)
	{
		// The slots start out null and must be filled before encode is called.
		this.elements = new Asn1Integer[len];
	}

	public NoticeReference_noticeNumbers(Asn1Integer[] elements )
	{
		this.elements = elements;
	}

	public int getLength()
	{
		return this.elements.length;
	}

	public boolean equals(Object obj)
	{
		if (this == obj ) return true;
		if (!(obj instanceof NoticeReference_noticeNumbers)) return false;
		NoticeReference_noticeNumbers other = (NoticeReference_noticeNumbers)obj;
		Asn1Integer[] otherElements = other.elements;
		if (this.elements == null && otherElements != null) return false;
		else
		if (this.elements != null && otherElements == null) return false;
		else
		if (this.elements == null && otherElements == null) return true;
		else {
			if (this.elements.length != otherElements.length) return false;
			for(int i = 0;i < this.elements.length;i++) {
				// Positions match when both entries are null or when their equals calls agree, so
				// the comparison depends on order.
				if(this.elements[i] == null && otherElements[i] != null) return false;
				else if(otherElements[i] == null && this.elements[i] != null) return false; else if(this.elements[i] != null && !this.elements[i].equals(otherElements[i])) return false;
			}
			return true;
		}
	} 

	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		if (this.elements != null) {
			for(int i = 0;i < this.elements.length;i++) {
				// Null entries are skipped, so [null, x] and [x] both hash to 31 + x.hashCode().
				if(this.elements[i] != null) {result = prime * result + this.elements[i].hashCode();}
			}
		}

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
			totalLen = implicitLen;
		}
		LinkedList list = new LinkedList();
		Asn1BerDecodeContext elemContext =
				new Asn1BerDecodeContext(buffer, totalLen);
		// This length is passed with explicit set to true, so each INTEGER reads its own tag and
		// length.
		int lenHolder = 0;
		// The loop ends once the context has consumed totalLen bytes. Empty content produces a
		// zero-length array, not null.
		while (!elemContext.expired())
		{
			Asn1Integer e = new Asn1Integer();
			e.decode(buffer, true, lenHolder);
			list.add(e);
		}

		this.elements = new Asn1Integer[list.size()];
		list.toArray(this.elements);
	}

	/* (non-Javadoc)
	* @see com.objsys.asn1j.runtime.Asn1Type#encode(Asn1BerEncodeBuffer, boolean)
	*/
	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
			throws Asn1Exception
	{
		int encodeLen = 0;

		// Iterating from the last element because the buffer is written back to front; the encoded
		// bytes then appear in index order.
		for(int i = this.elements.length-1;i >= 0;i--) {
			encodeLen += this.elements[i].encode(buffer, true);
		}	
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
		if(this.elements != null) {
			for(int i1 = 0;i1 < this.elements.length;i1++) {
				String newVarName = varName + "[" + i1 + "]";
				// Every element is printed at the caller's level under an indexed name such as
				// "name[0]", and no header line is printed.
				this.elements[i1].print(out, newVarName, level);
			}
		}
	}

}
