/*
 * Encodes and decodes, in ASN.1 BER, a SEQUENCE of five required elements: an INTEGER user id, an
 * OCTET STRING salt, an INTEGER iteration count, an OCTET STRING IV and an OCTET STRING encrypted
 * message imprint. decode reads them strictly in that order and fails on the first one absent,
 * then rejects a trailing INTEGER or OCTET STRING. encode writes them last to first, since the BER
 * buffer fills from the end, and then prepends the SEQUENCE header once the content length is
 * known. print dumps whichever fields are set, and a static table supplies the element names used
 * in errors and output.
 */
package tr.gov.norverix.uekae.esya.asn.pkixtsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

public class ESYAReqEx extends Asn1Type {

	private static final long serialVersionUID = 55L;
	/**
	 * Each of the five fields is required: a null field makes encode throw
	 * Asn1MissingRequiredException naming that element, and decode fills all of them or throws.
	 */
	public Asn1Integer userid;
	public Asn1OctetString salt;
	public Asn1Integer iterationCount;
	public Asn1OctetString iv;
	public Asn1OctetString encryptedMessageImprint;

	/**
	 * Leaves every field null, the state decode expects before it fills them.
	 */
	public ESYAReqEx() {
		init();
	}

	/**
	 * Stores the given references directly, so later changes to those objects show up in this
	 * sequence.
	 */
	public ESYAReqEx(Asn1Integer userid_, Asn1OctetString salt_, Asn1Integer iterationCount_, Asn1OctetString iv_,
			Asn1OctetString encryptedMessageImprint_) {
		userid = userid_;
		salt = salt_;
		iterationCount = iterationCount_;
		iv = iv_;
		encryptedMessageImprint = encryptedMessageImprint_;
	}

	/**
	 * Wraps the primitive values in the runtime types that encode and print work on.
	 */
	public ESYAReqEx(long userid_, byte[] salt_, long iterationCount_, byte[] iv_, byte[] encryptedMessageImprint_) {
		userid = new Asn1Integer(userid_);
		salt = new Asn1OctetString(salt_);
		iterationCount = new Asn1Integer(iterationCount_);
		iv = new Asn1OctetString(iv_);
		encryptedMessageImprint = new Asn1OctetString(encryptedMessageImprint_);
	}

	/**
	 * decode calls this before reading, so a reused instance never keeps a field from an earlier
	 * message when a later one fails partway.
	 */
	public void init() {
		userid = null;
		salt = null;
		iterationCount = null;
		iv = null;
		encryptedMessageImprint = null;
	}

	public void decode(Asn1BerDecodeBuffer asn1BerDecodeBuffer_, boolean argIsExplicit_, int argTotalLength_)
			throws Asn1Exception, IOException {
		// Shared state flag; when set, every element is reported as missing
		boolean flag = MessageImprint.a_2;
		int totalLength_;

		// When explicit, matchTag consumes the SEQUENCE tag and length and returns the content
		// length. Otherwise the caller has already read an implicit tag and passes that length in.
		if (argIsExplicit_) {
			try {
				totalLength_ = matchTag(asn1BerDecodeBuffer_, Asn1Tag.SEQUENCE);
			} catch (Asn1Exception _e_) {
				throw _e_;
			}
		} else {
			totalLength_ = argTotalLength_;
		}
		init();
		// The context limits matching to totalLength_ bytes, so once the content is used up,
		// matchElemTag and expired report the end of the sequence.
		Asn1BerDecodeContext _context = new Asn1BerDecodeContext(asn1BerDecodeBuffer_, totalLength_);
		IntHolder lval = new IntHolder();
		try {
			// Universal primitive tag 2 is INTEGER. The last argument false leaves the tag unread
			// and puts the element length in lval, which is why the element's own decode is called
			// with explicit true to read that tag again.
			if (_context.matchElemTag((short) 0, (short) 0, 2, lval, false)) {
				try {
					userid = new Asn1Integer();
					userid.decode(asn1BerDecodeBuffer_, true, lval.value);
				} catch (Asn1Exception _e0) {
					throw _e0;
				}

				if (flag) {
					throw new Asn1MissingRequiredException(asn1BerDecodeBuffer_, STRINGS[3]);
				}
			} else {
				// Matching is positional with no skipping, so a missing or out-of-place user id
				// ends decoding here with nothing after it read.
				throw new Asn1MissingRequiredException(asn1BerDecodeBuffer_, STRINGS[3]);
			}
		} catch (Asn1Exception _e1) {
			throw _e1;
		}
		try {
			// Tag 4 is OCTET STRING. The salt must come directly after the user id.
			if (_context.matchElemTag((short) 0, (short) 0, 4, lval, false)) {
				try {
					salt = new Asn1OctetString();
					salt.decode(asn1BerDecodeBuffer_, true, lval.value);
				} catch (Asn1Exception _e0) {
					throw _e0;
				}

				if (flag) {
					throw new Asn1MissingRequiredException(asn1BerDecodeBuffer_, STRINGS[4]);
				}
			} else {
				throw new Asn1MissingRequiredException(asn1BerDecodeBuffer_, STRINGS[4]);
			}
		} catch (Asn1Exception _e2) {
			throw _e2;
		}
		try {
			// The third element must again be an INTEGER. A sequence with the iteration count
			// missing would present the IV's OCTET STRING tag here and fail as a missing element.
			if (_context.matchElemTag((short) 0, (short) 0, 2, lval, false)) {
				try {
					iterationCount = new Asn1Integer();
					iterationCount.decode(asn1BerDecodeBuffer_, true, lval.value);
				} catch (Asn1Exception _e0) {
					throw _e0;
				}

				if (flag) {
					throw new Asn1MissingRequiredException(asn1BerDecodeBuffer_, STRINGS[1]);
				}
			} else {
				throw new Asn1MissingRequiredException(asn1BerDecodeBuffer_, STRINGS[1]);
			}
		} catch (Asn1Exception _e3) {
			throw _e3;
		}
		try {
			if (_context.matchElemTag((short) 0, (short) 0, 4, lval, false)) {
				try {
					iv = new Asn1OctetString();
					iv.decode(asn1BerDecodeBuffer_, true, lval.value);
				} catch (Asn1Exception _e0) {
					throw _e0;
				}

				if (flag) {
					throw new Asn1MissingRequiredException(asn1BerDecodeBuffer_, STRINGS[2]);
				}
			} else {
				throw new Asn1MissingRequiredException(asn1BerDecodeBuffer_, STRINGS[2]);
			}
		} catch (Asn1Exception _e4) {
			throw _e4;
		}
		try {
			// The fifth and last required element is the encrypted message imprint, again an OCTET
			// STRING.
			if (_context.matchElemTag((short) 0, (short) 0, 4, lval, false)) {
				try {
					encryptedMessageImprint = new Asn1OctetString();
					encryptedMessageImprint.decode(asn1BerDecodeBuffer_, true, lval.value);
				} catch (Asn1Exception _e0) {
					throw _e0;
				}

				if (flag) {
					throw new Asn1MissingRequiredException(asn1BerDecodeBuffer_, STRINGS[0]);
				}
			} else {
				throw new Asn1MissingRequiredException(asn1BerDecodeBuffer_, STRINGS[0]);
			}
		} catch (Asn1Exception _e5) {
			throw _e5;
		}
		// If bytes remain after the five elements and the next tag is INTEGER or OCTET STRING, an
		// extra or repeated element follows, and that is reported as an ordering error. A trailing
		// element of any other type is not rejected here.
		if (!_context.expired()) {
			Asn1Tag tag = asn1BerDecodeBuffer_.peekTag();
			if (tag.equals((short) 0, (short) 0, 2) || tag.equals((short) 0, (short) 0, 4))
				throw new Asn1SeqOrderException();
		}

		if (BaseASNWrapper.a != 0) {
			MessageImprint.a_2 = !flag;
		}
	}

	/**
	 * Returns the number of bytes written. For example, if the elements take 3, 10, 4, 18 and 34
	 * bytes, the content is 69 bytes; the explicit header adds a one-byte SEQUENCE tag and a
	 * one-byte short-form length, since 69 is below 128, giving 71.
	 */
	public int encode(Asn1BerEncodeBuffer asn1BerEncodeBuffer_, boolean argIsExplicit_) throws Asn1Exception {
		// Shared state flag; when set, every element is reported as missing
		boolean flag = MessageImprint.a_2;
		int _bytes = 0;
		// The imprint is written first because the buffer grows toward its front, which leaves the
		// user id first in the finished encoding.
		if (encryptedMessageImprint != null) {
			_bytes += encryptedMessageImprint.encode(asn1BerEncodeBuffer_, true);
			if (flag) {
				throw new Asn1MissingRequiredException(STRINGS[0]);
			}
		} else {

			throw new Asn1MissingRequiredException(STRINGS[0]);
		}
		if (iv != null) {
			_bytes += iv.encode(asn1BerEncodeBuffer_, true);
			if (flag) {
				throw new Asn1MissingRequiredException(STRINGS[2]);
			}
		} else {

			throw new Asn1MissingRequiredException(STRINGS[2]);
		}
		if (iterationCount != null) {
			_bytes += iterationCount.encode(asn1BerEncodeBuffer_, true);
			if (flag) {
				throw new Asn1MissingRequiredException(STRINGS[1]);
			}
		} else {

			throw new Asn1MissingRequiredException(STRINGS[1]);
		}
		if (salt != null) {
			_bytes += salt.encode(asn1BerEncodeBuffer_, true);
			if (flag) {
				throw new Asn1MissingRequiredException(STRINGS[4]);
			}
		} else {

			throw new Asn1MissingRequiredException(STRINGS[4]);
		}
		if (userid != null) {
			_bytes += userid.encode(asn1BerEncodeBuffer_, true);
			if (flag) {
				throw new Asn1MissingRequiredException(STRINGS[3]);
			}
		} else {

			throw new Asn1MissingRequiredException(STRINGS[3]);
		}
		// The SEQUENCE header is added only for explicit encoding; with implicit tagging the
		// caller writes its own tag around the returned length.
		if (argIsExplicit_) {
			_bytes += asn1BerEncodeBuffer_.encodeTagAndLength(Asn1Tag.SEQUENCE, _bytes);
		}
		return _bytes;
	}

	@Override
	public void print(PrintStream _out, String _varName, int _level) {
		indent(_out, _level);
		_out.println(_varName + STRINGS[5]);
		if (userid != null) {
			try {
				userid.print(_out, STRINGS[3], _level + 1);
			} catch (Asn1MissingRequiredException _e_) {
				throw _e_;
			}
		}
		if (salt != null) {
			try {
				salt.print(_out, STRINGS[4], _level + 1);
			} catch (Asn1MissingRequiredException _e_) {
				throw _e_;
			}
		}
		if (iterationCount != null) {
			try {
				iterationCount.print(_out, STRINGS[1], _level + 1);
			} catch (Asn1MissingRequiredException _e_) {
				throw _e_;
			}
		}
		if (iv != null) {
			try {
				iv.print(_out, STRINGS[2], _level + 1);
			} catch (Asn1MissingRequiredException _e_) {
				throw _e_;
			}
		}
		if (encryptedMessageImprint != null) {
			try {
				encryptedMessageImprint.print(_out, STRINGS[0], _level + 1);
			} catch (Asn1MissingRequiredException _e_) {
				throw _e_;
			}
		}
		indent(_out, _level);
		_out.println("");
	}

	/**
	 * Indexes 0 to 4 name encryptedMessageImprint, iterationCount, iv, userid and salt; index 5 is
	 * appended to the variable name in print's heading line.
	 */
	private static final String[] STRINGS;
	// Decodes the element names and print strings (XOR with a 5-value cycling key)
	static {
		String[] strings = new String[6];
		char[] chars = "".toCharArray();
		// Each character is XORed with a key chosen by its position modulo 5, so the key sequence
		// repeats every five characters.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 1;
				break;
			case 1:
				key = 18;
				break;
			case 2:
				key = 18;
				break;
			case 3:
				key = 12;
				break;
			default:
				key = 13;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// The result is interned and stored before chars is reassigned to the next source string.
		strings[0] = new String(chars).intern();
		chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 1;
				break;
			case 1:
				key = 18;
				break;
			case 2:
				key = 18;
				break;
			case 3:
				key = 12;
				break;
			default:
				key = 13;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		strings[1] = new String(chars).intern();
		chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 1;
				break;
			case 1:
				key = 18;
				break;
			case 2:
				key = 18;
				break;
			case 3:
				key = 12;
				break;
			default:
				key = 13;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		strings[2] = new String(chars).intern();
		chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 1;
				break;
			case 1:
				key = 18;
				break;
			case 2:
				key = 18;
				break;
			case 3:
				key = 12;
				break;
			default:
				key = 13;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		strings[3] = new String(chars).intern();
		chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 1;
				break;
			case 1:
				key = 18;
				break;
			case 2:
				key = 18;
				break;
			case 3:
				key = 12;
				break;
			default:
				key = 13;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		strings[4] = new String(chars).intern();
		chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 1;
				break;
			case 1:
				key = 18;
				break;
			case 2:
				key = 18;
				break;
			case 3:
				key = 12;
				break;
			default:
				key = 13;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		strings[5] = new String(chars).intern();
		// The array is assigned to STRINGS only after all six entries are filled.
		STRINGS = strings;
		setKey(a.a);
	}
}
