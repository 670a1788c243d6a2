/*
 * Holds a SEQUENCE OF Attribute as an array and converts it to and from BER. decode rebuilds the
 * array from the input, while encode and print walk the existing array, so those two need elements
 * to be set.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

import tr.gov.norverix.uekae.esya.asn.x509.Attribute;

public class _SeqOfAttribute
  extends Asn1Type
{
  /**
   * Null after the no-argument constructor; getLength and encode then throw NullPointerException,
   * while print writes nothing.
   */
  public Attribute[] elements;

  public _SeqOfAttribute()
  {
    this.elements = null;
  }

  public _SeqOfAttribute(int numRecords)
  {
    this.elements = new Attribute[numRecords];
  }

  public _SeqOfAttribute(Attribute[] elements_)
  {
    this.elements = elements_;
  }

  public int getLength()
  {
    return this.elements.length;
  }

  public void decode(Asn1BerDecodeBuffer _decodeBuf, boolean _explicit, int _expTag)
    throws Asn1Exception, IOException
  {
    int _seqBytes;

    try
    {
      // The content length comes from the SEQUENCE header when _explicit is set, else from
      // _expTag.
      _seqBytes = _explicit ? matchTag(_decodeBuf, Asn1Tag.SEQUENCE) : _expTag;
    }
    catch (Asn1Exception e) {
      throw e;
    }

    LinkedList _list = new LinkedList();

    Asn1BerDecodeContext _bcb = new Asn1BerDecodeContext(_decodeBuf, _seqBytes);

    // Each Attribute reads its own tag. The loop ends once the content bytes are used up, so empty
    // content gives a zero-length array.
    while (!_bcb.expired()) {
      Attribute _element = new Attribute();
      _element.decode(_decodeBuf, true, 0);
      _list.add(_element);
    }

    this.elements = new Attribute[_list.size()];
    _list.toArray(this.elements);
  }

  public int encode(Asn1BerEncodeBuffer _bEncBuf, boolean _explicit)
    throws Asn1Exception
  {
    int _totalLen = 0;

    // Elements go in reverse so that they appear in array order in the buffer, which is filled
    // from the back.
    for (int i = this.elements.length - 1; i >= 0; i--)
    {
      _totalLen += this.elements[i].encode(_bEncBuf, true);
    }

    if (_explicit) {
      _totalLen += _bEncBuf.encodeTagAndLength(Asn1Tag.SEQUENCE, _totalLen);
    }

    return _totalLen;
  }

  public void print(PrintStream _out, String _varName, int _level)
  {
    if (this.elements != null) {
      for (int i = 0; i < this.elements.length; i++) {
        String _s = _varName + "[" + i + "]";
        // Elements print at the caller's level, named in the form name[0].
        this.elements[i].print(_out, _s, _level);
      }

    }
  }
}
