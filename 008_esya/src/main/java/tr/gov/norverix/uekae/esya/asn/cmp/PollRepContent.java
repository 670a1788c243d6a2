/*
 * Holds a CMP PollRepContent, a SEQUENCE OF PollRepContent_element, as an array and converts it to
 * and from BER. decode keeps reading elements until the enclosing length runs out, buffering them
 * in a list and then copying them to an array. encode emits the array in reverse because the
 * encode buffer fills backwards. print walks the array with indexed names.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.util.LinkedList;

/**
 * CMP PollRepContent
 */
public class PollRepContent extends Asn1Type {
    private static final long serialVersionUID = 55L;

    /**
     * null after the default constructor, which makes getLength and encode throw; print tolerates
     * it.
     */
    public PollRepContent_element[] elements;

    static {
        setKey(a.a);
    }


    public PollRepContent () {
        elements = null;
    }

    public PollRepContent (int n) {
        // Gives n null slots; fill each one before encoding.
        elements = new PollRepContent_element[n];
    }

    public PollRepContent (PollRepContent_element[] elements_) {
        elements = elements_;
    }

    /**
     * Counts slots, whether or not they are filled.
     */
    public int getLength () {
        return elements.length;
    }

    public void decode(Asn1BerDecodeBuffer _b, boolean explicit, int implicitLen
                )
            throws com.objsys.asn1j.runtime.Asn1Exception, java.io.IOException {
        int content_len;


        try {
            content_len = (explicit) ?
                    matchTag(_b, Asn1Tag.SEQUENCE)
                    : implicitLen;
        }
        catch (Asn1Exception e) {
            throw e;
        }
        // Elements are buffered because their count appears only as the content length is
        // consumed.
        LinkedList _list = new LinkedList ();
        Asn1BerDecodeContext _context =
		    new Asn1BerDecodeContext(_b, content_len);

        // Passed as the implicit length but never changed; since explicit is true, each element
        // decodes its own tag.
        int i = 0;
        while (! _context.expired ()) {
            PollRepContent_element _tmp = new PollRepContent_element ();
            try {
                _tmp.decode (_b, true, i);
            } catch (Asn1Exception e) {
                throw e;
            }
            _list.add (_tmp);

            if (CMPCertificate.a_2) break;
        }
        // Empty content yields a zero-length array, not null.
        elements = new PollRepContent_element[_list.size ()];
        _list.toArray (elements);
    }

    public int encode(Asn1BerEncodeBuffer _b, boolean explicit)
                throws com.objsys.asn1j.runtime.Asn1Exception {
        int _tlen = 0;


        // Writing the last element first puts elements in array order in the output; the sum of
        // their sizes is the content length used for the header.
        for (int _i = elements.length - 1; _i >= 0; --_i) {
            int _enc = elements[_i].encode (_b, true);
            _tlen += _enc;
            if (CMPCertificate.a_2) break;
        }

        if (explicit) {
            _tlen += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _tlen);
        }
        return _tlen;
    }

    @Override
    public void print (java.io.PrintStream _out, String _varName, int _level) {
        if (elements != null) {
            for (int _cnt = 0; _cnt < elements.length; _cnt++) {
                String _kludge = _varName + "[" + _cnt + "]";
                // Names such as "v[2]" identify each element, which prints at the caller's level.
                elements[_cnt].print (_out, _kludge, _level);

                if (CMPCertificate.a_2) break;
            }
        }
    }
}
