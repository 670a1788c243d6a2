/*
 * Validity models an X.509 validity period as a BER-encoded SEQUENCE of two required Time values,
 * notBefore then notAfter. decode reads the optional SEQUENCE header and then expects each Time in
 * turn, throwing Asn1MissingRequiredException when one is absent or has an unexpected tag. encode
 * writes the components back to front, then adds the SEQUENCE header sized by their byte count.
 * NAMES supplies the element names used in exceptions and in print.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class Validity extends Asn1Type {

	private static final long serialVersionUID = 55L;
	/**
	 * Both fields are null after the no-argument constructor or init(), and encode refuses to run
	 * until both are set.
	 */
	public Time notBefore;
	public Time notAfter;

	public Validity() {
		this.init();
	}

	/**
	 * Stores the references without checking them, so a null here only surfaces as an exception
	 * from encode.
	 */
	public Validity(Time notBefore_, Time notAfter_) {
		this.notBefore = notBefore_;
		this.notAfter = notAfter_;
	}

	public void init() {
		this.notBefore = null;
		this.notAfter = null;
	}

	/**
	 * Compares the two fields null-safely: two nulls match, while null against a value does not.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof Validity))
			return false;
		Validity other = (Validity) obj;
		if (notBefore == null) {
			if (other.notBefore != null)
				return false;
		} else if (!notBefore.equals(other.notBefore))
			return false;
		if (notAfter == null) {
			if (other.notAfter != null)
				return false;
		} else if (!notAfter.equals(other.notAfter))
			return false;
		return true;
	}

	/**
	 * A null field adds nothing. Both null gives 1, and only notBefore set gives 31 +
	 * notBefore.hashCode().
	 */
	public int hashCode() {
		int result = 1;
		if (notBefore != null)
			result = 31 * result + notBefore.hashCode();
		if (notAfter != null)
			result = 31 * result + notAfter.hashCode();
		return result;
	}

	public void decode(Asn1BerDecodeBuffer buf, boolean explicit, 
			int implLen) throws Asn1Exception, IOException {
		if (explicit) {
			// When explicit, the outer SEQUENCE tag is consumed, and its content length replaces
			// the implLen passed in.
			implLen = matchTag(buf, Asn1Tag.SEQUENCE);
		}

		// Clearing both fields first means a decode that throws part way does not keep values from
		// an earlier decode.
		this.init();
		// The context bounds reading to the sequence's content. If it has run out before a field,
		// that field is reported missing.
		Asn1BerDecodeContext c = new Asn1BerDecodeContext(buf, implLen);

		IntHolder implLenHolder = new IntHolder();

		if (!c.expired()) {
			Asn1Tag a = buf.peekTag();
			// Universal tag 23 is UTCTime and 24 is GeneralizedTime. Only these two are accepted
			// as a Time, and any other tag counts as a missing field.
			if (a.equals((short) 0, (short) 0, 23)
					|| a.equals((short) 0, (short) 0, 24)) {
				notBefore = new Time();
				notBefore.decode(buf, true, implLenHolder.value);
			} else
				throw new Asn1MissingRequiredException(buf,
						NAMES[0]);
		} else
			throw new Asn1MissingRequiredException(buf,
					NAMES[0]);
		if (!c.expired()) {
			Asn1Tag a = buf.peekTag();
			if (a.equals((short) 0, (short) 0, 23)
					|| a.equals((short) 0, (short) 0, 24)) {
				notAfter = new Time();
				notAfter.decode(buf, true, implLenHolder.value);
			} else
				throw new Asn1MissingRequiredException(buf,
						NAMES[1]);
		} else
			throw new Asn1MissingRequiredException(buf,
					NAMES[1]);

	}

	/**
	 * The tag and length are written after the contents using their byte count, so components go
	 * in reverse: notAfter first, then notBefore, leaving notBefore first in the output. A null
	 * notAfter throws before anything is written.
	 */
	public int encode(Asn1BerEncodeBuffer buf, boolean explicit)
			throws Asn1Exception {
		int bytesEncoded = 0;
		if (notAfter != null) {
			bytesEncoded += notAfter.encode(buf, true);
		} else
			throw new Asn1MissingRequiredException(NAMES[1]);
		if (notBefore != null) {
			bytesEncoded += notBefore.encode(buf, true);
		} else
			throw new Asn1MissingRequiredException(NAMES[0]);

		// Without explicit, only the two Time encodings are counted, as when an outer type
		// supplies its own tag.
		if (explicit) {
			bytesEncoded += buf.encodeTagAndLength(Asn1Tag.SEQUENCE,
					bytesEncoded);
		}
		return bytesEncoded;
	}

	/**
	 * Prints a header line, then each non-null field one level deeper, then an indented blank
	 * line.
	 */
	public void print(PrintStream _out, String _varName, int _level) {
		indent(_out, _level);
		_out.println(_varName + Validity.NAMES[2]);
		if (notBefore != null)
			notBefore.print(_out, Validity.NAMES[0], _level + 1);
		if (notAfter != null)
			notAfter.print(_out, Validity.NAMES[1], _level + 1);
		indent(_out, _level);
		_out.println("");
	}

	/**
	 * Index 0 names notBefore, 1 names notAfter, and 2 is appended to the variable name in print's
	 * header.
	 */
	private static final String[] NAMES;
	static {
		// XOR-decodes the string constants with a five-value rolling key
		int j = 0;
		String[] strings = new String[3];
		char ac[];
		int l = (ac = "".toCharArray()).length;
		for (int k = l == 0 ? 1 : 0; k == 0;) {
			int i = j % 5;
			ac[j] ^= i == 0 ? 7
					: i == 1 ? 120 : i == 2 ? 117 : i != 3 ? 41 : 30;
			if (++j >= l)
				k = 1;
			else
				k = 0;
		}

		String temp = new String(ac);
		temp = temp.intern();
		strings[0] = temp;
		j = 0;
		l = (ac = "".toCharArray()).length;
		for (int k = l == 0 ? 1 : 0; k == 0;) {
			int i = j % 5;
			ac[j] ^= i == 0 ? 7
					: i == 1 ? 120 : i == 2 ? 117 : i != 3 ? 41 : 30;
			if (++j >= l)
				k = 1;
			else
				k = 0;
		}

		temp = new String(ac);
		temp = temp.intern();
		strings[1] = temp;
		j = 0;
		l = (ac = "".toCharArray()).length;
		for (int k = l == 0 ? 1 : 0; k == 0;) {
			int i = j % 5;
			ac[j] ^= i == 0 ? 7
					: i == 1 ? 120 : i == 2 ? 117 : i != 3 ? 41 : 30;
			if (++j >= l)
				k = 1;
			else
				k = 0;
		}

		temp = new String(ac);
		temp = temp.intern();
		strings[2] = temp;

		NAMES = strings;
		setKey(a.a);
	}

}
