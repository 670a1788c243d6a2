/*
 * Models a BER SEQUENCE of two GeneralizedTime values, notBeforeTime followed by notAfterTime, as
 * the validity period of an attribute certificate. decode reads the two fields in that order,
 * throws if either is missing, and throws if a third GeneralizedTime follows them. encode writes
 * the fields in reverse into a buffer that fills from its end, so the output still puts
 * notBeforeTime first. print writes whichever fields are set. LABELS supplies the names for errors
 * and printing: index 1 for notBeforeTime, index 0 for notAfterTime and index 2 for the header
 * line.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class AttCertValidityPeriod extends Asn1Type {
	private static final long serialVersionUID = 0x37L;
	static private final String[] LABELS;

	static {
		String[] labels = new String[3];
		labels[0] = unmask("");
		labels[1] = unmask("");
		labels[2] = unmask("");
		LABELS = labels;
		setKey(a.a);
	}

	// Reverses the per-character XOR masking applied to the stored labels.
	private static String unmask(String masked) {
		// Each character is XORed with one of five keys chosen by its position modulo 5, so the
		// keys repeat every five characters; because XOR undoes itself, applying the same routine
		// twice gives back the input.
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 121;
					break;
				case 1:
					mask = 61;
					break;
				case 2:
					mask = 11;
					break;
				case 3:
					mask = 80;
					break;
				default:
					mask = 28;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	public Asn1GeneralizedTime notBeforeTime;

	public Asn1GeneralizedTime notAfterTime;

	public AttCertValidityPeriod() {
		init();
	}

	/**
	 * Stores the given objects as they are, without calling init; either one may be null, and
	 * encode would then reject it.
	 */
	public AttCertValidityPeriod(Asn1GeneralizedTime notBeforeTime_,
								 Asn1GeneralizedTime notAfterTime_) {
		notBeforeTime = notBeforeTime_;
		notAfterTime = notAfterTime_;
	}

	/**
	 * Each string is handed directly to a new Asn1GeneralizedTime, so any check of its format
	 * happens in that constructor.
	 */
	public AttCertValidityPeriod(String notBeforeTime_, String notAfterTime_) {
		notBeforeTime = new Asn1GeneralizedTime(notBeforeTime_);
		notAfterTime = new Asn1GeneralizedTime(notAfterTime_);
	}

	/**
	 * decode calls this before reading so that no value from an earlier decode survives; if the
	 * second time is missing, notBeforeTime is already set when the exception is thrown.
	 */
	public void init() {
		notBeforeTime = null;
		notAfterTime = null;
	}

	public void decode(Asn1BerDecodeBuffer asn1BerDecodeBuffer,
					   boolean explicit, int implicitLength)
			throws Asn1Exception, IOException {
		Asn1BerDecodeContext _decodeCtxt0;
		int _implicitLen0;
		// When explicit is set, the outer SEQUENCE tag and length are read here and that length
		// bounds the context; otherwise the caller has already read the tag and passes in its
		// length.
		if (explicit) {
			int _explicitLen0 = matchTag(asn1BerDecodeBuffer,
					Asn1Tag.SEQUENCE);
			_implicitLen0 = _explicitLen0;
		} else
			_implicitLen0 = implicitLength;
		init();
		_decodeCtxt0 = new Asn1BerDecodeContext(asn1BerDecodeBuffer,
				_implicitLen0);
		IntHolder elemLen = new IntHolder();
		// Tag class 0, form 0, number 24 is the universal primitive GeneralizedTime tag; elemLen
		// receives that element's content length, which the field's decode then uses.
		if (_decodeCtxt0.matchElemTag((short) 0, (short) 0, 24, elemLen, false)) {
			notBeforeTime = new Asn1GeneralizedTime(true);
			notBeforeTime.decode(asn1BerDecodeBuffer, true, elemLen.value);
		} else
			throw new Asn1MissingRequiredException(asn1BerDecodeBuffer,
					LABELS[1]);
		if (_decodeCtxt0.matchElemTag((short) 0, (short) 0, 24, elemLen, false)) {
			notAfterTime = new Asn1GeneralizedTime(true);
			notAfterTime.decode(asn1BerDecodeBuffer, true, elemLen.value);
		} else
			throw new Asn1MissingRequiredException(asn1BerDecodeBuffer,
					LABELS[0]);
		// A further GeneralizedTime after both fields means the elements were out of order
		if (!_decodeCtxt0.expired()) {
			Asn1Tag _nextTag0 = asn1BerDecodeBuffer.peekTag();
			if (_nextTag0.equals((short) 0, (short) 0, 24))
				throw new Asn1SeqOrderException();
		}
	}

	public int encode(Asn1BerEncodeBuffer asn1BerEncodeBuffer, boolean explicit)
			throws Asn1Exception {
		int _totalLen0 = 0;
		// notAfterTime is encoded first because the buffer fills from the end, which places it
		// after notBeforeTime in the output; each branch adds the bytes its field wrote, and a
		// null field stops encoding with Asn1MissingRequiredException.
		if (notAfterTime != null) {
			int _tmpLen0 = notAfterTime.encode(asn1BerEncodeBuffer,
					true);
			_totalLen0 = (_totalLen0 + _tmpLen0);
		} else
			throw new Asn1MissingRequiredException(LABELS[0]);
		if (notBeforeTime != null) {
			int _tmpLen0 = notBeforeTime.encode(asn1BerEncodeBuffer,
					true);
			_totalLen0 = (_totalLen0 + _tmpLen0);
		} else
			throw new Asn1MissingRequiredException(LABELS[1]);
		// The SEQUENCE header wraps the summed field lengths: for example, two 17-byte times give
		// 34 content bytes plus a 2-byte tag and length, so the method returns 36.
		if (explicit) {
			_totalLen0 += asn1BerEncodeBuffer.encodeTagAndLength(
					Asn1Tag.SEQUENCE, _totalLen0);
		}
		return _totalLen0;
	}

	@Override
	public void print(PrintStream out, String varName, int level) {
		// Prints varName with the header label, then each set field one level deeper under its own
		// label, then an indented blank closing line.
		indent(out, level);
		out.println(varName + LABELS[2]);
		if (notBeforeTime != null)
			notBeforeTime.print(out, LABELS[1], level + 1);
		if (notAfterTime != null)
			notAfterTime.print(out, LABELS[0], level + 1);
		indent(out, level);
		out.println("");
	}
}
