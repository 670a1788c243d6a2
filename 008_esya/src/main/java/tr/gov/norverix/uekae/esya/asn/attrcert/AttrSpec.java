/*
 * Holds a SEQUENCE OF object identifiers in a public array. decode collects identifiers in a list
 * until the enclosing length is used up, then copies them into a new array. encode walks the array
 * from last to first so that the buffer, which fills from its end, holds them in array order.
 * elements is null after the no-argument constructor, and getLength and encode both need it to be
 * set.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class AttrSpec extends Asn1Type {
	private static final long serialVersionUID = 0x37L;

	static {
		setKey(a.a);
	}

	public AttrSpec() {
		elements = null;
	}

	/**
	 * Allocates size slots that all start as null; every slot must be filled before encode, which
	 * calls encode on each one.
	 */
	public AttrSpec(int size) {
		elements = new Asn1ObjectIdentifier[size];
	}


	public AttrSpec(Asn1ObjectIdentifier[] elements_) {
		elements = elements_;
	}

	public int getLength() {
		return elements.length;
	}

	public void decode(Asn1BerDecodeBuffer asn1BerDecodeBuffer,
					   boolean explicit, int implicitLength)
			throws Asn1Exception, IOException {
		Asn1BerDecodeContext _decodeCtxt0;
		LinkedList _seqnTmpLst0;
		int _implicitLen0;
		if (explicit) {
			int _explicitLen0 = matchTag(asn1BerDecodeBuffer,
					Asn1Tag.SEQUENCE);
			_implicitLen0 = _explicitLen0;
		} else
			_implicitLen0 = implicitLength;
		_seqnTmpLst0 = new LinkedList();
		_decodeCtxt0 = new Asn1BerDecodeContext(asn1BerDecodeBuffer,
				_implicitLen0);
		// Each pass decodes one OBJECT IDENTIFIER with explicit set, so the identifier reads its
		// own tag and length; an empty sequence gives a zero-length array rather than null.
		for (; !_decodeCtxt0.expired();) {
			Asn1ObjectIdentifier element = new Asn1ObjectIdentifier();
			int elemLen = 0;
			element.decode(asn1BerDecodeBuffer, true, elemLen);
			_seqnTmpLst0.add(element);
		}
		elements = new Asn1ObjectIdentifier[_seqnTmpLst0.size()];
		_seqnTmpLst0.toArray(elements);
	}

	public int encode(Asn1BerEncodeBuffer asn1BerEncodeBuffer, boolean explicit)
			throws Asn1Exception {
		int _totalLen0 = 0;
		// Components are written back to front into the encode buffer
		int _seqnIdx0 = elements.length - 1;
		// With three elements, index 2 is written first and index 0 last, so index 0 comes first
		// in the encoded output.
		for (; _seqnIdx0 >= 0; _seqnIdx0--) {
			int _seqnLen0 = elements[_seqnIdx0].encode(asn1BerEncodeBuffer, true);
			_totalLen0 = _totalLen0 + _seqnLen0;
		}
		if (explicit) {
			_totalLen0 = _totalLen0
					+ asn1BerEncodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, _totalLen0);
		}
		return _totalLen0;
	}

	@Override
	public void print(PrintStream out, String varName, int level) {
		// Nothing is printed when elements is null or empty; each element prints at the caller's
		// level under the name varName[i].
		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				String elementName = varName + "[" + i + "]";
				elements[i].print(out, elementName, level);
			}
		}
	}


	/**
	 * Ordered components of the sequence; decode replaces the whole array rather than filling the
	 * existing one.
	 */
	public Asn1ObjectIdentifier[] elements;

}
