/*
 * Keeps a SET OF SecurityCategory as an array and moves it to and from BER. decode accepts the
 * elements in whatever order they arrive. encode puts each element's encoding in a separate DER
 * buffer, sorts the byte strings and then writes them into the caller's buffer, so the output
 * order can differ from the array order.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedList;

public class _SetOfSecurityCategory
  extends Asn1Type
{
  /**
   * encode and print need this to be non-null; decode replaces it.
   */
  public SecurityCategory[] elements;

  public _SetOfSecurityCategory()
  {
    this.elements = null;
  }

  public _SetOfSecurityCategory(int numRecords)
  {
    this.elements = new SecurityCategory[numRecords];
  }

  public _SetOfSecurityCategory(SecurityCategory[] elements_)
  {
    this.elements = elements_;
  }

  public void decode(Asn1BerDecodeBuffer _decodeBuf, boolean _explicit, int _expTag)
    throws Asn1Exception, IOException
  {
    int _seqBytes;

    try
    {
      // Matches the SET tag rather than SEQUENCE when _explicit is set.
      _seqBytes = _explicit ? matchTag(_decodeBuf, Asn1Tag.SET) : _expTag;
    }
    catch (Asn1Exception e) {
      throw e;
    }

    LinkedList _list = new LinkedList();

    Asn1BerDecodeContext _bcb = new Asn1BerDecodeContext(_decodeBuf, _seqBytes);

    // Elements are stored in input order; no check is made that they are sorted.
    while (!_bcb.expired()) {
      SecurityCategory _element = new SecurityCategory();
      _element.decode(_decodeBuf, true, 0);
      _list.add(_element);
    }

    this.elements = new SecurityCategory[_list.size()];
    _list.toArray(this.elements);
  }

  public int encode(Asn1BerEncodeBuffer _bEncBuf, boolean _explicit)
    throws Asn1Exception
  {
    int _totalLen = 0;

    Asn1BerEncodeBuffer _tmpBEncBuf = _bEncBuf;
    // The caller's buffer is kept aside while each element is encoded alone, so its bytes can be
    // copied out whole.
    _bEncBuf = new Asn1DerEncodeBuffer();

    Asn1OctetString[] _sortArr = new Asn1OctetString[this.elements.length];

    for (int i = this.elements.length - 1; i >= 0; i--)
    {
      _totalLen += this.elements[i].encode(_bEncBuf, true);

      byte[] _buf = _bEncBuf.getMsgCopy();
      _sortArr[i] = new Asn1OctetString(_buf);
      // Clearing the scratch buffer keeps the next element's bytes separate from this one.
      _bEncBuf.reset();
    }

    // _totalLen already counts every element, so the raw writes below add nothing to it.
    _bEncBuf = _tmpBEncBuf;

    // DER requires SET OF elements in sorted encoding order
    Arrays.sort(_sortArr);
    for (int i = this.elements.length - 1; i >= 0; i--) {
      // With explicit false, only the sorted bytes are written, with no OCTET STRING header; going
      // from the end places the smallest first in the output.
      _sortArr[i].encode(_bEncBuf, false);
    }
    if (_explicit) {
      _totalLen += _bEncBuf.encodeTagAndLength(Asn1Tag.SET, _totalLen);
    }

    return _totalLen;
  }

  public void print(PrintStream _out, String _varName, int _level)
  {
    if (this.elements != null) {
      for (int i = 0; i < this.elements.length; i++) {
        String _s = _varName + "[" + i + "]";
        this.elements[i].print(_out, _s, _level);
      }

    }
  }
}
