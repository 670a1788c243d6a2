/*
 * Holds elliptic-curve domain parameters as a BER SEQUENCE of version, field identifier, curve,
 * base point octets, order and an optional cofactor, and converts them to and from bytes with the
 * ASN.1 runtime. decode walks the members in declaration order inside a context bounded by the
 * sequence length. encode writes the members back to front into a buffer that grows downward, and
 * print writes out the members that are not null with indentation. All three paths share the
 * public fields, and decode clears them first through init. Member labels used in errors and
 * printing come from a static table built when the class loads.
 */
package tr.gov.norverix.uekae.esya.asn.algorithms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

public class ECParameters extends Asn1Type {

	private static final long serialVersionUID = 55L;
	public ECPVer version;
	public FieldID fieldID;
	public Curve curve;
	public Asn1OctetString base;
	public Asn1BigInteger order;
	/**
	 * The only optional member: the five-argument constructors leave it null, encode skips it when
	 * null, and decode leaves it null when no INTEGER follows the order.
	 */
	public Asn1BigInteger cofactor;

	public ECParameters() {
		init();
	}

	public ECParameters(ECPVer version_, FieldID fieldID_, Curve curve_, Asn1OctetString base_, Asn1BigInteger order_, Asn1BigInteger cofactor_) {
		this.version = version_;
		this.fieldID = fieldID_;
		this.curve = curve_;
		this.base = base_;
		this.order = order_;
		this.cofactor = cofactor_;
	}

	/**
	 * Leaves cofactor null, so an encoding built from this instance has no cofactor element.
	 */
	public ECParameters(ECPVer version_, FieldID fieldID_, Curve curve_, Asn1OctetString base_, Asn1BigInteger order_) {
		this.version = version_;
		this.fieldID = fieldID_;
		this.curve = curve_;
		this.base = base_;
		this.order = order_;
	}

	/**
	 * Wraps a plain version number and raw base-point bytes in their ASN.1 types; order and
	 * cofactor are stored as given.
	 */
	public ECParameters(long version_, FieldID fieldID_, Curve curve_, byte[] base_, Asn1BigInteger order_, Asn1BigInteger cofactor_) {
		this.version = new ECPVer(version_);
		this.fieldID = fieldID_;
		this.curve = curve_;
		this.base = new Asn1OctetString(base_);
		this.order = order_;
		this.cofactor = cofactor_;
	}

	public ECParameters(long version_, FieldID fieldID_, Curve curve_, byte[] base_, Asn1BigInteger order_) {
		this.version = new ECPVer(version_);
		this.fieldID = fieldID_;
		this.curve = curve_;
		this.base = new Asn1OctetString(base_);
		this.order = order_;
	}

	/**
	 * Clears every member; the no-argument constructor and decode both call it, so no value from
	 * an earlier decode survives into a new one.
	 */
	public void init() {
		version = null;
		fieldID = null;
		curve = null;
		base = null;
		order = null;
		cofactor = null;
	}

	/**
	 * Reads the members in declaration order; elmtLen bounds the content, and when _explicit is
	 * set it is replaced by the length read after the SEQUENCE tag.
	 */
	public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int elmtLen) throws Asn1Exception, IOException {
		int _x1 = _algorithmsValues.a;
		try {
			if (_explicit) {
				elmtLen = matchTag (_b, Asn1Tag.SEQUENCE);
			}
		}
		catch (Asn1Exception ex) {
			throw ex;
		}
		// The context stops member matching at the end of this sequence's content, so an element
		// that follows it is not taken as a member.
		Asn1BerDecodeContext _dc = new Asn1BerDecodeContext(_b, elmtLen);

		IntHolder _l = new IntHolder();

		init();
		// Decode members
		try {
			// Tag class 0, form 0, number 2 is a universal primitive INTEGER; a mismatch here
			// means the required version is absent.
			if (_dc.matchElemTag((short)0, (short)0, 2, _l, false)) {
				version = new ECPVer();
				version.decode(_b, true, _l.value);
				if (_x1 != 0) {
					BaseASNWrapper.a++;
					throw new Asn1MissingRequiredException(_b, STRINGS[0]);
				}
			}
			else {
				throw new Asn1MissingRequiredException(_b, STRINGS[0]);
			}
		}
		catch (Asn1Exception ex) {
			throw ex;
		}
		try {
			// Form 32 with number 16 is a constructed SEQUENCE; fieldID and curve share this tag,
			// so only their position tells them apart.
			if (_dc.matchElemTag((short)0, (short)32, 16, _l, false)) {
				fieldID = new FieldID();
				fieldID.decode(_b, true, _l.value);
				if (_x1 != 0) {
					throw new Asn1MissingRequiredException(_b, STRINGS[1]);
				}
			}
			else {
				throw new Asn1MissingRequiredException(_b, STRINGS[1]);
			}
		}
		catch (Asn1Exception ex) {
			throw ex;
		}
		try {
			if (_dc.matchElemTag((short)0, (short)32, 16, _l, false)) {
				curve = new Curve();
				curve.decode(_b, true, _l.value);
				if (_x1 != 0) {
					throw new Asn1MissingRequiredException(_b, STRINGS[2]);
				}
			}
			else {
				throw new Asn1MissingRequiredException(_b, STRINGS[2]);
			}
		}
		catch (Asn1Exception ex) {
			throw ex;
		}
		try {
			// Number 4 is the universal OCTET STRING holding the encoded base point.
			if (_dc.matchElemTag((short)0, (short)0, 4, _l, false)) {
				base = new Asn1OctetString();
				base.decode(_b, true, _l.value);
				if (_x1 != 0) {
					throw new Asn1MissingRequiredException(_b, STRINGS[3]);
				}
			}
			else {
				throw new Asn1MissingRequiredException(_b, STRINGS[3]);
			}
		}
		catch (Asn1Exception ex) {
			throw ex;
		}
		try {
			if (_dc.matchElemTag((short)0, (short)0, 2, _l, false)) {
				order = new Asn1BigInteger();
				order.decode(_b, true, _l.value);
				if (_x1 != 0) {
					throw new Asn1MissingRequiredException(_b, STRINGS[4]);
				}
			}
			else {
				throw new Asn1MissingRequiredException(_b, STRINGS[4]);
			}
		}
		catch (Asn1Exception ex) {
			throw ex;
		}
		try {
			// A mismatch raises nothing here because the cofactor is optional and simply stays
			// null from init.
			if (_dc.matchElemTag((short)0, (short)0, 2, _l, false)) {
				cofactor = new Asn1BigInteger();
				cofactor.decode(_b, true, _l.value);
			}
		}
		catch (Asn1Exception ex) {
			throw ex;
		}
		if (!_dc.expired()) {
			// A leftover element with one of this sequence's tags means the members were out of order
			Asn1Tag _tag = _b.peekTag();
			if (_tag.equals((short)0, (short)0, 2) || _tag.equals((short)0, (short)32, 16) || _tag.equals((short)0, (short)0, 4)) {
				throw new Asn1SeqOrderException();
			}
		}
	}

	/**
	 * Returns the number of bytes written. Members go in reverse because the BER encode buffer
	 * fills from the end, so the last member must be written first to come out last.
	 */
	public int encode(Asn1BerEncodeBuffer _b, boolean _explicit) throws Asn1Exception {
		int _x1 = _algorithmsValues.a;
		int _bytesReversed = 0;

		// Encode members in reverse order
		try {
			if (cofactor != null) {
				_bytesReversed += this.cofactor.encode(_b, true);
			}
		}
		catch (Asn1Exception ex) {
			throw ex;
		}
		try {
			// Every member except cofactor is required, and a null one aborts the encode with that
			// member's label.
			if (order != null) {
				_bytesReversed += this.order.encode(_b, true);
				if (_x1 != 0) {
					throw new Asn1MissingRequiredException(STRINGS[4]);
				}
			}
			else {
				throw new Asn1MissingRequiredException(STRINGS[4]);
			}
		}
		catch (Asn1Exception ex) {
			throw ex;
		}
		try {
			if (base != null) {
				_bytesReversed += this.base.encode(_b, true);
				if (_x1 != 0) {
					throw new Asn1MissingRequiredException(STRINGS[3]);
				}
			}
			else {
				throw new Asn1MissingRequiredException(STRINGS[3]);
			}
		}
		catch (Asn1Exception ex) {
			throw ex;
		}
		try {
			if (curve != null) {
				_bytesReversed += this.curve.encode(_b, true);
				if (_x1 != 0) {
					throw new Asn1MissingRequiredException(STRINGS[2]);
				}
			}
			else {
				throw new Asn1MissingRequiredException(STRINGS[2]);
			}
		}
		catch (Asn1Exception ex) {
			throw ex;
		}
		try {
			if (fieldID != null) {
				_bytesReversed += this.fieldID.encode(_b, true);
				if (_x1 != 0) {
					throw new Asn1MissingRequiredException(STRINGS[1]);
				}
			}
			else {
				throw new Asn1MissingRequiredException(STRINGS[1]);
			}
		}
		catch (Asn1Exception ex) {
			throw ex;
		}
		try {
			if (version != null) {
				_bytesReversed += this.version.encode(_b, true);
				if (_x1 != 0) {
					throw new Asn1MissingRequiredException(STRINGS[0]);
				}
			}
			else {
				throw new Asn1MissingRequiredException(STRINGS[0]);
			}
		}
		catch (Asn1Exception ex) {
			throw ex;
		}
		if (_explicit) {
			// The length is the sum of the member bytes already counted. For example, 100 content
			// bytes get a one-byte tag and a one-byte short-form length, so 2 is added and 102 is
			// returned.
			_bytesReversed += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _bytesReversed);
		}
		return _bytesReversed;
	}

	@Override
	public void print(PrintStream _out, String _varName, int _level) {
		try {
			indent(_out, _level);
			_out.println(_varName + STRINGS[6]);
			if (version != null) {
				version.print(_out, STRINGS[0], _level + 1);
			}
		}
		catch (Asn1MissingRequiredException ex) {
			throw ex;
		}
		try {
			if (fieldID != null) {
				fieldID.print(_out, STRINGS[1], _level + 1);
			}
		}
		catch (Asn1MissingRequiredException ex) {
			throw ex;
		}
		try {
			if (curve != null) {
				curve.print(_out, STRINGS[2], _level + 1);
			}
		}
		catch (Asn1MissingRequiredException ex) {
			throw ex;
		}
		try {
			if (base != null) {
				base.print(_out, STRINGS[3], _level + 1);
			}
		}
		catch (Asn1MissingRequiredException ex) {
			throw ex;
		}
		try {
			if (order != null) {
				order.print(_out, STRINGS[4], _level + 1);
			}
		}
		catch (Asn1MissingRequiredException ex) {
			throw ex;
		}
		try {
			if (cofactor != null) {
				cofactor.print(_out, STRINGS[5], _level + 1);
			}
		}
		catch (Asn1MissingRequiredException ex) {
			throw ex;
		}
		indent(_out, _level);
		_out.println("");
	}
	/**
	 * Labels indexed in field order, from version at 0 through cofactor at 5, with index 6 used as
	 * the print heading.
	 */
	private static final String[] STRINGS;

	static {
		String[] strings = new String[7];
		strings[0] = unmask("");
		strings[1] = unmask("");
		strings[2] = unmask("");
		strings[3] = unmask("");
		strings[4] = unmask("");
		strings[5] = unmask("");
		strings[6] = unmask("");
		STRINGS = strings;
		setKey(b.a);
	}

	// Undoes the cyclic XOR masking of the string table
	private static String unmask(String masked) {
		char[] chars = masked.toCharArray();
		int i = 0;
		if (i < chars.length) do {
			int key;
			// The key is chosen by the character's position modulo 5, so the five keys repeat
			// every five characters.
			switch (i % 5) {
			case 0:
				key = 99;
				break;
			case 1:
				key = 35;
				break;
			case 2:
				key = 31;
				break;
			case 3:
				key = 77;
				break;
			default:
				key = 62;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		// intern makes equal results share one String instance.
		return new String(chars).intern();
	}
}
