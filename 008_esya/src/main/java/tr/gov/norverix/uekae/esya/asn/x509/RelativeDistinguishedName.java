/*
 * Maps an ASN.1 SET OF AttributeTypeAndValue onto the elements array and checks that it holds at
 * least one member. decode reads element after element until the SET's content length is used up,
 * then copies them into a new array. encode DER-encodes each element on its own, sorts those
 * encodings and writes them in sorted order, as DER requires for SET OF. equals and hashCode
 * compare element by element, and print prints each element under an indexed name.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedList;

public class RelativeDistinguishedName extends Asn1Type {
   
  /**
   * Members of the SET; decode replaces this array, and encode and decode both reject a length
   * below one.
   */
  public tr.gov.norverix.uekae.esya.asn.x509.AttributeTypeAndValue elements[];
 
  public RelativeDistinguishedName() {
    elements = null;
  }

  /**
   * Slots start as null and must be filled before encode, which calls encode on every element.
   */
  public RelativeDistinguishedName(int size) {
    this.elements = new tr.gov.norverix.uekae.esya.asn.x509.AttributeTypeAndValue[size];
  }
  
  public RelativeDistinguishedName(tr.gov.norverix.uekae.esya.asn.x509.AttributeTypeAndValue[] elements_) {

    elements = elements_;
  
  }

    /**
     * Compares for equality with another object.
     */
  public boolean equals(Object obj) {

    int i;
  
    if (this == obj)
      return(true);
  
    if (!(obj instanceof RelativeDistinguishedName))
      return(false);
  
    RelativeDistinguishedName that = (RelativeDistinguishedName)obj;

    // Two null arrays are equal, but a null array never equals a non-null one, even an empty one.
    if (this.elements == null && that.elements != null)
      return false;

    if (this.elements != null && that.elements == null)
      return false;

    if (this.elements == null && that.elements == null)
      return true;

    if (this.elements.length != that.elements.length)
      return false;

    for (i = 0; i < this.elements.length; i++) {
      if (this.elements[i] == null && that.elements[i] != null)
        return false;
      if (that.elements[i] == null && this.elements[i] != null)
        return false;
      // Null slots are equal only to null slots at the same index.
      if (this.elements[i] != null && that.elements[i] != null)
        if (!this.elements[i].equals(that.elements[i]))
          return false;
    }

    return true;
  }

  /**
   * Returns a hash code value.
   */
  public int hashCode() {

    int i;
  
    // Null slots add nothing to the hash, so a null array and one with no elements both hash to 1.
    int code = 1;

    if (this.elements != null) {
      for (i = 0; i < this.elements.length; i++)
        if (this.elements[i] != null)
          code = 31 * code + this.elements[i].hashCode();
    }

  return(code);
  }

    /**
     * Decode BER encoded data to type instance.
     */
  public void
  decode(Asn1BerDecodeBuffer _bb, boolean explicit, int explen)
  throws Asn1Exception, IOException
  {
  int bytelen;

    // With explicit set, the universal SET tag is matched and its length used; otherwise the
    // caller gives the content length.
    if (explicit) bytelen = super.matchTag(_bb, Asn1Tag.SET);
  else bytelen = explen;

    LinkedList _list_elements_ = new LinkedList();

    Asn1BerDecodeContext context =
      new Asn1BerDecodeContext(_bb, bytelen);

    // Each member carries its own tag, so it is decoded with explicit=true until the context
    // reports the SET's bytes are used up.
    for (int i = 0; !context.expired(); i++) {
      tr.gov.norverix.uekae.esya.asn.x509.AttributeTypeAndValue _0 = 
      new tr.gov.norverix.uekae.esya.asn.x509.AttributeTypeAndValue();
      _0.decode(_bb, true, 0);
      _list_elements_.add(_0);
    }

    this.elements = new tr.gov.norverix.uekae.esya.asn.x509.AttributeTypeAndValue[_list_elements_.size()];
    _list_elements_.toArray(this.elements);

    // An empty SET fails here only after elements has already been replaced with the empty array.
    if (!( this.elements.length >= 1)) throw new Asn1ConsVioException(TEXT, this.elements.length);

  }

  /**
   * Encode type instance to BER encoded data.
   */
  public int
  encode(Asn1BerEncodeBuffer _bb, boolean explicit)
  throws Asn1Exception
  {
  int bytelen = 0;

  if (!( this.elements.length >= 1)) throw new Asn1ConsVioException(TEXT, this.elements.length);

    Asn1BerEncodeBuffer _bb0 = _bb;
    // Each element is written into a fresh DER buffer so its encoding can be taken alone; the
    // caller's buffer is restored afterwards.
    _bb = new Asn1DerEncodeBuffer();
    Asn1OctetString[] _values0 =
      new Asn1OctetString[this.elements.length];
    for (int i = this.elements.length-1; i >= 0; i--) {
      bytelen += this.elements[i].encode(_bb, true);
      // getMsgCopy takes this element's bytes, and reset clears the scratch buffer so the next
      // element does not pile onto it.
      _values0[i] = new Asn1OctetString(_bb.getMsgCopy());
      _bb.reset();
    }
    _bb = _bb0;
    // Sorts the whole encodings so the SET's contents come out in DER order whatever order
    // elements holds.
    Arrays.sort(_values0);
    // The buffer is filled back to front, so writing from the last sorted value down puts the
    // smallest encoding first; explicit=false writes just the bytes, with no added tag.
    for (int i = this.elements.length-1; i >= 0; i--) {
      _values0[i].encode( _bb, false);
    }

    if (explicit) {
      // bytelen so far counts only the content bytes, which is the length the SET header needs.
      bytelen += _bb.encodeTagAndLength(Asn1Tag.SET, bytelen);
    }

  return(bytelen);
  }

  @Override
  public void
  print(PrintStream _out, String _varName, int _level)
  {

    if (this.elements != null) {
      for (int i = 0; i < this.elements.length; i++) {
        // Names each element by index, so for a varName of "rdn" the second element prints as
        // "rdn1".
        String _aname = _varName + "" + i + "";
        this.elements[i].print(_out, _aname, _level);
      }
    }

  }

    /**
     * Message given to the constraint-violation exceptions thrown by encode and decode.
     */
    private static final String TEXT;
    private static final long serialVersionUID = 55L;

    /**
     * Removes the XOR mask from a stored string.
     */
    private static String decode(String masked)
    {
        // Undoes the mask by XORing each character with one of five keys, picked by its position
        // modulo 5; the result is interned.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 29;
                break;
            case 1:
                key = 93;
                break;
            case 2:
                key = 51;
                break;
            case 3:
                key = 8;
                break;
            default:
                key = 54;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static 
    {
        TEXT = decode("");
        setKey(a.a);
    }
}
