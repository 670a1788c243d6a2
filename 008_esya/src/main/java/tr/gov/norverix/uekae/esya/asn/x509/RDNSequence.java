/*
 * Holds an ASN.1 SEQUENCE OF relative distinguished names as a plain array and converts it to and
 * from BER. decode collects elements until the enclosing length is used up. encode writes them
 * back starting from the last, because the buffer fills from its end. equals, hashCode and print
 * walk the same array, which may be null before decoding, while getLength and encode need it set.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class RDNSequence extends Asn1Type
{

    public RelativeDistinguishedName[] elements;

    /**
     * Leaves the array null; decode replaces it, while encode and getLength need a non-null array
     * first.
     */
    public RDNSequence() { elements = null; }

    /**
     * Creates n null slots that must each be filled before encode, which calls encode on every
     * slot.
     */
    public RDNSequence(int n) { elements = new RelativeDistinguishedName[n]; }

    public RDNSequence(RelativeDistinguishedName[] elements_)
    {
        elements = elements_;
    }

    public int getLength(){
       return elements.length;
    }

    /**
     * Arrays match only with equal length and slot-by-slot equality, where a null slot equals only
     * a null slot.
     */
    public boolean equals(Object obj)
    {
        if (this == obj) return true;

        if (!(obj instanceof RDNSequence)) return false;
        RDNSequence objCasted = (RDNSequence)obj;

        if (elements == null) {
        if (objCasted.elements != null) return false;
        }
        else if (objCasted.elements == null) {
            return false;
        }
        else {
            if (elements.length != objCasted.elements.length)
                return false;

            for (int i=0; i < elements.length; i++) {
                if (elements[i] == null) {
                    if (objCasted.elements[i] != null)
                        return false;
                }
                else if (objCasted.elements[i]==null) return false;
                else if (!elements[i].equals(objCasted.elements[i])) return false;
            }
        }

        return true;
    }

    /**
     * Null slots are skipped, so [null, x] and [x] both give 31 + x.hashCode().
     */
    public int hashCode()
    {
        int hash = 1;
        if (elements != null) {
            for (int i=0; i < elements.length; i++) {
                if (elements[i] != null)
                    hash = hash * 31 + elements[i].hashCode();
            }
        }
        return hash;
    }

    public void decode(Asn1BerDecodeBuffer __b, boolean __explicit, int __len)
      throws Asn1Exception, IOException
    {
        int __elemLen;
        if (__explicit) {
          __elemLen = matchTag(__b, Asn1Tag.SEQUENCE);
        }
        else
        {
          __elemLen = __len;
        }

        // Elements go into a list because their count is unknown until the content length runs
        // out; empty content yields a zero-length array, not null.
        LinkedList _list = new LinkedList();
        Asn1BerDecodeContext __lc = new Asn1BerDecodeContext(__b, __elemLen);

        while (!__lc.expired()) {

          RelativeDistinguishedName elm = new RelativeDistinguishedName();
          // Each element is decoded with its own tag, so it reads its length from the stream
          // rather than from the caller.
          elm.decode(__b, true, 0);
          _list.add(elm);
        }
        elements = new RelativeDistinguishedName[_list.size()];
        _list.toArray(elements);
    }

    public int encode(Asn1BerEncodeBuffer __b, boolean __explicit)
      throws Asn1Exception
    {
        int __r = 0;

        // Walking from the last index keeps the written order equal to the array order, since each
        // encode writes before the bytes already in the buffer.
        for (int i = elements.length - 1; i >= 0; i--) {
          __r += elements[i].encode(__b, true);
        }

        // __r now covers every element, and that total becomes the length in the SEQUENCE header.
        if (__explicit) {
          __r += __b.encodeTagAndLength(Asn1Tag.SEQUENCE, __r);
        }

        return __r;
    }

    /**
     * Prints nothing for a null array; otherwise it prints each element at the same level under
     * the given name with an index suffix, such as names[0].
     */
    public void print(PrintStream _out, String _varName, int _level)
    {
        if (elements == null) ;
        else {
            for (int i=0; i < elements.length; i++) {
                String __s = _varName + "[" + i + "]";

                elements[i].print(_out, __s, _level);
            }
        }
    }
    private static final long serialVersionUID = (long) 55L;
    static {
        setKey (a.a);
    }
}
