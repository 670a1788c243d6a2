/*
 * Models a two-field BER SEQUENCE made of a realm GeneralString under context tag [0] and a
 * PrincipalName under context tag [1], both required and each wrapped in an explicit constructed
 * tag. decode resets both fields, reads them in order, and fails on a missing field or a repeated
 * tag. encode writes the fields in reverse order behind their tag headers. The MESSAGES table
 * supplies the field labels used in missing-field errors and in print.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralString;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class KRB5PrincipalName extends Asn1Type {
	private static final long serialVersionUID = 55L;

	public Asn1GeneralString realm;
	public PrincipalName principalName;

	public KRB5PrincipalName() {
		init();
	}

	public KRB5PrincipalName(Asn1GeneralString realm_,
			PrincipalName principalName_) {
		realm = realm_;
		principalName = principalName_;
	}

	public KRB5PrincipalName(String realm_, PrincipalName principalName_) {
		realm = new Asn1GeneralString(realm_);
		principalName = principalName_;
	}

	/**
	 * decode calls this first, so a decode that throws leaves both fields null or only realm set.
	 */
	public void init() {
		realm = null;
		principalName = null;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj instanceof KRB5PrincipalName) {
			KRB5PrincipalName other = (KRB5PrincipalName) obj;
			if (realm == null) {
				if (other.realm != null) {
					return false;
				}
			} else {
				if (!realm.equals(other.realm)) {
					return false;
				}
			}
			if (principalName == null) {
				if (other.principalName != null) {
					return false;
				}
			} else {
				if (!principalName.equals(other.principalName)) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// For example, a realm hashing to 4 and a principalName hashing to 9 give 31*(31*1+4)+9 =
		// 1094.
		int code = 1;
		if (realm != null) {
			code = 31 * code + realm.hashCode();
		}
		if (principalName != null) {
			code = 31 * code + principalName.hashCode();
		}
		return code;
	}

	public void decode(Asn1BerDecodeBuffer b, boolean explicit, int expTagNum)
			throws Asn1Exception, IOException {
		int seqLen = explicit ? matchTag(b, Asn1Tag.SEQUENCE) : expTagNum;
		init();
		Asn1BerDecodeContext _context = new Asn1BerDecodeContext(b, seqLen);
		IntHolder tlvByteCount = new IntHolder();
		// Matches a context-specific (128), constructed (32) tag with number 0 and stores its
		// content length in tlvByteCount; the realm's own GeneralString tag follows inside it.
		if (_context.matchElemTag((short) 128, (short) 32, 0, tlvByteCount,
				true)) {
			realm = new Asn1GeneralString();
			realm.decode(b, true, tlvByteCount.value);
		} else {
			throw new Asn1MissingRequiredException(b, MESSAGES[0]);
		}
		if (_context.matchElemTag((short) 128, (short) 32, 1, tlvByteCount,
				true)) {
			int _startPos = b.getByteCount();
			principalName = new PrincipalName();
			principalName.decode(b, true, tlvByteCount.value);
			int _endPos = b.getByteCount();
			// Requires the PrincipalName to consume exactly the bytes its [1] header announced;
			// the check is skipped when the stored length is -9999.
			if (_endPos - _startPos != tlvByteCount.value
					&& tlvByteCount.value != -9999) {
				throw new Asn1InvalidLengthException();
			}
		} else {
			throw new Asn1MissingRequiredException(b, MESSAGES[1]);
		}
		// Bytes left after both fields are only inspected: a second [0] or [1] is an ordering
		// error, and any other tag is left unread.
		if (!_context.expired()) {
			Asn1Tag elemTag = b.peekTag();
			if (elemTag.equals((short) 128, (short) 32, 0)
					|| elemTag.equals((short) 128, (short) 32, 1)) {
				throw new Asn1SeqOrderException();
			}
		}
	}

	public int encode(Asn1BerEncodeBuffer b, boolean explicit)
			throws Asn1Exception {
		int _ber_len = 0;
		// Fields are written in reverse, principalName first, because the buffer fills from its
		// end. With short lengths, a 10-byte principalName plus a 2-byte [1] header gives 12, and
		// a 7-byte realm plus 2 gives 9, for a total of 21; the SEQUENCE header then makes 23.
		if (principalName != null) {
			int _tmpLen = 0;
			_tmpLen = principalName.encode(b, true);
			_ber_len += _tmpLen;
			_ber_len += b.encodeTagAndLength((short) 128, (short) 32, 1,
					_tmpLen);
		} else {
			throw new Asn1MissingRequiredException(MESSAGES[1]);
		}
		if (realm != null) {
			int _tmpLen = 0;
			_tmpLen = realm.encode(b, true);
			_ber_len += _tmpLen;
			_ber_len += b.encodeTagAndLength((short) 128, (short) 32, 0,
					_tmpLen);
		} else {
			throw new Asn1MissingRequiredException(MESSAGES[0]);
		}
		if (explicit) {
			_ber_len += b.encodeTagAndLength(Asn1Tag.SEQUENCE, _ber_len);
		}
		return _ber_len;
	}

	@Override
	public void print(PrintStream _out, String _varName, int _level) {
		indent(_out, _level);
		// Prints a heading line, then each non-null field one level deeper, then a closing line at
		// the original indent.
		_out.println(_varName + MESSAGES[2]);
		if (realm != null) {
			realm.print(_out, MESSAGES[0], _level + 1);
		}
		if (principalName != null) {
			principalName.print(_out, MESSAGES[1], _level + 1);
		}
		indent(_out, _level);
		_out.println("");
	}

	// Strings are stored XOR-masked with a repeating five-value key.
	private static String unmask(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 93;
				break;
			case 1:
				key = 40;
				break;
			case 2:
				key = 126;
				break;
			case 3:
				key = 117;
				break;
			default:
				key = 47;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Index 0 labels realm, index 1 labels principalName, and index 2 is the heading suffix in
	 * print; the array is built during static initialisation, before the static block that
	 * follows.
	 */
	private static final String MESSAGES[] = { unmask(""), unmask(""), unmask("") };

	static {
		setKey(c.a);
	}
}
