/*
 * Models an ASN.1 SEQUENCE OF PrintableString holding one to four strings, each one to 256
 * characters long, and converts it to and from BER using the asn1j runtime. decode fills the
 * public elements array from a buffer, and encode writes it back. Both enforce the count and
 * length limits, throwing Asn1ConsVioException with a message from STRINGS.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class OrganizationalUnitNames extends Asn1Type {
    /**
     * Stays null after the no-argument constructor, so it must be set before getLength or encode,
     * which read its length without a null check.
     */
    public Asn1PrintableString elements[];

    public OrganizationalUnitNames() {
        elements = null;
    }

    /**
     * Every slot starts null and must be filled before encode or equals dereferences it.
     */
    public OrganizationalUnitNames(int numRecords) {
        elements = new Asn1PrintableString[numRecords];
    }

    public OrganizationalUnitNames(Asn1PrintableString elements_[]) {
        elements = elements_;
    }

    public int getLength() {
        return elements.length;
    }

    /**
     * Arrays match only if they have the same length and equal strings in the same order; two null
     * arrays count as equal.
     */
    public boolean equals(Asn1Type p) {
        if(this == p) return true;
        if(!(p instanceof OrganizationalUnitNames)) return false;
        OrganizationalUnitNames OrganizationalUnitNames_ = (OrganizationalUnitNames)p;
        Asn1PrintableString other[] = OrganizationalUnitNames_.elements;
        if(elements == null && other != null || elements != null && other == null) return false;
        if(elements == null && other == null) return true;
        if(elements.length != other.length) return false;
        for(int i = 0; i < elements.length; i++)
            if(!elements[i].equals(other[i])) return false;

        return true;
    }

    public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int _expectedTagClassID) throws Asn1Exception, IOException {
        // For implicit tagging, the third argument is used directly as the content length instead
        // of being read from the buffer.
        int l = !_explicit ? _expectedTagClassID : matchTag(_b, Asn1Tag.SEQUENCE);
        LinkedList linkedlist = new LinkedList();
        // The context expires once the sequence's content length is consumed, so the loop reads
        // exactly the enclosed strings.
        for(Asn1BerDecodeContext asn1berdecodecontext = new Asn1BerDecodeContext(_b, l); !asn1berdecodecontext.expired();) {
            Asn1PrintableString asn1printablestring = new Asn1PrintableString();
            asn1printablestring.decode(_b, true, 0);
            if(asn1printablestring.getLength() >= 1 && asn1printablestring.getLength() <= 256) linkedlist.add(asn1printablestring); else throw new Asn1ConsVioException(STRINGS[0], asn1printablestring.getLength());
        }

        // The count limit is checked only after every element is decoded, so a five-string
        // sequence is fully read and then rejected.
        elements = new Asn1PrintableString[linkedlist.size()];
        linkedlist.toArray(elements);
        if(elements.length < 1 || elements.length > 4) throw new Asn1ConsVioException(STRINGS[1], elements.length);
        else return;
    }

    public int encode(Asn1BerEncodeBuffer _b, boolean _explicit) throws Asn1Exception {
        int i = 0;
        if(elements.length >= 1 && elements.length <= 4) {
            // Elements are encoded last to first, so the encode buffer, which is filled from its
            // end, ends up holding them in order. For example, two 3-character strings take 5
            // bytes each (tag, length, content), so i is 10.
            for(int j = elements.length - 1; j >= 0; j--) {
                if(elements[j].getLength() >= 1 && elements[j].getLength() <= 256) i += elements[j].encode(_b, true); else throw new Asn1ConsVioException(STRINGS[2], elements[j].getLength());
            }

            // The SEQUENCE header in that example adds 2 bytes, giving 12. Without explicit
            // tagging, the caller writes the tag, and it is left out of the count.
            if(_explicit) i += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, i);
            return i;
        } else {
            throw new Asn1ConsVioException(STRINGS[1], elements.length);
        }
    }

    public void print(PrintStream _out, String _varName, int _level) {
        if(elements != null) {
            for(int i = 0; i < elements.length; i++) {
                // Each element is labelled with the variable name followed by its index, so "ou"
                // gives "ou0", "ou1".
                String s = (new StringBuilder()).append(_varName).append("").append(i).append("").toString();
                elements[i].print(_out, s, _level);
            }

        }
    }

    /**
     * Index 0 is used for a decoded string of bad length, 1 for a bad element count and 2 for an
     * encoded string of bad length.
     */
    private static final String[] STRINGS;

    // Strings are stored XOR-masked with a repeating five-value key and unmasked at class load.
    private static String reveal(String masked) {
        char[] chars = masked.toCharArray();
        for(int i = 0; i < chars.length; i++) {
            int key;
            switch(i % 5) {
                case 0:
                    key = 31;
                    break;
                case 1:
                    key = 3;
                    break;
                case 2:
                    key = 23;
                    break;
                case 3:
                    key = 33;
                    break;
                default:
                    key = 58;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        STRINGS = new String[] { reveal(""), reveal(""), reveal("") };
    }
}
