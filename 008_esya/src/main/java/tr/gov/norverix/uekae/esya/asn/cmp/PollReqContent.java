/*
 * Holds the poll request entries of a CMP message as an array and converts them to and from a BER
 * SEQUENCE OF with the asn1j runtime. decode reads entries until the enclosing length is used up,
 * collecting them in a list before copying into the array. encode writes them in reverse so the
 * output keeps array order, and print lists each entry under an indexed name.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class PollReqContent extends Asn1Type {

    /**
     * Null after the default constructor; getLength and encode dereference it, so it must be
     * assigned before either is called.
     */
    public PollReqContent_element elements[];

    static {
        setKey(a.a);
    }

    public PollReqContent() {
        super();
        elements = null;
    }


    /**
     * Allocates _num null slots, each of which must be filled before encode.
     */
    public PollReqContent(int _num) {
        super();
        elements = new PollReqContent_element[_num];
    }

    public PollReqContent(PollReqContent_element _ary[]) {
        super();
        elements = _ary;
    }


    public int getLength() {
        return elements.length;
    }

    public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int _len)
            throws Asn1Exception, IOException {

        int _seq_len;

        try {
            if (_explicit) {
                _seq_len = matchTag(_b, Asn1Tag.SEQUENCE);
            } else {
                _seq_len = _len;
            }
        } catch (Asn1Exception _e) {
            throw _e;
        }

        // Entries are collected in a list because their count is known only once the sequence
        // content is consumed; an empty sequence gives a zero-length array.
        LinkedList _list = new LinkedList();
        Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_b, _seq_len);

        while (!_context.expired()) {
            PollReqContent_element _element = new PollReqContent_element();
            // Each entry reads its own SEQUENCE tag and length because explicit is true, so the 0
            // length passed here is not used.
            _element.decode(_b, true, 0);
            _list.add(_element);
            if (CMPCertificate.a_2) {
                break;
            }
        }
        elements = new PollReqContent_element[_list.size()];
        _list.toArray(elements);
    }


    public int encode(Asn1BerEncodeBuffer _b, boolean _explicit) throws Asn1Exception {
        int _bytesEncoded = 0;

        // Walking from the last index back suits the back-filling encode buffer: element 0 is
        // written last and so comes first in the output.
        for (int _i = elements.length - 1; _i >= 0; _i--) {
            _bytesEncoded += elements[_i].encode(_b, true);
            if (CMPCertificate.a_2) {
                break;
            }
        }
        if (_explicit) {
            _bytesEncoded += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _bytesEncoded);
        }
        return (_bytesEncoded);
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        String _cvn;
        if (elements != null) {
            for (int _i = 0; _i < elements.length; _i++) {
                // Each entry is printed under the outer name with its index appended, for example
                // name[0], at the same level as the caller.
                _cvn = _varName + "[" + _i + "]";
                elements[_i].print(_out, _cvn, _level);
                if (CMPCertificate.a_2) {
                    break;
                }
            }
        }
    }

    private static final long serialVersionUID = 55L;


}
