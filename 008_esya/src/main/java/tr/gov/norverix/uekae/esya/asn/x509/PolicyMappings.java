/*
 * Holds a SEQUENCE OF PolicyMappings_element values and converts it to and from BER through the
 * ASN.1 runtime buffers. decode reads elements one after another until the enclosing length is
 * used up, gathers them in a list, then copies them into the public array. encode walks that array
 * from last to first because the encode buffer is filled from back to front, so the first element
 * still ends up first in the output. Both directions raise a constraint violation on an empty
 * array, so at least one mapping is required. equals and hashCode compare element by element, and
 * print hands each element an indexed name.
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

public class PolicyMappings extends Asn1Type {
    private static final String CONSTRAINT_MESSAGE = "";
    private static final long serialVersionUID = 55L;
    /**
     * Null after the no-argument constructor; getLength and encode read its length directly, so
     * they need it set, while equals, hashCode and print tolerate null.
     */
    public PolicyMappings_element[] elements;

    public PolicyMappings() {
        this.elements = null;
    }

    /**
     * Every slot starts null, and encode calls encode on each slot, so all of them must be filled
     * before encoding.
     */
    public PolicyMappings(int numRecords) {
        this.elements = new PolicyMappings_element[numRecords];
    }

    /**
     * The caller's array is kept as is, not copied, so later changes to it show through here.
     */
    public PolicyMappings(PolicyMappings_element[] elements_) {
        this.elements = elements_;
    }

    public int getLength() {
        return this.elements.length;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PolicyMappings)) {
            return false;
        }
        PolicyMappings_element[] otherElements = ((PolicyMappings) obj).elements;
        // Two null arrays count as equal and a single null as unequal; only when both are present
        // are lengths and then slots compared, a null slot matching only a null slot.
        if (this.elements == null && otherElements != null) {
            return false;
        }
        if (this.elements != null && otherElements == null) {
            return false;
        }
        if (this.elements == null && otherElements == null) {
            return true;
        }
        if (this.elements.length != otherElements.length) {
            return false;
        }
        int i = 0;
        while (i < this.elements.length) {
            if (this.elements[i] == null && otherElements[i] != null) {
                return false;
            }
            if (otherElements[i] == null && this.elements[i] != null) {
                return false;
            }
            if (!(otherElements[i] == null && this.elements[i] == null)) {
                if (!this.elements[i].equals(otherElements[i])) {
                    return false;
                }
            }
            i++;
            if (AlgorithmIdentifier.a_2) {
                break;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and folds in each non-null element as hash*31 plus its hash, skipping null
        // slots; for example {x, null} and {null, x} both give x.hashCode()+31.
        int hash = 1;
        if (this.elements != null) {
            int index = 0;
            while (true) {
                if (index >= this.elements.length) {
                    break;
                }
                if (this.elements[index] != null) {
                    hash = this.elements[index].hashCode() + (hash * 31);
                }
                index++;
                if (AlgorithmIdentifier.a_2) {
                    break;
                }
            }
        }
        return hash;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        // With explicit set, the SEQUENCE tag and length are read here; otherwise the caller has
        // already consumed the tag and passes the content length.
        int length = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        LinkedList list = new LinkedList();
        // The context measures bytes read against length and expires once the SEQUENCE content is
        // used up, which ends the loop.
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, length);
        int elementLength = 0;
        while (true) {
            if (context.expired()) {
                break;
            }
            PolicyMappings_element element = new PolicyMappings_element();
            // Each element carries its own SEQUENCE tag, so it is decoded explicitly and the zero
            // length passed is not used.
            element.decode(buffer, true, elementLength);
            list.add(element);
            if (AlgorithmIdentifier.a_2) {
                break;
            }
        }
        // The array is assigned before the size check, so on an empty SEQUENCE the exception
        // leaves elements as an empty array.
        this.elements = new PolicyMappings_element[list.size()];
        list.toArray(this.elements);
        if (this.elements.length < 1) {
            throw new Asn1ConsVioException(CONSTRAINT_MESSAGE, this.elements.length);
        }
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int length = 0;
        // Checked before anything is written, so an empty array leaves the buffer untouched.
        if (this.elements.length < 1) {
            throw new Asn1ConsVioException(CONSTRAINT_MESSAGE, this.elements.length);
        }
        int index = this.elements.length - 1;
        while (index >= 0) {
            length += this.elements[index].encode(buffer, true);
            index--;
            if (AlgorithmIdentifier.a_2) {
                break;
            }
        }
        if (explicit) {
            // length so far covers only the content; the SEQUENCE tag and length prefix are added
            // in front and counted in the returned total.
            length += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, length);
        }
        return length;
    }

    @Override
    public void print(PrintStream out, String varName, int level) {
        if (this.elements != null) {
            int index = 0;
            while (true) {
                if (index >= this.elements.length) {
                    break;
                }
                // Each element's name is built from varName and its index.
                String name = new StringBuffer(String.valueOf(varName)).append("").append(index).append("").toString();
                // Unlike equals and hashCode, null slots are not skipped here, so every slot must
                // be set.
                this.elements[index].print(out, name, level);
                if (AlgorithmIdentifier.a_2) {
                    break;
                }
                index++;
            }
        }
    }

    static {
        setKey(b.a);
    }
}
