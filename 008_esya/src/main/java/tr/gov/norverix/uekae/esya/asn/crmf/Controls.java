/*
 * Holds a BER SEQUENCE OF AttributeTypeAndValue that must contain at least one element. decode
 * collects elements into a list until the enclosing length runs out and then copies them into the
 * array. encode writes the elements last to first and then the SEQUENCE header, so they appear in
 * array order in the output. print passes each element a label built from the variable name and
 * its index.
 */
package tr.gov.norverix.uekae.esya.asn.crmf;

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

import tr.gov.norverix.uekae.esya.asn.x509.AttributeTypeAndValue;

public class Controls extends Asn1Type {
    /**
     * Label used in Asn1ConsVioException when the element count breaks the minimum of one.
     */
    private static final String ELEMENTS_NAME;
    private static final long serialVersionUID = 55L;

    public AttributeTypeAndValue[] elements;

    static {
        ELEMENTS_NAME = unmask("");
        // Registers the ASN.1 runtime key
        setKey(a.a);
    }

    /** Reverses the XOR masking applied to the stored name literal. */
    private static String unmask(String masked) {
        // Same position-mod-5 XOR scheme as in CertRequest, with its own five key values.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 65;
                    break;
                case 1:
                    mask = 58;
                    break;
                case 2:
                    mask = 124;
                    break;
                case 3:
                    mask = 86;
                    break;
                default:
                    mask = 64;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    public Controls() {
        this.elements = null;
    }

    /**
     * The slots start null; encode and print call every slot, so each must be filled first.
     */
    public Controls(int elementsCount) {
        this.elements = new AttributeTypeAndValue[elementsCount];
    }

    public Controls(AttributeTypeAndValue[] elements) {
        this.elements = elements;
    }

    /**
     * Requires elements to be non-null.
     */
    public int getLength() {
        return this.elements.length;
    }

    public void decode(Asn1BerDecodeBuffer asn1BerDecodeBuffer, boolean elemTagRequired, int explicitLen) throws Asn1Exception, IOException {
        int cons1;
        try {
            if(elemTagRequired) {
                cons1 = this.matchTag(asn1BerDecodeBuffer, Asn1Tag.SEQUENCE);
            } else {
                cons1 = explicitLen;
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        // A list is used because the element count is known only when the content is used up.
        LinkedList vec1 = new LinkedList();
        Asn1BerDecodeContext debug = new Asn1BerDecodeContext(asn1BerDecodeBuffer, cons1);
        int length = 0;
        // Shared flag from CertId; when set, only the first element is read
        boolean guard = CertId.a_2 != 0;

        // Each pass decodes one tagged element; the loop ends when the context's byte limit is
        // reached.
        while(!debug.expired()) {
            AttributeTypeAndValue element = new AttributeTypeAndValue();
            element.decode(asn1BerDecodeBuffer, true, length);
            vec1.add(element);
            if(guard) {
                break;
            }
        }

        try {
            this.elements = new AttributeTypeAndValue[vec1.size()];
            vec1.toArray(this.elements);
            // An empty SEQUENCE decodes to a zero-length array and is then rejected by the size
            // constraint.
            if(this.elements.length < 1) {
                throw new Asn1ConsVioException(ELEMENTS_NAME, this.elements.length);
            }
        } catch (Asn1Exception e) {
            throw e;
        }
    }

    public int encode(Asn1BerEncodeBuffer asn1BerEncodeBuffer, boolean explicit) throws Asn1Exception {
        boolean guard = CertId.a_2 != 0;

        int encodedLength;
        try {
            // The same minimum of one is enforced before any bytes are written.
            if(this.elements.length < 1) {
                throw new Asn1ConsVioException(ELEMENTS_NAME, this.elements.length);
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        encodedLength = 0;
        // Starting from the last index means the first element is written last and so ends up
        // first in the output.
        int index = this.elements.length - 1;

        while(index >= 0) {
            encodedLength += this.elements[index].encode(asn1BerEncodeBuffer, true);
            --index;
            if(guard) {
                break;
            }
        }

        if(explicit) {
            encodedLength += asn1BerEncodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, encodedLength);
        }

        return encodedLength;
    }

    /**
     * A null array prints nothing; elements are printed at the same level as the caller and are
     * not indented further.
     */
    public void print(PrintStream out, String varName, int level) {
        boolean guard = CertId.a_2 != 0;
        if(this.elements == null) {
            return;
        } else {
            for(int i = 0; i < this.elements.length; ++i) {
                String elementName = varName + "" + i + "";
                this.elements[i].print(out, elementName, level);
                if(guard) {
                    break;
                }
            }
        }
    }
}
