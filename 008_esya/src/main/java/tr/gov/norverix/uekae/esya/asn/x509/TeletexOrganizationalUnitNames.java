/*
 * Holds an ASN.1 SEQUENCE OF T61 strings in the elements array and converts it to and from BER
 * with the ASN1J runtime. decode reads strings until the length context runs out, rejecting any
 * string whose length is outside 1..256, and then rejects a total count outside 1..4. encode
 * checks the same count before writing anything and checks each string as it writes it. Encoding
 * walks the array from last to first because the BER encode buffer is filled from the end, so the
 * SEQUENCE tag and length go in last, around the content length already summed. Messages for
 * constraint errors come from STRINGS, which the static block builds once.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1T61String;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

//-------------------------------------------------------------------------
public class TeletexOrganizationalUnitNames extends Asn1Type 
{

  private static final long serialVersionUID = 55L;


  //-----------------------------------------------------------------------
  // M E M B E R   V A R I A B L E S
  //-----------------------------------------------------------------------
  public Asn1T61String [] elements;


  //-----------------------------------------------------------------------
  // C O N S T R U C T O R S
  //-----------------------------------------------------------------------
  public TeletexOrganizationalUnitNames() {
    elements = null;
  }

  public TeletexOrganizationalUnitNames(int numRecords) {
    // Every slot starts null and must be filled before encode, which calls getLength on each
    // element.
    elements = new Asn1T61String [numRecords];
  }

  public TeletexOrganizationalUnitNames(Asn1T61String[] elems) {
    // The caller's array is stored as is, not copied, so later changes to it show through here.
    elements = elems;
  }

  public int getLength() {
    return (elements.length);
  }

  /**
   * Two instances are equal when both arrays are null, or when both have the same length and each
   * pair of slots is either both null or equal by Asn1T61String.equals.
   */
  @Override
  public boolean equals(Object obj)
  {
    TeletexOrganizationalUnitNames other;
    int i;

    if (this == obj) {
      return(true);
    }
    if ((obj == null) || (!(obj instanceof TeletexOrganizationalUnitNames))) {
      return(false);
    }

    other = (TeletexOrganizationalUnitNames) obj;
    if ((elements == null) && (other.elements != null)) {
      return(false);
    }
    if ((elements != null) && (other.elements == null)) {
      return(false);
    }
    if ((elements != null) && (other.elements != null)) {
      if (elements.length != other.elements.length) {
        return(false);
      }
      for (i = 0; i < elements.length; i++) {
        if ((elements[i] == null) && (other.elements[i] != null)) {
          return(false);
        }
        if ((elements[i] != null) && (other.elements[i] == null)) {
          return(false);
        }
        if ((elements[i] != null) && (other.elements[i] != null)) {
          if (!elements[i].equals(other.elements[i])) {
            return(false);
          }
        }
      }
    }
    return(true);
  }

  @Override
  public int hashCode()
  {
    // Each non-null element folds in as 31 * hash + elementHash, since (hash << 5) - hash equals
    // 31 * hash. For example, one element hashing to 7 gives 31 + 7 = 38. Null slots are skipped,
    // so only equals tells apart arrays that differ just in where their nulls sit.
    int    hash = 1;
    int    i;

    if (elements != null) {
      for (i = 0; i < (elements.length); i++) {
        if (elements[i] != null) {
          hash = (((hash << 5) - hash) + elements[i].hashCode());
        }
      }
    }
    return(hash);
  }

  //-----------------------------------------------------------------------
  // Decodes the SEQUENCE OF elements, checking each element's length
  // (1..256) and the element count (1..4).
  //-----------------------------------------------------------------------
  public void decode(Asn1BerDecodeBuffer _berBuf, boolean _explicit, int _implicitLen) 
    throws Asn1Exception, IOException
  {
    Asn1BerDecodeContext cxt;
    LinkedList list;
    Asn1T61String elem;
    // When the tag is implicit, the caller has already read it and passes the content length here.
    int seqLen = _implicitLen;

    if (_explicit) {
      // matchTag consumes the SEQUENCE tag and returns the length of its contents.
      seqLen = matchTag(_berBuf, Asn1Tag.SEQUENCE);
    }
    list = new LinkedList();
    // The context limits the loop to seqLen bytes from the current buffer position.
    cxt = new Asn1BerDecodeContext(_berBuf, seqLen);
    while (!cxt.expired()) {
      elem = new Asn1T61String();
      // Each element is decoded with its own universal tag.
      elem.decode(_berBuf, true, 0);
      if( (elem.getLength() >= 1) && elem.getLength() <= 256 ) {
        list.add(elem);
      }
      else {
          throw new Asn1ConsVioException( STRINGS[0], elem.getLength() );
      }
    }
    // The count is checked only after every element has been read, so a sequence with zero or five
    // entries is read in full before it is rejected, and elements has already been replaced by
    // then.
    elements = new Asn1T61String [list.size()];
    list.toArray(elements);
    if( !( elements.length >= 1 && elements.length <= 4 ) ) {
        throw new Asn1ConsVioException( STRINGS[1], elements.length );
    }
  }


  // ----------------------------------------------------------------------
  public int encode(Asn1BerEncodeBuffer _berBuf, boolean _explicit) 
    throws Asn1Exception
  {
    int                   tmpCodeLen = 0;
    int     i;

    // A bad count is rejected before any byte goes into the buffer. A length failure inside the
    // loop, however, comes after the later elements have already been written.
    if( !( elements.length >= 1 && elements.length <= 4 ) ) {
        throw new Asn1ConsVioException( STRINGS[1], elements.length );
    }

    for (i = elements.length-1; i >= 0; i--) {
      if( !(elements[i].getLength() >= 1 && elements[i].getLength() <= 256) ) {
        throw new Asn1ConsVioException( STRINGS[2], elements[i].getLength() );
      }
      tmpCodeLen += elements[i].encode(_berBuf, true);
    }

    if (_explicit) {
      // The tag and length are placed in front of the summed contents. For example, strings
      // encoding to 5 and 7 bytes give 12, and a two-byte header makes the returned total 14.
      tmpCodeLen += _berBuf.encodeTagAndLength(Asn1Tag.SEQUENCE, tmpCodeLen);
    }

    return( tmpCodeLen );
  }


  // ----------------------------------------------------------------------
  @Override
  public void print(PrintStream _out, String _varName, int _level) 
  {
    int idx;

    if (elements != null) {
      for (idx = 0; idx < elements.length; idx++) {
        // Each element prints under the variable name followed by its index, so "units" gives
        // "units0" and "units1", all at the same level and with no line for the sequence itself.
        String element_idx = _varName + "" + idx + "";
        elements[idx].print(_out, element_idx, _level);
      }
    }
  }
  
  //-----------------------------------------------------------------------
  private static final String[] STRINGS;
  /**
   * Index 0 holds the message for element length in decode, index 1 the message for the count, and
   * index 2 the message for element length in encode.
   */
  static
  {
      String[] strings = new String[3];
      strings[0] = unscramble("");
      strings[1] = unscramble("");
      strings[2] = unscramble("");
      STRINGS = strings;
      setKey(a.a);
  }

  // Restores a scrambled message text by XOR-ing it with a repeating key.
  private static String unscramble(String scrambled)
  {
      char[] chars = scrambled.toCharArray();
      for (int i = 0; i < chars.length; i++) {
          int key;
          switch (i % 5) {
              case 0:
                  key = 81;
                  break;
              case 1:
                  key = 106;
                  break;
              case 2:
                  key = 81;
                  break;
              case 3:
                  key = 104;
                  break;
              default:
                  key = 124;
                  break;
          }
          // Because XOR with the same key undoes itself, applying this routine twice returns the
          // input.
          chars[i] = (char) (chars[i] ^ key);
      }
      // Interning makes equal message texts share one String instance.
      return new String(chars).intern();
  }
  

}
//-------------------------------------------------------------------------
