/*
 * Models an ASN.1 SEQUENCE of two optional, implicitly tagged GeneralSubtrees lists, [0] permitted
 * and [1] excluded, and converts it to and from BER. decode reads the optional SEQUENCE header and
 * clears both fields through init. It then tries each context tag in turn and rejects one found
 * out of place. encode writes the same fields in reverse so they come out in tag order. equals and
 * hashCode treat a null field as absent, and print writes an indented trace labelled from the
 * static table A.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class NameConstraints extends Asn1Type {

	private static final long serialVersionUID = 55L;

    /**
     * Null when the [0] element is absent, in which case encode writes nothing for it.
     */
    public GeneralSubtrees permittedSubtrees;
    public GeneralSubtrees excludedSubtrees;

    // Constructors

    public NameConstraints () {
        // Leaves both fields absent, so encoding an untouched instance with explicit set yields a
        // SEQUENCE with zero-length content.
        init();
    }

    public NameConstraints (
        GeneralSubtrees permittedSubtrees,
        GeneralSubtrees excludedSubtrees)
    {
        this.permittedSubtrees = permittedSubtrees;
        this.excludedSubtrees = excludedSubtrees;
    }

    // Initialize optional fields

    public void init () {
        permittedSubtrees = null;
        excludedSubtrees = null;
    }

    // Override equals and hashCode

    public boolean equals (Object o_) {
    	try
		{
    		if (this == o_) {
	            return true;
	        }
	
	        if (!(o_ instanceof NameConstraints)) {
	            return false;
	        }

        NameConstraints that = (NameConstraints) o_;

        // Two null fields count as equal, while a null on only one side makes the objects differ.
        if (this.permittedSubtrees == null) {
            if (that.permittedSubtrees != null) {
                return false;
            }
        }
        else if (!this.permittedSubtrees.equals (that.permittedSubtrees)) {
            return false;
        }

        if (this.excludedSubtrees == null) {
            if (that.excludedSubtrees != null) {
                return false;
            }
        }
        else if (!this.excludedSubtrees.equals (that.excludedSubtrees)) {
            return false;
        }

        return true;
	       }
	       catch(Asn1InvalidLengthException e){
	    	   throw e;
	       }
    }

    public int hashCode () {

        // Each present field is folded in with the factor 31, and a null field adds nothing. With
        // both fields null the hash stays 1, which matches equals treating null as absent.
        int result = 1;

        if (permittedSubtrees != null) {
            result = 31 * result + permittedSubtrees.hashCode();
        }
        if (excludedSubtrees != null) {
            result = 31 * result + excludedSubtrees.hashCode();
        }

        return result;
    }

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int elemLen)
        throws Asn1Exception, IOException
    {
        int l;
        
        try	{
        
        // With explicit set, the SEQUENCE tag is read here and its length is taken from it.
        // Otherwise the caller has already consumed the tag and passes the content length in
        // elemLen.
        if (explicit) {
            l = matchTag (buf, Asn1Tag.SEQUENCE);
        }
        else {
            l = elemLen;
        }

        // Initialize optional fields
        init ();

        // Try to decode optional elements

        Asn1BerDecodeContext con = new Asn1BerDecodeContext (buf, l);
        // Receives the length of each matched element, which is then handed to the inner decode as
        // the length to read.
        IntHolder lenHolder = new IntHolder();

        // Try to decode permittedSubtrees
        if (con.matchElemTag ( (short) 0x80, (short) 0x20, 0, lenHolder, true))
        {
            // The byte count taken before the inner decode lets the code check that the element
            // consumed exactly its declared length. A mismatch is rejected unless the holder
            // carries -9999.
            int tmpLen2 = buf.getByteCount();
            permittedSubtrees = new GeneralSubtrees ();
            // Decoded without its own tag, because the [0] tag already read by matchElemTag takes
            // the place of the GeneralSubtrees tag.
            permittedSubtrees.decode (buf, false, lenHolder.value);
            int realSize = buf.getByteCount()-tmpLen2;
            if (realSize != lenHolder.value && lenHolder.value != -9999)
               throw new Asn1InvalidLengthException();
        }

        // Try to decode excludedSubtrees
        if (con.matchElemTag ( (short) 0x80, (short) 0x20, 1, lenHolder, true))
        {
            int tmpLen2 = buf.getByteCount();
            excludedSubtrees = new GeneralSubtrees ();
            excludedSubtrees.decode (buf, false, lenHolder.value);
            int realSize = buf.getByteCount()-tmpLen2;
            if (realSize != lenHolder.value && lenHolder.value != -9999)
                throw new Asn1InvalidLengthException();
        }

        // Leftover content that starts with [0] or [1] means a field was repeated or appeared out
        // of order, for example [1] followed by [0].
        if (!con.expired ()) {
            Asn1Tag tag = buf.peekTag ();
            if (tag.equals ( (short) 0x80, (short) 0x20, 0)) {
                throw new Asn1SeqOrderException ();
            }
            if (tag.equals ( (short) 0x80, (short) 0x20, 1)) {
                throw new Asn1SeqOrderException ();
            }
        }
        }catch (Asn1Exception e) {
         	throw e;
        }
    }

    public int encode (Asn1BerEncodeBuffer buf, boolean explicit)
        throws Asn1Exception
    {
        int size = 0;
        
        // Encoded first because the BER encode buffer fills from the end, so excludedSubtrees ends
        // up after permittedSubtrees in the output.
        if (excludedSubtrees != null) {
        	int size2 = excludedSubtrees.encode(buf, false);
            size += size2;
            // size2 is the [1] header's length, and size adds both the header and the content for
            // the outer SEQUENCE length.
            size += buf.encodeTagAndLength ( (short) 0x80, (short) 0x20, 1, size2);
        }
        
        if (permittedSubtrees != null) {
        	int size2 = permittedSubtrees.encode(buf, false);
            size += size2;
            size += buf.encodeTagAndLength ( (short) 0x80, (short) 0x20, 0, size2);
        }
        
        if (explicit) {
            // Before this line size holds only the content bytes, which is exactly the length the
            // SEQUENCE header needs.
            size += buf.encodeTagAndLength (Asn1Tag.SEQUENCE, size);
        }
        return size;
    }

    public void print (PrintStream ps, String name, int indent) {
        indent (ps, indent);
        // A[0] follows the field name, and the nested lines use A[2] for permittedSubtrees and
        // A[1] for excludedSubtrees.
        ps.println (name + A[0]);
        if (permittedSubtrees != null) {
            permittedSubtrees.print (ps, A[2], indent + 1);
        }
        if (excludedSubtrees != null) {
            excludedSubtrees.print (ps, A[1], indent + 1);
        }
        indent (ps, indent);
        ps.println ("");
    }

    // Reverses the XOR masking of the stored tracing strings
    private static String decodeString (String s) {
        // Each character is XORed with a mask chosen by its position modulo 5, so the mask pattern
        // repeats every five characters and running the method twice gives back the input.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 86;
                    break;
                case 1:
                    mask = 45;
                    break;
                case 2:
                    mask = 52;
                    break;
                case 3:
                    mask = 25;
                    break;
                default:
                    mask = 29;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars);
    }

    // Strings for tracing
    static private final String[] A = {decodeString(""), decodeString(""), decodeString("")};
   

	static {
		// Runs once at class load, after the array has been built, so print uses interned String
		// instances as labels.
		A[0] = A[0].intern();
		A[1] = A[1].intern();
		A[2] = A[2].intern();
		setKey(b.a);
	}

}
