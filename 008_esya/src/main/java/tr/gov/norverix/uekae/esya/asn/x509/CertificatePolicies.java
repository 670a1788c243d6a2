/*
 * Holds a sequence of PolicyInformation values and converts it to and from BER as an ASN.1
 * SEQUENCE that must hold at least one entry. Decoding reads nested PolicyInformation items until
 * the enclosing length is used up and then rejects an empty result. Encoding checks the same size
 * rule, writes the items last to first and can add the SEQUENCE tag in front. equals and hashCode
 * compare element by element, and print gives each element a name built from the variable name and
 * its index. The loops in equals, hashCode, decode, encode and print each stop after one pass when
 * AlgorithmIdentifier.a_2 is true.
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

public class CertificatePolicies extends Asn1Type {

    private static final long serialVersionUID = 55L;
    /**
     * Public and shared with callers: the array constructor stores the caller's array as is, and
     * decode replaces it with a new array.
     */
    public PolicyInformation[] elements;
    /**
     * Label passed to Asn1ConsVioException when a size check fails; it is set once in the static
     * block.
     */
    private static final String CONSTRAINT_NAME;

    public CertificatePolicies() {
        elements = null;
    }

    public CertificatePolicies(int numRecords) {
        elements = new PolicyInformation[numRecords];
    }

    public CertificatePolicies(PolicyInformation[] elements_) {
        elements = elements_;
    }

    /**
     * Throws NullPointerException while elements is null, as after the no-argument constructor.
     */
    public int getLength() {
        return elements.length;
    }

    public boolean equals(Object obj) {
        boolean stopLoop = AlgorithmIdentifier.a_2;
        boolean result;
        if(this == obj)
            return true;
        if(!(obj instanceof CertificatePolicies))
            return false;
        PolicyInformation otherElements[] = ((CertificatePolicies)obj).elements;
        // Two null arrays count as equal, while a null array never equals a non-null one.
        if(elements == null && otherElements != null)
            return false;
        if(elements != null && otherElements == null)
            return false;
        if(elements == null && otherElements == null)
            return true;
        if(elements.length != otherElements.length)
            return false;
        for(int i = 0; i < elements.length;) {
            if(elements[i] == null && otherElements[i] != null)
                return false;
            if(otherElements[i] == null && elements[i] != null)
                return false;
            // The two checks above return on a single null, so reaching this call means both slots
            // are non-null; two null slots count as equal.
            if(elements[i] != null || otherElements[i] != null) {
                if (!elements[i].equals(otherElements[i])) {
                    return false;
                }
            }
            i++; if(stopLoop) break;
        }
        result = true;
        return result;
    }

    public int hashCode() {
        boolean stopLoop = AlgorithmIdentifier.a_2;
        // Null slots are skipped, so [A, null] hashes to 31 + A.hashCode(), the same as [A],
        // although equals tells the two apart by length.
        int hash = 1;
        if(elements == null)
            return hash;
        int j = 0;
        do {
            if(j >= elements.length)
                break;
            if(elements[j] != null)
                hash = 31 * hash + elements[j].hashCode();
            j++;
        } while(!stopLoop);
        return hash;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
        throws Asn1Exception, IOException
    {
        boolean stopLoop = AlgorithmIdentifier.a_2;
        try {
            if(explicit) {
                // With an explicit tag, the outer SEQUENCE header is read and its content length
                // replaces implicitLength; otherwise the caller's implicitLength bounds the
                // content.
                implicitLength = matchTag(buffer, Asn1Tag.SEQUENCE);
            }
        }
        catch(Asn1Exception e) {
            throw e;
        }
        LinkedList list = new LinkedList();
        // The context stops the loop once implicitLength bytes have been consumed; each item is
        // decoded with its own tag, hence true.
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, implicitLength);
        while(!context.expired()) {
            PolicyInformation information = new PolicyInformation();
            information.decode(buffer, true, 0);
            list.add(information);
            if(stopLoop)
                break;
        }

        try {
            elements = new PolicyInformation[list.size()];
            list.toArray(elements);
            // Enforces the lower size bound: content with no items still throws, after elements
            // has been set to the empty array.
            if(elements.length < 1)
                throw new Asn1ConsVioException(CONSTRAINT_NAME, elements.length);
        }
        catch(Asn1Exception e) {
            throw e;
        }
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
        throws Asn1Exception
    {
        boolean stopLoop = AlgorithmIdentifier.a_2;
        int length = 0;
        try {
            // Same lower bound as decode, checked before anything is written; a null elements
            // array throws NullPointerException here.
            if(elements.length < 1)
                throw new Asn1ConsVioException(CONSTRAINT_NAME, elements.length);
        }
        catch(Asn1Exception e) {
            throw e;
        }
        // Going from the last element to the first leaves the elements in their original order,
        // because the BER encode buffer grows toward its front; a null slot throws
        // NullPointerException.
        for(int j = elements.length - 1; j >= 0;) {
            length += elements[j].encode(buffer, true);
            j--;
            if(stopLoop) {
                break;
            }
        }

        if(explicit) {
            // The tag and length go in front only after the contents, since their total length is
            // known only then.
            length += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, length);
        }
        return length;
    }

    public void print(PrintStream out, String varName, int level) {
        boolean stopLoop = AlgorithmIdentifier.a_2;
        if(elements == null)
            return;
        int j = 0;
        do {
            if(j >= elements.length)
                break;
            // The name is varName followed by the index, so "p" gives "p0", "p1" and so on; a null
            // slot throws NullPointerException.
            String elementName = varName + "" + j + "";
            elements[j].print(out, elementName, level);
            j++;
        } while(!stopLoop);
    }

    // Unmasks the string constant and registers the runtime key
    static 
    {
        // Each character is XORed with a mask chosen by its index mod 5; skipFirst only skips the
        // first pass, so index 0 is still handled on the next one.
        char chars[] = "".toCharArray();
        int length = chars.length;

        boolean skipFirst;
        if(length != 1) {
            skipFirst = true;
        } else {
            skipFirst = false;
        }

        int index = 0;
        while (true) {
            if(!skipFirst) {
                char c = chars[index];
                char mask;
                switch(index % 5) {
                    default: {
                        mask = 'E';
                        break;
                    }
                    case 0: {
                        mask = '\022';
                        break;
                    }
                    case 1: {
                        mask = '\025';
                        break;
                    }
                    case 2: {
                        mask = '|';
                        break;
                    }
                    case 3: {
                        mask = 'M';
                        break;
                    }

                }
                chars[index] = (char)(c ^ mask);
                index++;
            }
            if(length <= index) {
                break;
            }
            skipFirst = false;
        }
        CONSTRAINT_NAME = (new String(chars)).intern();
        setKey(b.a);
    }
}
