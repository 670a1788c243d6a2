/*
 * A BER SEQUENCE OF DepoASNImza held as an array. Decode reads explicitly tagged elements until
 * the enclosing length runs out; encode writes them back to front so they come out in array order;
 * print labels each one by its index.
 */
package tr.gov.norverix.uekae.esya.asn.depo;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class DepoASNImzalar extends Asn1Type {

  /**
   * Null until it is set through a constructor or by decode; getLength then throws
   * NullPointerException.
   */
  public DepoASNImza [] elements;


  public DepoASNImzalar () {
    elements = null;
  }
  /**
   * Creates numRecords empty slots; each must be filled before encode, which calls encode on every
   * element.
   */
  public DepoASNImzalar (final int numRecords)
    {
    elements = new DepoASNImza [numRecords];
    }

  public DepoASNImzalar (final DepoASNImza[] elements_) {
    elements = elements_;
  }

  public int getLength () {
    return elements.length;
  }


  @Override
  public void decode (
    final Asn1BerDecodeBuffer buffer,
    final boolean explicit,
    int implicitLength
  )
    throws Asn1Exception,
    IOException
  {
        if (explicit) {
      try {
                implicitLength = matchTag (buffer, Asn1Tag.SEQUENCE);
            }
      catch (Asn1Exception ex) {
                throw ex;
            }
        }
    // Elements go into a list because their count is known only once the context expires.
    LinkedList tmpVector = new LinkedList ();
    DepoASNImza tmpElement;
    Asn1BerDecodeContext context = new Asn1BerDecodeContext (buffer, implicitLength);
        while (!context.expired ()) {
      tmpElement = new DepoASNImza ();
      // Each element reads its own SEQUENCE tag, which is why explicit is true and the length
      // argument is 0.
      tmpElement.decode (buffer, true, 0);
      tmpVector.add (tmpElement);
        }
    // Empty contents give a zero-length array rather than null.
    elements = new DepoASNImza [tmpVector.size ()];
    tmpVector.toArray (elements);
  }


  @Override
  public int encode (
    final Asn1BerEncodeBuffer buffer,
    final boolean explicit) 
    throws Asn1Exception
  {
    int bytesEncoded = 0;

    // The loop runs from last to first because the buffer fills from the end, so element 0 ends up
    // first.
    for (int i = elements.length - 1; i >= 0; i--) {
      bytesEncoded += elements[i].encode (buffer, true);
    }
    if (explicit) {
      bytesEncoded += buffer.encodeTagAndLength (Asn1Tag.SEQUENCE, bytesEncoded);
    }
    return bytesEncoded;
  }

  @Override
  public void print (final PrintStream _out, final String _varName, final int _level) {
    // Nothing is printed when elements is null; each element is named with its index, as in
    // name[0], and printed at the caller's level.
    if (elements != null) {
      String tmpName;
      for (int i = 0; i < elements.length; i++) {
        tmpName = _varName + "[" + i + "]";
        elements[i].print(_out, tmpName, _level);
      }
    }
  }

}
