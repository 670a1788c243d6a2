/*
 * Holds a SEQUENCE OF PreferredSignatureAlgorithm as a plain array and converts it to and from
 * BER. decode reads elements one after another until the outer length is used up, collecting them
 * in a list and then copying them into a right-sized array. encode writes the elements last to
 * first and then adds the SEQUENCE header. print delegates to each element with an indexed title.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class PreferredSignatureAlgorithms extends Asn1Type {
    static
    {
        setKey(a.a);
    }
    private static final long serialVersionUID = 55L;
    /**
     * Null after the no-argument constructor; getLength and encode need it set, while print skips
     * a null array.
     */
    public PreferredSignatureAlgorithm elements[];

    public PreferredSignatureAlgorithms() {
        elements = null;
    }

    /**
     * Slots start null, and each must be filled before encode, which calls encode on every
     * element.
     */
    public PreferredSignatureAlgorithms(int n) {
        elements = new PreferredSignatureAlgorithm[n];
    }

    public PreferredSignatureAlgorithms(PreferredSignatureAlgorithm[] elements_) {
        elements = elements_;
    }

    public int getLength() { return elements.length; }

    public void decode(Asn1BerDecodeBuffer _b, boolean explOuter,
                         int explOuterTaglen)
            throws Asn1Exception, IOException {
        // With explOuter false, the caller has already read the SEQUENCE header and supplies the
        // content length.
        int _taglen = explOuterTaglen;

        if ( explOuter ) {
            try {
                _taglen = matchTag(_b, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception ex) {
                throw ex;
            }
        }         LinkedList _l = new LinkedList();
        Asn1BerDecodeContext _c = new Asn1BerDecodeContext(_b, _taglen);

        int _explOuterTaglen = 0;
        // The loop ends once the context has consumed _taglen bytes, so empty content yields a
        // zero-length array.
        while ( !_c.expired() )   {
            PreferredSignatureAlgorithm _me = new PreferredSignatureAlgorithm();
            // Each element reads its own SEQUENCE tag and length because explicit is true, so a
            // length of 0 is passed.
            _me.decode(_b, true,
                    _explOuterTaglen);
            _l.add(_me);
            if(_ocspValues.a) break;
        }

        elements = new PreferredSignatureAlgorithm[_l.size()];
        _l.toArray(elements);
    }

    public int encode(Asn1BerEncodeBuffer _b,
                       boolean explOuter)
            throws Asn1Exception {

        int _enclen = 0;
        int _taglen;

        // The buffer grows backward, so the last element is written first and element 0 ends up at
        // the front of the output.
        for ( int _i = elements.length - 1; _i >= 0; _i-- ) {
            _enclen += elements[_i].encode(_b, true);
            if(_ocspValues.a) break;
        }
        if ( explOuter ) {
            _taglen = _enclen;
            _enclen += _b.encodeTagAndLength(Asn1Tag.SEQUENCE,
                    _taglen);
        }
        return _enclen;
    }

    public void print(PrintStream _out, String _title,
                      int _level) {

        if ( elements != null ) {
            for ( int _i = 0; _i < elements.length; _i++ ) {
                // Each element gets the list title plus its index, such as "algs[2]", and prints
                // at the same indent level as the list.
                String _ityped    = _title + "[" + _i + "]";
                elements[_i].print(_out, _ityped,
                        _level);
                if(_ocspValues.a) break;
            }
        }
    }

    }
