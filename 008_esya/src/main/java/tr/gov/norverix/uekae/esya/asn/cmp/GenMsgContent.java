/*
 * Holds a BER sequence of InfoTypeAndValue items as a public array. decode collects every item
 * inside the bounded sequence into a list, then copies it to an array. encode writes the items
 * back-to-front under an optional SEQUENCE header, and print labels each item with its index.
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

public class GenMsgContent extends Asn1Type {


	private static final long serialVersionUID = 55L;

	public InfoTypeAndValue[] elements;

	static
	{
		setKey(a.a);
	}

	public GenMsgContent() {
		elements = null;
	}

	/**
	 * Slots start null, and each must be set before encode or print reaches it.
	 */
	public GenMsgContent(int n) {
		elements = new InfoTypeAndValue[n];
	}

	public GenMsgContent(InfoTypeAndValue[] elements) {
		this.elements = elements;
	}

	public int getLength() {
		return elements.length;
	}

	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLen) throws Asn1Exception,
      IOException {
		int seqLen;

		// Check tag first if present
		if (explicit) {
			seqLen = matchTag(buffer, Asn1Tag.SEQUENCE);
		}
		else {
			seqLen = implicitLen;
		}

		// Decode sequence record
		LinkedList<InfoTypeAndValue> contents = new LinkedList<>();

		Asn1BerDecodeContext subctx = new Asn1BerDecodeContext(buffer, seqLen);

		// Reads items until the sequence length is used up; an empty sequence yields a zero-length
		// array.
		while (!subctx.expired()) {
			InfoTypeAndValue o = new InfoTypeAndValue();
			o.decode(buffer, true, 0);
			contents.add(o);
		}

		this.elements = new InfoTypeAndValue[contents.size()];
		contents.toArray(elements);
	}

	public int encode(Asn1BerEncodeBuffer _bb, boolean explicit)
			throws Asn1Exception {
		int _enclen = 0;

		// The buffer fills from its end, so looping in reverse puts the first array item first in
		// the output.
		for (int i = elements.length - 1; i >= 0; i--) {
			_enclen += elements[i].encode(_bb, true);
		}
		if (explicit) {
			_enclen += _bb.encodeTagAndLength(Asn1Tag.SEQUENCE, _enclen);
		}
		return _enclen;
	}

	public void print(PrintStream _out, String _varName, int _level) {
		if (elements != null)
      {
        for (int i = 0; i < elements.length; i++)
        {
          // Items print at the caller's level, named like name[0], name[1].
          String newName = _varName + "[" + i + "]";
          elements[i].print(_out, newName, _level);
        }
      }
	}

}
