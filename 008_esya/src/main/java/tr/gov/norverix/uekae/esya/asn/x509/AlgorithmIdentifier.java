/*
 * Holds an X.509 AlgorithmIdentifier, made of an object identifier and optional open-type
 * parameters, and converts it to and from BER, compares it by value and prints it indented. decode
 * reads the SEQUENCE contents in a decode context bounded by the content length. The OID must come
 * first, and any further element is taken as parameters. encode writes into a buffer filled from
 * the end, so parameters go in before algorithm and the SEQUENCE header goes in last. Error
 * messages and printing take element names from the static STRINGS table, which the static
 * initializer fills once.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

/**
 * Class for AlgorithmIdentifier ASN.1 type
 */
public class AlgorithmIdentifier extends Asn1Type {
  public static boolean a_2;

  private static final long serialVersionUID = 55L;

  public static boolean checkFlag = false;
  /**
   * Required element: encode and decode throw Asn1MissingRequiredException when it is absent.
   */
  public Asn1ObjectIdentifier algorithm;
  /**
   * Null means the element is absent: encode skips it and equals treats null as matching only
   * null.
   */
  public Asn1OpenType parameters;/*  optional  */

  /**
   * Leaves both fields null, the state decode expects to overwrite.
   */
  public AlgorithmIdentifier () {
    init();
  }

  public AlgorithmIdentifier (
    Asn1ObjectIdentifier algorithm, Asn1OpenType parameters)
  {
    this.algorithm = algorithm;
    this.parameters = parameters;
  }

  public AlgorithmIdentifier (
    Asn1ObjectIdentifier algorithm)
  {
    this.algorithm = algorithm;
  }

  public AlgorithmIdentifier (
    int algorithm[], Asn1OpenType parameters)
  {
    this.algorithm = new Asn1ObjectIdentifier (algorithm);
    this.parameters = parameters;
  }

  public AlgorithmIdentifier (
    int algorithm[])
  {
    this.algorithm = new Asn1ObjectIdentifier (algorithm);
  }

  /**
   * Element names shared by decode, encode and print errors and output, indexed 0 to 2.
   */
  private static final String[] STRINGS;

  static {
    String[] strings = new String[3];
    strings[0] = decodeString ("".toCharArray());
    strings[1] = decodeString ("".toCharArray());
    strings[2] = decodeString ("".toCharArray());
    STRINGS = strings;
    setKey (a.a);
  }

  public void init () {
    algorithm = null;
    parameters = null;
  }

  public boolean equals (Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof AlgorithmIdentifier)) return false;
    AlgorithmIdentifier other = (AlgorithmIdentifier)obj;
    // Fields are compared null-safely one by one, so two objects with both fields null are equal.
    if (algorithm == null) {
      if (other.algorithm != null) return false;
    }
    else if (!algorithm.equals (other.algorithm)) return false;
    if (parameters == null) {
      if (other.parameters != null) return false;
    }
    else if (!parameters.equals (other.parameters)) return false;
    return true;
  }

  public int hashCode () {
    int hash = 1;
    // With only algorithm set, hash is 31 + algorithm.hashCode(); a null field adds nothing, so
    // hashing agrees with equals' null handling.
    if (algorithm != null) hash = hash * 31 + algorithm.hashCode ();
    if (parameters != null) hash = hash * 31 + parameters.hashCode ();
    return hash;
  }

  public void decode (
     Asn1BerDecodeBuffer _buf, boolean _explicit, int _tagLen)
    throws Asn1Exception, IOException
    {
      int _len = 0;

// this is a SEQUENCE
      if (_explicit) {
        // When explicit, the SEQUENCE tag is consumed here and its length is used; otherwise the
        // caller has already read the tag and passes the content length.
        _len = matchTag (_buf, Asn1Tag.SEQUENCE);
      } else {
        _len = _tagLen;
      }
      // Clears earlier values so that a decode with no parameters does not keep stale ones.
      init();

      // Bounding reads to _len bytes lets expired() report the end of this SEQUENCE's contents.
      Asn1BerDecodeContext context = new Asn1BerDecodeContext (_buf, _len);
      IntHolder length = new IntHolder ();

      // Universal primitive tag 6 is OBJECT IDENTIFIER; its content length arrives through the
      // length holder.
      if (context.matchElemTag ((short)0, (short)0, 6, length, false)) {
        // decode element "algorithm"
        algorithm = new Asn1ObjectIdentifier ();
        algorithm.decode (_buf, true, (int)length.value);
        if (checkFlag) {
          throw new Asn1MissingRequiredException (_buf, STRINGS[0]);
        }
      } else {
        throw new Asn1MissingRequiredException (_buf, STRINGS[0]);
      }

      // second component is optional
      if (!context.expired()) {
        // decode element "parameters"
        parameters = new Asn1OpenType ();
        // The open type takes the next whole element with whatever tag it has, so any second
        // element becomes parameters.
        parameters.decode (_buf, true, 0);
      }

      // If an OID still follows the parameters, the elements are out of order and decoding fails;
      // other trailing tags are left unread.
      if (!context.expired()) {
// check that next tag is not in first sequence of elements
        Asn1Tag _tag = _buf.peekTag();
        if (_tag.equals((short)0, (short)0, 6)) {
         throw new Asn1SeqOrderException ();
        }
      }
      return;
    }

    /**
     * Returns the number of bytes written, including the SEQUENCE header when explicit.
     */
    public int encode(Asn1BerEncodeBuffer _buf, boolean _explicit)
    throws Asn1Exception {
// this is a SEQUENCE
      int _totalLen = 0;

/* Encode the parameters element */
      if (parameters != null) {
        _totalLen += parameters.encode (_buf, true);
      }

/* Encode the algorithm element */
      if (algorithm != null) {
        _totalLen += algorithm.encode (_buf, true);
        if (checkFlag) {
          throw new Asn1MissingRequiredException (STRINGS[0]);
        }
      } else {
       throw new Asn1MissingRequiredException (STRINGS[0]);
      }

      if (_explicit) {
        // The header needs the summed content length, so it can only be written after both
        // elements.
        _totalLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
      }
      return _totalLen;
    }

    public void print (PrintStream _out, String _varName, int _level)
    {
      indent (_out, _level);
      _out.println (_varName + STRINGS[1]);
      if (algorithm != null)  {
        algorithm.print (_out, STRINGS[0], _level+1);
      }
      if (parameters != null)  {
        parameters.print (_out, STRINGS[2], _level+1);
      }
      indent (_out, _level);
      _out.println ("");
    }

    // XORs each char with a repeating five-value key.
    private static String decodeString(char[] _data) {
      // The key repeats every five chars; for example, offset 7 takes case 2 because 7 % 5 = 2.
      final int _L = 5;
      int offset = 0;
      if (offset < _data.length) do {
        char c = _data[offset];
        char newChar;
        switch (offset % _L) {
        case 0: newChar = (char)(c ^ 78); break;
        case 1: newChar = (char)(c ^ 16); break;
        case 2: newChar = (char)(c ^ 23); break;
        case 3: newChar = (char)(c ^ 48); break;
        default: newChar = (char)(c ^ 94); break;
        }
        // The caller's array is overwritten in place before the String is built from it.
        _data[offset] = newChar;
        offset++;
      } while (offset < _data.length);
      return new String(_data).intern();
    }
}
