/*
 * Reads and writes, in BER through the objsys ASN.1 runtime, a SEQUENCE made of an object
 * identifier followed by one element of any type that is kept as an open type. Decoding resets the
 * object, reads the identifier, and then takes the next element whole. Encoding writes the two
 * components and, if asked, the SEQUENCE header around them. The labels used in error messages and
 * in print come from a static string table.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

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

public class EncryptionInfo extends  Asn1Type {

  private static final long serialVersionUID = 55L;

  public Asn1ObjectIdentifier encryptionInfoType;
  /**
   * Holds the single element that follows the identifier. It is kept as an open type, so its
   * contents are not interpreted here.
   */
  public Asn1OpenType encryptionInfoValue;

  public EncryptionInfo() {
    init();
  }

  public EncryptionInfo(Asn1ObjectIdentifier encryptionInfoType, Asn1OpenType encryptionInfoValue) {


    this.encryptionInfoType = encryptionInfoType;
    this.encryptionInfoValue = encryptionInfoValue;
  }



  public EncryptionInfo(int[] encryptionInfoType, Asn1OpenType encryptionInfoValue) {


    this.encryptionInfoType = new Asn1ObjectIdentifier(encryptionInfoType);
    this.encryptionInfoValue = encryptionInfoValue;
  }



  /**
   * Clears both components. decode calls this before reading, so a reused object keeps nothing
   * from an earlier decode.
   */
  public void init() {


    encryptionInfoType = null;
    encryptionInfoValue = null;
  }

  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implLen)
    throws Asn1Exception, IOException {
    int llen;

    try {
      // When explicit is true, the SEQUENCE tag and length are matched in the buffer. Otherwise
      // the caller has already read the tag and passes its length in implLen.
      llen = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implLen;
    }
    catch (Asn1Exception _ex) {
      throw _ex;
    }

    init();

    Asn1BerDecodeContext subCtxt =
      new Asn1BerDecodeContext(buffer, llen);

    IntHolder implLenHolder = new IntHolder();

    // encryptionInfoType
    try {
      // Class 0, form 0, number 6 is the universal OBJECT IDENTIFIER tag. If it is absent, the
      // error is labelled with STRINGS[1].
      if (subCtxt.matchElemTag((short) 0, (short) 0, 6, implLenHolder,
                               false)) {
        encryptionInfoType = new Asn1ObjectIdentifier();
        encryptionInfoType.decode(buffer, true, implLenHolder.value);
      }
      else
        throw new Asn1MissingRequiredException(buffer, STRINGS[1]);
    }
    catch (Asn1Exception _ex) {
      throw _ex;
    }
    // encryptionInfoValue
    try {
      // The open type accepts the next element whatever its tag, provided bytes of the sequence
      // remain.
      if (!subCtxt.expired()){
        encryptionInfoValue = new Asn1OpenType();
        encryptionInfoValue.decode(buffer, true, 0);
      }
      else
        throw new Asn1MissingRequiredException(buffer);
    }
    catch (Asn1Exception _ex) {
      throw _ex;
    }

    // Decoding stops once the sequence length is used up. Otherwise, a further OBJECT IDENTIFIER
    // tag is reported as out of order, and any other trailing element is left unread.
    if (subCtxt.expired()) {
      return;
    }

    Asn1Tag lookahead_tag = buffer.peekTag();
    try {
      if (lookahead_tag.equals((short) 0, (short) 0, 6))
        throw new Asn1SeqOrderException();
    }
    catch (Asn1Exception _ex) {
      throw _ex;
    }

  }

  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
    throws Asn1Exception {
    int len = 0;

    // The value is encoded before the type because the runtime's encode buffer is filled from the
    // end backward, which leaves the type first in the output.
    if (encryptionInfoValue != null) {
      len += encryptionInfoValue.encode(buffer, true);
    }
    else
      throw new Asn1MissingRequiredException(STRINGS[0]);

    if (encryptionInfoType != null) {
      len += encryptionInfoType.encode(buffer, true);
    }
    else
      throw new Asn1MissingRequiredException(STRINGS[1]);

    // The header length is the sum of the bytes written for both components.
    if (explicit)
      len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);

    return len;
  }

  @Override
  public void print(PrintStream _ps, String _varName, int _level) {
    try{
      indent(_ps, _level);
      _ps.println(_varName + STRINGS[2]);

      if (encryptionInfoType != null) {
        encryptionInfoType.print(_ps, STRINGS[1], _level + 1);
      }

      if (encryptionInfoValue != null) {
        encryptionInfoValue.print(_ps, STRINGS[0], _level + 1);
      }

      indent(_ps, _level);
      _ps.println("");
    }
    catch (Asn1MissingRequiredException tke) { throw tke; }
  }

private static final String[] STRINGS;

static
{
  String[] strings = new String[3];
  strings[0] = decodeString("");
  strings[1] = decodeString("");
  strings[2] = decodeString("");
  STRINGS = strings;
  setKey(c.a);
}

  // Reverses the XOR obfuscation applied to the string table entries
  private static String decodeString(String str) {
    // Each character is XORed with one of five keys chosen by its position mod 5, so positions 0
    // and 5 share a key. The result is interned.
    char[] chars = str.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 84;
          break;
        case 1:
          key = 10;
          break;
        case 2:
          key = 122;
          break;
        case 3:
          key = 33;
          break;
        default:
          key = 66;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

}
