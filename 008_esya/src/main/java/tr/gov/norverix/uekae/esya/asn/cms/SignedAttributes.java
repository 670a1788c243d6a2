/*
 * Holds the SET OF Attribute that a CMS signature covers and converts it to and from BER, writing
 * it in DER form. Decoding reads attributes until the enclosing SET length is used up and rejects
 * an empty set. Encoding first writes every attribute on its own into a scratch DER buffer and
 * keeps each result as an octet string. It then sorts those encodings and copies them into the
 * caller's buffer, so the output order depends on the encoded bytes rather than on the array
 * order.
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

public class SignedAttributes extends Asn1Type {

	private static final String elementName = "".intern();
	/**
	 * Must be non-null and non-empty before encode is called; decode replaces it with a new array.
	 */
	public Attribute[] elements;

	public SignedAttributes() {
		elements = null;
	}

	public SignedAttributes(int SeqSize) {
		elements = new Attribute[SeqSize];
	}

	public SignedAttributes(Attribute[] initVal) {
		elements = initVal;
	}

	public void decode(Asn1BerDecodeBuffer pBuf, boolean explicit, int implicitLen)
			throws Asn1Exception, IOException {
		int totalLen;

		if (explicit) {
			totalLen = matchTag(pBuf, Asn1Tag.SET);
		} else {
			totalLen = implicitLen;
		}

		LinkedList pVec = new LinkedList();
		Asn1BerDecodeContext pC = new Asn1BerDecodeContext(pBuf, totalLen);
		int _seqIndex = 0;

		while (!pC.expired()) {

			Attribute _elem = new Attribute();

			_elem.decode(pBuf, true, _seqIndex);
			pVec.add(_elem);
		}

		try {
			elements = new Attribute[pVec.size()];
			pVec.toArray(elements);

			if (elements.length < 1) {
				throw new Asn1ConsVioException(elementName, elements.length);
			}
		} catch (Asn1Exception pex) {
			throw pex;
		}
	}

	public int encode(Asn1BerEncodeBuffer originalBuffer, boolean explicit)
			throws Asn1Exception {
		int dataLen = 0;
		try {

			if (elements.length < 1) {
				throw new Asn1ConsVioException(elementName, elements.length);
			}



Asn1BerEncodeBuffer 
pBuf = originalBuffer;
		    pBuf = new Asn1DerEncodeBuffer();
			
			
			// One slot per attribute; slot i holds the complete tag, length and value bytes of
			// elements[i].
			Asn1OctetString[] encodedParts = new Asn1OctetString[elements.length];

			for (int i = elements.length - 1; i >= 0; i--) {
				dataLen += elements[i].encode(pBuf, true);
				encodedParts[i] = new Asn1OctetString(pBuf.getMsgCopy());
				// Resetting here makes the next copy hold only the next attribute's bytes.
				pBuf.reset();
		    }

			pBuf=originalBuffer;

			// DER: SET OF elements are written in order of their encodings
			Arrays.sort(encodedParts);
			
			for (int i = elements.length - 1; i >= 0; i--) {
				// Written without an octet string tag, so only the stored bytes are copied. Going
				// from the last sorted entry down puts the first one at the front of the
				// back-to-front buffer. The total still equals dataLen, so attributes of 20 and 35
				// bytes give 55 in either order.
				encodedParts[i].encode(pBuf,false);
			}

			
			if (explicit) {
				// The SET tag and length are added around the sorted content only when explicit is
				// true.
				int _ALLTL = pBuf.encodeTagAndLength(Asn1Tag.SET, dataLen);
				return (dataLen + _ALLTL);
			}
			
		} catch (Asn1Exception pex) {
			throw pex;
		}

		
		return dataLen;
	}

	public void print(PrintStream _out, String _varName, int _level) {

		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				String elName = _varName + "" + i + "";
				elements[i].print(_out, elName, _level);
			}
		}
	}
}
