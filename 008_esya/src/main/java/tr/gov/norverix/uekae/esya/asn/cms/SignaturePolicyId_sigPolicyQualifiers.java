/*
 * Holds a SEQUENCE OF SigPolicyQualifierInfo as a plain array and converts it to and from BER.
 * Decoding reads one element after another until the enclosing length is used up, then rejects an
 * empty result. Encoding rejects an empty array, writes the elements and, when explicit, adds the
 * SEQUENCE tag and length. print passes each element to its own print method.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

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

/**
 * ASN.1 message class SigPolicyQualifiers
 */

public class SignaturePolicyId_sigPolicyQualifiers extends Asn1Type {

	private static final String elementName = "".intern();
	/**
	 * Null after the no-argument constructor, and getLength and encode dereference it, so they
	 * throw NullPointerException until it is set; slots made by the size constructor start out
	 * null.
	 */
	public SigPolicyQualifierInfo[] elements;

	public SignaturePolicyId_sigPolicyQualifiers() {
		elements = null;
	}

	public SignaturePolicyId_sigPolicyQualifiers(int SeqSize) {
		elements = new SigPolicyQualifierInfo[SeqSize];
	}

	public SignaturePolicyId_sigPolicyQualifiers(
			SigPolicyQualifierInfo[] initVal) {
		elements = initVal;
	}

	public int getLength() {
		return elements.length;
	}

	public void decode(Asn1BerDecodeBuffer pBuf, boolean explicit, int implicitLen)
			throws Asn1Exception, IOException {
		int totalLen;

		// When explicit, the SEQUENCE tag is read here and its length bounds the loop; otherwise
		// the caller has already read the tag and passes the content length.
		if (explicit) {
			totalLen = matchTag(pBuf, Asn1Tag.SEQUENCE);
		} else {
			totalLen = implicitLen;
		}

		LinkedList pVec = new LinkedList();
		Asn1BerDecodeContext pC = new Asn1BerDecodeContext(pBuf, totalLen);
		int _seqIndex = 0;

		while (!pC.expired()) {

			SigPolicyQualifierInfo _elem = new SigPolicyQualifierInfo();

			_elem.decode(pBuf, true, _seqIndex);
			pVec.add(_elem);
		}

		try {
			elements = new SigPolicyQualifierInfo[pVec.size()];
			pVec.toArray(elements);

			// At least one qualifier is required, so an empty SEQUENCE is reported as a constraint
			// violation.
			if (elements.length < 1) {
				throw new Asn1ConsVioException(elementName, elements.length);
			}
		} catch (Asn1Exception pex) {
			throw pex;
		}
	}

	public int encode(Asn1BerEncodeBuffer pBuf, boolean explicit)
			throws Asn1Exception {
		int dataLen = 0;
		try {

			if (elements.length < 1) {
				throw new Asn1ConsVioException(elementName, elements.length);
			}

			// The buffer is filled from the back, which is why elements go last to first and the
			// tag and length are written after the content; dataLen counts only the element bytes.
			for (int i = elements.length - 1; i >= 0; i--) {
				dataLen += elements[i].encode(pBuf, true);
			}
		} catch (Asn1Exception pex) {
			throw pex;
		}

		if (explicit) {
			int _ALLTL = pBuf.encodeTagAndLength(Asn1Tag.SEQUENCE, dataLen);
			return (dataLen + _ALLTL);
		}
		return dataLen;
	}

	public void print(PrintStream _out, String _varName, int _level) {

		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				// Each element is labelled with the variable name followed by its index, so a name
				// of q gives q0, q1 and so on.
				String elName = _varName + "" + i + "";
				elements[i].print(_out, elName, _level);
			}
		}
	}
}
