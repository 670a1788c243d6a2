/*
 * Holds a SET OF extension attributes as an array and converts it to and from ASN.1 BER. Decoding
 * reads elements until the set's content length is used up, then requires between 1 and 256 of
 * them. Encoding checks the same bound and writes the elements in DER set order: it first encodes
 * each one alone, then sorts the resulting byte strings. Equality and hashing compare the arrays
 * element by element.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * @see com.objsys.asn1j.runtime.Asn1Type
 */
public class ExtensionAttributes extends Asn1Type {

    private static final long serialVersionUID = 55L;
    /**
     * Element array that the codec reads and writes, kept exactly as the constructor received it;
     * it may be null after the no-argument constructor, in which case print prints nothing.
     */
    public ExtensionAttribute[] elements;


    public ExtensionAttributes() {
        elements = null;
    }


    /**
     * Creates numRecords null slots that the caller fills before encoding.
     */
    public ExtensionAttributes(int numRecords) {
        elements = new ExtensionAttribute[numRecords];
    }

    public ExtensionAttributes(ExtensionAttribute[] elements_) {
        elements = elements_;
    }




    public boolean equals(Object obj) {
        // Check for reference equality
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ExtensionAttributes)) {
            return false;
        }

        ExtensionAttributes that = (ExtensionAttributes)obj;
        ExtensionAttribute[] thatelements = that.elements;

        // Two null arrays are equal, while a null and a non-null array never are, whatever the
        // length.
        if (this.elements == null && thatelements != null) {
            return false;
        }

        if (this.elements != null && thatelements == null) {
            return false;
        }

        if (this.elements == null && thatelements == null) {
            return true;
        }

        if (this.elements.length != thatelements.length) {
            return false;
        }

        // Elements are compared position by position, so the same attributes in another order are
        // unequal even though their DER encodings would be sorted alike.
        for (int i = 0; i < this.elements.length; i++) {
            if ((this.elements[i] == null && thatelements[i] != null) ||
                (thatelements[i] == null && this.elements[i] != null)) {
                return false;
            }
            if (this.elements[i] != null && !this.elements[i].equals(thatelements[i])) {
                return false;
            }
        }

        return true;
        }


    public int hashCode() {
        // Null slots are skipped, so a single element with hash h gives 31 + h whether or not null
        // slots surround it.
        int result = 1;

        if (elements != null) {
            for (int i = 0; i < elements.length; i++) {
                if (elements[i] != null) {
                    result = 31 * result + elements[i].hashCode();
                }
            }
        }

        return result;
    }


    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
        throws Asn1Exception, IOException {
        int elms_len;

        // With explicit true the SET tag is matched and its length is read; otherwise the caller
        // supplies the content length.
        elms_len = explicit ? matchTag(buffer, Asn1Tag.SET) : implicitLength;
        LinkedList vec = new LinkedList();
        // The context expires once elms_len bytes past the current position have been read, and
        // that ends the loop.
        Asn1BerDecodeContext con = new Asn1BerDecodeContext(buffer, elms_len);

        while (! con.expired()) {
            ExtensionAttribute elm = new ExtensionAttribute();
            elm.decode(buffer, true, 0);
            vec.add(elm);
        }

        elements = new ExtensionAttribute[vec.size()];
        vec.toArray(elements);
		
			
		// The size bound is checked only after every element is decoded, so a set of 300
		// attributes is parsed in full and then rejected.
		if (elements.length < 1 || elements.length > 256) {
			throw new Asn1ConsVioException(A, elements.length);
		}
    }


    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
        throws Asn1Exception {
		
		if (elements.length < 1 || elements.length > 256) {
			throw new Asn1ConsVioException(A, elements.length);
		}
        int size = 0;

        Asn1BerEncodeBuffer old_buffer = buffer;
        // Each element is encoded into its own DER buffer and its bytes are copied out, so that
        // complete encodings can be compared with one another.
        buffer = new Asn1DerEncodeBuffer(); 
        Asn1OctetString[] elms = new Asn1OctetString[elements.length];
		
        for (int i = elements.length - 1; i >= 0; i--) {
            size += elements[i].encode(buffer, true);
			elms[i] = new Asn1OctetString(buffer.getMsgCopy());
			buffer.reset();
        }
		

		buffer = old_buffer;
		// Sorting the encodings gives the ordering DER needs for SET OF, while the elements array
		// itself keeps its original order.
		Arrays.sort(elms);
        // The buffer fills from back to front, so writing from the last sorted item leaves
        // ascending order in the output. The implicit octet-string encoding adds only the raw
        // bytes, and size already counts them from the first pass.
        for (int i = elements.length - 1; i >= 0; i--) 
			elms[i].encode(buffer, false);

        if (explicit) {
            size += buffer.encodeTagAndLength(Asn1Tag.SET, size);
        }

        return size;
    }


    public void print(PrintStream _out, String _varName, int _level) {
        if (elements != null) {
            for (int i = 0; i < elements.length; i++) {
                // Each element is named by the variable name plus its index, for example ext and 2
                // give ext2, and all are printed at the same level.
                String elmName = _varName + "" + i + "";
                elements[i].print(_out, elmName, _level);
            }
        }
    }
	
	private static final String A = "";
	static { setKey(a.a); }
}
