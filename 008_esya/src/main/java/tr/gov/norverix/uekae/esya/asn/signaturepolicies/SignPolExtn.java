/*
 * Holds one extension as an object identifier paired with an octet string and converts it to and
 * from BER as a SEQUENCE. decode reads the identifier (universal tag 6) and then the value
 * (universal tag 4) in that order, and fails if either is absent. encode writes the two in reverse
 * because the encode buffer is filled from the end. STRINGS supplies the element names used in
 * missing-element errors and print labels.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

/**
 * SEQUENCE of an extension identifier and its octet string value.
 */
public class SignPolExtn extends Asn1Type {

  /**
   * Required field: encode throws Asn1MissingRequiredException when it is null, and decode throws
   * when the first element is not tag 6.
   */
  public Asn1ObjectIdentifier extnID;
  public Asn1OctetString extnValue;

  /**
   * Leaves both fields null, so they must be filled by decode or by assignment before encode can
   * succeed.
   */
  public SignPolExtn() {
    init();
  }

  public SignPolExtn(
    Asn1ObjectIdentifier extnID_,
    Asn1OctetString extnValue_) {

    extnID = extnID_;
    extnValue = extnValue_;
  }

  /**
   * Wraps raw arc numbers and raw bytes in their ASN.1 holder types.
   */
  public SignPolExtn(
    int[] extnID_,
    byte[] extnValue_) {

    extnID = new Asn1ObjectIdentifier(
      extnID_);
    extnValue = new Asn1OctetString(
      extnValue_);
  }

  public void init() {
    extnID = null;
    extnValue = null;
  }

  public void decode(Asn1BerDecodeBuffer _buf, boolean _explicit, int implicitLength)
    throws Asn1Exception, IOException {

    int implTag;

    try {
      // With _explicit, the outer SEQUENCE tag and length are read here and that length bounds the
      // context. Otherwise the caller has already read the tag and passes the content length.
      implTag = _explicit?matchTag(_buf, Asn1Tag.SEQUENCE):implicitLength;
    } catch (Asn1Exception ex) {
      throw ex;
    }


    // Clears earlier contents so a reused instance keeps no fields from a previous decode.
    init();
    Asn1BerDecodeContext _bc = new Asn1BerDecodeContext(_buf,implTag);
    IntHolder _lenHolder = new IntHolder();

    try {
      // Class 0, form 0 (primitive) and number 6 is the universal OBJECT IDENTIFIER tag. A match
      // leaves the element length in _lenHolder for the nested decode.
      if (_bc.matchElemTag((short)0, (short)0, 6, _lenHolder, false)) {

        extnID = new Asn1ObjectIdentifier();
        extnID.decode(_buf, true, _lenHolder.value);

      } else {
        throw new Asn1MissingRequiredException(_buf, STRINGS[0]);
      }
    } catch (Asn1Exception ex) {
      throw ex;
    }

    try {
      // Universal tag 4 is OCTET STRING, and it must directly follow the identifier.
      if (_bc.matchElemTag((short)0, (short)0, 4, _lenHolder, false)) {

        extnValue = new Asn1OctetString();
        extnValue.decode(_buf, true, _lenHolder.value);

      } else {
        throw new Asn1MissingRequiredException(_buf, STRINGS[1]);
      }
    } catch (Asn1Exception ex) {
      throw ex;
    }
    
    // If content remains inside the sequence length, another identifier or octet string means a
    // repeated or misplaced element and is rejected. Any other trailing tag is left unread.
    if (!_bc.expired()) {
      Asn1Tag _tmpTag = _buf.peekTag(); 
      try {
        if (_tmpTag.equals((short)0, (short)0, 6)||_tmpTag.equals((short)0, (short)0, 4)) {
          throw new Asn1SeqOrderException();
        }
      } catch (Asn1Exception ex) {
        throw ex;
      }
    }

    return;
  }

  public int encode(Asn1BerEncodeBuffer _buf, boolean explicit)
    throws Asn1Exception {

    int _bytes = 0, _totalBytes = 0;

    _bytes = 0;

    // The buffer grows backwards, so the last element is written first and the output order is
    // identifier, then value.
    if (extnValue != null) {
      _bytes = extnValue.encode(_buf, true);
      _totalBytes += _bytes;
    } else throw new Asn1MissingRequiredException(STRINGS[1]);

    if (extnID != null) {
      _bytes = extnID.encode(_buf, true);
      _totalBytes += _bytes;
    } else throw new Asn1MissingRequiredException(STRINGS[0]);

    // Before this point the total counts content only. For example, a 5-byte identifier TLV and a
    // 10-byte value TLV give 15, and the header 30 0F adds 2 for a total of 17.
    if (explicit) {
      /* Encode the length and tag */
      _bytes = _buf.encodeTagAndLength(Asn1Tag.SEQUENCE, _totalBytes);
      _totalBytes += _bytes;
    }
    return _totalBytes;
  }

  @Override
  public void print(PrintStream _out, String _varName, int _level) 
  {
    try {
      // Prints the variable name with STRINGS[2] as a header, then each non-null element one level
      // deeper, then an indented blank line.
      indent(_out,_level);
      _out.println(_varName + STRINGS[2]);

      if (extnID != null)
        extnID.print(_out, STRINGS[0], _level+1);
    } catch(Asn1MissingRequiredException ex) { 
      throw ex; 
    }
    
    try {
      if (extnValue != null)
        extnValue.print(_out, STRINGS[1], _level+1);
    } catch(Asn1MissingRequiredException ex) { 
      throw ex; 
    }

    indent(_out,_level);
    _out.println("");
  }

  private static final long serialVersionUID = 55L;

  // Unmask the message strings with a repeating five-value XOR pattern
  static
  {
    String[] strings=new String[3];
    String[] masked={"", "", ""};
    for (int n=0; n<masked.length; n++) {
      char[] buf=masked[n].toCharArray();
      for (int i=0; i<buf.length; i++) {
        int k;
        switch (i % 5) {
          case 0:
            k=101;
            break;
          case 1:
            k=15;
            break;
          case 2:
            k=20;
            break;
          case 3:
            k=125;
            break;
          default:
            k=70;
            break;
        }
        buf[i]^=(char)k;
      }
      strings[n]=(new String(buf)).intern();
    }
    STRINGS=strings;
    setKey(a.a);
  }

  /**
   * Index 0 names extnID and index 1 names extnValue in errors and print labels. Index 2 is the
   * print header suffix.
   */
  private static final String[] STRINGS;
}
