/*
 * Holds a sequence of GeneralName values and converts it to and from BER with the ASN.1 runtime.
 * Decoding reads elements until the sequence's length is used up, then copies them from a list
 * into the array. Encoding writes the elements last to first, then adds the SEQUENCE header. Both
 * directions reject an empty sequence, and equals and hashCode compare the array slot by slot.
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

public class GeneralNames extends Asn1Type {

    public GeneralName[] elements;

    private static final long serialVersionUID = 55L;
    private static final String constraintMessage;

    static {
        constraintMessage = "";
    }

    public GeneralNames() {
    }

    /**
     * Slots start as null, and encode and print call methods on each slot.
     */
    public GeneralNames(final int length) {
        elements = new GeneralName[length];
    }

    public GeneralNames(final GeneralName[] value) {
        this.elements = value;
    }

    public int getLength() {
        return elements.length;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || !(obj instanceof GeneralNames)) return false;
        GeneralNames other = (GeneralNames) obj;
        // Two null arrays are equal, a null and a non-null array are not, and arrays of different
        // lengths are not.
        if (elements == null && other.elements != null)
            return false;
        else if (elements != null && other.elements == null)
            return false;
        else if (elements == null && other.elements == null)
            return true;
        else if (elements.length != other.elements.length)
            return false;
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] == null && other.elements[i] != null)
                return false;
            else if (other.elements[i] == null && elements[i] != null)
                return false;
            else if (elements[i] == null && other.elements[i] == null)
                continue;
            else if (!elements[i].equals(other.elements[i]))
                return false;
        }
        return true;
    }

    /**
     * Null slots add nothing, so [a, null] and [null, a] hash alike while equals still tells them
     * apart.
     */
    public int hashCode() {
        int h = 1;
        if (elements == null)
            return h;
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] != null) {
                h = h * 31 + elements[i].hashCode();
            }
        }
        return h;
    }


    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {

        int decodeLength;
        // When explicit, the SEQUENCE tag is matched and its length read; otherwise the caller
        // supplies the content length.
        if (explicit) {
            decodeLength = matchTag(buffer, Asn1Tag.SEQUENCE);
        } else {
            decodeLength = implicitLength;
        }

        LinkedList list = new LinkedList();
        Asn1BerDecodeContext dc = new Asn1BerDecodeContext(buffer, decodeLength);
        // Each element is decoded with its own tag until the context has consumed decodeLength
        // bytes.
        while (!dc.expired()) {
            GeneralName element = new GeneralName();
            element.decode(buffer, true, 0);
            list.add(element);
        }
        elements = new GeneralName[list.size()];
        list.toArray(elements);

        // At least one name is required, and the count found goes into the exception.
        if (elements.length < 1) {
            throw new Asn1ConsVioException(constraintMessage, (int) elements.length);
        }
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {

        int length = 0;

        if (elements.length < 1) {
            throw new Asn1ConsVioException(constraintMessage, (int) elements.length);
        }

        // Elements go in reverse so that the encode buffer, which builds output from the end,
        // holds them in their first-to-last order.
        for (int i = elements.length - 1; i >= 0; i--) {
            length += elements[i].encode(buffer, true);
        }

        if (explicit) {
            // The header length is added to the content length, so the return value covers the
            // whole encoding.
            length += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, length);
        }

        return length;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        if (elements != null) {
            for (int i = 0; i < elements.length; i++) {
                // Each element is printed under the base name plus its index, for example "names"
                // becomes "names0".
                String _nvarName = _varName + "" + i + "";
                elements[i].print(_out, _nvarName, _level);
            }
        }
    }


}
