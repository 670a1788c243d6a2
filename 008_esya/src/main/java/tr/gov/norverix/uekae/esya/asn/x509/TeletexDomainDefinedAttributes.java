/*
 * Models a BER-coded ASN.1 SEQUENCE OF TeletexDomainDefinedAttribute that must hold 1 to 4
 * entries, built on the objsys ASN.1 runtime. decode reads attributes until the enclosing length
 * is used up and then checks the count. encode checks the count first, then writes the attributes
 * and finally the SEQUENCE header. equals and hashCode compare the element arrays slot by slot,
 * and print delegates to each element.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.util.LinkedList;

public class TeletexDomainDefinedAttributes extends Asn1Type {
	private static final long serialVersionUID = 55L;
	/**
	 * Holds the attributes in wire order; decode replaces the whole array, and encode accepts only
	 * 1 to 4 entries.
	 */
	public TeletexDomainDefinedAttribute [] elements;
	

	public TeletexDomainDefinedAttributes () {
		elements = null;
	}

	public TeletexDomainDefinedAttributes (int n) {
		elements = new TeletexDomainDefinedAttribute [n];
	}

	public TeletexDomainDefinedAttributes (TeletexDomainDefinedAttribute [] v) {
		elements = v;
	}

	public int getLength () { return elements.length; }

	 public boolean equals (Object obj) {

		 boolean ret = false;

		 if (this == obj) {
		   ret = true;
		 }
		 else if (!(obj instanceof TeletexDomainDefinedAttributes)) {
		   ret = false;
		 }
		 else {
			 TeletexDomainDefinedAttribute [] x =
			   ((TeletexDomainDefinedAttributes)obj).elements;
			 // Two null arrays count as equal and a null array never equals a non-null one; after
			 // that, arrays of equal length are compared slot by slot, with two null slots treated
			 // as matching.
			 if (elements == null && x != null) ret = false;
			 else if (elements != null && x == null) ret = false;
		 	 else if (elements == null && x == null) ret = true;
			 else if (elements.length != x.length) ret = false;
			 else {
				 ret = true;
				 for (int i0 = 0; i0 < elements.length; i0++) {
					 if (elements[i0] == null && x[i0] != null) {
					   ret = false; break;
					 }
					 else if (elements[i0] != null && x[i0] == null) {
					   ret = false; break;
					 }
					 else if (elements[i0] == null && x[i0] == null) {
					   ret = true;
					 }
					 else if (!elements[i0].equals (x[i0])) {
					   ret = false; break;
					 }
					 else ret = true;
				 }
			 }
		 }

		 return ret;
	 }

		 public int hashCode () {

		 int ret = 1;

		 if (elements != null) {
			 for (int i0 = 0; i0 < elements.length; i0++) {
				 // Null slots are skipped, so for example [a, null] and [a] produce the same hash.
				 if (elements[i0] != null) ret = 31 * ret + elements[i0].hashCode ();
			 }
		 }
	
		 return ret;
	 }


	 public void decode (Asn1BerDecodeBuffer berBuf, boolean explicit, int implicitLen)
		   throws Asn1Exception, IOException {
		 int len;
		 Asn1BerDecodeContext context;

		 // With explicit set, matchTag consumes the SEQUENCE tag and returns its content length;
		 // otherwise the caller passes the length taken from an outer implicit tag.
		 len = explicit ? matchTag (berBuf, Asn1Tag.SEQUENCE) : implicitLen;
		 LinkedList v = new LinkedList();
		 context = new Asn1BerDecodeContext (berBuf, len);
		 // The context tracks how many of the len bytes have been consumed, and each attribute
		 // decodes its own tag, so the loop ends exactly at the sequence boundary.
		 for (; !context.expired (); ) {
			 TeletexDomainDefinedAttribute element =
			  new TeletexDomainDefinedAttribute ();
			 element.decode (berBuf, true, 0);
			 v.add (element); 	
		 }
		 elements = new TeletexDomainDefinedAttribute[v.size ()];
		 v.toArray (elements);
		 // The size rule is checked only after every attribute has been read; for example, five
		 // attributes decode fully and then throw with count 5.
		 if (elements.length < 1 || elements.length > 4) {
			 throw new Asn1ConsVioException (MESSAGE, elements.length);
		 }
	 }

	 public int encode (Asn1BerEncodeBuffer berBuf, boolean explicit)
		   throws Asn1Exception {
		 int len = 0;

		 if (elements.length >= 1 && elements.length <= 4) {
			 // Attributes go last to first, and the SEQUENCE tag and length are written after
			 // them, because the encode buffer is filled from its end backward.
			 for (int i0 = elements.length - 1; i0 >= 0; i0--) {
				 len += elements[i0].encode (berBuf, true);
			 }
		 }
		 else {
			 throw new Asn1ConsVioException (MESSAGE, elements.length);
		 }
		 // len counts only the content bytes until here; the header bytes are then added, so the
		 // return value is the total number of bytes written.
		 if (explicit) len += berBuf.encodeTagAndLength (Asn1Tag.SEQUENCE, len);
		 return len;
	 }

	

	 public void print (java.io.PrintStream _out, String _varName, int _level) {

		 if (elements != null) {
			 for (int i0 = 0; i0 < elements.length; i0++) {
				 // Each element gets the parent name suffixed with its index; for example, "x"
				 // becomes "x0", "x1".
				 String _subVarName = _varName + "" + i0 + "";
				 elements[i0].print (_out, _subVarName, _level);
			 }
		 }
	 }

/**
 * Text passed, together with the offending element count, to every size-constraint exception
 * thrown by decode and encode.
 */
private static final String MESSAGE;

// Decodes the constraint violation message (XOR with a 5-byte key)
static {
    char ac[] = "".toCharArray();
    int i = ac.length;
    int j = 0;
    boolean flag = i <= 1;
    char ac1[] = ac;
    int k = i;
    do
    {
        if(flag)
        {
            ac1 = ac;
            for(j = 0; j < i;)
            {
                ac1[j] = (char)(ac[j] ^ (j % 5 != 0 ? j % 5 != 1 ? j % 5 != 2 ? j % 5 != 3 ? 91 : 93 : 82 : 84 : 38));
                j++;
                i = k;
                k = i;
            }

            flag = false;
            continue;
        }
        k = i;
        if(i <= j)
            break;
        flag = true;
    } while(true);
    MESSAGE = (new String(ac1)).intern();
}
}
