/*
 * Holds a SEQUENCE OF ESYASimAnahtari entries in a public array. decode collects entries in a list
 * until the enclosing length is used up, then copies them into the array. encode walks the array
 * from last to first so the output keeps array order, and print hands each entry an index-suffixed
 * name.
 */
package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

/**
 * ASN.1 SEQUENCE OF
 */
public class ESYASimAnahtarlari extends Asn1Type {

    /**
     * Null after the no-argument constructor; getLength and encode both dereference it.
     */
    public ESYASimAnahtari[] elements;
    
    public ESYASimAnahtarlari() {
        elements = null;
    }

    public ESYASimAnahtarlari(ESYASimAnahtari[] elements_) {
        elements = elements_;
    }

    /**
     * Creates null slots, and each must be filled before encode.
     */
    public ESYASimAnahtarlari(int nrOfElements_) {
        elements = new ESYASimAnahtari[nrOfElements_];
    }

    public int getLength() {
        return elements.length;
    }

    /**
     * Decode from BER encoded ASN.1 data.
     */
    public void decode (Asn1BerDecodeBuffer buf, boolean explicit, int expTag) 
            throws Asn1Exception, IOException { 
        if (explicit) 
            expTag = matchTag (buf, Asn1Tag.SEQUENCE);

        LinkedList listVector = new LinkedList();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext (buf, expTag);
        // Empty content leaves the loop at once, giving a zero-length array rather than null.
        while (!context.expired()) {
            ESYASimAnahtari element = new ESYASimAnahtari();
            // With explicit true, each entry reads its own SEQUENCE tag, so the 0 passed as expTag
            // is replaced.
            element.decode (buf, true, 0);
            listVector.add (element);
        }
        elements = new ESYASimAnahtari[listVector.size()];
        listVector.toArray(elements);
    } // decode()

    /**
     * Encode to a BER encoded ASN.1 data.
     */
    public int encode (Asn1BerEncodeBuffer buf, boolean explicit) 
            throws Asn1Exception
    {
        int totalLen = 0;
        // Reverse order is needed because the buffer is filled from its end, so elements[0] comes
        // out first.
        for (int i = elements.length - 1; i >= 0; i--) {
            totalLen += elements[i].encode (buf, true);
        }
        if (explicit) {
            totalLen += buf.encodeTagAndLength (Asn1Tag.SEQUENCE, totalLen);
        }
        return (totalLen);
    } // encode()

    public void print(PrintStream _out, String _varName, int _level) {
        // A null array prints nothing, and no header line is printed for the list itself.
        if (elements != null) {
            for (int i = 0; i < elements.length; i++) {
                String varName = _varName + "[" + i + "]";
                elements[i].print (_out, varName, _level);
            }
        }
    }

}
