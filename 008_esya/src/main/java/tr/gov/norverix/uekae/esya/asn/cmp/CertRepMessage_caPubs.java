/*
 * Holds the caPubs field as an array of CMPCertificate values that must have at least one entry,
 * wrapped in a SEQUENCE inside a context-specific [1] tag. decode reads certificates into a list
 * until the sequence content runs out, then copies them into elements. encode writes them back
 * inside the SEQUENCE header and, when explicit is set, the [1] tag. Both directions throw
 * Asn1ConsVioException on an empty array, so an empty SEQUENCE never passes decode and an empty
 * elements array is never encoded.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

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

public class CertRepMessage_caPubs extends Asn1Type {
    /**
     * Same tag that CertRepMessage.decode matches before it builds this object.
     */
    public static final Asn1Tag TAG = new Asn1Tag((short) 128, (short) 32, (int) 1);
    public CMPCertificate elements[];
    private static final long serialVersionUID = 55L;

    public CertRepMessage_caPubs() {
        elements = null;
    }

    /**
     * Allocates count null slots; every slot must be filled before encode, which calls encode on
     * each entry.
     */
    public CertRepMessage_caPubs(int count) {
        elements = new CMPCertificate[count];
    }

    public CertRepMessage_caPubs(CMPCertificate elements_[]) {
        elements = elements_;
    }


    public void decode(Asn1BerDecodeBuffer buffer, boolean lengthImplicit
            , int implicitLen) throws Asn1Exception, IOException {
        int len;
        if (lengthImplicit)
            len = matchTag(buffer, TAG);
        else
            len = implicitLen;
        len = matchTag(buffer, Asn1Tag.SEQUENCE);
        LinkedList _list_ = new LinkedList();
        Asn1BerDecodeContext _context_ = new Asn1BerDecodeContext(buffer, len);
        int _id_ = 0;
        // The context bounds reading to the SEQUENCE length, so the loop stops at its end; each
        // pass decodes one tagged certificate.
        while (!_context_.expired()) {
            CMPCertificate element = new CMPCertificate();
            element.decode(buffer, true, _id_);
            _list_.add(element);
        }
        elements = new CMPCertificate[_list_.size()];
        _list_.toArray(elements);
        // The size check runs after decoding, so a [1] tag around an empty SEQUENCE is read in
        // full and then rejected.
        if (elements.length < 1)
            throw new Asn1ConsVioException(elementName, elements.length);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int totalLen = 0;
        if (elements.length < 1)
            throw new Asn1ConsVioException(elementName, elements.length);
        // Walks backwards because the encode buffer fills from its end, which keeps elements[0]
        // first in the output.
        for (int i = elements.length - 1; 0 <= i; i--) {
            totalLen += elements[i].encode(buffer, true);
        }
        // The SEQUENCE header is always written, while the outer [1] tag is added only when
        // explicit is true.
        totalLen += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLen);
        if (explicit)
            totalLen += buffer.encodeTagAndLength(TAG, totalLen);
        return totalLen;
    }

    /**
     * Returns the element count; elements is null after the no-argument constructor, so call this
     * only once an array has been set.
     */
    public int getLength() {
        return elements.length;
    }

    /**
     * Each certificate is printed at the same level under the variable name with its index
     * appended.
     */
    public void print(java.io.PrintStream _out, String _varName, int _level) {
        String _elemName;
        if (elements != null)
            for (int i = 0; i < elements.length; i++) {
                _elemName = _varName + "" + i + "";
                elements[i].print(_out, _elemName, _level);
            }
    }


    static private final String elementName;

    static {
        char[] SS = "".toCharArray();
        int i = 0, len = SS.length;
        while (i < len) {
            SS[i] ^= keyChar(i);
            i++;
        }
        elementName = (new String(SS)).intern();
        setKey(a.a);
    }

    // Cyclic XOR value used to reveal the hidden string constant
    private static char keyChar(int index) {
        switch (index % 5) {
            case 0:
                return 97;
            case 1:
                return 69;
            case 2:
                return 40;
            case 3:
                return 69;
            default:
                return 83;
        }
    }
}
