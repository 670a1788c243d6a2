/*
 * Models an ASN.1 SEQUENCE holding a required policy object identifier, a required
 * OtherHashAlgAndValue and an optional qualifier list, with BER decoding, encoding and an indented
 * dump. decode must read the elements in this order because the hash and the qualifier list carry
 * the same universal SEQUENCE tag, so only their position tells them apart. encode walks the
 * fields in reverse and adds the header last, and print nests each present field one level deeper.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class SignaturePolicyId extends Asn1Type {
	/**
	 * Required: it is the first element on decode, and encode throws if it is null.
	 */
	public Asn1ObjectIdentifier sigPolicyId;
	/**
	 * Required: a missing element on decode or a null value on encode raises
	 * Asn1MissingRequiredException.
	 */
	public OtherHashAlgAndValue sigPolicyHash;
	/**
	 * Optional: null is skipped by encode and is the value after decode when no third element is
	 * present.
	 */
	public SignaturePolicyId_sigPolicyQualifiers sigPolicyQualifiers;

	public SignaturePolicyId() {
		init();
	}

	public SignaturePolicyId(Asn1ObjectIdentifier sigPolicyId,
			OtherHashAlgAndValue sigPolicyHash,
			SignaturePolicyId_sigPolicyQualifiers sigPolicyQualifiers) {
		this.sigPolicyId = sigPolicyId;
		this.sigPolicyHash = sigPolicyHash;
		this.sigPolicyQualifiers = sigPolicyQualifiers;
	}

	public SignaturePolicyId(Asn1ObjectIdentifier sigPolicyId,
			OtherHashAlgAndValue sigPolicyHash) {
		this.sigPolicyId = sigPolicyId;
		this.sigPolicyHash = sigPolicyHash;
	}

	public SignaturePolicyId(int[] sigPolicyId, OtherHashAlgAndValue sigPolicyHash,
			SignaturePolicyId_sigPolicyQualifiers sigPolicyQualifiers) {
		this.sigPolicyId = new Asn1ObjectIdentifier(sigPolicyId);
		this.sigPolicyHash = sigPolicyHash;
		this.sigPolicyQualifiers = sigPolicyQualifiers;
	}

	/**
	 * Leaves sigPolicyQualifiers null, so the encoded sequence has only two elements.
	 */
	public SignaturePolicyId(int[] sigPolicyId, OtherHashAlgAndValue sigPolicyHash) {
		this.sigPolicyId = new Asn1ObjectIdentifier(sigPolicyId);
		this.sigPolicyHash = sigPolicyHash;
	}

	public void init() {
		this.sigPolicyId = null;
		this.sigPolicyHash = null;
		this.sigPolicyQualifiers = null;
	}

	public void decode(Asn1BerDecodeBuffer asn1BerDecodeBuffer,
			boolean explicit, int implicitLength) throws Asn1Exception,
			IOException {
		// With explicit false, the caller has already consumed the tag and supplies the content
		// length.
		int dataLength = implicitLength ;
		if (explicit) {
			
			try {

				dataLength = matchTag(asn1BerDecodeBuffer, Asn1Tag.SEQUENCE);

			} catch (Asn1Exception e) {
				throw e;
			}
		}
		

		// Clears all three fields before reading, so the optional list from an earlier decode does
		// not remain.
		init();
		Asn1BerDecodeContext asn1BerDecodeContext = new Asn1BerDecodeContext(asn1BerDecodeBuffer, dataLength);
		IntHolder implicitLengthHolder = new IntHolder();
		
		
		try {
			// Universal primitive tag 6 (OBJECT IDENTIFIER); if it is not first, decoding stops
			// with a missing-required error.
			if (asn1BerDecodeContext.matchElemTag((short) 0, (short) 0, 6, implicitLengthHolder, false)) {
				try {
					this.sigPolicyId = new Asn1ObjectIdentifier();
					this.sigPolicyId.decode(asn1BerDecodeBuffer, true, implicitLengthHolder.value);

				} catch (Asn1Exception e) {
					throw e;
				}

			} else
				throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, STRINGS[0]);
			
		} catch (Asn1Exception e) {
			throw e;
		}
		
		try {

			// Universal class, constructed form (32), tag 16 is a BER SEQUENCE; the first one
			// after the identifier is always read as the hash.
			if (asn1BerDecodeContext.matchElemTag((short) 0, (short) 32, 16, implicitLengthHolder, false)) {

				this.sigPolicyHash = new OtherHashAlgAndValue();
				this.sigPolicyHash.decode(asn1BerDecodeBuffer, true, implicitLengthHolder.value);

			} else
				throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, STRINGS[1]);

		} catch (Asn1Exception e) {
			throw e;
		}

		try {
			// The same tag as the hash; a second SEQUENCE is taken as the qualifier list, and no
			// error is raised when it is absent.
			if (asn1BerDecodeContext.matchElemTag((short) 0, (short) 32, 16, implicitLengthHolder, false)) {
				this.sigPolicyQualifiers = new SignaturePolicyId_sigPolicyQualifiers();
				this.sigPolicyQualifiers.decode(asn1BerDecodeBuffer, true, implicitLengthHolder.value);
			}
		} catch (Asn1Exception e) {
			throw e;
		}

		// a repeated known element after the last one means the sequence is out of order
		if (!asn1BerDecodeContext.expired()) {
			Asn1Tag nTag = asn1BerDecodeBuffer.peekTag();
			// Either known tag left over after the three elements means an element was repeated or
			// misplaced.
			if (nTag.equals((short) 0, (short) 0, 6) || nTag.equals((short) 0, (short) 32, 16))
				throw new Asn1SeqOrderException();
			
		}
	}

	public int encode(Asn1BerEncodeBuffer asn1BerEncodeBuffer,
			boolean explicit) throws Asn1Exception
			 {
		int totalLength = 0;
		int implicitLength = 0;
		
		// Written first so it lands last in the output.
		if( this.sigPolicyQualifiers != null ) {
			try {
				 totalLength += sigPolicyQualifiers.encode( asn1BerEncodeBuffer , true);
			} catch ( Asn1Exception e) {
				throw e;				
			}
		} 
	
		if( this.sigPolicyHash != null ) {
			try {
				 totalLength += sigPolicyHash.encode( asn1BerEncodeBuffer , true);
			} catch ( Asn1Exception e) {
				throw e;				
			} 
		} else
			 throw new Asn1MissingRequiredException( STRINGS[1] );
		
		// Encoded last so it comes first in the finished sequence.
		if( this.sigPolicyId != null ) {
			try {
				 totalLength += sigPolicyId.encode( asn1BerEncodeBuffer , true);
			} catch ( Asn1Exception e) {
				throw e;				
			} 
		} else
			 throw new Asn1MissingRequiredException( STRINGS[0] );
		
		if (explicit) {
			
			implicitLength = totalLength;			
				// Example: a 9-byte identifier, a 40-byte hash and a 20-byte list give 69, and the
				// tag plus one-byte length add 2, so encode returns 71.
				totalLength += asn1BerEncodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE ,implicitLength);

		}
		return totalLength;
	}
	
	@Override
	public void print(PrintStream _out, String _varName, int _level)
	{
		indent(_out, _level);
		// STRINGS[3] supplies the header label; the field labels use indexes 0 to 2.
		_out.println(_varName + STRINGS[3]);
		
		try {
			 if( this.sigPolicyId != null ) {
				 this.sigPolicyId.print(_out, STRINGS[0], _level +1);
			 }
		} catch(Asn1MissingRequiredException excep) {
			throw excep ;
		} 
		
		try {
			 if( this.sigPolicyHash != null ) {
				 this.sigPolicyHash.print(_out, STRINGS[1], _level +1);
			 }
		} catch(Asn1MissingRequiredException excep) {
			throw excep ;
		} 
		
		try {
			 if( this.sigPolicyQualifiers != null ) {
				 this.sigPolicyQualifiers.print(_out, STRINGS[2], _level +1);
			 }
		} catch(Asn1MissingRequiredException excep) {
			throw excep ;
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
		// intern lets equal decoded labels share one String instance.
		return new String(chars).intern();
	}

	private static final long serialVersionUID = 55L;
	
	private static final int[] MASK = {63, 66, 75, 56, 81};

	private static final String[] STRINGS = {unmask(""), unmask(""), unmask(""), unmask("")};

	static {
		setKey(c.a);
	}
}
