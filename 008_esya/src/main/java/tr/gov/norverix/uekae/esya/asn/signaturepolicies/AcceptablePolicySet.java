package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class  AcceptablePolicySet extends Asn1Type {
  private static final long serialVersionUID = 55L;

  static {
    setKey(a.a);
  }


  /* Instance variables */
  public Asn1ObjectIdentifier elements [];


  /* Class creation */
  public AcceptablePolicySet () {
    this.elements = null;
  } 
  public AcceptablePolicySet (Asn1ObjectIdentifier _elements [])
  {
    this.elements = _elements;
  }

  public AcceptablePolicySet (int numRecords)
  {
    this.elements = new Asn1ObjectIdentifier [numRecords];
  }


  public int getLength()
  {
    return elements.length;
  }


  /*
   * Method used to decode the BER encoding of a constructed object
   * from a BER input stream.
   */
  public void decode (Asn1BerDecodeBuffer _b, boolean explicit, int implicitLength)
    throws Asn1Exception, IOException
  {
    int _size = 0;
    int content_len = 0;
    Asn1ObjectIdentifier _element = null;
    LinkedList  _list = new LinkedList ();
    Asn1BerDecodeContext context;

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

    // We'll use the context object as a helper class
    // to help us detect end-of-sequence to support old
    // style sequences (those without lengths) while
    // supporting new style sequences (with lengths)
    context = new Asn1BerDecodeContext (_b, content_len);

    try
    {
      while (!context.expired ()) {

      _element = new Asn1ObjectIdentifier ();
      _element.decode (_b, true, _size);

      _list.add (_element);

      }
    }
    catch (Asn1Exception ex)
    {
      throw ex;
    }

    elements = new Asn1ObjectIdentifier [_list.size()];
    _list.toArray (elements);
  }


  /*
   * Method used to encode a constructed object into a BER output 
   * stream.
   */
  public int encode (Asn1BerEncodeBuffer _b, boolean explicit)
    throws Asn1Exception
  {
    int _totalSize = 0;
    int _size      = 0;

    for (int i = elements.length-1; i >= 0 ; i--)
    {
      _size = elements[i].encode(_b, true);
      _totalSize += _size;
    }

    if (explicit) {
      _totalSize += _b.encodeTagAndLength (Asn1Tag.SEQUENCE, _totalSize);
    } // if (explicit) ...

    return _totalSize;
  } // endof encode


  /*
   * Method used to print to arbitrary PrintStream.
   */
  public void print (PrintStream _out, String _varName, int _level)
  {
    if (elements != null)
    {
      for (int i=0;i<elements.length;i++)
      {
        String newName = _varName+"["+i+"]";
        elements[i].print(_out, newName, _level);
      }
    }
  }

}
