/*
 * Encodes and decodes an ASN.1 SEQUENCE OF Target in BER, keeping the elements in a public array.
 * decode reads Target elements until the enclosing length is used up and then stores them in input
 * order. encode writes the elements last to first so they come out in array order, and print lists
 * each element under an indexed name.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class Targets extends Asn1Type {
    /**
     * Null after the no-argument constructor; getLength and encode dereference it, so they need it
     * set first.
     */
    public Target[] elements;

    public Targets() {
        elements = null;
    }

    /**
     * Creates numRecords slots, all null, which the caller must fill before encode.
     */
    public Targets(int numRecords) {
        elements = new Target[numRecords];
    }

    public Targets(Target[] elements_) {
        this.elements = elements_;
    }

    public int getLength() {
        return elements.length;
    }


    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        int len;

        try {
            if (explicit)
                len = matchTag(buffer, Asn1Tag.SEQUENCE);
            else
                len = implicitLength;
        } catch (Asn1Exception ex) {
            throw ex;
        }

        LinkedList l = new LinkedList();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);

        // Each Target is decoded with explicit true, so it reads its own tag, and the loop stops
        // when the SEQUENCE content is exhausted.
        while (!context.expired()) {
            Target element = new Target();
            element.decode(buffer, true,  0);
            l.add(element);
        }

        // Empty content gives a zero-length array, not null.
        this.elements = new Target[l.size()];
        l.toArray(this.elements);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
            throws Asn1Exception {
        int encodeLength = 0;

        // Runs in reverse because the buffer is filled from the back.
        for (int i = this.elements.length - 1; i >= 0; i--)
            encodeLength += elements[i].encode(buffer, true);
        if (explicit)
            encodeLength += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, encodeLength);
        return encodeLength;
    }


    public void print(PrintStream _out, String _varName, int _level) {
        if (this.elements != null) {
            for (int i = 0;
                 i < elements.length;
                 i++) {
                // For example, _varName "targets" and i = 2 give "targets[2]".
                String _newVarName = _varName + "[" + i + "]";
                elements[i].print(_out, _newVarName, _level);
            }
        }
    }
}
