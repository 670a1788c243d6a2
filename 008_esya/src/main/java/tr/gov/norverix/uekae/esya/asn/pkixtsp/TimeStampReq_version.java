/*
 * An ASN.1 INTEGER for the version number of a time-stamp request, with 1 as a named constant.
 * Encoding and decoding come from the runtime integer type. The only addition is a printer that
 * writes the variable name, a label and the value on one indented line. The label is unmasked
 * once, when the class loads.
 */
package tr.gov.norverix.uekae.esya.asn.pkixtsp;

import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.PrintStream;

public class  TimeStampReq_version extends Asn1Integer {
    private static final long serialVersionUID = 55L;
    static private final String TEXT;
    static {
        TEXT = decode("");
        setKey(a.a);
    }

  public static final int v1 = 1;


  /* Class creation */
  public TimeStampReq_version () {} 

/*
 * Constructor taking a long value.
 */
  public TimeStampReq_version (long value_) {
    super (value_);
  }

/*
 * Method used to print to arbitrary PrintStream.
 */
  public void
  print (PrintStream _out, String _varName, int _level)
  {
    TimeStampReq_version.indent (_out, _level);
    _out.println (_varName + TEXT + toString ());
  }

/*
 * Removes the XOR mask from an embedded string literal.
 */
  private static String decode (String masked)
  {
    char[] chars = masked.toCharArray ();
    for (int i = 0; i < chars.length; i++)
    {
      int mask;
      // The key cycles with the character index modulo 5, so index 7 falls on position 2 and is
      // XORed with 53.
      switch (i % 5)
      {
        case 0:
          mask = 61;
          break;
        case 1:
          mask = 25;
          break;
        case 2:
          mask = 53;
          break;
        case 3:
          mask = 103;
          break;
        default:
          mask = 105;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String (chars).intern ();
  }

}
