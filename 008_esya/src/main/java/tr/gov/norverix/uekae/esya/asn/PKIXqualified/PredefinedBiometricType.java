/*
 * Represents an INTEGER restricted to 0 or 1; the constants picture and handwritten_signature name
 * these two values. Decode reads the integer through the base class and then rejects any other
 * value. Encode rejects such a value before writing anything. print writes one indented line made
 * of the variable name, a fixed text and the value.
 */
package tr.gov.norverix.uekae.esya.asn.PKIXqualified;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.IOException;
import java.io.PrintStream;

public class PredefinedBiometricType extends Asn1Integer
{
    public PredefinedBiometricType()
    {
    }

    public PredefinedBiometricType(long value_)
    {
        super(value_);
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
        throws Asn1Exception, IOException
    {
        super.decode(buffer, explicit, implicitLength);
        // Any value outside 0 and 1, such as 2 or -1, raises Asn1ConsVioException with TEXTS[0]
        // and the offending value.
        if(value != 0L && value != 1L)
            throw new Asn1ConsVioException(TEXTS[0], value);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
        throws Asn1Exception
    {
        // Because the check comes first, nothing is added to the buffer for an out-of-range value.
        if(value != 0L && value != 1L)
            throw new Asn1ConsVioException(TEXTS[0], value);
        return super.encode(buffer, explicit);
    }

    public void print(PrintStream out, String varName, int level)
    {
        // The line is indented according to level, then TEXTS[1] is placed between the name and
        // the value's string form.
        indent(out, level);
        out.println(varName + TEXTS[1] + toString());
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
                key = '\020';
                break;

            case 1:
                key = '>';
                break;

            case 2:
                key = '\032';
                break;

            case 3:
                key = '\022';
                break;

            default:
                key = 'f';
                break;
            }
            // Each character's key is picked by its position mod 5, so a string longer than five
            // characters repeats the key.
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public static final int picture = 0;
    public static final int handwritten_signature = 1;
    /**
     * Index 0 is the constraint-violation message, and index 1 is the text printed between
     * variable name and value.
     */
    private static final String TEXTS[] = {
        unmask(""), unmask("")
    };
}
