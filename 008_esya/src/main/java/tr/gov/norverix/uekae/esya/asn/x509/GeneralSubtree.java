/*
 * Encodes and decodes one X.509 name-constraint subtree in ASN.1 BER: a required base name, an
 * optional non-negative minimum tagged [0] with a default of 0, and an optional non-negative
 * maximum tagged [1]. Decode reads the fields in sequence order and rejects a leftover [0] or [1].
 * Encode writes them last to first and puts each tag and length after its contents, so the buffer
 * is built back to front. Decode calls init first, so fields left out of the input end up at their
 * defaults.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class GeneralSubtree extends Asn1Type {

  
  private static final long serialVersionUID = 55L;
  /**
   * Required; encode throws if this is null.
   */
  public GeneralName base;
  /**
   * Defaults to 0 through init and the one-argument constructor; a null value is skipped by
   * encode, equals and hashCode.
   */
  public Asn1Integer minimum;
  /**
   * Null means the maximum is absent; encode then writes no [1] element.
   */
  public Asn1Integer maximum;

  public GeneralSubtree() {
    init();
  }

  /**
   * Stores the references as given, with no defaulting, so a null minimum stays null here instead
   * of becoming 0.
   */
  public GeneralSubtree (GeneralName base_,
                         Asn1Integer minimum_,
                         Asn1Integer maximum_) {
    base = base_;
    minimum = minimum_;
    maximum = maximum_;
  }

  /**
   * Leaves maximum null, so this builds an unbounded subtree with minimum 0.
   */
  public GeneralSubtree (GeneralName base_) {
    base = base_;
    minimum = new Asn1Integer (0L);
  }

  public GeneralSubtree (
    GeneralName base_, long minimum_, long maximum_) {
    base = base_;
    minimum = new Asn1Integer (minimum_);
    maximum = new Asn1Integer (maximum_);
  }

  /**
   * Resets to the decode defaults; decode relies on this so that a reused object does not keep
   * values from earlier input.
   */
  public void init() {
    base = null;
    minimum = new Asn1Integer (0L);
    maximum = null;
  }

  @Override
  public boolean equals (Object obj) {
try {if (this == obj) return true; } catch (Asn1MissingRequiredException e) {throw e;}
try {if (!(obj instanceof GeneralSubtree)) return false; } catch (Asn1MissingRequiredException e) {throw e;}
    GeneralSubtree other = (GeneralSubtree) obj;
try {if (base == null) { try {if (other.base != null) return false; } catch (Asn1MissingRequiredException e) {throw e;}} else try {if (!base.equals (other.base)) return false; } catch (Asn1MissingRequiredException e) {throw e;}} catch (Asn1MissingRequiredException e) {throw e;}
try {if (minimum == null) { try {if (other.minimum != null) return false; } catch (Asn1MissingRequiredException e) {throw e;}} else try {if (!minimum.equals (other.minimum)) return false; } catch (Asn1MissingRequiredException e) {throw e;}} catch (Asn1MissingRequiredException e) {throw e;}
try {if (maximum == null) { try {if (other.maximum != null) return false; } catch (Asn1MissingRequiredException e) {throw e;}} else try {if (!maximum.equals (other.maximum)) return false; } catch (Asn1MissingRequiredException e) {throw e;}} catch (Asn1MissingRequiredException e) {throw e;}
    return true;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    if (base != null) {
      result = prime * result + base.hashCode();
    }
    if (minimum != null) {
      result = prime * result + minimum.hashCode();
    }
    if (maximum != null) {
      result = prime * result + maximum.hashCode();
    }
    return result;
  }

  public void decode (Asn1BerDecodeBuffer _asnbuf,
                      boolean _explicit, int implicitLen)
    throws Asn1Exception, IOException {
    // When explicit, matchTag consumes the SEQUENCE tag and returns its content length; otherwise
    // the caller has already read the tag and passes the length.
    final int _tl =
      (_explicit) ? matchTag (_asnbuf, Asn1Tag.SEQUENCE) : implicitLen;

    init();
    Asn1BerDecodeContext _c =
         new Asn1BerDecodeContext (_asnbuf, _tl);
    IntHolder _l = new IntHolder();
    // An empty sequence has no base, so it fails as a missing required element.
    if (!_c.expired()) {
      Asn1Tag _tag = _asnbuf.peekTag();
    
      // base is an untagged CHOICE, so any of its alternative tags starts it
        if (_tag.equals ((short)128, (short)32, 0) ||
            _tag.equals ((short)128, (short)0, 1) ||
            _tag.equals ((short)128, (short)0, 2) ||
            _tag.equals ((short)128, (short)32, 3) ||
            _tag.equals ((short)128, (short)32, 4) ||
            _tag.equals ((short)128, (short)32, 5) ||
            _tag.equals ((short)128, (short)0, 6) ||
            _tag.equals ((short)128, (short)0, 7) ||
            _tag.equals ((short)128, (short)0, 8)) {
        
          base = new GeneralName();
          base.decode (_asnbuf, true, _l.value);

        } 
        else {
          
          throw new Asn1MissingRequiredException 
            (_asnbuf, STRINGS[1]);

        } 
    } else {
      
      throw new Asn1MissingRequiredException (_asnbuf, STRINGS[1]);

    } 
    
    // Minimum is implicitly tagged [0], so it is decoded without its own INTEGER tag, using the
    // length that matchElemTag stored in _l; if it is absent, the 0 from init remains.
    if (_c.matchElemTag ((short)128, 
      (short)0, 0, _l, true)) 
    {
      minimum = new Asn1Integer();
      minimum.decode (_asnbuf, false, _l.value);

      // The value must be 0 or more; for example, an encoded -1 is rejected here.
      if (minimum.value < 0L) {
        throw new Asn1ConsVioException (STRINGS[5], minimum.value);
      }

    } 

    
    
    
    // Same handling for maximum under tag [1]; if it is absent, maximum stays null.
    if (_c.matchElemTag ((short)128, 
      (short)0, 1, _l, true)) 
    {
      maximum = new Asn1Integer();
      maximum.decode (_asnbuf, false, _l.value);

      if (maximum.value < 0L) {
        throw new Asn1ConsVioException (STRINGS[4], maximum.value);
      }

    } 

    
    
    
    // Both optional elements have been tried in order, so a remaining [0] or [1] is out of place;
    // for example, [1] followed by [0] ends here.
    if (!_c.expired()) {
    
      Asn1Tag _tag1 = _asnbuf.peekTag();
    
      if (_tag1.equals ((short)128, 
        (short)0, 0) || 
        _tag1.equals ((short)128, 
        (short)0, 1)) {
      
        throw new Asn1SeqOrderException();
      
      }
      
    }

  }

  public int encode (Asn1BerEncodeBuffer _asnbuf,
                      boolean _explicit)
    throws Asn1Exception {
    int bytesEncoded = 0;
    
    // Maximum is written before the other fields because the buffer fills from the end, which
    // makes it appear last in the output.
    if (maximum != null) {
      
      if (maximum.value < 0L) {
        throw new Asn1ConsVioException (STRINGS[4], maximum.value);
      }

      int tmpLen;
      tmpLen = maximum.encode (_asnbuf, false);
      bytesEncoded += tmpLen;

      bytesEncoded += _asnbuf.encodeTagAndLength
        ((short)128, 
        (short)0, 1, tmpLen);
    
    } 
    if (minimum != null)  {

      // A minimum equal to its default 0 is left out, so an object decoded without [0] encodes
      // without it again.
      if (!minimum.equals (0L)) {
      
        if (minimum.value < 0L) {
          throw new Asn1ConsVioException (STRINGS[5], minimum.value);
        }

        int tmpLen;
        tmpLen = minimum.encode (_asnbuf, false);
        bytesEncoded += tmpLen;

        bytesEncoded += _asnbuf.encodeTagAndLength
          ((short)128, 
          (short)0, 0, tmpLen);

      }
    
    } 
    if (base != null) 
    
    {
    
      // Base writes its own tag, since the CHOICE alternatives carry their tags.
      bytesEncoded += base.encode (_asnbuf, true);




    }
    else 
    
    {
    
      throw new Asn1MissingRequiredException (STRINGS[1]);
    
    } 

    if (_explicit) {
      // The SEQUENCE header wraps everything written so far, and the returned count includes the
      // header bytes.
      int _explicitLength = bytesEncoded;
      bytesEncoded += _asnbuf.encodeTagAndLength
        (Asn1Tag.SEQUENCE, _explicitLength);
    }
        
    
    return bytesEncoded;

  }

  @Override
  public void print (PrintStream out,
                      String varName, int level) {
    indent (out, level);
      // Each field present is printed one indent level deeper under the SEQUENCE name.
      out.println (varName + STRINGS[3]);
    // Begin field base
if (base != null) base.print (out, STRINGS[1], level + 1);

    // End field base
  // Begin field minimum
if (minimum != null) minimum.print (out, STRINGS[0], level + 1);

    // End field minimum
  // Begin field maximum
if (maximum != null) maximum.print (out, STRINGS[2], level + 1);

    // End field maximum

  indent (out, level);
  out.println ("");
      
  }

  // Strings are stored XOR-encoded and decoded once at class load
  private static String decodeString (String encoded) {
    // XORs each char with a mask that cycles every five positions, so positions 0 and 5 both use
    // 47.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 5) {
        case 0: mask = 47; break;
        case 1: mask = 86; break;
        case 2: mask = 116; break;
        case 3: mask = 76; break;
        default: mask = 102; break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String (chars).intern();
  }

  /**
   * Element names used in error messages and by print; index 1 names base, 5 names minimum and 4
   * names maximum.
   */
  private static final String[] STRINGS;
  static {
String[] s = new String[6];
s[0] = decodeString (""); 
s[1] = decodeString (""); 
s[2] = decodeString (""); 
s[3] = decodeString (""); 
s[4] = decodeString (""); 
s[5] = decodeString (""); 
STRINGS = s;
setKey (b.a);
}
}
