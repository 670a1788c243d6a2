/*
 * Represents a SEQUENCE of at least one AttributeTypeAndValue, used as the regInfo component of
 * CertReqMsg, and converts it to and from BER. decode reads attribute after attribute until the
 * enclosing length is used up, collects them in a list and then copies them into the elements
 * array. decode and encode both reject an empty sequence with a constraint error. encode writes
 * the elements last to first so they appear in array order, and print dumps each element under an
 * indexed name.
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

public class CertReqMsg_regInfo extends Asn1Type {

    /**
     * Backing array, null after the no-argument constructor; getLength and encode need it
     * non-null, while print skips a null array.
     */
    public AttributeTypeAndValue[] elements;

    public CertReqMsg_regInfo() {
        this.elements = null;
    }

    /**
     * Array slots start null, and each must be filled before encode, which calls encode on every
     * element.
     */
    public CertReqMsg_regInfo(int n) {
        this.elements = new AttributeTypeAndValue[n];
    }

    public CertReqMsg_regInfo(AttributeTypeAndValue[] elements_) {
        this.elements = elements_;
    }

    /**
     * Throws NullPointerException when elements is null.
     */
    public int getLength() {
        return this.elements.length;
    }

    public void decode(Asn1BerDecodeBuffer asn1Buffer, boolean explicittag, int implicitLength) throws Asn1Exception, IOException {
        int elemLength;

        int numElements = 0;
        Asn1BerDecodeContext context;
        LinkedList elemList;
        AttributeTypeAndValue element;

        if (explicittag) {
            try {
                elemLength = super.matchTag(asn1Buffer, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception ex) {
                throw ex;
            }
        } else {
            elemLength = implicitLength;
        }
        // The count is unknown until the content ends, so elements are gathered in a list first
        // and the array is sized afterwards.
        elemList = new LinkedList();
        context = new Asn1BerDecodeContext(asn1Buffer, elemLength);
        try {
            while (!context.expired()) {
                element = new AttributeTypeAndValue();
                // Each element is decoded with its own explicit tag, consuming its bytes and so
                // advancing the context toward expiry.
                element.decode(asn1Buffer, true, 0);
                elemList.add(element);
                numElements++;
            }

            elements = new AttributeTypeAndValue[numElements];
            elemList.toArray(elements);

            // Enforces a size lower bound of one: an empty SEQUENCE decodes to a zero-length array
            // and is then rejected.
            if (elements.length < 1) {
                throw new Asn1ConsVioException(STRING, elements.length);
            }
        } catch (Asn1Exception ex) {
            throw ex;
        }

    }

    public int encode(Asn1BerEncodeBuffer asn1Buffer, boolean explicittag) throws Asn1Exception {
        int totalLength = 0;

        int i;

        try {
            // The same size check runs before anything is written, so an empty array never
            // produces an encoding.
            if (elements.length < 1) {
                throw new Asn1ConsVioException(STRING, elements.length);
            }
        } catch (Asn1Exception ex) {
            throw ex;
        }

        // The loop runs in reverse because the buffer grows backwards; elements A, B are written B
        // then A and read back as A, B.
        for (i = elements.length - 1; i >= 0; i--) {
            totalLength += elements[i].encode(asn1Buffer, true);
        }

        // Only with explicittag is the SEQUENCE tag and length added around the element bytes.
        if (explicittag) {               
            totalLength += asn1Buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLength);   
        }

        return totalLength;

    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        int i = 0;

        // Elements print at the caller's level, each named by _varName followed by its index.
        if (elements != null) {
            for (; i < elements.length; i++) {
                String elemName = _varName + "" + i + "";
                elements[i].print(_out, elemName, _level);
            }
        }
    }

    // XORs each character with a five-entry repeating key
    private static String unscramble(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 52;
                    break;
                case 1:
                    key = 54;
                    break;
                case 2:
                    key = 15;
                    break;
                case 3:
                    key = 69;
                    break;
                default:
                    key = 83;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // intern makes equal results share one pooled String instance.
        return new String(chars).intern();
    }

    /**
     * Message for the size-constraint errors, built when the class loads.
     */
    private static final String STRING = unscramble("");

    static {
        setKey(a.a);
    }
    /**
     * Fixed serialization version for this type.
     */
    private static final long serialVersionUID = 55L;
}
