/*
 * Holds a BER-encodable SEQUENCE OF AccessDescription as a plain public array, which decode fills
 * and which encode, print, equals and hashCode read. decode collects elements until the enclosing
 * length is used up, and encode writes them back through a buffer that grows toward the front.
 * Both decode and encode reject an empty list. The array stays null after the no-argument
 * constructor. equals, hashCode and print accept a null array, but getLength and encode need it
 * set.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class AuthorityInfoAccessSyntax extends Asn1Type {

    private static final long serialVersionUID = 55L;
    /**
     * Element order matters: equals compares position by position, and encode keeps this order in
     * its output.
     */
    public AccessDescription[] elements;

    public AuthorityInfoAccessSyntax() {
        elements = null;
    }

    /**
     * Slots start out null and must all be filled before encode, which calls encode on each
     * element.
     */
    public AuthorityInfoAccessSyntax(int size) {
        elements = new AccessDescription[size];
    }

    public AuthorityInfoAccessSyntax(AccessDescription[] elements) {
        
        this.elements = elements;
    }

    /**
     * Needs elements to be set; this is the array length, not an encoded size.
     */
    public int getLength() {
        
        return elements.length;
    }

    @Override
    public boolean equals(Object obj) {
        boolean _cont = true;
        
        if (this == obj) {
            return true;
        }
        
        if (!(obj instanceof AuthorityInfoAccessSyntax)) {
            return false;
        }
        
        AuthorityInfoAccessSyntax other = (AuthorityInfoAccessSyntax) obj;
        
        // Two null arrays are equal, but a null array never equals a non-null one, even an empty
        // one.
        if ((elements == null) && (other.elements != null)) {
            return false;
        }
        if ((elements != null) && (other.elements == null)) {
            return false;
        }
        if ((elements == null) && (other.elements == null)) {
            return true;
        }
        if (elements.length != other.elements.length) {
            return false;
        }
        // Null slots must line up: {a, null} equals {a', null} when a equals a', but it does not
        // equal {null, a'}.
        for (int _i1 = 0; _cont && (_i1 < elements.length); _i1++) {
            if ((elements[_i1] == null) && (other.elements[_i1] != null)) {
                return false;
            }
            if ((elements[_i1] != null) && (other.elements[_i1] == null)) {
                return false;
            }
            if ((elements[_i1] != null) && (other.elements[_i1] != null)) {
                if (!elements[_i1].equals(other.elements[_i1])) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        boolean _cont = true;
        int _hashCode = 1;
        if (elements != null) {
            for (int _i1 = 0; _cont && (_i1 < elements.length); _i1++) {
                if (elements[_i1] != null) {
                    // Null slots are skipped; two elements hashing to 5 and 7 give 31*(31*1+5)+7 =
                    // 1123.
                    _hashCode = (31 * _hashCode) + elements[_i1].hashCode();
                }
            }
        }
        return _hashCode;
    }

    
    public void decode(Asn1BerDecodeBuffer _buf, boolean explicit, int _len0) throws Asn1Exception, IOException {
        boolean _cont = true;
        int _len1 = _len0;
        Asn1BerDecodeContext _c2;
        
        // When explicit is false, the caller has already read the SEQUENCE header and passes the
        // content length in _len0.
        if (explicit) {
            _len1 = matchTag(_buf, Asn1Tag.SEQUENCE);
        }
        _c2 = new Asn1BerDecodeContext(_buf, _len1);
        
        LinkedList _v4 = new LinkedList();
        int _var5 = 0;
        // Reads one element per pass until the decode context reports that its content length is
        // used up.
        while (_cont && !_c2.expired()) {
            AccessDescription _e6 = new AccessDescription();
            _e6.decode(_buf, true, _var5);
            _v4.add(_e6);
        }
        elements = new AccessDescription[_v4.size()];
        _v4.toArray(elements);
        // An empty SEQUENCE decodes without error up to here and is then rejected as a size
        // constraint violation.
        if (elements.length < 1) {
            throw new Asn1ConsVioException(ERROR_MESSAGE, elements.length);
        }
    }

    
    public int encode(Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
        int _bytes = 0;
        if (elements.length < 1) {
            throw new Asn1ConsVioException(ERROR_MESSAGE, elements.length);
        }
        // The buffer is filled from the end, so encoding the last element first leaves the
        // elements in array order. _bytes sums their sizes for the outer length.
        for (int _i = elements.length - 1; _i >= 0; --_i) {
            _bytes += elements[_i].encode(_buf, true);
        }
        if (explicit) {
            // The SEQUENCE tag and length go in front of the content already written and cover all
            // of _bytes.
            _bytes += _buf.encodeTagAndLength(Asn1Tag.SEQUENCE, _bytes);
        }
        return _bytes;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        boolean _cont = true;
        if (elements != null) {
            for (int _i1 = 0; _cont && (_i1 < elements.length); _i1++) {
                // Each element is labelled with the variable name plus its index, so a name of aia
                // gives aia0, aia1 and so on.
                String _s2 = _varName + "" + _i1 + "";
                elements[_i1].print(_out, _s2, _level);
            }
        }
    }

    private static final String ERROR_MESSAGE = "".intern();

    static {
        setKey(b.a);
    }
}
