/*
 * A BER SEQUENCE OF DepoASNKokSertifika values, held in the public elements array. decode reads
 * elements one after another until the enclosing length runs out, gathers them in a list and then
 * copies them into a new array. encode writes the elements from last to first and can add a
 * SEQUENCE header. print hands each element an indexed name.
 */
package tr.gov.norverix.uekae.esya.asn.depo;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class DepoASNKokSertifikalar
    extends Asn1Type
{

    /**
     * Stays null after the no-argument constructor until decode runs; getLength and encode both
     * dereference it, so they need it set.
     */
    public DepoASNKokSertifika elements[];

    public DepoASNKokSertifikalar() {
        elements = null;
    }

    /**
     * Every slot starts as null, and encode calls encode on each slot, so all of them must be
     * filled before encoding.
     */
    public DepoASNKokSertifikalar(int numRecords) {
        elements = new DepoASNKokSertifika[numRecords];
    }

    public DepoASNKokSertifikalar(DepoASNKokSertifika elements_[]) {
        elements = elements_;
    }

    public int getLength() {

        return elements.length;
    }

    /**
     * With explicit true the SEQUENCE tag is read and checked, and its length bounds the contents;
     * with false the caller passes in the content length of an implicit tag.
     */
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
        throws Asn1Exception, IOException
    {
        int length;
        if(explicit)
            try
            {
                length = matchTag(buffer, Asn1Tag.SEQUENCE);
            }
            catch(Asn1Exception e)
            {
                throw e;
            }
        else
            length = implicitLength;
        LinkedList list = new LinkedList();
        // The context compares the bytes read against length; a length of 0 expires at once and
        // leaves an empty array.
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, length);
        do
        {
            if(context.expired())
                break;
            DepoASNKokSertifika sertifika = new DepoASNKokSertifika();
            // Each element reads its own tag, because explicit is true.
            sertifika.decode(buffer, true, 0);
            list.add(sertifika);
        } while(true);
        
        // This replaces any array from an earlier decode.
        elements = new DepoASNKokSertifika[list.size()];
        list.toArray(elements);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
        throws Asn1Exception
    {
        int length;
        length = 0;
        // BER buffer is filled back to front, so elements are encoded in reverse order
        int i = elements.length - 1;
        do
        {
            if(i < 0)
                break;
            // Content lengths add up. For example, elements of 10 and 12 bytes give 22, and the
            // SEQUENCE header (one tag byte and one length byte) brings the total to 24.
            length += elements[i].encode(buffer, true);
            i--;
        } while(true);
        if(explicit)
            length += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, length);
        return length;
    }

    public void print(PrintStream out, String varName, int level)
    {
        int i;
        // A null array prints nothing.
        if(elements != null)
        {
            i = 0;
            do
            {
                if(i >= elements.length)
                    break;
                String elementName = varName + "[" + i + "]";
                elements[i].print(out, elementName, level);
                i++;
            } while(true);
        }
    }
}
