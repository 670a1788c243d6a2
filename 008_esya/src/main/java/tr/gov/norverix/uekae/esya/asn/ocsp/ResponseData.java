/*
 * Models a DER/BER SEQUENCE made of an optional context-tagged [0] version, a responder identifier
 * chosen by tag [1] or [2], a GeneralizedTime, a nested SEQUENCE of single responses and optional
 * [1] extensions, and converts it to and from BER with the asn1j runtime. Decoding first resets
 * every field through init and then reads the elements strictly in that order, so absent optional
 * parts keep their defaults. Encoding writes the same elements in reverse, because the encode
 * buffer grows from the end toward the front. Printing walks the fields in declaration order with
 * indentation.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.Extensions;

public class ResponseData
  extends Asn1Type
{
  public Version version;
  public ResponderID responderID;
  public Asn1GeneralizedTime producedAt;
  public _SeqOfSingleResponse responses;
  public Extensions responseExtensions;


  /**
   * Labels for print, indexed 0 to 5; each entry is passed through decodeText once, when the class
   * loads.
   */
  private static final String TEXT[] = { decodeText(""), decodeText(""),
      decodeText(""), decodeText(""), decodeText(""), decodeText("") };

  // Reverses the XOR scrambling applied to the stored strings
  private static String decodeText(String scrambled)
  {
    // XORs each character with one of five masks chosen by its position modulo 5, so characters 0,
    // 5, 10 and so on share the mask 57; the result is interned.
    char[] chars = scrambled.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int mask;
      switch (i % 5)
      {
        case 0:
          mask = 57;
          break;
        case 1:
          mask = 12;
          break;
        case 2:
          mask = 46;
          break;
        case 3:
          mask = 78;
          break;
        default:
          mask = 61;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }

  public ResponseData()
  {
    this.init();
  }

  public ResponseData(Version version_, ResponderID responderID_,
                      Asn1GeneralizedTime producedAt_, _SeqOfSingleResponse responses_,
                      Extensions responseExtensions_)
  {
    this.version = version_;
    this.responderID = responderID_;
    this.producedAt = producedAt_;
    this.responses = responses_;
    this.responseExtensions = responseExtensions_;
  }

  /**
   * Leaves responseExtensions null and sets version 0, so encode omits both optional elements.
   */
  public ResponseData(ResponderID responderID_,
                      Asn1GeneralizedTime producedAt_, _SeqOfSingleResponse responses_)
  {

    this.version = new Version(0L);
    this.responderID = responderID_;
    this.producedAt = producedAt_;
    this.responses = responses_;
  }

  public ResponseData(long version_, ResponderID responderID_,
                      String producedAt_, _SeqOfSingleResponse responses_,
                      Extensions responseExtensions_)
  {
    this.version = new Version(version_);
    this.responderID = responderID_;
    // The String is passed straight to the runtime's Asn1GeneralizedTime constructor.
    this.producedAt = new Asn1GeneralizedTime(producedAt_);
    this.responses = responses_;
    this.responseExtensions = responseExtensions_;
  }

  public ResponseData(ResponderID responderID_,
                      String producedAt_, _SeqOfSingleResponse responses_)
  {

    this.version = new Version(0L);
    this.responderID = responderID_;
    this.producedAt = new Asn1GeneralizedTime(producedAt_);
    this.responses = responses_;
  }

  public void init()
  {
    // Version starts as 0 rather than null, so a decoded sequence without a [0] element reads as
    // version 0, and encode can call equals on it.
    this.version = new Version(0L);
    this.responderID = null;
    this.producedAt = null;
    this.responses = null;
    this.responseExtensions = null;
  }

  @Override
  public void decode(Asn1BerDecodeBuffer _buf, boolean _explicit, int implicit_length)
    throws Asn1Exception, IOException
  {
    int implLength = implicit_length;
    if (_explicit)
    {
      try
      {
        // With an explicit tag the outer SEQUENCE header is consumed here and its length bounds
        // the context; otherwise the caller's implicit length is used.
        implLength = matchTag(_buf, Asn1Tag.SEQUENCE);
      }
      catch (Asn1Exception ex_)
      {
        throw ex_;
      }
    }

    this.init();
    Asn1BerDecodeContext ctxInfo = new Asn1BerDecodeContext(_buf, implLength);
    Asn1Tag elemTag = null;
    IntHolder holder = new IntHolder();

    // Optional version, context tag [0], constructed
    if (ctxInfo.matchElemTag((short) 128,
                             (short) 32,
                             0, holder, true))
    {
      // Byte counts taken before and after decoding let the code compare the bytes consumed with
      // the length declared in the [0] header.
      int o0_0_1 = _buf.getByteCount();

      version = new Version();
      version.decode(_buf, true, holder.value);
      int l0_0_1 = _buf.getByteCount() - o0_0_1;
      if (l0_0_1 != holder.value)
      {
        // -9999 marks an indefinite length
        if (holder.value != -9999)
        {
          throw new Asn1InvalidLengthException();
        }
      }
    }

    // responderID is a choice tagged [1] or [2]
    if (ctxInfo.expired())
    {
      throw new Asn1MissingRequiredException(_buf);
    }
    // peekTag does not consume the tag, so ResponderID reads its own [1] or [2] tag when it
    // decodes explicitly.
    elemTag = _buf.peekTag();
    if (!(elemTag.equals((short) 128,
                         (short) 32, 1)) && !(elemTag.equals( (short) 128,
        (short) 32, 2)))
    {
      throw new Asn1MissingRequiredException(_buf);
    }
    responderID = new ResponderID();
    responderID.decode(_buf, true, holder.value);

    if (ctxInfo.matchElemTag( (short) 0, (short) 0,
                             24, holder, false))
    {
      // Universal tag 24 is GeneralizedTime; this required element must follow directly, or
      // decoding fails.
      producedAt = new Asn1GeneralizedTime(true);
      producedAt.decode(_buf, true, holder.value);
    }
    else
    {
      throw new Asn1MissingRequiredException(_buf);
    }

    if (ctxInfo.matchElemTag( (short) 0, (short) 32,
                             16, holder, false))
    {
      // Universal constructed tag 16 is SEQUENCE, which holds the list of single responses.
      responses = new _SeqOfSingleResponse();
      responses.decode(_buf, true, holder.value);
    }
    else
    {
      throw new Asn1MissingRequiredException(_buf);
    }

    // Optional responseExtensions, context tag [1], constructed
    if (ctxInfo.matchElemTag( (short) 128,
                             (short) 32, 1,
                             holder, true))
    {
      int o0_2_1 = _buf.getByteCount();

      responseExtensions = new Extensions();
      responseExtensions.decode(_buf, true, holder.value);
      int l0_2_1 = _buf.getByteCount() - o0_2_1;
      if (l0_2_1 != holder.value)
      {
        if (holder.value != -9999)
        {
          throw new Asn1InvalidLengthException();
        }
      }
    }

    // Any remaining element that belongs to this sequence is out of order
    if (!(ctxInfo.expired()))
    {
      elemTag = _buf.peekTag();
      // Only tags of this sequence's own elements count as out of order; other trailing tags are
      // left unread.
      if (elemTag.equals( (short) 128,
                          (short) 32, 0)
          || (elemTag.equals( (short) 0,
                             (short) 0, 24))
          || (elemTag.equals( (short) 0,
                             (short) 32, 16))
          || (elemTag.equals( (short) 128,
                             (short) 32, 1)))
      {
        throw new Asn1SeqOrderException();
      }
    }
  }

  @Override
  public int encode(Asn1BerEncodeBuffer _buf,
                    boolean _explicit)
    throws Asn1Exception
  {
    int code_len = 0;

    // The buffer fills back to front, so the last element is written first and each length is
    // known before its header; for example, if version.encode returns 3, the [0] header adds 2
    // bytes for 5 in total.
    if (responseExtensions != null)
    {
      int extensions_len = responseExtensions.encode(_buf, true) ;
      code_len += extensions_len + _buf.encodeTagAndLength((short) 128,
          (short) 32, 1, extensions_len);
    }

    // responses, producedAt, responderID and version must be set before encoding; a null here
    // throws a NullPointerException.
    code_len += responses.encode(_buf, true) ;
    code_len += producedAt.encode(_buf, true) ;
    code_len += responderID.encode(_buf, true) ;
    // A version equal to 0 is left out entirely, so decoding it again yields the default 0 set by
    // init.
    if (!(this.version.equals( 0L)))
    {
      int version_len = version.encode(_buf, true) ;
      code_len += version_len + _buf.encodeTagAndLength((short) 128,
                                                        (short) 32, 0, version_len);
    }

    if (_explicit)
    {
      // The outer SEQUENCE header wraps the summed length of all the elements and is counted in
      // the returned total.
      code_len += _buf.encodeTagAndLength(Asn1Tag.SEQUENCE, code_len);
    }

    return code_len;
  }

  @Override
  public void print(PrintStream _out,
                    java.lang.String _varName, int _level)
  {
    indent(_out, _level);
    _out.println(_varName + TEXT[5]);

    // Each field is printed only when set, one indent level deeper than the sequence's own name
    // line.
    if (version != null)
    {
      version.print(_out, TEXT[4], _level + 1);
    }

    if (responderID != null)
    {
      responderID.print(_out, TEXT[2], _level + 1);
    }

    if (producedAt != null)
    {
      producedAt.print(_out, TEXT[1], _level + 1);
    }

    if (responses != null)
    {
      responses.print(_out, TEXT[3], _level + 1);
    }

    if (responseExtensions != null)
    {
      responseExtensions.print(_out, TEXT[0], _level + 1);
    }

    // The closing line sits at the original indent level to end the block.
    indent(_out, _level);
    _out.println("");
  }
}
