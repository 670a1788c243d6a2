/*
 * A time-stamp response as a BER SEQUENCE: a required status followed by an optional token.
 * Decoding reads the outer SEQUENCE header, or takes the caller's implicit length. It then resets
 * both fields, reads the status, and reads a token when the next element is also a SEQUENCE. A
 * third SEQUENCE is rejected as out of order. Encoding writes the fields in reverse order and then
 * prepends the header when explicit. Field labels are unmasked at class load and used in error
 * reports and printing.
 */
package tr.gov.norverix.uekae.esya.asn.pkixtsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.cms.ContentInfo;

public class  TimeStampResp extends Asn1Type {
    private static final long serialVersionUID = 55L;
    /**
     * Index 0 labels the status, index 1 the token, and index 2 the whole structure in print
     * output.
     */
    static private final String[] NAMES;
    static {
        NAMES = new String[3];
        NAMES[0] = decode("");
        NAMES[1] = decode("");
        NAMES[2] = decode("");
        setKey(a.a);
    }


  /* Instance variables */
  public PKIStatusInfo status;
  public ContentInfo timeStampToken;


  /* Class creation */
  public TimeStampResp () {
    this.init ();
  } 
  public TimeStampResp (
    PKIStatusInfo status_, 
    ContentInfo timeStampToken_)
  {
    this.status = status_;
    this.timeStampToken = timeStampToken_;
  }

  public TimeStampResp (
    PKIStatusInfo status_)
  {
    this.status = status_;
  }


  /* 
   * Method used to initialize the members of a constructed
   * object to their default values.
   */
  public void init ()
  {
    status = null;
    timeStampToken = null;
  }


  /*
   * Method used to decode the BER encoding of a constructed object
   * from a BER input stream.
   */
  public void decode (Asn1BerDecodeBuffer _b, boolean explicit, int implicitLength)
    throws Asn1Exception, IOException
  {
    Asn1BerDecodeContext context;
    Asn1Tag tag;
    int content_len = 0;
    boolean missingRequired = false;
    boolean firstTagMatch = false;
    boolean match = false;
    IntHolder lenHolder = new IntHolder ();

    if (explicit) {
      try {
        content_len = matchTag (_b, Asn1Tag.SEQUENCE);
      }
      catch (Asn1Exception ex) {
        throw ex;
      }
    }
    else {
      content_len = implicitLength;
    }

    // Clearing both fields keeps a reused object from holding a token from an earlier decode when
    // this input has no token.
    init ();

    context = new Asn1BerDecodeContext (_b, content_len);

    try
    {
          // Both elements carry the universal constructed SEQUENCE tag (class 0, form 0x20, number
          // 16), so the same test serves the status and the token. lenHolder receives the matched
          // element's length for the nested decode.
          firstTagMatch = context.matchElemTag ((short)0, (short)0x20, 16, lenHolder, false);
          if (! (missingRequired = !firstTagMatch)) {
            try
            {
              status = new PKIStatusInfo ();
              status.decode (_b, true, lenHolder.value);
            }
            catch (Asn1Exception ex)
            {
              throw ex;
            }
      match = context.matchElemTag ((short)0, (short)0x20, 16, lenHolder, false);
            if (match) {
              try
              {
                timeStampToken = new ContentInfo ();
                timeStampToken.decode (_b, true, lenHolder.value);
              }
              catch (Asn1Exception ex)
              {
                throw ex;
              }
            }
            // Leftover content that starts with another SEQUENCE tag is rejected as out of order.
            // Leftover content with any other tag is left unread.
            if (!context.expired ()) {
              try
              {
                tag = _b.peekTag ();
                if (tag.equals ((short)0, (short)0x20, 16)) {
                  throw new Asn1SeqOrderException ();
                }
              }
              catch (Asn1Exception ex)
              {
                throw ex;
              }
            }
          }
    }
    catch (Asn1Exception ex)
    {
      throw ex;
    }
    // The missing-status error is raised only here, after the try block, and names the status
    // label.
    if (missingRequired) {
      throw new Asn1MissingRequiredException (_b, NAMES[0]);
    }
  }


  /*
   * Method used to encode a constructed object into a BER output 
   * stream.
   */
  public int encode (Asn1BerEncodeBuffer _b, boolean explicit)
    throws Asn1Exception
  {
    int size = 0;
    // This stays true unless status is set, so a null status aborts encoding even after a token
    // has already been written.
    boolean missingRequired = true;

    // The token is encoded before the status because the encode buffer is filled from its end.
    // Reversing these two calls would reverse their order in the output.
    if (timeStampToken != null) {
      size += timeStampToken.encode (_b, true);
    }

    if (status != null)
    {
      missingRequired = false;
      size += status.encode (_b, true);
    }
    if (missingRequired)
    {
      throw new Asn1MissingRequiredException (NAMES[0]);
    }

    if (explicit) {
      // The header covers only the content size counted so far. For a 40-byte status alone, a
      // one-byte tag and a one-byte length are added and 42 is returned.
      size += _b.encodeTagAndLength (Asn1Tag.SEQUENCE, size);
    } // if (explicit) ...

    return size;
  } // endof encode


  /*
   * Method used to print to arbitrary PrintStream.
   */
  public void print (PrintStream _out, String _varName, int _level)
  {
    try
    {
      TimeStampResp.indent (_out, _level);
      _out.println (_varName + NAMES[2]);
      if (status != null)
      {
        status.print (_out, NAMES[0], _level + 1);
      }
    }
    catch (Asn1MissingRequiredException ex)
    {
      throw ex;
    }
    try
    {
      if (timeStampToken != null)
      {
        timeStampToken.print (_out, NAMES[1], _level + 1);
      }
    }
    catch (Asn1MissingRequiredException ex)
    {
      throw ex;
    }
    TimeStampResp.indent (_out, _level);
    _out.println ("");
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
      // This uses the same five-position cycling XOR as the version class, with its own key
      // values; index 5 reuses the index 0 mask, 107.
      switch (i % 5)
      {
        case 0:
          mask = 107;
          break;
        case 1:
          mask = 19;
          break;
        case 2:
          mask = 80;
          break;
        case 3:
          mask = 68;
          break;
        default:
          mask = 87;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String (chars).intern ();
  }

}
