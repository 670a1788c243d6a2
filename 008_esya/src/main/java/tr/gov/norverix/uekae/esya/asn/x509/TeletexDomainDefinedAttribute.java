/*
 * Models an ASN.1 SEQUENCE of two Teletex strings, a type limited to 1–8 characters and a value
 * limited to 1–128, and converts it to and from BER. The decode method reads type then value from
 * the buffer, checking each tag and length. The encode method writes the same two fields in
 * reverse, then optionally wraps them in a SEQUENCE header. The equals and hashCode methods
 * compare the two fields, and print dumps them. All field names and error texts come from a static
 * string table built when the class loads.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1T61String;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class TeletexDomainDefinedAttribute
    extends Asn1Type
{
    private static final long serialVersionUID = 55L;
    

    public Asn1T61String type;
    public Asn1T61String value;

    /**
     * Leaves both fields null, so encode throws a missing-required exception until both are set.
     */
    public TeletexDomainDefinedAttribute()
    {
        init ();
    }

    /**
     * Stores the given objects as they are, without checking lengths; encode checks them later.
     */
    public TeletexDomainDefinedAttribute
        (Asn1T61String type, 
         Asn1T61String value)
    {
        this.type = type;
        this.value = value;
    }
    
    
    /**
     * String kullanarak olusturmak icin kullanilan constractr
     */
    public TeletexDomainDefinedAttribute(String _type, String _value){
    	
    	// Wraps plain Java strings; the length limits are enforced only when encoding.
    	this.type=new Asn1T61String(_type);
    	this.value=new Asn1T61String(_value);
    	
    }

    /**
     * Called by decode before reading, so leftover fields never survive; if decode fails after the
     * type field, type stays set and value stays null.
     */
    public void init ()
    {
        type = null;
        value = null;
    }

    /**
     * Two null fields count as equal; non-null fields are compared with the field's own equals.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof TeletexDomainDefinedAttribute))
            return false;
        final TeletexDomainDefinedAttribute other = (TeletexDomainDefinedAttribute) obj;
        if (this.type == null) {
            if (other.type != null)
                return false;
        } else if (!this.type.equals(other.type))
            return false;
        if (this.value == null) {
            if (other.value != null)
                return false;
        } else if (!this.value.equals(other.value))
            return false;
        return true;
    }

    /**
     * A null field is skipped rather than adding 0; both-null gives 1, and type T alone gives 31 +
     * T.hashCode().
     */
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        if (this.type != null)
            result = result * PRIME + this.type.hashCode();
        if (this.value != null)
            result = result * PRIME + this.value.hashCode();
        return result;
    }




    public void decode (Asn1BerDecodeBuffer buf, boolean explicit, int implicitLen)
        throws Asn1Exception, IOException
    {
        // When explicit is false, the caller has already consumed the SEQUENCE header and passes
        // its content length here.
        int msgLength = implicitLen;



        if (explicit) {
            msgLength = matchTag (buf, Asn1Tag.SEQUENCE);

        }

        // Initialize fields to default values
        init ();

        // Limits the element reads that follow to msgLength bytes of this sequence.
        Asn1BerDecodeContext context =
          new Asn1BerDecodeContext (buf, msgLength);

        IntHolder lenHolder = new IntHolder ();

        // Decode the type field
        if (context.matchElemTag ((short)0, (short)0, 
                                  20, lenHolder, false)) {
            type = new Asn1T61String ();
            type.decode (buf, true, lenHolder.value);

            // A type of 9 characters fails here, and so does an empty one.
            if (type.getLength() < 1 || type.getLength() > 8) {
                throw new Asn1ConsVioException
                  (TeletexDomainDefinedAttribute.string[3], type.getLength());
            }
        }
        else {
            throw new Asn1MissingRequiredException
              (buf, TeletexDomainDefinedAttribute.string[0]);
        }

        // Decode the value field
        if (context.matchElemTag ((short)0, (short)0, 
                                  20, lenHolder, false)) {
            value = new Asn1T61String ();
            value.decode (buf, true, lenHolder.value);

            if (value.getLength() < 1 || value.getLength() > 128) {
                throw new Asn1ConsVioException
                  (TeletexDomainDefinedAttribute.string[4], value.getLength());
            }
        }
        else {
            throw new Asn1MissingRequiredException
              (buf, TeletexDomainDefinedAttribute.string[2]);
        }
        // Check if there are any more elements in this sequence
        if (!context.expired ()) {
            Asn1Tag tag = buf.peekTag (); 

            if (tag.equals ((short)0, (short)0, 20)) {
                throw new Asn1SeqOrderException
                  ();
            }
        }
    }

    public int encode (Asn1BerEncodeBuffer buf, boolean explicit)
        throws Asn1Exception
    {
    	boolean check = AlgorithmIdentifier.a_2;
    	
        int bytesEncoded = 0;

        // The BER encode buffer fills from the end, so value is written before type to come out
        // after it.
        if (value != null) {
            if (value.getLength() < 1 || value.getLength() > 128) {
                throw new Asn1ConsVioException
                  (TeletexDomainDefinedAttribute.string[4], value.getLength());
            }

            bytesEncoded += value.encode (buf, true);
            if (check) throw new Asn1MissingRequiredException(TeletexDomainDefinedAttribute.string[2]);

        }
        else {
        	throw new Asn1MissingRequiredException(TeletexDomainDefinedAttribute.string[2]);
        }

        if (type != null) {
            if (type.getLength() < 1 || type.getLength() > 8) {
                throw new Asn1ConsVioException
                  (TeletexDomainDefinedAttribute.string[3], type.getLength());
            }

            bytesEncoded += type.encode (buf, true);
            if (check) throw new Asn1MissingRequiredException(TeletexDomainDefinedAttribute.string[0]);

        }
        else {
        	throw new Asn1MissingRequiredException(TeletexDomainDefinedAttribute.string[0]);
        }

        if (explicit) {

            // Example: type "ab" (2+2 bytes) and value "xyz" (2+3 bytes) give 9 content bytes; a
            // 2-byte header makes 11 returned.
            bytesEncoded += buf.encodeTagAndLength (Asn1Tag.SEQUENCE, bytesEncoded);

        }

        return bytesEncoded;
    }

    public void print(PrintStream ps, String label, int level)
    {
        indent (ps, level);
        // Index 1 is appended to the label as the header line; indexes 0 and 2 label the child
        // fields.
        ps.println(label + TeletexDomainDefinedAttribute.string[1]);
        if (type != null) {
            type.print(ps, TeletexDomainDefinedAttribute.string[0], level + 1);
        }
        if (value != null) {
            value.print(ps, TeletexDomainDefinedAttribute.string[2], level + 1);
        }
        // Ends the block with an indented blank line at the caller's level.
        indent (ps, level); ps.println("");
    }

    private static final String string[];

    static {
      // Indexes 0 and 2 name the type and value fields, 1 is the print suffix, and 3 and 4 are the
      // length-violation messages.
      String decoded[] = new String[5];
      decoded[0] = unscramble("");
      decoded[1] = unscramble("");
      decoded[2] = unscramble("");
      decoded[3] = unscramble("");
      decoded[4] = unscramble("");
      string = decoded;
      setKey(a.a);
    }

    // XORs each character with the repeating key 71, 26, 57, 33, 22
    private static String unscramble(String s)
    {
      char ac[] = s.toCharArray();
      for (int i = 0; i < ac.length; i++)
      {
        int k;
        // The key repeats every five characters, so index 7 uses 57.
        switch (i % 5)
        {
        case 0:
          k = 71;
          break;

        case 1:
          k = 26;
          break;

        case 2:
          k = 57;
          break;

        case 3:
          k = 33;
          break;

        default:
          k = 22;
          break;
        }
        ac[i] = (char)(ac[i] ^ k);
      }
      // Interning returns the pooled instance, so equal texts share one object.
      return (new String(ac)).intern();
    }

}
