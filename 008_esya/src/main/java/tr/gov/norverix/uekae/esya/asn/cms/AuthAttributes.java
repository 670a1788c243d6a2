/*
 * Holds a BER SET OF Attribute that must have at least one member. decode collects attributes
 * until the content length runs out and then checks the size. encode checks the size, DER-encodes
 * each attribute into a separate scratch buffer, sorts those encodings, and copies them to the
 * caller's buffer under the SET header.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedList;

import tr.gov.norverix.uekae.esya.asn.x509.Attribute;

/**
 * Java class for AuthAttributes.
 * 
 *           AuthAttributes ::= SET SIZE (1..MAX) OF Attribute
 * 
 */
public class AuthAttributes extends Asn1Type{

	private static final long serialVersionUID = 55L;
	/**
	 * Null after the no-argument constructor; encode reads its length, so it must be set first.
	 */
	public Attribute[] elements;
	private static final String CONSTRAINT_NAME = "".intern();

    static {
        setKey(LicenseKeyB.value);
    }

    public AuthAttributes() {
        elements = null;
    }

    public AuthAttributes(int n) {
        elements = new Attribute[n];
    }

    public AuthAttributes(Attribute[] value) {
        elements = value;
    }

    public void decode(Asn1BerDecodeBuffer asn1BerDecodeBuffer,
            boolean explicitTagging, int implicitLength) throws Asn1Exception,
            IOException {
        int _bytesLeft = explicitTagging
                ? matchTag(asn1BerDecodeBuffer, Asn1Tag.SET) : implicitLength;

        LinkedList _list = new LinkedList();
        Asn1BerDecodeContext _context = new Asn1BerDecodeContext(
                asn1BerDecodeBuffer, _bytesLeft);
        while (!_context.expired()) {
            Attribute element = new Attribute();
            element.decode(asn1BerDecodeBuffer, true, 0);
            _list.add(element);
        }

        elements = new Attribute[_list.size()];
        _list.toArray(elements);

        // This check comes after the loop, so an empty SET is rejected only after its bytes have
        // been read.
        if (elements.length < 1)
            throw new Asn1ConsVioException(CONSTRAINT_NAME, elements.length);
    }

    public int encode(Asn1BerEncodeBuffer asn1BerEncodeBuffer,
            boolean explicitTagging) throws Asn1Exception {
        int _bytesEncoded = 0;

        int tableSize = elements.length;
        // An empty array fails here, before anything reaches the caller's buffer.
        if (elements.length < 1)
            throw new Asn1ConsVioException(CONSTRAINT_NAME, elements.length);

        // Each element is DER-encoded on its own so the encodings can be sorted (SET OF ordering)
        Asn1BerEncodeBuffer _outerBuffer = asn1BerEncodeBuffer;
        asn1BerEncodeBuffer = new Asn1DerEncodeBuffer();

        Asn1OctetString[] _octetStrings = new Asn1OctetString[tableSize];
        // Each attribute is encoded alone into the scratch buffer; its size is added here, and the
        // copies written later are not counted again.
        for (int i = tableSize - 1; i >= 0; i--) {
            _bytesEncoded += elements[i]
                    .encode(asn1BerEncodeBuffer, true);
            _octetStrings[i] = new Asn1OctetString(asn1BerEncodeBuffer
                    .getMsgCopy());
            // Clearing the buffer lets the next copy hold only its own element.
            asn1BerEncodeBuffer.reset();
        }

        asn1BerEncodeBuffer = _outerBuffer;
        // Sorting the encodings gives the SET OF member order that DER requires, as defined by
        // Asn1OctetString comparison.
        Arrays.sort(_octetStrings);

        // With false, only the stored bytes are written, with no tag. The reverse loop puts the
        // smallest encoding first.
        for (int i = tableSize - 1; i >= 0; i--) {
            _octetStrings[i].encode(asn1BerEncodeBuffer, false);
        }

        // If the members total 40 bytes, the SET tag and a one-byte length make the return 42.
        if (explicitTagging) {
            _bytesEncoded += asn1BerEncodeBuffer.encodeTagAndLength(
                    Asn1Tag.SET, _bytesEncoded);
        }

        return _bytesEncoded;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        if (elements != null) {
            for (int i = 0; i < elements.length; i++) {
                // The index is appended with no brackets, e.g. auth0, auth1.
                String varName = _varName + "" + i + "";
                elements[i].print(_out, varName, _level);
            }

        }
    }

}
