/*
 * Models a SEQUENCE of three optional context-tagged fields and converts it to and from BER.
 * decode first clears the fields through init, then tries tags [0], [1] and [2] in that order, so
 * any absent field is left null. encode writes the present fields in reverse, because each write
 * lands in front of the earlier output. equals and hashCode treat a null field as absent, so two
 * values match only when the same fields are present and equal.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

/**
 * AuthorityKeyIdentifier ::=
 * SEQUENCE {
 * keyIdentifier				[0] KeyIdentifier         OPTIONAL,
 * authorityCertIssuer			[1] GeneralNames          OPTIONAL,
 * authorityCertSerialNumber	[2] CertificateSerialNumber  OPTIONAL  }
 */

public class AuthorityKeyIdentifier extends Asn1Type {

	private static final long serialVersionUID = 55L;
	/**
	 * Tag [0], primitive, implicitly tagged; null when absent.
	 */
	public Asn1OctetString keyIdentifier;
	/**
	 * Tag [1], constructed, implicitly tagged; null when absent.
	 */
	public GeneralNames authorityCertIssuer;
	/**
	 * Tag [2], primitive, implicitly tagged; null when absent.
	 */
	public Asn1BigInteger authorityCertSerialNumber;

	private static final String[] FIELD_NAMES = new String[] { "", "", "", "" };
                                                        
	static {
		setKey(b.a);
	}

	public AuthorityKeyIdentifier() {
		
		init();
	}

	public AuthorityKeyIdentifier(Asn1OctetString keyIdentifier_,
			GeneralNames authorityCertIssuer_,
			Asn1BigInteger authorityCertSerialNumber_) {
		
		keyIdentifier = keyIdentifier_;
		authorityCertIssuer = authorityCertIssuer_;
		authorityCertSerialNumber = authorityCertSerialNumber_;
	}

	/**
	 * Wraps the raw bytes in a new Asn1OctetString; the other two arguments are stored as given.
	 */
	public AuthorityKeyIdentifier(byte[] keyIdentifier_,
			GeneralNames authorityCertIssuer_,
			Asn1BigInteger authorityCertSerialNumber_) {
		
		keyIdentifier = new Asn1OctetString(keyIdentifier_);
		authorityCertIssuer = authorityCertIssuer_;
		authorityCertSerialNumber = authorityCertSerialNumber_;
	}

	/**
	 * decode calls this so that a field missing from the input ends up null instead of keeping a
	 * value from an earlier decode.
	 */
	public void init() {
		
		keyIdentifier = null;
		authorityCertIssuer = null;
		authorityCertSerialNumber = null;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof AuthorityKeyIdentifier)) {
			return false;
		}

		AuthorityKeyIdentifier other = (AuthorityKeyIdentifier) obj;

		// Each field must be present in both values or absent in both; only fields present in both
		// are compared with equals.
		if ((keyIdentifier == null) && (other.keyIdentifier != null)) {
			return false;
		}
		if ((keyIdentifier != null) && (other.keyIdentifier == null)) {
			return false;
		}
		if ((keyIdentifier != null) && (other.keyIdentifier != null)) {
			if (!keyIdentifier.equals(other.keyIdentifier)) {
				return false;
			}
		}
		if ((authorityCertIssuer == null) && (other.authorityCertIssuer != null)) {
			return false;
		}
		if ((authorityCertIssuer != null) && (other.authorityCertIssuer == null)) {
			return false;
		}
		if ((authorityCertIssuer != null) && (other.authorityCertIssuer != null)) {
			if (!authorityCertIssuer.equals(other.authorityCertIssuer)) {
				return false;
			}
		}
		if ((authorityCertSerialNumber == null) && (other.authorityCertSerialNumber != null)) {
			return false;
		}
		if ((authorityCertSerialNumber != null) && (other.authorityCertSerialNumber == null)) {
			return false;
		}
		if ((authorityCertSerialNumber != null) && (other.authorityCertSerialNumber != null)) {
			if (!authorityCertSerialNumber.equals(other.authorityCertSerialNumber)) {
				return false;
			}
		}

		return true;
	}

	@Override
	public int hashCode() {
		int _hashCode = 1;
		// Only present fields are mixed in, so a value with no fields hashes to 1.
		if (keyIdentifier != null) {
			_hashCode = (31 * _hashCode) + keyIdentifier.hashCode();
		}
		if (authorityCertIssuer != null) {
			_hashCode = (31 * _hashCode) + authorityCertIssuer.hashCode();
		}
		if (authorityCertSerialNumber != null) {
			_hashCode = (31 * _hashCode) + authorityCertSerialNumber.hashCode();
		}
		return _hashCode;
	}

	
	public void decode(Asn1BerDecodeBuffer _buf, boolean explicit, int _len0)
			throws Asn1Exception, IOException {
		int _len1 = _len0;

		// When explicit is false, _len0 is the content length, already read by the caller.
		if (explicit) {
			_len1 = matchTag(_buf, Asn1Tag.SEQUENCE);
		}

		init();
		Asn1BerDecodeContext _c2 = new Asn1BerDecodeContext(_buf, _len1);
		IntHolder _l3 = new IntHolder();

		// Class 128 is context-specific and form 0 is primitive. The call returns false when the
		// next element has another tag, and the field then stays null.
		if (_c2.matchElemTag((short) 128, (short) 0,
				0, _l3, true)) {
			keyIdentifier = new Asn1OctetString();
			keyIdentifier.decode(_buf, false, _l3.value);
		}

		// Form 32 marks a constructed element, as GeneralNames is.
		if (_c2.matchElemTag((short) 128, (short) 32,
				1, _l3, true)) {

			int _i4 = _buf.getByteCount();
			authorityCertIssuer = new GeneralNames();
			authorityCertIssuer.decode(_buf, false, _l3.value);
			// The nested GeneralNames must use exactly the announced length unless the holder
			// carries -9999. Otherwise an invalid-length exception is thrown.
			if (((_buf.getByteCount() - _i4) != _l3.value)
					&& (_l3.value != -9999)) {
				throw new Asn1InvalidLengthException();
			}

		}

		if (_c2.matchElemTag((short) 128, (short) 0,
				2, _l3, true)) {
			authorityCertSerialNumber = new Asn1BigInteger();
			authorityCertSerialNumber.decode(_buf, false, _l3.value);
		}

		// Leftover content starting with one of the three tags means the fields were out of order.
		// For input [1] then [0], the [0] check fails, [1] is read, the [2] check fails, and the
		// trailing [0] triggers this exception. Other leftover tags are not rejected here.
		if (!_c2.expired()) {
			Asn1Tag _t = _buf.peekTag();
			if (_t.equals((short) 128, (short) 0, 0)
					|| _t.equals((short) 128, (short) 32, 1)
					|| _t.equals((short) 128, (short) 0, 2)) {
				throw new Asn1SeqOrderException();
			}
		}
	}

	
	public int encode(Asn1BerEncodeBuffer _buf, boolean explicit)
			throws Asn1Exception {
		int _bytes = 0;

		// Fields are written last to first so that the output reads [0], [1], [2]. Each
		// tag-and-length header covers only its own content size, _sz0.
		if (authorityCertSerialNumber != null) {
			int _sz0 = authorityCertSerialNumber.encode(_buf, false);
			int _sz1 = _buf.encodeTagAndLength((short) 128, (short) 0, 2, _sz0);
			_bytes += _sz0 + _sz1;
		}
		if (authorityCertIssuer != null) {
			int _sz0 = authorityCertIssuer.encode(_buf, false);
			int _sz1 = _buf.encodeTagAndLength((short) 128, (short) 32, 1, _sz0);
			_bytes += _sz0 + _sz1;
		}
		if (keyIdentifier != null) {
			int _sz0 = keyIdentifier.encode(_buf, false);
			int _sz1 = _buf.encodeTagAndLength((short) 128, (short) 0, 0, _sz0);
			_bytes += _sz0 + _sz1;
		}
		// With only a 20-byte keyIdentifier, the field takes 20 + 2 = 22 bytes, and the SEQUENCE
		// header adds 2 more, for 24 in all.
		if (explicit) {
			_bytes += _buf.encodeTagAndLength(Asn1Tag.SEQUENCE, _bytes);
		}
		return _bytes;
	}

	@Override
	public void print(PrintStream _out, String _varName, int _level) {
		// Prints a header line, then each present field one level deeper, then a closing line at
		// the starting level.
		indent(_out, _level);
		_out.println(_varName + FIELD_NAMES[1]);
		if (keyIdentifier != null) {
			keyIdentifier.print(_out, FIELD_NAMES[3], _level + 1);
		}
		if (authorityCertIssuer != null) {
			authorityCertIssuer.print(_out, FIELD_NAMES[0], _level + 1);
		}
		if (authorityCertSerialNumber != null) {
			authorityCertSerialNumber.print(_out, FIELD_NAMES[2], _level + 1);
		}
		indent(_out, _level);
		_out.println("");
	}
}
