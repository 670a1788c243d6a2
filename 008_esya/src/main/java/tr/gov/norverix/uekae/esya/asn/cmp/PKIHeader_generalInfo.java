/*
 * Holds a non-empty SEQUENCE OF InfoTypeAndValue and converts it to and from BER. decode may first
 * read an outer TAG header, then reads a SEQUENCE header and decodes entries until that SEQUENCE's
 * content is used up. encode writes the same layout back to front onto the buffer. Both directions
 * throw Asn1ConsVioException when there are zero entries.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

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

public class PKIHeader_generalInfo extends Asn1Type {

	public static final Asn1Tag TAG = new Asn1Tag((short) 128,
			(short) 32, 8);
	private static final long serialVersionUID = 55L;
	/**
	 * Filled by decode or a constructor. encode and getLength read its length, so it must be
	 * non-null before either is called.
	 */
	public InfoTypeAndValue elements[];

	private static final String sizeErrorMessage = "";

	public PKIHeader_generalInfo() {
		elements = null;
	}

	public PKIHeader_generalInfo(int n) {
		elements = new InfoTypeAndValue[n];
	}

	public PKIHeader_generalInfo(InfoTypeAndValue elements[]) {
		this.elements = elements;
	}

	public int getLength() {
		return elements.length;
	}

	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int expectedLen)
			throws Asn1Exception, IOException {

		int llen;

		int elemLen;
		LinkedList vec;
		Asn1BerDecodeContext lcontext_[] = new Asn1BerDecodeContext[1];

		llen = expectedLen;

		try {
			// With explicit false the caller is taken to have consumed the outer TAG header
			// already, but the inner SEQUENCE header below is read in both cases.
			if (explicit == true) {
				llen = matchTag(buffer, TAG);

			}
		} catch (Asn1Exception _e) {
			throw (Asn1Exception) _e;
		}
		elemLen = matchTag(buffer, Asn1Tag.SEQUENCE);
		vec = new LinkedList();

		// The context records where the SEQUENCE content ends, so the loop stops after exactly
		// elemLen bytes of entries.
		lcontext_[0] = new Asn1BerDecodeContext(buffer, elemLen);

		ELEMENTS_OF: while (!lcontext_[0].expired()) {
			InfoTypeAndValue element = new InfoTypeAndValue();

			element.decode(buffer, true, 0);
			vec.add(element);

		}

		try {
			elements = new InfoTypeAndValue[vec.size()];
			vec.toArray(elements);

			// An empty SEQUENCE still leaves a zero-length array in elements before this throws.
			if (elements.length < 1) {

				throw new Asn1ConsVioException(sizeErrorMessage, elements.length);
			}
		} catch (Asn1Exception _e) {
			throw (Asn1Exception) _e;
		}

	}

	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
			throws Asn1Exception {

		int encodedLength = 0;
		int lenLen;

		try {

			if (elements.length < 1) {

				throw new Asn1ConsVioException(sizeErrorMessage, elements.length);
			}
		} catch (Asn1Exception _e) {
			throw (Asn1Exception) _e;
		}
		// The buffer is filled back to front, since contents are written before their tag and
		// length, so walking from the last entry keeps the order. For example, entries of 10 and
		// 12 bytes give 22. The SEQUENCE header adds 2 for 24, and an explicit TAG header adds 2
		// more for 26.
		ELEMENTS_OF: for (int i = elements.length - 1; (i >= 0); i--) {
			encodedLength += elements[i].encode(buffer, true);
		}

		lenLen = buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, encodedLength);

		encodedLength += lenLen;

		if (explicit == true) {
			lenLen = buffer.encodeTagAndLength(TAG, encodedLength);
			encodedLength += lenLen;
		}

		return encodedLength;

	}

	private static final String label = "";

	public void print(PrintStream _out, String _varName, int _level) {

		if (elements != null) {

			// Each entry prints under the given name followed by its index, at the same level. A
			// null array prints nothing.
			for (int i = 0; (i < elements.length); i++) {
				String temp2 = _varName + label + i + label;

				elements[i].print(_out, temp2, _level);
			}
		}

	}

}
