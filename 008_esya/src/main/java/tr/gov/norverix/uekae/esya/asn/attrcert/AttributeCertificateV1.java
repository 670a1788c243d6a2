/*
 * Decodes and encodes, in BER, an ASN.1 SEQUENCE of three required parts: an attribute certificate
 * info, a signature algorithm identifier and a bit string signature. decode matches the parts
 * strictly in that order inside the outer length and rejects input that is missing one or that
 * repeats one afterwards. encode writes them last to first and adds the SEQUENCE header only after
 * the content length is known. STRINGS supplies the labels used by the missing-element errors and
 * by print.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class AttributeCertificateV1 extends Asn1Type {
	private static final long serialVersionUID = 55L;

	public AttributeCertificateInfoV1 acInfo;
	public AlgorithmIdentifier signatureAlgorithm;
	public Asn1BitString signature;

	public AttributeCertificateV1() {
		init();
	}

	public AttributeCertificateV1(AttributeCertificateInfoV1 acInfo_,
			AlgorithmIdentifier signatureAlgorithm_, Asn1BitString signature_) {
		acInfo = acInfo_;
		signatureAlgorithm = signatureAlgorithm_;
		signature = signature_;
	}

	public void init() {
		acInfo = null;
		signatureAlgorithm = null;
		signature = null;
	}

	/**
	 * When explicit is false the caller has already consumed the outer tag and passes the content
	 * length as len_.
	 */
	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit,
			int len_) throws Asn1Exception, IOException {
		int len;

		if (explicit)
			len = matchTag(buffer, Asn1Tag.SEQUENCE);
		else {
			len = len_;
		}

		// Clears all fields first, so a reused object keeps no values from an earlier decode if
		// this one throws.
		init();
		// The context limits element matching to the len bytes of this SEQUENCE; expired() later
		// reports whether any of them remain.
		Asn1BerDecodeContext acInfo_context = new Asn1BerDecodeContext(buffer,
				len);
		IntHolder acInfo_lenHolder = new IntHolder();
		// Matches a universal (0x0), constructed (32) tag number 16, that is SEQUENCE, and stores
		// the element length in the holder.
		if (acInfo_context.matchElemTag((short) 0x0, (short) 32, 16,
				acInfo_lenHolder, false)) {

			acInfo = new AttributeCertificateInfoV1();
			// The nested decode is called with explicit true, so it reads the element's own tag
			// itself.
			acInfo.decode(buffer, true, acInfo_lenHolder.value);

		} else {
			throw new Asn1MissingRequiredException(buffer, STRINGS[2]);
		}
		IntHolder signatureAlgorithm_lenHolder = new IntHolder();
		// This is the same SEQUENCE tag as the first element, so only position tells the two
		// apart: the first SEQUENCE always goes to acInfo, the second to signatureAlgorithm.
		if (acInfo_context.matchElemTag((short) 0x0, (short) 32, 16,
				signatureAlgorithm_lenHolder, false)) {

			signatureAlgorithm = new AlgorithmIdentifier();
			signatureAlgorithm.decode(buffer, true,
					signatureAlgorithm_lenHolder.value);

		} else {
			throw new Asn1MissingRequiredException(buffer, STRINGS[1]);
		}
		IntHolder signature_lenHolder = new IntHolder();
		// Primitive (0) universal tag number 3 is BIT STRING.
		if (acInfo_context.matchElemTag((short) 0x0, (short) 0, 3,
				signature_lenHolder, false)) {

			signature = new Asn1BitString();
			signature.decode(buffer, true, signature_lenHolder.value);

		} else {
			throw new Asn1MissingRequiredException(buffer, STRINGS[0]);
		}
		// a further element of an already decoded type means the input is out of order
		if (!acInfo_context.expired()) {
			// peekTag reads the following tag without consuming it.
			Asn1Tag acInfo_tag = buffer.peekTag();
			if (acInfo_tag.equals((short) 0x0, (short) 32, 16)
					|| acInfo_tag.equals((short) 0x0, (short) 0, 3)) {
				throw new Asn1SeqOrderException();
			}
		}
		return;
	}

	/**
	 * Returns the number of bytes written, header included when explicit is true.
	 */
	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
			throws Asn1Exception {
		int encodeLength_ = 0;
		// Fields are written in reverse of decode order, so each element ends up ahead of the ones
		// written before it.
		if (signature != null) {
			encodeLength_ += signature.encode(buffer, true);
		} else {
			throw new Asn1MissingRequiredException(STRINGS[0]);
		}
		if (signatureAlgorithm != null) {
			encodeLength_ += signatureAlgorithm.encode(buffer, true);
		} else {
			throw new Asn1MissingRequiredException(STRINGS[1]);
		}
		if (acInfo != null) {
			encodeLength_ += acInfo.encode(buffer, true);
		} else {
			throw new Asn1MissingRequiredException(STRINGS[2]);
		}

		// With explicit false the caller adds its own tag, for example under implicit tagging.
		if (explicit) {
			encodeLength_ += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE,
					encodeLength_);
		}
		return encodeLength_;
	}

	@Override
	public void print(java.io.PrintStream _out_, String _var_, int _indent_) {
		try {
			indent(_out_, _indent_);
			_out_.println(_var_ + STRINGS[3]);
			if (acInfo != null) {
				acInfo.print(_out_, STRINGS[2], _indent_ + 1);
			}
			if (signatureAlgorithm != null) {
				signatureAlgorithm.print(_out_, STRINGS[1], _indent_ + 1);
			}
			if (signature != null) {
				signature.print(_out_, STRINGS[0], _indent_ + 1);
			}
			indent(_out_, _indent_);
			_out_.println("");
		} catch (Asn1MissingRequiredException _ex_) {
			throw _ex_;
		}
	}

	/**
	 * Index 0 labels signature, 1 signatureAlgorithm, 2 acInfo, and 3 is the suffix that print
	 * appends to the variable name.
	 */
	private static final String[] STRINGS;

	// each string is unmasked by XOR with a repeating five-value key
	static {
		String[] strings = new String[4];
		char[] chars = "".toCharArray();
		int delta;
		int base = 0;
		int size = chars.length;
		// The guard before the do-while keeps a zero-length array from being indexed.
		if (base < size) do {
			delta = chars[base];
			// The key position is the index modulo 5; for example, index 7 gives 7 % 5 = 2 and is
			// XORed with 26.
			switch (base % 5) {
			case 0:
				delta ^= 81;
				break;
			case 1:
				delta ^= 51;
				break;
			case 2:
				delta ^= 26;
				break;
			case 3:
				delta ^= 118;
				break;
			default:
				delta ^= 29;
				break;
			}
			chars[base] = (char) delta;
			base++;
		} while (base < size);
		// Interning lets every instance share one copy of each label.
		strings[0] = new String(chars).intern();
		chars = "".toCharArray();
		base = 0;
		size = chars.length;
		if (base < size) do {
			delta = chars[base];
			switch (base % 5) {
			case 0:
				delta ^= 81;
				break;
			case 1:
				delta ^= 51;
				break;
			case 2:
				delta ^= 26;
				break;
			case 3:
				delta ^= 118;
				break;
			default:
				delta ^= 29;
				break;
			}
			chars[base] = (char) delta;
			base++;
		} while (base < size);
		strings[1] = new String(chars).intern();
		chars = "".toCharArray();
		base = 0;
		size = chars.length;
		if (base < size) do {
			delta = chars[base];
			switch (base % 5) {
			case 0:
				delta ^= 81;
				break;
			case 1:
				delta ^= 51;
				break;
			case 2:
				delta ^= 26;
				break;
			case 3:
				delta ^= 118;
				break;
			default:
				delta ^= 29;
				break;
			}
			chars[base] = (char) delta;
			base++;
		} while (base < size);
		strings[2] = new String(chars).intern();
		chars = "".toCharArray();
		base = 0;
		size = chars.length;
		if (base < size) do {
			delta = chars[base];
			switch (base % 5) {
			case 0:
				delta ^= 81;
				break;
			case 1:
				delta ^= 51;
				break;
			case 2:
				delta ^= 26;
				break;
			case 3:
				delta ^= 118;
				break;
			default:
				delta ^= 29;
				break;
			}
			chars[base] = (char) delta;
			base++;
		} while (base < size);
		strings[3] = new String(chars).intern();
		// STRINGS is assigned only after all four entries are built, so the array is complete
		// before any instance uses it.
		STRINGS = strings;
		setKey(a.a);
	}

}
