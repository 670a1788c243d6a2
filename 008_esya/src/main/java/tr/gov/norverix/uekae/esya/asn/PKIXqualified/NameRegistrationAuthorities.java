/*
 * Models a BER SEQUENCE OF GeneralName that must hold at least one element, kept in the public
 * elements array. Decode reads GeneralName items until the sequence's content length is used up,
 * gathers them in a list and copies them into a new array. Encode writes the elements from last to
 * first and then adds the SEQUENCE tag and length. Both directions throw Asn1ConsVioException when
 * the array is empty.
 */
package tr.gov.norverix.uekae.esya.asn.PKIXqualified;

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

import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;

public class NameRegistrationAuthorities extends Asn1Type
{
    public NameRegistrationAuthorities()
    {
        // With elements left null, getLength and encode fail until decode or the caller fills it;
        // print skips a null array.
        elements = null;
    }

    public NameRegistrationAuthorities(int numRecords)
    {
        // The slots start null, and encode calls encode on every slot, so each one must be filled
        // first.
        elements = new GeneralName[numRecords];
    }

    public NameRegistrationAuthorities(GeneralName elements_[])
    {
        elements = elements_;
    }

    public int getLength()
    {
        return elements.length;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
        throws Asn1Exception, IOException
    {
        // When explicit is false, the caller has already read the tag and passes the content
        // length in implicitLength.
        int length = implicitLength;
        if(explicit)
            length = super.matchTag(buffer, Asn1Tag.SEQUENCE);
        LinkedList list = new LinkedList();
        // The context counts the bytes read against length, so the loop stops exactly at the end
        // of the sequence.
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, length);
        while(!context.expired())
        {
            GeneralName name = new GeneralName();
            // Passing true makes each element read its own tag.
            name.decode(buffer, true, 0);
            list.add(name);
        }

        elements = new GeneralName[list.size()];
        list.toArray(elements);
        // Size is checked only after decoding, so a sequence with zero content bytes becomes an
        // empty array and then throws.
        if(elements.length < 1)
            throw new Asn1ConsVioException(TEXT, elements.length);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
        throws Asn1Exception
    {
        int length = 0;
        if(elements.length < 1)
            throw new Asn1ConsVioException(TEXT, elements.length);
        // The encode buffer fills from its end, so writing the last element first leaves the
        // elements in array order in the output.
        for(int i = elements.length - 1; i >= 0; i--)
        {
            length += elements[i].encode(buffer, true);
        }

        if(explicit)
            length += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, length);
        return length;
    }

    public void print(PrintStream out, String varName, int level)
    {
        if(elements != null)
        {
            for(int i = 0; i < elements.length; i++)
            {
                // Each element is printed under varName combined with its index, for example index
                // 2 of an array of three.
                String elementName = varName + "" + i + "";
                elements[i].print(out, elementName, level);
            }

        }
    }

    // XOR-masked literal, unmasked with a five-character repeating key
    private static String unmask(String masked)
    {
        char chars[] = masked.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            char key;
            switch(i % 5)
            {
            case 0:
                key = '\033';
                break;

            case 1:
                key = 'H';
                break;

            case 2:
                key = 'o';
                break;

            case 3:
                key = '\027';
                break;

            default:
                key = 'H';
                break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public GeneralName elements[];
    private static final String TEXT = unmask("");
}
