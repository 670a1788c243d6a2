/*
 * Restricts an ASN.1 INTEGER to values in 0..256 and offers named constants 3 through 8 for kinds
 * of terminal. decode lets the Asn1Integer parent read the value and then checks the range. encode
 * checks the range before calling the parent, so an out-of-range value never reaches the buffer.
 * print writes one indented line made of the variable name, a label from STRINGS and the value's
 * text.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.IOException;
import java.io.PrintStream;

//-------------------------------------------------------------------------
public class TerminalType extends Asn1Integer 
{

  private static final long serialVersionUID = 55L;


  //-----------------------------------------------------------------------
  public static final int telex = 3;
  public static final int teletex = 4;
  public static final int g3_facsimile = 5;
  public static final int g4_facsimile = 6;
  public static final int ia5_terminal = 7;
  public static final int videotex = 8;

  // ----------------------------------------------------------------------
  public TerminalType() 
  {
  }

  /**
   * The value is not range-checked here. new TerminalType(300) is built without error, but
   * encoding it throws.
   */
  public TerminalType(long _value)
  {
    super(_value);
  }


  // ----------------------------------------------------------------------
  @Override
  public void decode(Asn1BerDecodeBuffer _berBuf, boolean _explicit, int _implicitLen) 
    throws Asn1Exception, IOException
  {
    // The parent stores the decoded number in the inherited value field before the check runs, so
    // after a failure value still holds the rejected number.
    super.decode(_berBuf, _explicit, _implicitLen);
    if( !(value >= 0 && value <= 256) ) {
        throw new Asn1ConsVioException( STRINGS[0], value );
    }
  }


  // ----------------------------------------------------------------------
  @Override
  public int encode(Asn1BerEncodeBuffer _berBuf, boolean _explicit) 
    throws Asn1Exception
  {
    // Both ends of the range are allowed: 256 encodes, while 257 or -1 throws before anything is
    // written.
    if( !(value >= 0 && value <= 256) ) {
        throw new Asn1ConsVioException( STRINGS[0], value );
    }
    return super.encode(_berBuf, _explicit);
  }


  // ----------------------------------------------------------------------
  @Override
  public void print(PrintStream _out, String _varName, int _level) 
  {
    // The indentation depth follows _level through the inherited indent helper.
    indent(_out, _level);
    _out.println(_varName + STRINGS[1] + toString());
  }
  
  //-----------------------------------------------------------------------
  private static final String[] STRINGS;
  /**
   * Index 0 holds the range-violation message and index 1 the label that print puts between the
   * name and the value.
   */
  static
  {
      String[] strings = new String[2];
      strings[0] = unscramble("");
      strings[1] = unscramble("");
      STRINGS = strings;
      setKey(a.a);
  }

  // Restores a scrambled message text by XOR-ing it with a repeating key.
  private static String unscramble(String scrambled)
  {
      char[] chars = scrambled.toCharArray();
      for (int i = 0; i < chars.length; i++) {
          int key;
          // The five-step key cycle differs from the one in TeletexOrganizationalUnitNames, so the
          // two classes' routines cannot be swapped for each other.
          switch (i % 5) {
              case 0:
                  key = 27;
                  break;
              case 1:
                  key = 25;
                  break;
              case 2:
                  key = 115;
                  break;
              case 3:
                  key = 69;
                  break;
              default:
                  key = 106;
                  break;
          }
          chars[i] = (char) (chars[i] ^ key);
      }
      // Interning makes equal message texts share one String instance.
      return new String(chars).intern();
  }

}
//-------------------------------------------------------------------------
