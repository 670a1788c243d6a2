/*
 * Holds an AnotherName, a required OID type_id paired with a required value wrapped in context tag
 * [0], and converts it to and from BER. decode reads type_id first and then the [0] element inside
 * a decode context bounded by the SEQUENCE length. encode writes in reverse order, value with its
 * [0] header, then type_id, then the optional SEQUENCE header. Both methods read the static
 * AlgorithmIdentifier.checkFlag, and element names for errors and printing come from the STRINGS
 * table built in the static initializer.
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
 * Class for AnotherName ASN.1 type
 */
public class AnotherName extends Asn1Type {

  private static final long serialVersionUID = 55L;

  /**
   * Required; a null value makes encode throw Asn1MissingRequiredException.
   */
  public Asn1ObjectIdentifier type_id;
  /**
   * Holds the element inside the [0] wrapper, not the wrapper itself.
   */
  public Asn1OpenType value;

  public AnotherName () {
    init();
  }

  public AnotherName (
    Asn1ObjectIdentifier type_id, Asn1OpenType value)
  {
    this.type_id = type_id;
    this.value = value;
  }

  public AnotherName (
    int type_id[], Asn1OpenType value)
  {
    this.type_id = new Asn1ObjectIdentifier (type_id);
    this.value = value;
  }

  private static final String[] STRINGS;

  static {
    String[] strings = new String[3];
    strings[0] = decodeString ("".toCharArray());
    strings[1] = decodeString ("".toCharArray());
    strings[2] = decodeString ("".toCharArray());
    STRINGS = strings;
    setKey (b.a);
  }

  public void init () {
    type_id = null;
    value = null;
  }

  /**
   * Null-safe field-by-field comparison; two instances with both fields null are equal.
   */
  public boolean equals (Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof AnotherName)) return false;
    AnotherName other = (AnotherName)obj;
    if (type_id == null) {
      if (other.type_id != null) return false;
    }
    else if (!type_id.equals (other.type_id)) return false;
    if (value == null) {
      if (other.value != null) return false;
    }
    else if (!value.equals (other.value)) return false;
    return true;
  }

  public int hashCode () {
    int hash = 1;
    // With only type_id set, hash is 31 + type_id.hashCode(); a null field contributes nothing.
    if (type_id != null) hash = hash * 31 + type_id.hashCode ();
    if (value != null) hash = hash * 31 + value.hashCode ();
    return hash;
  }

  public void decode (
     Asn1BerDecodeBuffer _buf, boolean _explicit, int _tagLen)
    throws Asn1Exception, IOException
    {
      int _len = 0;
      // The shared static flag is read once, so one decode call sees a single value throughout.
      boolean _check2 = AlgorithmIdentifier.checkFlag;

// this is a SEQUENCE
      if (_explicit) {
        // Explicit decoding consumes the SEQUENCE tag here; implicit callers pass the content
        // length in _tagLen.
        _len = matchTag (_buf, Asn1Tag.SEQUENCE);
      } else {
        _len = _tagLen;
      }
      // Resets both fields so a failed or partial decode does not keep values from an earlier one.
      init();

      Asn1BerDecodeContext context = new Asn1BerDecodeContext (_buf, _len);
      IntHolder length = new IntHolder ();

      // Tag 6 in the universal class is OBJECT IDENTIFIER, and its length comes back through the
      // length holder.
      if (context.matchElemTag ((short)0, (short)0, 6, length, false)) {
        // decode element "type_id"
        type_id = new Asn1ObjectIdentifier ();
        type_id.decode (_buf, true, (int)length.value);
        if (_check2) {
          throw new Asn1MissingRequiredException (_buf, STRINGS[0]);
        }
      } else {
        throw new Asn1MissingRequiredException (_buf, STRINGS[0]);
      }

      // Class 128 with form 32 is a context-specific constructed tag; number 0 selects the [0]
      // wrapper around value.
      if (context.matchElemTag ((short)128, (short)32, 0, length, true)) {
        // decode element "value"
        value = new Asn1OpenType ();
        // The open type reads the whole inner element found inside the [0] wrapper.
        value.decode (_buf, true, 0);
        if (_check2) {
          throw new Asn1MissingRequiredException (_buf);
        }
      } else {
        throw new Asn1MissingRequiredException (_buf);
      }

      // An OID after value means the elements are out of order; other trailing tags are left in
      // the buffer.
      if (!context.expired()) {
// check that next tag is not in first sequence of elements
        Asn1Tag _tag = _buf.peekTag();
        if (_tag.equals((short)0, (short)0, 6)) {
         throw new Asn1SeqOrderException ();
        }
      }
      return;
    }

    public int encode(Asn1BerEncodeBuffer _buf, boolean _explicit)
    throws Asn1Exception {
      // The flag is copied once per call, as in decode.
      boolean _check4 = AlgorithmIdentifier.checkFlag;
// this is a SEQUENCE
      int _totalLen = 0;

/* Encode the value element */
      if (value != null) {
        // The inner length is kept apart so the [0] header carries the value's length alone; for a
        // 10-byte value the header encodes length 10, and _totalLen grows by 10 plus the header
        // bytes.
        int _totalLen1 = 0;
        _totalLen1 += value.encode (_buf, true);
        _totalLen += _totalLen1;
        _totalLen += _buf.encodeTagAndLength ((short)128, (short)32, 0, _totalLen1);
        if (_check4) {
          throw new Asn1MissingRequiredException (STRINGS[1]);
        }
      } else {
        throw new Asn1MissingRequiredException (STRINGS[1]);
      }

/* Encode the type_id element */
      if (type_id != null) {
        // type_id is written after value because the buffer fills from the end, which puts it
        // first in the output.
        _totalLen += type_id.encode (_buf, true);
        if (_check4) {
          throw new Asn1MissingRequiredException (STRINGS[0]);
        }
      } else {
       throw new Asn1MissingRequiredException (STRINGS[0]);
      }

      if (_explicit) {
        // The SEQUENCE header covers both elements, so it must be written last.
        _totalLen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalLen);
      }
      return _totalLen;
    }

    public void print (PrintStream _out, String _varName, int _level)
    {
      indent (_out, _level);
      // STRINGS[2] labels the structure, while indexes 0 and 1 name its elements.
      _out.println (_varName + STRINGS[2]);
      if (type_id != null)  {
        type_id.print (_out, STRINGS[0], _level+1);
      }
      if (value != null)  {
        value.print (_out, STRINGS[1], _level+1);
      }
      indent (_out, _level);
      _out.println ("");
    }

    // XORs each char with a repeating five-value key.
    private static String decodeString(char[] _data) {
      // The key cycles every five chars; for example, offset 6 uses case 1 because 6 % 5 = 1.
      final int _L = 5;
      int offset = 0;
      if (offset < _data.length) do {
        char c = _data[offset];
        char newChar;
        switch (offset % _L) {
        case 0: newChar = (char)(c ^ 102); break;
        case 1: newChar = (char)(c ^ 99); break;
        case 2: newChar = (char)(c ^ 7); break;
        case 3: newChar = (char)(c ^ 94); break;
        default: newChar = (char)(c ^ 55); break;
        }
        _data[offset] = newChar;
        offset++;
      } while (offset < _data.length);
      // Interning lets equal names share a single String instance.
      return new String(_data).intern();
    }
}
