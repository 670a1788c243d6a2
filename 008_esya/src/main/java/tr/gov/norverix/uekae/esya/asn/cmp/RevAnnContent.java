package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.crmf.CertId;
import tr.gov.norverix.uekae.esya.asn.x509.Extensions;

/**
 * RevAnnContent
 */
public class RevAnnContent extends Asn1Type {

  /**
   * Default constructor.  Calls init() which resets all the
   * members to null.
   */
  public RevAnnContent () {
    init();
  }

  /**
   * Constructs RevAnnContent from parameters
   * @param status_ status value
   * @param certId_ certificate identifier
   * @param willBeRevokedAt_ revocation time
   * @param badSinceDate_ bad-since time
   * @param crlDetails_ CRL extensions
   */
  public RevAnnContent (PKIStatus status_,
                        CertId certId_,
                        Asn1GeneralizedTime willBeRevokedAt_,
                        Asn1GeneralizedTime badSinceDate_,
                        Extensions crlDetails_) {
    status = status_;
    certId = certId_;
    willBeRevokedAt = willBeRevokedAt_;
    badSinceDate = badSinceDate_;
    crlDetails = crlDetails_;
  }

  /**
   * Constructs RevAnnContent from parameters
   * @param status_ status value
   * @param certId_ certificate identifier
   * @param willBeRevokedAt_ revocation time
   * @param badSinceDate_ bad-since time
   */
  public RevAnnContent (PKIStatus status_,
                        CertId certId_,
                        Asn1GeneralizedTime willBeRevokedAt_,
                        Asn1GeneralizedTime badSinceDate_) {
    status = status_;
    certId = certId_;
    willBeRevokedAt = willBeRevokedAt_;
    badSinceDate = badSinceDate_;
  }

  /**
   * Constructs RevAnnContent from primitive types
   * @param status_ status value
   * @param certId_ certificate identifier
   * @param willBeRevokedAt_ revocation time
   * @param badSinceDate_ bad-since time
   * @param crlDetails_ CRL extensions
   */
  public RevAnnContent (long status_,
                        CertId certId_,
                        String willBeRevokedAt_,
                        String badSinceDate_,
                        Extensions crlDetails_) {
    status = new PKIStatus (status_);
    certId = certId_;
    willBeRevokedAt = new Asn1GeneralizedTime (willBeRevokedAt_);
    badSinceDate = new Asn1GeneralizedTime (badSinceDate_);
    crlDetails = crlDetails_;
  }

  /**
   * Constructs RevAnnContent from primitive types
   * @param status_ status value
   * @param certId_ certificate identifier
   * @param willBeRevokedAt_ revocation time
   * @param badSinceDate_ bad-since time
   */
  public RevAnnContent (long status_,
                        CertId certId_,
                        String willBeRevokedAt_,
                        String badSinceDate_) {
    status = new PKIStatus (status_);
    certId = certId_;
    willBeRevokedAt = new Asn1GeneralizedTime (willBeRevokedAt_);
    badSinceDate = new Asn1GeneralizedTime (badSinceDate_);
  }

  /**
   * Resets all members to null.
   */
  public void init () {
    status = null;
    certId = null;
    willBeRevokedAt = null;
    badSinceDate = null;
    crlDetails = null;
  }

  /**
   * (Required) Decodes this ASN.1 type from the specified 
   * BER decode buffer.  If 'explicit' is true, the 
   * expected tag that should be parsed is 
   * 16(SEQUENCE).  If the tag cannot match an 
   * expected tag, an exception is thrown.  
   *
   *
   * @param buffer BER decode buffer containing ASN.1 type
   * @param explicit True if the SEQUENCE tag is to be parsed
   * @param implicitLength Length of ASN.1 type, taken from a implicit tag
   * @exception Asn1Exception if the tag does not match the expected type tag
   *            or a required element is missing
   * @exception IOException if an unexpected EOF or socket closed
   */
  @Override
  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
    throws Asn1Exception, IOException {
    int decodeLen;
    Asn1BerDecodeContext subContext;
    IntHolder dataLength = new IntHolder();

    if (explicit == true) {
      try {
        decodeLen = matchTag(buffer, Asn1Tag.SEQUENCE);
      } catch (Asn1Exception ex) {
        throw ex;
      }
    }
    else {
      decodeLen = implicitLength;
    }

    init();

    subContext = new Asn1BerDecodeContext (buffer, decodeLen);

    try {
      /* Now decode the elements of the SEQUENCE */
      if (subContext.matchElemTag ((short)0, (short)0,
                                   2, dataLength, false)) {
        status = new PKIStatus();
        status.decode (buffer, true, dataLength.value);
      }
      else throw new Asn1MissingRequiredException (buffer, STRINGS[2]);
    }
    catch (Asn1Exception ex) {
      throw ex;
    }

    try {
      if (subContext.matchElemTag ((short)0, (short)32,
                                   16, dataLength, false)) {
        certId = new CertId();
        certId.decode (buffer, true, dataLength.value);
      }
      else throw new Asn1MissingRequiredException (buffer, STRINGS[1]);
    }
    catch (Asn1Exception ex) {
      throw ex;
    }

    try {
      if (subContext.matchElemTag ((short)0, (short)0,
                                   24, dataLength, false)) {
        willBeRevokedAt = new Asn1GeneralizedTime(true);
        willBeRevokedAt.decode (buffer, true, dataLength.value);
      }
      else throw new Asn1MissingRequiredException (buffer, STRINGS[0]);
    }
    catch (Asn1Exception ex) {
      throw ex;
    }

    try {
      if (subContext.matchElemTag ((short)0, (short)0,
                                   24, dataLength, false)) {
        badSinceDate = new Asn1GeneralizedTime(true);
        badSinceDate.decode (buffer, true, dataLength.value);
      }
      else throw new Asn1MissingRequiredException (buffer, STRINGS[3]);
    }
    catch (Asn1Exception ex) {
      throw ex;
    }

    try {
      if (subContext.matchElemTag ((short)0, (short)32,
                                   16, dataLength, false)) {
        crlDetails = new Extensions();
        crlDetails.decode (buffer, true, dataLength.value);
      }
    }
    catch (Asn1Exception ex) {
      throw ex;
    }

    if (!subContext.expired()) {
      Asn1Tag peek_tag = buffer.peekTag();
      try {
        if (peek_tag.equals((short)0, (short)0, 2)) {
          throw new Asn1SeqOrderException();
        }
      } catch (Asn1Exception ex) {
        throw ex;
      }
      try {
        if (peek_tag.equals((short)0, (short)32, 16)) {
          throw new Asn1SeqOrderException();
        }
      } catch (Asn1Exception ex) {
        throw ex;
      }
      try {
        if (peek_tag.equals((short)0, (short)0, 24)) {
          throw new Asn1SeqOrderException();
        }
      } catch (Asn1Exception ex) {
        throw ex;
      }
    }
  }

  /**
   * (Required) Encodes this message into the specified BER 
   * encode buffer.  If 'explicit' is true, a header 
   * containing the tag SEQUENCE and the length of
   * the sequence is also encoded.
   *
   * @param buffer The BER encode buffer into which this type is to be encoded
   * @param explicit Should explicit header be encoded
   * @return Number of bytes encoded into the buffer
   * @exception Asn1Exception if a required element is missing
   */
  @Override
  public int encode (Asn1BerEncodeBuffer buffer, boolean explicit)
    throws Asn1Exception {

    int encodeLen = 0;


    /* encode each element in the SEQUENCE */
    if (crlDetails != null) 
      encodeLen += crlDetails.encode (buffer, true);

    if (badSinceDate != null) 
      encodeLen += badSinceDate.encode (buffer, true);
    else throw new Asn1MissingRequiredException (STRINGS[3]);

    if (willBeRevokedAt != null) 
      encodeLen += willBeRevokedAt.encode (buffer, true);
    else throw new Asn1MissingRequiredException (STRINGS[0]);

    if (certId != null) 
      encodeLen += certId.encode (buffer, true);
    else throw new Asn1MissingRequiredException (STRINGS[1]);

    if (status != null) 
      encodeLen += status.encode (buffer, true);
    else throw new Asn1MissingRequiredException (STRINGS[2]);


    if (explicit == true)
      encodeLen += buffer.encodeTagAndLength (Asn1Tag.SEQUENCE, encodeLen);

    return encodeLen;

  }

  /**
   * (Optional) Prints this message value to the specified output stream.
   *
   * @param outStream Print stream to which message value is to be printed
   * @param varName Top level name for message
   * @param level Number of levels of nesting to indent printed message
   */ 
  @Override
  public void print (PrintStream outStream, String varName, int level) {
    /* Start with a new line */
    indent (outStream, level);
    outStream.println (varName + STRINGS[4]);

    try {
      if (status != null) {
        status.print (outStream, STRINGS[2], level + 1);
      }
    } catch (Asn1MissingRequiredException e) {
      throw e;
    }

    try {
      if (certId != null) {
        certId.print (outStream, STRINGS[1], level + 1);
      }
    } catch (Asn1MissingRequiredException e) {
      throw e;
    }

    try {
      if (willBeRevokedAt != null) {
        willBeRevokedAt.print (outStream, STRINGS[0], level + 1);
      }
    } catch (Asn1MissingRequiredException e) {
      throw e;
    }

    try {
      if (badSinceDate != null) {
        badSinceDate.print (outStream, STRINGS[3], level + 1);
      }
    } catch (Asn1MissingRequiredException e) {
      throw e;
    }

    try {
      if (crlDetails != null) {
        crlDetails.print (outStream, STRINGS[5], level + 1);
      }
    } catch (Asn1MissingRequiredException e) {
      throw e;
    }

    indent (outStream, level);
    outStream.println ("");

  }

  // Data members
  public PKIStatus status;
  public CertId certId;
  public Asn1GeneralizedTime willBeRevokedAt;
  public Asn1GeneralizedTime badSinceDate;
  public Extensions crlDetails;

  /**
   *Version number for serializable classes
   */
  private static final long serialVersionUID = 55;

  private static final String[] STRINGS = new String [ 6 ];

  static {
    /* XOR-decode the stored strings with a repeating five-value key */
    String[] encoded = { "", "", "", "", "", "" };
    for (int i = 0; i < encoded.length; i++) {
      char t[] = encoded[i].toCharArray();
      for (int k = 0; k < t.length; k++) {
        t[k] ^= (char)(k % 5 == 0 ? 0x0030 : k % 5 == 1 ? 0x006b : k % 5 == 2 ? 0x0007 : k % 5 == 3 ? 0x0011 : 0x0027);
      }
      STRINGS[i] = new String(t).intern();
    }
    setKey(RuntimeKey.KEY);
  }
}
