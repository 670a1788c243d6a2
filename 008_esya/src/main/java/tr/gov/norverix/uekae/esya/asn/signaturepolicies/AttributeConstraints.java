/*
 * Encodes and decodes a BER SEQUENCE with two optional members: attributeTypeConstarints under
 * context tag [0] and attributeValueConstarints under context tag [1], both constructed. decode
 * reads them in tag order, checks that each nested decode used exactly its declared length, and
 * rejects a known tag that appears out of order. encode writes the members in reverse and returns
 * the byte count. print writes the members that are present, with labels from the names table.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class AttributeConstraints extends Asn1Type {
   

  
  

  private static final long serialVersionUID = 55L;
  private static final String[] names;

public AttributeTypeConstraints attributeTypeConstarints;
  public AttributeValueConstraints attributeValueConstarints;
  public AttributeConstraints () {
    init ();
  }
  public AttributeConstraints (
    AttributeTypeConstraints attributeTypeConstarints_,
    AttributeValueConstraints attributeValueConstarints_
  ) {
    attributeTypeConstarints = attributeTypeConstarints_;
    attributeValueConstarints = attributeValueConstarints_;
    
  }
public void init () {
    attributeTypeConstarints = null;
    attributeValueConstarints = null;
    
  }
public void decode (Asn1BerDecodeBuffer _bd, boolean explicit, int length_)
    throws Asn1Exception, IOException {
    Asn1BerDecodeContext _c;
    IntHolder _lh = new IntHolder ();
    int _len1, _remain;

    // With explicit set, matchTag reads the SEQUENCE tag and returns the content length; otherwise
    // the caller supplies that length.
    _len1 = explicit ? matchTag (_bd, Asn1Tag.SEQUENCE) : length_;
    // Clears both members, so an element that is absent from this input stays null rather than
    // keeping a value from an earlier decode.
    init ();
    _c = new Asn1BerDecodeContext (_bd, _len1);
    
    // context-specific (0x80), constructed (0x20), tag [0]
    if (_c.matchElemTag (
        (short)128,
        (short)32, 0, _lh, true)) {
      _remain = _bd.getByteCount ();
      attributeTypeConstarints = new AttributeTypeConstraints ();
      attributeTypeConstarints.decode (_bd, true, _lh.value);
      try {
        // Compares the bytes actually used with the declared length, so a declared length of 12
        // with 10 bytes read throws Asn1InvalidLengthException.
        if (_bd.getByteCount () - _remain != _lh.value) {
          // -9999 marks an indefinite length
          if (_lh.value != -9999) {
            throw new Asn1InvalidLengthException ();
          }
        }
      }
       catch (Asn1Exception _e) {
        throw _e;
      }
    }
    
    // context-specific (0x80), constructed (0x20), tag [1]
    if (_c.matchElemTag (
        (short)128,
        (short)32, 1, _lh, true)) {
      _remain = _bd.getByteCount ();
      attributeValueConstarints = new AttributeValueConstraints ();
      attributeValueConstarints.decode (_bd, true, _lh.value);
      try {
        if (_bd.getByteCount () - _remain != _lh.value) {
          if (_lh.value != -9999) {
            throw new Asn1InvalidLengthException ();
          }
        }
      }
       catch (Asn1Exception _e) {
        throw _e;
      }
    }
    
    // Bytes left in the context that start with tag [0] or [1] mean a member came out of order,
    // for example [1] before [0]; any other trailing tag is left unread.
    if (!_c.expired ()) {
      Asn1Tag _tag = _bd.peekTag ();
      if (_tag.equals ((short)128, (short)32, 0) ||
          _tag.equals ((short)128, (short)32, 1)) {
        throw new Asn1SeqOrderException ();
      }
    }

    
  }
public int encode (Asn1BerEncodeBuffer _b, boolean explicit)
    throws Asn1Exception {
    int
      _sb = 0,
      _elemLen;

    // The [1] member is written before [0] because the BER encode buffer is filled from back to
    // front, so [0] comes first in the output.
    if (attributeValueConstarints != null) {
      _elemLen = attributeValueConstarints.encode (_b, true);
      _elemLen += _b.encodeTagAndLength ((short)128,
        (short)32, 1, _elemLen);
      _sb += _elemLen;
    }
    
    if (attributeTypeConstarints != null) {
      _elemLen = attributeTypeConstarints.encode (_b, true);
      _elemLen += _b.encodeTagAndLength ((short)128,
        (short)32, 0, _elemLen);
      _sb += _elemLen;
    }
    
    // If both members are null and explicit is set, only the SEQUENCE tag and a zero length are
    // written, and 2 is returned.
    if (explicit) {
      _sb += _b.encodeTagAndLength (Asn1Tag.SEQUENCE, _sb);
    }
    return _sb;
  }

  @Override
  public void print (PrintStream _out, String _varName, int _level) {
    // names[1] labels the whole value, and names[0] and names[2] label its members.
    indent (_out, _level); _out.println (_varName + names[1]);
    if (attributeTypeConstarints != null)
      attributeTypeConstarints.print (_out, names[0], _level + 1);
    
    if (attributeValueConstarints != null)
      attributeValueConstarints.print (_out, names[2], _level + 1);
    
    indent (_out, _level); _out.println ("");
  }

  static {
    
    // Each character is XORed with a key that repeats every five positions, and the result is
    // interned and stored in names.
    String[] strings = new String[3];
    strings[0] = ""; strings[1] = ""; strings[2] = "";
    for (int i = 0; i < strings.length; i++) {
      char[] value = strings[i].toCharArray();
      for (int j = 0; j < value.length; j++) {
        int b = 0;
        switch (j % 5) {
        case 0: b = 44; break;
        case 1: b = 49; break;
        case 2: b = 44; break;
        case 3: b = 66; break;
        default: b = 3; break;
        }
        value[j] ^= b;
      }
      strings[i] = new String(value).intern();
    }
    names = strings;
    setKey(KeyHolder.KEY);
  }

}
