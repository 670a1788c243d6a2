/*
 * Represents an ASN.1 SEQUENCE holding an OCSP responder identifier followed by a GeneralizedTime
 * production time, with BER decoding, encoding and indented printing through the ObjSys runtime.
 * decode reads the responder first and then the time, and rejects a trailing second time. encode
 * writes the two fields in reverse and then adds the SEQUENCE header. Element names used in errors
 * and printing come from strs, which is filled once when the class loads.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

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

import tr.gov.norverix.uekae.esya.asn.ocsp.ResponderID;

public class OcspIdentifier extends Asn1Type
{
  private static final long serialVersionUID = 55L;
  public ResponderID ocspResponderID;
  public Asn1GeneralizedTime producedAt;
  /**
   * Element names: index 0 names the responder field, 1 the time field, and 2 is the text printed
   * after the variable name; they appear in missing-element errors and in print output.
   */
  private static final String[] strs;

  public OcspIdentifier()
  {
    // Both fields start null, so encode throws a missing-element error until each one is set.
    this.init();
  }

  public OcspIdentifier(ResponderID ocspResponderID_, Asn1GeneralizedTime producedAt_)
  {
    this.ocspResponderID = ocspResponderID_;
    this.producedAt = producedAt_;
  }

  /**
   * Convenience form that wraps the time text in an Asn1GeneralizedTime instead of taking a
   * prebuilt one.
   */
  public OcspIdentifier(ResponderID ocspResponderID_, String producedAt_)
  {
    this.ocspResponderID = ocspResponderID_;
    this.producedAt = new Asn1GeneralizedTime(producedAt_);
  }

  public void init()
  {
    this.ocspResponderID = null;
    this.producedAt = null;
  }

  public void decode(Asn1BerDecodeBuffer _aBuf, boolean _expl, int _explTaglen)
    throws Asn1Exception, IOException
  {
    int seq_explTaglen;
    // With _expl set, the outer SEQUENCE tag is read here and its length is kept; otherwise the
    // caller has already read the tag and passes the content length in _explTaglen.
    if (_expl)
      try {
        seq_explTaglen = super.matchTag(_aBuf, Asn1Tag.SEQUENCE);
      } catch (Asn1Exception ex) {
        throw ex;
      }
    else {
      seq_explTaglen = _explTaglen;
    }
    // Fields are cleared before reading, so a reused object keeps nothing from an earlier decode.
    this.init();
    // The context marks where the sequence content ends, which lets expired() tell whether any
    // element is left.
    Asn1BerDecodeContext _aContext = new Asn1BerDecodeContext(_aBuf, seq_explTaglen);
    IntHolder _lenHolder = new IntHolder();   

    // An empty sequence lacks the required responder element.
    if (_aContext.expired())
      throw new Asn1MissingRequiredException(_aBuf, strs[0]);
    Asn1Tag _aTag = _aBuf.peekTag();
    try {
      // The responder is a choice carried under context-specific constructed tag [1] or [2], and
      // any other tag means it is missing. The tag is only peeked here, so ResponderID.decode
      // reads it itself.
      if ((_aTag.equals((short) 128, (short) 32, 1)) || (_aTag.equals((short) 128, (short) 32, 2))) {
        this.ocspResponderID = new ResponderID();
        this.ocspResponderID.decode(_aBuf, true, _lenHolder.value);
      } else {
        throw new Asn1MissingRequiredException(_aBuf, strs[0]);
      }
      if (CMSVersion.a_2 != 0) {
        throw new Asn1MissingRequiredException(_aBuf, strs[0]);
      }

      // Universal tag 24 is GeneralizedTime; matchElemTag reads the tag and puts the content
      // length in _lenHolder for the decode call.
      if (_aContext.matchElemTag((short) 0, (short) 0, 24, _lenHolder, false)) {
        this.producedAt = new Asn1GeneralizedTime(true);
        this.producedAt.decode(_aBuf, true, _lenHolder.value);
      } else {
        throw new Asn1MissingRequiredException(_aBuf, strs[1]);
      }
      if (CMSVersion.a_2 != 0) {
        throw new Asn1MissingRequiredException(_aBuf, strs[1]);
      }

      // Leftover content is accepted unless it starts with another GeneralizedTime, which would be
      // an out-of-order repeat.
      if (!_aContext.expired()) {
        _aTag = _aBuf.peekTag();
        try {
          if (_aTag.equals((short) 0, (short) 0, 24)) {
            throw new Asn1SeqOrderException();
          }
        }
        catch (Asn1Exception ex) {
          throw ex;
        }
      }
    }
    catch (Asn1Exception ex) {
      throw ex;
    }
  }

  public int encode(Asn1BerEncodeBuffer _aBuf, boolean _aExpl) throws Asn1Exception
  {
    int enclen = 0;
    try {
      // The encode buffer fills from its end toward its start, so producedAt is written first and
      // the responder lands in front of it, giving the order decode expects.
      if (this.producedAt != null) {
        enclen += this.producedAt.encode(_aBuf, true);
      } else {
        throw new Asn1MissingRequiredException(strs[1]);
      }
      if (CMSVersion.a_2 != 0) {
        throw new Asn1MissingRequiredException(strs[1]);
      }

      if (this.ocspResponderID != null) {
        enclen += this.ocspResponderID.encode(_aBuf, true);
      } else {
        throw new Asn1MissingRequiredException(strs[0]);
      }
      if (CMSVersion.a_2 != 0) {
        throw new Asn1MissingRequiredException(strs[0]);
      }
      // With _aExpl, the SEQUENCE tag and content length are put in front, and enclen then counts
      // both header and content.
      if (_aExpl) {
        enclen += _aBuf.encodeTagAndLength(Asn1Tag.SEQUENCE, enclen);
      }
    }
    catch (Asn1Exception ex) {
      throw ex;
    }
    return enclen;
  }

  public void print(PrintStream _out, String _varName, int _level)
  {
    // Prints a header line, then each non-null field one level deeper, then a closing line at the
    // original indent.
    this.indent(_out, _level);
    _out.println(_varName + strs[2]);
    try {
      if (this.ocspResponderID != null)
        this.ocspResponderID.print(_out, strs[0], _level + 1);
    }
    catch (Asn1MissingRequiredException ex) {
      throw ex;
    }
    try {
      if (this.producedAt != null) {
        this.producedAt.print(_out, strs[1], _level + 1);
      }
    }
    catch (Asn1MissingRequiredException ex) {
        throw ex;
    }
    this.indent(_out, _level);
    _out.println("");
  }

  // Mask applied to the obfuscated element names, cycling every five characters
  private static int nameMask(int index)
  {
    // Example: index 7 gives 7 % 5 = 2 and mask 5, so the masks repeat every five characters.
    switch (index % 5) {
      case 0:
        return 71;
      case 1:
        return 15;
      case 2:
        return 5;
      case 3:
        return 79;
      default:
        return 88;
    }
  }

 static {
    // Each name is built once at class load by XORing every character of its literal with nameMask
    // at that position, and then interned.
    String[] _names = new String[3];
    char[] _key = "".toCharArray();
    int i, k;
    for (i = 0; i < (k = _key.length); i++)
    	_key[i]=(char) (_key[i]^nameMask(i));
    _names[0] = new String(_key).intern();

    _key = "".toCharArray();
    for (i = 0; i < (k = _key.length); i++)
    	_key[i]=(char) (_key[i]^nameMask(i));
    _names[1] = new String(_key).intern();

    _key = "".toCharArray();
    for (i = 0; i < (k = _key.length); i++)
    	_key[i]=(char) (_key[i]^nameMask(i));
    _names[2] = new String(_key).intern();

    strs = _names;
    setKey(c.a);
  }
}
