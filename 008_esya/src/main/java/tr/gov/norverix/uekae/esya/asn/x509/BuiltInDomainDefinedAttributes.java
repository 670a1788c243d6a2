/*
 * Models an ASN.1 SEQUENCE of one to four BuiltInDomainDefinedAttribute values and converts it to
 * and from BER through the objsys runtime. decode reads nested elements into a list until the
 * content length runs out, copies them into the public elements array and only then checks the
 * count. encode checks the same bounds before writing anything, then writes the elements and the
 * optional SEQUENCE header. equals and hashCode both go item by item over elements, so callers
 * editing that array change both results.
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
import java.io.PrintStream;
import java.util.LinkedList;

public class BuiltInDomainDefinedAttributes extends Asn1Type {

    public BuiltInDomainDefinedAttributes() {
        this.elements = null;
    }

    /**
     * Every slot starts null and must be filled before encode, which calls encode on each element.
     */
    public BuiltInDomainDefinedAttributes(int length) {
        this.elements = new BuiltInDomainDefinedAttribute[length];
    }

    public BuiltInDomainDefinedAttributes(BuiltInDomainDefinedAttribute[] elements) {
        this.elements = elements;
    }

    /**
     * Reads the array directly, so elements must be non-null; the no-argument constructor leaves
     * it null.
     */
    public int getLength() {
        return this.elements.length;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof BuiltInDomainDefinedAttributes))
            return false;

        BuiltInDomainDefinedAttribute[] other =
        ((BuiltInDomainDefinedAttributes)obj).elements;

        // A null array equals only another null array: both null gives true, one null gives false.
        if ((this.elements == null) && (other != null))
            return false;
        if ((this.elements != null) && (other == null))
            return false;
        if ((this.elements == null) && (other == null))
            return true;
        if (this.elements.length != other.length)
            return false;
        for (int i = 0; i < this.elements.length; i++)
        {
            if ((this.elements[i] == null) && (other[i] != null))
                return false;
            if ((this.elements[i] != null) && (other[i] == null))
                return false;
            if ((this.elements[i] == null) && (other[i] == null))
                continue;
            if (!this.elements[i].equals(other[i]))
                return false;
        }
        return true;
    }

    public int hashCode() {
        int result = 1;
        // Null slots add nothing, so [x, null] and [null, x] both hash to 31 + x.hashCode(), while
        // equals tells them apart; a null array and an empty one both give 1.
        if (this.elements != null)
        for (int i = 0; i < this.elements.length; i++)
            if (this.elements[i] != null) {
                result = 31 * result + this.elements[i].hashCode();
        }
        return result;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int len)
    throws Asn1Exception, IOException {
        // When explicit, the SEQUENCE tag is matched here and its length is used; otherwise len is
        // the content length the caller already read.
        int length = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : len;
        LinkedList list = new LinkedList();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, length);
        // The context ends the loop once length bytes have been consumed, and each element reads
        // its own tag because explicit is true.
        while (!context.expired()) {
            BuiltInDomainDefinedAttribute element = new BuiltInDomainDefinedAttribute();
            element.decode(buffer, true, 0);
            list.add(element);
        }
        this.elements = new BuiltInDomainDefinedAttribute[list.size()];
        list.toArray(this.elements);

        // The bounds check runs after elements is assigned, so if five attributes are decoded the
        // object keeps all five and the exception is still thrown.
        if ((this.elements.length < 1) ||
                (this.elements.length > 4))
          throw new Asn1ConsVioException(_errorMessage, this.elements.length);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
    throws Asn1Exception {
        int size = 0;

        if ((this.elements.length < 1) ||
                (this.elements.length > 4)) {
            throw new Asn1ConsVioException(_errorMessage,  this.elements.length);
        }
        // The BER encode buffer grows from its end, so writing the last element first leaves the
        // elements in their original order, and size builds up the content length the header
        // needs.
        for (int i = this.elements.length - 1; i >= 0; i--) {
            size += this.elements[i].encode(buffer, true);
        }
        if (explicit) {
          size += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, size);
        }
        return size;

    }

    public void print(PrintStream pr, String varName, int level) {
        if (this.elements != null)
            for (int i = 0; i < this.elements.length; i++)
            {
                // Element names are varName plus the index, so "attrs" with i = 2 prints as
                // "attrs2".
                String elementName = varName + "" + i + "";
                this.elements[i].print(pr, elementName, level);
            }
    }

    public BuiltInDomainDefinedAttribute[] elements;

    private static final long serialVersionUID = 55L;

    private static final String _errorMessage = unmask("", new int[] {125, 74, 33, 22, 58});

    static {
        // runtime key for the ASN.1 library
        setKey(a.a);
    }

    // The message text is stored XOR-masked with a repeating key.
    private static String unmask(String text, int[] mask) {
        // Character i is XORed with mask[i % mask.length]; with the five-entry mask, character 7
        // uses mask[2], and intern lets equal results share one instance.
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ mask[i % mask.length]);
        }
        return new String(chars).intern();
    }

}
