/*
 * Models a signature policy as a SEQUENCE of a hash algorithm, the policy information and an
 * optional octet-string hash, with BER decode, encode and an indented print. decode expects the
 * two constructed SEQUENCE elements first and in that order, then takes an octet string only if
 * one follows. encode writes the same elements backwards into the buffer and leaves the hash out
 * when it is null. The nested AlgorithmIdentifier and SignPolicyInfo objects decode and encode
 * their own content.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

/**
 * SEQUENCE of a hash algorithm, the policy information and an optional hash.
 */
public class SignaturePolicy extends Asn1Type {

  /**
   * Required field, decoded from the first constructed SEQUENCE element of the content.
   */
  public AlgorithmIdentifier signPolicyHashAlg;
  public SignPolicyInfo signPolicyInfo;
  /**
   * Optional field: null means absent, both after decode and when encoding.
   */
  public Asn1OctetString signPolicyHash;

  public SignaturePolicy() {
    init();
  }

  public SignaturePolicy(
    AlgorithmIdentifier signPolicyHashAlg_,
    SignPolicyInfo signPolicyInfo_,
    Asn1OctetString signPolicyHash_) {

    signPolicyHashAlg = signPolicyHashAlg_;
    signPolicyInfo = signPolicyInfo_;
    signPolicyHash = signPolicyHash_;
  }

  /**
   * Leaves signPolicyHash null, so encode omits it.
   */
  public SignaturePolicy(
    AlgorithmIdentifier signPolicyHashAlg_,
    SignPolicyInfo signPolicyInfo_) {

    signPolicyHashAlg = signPolicyHashAlg_;
    signPolicyInfo = signPolicyInfo_;
  }

  public SignaturePolicy(
    AlgorithmIdentifier signPolicyHashAlg_,
    SignPolicyInfo signPolicyInfo_,
    byte[] signPolicyHash_) {

    signPolicyHashAlg = signPolicyHashAlg_;
    signPolicyInfo = signPolicyInfo_;
    // Wraps the raw hash bytes so that encode writes them as a tag 4 element.
    signPolicyHash = new Asn1OctetString(
      signPolicyHash_);
  }

  public void init() {
    signPolicyHashAlg = null;
    signPolicyInfo = null;
    signPolicyHash = null;
  }

  public void decode(Asn1BerDecodeBuffer _buf, boolean _explicit, int implicitLength)
    throws Asn1Exception, IOException {

    int implTag;

    try {
      implTag = _explicit?matchTag(_buf, Asn1Tag.SEQUENCE):implicitLength;
    } catch (Asn1Exception ex) {
      throw ex;
    }


    // Resets all three fields so a hash from a previous decode does not survive when the new input
    // has none.
    init();
    Asn1BerDecodeContext _bc = new Asn1BerDecodeContext(_buf,implTag);
    IntHolder _lenHolder = new IntHolder();

    try {
      // Class 0, form 32 (constructed) and number 16 is a universal SEQUENCE. Both required
      // elements carry this same tag, so which field receives which element depends only on their
      // order.
      if (_bc.matchElemTag((short)0, (short)32, 16, _lenHolder, false)) {

        signPolicyHashAlg = new AlgorithmIdentifier();
        signPolicyHashAlg.decode(_buf, true, _lenHolder.value);

      } else {
        throw new Asn1MissingRequiredException(_buf, STRINGS[1]);
      }
    } catch (Asn1Exception ex) {
      throw ex;
    }

    try {
      if (_bc.matchElemTag((short)0, (short)32, 16, _lenHolder, false)) {

        // SignPolicyInfo decodes its own content using the element length matched above.
        signPolicyInfo = new SignPolicyInfo();
        signPolicyInfo.decode(_buf, true, _lenHolder.value);

      } else {
        throw new Asn1MissingRequiredException(_buf, STRINGS[0]);
      }
    } catch (Asn1Exception ex) {
      throw ex;
    }

    try {
      // There is no else branch: when the next tag is not an OCTET STRING, or the sequence has
      // ended, signPolicyHash stays null.
      if (_bc.matchElemTag((short)0, (short)0, 4, _lenHolder, false)) {

        signPolicyHash = new Asn1OctetString();
        signPolicyHash.decode(_buf, true, _lenHolder.value);

      }
    } catch (Asn1Exception ex) {
      throw ex;
    }

    // Leftover content that starts with another SEQUENCE or OCTET STRING means an extra or
    // misplaced element and raises Asn1SeqOrderException. Other trailing tags are not checked.
    if (!_bc.expired()) {
      Asn1Tag _tmpTag = _buf.peekTag(); 
      try {
        if (_tmpTag.equals((short)0, (short)32, 16)||_tmpTag.equals((short)0, (short)0, 4)) {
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

    // Written first because the buffer is filled from the end, so in the output it follows the
    // other two elements. A null hash adds 0 bytes.
    if (signPolicyHash != null) {
      _bytes = signPolicyHash.encode(_buf, true);
      _totalBytes += _bytes;
    }

    if (signPolicyInfo != null) {
      _bytes = signPolicyInfo.encode(_buf, true);
      _totalBytes += _bytes;
    } else throw new Asn1MissingRequiredException(STRINGS[0]);

    if (signPolicyHashAlg != null) {
      _bytes = signPolicyHashAlg.encode(_buf, true);
      _totalBytes += _bytes;
    } else throw new Asn1MissingRequiredException(STRINGS[1]);

    // Example: 15 bytes for the algorithm, 100 for the info and 34 for a 32-byte hash give 149
    // content bytes. Because that exceeds 127, the header uses the long form 30 81 95, adding 3
    // bytes for a total of 152.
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
      indent(_out,_level);
      // STRINGS[3] is appended to the variable name as the header line. Indexes 1, 0 and 2 then
      // label the algorithm, info and hash lines.
      _out.println(_varName + STRINGS[3]);

      if (signPolicyHashAlg != null)
        signPolicyHashAlg.print(_out, STRINGS[1], _level+1);
    } catch(Asn1MissingRequiredException ex) { 
      throw ex; 
    }
    
    try {
      if (signPolicyInfo != null)
        signPolicyInfo.print(_out, STRINGS[0], _level+1);
    } catch(Asn1MissingRequiredException ex) { 
      throw ex; 
    }
    
    try {
      if (signPolicyHash != null)
        signPolicyHash.print(_out, STRINGS[2], _level+1);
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
    // There are four names: index 0 for signPolicyInfo, 1 for signPolicyHashAlg, 2 for
    // signPolicyHash and 3 as the print header suffix. Every read of STRINGS relies on this order.
    String[] strings=new String[4];
    String[] masked={"", "", "", ""};
    for (int n=0; n<masked.length; n++) {
      char[] buf=masked[n].toCharArray();
      for (int i=0; i<buf.length; i++) {
        int k;
        switch (i % 5) {
          case 0:
            k=101;
            break;
          case 1:
            k=4;
            break;
          case 2:
            k=15;
            break;
          case 3:
            k=106;
            break;
          default:
            k=120;
            break;
        }
        buf[i]^=(char)k;
      }
      // Interning lets equal names share one String instance.
      strings[n]=(new String(buf)).intern();
    }
    STRINGS=strings;
    setKey(a.a);
  }

  private static final String[] STRINGS;
}
