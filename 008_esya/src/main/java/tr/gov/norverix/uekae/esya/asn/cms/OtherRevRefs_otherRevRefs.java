/*
 * Holds a SEQUENCE OF open-type elements, each kept as an Asn1OpenType instead of being decoded
 * into a specific structure. decode collects elements until the enclosing length is used up.
 * encode writes them from last to first and then adds the SEQUENCE header.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class OtherRevRefs_otherRevRefs extends Asn1Type {
	private static final long serialVersionUID = 55L;
	public Asn1OpenType [] elements;

	static {
		setKey(c.a);
	}

	public OtherRevRefs_otherRevRefs() {
		elements = null;
	}

	/**
	 * Creates an array of null slots. Each slot must be set before encode, which calls encode on
	 * every element.
	 */
	public OtherRevRefs_otherRevRefs(int numRecords) {
		elements = new Asn1OpenType[numRecords];
	}

	public OtherRevRefs_otherRevRefs(Asn1OpenType [] elements_) {
		elements = elements_;
	}

	public int getLength() {
		return elements.length;
	}

	public void decode(Asn1BerDecodeBuffer _bb, boolean _isExplicit, int _implicitLength) throws Asn1Exception, IOException {
		int _seqLen;

		if (_isExplicit) {
			_seqLen = matchTag(_bb, Asn1Tag.SEQUENCE);
		} else {
			_seqLen =  _implicitLength;
		}

		// The list grows while the count is still unknown. An empty SEQUENCE yields a zero-length
		// array, not null.
		LinkedList _list = new LinkedList();

		Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_bb, _seqLen);
		while (!_context.expired()) {
			Asn1OpenType _elem = new Asn1OpenType();
			_elem.decode(_bb, true, 0);
			_list.add(_elem);
		}

		elements = new Asn1OpenType[ _list.size() ];
		_list.toArray(elements);
	}

	public int encode(Asn1BerEncodeBuffer _bb, boolean _isExplicit) throws Asn1Exception {
		int _bytesEncoded = 0;

		// Walking backwards is needed because the buffer grows toward the front, so element 0 ends
		// up first in the output.
		for (int _i = elements.length - 1; _i >= 0; _i--) {
			_bytesEncoded += elements[_i].encode(_bb, true);
		}

		if (_isExplicit) {
			_bytesEncoded += _bb.encodeTagAndLength(Asn1Tag.SEQUENCE, _bytesEncoded);
		}
		return _bytesEncoded;
	}

	@Override
	public void print(PrintStream _out, String _varName, int _level) {
		// Prints nothing when elements is null. Each element is labelled name[i] at the same
		// indent level.
		if (elements != null) {
			for (int _i = 0; _i < elements.length; _i++) {
				String _s = _varName + "[" + _i + "]";
				elements[_i].print(_out, _s, _level);
			}
		}
	}
}
