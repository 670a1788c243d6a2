/*
 * Converts a SEQUENCE OF octet strings to and from BER using the ASN.1 runtime's buffers. decode
 * reads octet strings one after another until the enclosing length is used up and stores them in
 * elements. encode writes them back under a SEQUENCE header, and print lists each one with an
 * indexed name. The elements array is the only state: encode and getLength need it set, while
 * print tolerates null.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class ATSHashIndex_unsignedAttrsHashIndex extends Asn1Type {

    /**
     * Null after the no-argument constructor until decode or a caller fills it; the size
     * constructor leaves every slot null, so each slot must be filled before encode.
     */
    public Asn1OctetString[] elements;

    static {
        // registers the ASN.1 runtime licence key
        setKey(c.a);
    }

    public ATSHashIndex_unsignedAttrsHashIndex() {
        super();
        elements = null;
    }

    public ATSHashIndex_unsignedAttrsHashIndex(int size) {
        super();
        elements = new Asn1OctetString[size];
    }

    public ATSHashIndex_unsignedAttrsHashIndex(Asn1OctetString[] elements) {
        super();
        this.elements = elements;
    }

    public int getLength() {
        return elements.length;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer _buf, boolean _explicit, int _implLen) throws Asn1Exception, IOException {
        int _elmtLen;
        try {
            // With explicit tagging the SEQUENCE tag and length are read here; otherwise the
            // caller has already read them and passes the content length in _implLen.
            _elmtLen = _explicit ? matchTag(_buf, Asn1Tag.SEQUENCE) : _implLen;
        } catch (Asn1Exception _e) {
            throw _e;
        }

        LinkedList l = new LinkedList();

        Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_buf, _elmtLen);

        // The context ends the loop once the bytes promised by the length are consumed, so an
        // empty sequence yields a zero-length array, not null.
        while (!_context.expired()) {
            Asn1OctetString el = new Asn1OctetString();
            el.decode(_buf, true, 0);
            l.add(el);
        }
        elements = new Asn1OctetString[l.size()];
        l.toArray(elements);
    }

    @Override
    public int encode(Asn1BerEncodeBuffer _buf, boolean _explicit) throws Asn1Exception {
        int _bytesEncoded = 0;

        int _listlen_ = 0;
        // The buffer is filled from the back, so elements are encoded last to first to come out in
        // forward order. Their summed length is then known for the SEQUENCE header written after
        // them.
        for (int i = elements.length - 1; i >= 0; i--) {
            _listlen_ += elements[i].encode(_buf, true);
        }
        _bytesEncoded += _listlen_;

        if (_explicit) {
            _bytesEncoded += _buf.encodeTagAndLength(Asn1Tag.SEQUENCE, _listlen_);
        }

        return _bytesEncoded;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        if (elements != null) {
            for (int i = 0; i < elements.length; i++) {
                String _elmt = _varName + "[" + i + "]";
                elements[i].print(_out, _elmt, _level);
            }
        }
    }

    private static final long serialVersionUID = (long) 0x00000037;
}
