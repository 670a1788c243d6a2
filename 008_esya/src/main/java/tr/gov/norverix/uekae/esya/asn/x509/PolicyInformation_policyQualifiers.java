/*
 * Handles an ASN.1 SEQUENCE OF PolicyQualifierInfo that must hold at least one element, stored in
 * a public array. Decoding reads elements until the enclosing content length is used up, collects
 * them in a list and copies them into the array. An empty result raises a constraint-violation
 * error. Encoding checks the same lower bound first, then writes elements from last to first so
 * that the output keeps array order. Equality, hashing and printing walk the array index by index
 * and handle a null array.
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

public class PolicyInformation_policyQualifiers extends Asn1Type {
    private static final long serialVersionUID = 55L;
    /**
     * Null after the no-argument constructor; getLength and encode both read its length, so it
     * must be set before either is called.
     */
    public PolicyQualifierInfo[] elements;
    /**
     * Type name reported in the size-constraint errors thrown by decode and encode.
     */
    private static final String TYPE_NAME;

    static {
        TYPE_NAME = decrypt("");
        setKey(b.a);
    }

    // XORs every character with a repeating five-value key
    private static String decrypt(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key depends only on position: position 6 gives 6 % 5 = 1, so that character is
            // XORed with 79.
            switch (i % 5) {
                case 0:
                    key = 55;
                    break;
                case 1:
                    key = 79;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 118;
                    break;
                default:
                    key = 49;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public PolicyInformation_policyQualifiers() {
        this.elements = null;
    }

    /**
     * Allocates numRecords empty slots; each must be filled before encode, which calls encode on
     * every entry.
     */
    public PolicyInformation_policyQualifiers(int numRecords) {
        this.elements = new PolicyQualifierInfo[numRecords];
    }

    public PolicyInformation_policyQualifiers(PolicyQualifierInfo[] elements) {
        this.elements = elements;
    }

    /**
     * Reads the array directly, so elements must not be null.
     */
    public int getLength() {
        return this.elements.length;
    }

    @Override
    public boolean equals(Object obj) {
        // when set, the element loop stops after the first element
        boolean singlePass = AlgorithmIdentifier.a_2;

        if(this == obj) {
            return true;
        }

        if(!(obj instanceof PolicyInformation_policyQualifiers)) {
            return false;
        }

        PolicyQualifierInfo[] otherElements = ((PolicyInformation_policyQualifiers)obj).elements;

        // A null array equals only another null array.
        if(this.elements == null && otherElements != null) {
            return false;
        }

        if(this.elements != null && otherElements == null) {
            return false;
        }

        if(this.elements == null && otherElements == null) {
            return true;
        }

        // Equal lengths are needed before entries are compared pairwise; a null entry matches only
        // a null entry at the same index.
        if(this.elements.length != otherElements.length) {
            return false;
        }

        int index = 0;

        while(true) {
            if(index < this.elements.length) {
                compare: {
                    if(this.elements[index] == null) {
                        if(otherElements[index] != null) {
                            return false;
                        }
                        break compare;
                    }

                    if(otherElements[index] == null) {
                        if(this.elements[index] != null) {
                            return false;
                        }
                        break compare;
                    }

                    if(!this.elements[index].equals(otherElements[index])) {
                        return false;
                    }
                }

                ++index;
                if(!singlePass) {
                    continue;
                }
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        boolean singlePass = AlgorithmIdentifier.a_2;
        int hash = 1;

        // A null array hashes to 1, as an empty one does; null entries are skipped, so [x] and
        // [null, x] both give 31 + hash(x).
        if(this.elements == null) {
            return 1;
        }

        int index = 0;

        while(index < this.elements.length) {
            if(this.elements[index] != null) {
                hash = hash * 31 + this.elements[index].hashCode();
            }

            ++index;
            if(singlePass) {
                break;
            }
        }

        return hash;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        boolean singlePass = AlgorithmIdentifier.a_2;

        int tagLength;
        try {
            if(explicit) {
                // When explicit, the outer SEQUENCE tag is consumed and its content length
                // replaces implicitLength.
                implicitLength = this.matchTag(buffer, Asn1Tag.SEQUENCE);
            }

            tagLength = implicitLength;
        } catch (Asn1Exception e) {
            throw e;
        }

        int length = tagLength;
        LinkedList list = new LinkedList();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, length);
        // Zero is passed because each element is decoded with explicit set and reads its own tag
        // and length.
        int elementLength = 0;

        // The element count isn't known in advance, so elements are collected in a list until the
        // bounded content is used up.
        while(!context.expired()) {
            PolicyQualifierInfo info = new PolicyQualifierInfo();
            info.decode(buffer, true, elementLength);
            list.add(info);
            if(singlePass) {
                break;
            }
        }

        try {
            this.elements = new PolicyQualifierInfo[list.size()];
            list.toArray(this.elements);
            // At least one qualifier is needed, so an empty SEQUENCE raises a constraint violation
            // carrying the count 0.
            if(this.elements.length < 1) {
                throw new Asn1ConsVioException(TYPE_NAME, this.elements.length);
            }
        } catch (Asn1Exception e) {
            throw e;
        }
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        boolean singlePass = AlgorithmIdentifier.a_2;

        try {
            // The lower bound is checked before anything is written, so an empty array leaves the
            // buffer untouched.
            if(this.elements.length < 1) {
                throw new Asn1ConsVioException(TYPE_NAME, this.elements.length);
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        int length = 0;
        // Going from the last index down makes the back-filled buffer put element 0 first in the
        // output.
        int index = this.elements.length - 1;

        while(index >= 0) {
            length += this.elements[index].encode(buffer, true);
            --index;
            if(singlePass) {
                break;
            }
        }

        if(explicit) {
            // The outer header wraps the summed lengths of all encoded elements.
            length += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, length);
        }

        return length;
    }

    @Override
    public void print(PrintStream out, String varName, int level) {
        boolean singlePass = AlgorithmIdentifier.a_2;

        // A null array prints nothing, not even a header line.
        if(this.elements == null) {
            return;
        }

        int index = 0;

        while(index < this.elements.length) {
            // Each entry is printed under varName with its index appended, at the caller's level
            // rather than one deeper.
            StringBuilder name = (new StringBuilder()).append(varName).append("");
            this.elements[index].print(out, name.append(index).append("").toString(), level);
            ++index;
            if(singlePass) {
                break;
            }
        }

    }
}
