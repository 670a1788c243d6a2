/*
 * Holds a SEQUENCE OF CommitmentTypeQualifier that must have at least one entry, and converts it
 * to and from BER. decode collects entries until the enclosing length is used up, then copies them
 * into the public elements array and checks the minimum size. encode checks the same minimum and
 * then writes the entries from last to first. The constructors, decode and outside callers set the
 * elements array, and getLength, encode and print read it.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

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

public class CommitmentTypeIndication_commitmentTypeQualifier extends Asn1Type {

    private static final long serialVersionUID = 55;

    /**
     * Constructor.  Sets elements to their initial values.
     */
    public CommitmentTypeIndication_commitmentTypeQualifier() {
        // A null array means no list; print then shows nothing.
        elements = null;
    }

    /**
     * Constructor.  Sets number of elements in array
     * but does not initialize data values.
     * @param numRecords Number of SequenceOfEntry records to create
     */
    public CommitmentTypeIndication_commitmentTypeQualifier(int numRecords) {
        // Every slot starts as null, and encode needs each slot filled before it runs.
        elements = new CommitmentTypeQualifier [numRecords];
    }

    public CommitmentTypeIndication_commitmentTypeQualifier(
        final CommitmentTypeQualifier[] elements_) {
        // The caller's array is kept as the elements field.
        elements = elements_;
    }

    /**
     * Return the length of the array
     */
    public int getLength ()
    {
        return elements.length;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int totalLen)
         throws Asn1Exception, IOException {

        if (explicit) {
            try {
                totalLen = matchTag(buffer, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception ex) { throw ex; }
        }

        // The number of entries is not known in advance, so they are first gathered in a list.
        LinkedList records = new LinkedList ();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext (buffer, totalLen);

        // The loop ends when the context reports the sequence's bytes used up; an empty body gives
        // zero entries, which the size check below then rejects.
        while (!context.expired()) {
            CommitmentTypeQualifier element = new CommitmentTypeQualifier ();
            try {
                element.decode(buffer, true, 0);
            } catch (Asn1Exception ex) { throw ex; }
            records.add (element);
        }

        try {
            // Copy records to element array
            elements = new CommitmentTypeQualifier [records.size()];
            records.toArray(elements);
            // The lower bound is one entry; for example, an empty SEQUENCE OF gives len 0, and the
            // constraint error reports ELEMENTS_NAME with the count 0.
            int min = 1;
            int len = elements.length;

                if (len < min)
                    throw new Asn1ConsVioException(ELEMENTS_NAME, len);

        } catch (Asn1Exception ex) { throw ex; }

    } // decode


    /**
     * This method will encode the CommitmentTypeIndication_commitmentTypeQualifier sequenceOf.
     * @param buffer Buffer to hold the encoded bytes
     * @param explicit Is this element explicitly tagged?  Used with
     * IMPLICITly tagged elements
     * @return Total number of bytes in the encoding.
     * @exception Asn1Exception
     */
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
         throws Asn1Exception {
        int totalLen = 0;
        int seqLen = 0;

        try {
            int min = 1;
            // The same bound is checked before anything is written, so an empty array adds no
            // bytes to the buffer.
            int len = elements.length;

                if (len < min)
                    throw new Asn1ConsVioException(ELEMENTS_NAME, len);

            // Entries are written in reverse; with three entries the loop encodes 2, 1, 0, and
            // seqLen adds up their encoded sizes.
            for (int i = elements.length-1; i >= 0; i--) {
                try {
                    seqLen += elements[i].encode (buffer, true);
                } catch (Asn1Exception ex) { throw ex; }
            }
        } catch (Asn1Exception ex) { throw ex; }

        if (explicit) {
            totalLen = seqLen;
            // With explicit true, the SEQUENCE tag and length wrap the entries, and their size is
            // added to the total.
            totalLen += buffer.encodeTagAndLength (Asn1Tag.SEQUENCE, seqLen);
        } else {
            totalLen = seqLen;
        }

        return totalLen;

    } // encode


    @Override
    public void print(PrintStream out, String var, int level) {
        if (elements == null) return;
        for (int i = 0; i < elements.length; i++) {
            // The entry's name is var with its index appended; each entry is printed at the same
            // level as the list.
            String varname = var + "" + i + "";
            elements[i].print (out, varname, level);
        }
    }   

    /**
     * Strings are stored masked; this removes the mask.
     */
    private static String unmask(String masked) {
        // Uses the same position-modulo-5 XOR as the other class, with a different set of five
        // keys.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 11;
                    break;
                case 1:
                    mask = 120;
                    break;
                case 2:
                    mask = 50;
                    break;
                case 3:
                    mask = 114;
                    break;
                default:
                    mask = 53;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    
    /**
     * Either all entries or null; an array of length zero fails the size check in both encode and
     * decode.
     */
    public CommitmentTypeQualifier[] elements = null;

    /**
     * The name reported in size constraint errors.
     */
    private static final String ELEMENTS_NAME = unmask("");
    
    static { setKey(c.a); }
}
