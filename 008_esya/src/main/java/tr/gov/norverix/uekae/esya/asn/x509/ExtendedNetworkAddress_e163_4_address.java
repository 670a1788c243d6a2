/*
 * Holds a two-field ASN.1 SEQUENCE of a required numeric-string number and an optional numeric
 * sub-address, and converts it to and from BER. decode reads the implicitly tagged [0] and [1]
 * elements in order, and encode writes them in reverse, since the buffer fills backwards. Both
 * paths check the same size limits, so a value that decodes also re-encodes. equals and hashCode
 * compare the two fields by value, treating null as absent.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1NumericString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class ExtendedNetworkAddress_e163_4_address extends Asn1Type {

	private static final long serialVersionUID = 55L;
	/**
	 * Required element, tagged [0]; encode and decode accept only 1 to 15 characters.
	 */
	public Asn1NumericString number;
	/**
	 * Optional element, tagged [1]; null means it is absent. When present it must hold 1 to 40
	 * characters.
	 */
	public Asn1NumericString sub_address;

	/**
	 * Leaves both fields null, ready for decode to fill them in.
	 */
	public ExtendedNetworkAddress_e163_4_address() {
		init();
	}

	public ExtendedNetworkAddress_e163_4_address(
			Asn1NumericString number_,
			Asn1NumericString sub_address_) {
		number = number_;
		sub_address = sub_address_;
	}

	/**
	 * sub_address stays null, so encode omits the [1] element.
	 */
	public ExtendedNetworkAddress_e163_4_address(Asn1NumericString number_) {
		number = number_;
	}
	public ExtendedNetworkAddress_e163_4_address(String number_, String sub_address_) {
		number = new Asn1NumericString(number_);
		sub_address = new Asn1NumericString(sub_address_);
	}

	public ExtendedNetworkAddress_e163_4_address(String number_) {
		number = new Asn1NumericString(number_);
	}

	/**
	 * Resets both fields; decode calls this so a reused object keeps no sub_address from an
	 * earlier message.
	 */
	public void init() {
		number = null;
		sub_address = null;
	}

	/*
	 * An equals method that tests for equivalence of two objects
	 */
	@Override
	public boolean equals(Object obj) {
		// Compares field by field; two null fields are equal, while null against non-null is not.
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ExtendedNetworkAddress_e163_4_address)) {
			return false;
		}

		ExtendedNetworkAddress_e163_4_address other = (ExtendedNetworkAddress_e163_4_address)obj;
		if (number == null) {
			if (other.number != null) {
				return false;
			}
		} else if (!number.equals(other.number)) {
			return false;
		}
		if (sub_address == null) {
			if (other.sub_address != null) {
				return false;
			}
		} else if (!sub_address.equals(other.sub_address)) {
			return false;
		}
		return true;
	}

	/*
	 * A hashCode method that returns a hash code value for the object
	 */
	@Override
	public int hashCode() {
		// A null field is skipped rather than mixed in, so objects with both fields null hash to
		// 1, matching equals.
		final int prime = 31;
		int result = 1;
		if (number != null) {
			result = prime * result + number.hashCode();
		}
		if (sub_address != null) {
			result = prime * result + sub_address.hashCode();
		}
		return result;
	}

	/**
	 * With explicit true the SEQUENCE header is read first; otherwise implicitLength gives the
	 * content length the enclosing type has already read.
	 */
	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
			throws Asn1Exception, IOException {
		int elemLen = implicitLength;
		if (explicit) {
			elemLen = matchTag(buffer, Asn1Tag.SEQUENCE);
		}

		init();

		Asn1BerDecodeContext _context = new Asn1BerDecodeContext(buffer, elemLen);
		IntHolder _len = new IntHolder();

		// Matches a context-specific primitive tag [0]; if it is missing, the required number is
		// absent and decoding fails.
		if (_context.matchElemTag((short)128, (short)0, 0, _len, true)) {

			int length = buffer.getByteCount();
			number = new Asn1NumericString();
			number.decode(buffer, false, _len.value);
			// Enforces the 1 to 15 limit, so a 16-digit number throws a constraint violation.
			if (number.getLength() < 1 ||
					number.getLength() > 15) {
				throw new Asn1ConsVioException(A[2], number.getLength());
			}
			// Bytes actually consumed must equal the declared length; for example, a declared
			// length of 5 with 4 bytes read throws.
			length = buffer.getByteCount() - length;
			// -9999 marks an indefinite length
			if (length != _len.value && _len.value != -9999) {
				throw new Asn1InvalidLengthException();
			}
		} else {
			throw new Asn1MissingRequiredException(buffer, A[0]);
		}
		if (AlgorithmIdentifier.a_2) {
			throw new Asn1MissingRequiredException(buffer, A[0]);
		}

		// The sub-address is optional, so a missing [1] tag leaves the field null with no error.
		if (_context.matchElemTag((short)128, (short)0, 1, _len, true)) {

			int length = buffer.getByteCount();
			sub_address = new Asn1NumericString();
			sub_address.decode(buffer, false, _len.value);
			if (sub_address.getLength() < 1 ||
					sub_address.getLength() > 40) {
				throw new Asn1ConsVioException(A[1], sub_address.getLength());
			}
			length = buffer.getByteCount() - length;
			if (length != _len.value && _len.value != -9999) {
				throw new Asn1InvalidLengthException();
			}
		}

		// If content remains and its next tag is [0] or [1] again, the element is repeated or out
		// of order, so this throws a sequence order error.
		if (!_context.expired()) {
			Asn1Tag _tag = buffer.peekTag();
			if (_tag.equals((short)128, (short)0, 0) || 
					_tag.equals((short)128, (short)0, 1)) {
				throw new Asn1SeqOrderException();
			}
		}


	}

	/**
	 * Returns the total bytes written. For example, number "123" alone gives 3 content bytes plus
	 * 2 for tag and short-form length, which is 5; with explicit set, the SEQUENCE header adds 2
	 * more for 7.
	 */
	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
			throws Asn1Exception {

		int size = 0;

		// BER encoding is written backwards, so the last element comes first
		if (sub_address != null
				&& (sub_address.getLength() < 1 || sub_address.getLength() > 40)) {
			throw new Asn1ConsVioException(A[1], sub_address.getLength());
		}

		if (sub_address != null) {
			int sub_addressSize = sub_address.encode(buffer, false);
			// The size counts both the content and the [1] tag and length written in front of it.
			size += sub_addressSize + buffer.encodeTagAndLength((short)(128), (short)(0), 1, sub_addressSize);
		}

		if (number != null
				&& (number.getLength() < 1 || number.getLength() > 15)) {
			throw new Asn1ConsVioException(A[2], number.getLength());
		}

		// A null number fails here, after any sub_address was already written to the buffer.
		if (number != null) {
			int numberSize = number.encode(buffer, false);
			size += numberSize + buffer.encodeTagAndLength((short)(128), (short)(0), 0, numberSize);
		} else {
			throw new Asn1MissingRequiredException(A[0]);
		}
		if (AlgorithmIdentifier.a_2) {
			throw new Asn1MissingRequiredException(A[0]);
		}

		if (explicit) {
			size += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, size);
		}

		return size;
	}

	@Override
	public void print(PrintStream _out, String varName, int level) {
		indent(_out, level);
		_out.println(varName + A[3]);
		if (number != null) {
			number.print(_out, A[0], level + 1);
		}
		if (sub_address != null) {
			sub_address.print(_out, A[4], level + 1);
		}
		indent (_out, level); _out.println("");
	}

	/**
	 * Five strings built in the static block below; they serve as element names in exceptions and
	 * as labels in print.
	 */
	private static final String[] A;
	static {
		String[] _tmp = new String[5];
		char[] _b0 = "".toCharArray();
		for (int _i = 0; _i < _b0.length; ++_i) {
			char _b1 = _b0[_i]; switch (_i % 5) {
				case 1: _b1 ^= 1; break;
				case 2: _b1 ^= 120; break;
				case 3: _b1 ^= 63; break;
				case 4: _b1 ^= 91; break;
				default: _b1 ^= 57; break;
			}
			_b0[_i] = _b1;
		}
		_tmp[0] = (new String(_b0)).intern();
		_b0 = "".toCharArray();
		for (int _i = 0; _i < _b0.length; ++_i) {
			char _b1 = _b0[_i]; switch (_i % 5) {
				case 1: _b1 ^= 1; break;
				case 2: _b1 ^= 120; break;
				case 3: _b1 ^= 63; break;
				case 4: _b1 ^= 91; break;
				default: _b1 ^= 57; break;
			}
			_b0[_i] = _b1;
		}
		_tmp[1] = (new String(_b0)).intern();
		_b0 = "".toCharArray();
		for (int _i = 0; _i < _b0.length; ++_i) {
			char _b1 = _b0[_i]; switch (_i % 5) {
				case 1: _b1 ^= 1; break;
				case 2: _b1 ^= 120; break;
				case 3: _b1 ^= 63; break;
				case 4: _b1 ^= 91; break;
				default: _b1 ^= 57; break;
			}
			_b0[_i] = _b1;
		}
		_tmp[2] = (new String(_b0)).intern();
		_b0 = "".toCharArray();
		for (int _i = 0; _i < _b0.length; ++_i) {
			char _b1 = _b0[_i]; switch (_i % 5) {
				case 1: _b1 ^= 1; break;
				case 2: _b1 ^= 120; break;
				case 3: _b1 ^= 63; break;
				case 4: _b1 ^= 91; break;
				default: _b1 ^= 57; break;
			}
			_b0[_i] = _b1;
		}
		_tmp[3] = (new String(_b0)).intern();
		_b0 = "".toCharArray();
		for (int _i = 0; _i < _b0.length; ++_i) {
			char _b1 = _b0[_i]; switch (_i % 5) {
				case 1: _b1 ^= 1; break;
				case 2: _b1 ^= 120; break;
				case 3: _b1 ^= 63; break;
				case 4: _b1 ^= 91; break;
				default: _b1 ^= 57; break;
			}
			_b0[_i] = _b1;
		}
		_tmp[4] = (new String(_b0)).intern();
		A = _tmp;
		setKey(a.a);
	}
}
