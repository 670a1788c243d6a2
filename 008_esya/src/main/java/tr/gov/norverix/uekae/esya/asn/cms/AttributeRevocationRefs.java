/*
 * Holds a BER SEQUENCE OF CrlOcspRef as an array and moves it between bytes and objects via the
 * asn1j runtime. decode collects references until the content length is exhausted. encode writes
 * them from the last to the first and then puts the SEQUENCE header in front.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

/**
 * Java class for AttributeRevocationRefs.
 * 
 *           AttributeRevocationRefs ::=   SEQUENCE OF CrlOcspRef
 * 
 */
public class AttributeRevocationRefs extends Asn1Type{

	private static final long serialVersionUID = 55L;
	/**
	 * Null until assigned or decoded; getLength and encode read its length, so they need it set.
	 */
	public CrlOcspRef[] elements;

    static {
        setKey(LicenseKeyC.value);
    }

    public AttributeRevocationRefs() {
        elements = null;
    }

    public AttributeRevocationRefs(int n) {
        elements = new CrlOcspRef[n];
    }

    public AttributeRevocationRefs(CrlOcspRef[] value) {
        elements = value;
    }

    public int getLength() {
        return elements.length;
    }

    public void decode(Asn1BerDecodeBuffer asn1BerDecodeBuffer,
            boolean explicitTagging, int implicitLength) throws Asn1Exception,
            IOException {
        // The SEQUENCE tag is checked here only with explicit tagging; otherwise implicitLength is
        // taken as the content length.
        int _bytesLeft = explicitTagging
                ? matchTag(asn1BerDecodeBuffer, Asn1Tag.SEQUENCE) : implicitLength;

        LinkedList _list = new LinkedList();
        Asn1BerDecodeContext _context = new Asn1BerDecodeContext(
                asn1BerDecodeBuffer, _bytesLeft);
        // Each CrlOcspRef is decoded with its own tag until the content length is spent, so no
        // content yields a zero-length array.
        while (!_context.expired()) {
            CrlOcspRef element = new CrlOcspRef();
            element.decode(asn1BerDecodeBuffer, true, 0);
            _list.add(element);
        }

        elements = new CrlOcspRef[_list.size()];
        _list.toArray(elements);
    }

    public int encode(Asn1BerEncodeBuffer asn1BerEncodeBuffer,
            boolean explicitTagging) throws Asn1Exception {
        int _bytesEncoded = 0;
        int tableSize = elements.length;
        // The buffer is written from the end, so going from the last index back keeps the array
        // order, e.g. 9 and 11 bytes sum to 20.
        for (int element = tableSize - 1; element >= 0; element--)
            _bytesEncoded += elements[element].encode(
                    asn1BerEncodeBuffer, true);

        // The header is written after the 20 content bytes; a tag byte and a length byte make the
        // return 22.
        if (explicitTagging) {
            _bytesEncoded += asn1BerEncodeBuffer.encodeTagAndLength(
                    Asn1Tag.SEQUENCE, _bytesEncoded);
        }

        return _bytesEncoded;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        if (elements != null) {
            for (int i = 0; i < elements.length; i++) {
                String varName = _varName + "[" + i + "]";
                elements[i].print(_out, varName, _level);
            }

        }
    }

}
