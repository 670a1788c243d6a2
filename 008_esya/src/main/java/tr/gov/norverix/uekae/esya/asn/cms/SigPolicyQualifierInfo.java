/*
 * Models an ASN.1 SEQUENCE made of a required object identifier and an optional open-type value,
 * with BER decoding, BER encoding and an indented text dump. decode reads the SEQUENCE header only
 * when explicit is true, clears both fields with init, then reads the identifier and, if bytes
 * remain, takes the next element as the qualifier. encode writes the qualifier, then the
 * identifier, then the header, so the buffer builds the output from its end.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class SigPolicyQualifierInfo extends Asn1Type {

	/**
	 * Required: decode throws Asn1MissingRequiredException when it is absent, and encode throws
	 * the same when it is null.
	 */
	public Asn1ObjectIdentifier sigPolicyQualifierId;
	/**
	 * Optional: a null value is left out by encode, and decode leaves it null when the sequence
	 * has no bytes after the identifier.
	 */
	public Asn1OpenType qualifier;

	public SigPolicyQualifierInfo() {
		init();
	}

	public SigPolicyQualifierInfo(Asn1ObjectIdentifier sigPolicyQualifierId,
			Asn1OpenType qualifier) {
		this.sigPolicyQualifierId = sigPolicyQualifierId;
		this.qualifier = qualifier;
	}

	/**
	 * Leaves qualifier null, so encode writes only the identifier.
	 */
	public SigPolicyQualifierInfo(Asn1ObjectIdentifier sigPolicyQualifierId) {
		this.sigPolicyQualifierId = sigPolicyQualifierId;
	}

	public SigPolicyQualifierInfo(int[] sigPolicyQualifierId,
			Asn1OpenType qualifier) {
		this.sigPolicyQualifierId = new Asn1ObjectIdentifier(sigPolicyQualifierId);
		this.qualifier = qualifier;
	}

	public SigPolicyQualifierInfo(int[] sigPolicyQualifierId) {
		this.sigPolicyQualifierId = new Asn1ObjectIdentifier(sigPolicyQualifierId);
	}

	public void init() {
		this.sigPolicyQualifierId = null;
		this.qualifier = null;
	}

	public void decode(Asn1BerDecodeBuffer asn1BerDecodeBuffer,
			boolean explicit, int implicitLength) throws Asn1Exception,
			IOException {
		// With explicit false, the caller has already read the tag and passes the content length
		// in.
		int dataLength = implicitLength;
		if (explicit) {
			 try {

				 dataLength = matchTag(asn1BerDecodeBuffer, Asn1Tag.SEQUENCE);

			} catch (Asn1Exception e) {
				throw e;
			}
		}

		// Runs after the header is read, so a qualifier from an earlier decode cannot survive when
		// the new input has none.
		init();
		Asn1BerDecodeContext asn1BerDecodeContext = new Asn1BerDecodeContext(asn1BerDecodeBuffer, dataLength);
		IntHolder implicitLengthHolder = new IntHolder();

		
		try {
			// Universal class, primitive form, tag 6 is the BER OBJECT IDENTIFIER; the holder
			// receives its content length for the decode below.
			if (asn1BerDecodeContext.matchElemTag((short) 0, (short) 0, 6, implicitLengthHolder, false)) {
				try {
					this.sigPolicyQualifierId = new Asn1ObjectIdentifier();
					this.sigPolicyQualifierId.decode(asn1BerDecodeBuffer, true, implicitLengthHolder.value);

				} catch (Asn1Exception e) {
					throw e;
				}

			} else
				throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, STRINGS[0]);

		} catch (Asn1Exception e) {
			throw e;
		}

		if (!asn1BerDecodeContext.expired()) {
			try {

				if (!asn1BerDecodeContext.expired()) {
					this.qualifier = new Asn1OpenType();
					// Any element type is accepted; explicit true with length 0 makes the open
					// type read its own tag and length.
					this.qualifier.decode(asn1BerDecodeBuffer, true, 0);
				}

			} catch (Asn1Exception e) {
				throw e;
			}

		}

		// a second identifier after the known elements means the sequence is out of order
		if (!asn1BerDecodeContext.expired()) {
			// peekTag looks at the next tag without consuming it.
			Asn1Tag nTag = asn1BerDecodeBuffer.peekTag();
			if (nTag.equals((short) 0, (short) 0, 6))
				throw new Asn1SeqOrderException();

		}
	}

	public int encode(Asn1BerEncodeBuffer asn1BerEncodeBuffer, boolean explicit)
			throws Asn1Exception {
		int totalLength = 0;
		int implicitLength = 0;

		// Written first because it must follow the identifier in the finished encoding.
		if (this.qualifier != null) {
			try {
				totalLength += this.qualifier.encode(asn1BerEncodeBuffer, true);
			} catch (Asn1Exception e) {
				throw e;
			}
		}

		if (this.sigPolicyQualifierId != null) {
			try {
				totalLength += this.sigPolicyQualifierId.encode(
						asn1BerEncodeBuffer, true);
			} catch (Asn1Exception e) {
				throw e;
			}
		} else
			throw new Asn1MissingRequiredException(STRINGS[0]);

		// Example: a 5-byte identifier plus a 7-byte qualifier gives 12, and the SEQUENCE tag and
		// one-byte length add 2, for a return of 14.
		if (explicit) {
			implicitLength = totalLength;
			totalLength += asn1BerEncodeBuffer.encodeTagAndLength(
					Asn1Tag.SEQUENCE, implicitLength);
		}

		return totalLength;
	}

	@Override
	public void print(PrintStream _out, String _varName, int _level) {
		indent(_out, _level);
		_out.println(_varName + STRINGS[2]);

		try {
			if (this.sigPolicyQualifierId != null) {
				this.sigPolicyQualifierId.print(_out, STRINGS[0], _level + 1);
			}
		} catch (Asn1MissingRequiredException excep) {
			throw excep;
		}

		try {
			if (this.qualifier != null) {
				this.qualifier.print(_out, STRINGS[1], _level + 1);
			}
		} catch (Asn1MissingRequiredException excep) {
			throw excep;
		}

		indent(_out, _level);
		_out.println("");
	}

	// strings are stored masked with a repeating five-value XOR key
	private static String unmask(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] ^= MASK[i % MASK.length];
		}
		// intern makes equal decoded names share one String instance.
		return new String(chars).intern();
	}

	private static final long serialVersionUID = 55L;

	private static final int[] MASK = {21, 44, 83, 14, 103};

	private static final String[] STRINGS = {unmask(""), unmask(""), unmask("")};

	static {
		setKey(c.a);
	}
}
