/*
 * Holds a symmetric key value with its algorithm identifier and converts the pair to and from a
 * BER SEQUENCE of an AlgorithmIdentifier followed by an OCTET STRING. decode clears both fields
 * through init, reads them in that order within the enclosing length and rejects a trailing
 * element that repeats either field's tag. encode writes the same fields in reverse order, because
 * the BER encode buffer is filled from its end, and can wrap them in a SEQUENCE header.
 */
package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

/**
 * Anahtar degeri icin kullanilacak ASN.1 tanimi
 * 
 */
public class ESYASimetrikAnahtar extends Asn1Type {

	private static final long serialVersionUID = 55L;

	public AlgorithmIdentifier algorithm;
	public Asn1OctetString simetrikAnahtar;

	public ESYASimetrikAnahtar() {
		init();
	}

	public ESYASimetrikAnahtar(AlgorithmIdentifier algorithmIdentifier,
			Asn1OctetString aSimetrikAnahtar) {
		algorithm = algorithmIdentifier;
		simetrikAnahtar = aSimetrikAnahtar;
	}
	
	public ESYASimetrikAnahtar(AlgorithmIdentifier algorithmIdentifier,
			byte[] aSimetrikAnahtar) {
		algorithm = algorithmIdentifier;
		simetrikAnahtar = new Asn1OctetString(aSimetrikAnahtar);
	}

	public void init() {
		algorithm = null;
		simetrikAnahtar = null;
	}

	public void decode(Asn1BerDecodeBuffer asn1BerDecodeBuffer,
			boolean isExplicit, int lenTag) throws Asn1Exception, IOException {

		Asn1BerDecodeContext lcontext;
		IntHolder lenHolder = new IntHolder();

		// When explicit, the outer SEQUENCE tag is consumed here and its length replaces lenTag;
		// otherwise the caller has already read the tag and passes the content length.
		if (isExplicit) {
			try {
				lenTag = matchTag(asn1BerDecodeBuffer, Asn1Tag.SEQUENCE);

			} catch (Asn1Exception e) {
				throw e;
			}
		}

		// Fields are reset before reading, so a reused object keeps no values from an earlier
		// decode if this one fails part way.
		init();
		lcontext = new Asn1BerDecodeContext(asn1BerDecodeBuffer, lenTag);

		// Decode Field Algorithm
		try {
			// Class 0 (universal), form 32 (constructed), id 16 is the SEQUENCE tag of the
			// AlgorithmIdentifier; a different tag means the required first field is absent.
			if (lcontext.matchElemTag((short) 0, (short) 32, 16, lenHolder, false)) {
				try {
					algorithm = new AlgorithmIdentifier();
					algorithm.decode(asn1BerDecodeBuffer, true, lenHolder.value);
				} catch (Asn1Exception e) {
					throw e;
				}
			} else
				throw new Asn1MissingRequiredException(asn1BerDecodeBuffer,
						A[AlgorithmIndex]);
		} catch (Asn1Exception e) {
			throw e;
		}

		// Decode Field SimetrikAnahtar
		try {

			if (lcontext.matchElemTag((short) 0, (short) 0, 4, lenHolder, false)) {
				try {
					simetrikAnahtar = new Asn1OctetString();
					simetrikAnahtar.decode(asn1BerDecodeBuffer, true,
							lenHolder.value);

				} catch (Asn1Exception e) {
					throw e;
				}
			} else
				throw new Asn1MissingRequiredException(asn1BerDecodeBuffer,
						A[SimetrikAnahtarIndex]);
		} catch (Asn1Exception e) {
			throw e;
		}

		// If content remains and its next tag repeats either field's tag, the fields are
		// duplicated or out of order, so decoding fails; any other trailing element is left
		// unread.
		if (!lcontext.expired()) {
			Asn1Tag lenTag2 = asn1BerDecodeBuffer.peekTag();
			try {
				if (lenTag2.equals((short) 0, (short) 32, 16)
						|| lenTag2.equals((short) 0, (short) 0, 4)) {
					throw new Asn1SeqOrderException();
				}
			} catch (Asn1Exception e) {
				throw e;
			}
		}

	}

	public int encode(Asn1BerEncodeBuffer asn1BerEncodeBuffer, boolean isExplic)
			throws Asn1Exception {

		int byteWritten = 0;

		// Encode Field SimetrikAnahtar

		try {
			// The key is encoded before the algorithm because the buffer grows backwards; a
			// 16-byte key adds 18 bytes (tag, one length byte, content).
			if (simetrikAnahtar != null) {
				byteWritten += simetrikAnahtar.encode(asn1BerEncodeBuffer,
						true);

			} else
				throw new Asn1MissingRequiredException(A[SimetrikAnahtarIndex]);
		} catch (Asn1Exception e) {
			throw e;
		}

		// Encode Field AlgorithmIdentifier
		try {
			if (algorithm != null) {
				byteWritten += algorithm.encode(asn1BerEncodeBuffer, true);

			} else {
				throw new Asn1MissingRequiredException(A[AlgorithmIndex]);
			}
		} catch (Asn1Exception e) {
			throw e;
		}
		// The SEQUENCE header covers everything written so far, and the returned count includes it
		// so an enclosing type can add it to its own length.
		if (isExplic)
			byteWritten += asn1BerEncodeBuffer.encodeTagAndLength(
					Asn1Tag.SEQUENCE, byteWritten);

		return byteWritten;
	}

	public void print(PrintStream _out, String _varName, int _level) {

		indent(_out, _level);
		_out.println(_varName + A[STypeIndex]);

		try {
			if (algorithm != null) {
				char lstr[] = A[AlgorithmIndex].toCharArray();
				algorithm.print(_out, new String(lstr).intern(), _level + 1);
			}
		} catch (Asn1MissingRequiredException all) {
			throw all;
		}

		try {
			if (simetrikAnahtar != null) {
				char lstr[] = A[SimetrikAnahtarIndex].toCharArray();
				simetrikAnahtar.print(_out, new String(lstr).intern(),
						_level + 1);
			}
		} catch (Asn1MissingRequiredException all) {
			throw all;
		}

		indent(_out, _level);
		_out.println("");
	}

	private static final int SimetrikAnahtarIndex = 0;
	private static final int AlgorithmIndex = 1;
	private static final int STypeIndex = 2;
	private static final String[] A = {
			"".intern(),
			"".intern(),
			"".intern()																						
	};

	static
	{
		setKey(a.a);
	}
}
