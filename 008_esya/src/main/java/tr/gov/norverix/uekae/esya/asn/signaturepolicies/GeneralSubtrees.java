/*
 * Models a BER SEQUENCE OF GeneralSubtree that must hold at least one element. decode reads
 * GeneralSubtree values until the content length is used up, collecting them in a list and then
 * copying them into elements. encode checks the same size rule and writes the elements last to
 * first into the back-to-front buffer, so they come out in array order. print dumps each element
 * under a name built from the variable name and its index.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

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

public class GeneralSubtrees extends Asn1Type {

    /**
     * Null until a constructor or decode sets it; getLength and encode need it non-null.
     */
    public GeneralSubtree[] elements;

    private static final String LABEL;

    public GeneralSubtrees() {
        elements = null;
    }

    public GeneralSubtrees(GeneralSubtree[] elements_) {
        elements = elements_;
    }

    /**
     * Creates n null slots, each of which must be filled before encode is called.
     */
    public GeneralSubtrees(int n) {
        elements = new GeneralSubtree[n];
    }

    public int getLength() {
        return elements.length;
    }

    public void decode(Asn1BerDecodeBuffer _bd, boolean _expl, int _implLen)
            throws Asn1Exception, IOException {
        int llen = (_expl) ? matchTag(_bd, Asn1Tag.SEQUENCE) : _implLen;

        LinkedList vec = new LinkedList();
        Asn1BerDecodeContext lcontext = new Asn1BerDecodeContext(_bd, llen);

        int i = 0;
        // Stops only when the context has consumed llen bytes. Each element is decoded with its
        // explicit SEQUENCE tag, so the third argument is not used as a length.
        while (!lcontext.expired()) {
            GeneralSubtree elemVal = new GeneralSubtree();
            elemVal.decode(_bd, true, i);
            vec.add(elemVal);

        }

        elements = new GeneralSubtree[vec.size()];
        vec.toArray(elements);
        // An empty SEQUENCE OF, with content length 0, decodes to zero elements and is rejected
        // here.
        if (elements.length < 1)
            throw new Asn1ConsVioException(LABEL, elements.length);

    }

    public int encode(Asn1BerEncodeBuffer _bb, boolean _explTag)
            throws Asn1Exception {
        int totalLen = 0;

        if (elements.length < 1)
            throw new Asn1ConsVioException(LABEL, elements.length);
        // Reverse order is needed because each encode prepends to the buffer.
        for (int i = elements.length - 1; i >= 0; i--) {
            totalLen += elements[i].encode(_bb, true);

        }

        if (_explTag)

            totalLen += _bb.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLen);

        return totalLen;
    }

    public void print(PrintStream _ps, String _varName, int _indent) {
        if (elements != null)
            for (int i = 0; i < elements.length; i++) {
                String elemName = _varName + "" + i + "";
                elements[i].print(_ps, elemName, _indent);
            }
    }

    // Unmasks the XOR-obfuscated string
    static {
        // Filled once at class load and used as the label in size-constraint errors.
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 51;
                    break;
                case 1:
                    mask = 4;
                    break;
                case 2:
                    mask = 46;
                    break;
                case 3:
                    mask = 76;
                    break;
                default:
                    mask = 118;
            }
            chars[index] = (char) (mask ^ chars[index]);
        }
        LABEL = new String(chars).intern();
    }
}
