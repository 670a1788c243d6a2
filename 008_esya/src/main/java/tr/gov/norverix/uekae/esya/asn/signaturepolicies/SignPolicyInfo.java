/*
 * Holds one signature-policy record as six ASN.1 fields and converts it to and from BER. decode
 * reads the fields in declared order inside a SEQUENCE bounded by the outer length. It throws a
 * missing-required exception when a mandatory tag is absent, and a sequence-order exception when a
 * known tag follows the last field. encode writes the fields in reverse into the buffer and checks
 * that each mandatory one is non-null, while print dumps the non-null fields as an indented tree.
 * The static STRINGS table supplies the field labels shared by the exceptions and print.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.DirectoryString;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralNames;

/**
 * <pre>
 * Class SignPolicyInfo :
 *
 * SignPolicyInfo ::= SEQUENCE
 * {
 * 	signPolicyIdentifier          OBJECT IDENTIFIER
 *	dateOfIssue                   GeneralizedTime
 *	policyIssuerName              GeneralNames
 *	fieldOfApplication            DirectoryString
 * 	signatureValidationPolicy     SignatureValidationPolicy
 *	signPolExtensions             SignPolExtensions OPTIONAL
 * }
 * </pre>
 */
public class SignPolicyInfo  extends Asn1Type
{
	private static final long serialVersionUID = 55L;

	/**
	 * Fields are public and mutable, so callers may assign them directly; encode checks only that
	 * the mandatory ones are non-null.
	 */
	public Asn1ObjectIdentifier signPolicyIdentifier;
	public Asn1GeneralizedTime dateOfIssue;
	public GeneralNames policyIssuerName;
	public DirectoryString fieldOfApplication;
	public SignatureValidationPolicy signatureValidationPolicy;
	/**
	 * The only optional field: null leaves it out of the encoding, and decode leaves it null when
	 * no SEQUENCE follows the validation policy.
	 */
	public SignPolExtensions signPolExtensions;

	/**
	 * Labels indexed by use, not by field order: 0 identifier, 1 validation policy, 2 date, 3
	 * issuer name, 4 field of application, 5 the header appended to varName in print, 6
	 * extensions.
	 */
	private static final String[] STRINGS;
	static {
		// Each of the seven entries is built the same way: the characters of a literal are XOR-ed
		// with a key that repeats every five positions, and the result is interned.
		String[] strings_ = new String[7];
		char[] chars_ = "".toCharArray();
		for (int i_=0,len_=chars_.length;
				i_ < len_; ++i_) {
			switch(i_ % 5) {
				case 0 :
					chars_[i_] ^= 10;
					break;
				case 1 :
					chars_[i_] ^= 103;
					break;
				case 2 :
					chars_[i_] ^= 63;
					break;
				case 3 :
					chars_[i_] ^= 4;
					break;
				default :
					chars_[i_] ^= 108;
					break;
			}
		}
		strings_[0] = new String(chars_).intern();
		chars_ = "".toCharArray();
		for (int i_=0,len_=chars_.length;
				i_ < len_; ++i_) {
			switch(i_ % 5) {
				case 0 :
					chars_[i_] ^= 10;
					break;
				case 1 :
					chars_[i_] ^= 103;
					break;
				case 2 :
					chars_[i_] ^= 63;
					break;
				case 3 :
					chars_[i_] ^= 4;
					break;
				default :
					chars_[i_] ^= 108;
					break;
			}
		}
		strings_[1] = new String(chars_).intern();
		chars_ = "".toCharArray();
		for (int i_=0,len_=chars_.length;
				i_ < len_; ++i_) {
			switch(i_ % 5) {
				case 0 :
					chars_[i_] ^= 10;
					break;
				case 1 :
					chars_[i_] ^= 103;
					break;
				case 2 :
					chars_[i_] ^= 63;
					break;
				case 3 :
					chars_[i_] ^= 4;
					break;
				default :
					chars_[i_] ^= 108;
					break;
			}
		}
		strings_[2] = new String(chars_).intern();
		chars_ = "".toCharArray();
		for (int i_=0,len_=chars_.length;
				i_ < len_; ++i_) {
			switch(i_ % 5) {
				case 0 :
					chars_[i_] ^= 10;
					break;
				case 1 :
					chars_[i_] ^= 103;
					break;
				case 2 :
					chars_[i_] ^= 63;
					break;
				case 3 :
					chars_[i_] ^= 4;
					break;
				default :
					chars_[i_] ^= 108;
					break;
			}
		}
		strings_[3] = new String(chars_).intern();
		chars_ = "".toCharArray();
		for (int i_=0,len_=chars_.length;
				i_ < len_; ++i_) {
			switch(i_ % 5) {
				case 0 :
					chars_[i_] ^= 10;
					break;
				case 1 :
					chars_[i_] ^= 103;
					break;
				case 2 :
					chars_[i_] ^= 63;
					break;
				case 3 :
					chars_[i_] ^= 4;
					break;
				default :
					chars_[i_] ^= 108;
					break;
			}
		}
		strings_[4] = new String(chars_).intern();
		chars_ = "".toCharArray();
		for (int i_=0,len_=chars_.length;
				i_ < len_; ++i_) {
			switch(i_ % 5) {
				case 0 :
					chars_[i_] ^= 10;
					break;
				case 1 :
					chars_[i_] ^= 103;
					break;
				case 2 :
					chars_[i_] ^= 63;
					break;
				case 3 :
					chars_[i_] ^= 4;
					break;
				default :
					chars_[i_] ^= 108;
					break;
			}
		}
		strings_[5] = new String(chars_).intern();
		chars_ = "".toCharArray();
		for (int i_=0,len_=chars_.length;
				i_ < len_; ++i_) {
			switch(i_ % 5) {
				case 0 :
					chars_[i_] ^= 10;
					break;
				case 1 :
					chars_[i_] ^= 103;
					break;
				case 2 :
					chars_[i_] ^= 63;
					break;
				case 3 :
					chars_[i_] ^= 4;
					break;
				default :
					chars_[i_] ^= 108;
					break;
			}
		}
		strings_[6] = new String(chars_).intern();
		// The shared array is assigned only after every entry has been filled, during class
		// initialization.
		STRINGS = strings_;
		// Registers the key for the ASN.1 runtime.
		setKey(a.a);
	}

	/** Constructor. Clears all fields (sets to null). */
	public SignPolicyInfo() { init(); }

	/**
	 * Constructor.
	 * " Accepts and assigns initial values for all fields defined by this class. "
	 */
	public SignPolicyInfo(Asn1ObjectIdentifier p_signPolicyIdentifier_, Asn1GeneralizedTime p_dateOfIssue_, GeneralNames p_policyIssuerName_, DirectoryString p_fieldOfApplication_, SignatureValidationPolicy p_signatureValidationPolicy_, SignPolExtensions p_signPolExtensions_)
	{
		signPolicyIdentifier = p_signPolicyIdentifier_;
		dateOfIssue = p_dateOfIssue_;
		policyIssuerName = p_policyIssuerName_;
		fieldOfApplication = p_fieldOfApplication_;
		signatureValidationPolicy = p_signatureValidationPolicy_;
		signPolExtensions = p_signPolExtensions_;
	}

	/**
	 * Constructor.
	 * " Accepts and assigns initial values for mandatory fields. "
	 */
	public SignPolicyInfo(Asn1ObjectIdentifier p_signPolicyIdentifier_, Asn1GeneralizedTime p_dateOfIssue_, GeneralNames p_policyIssuerName_, DirectoryString p_fieldOfApplication_, SignatureValidationPolicy p_signatureValidationPolicy_)
	{
		// signPolExtensions is not assigned here, so it keeps its default null and encode omits
		// it.
		signPolicyIdentifier = p_signPolicyIdentifier_;
		dateOfIssue = p_dateOfIssue_;
		policyIssuerName = p_policyIssuerName_;
		fieldOfApplication = p_fieldOfApplication_;
		signatureValidationPolicy = p_signatureValidationPolicy_;
	}

	/**
	 * Constructor.
	 * " Accepts and assigns initial values for all fields defined by this class. "
	 */
	public SignPolicyInfo(int[] p_signPolicyIdentifier_, String p_dateOfIssue_, GeneralNames p_policyIssuerName_, DirectoryString p_fieldOfApplication_, SignatureValidationPolicy p_signatureValidationPolicy_, SignPolExtensions p_signPolExtensions_)
	{
		// Wraps the raw arc array and time text in their ASN.1 types; the remaining arguments are
		// stored by reference without copying.
		signPolicyIdentifier = new Asn1ObjectIdentifier(p_signPolicyIdentifier_);
		dateOfIssue = new Asn1GeneralizedTime(p_dateOfIssue_);
		policyIssuerName = p_policyIssuerName_;
		fieldOfApplication = p_fieldOfApplication_;
		signatureValidationPolicy = p_signatureValidationPolicy_;
		signPolExtensions = p_signPolExtensions_;
	}

	/**
	 * Constructor.
	 * " Accepts and assigns initial values for mandatory fields. "
	 */
	public SignPolicyInfo(int[] p_signPolicyIdentifier_, String p_dateOfIssue_, GeneralNames p_policyIssuerName_, DirectoryString p_fieldOfApplication_, SignatureValidationPolicy p_signatureValidationPolicy_)
	{
		signPolicyIdentifier = new Asn1ObjectIdentifier(p_signPolicyIdentifier_);
		dateOfIssue = new Asn1GeneralizedTime(p_dateOfIssue_);
		policyIssuerName = p_policyIssuerName_;
		fieldOfApplication = p_fieldOfApplication_;
		signatureValidationPolicy = p_signatureValidationPolicy_;
	}

	/** Sets all fields to initial values. */
	public void init()
	{
		// decode calls this before reading, so a field absent from the new input, such as
		// signPolExtensions, cannot survive from an earlier decode.
		signPolicyIdentifier = null;
		dateOfIssue = null;
		policyIssuerName = null;
		fieldOfApplication = null;
		signatureValidationPolicy = null;
		signPolExtensions = null;
	}

	/**
	 * @param buffer    ASN.1 BER-encoded buffer.
	 * @param expTag    Specifies whether standard SEQUENCE tag is expected.
	 * @param expLen    Remaining length of buffer, in octets.
	 */
	public void decode(Asn1BerDecodeBuffer buffer, boolean expTag, int expLen) throws Asn1Exception, IOException
	{
		boolean expired_;
		int len_;
		// With expTag false, the caller has already consumed the SEQUENCE header and expLen bounds
		// the contents; otherwise matchTag reads the header and returns the contents length.
		len_ = expLen;
		if (expTag)
			try { len_ = matchTag(buffer, Asn1Tag.SEQUENCE); }
			catch (Asn1Exception ex) { throw ex; }
		init();
		// The context stops element matching at the end of those len_ octets, which is what
		// expired() reports below.
		Asn1BerDecodeContext context_ = new Asn1BerDecodeContext(buffer, len_);
		IntHolder lenHolder_ = new IntHolder();
		// Universal primitive tag 6 is OBJECT IDENTIFIER; matchElemTag consumes the tag and length
		// and leaves the contents length in lenHolder_ for the element decode.
		try { if ( context_.matchElemTag((short)0, (short)0, 6, lenHolder_, false) ) {signPolicyIdentifier = new Asn1ObjectIdentifier();
		signPolicyIdentifier.decode(buffer, true, lenHolder_.value);
	} else { throw new Asn1MissingRequiredException(buffer, STRINGS[0]); }
	} catch (Asn1Exception ex) { throw ex; }

	// Tag 24 is GeneralizedTime.
	try { if ( context_.matchElemTag((short)0, (short)0, 24, lenHolder_, false) ) {dateOfIssue = new Asn1GeneralizedTime(true);
		dateOfIssue.decode(buffer, true, lenHolder_.value);
	} else { throw new Asn1MissingRequiredException(buffer, STRINGS[2]); }
	} catch (Asn1Exception ex) { throw ex; }

	// Form 32 with number 16 is a constructed SEQUENCE, the outer tag of GeneralNames.
	try { if ( context_.matchElemTag((short)0, (short)32, 16, lenHolder_, false) ) {policyIssuerName = new GeneralNames();
		policyIssuerName.decode(buffer, true, lenHolder_.value);
	} else { throw new Asn1MissingRequiredException(buffer, STRINGS[3]); }
	} catch (Asn1Exception ex) { throw ex; }

	// DirectoryString is a CHOICE with no tag of its own, so the next tag is only peeked and the
	// choice decoder reads it itself. The accepted tags 12, 19, 20, 28 and 30 are UTF8String,
	// PrintableString, TeletexString, UniversalString and BMPString. Running out of content here
	// also counts as a missing field.
	try {
		expired_ = context_.expired();
		if ( expired_ == false ) {
		Asn1Tag nextTag_ = buffer.peekTag();
		if(nextTag_.equals((short)0, (short)0, 12) || nextTag_.equals((short)0, (short)0, 19) || nextTag_.equals((short)0, (short)0, 20) || nextTag_.equals((short)0, (short)0, 28) || nextTag_.equals((short)0, (short)0, 30)){
			fieldOfApplication = new DirectoryString();
			fieldOfApplication.decode(buffer, true, lenHolder_.value);
		}
		else {
			throw new Asn1MissingRequiredException(buffer, STRINGS[4]);
		}
	}
	else {
		throw new Asn1MissingRequiredException(buffer, STRINGS[4]);
	}
	} catch (Asn1Exception ex) { throw ex; }

// Both this field and the extensions start with a SEQUENCE tag, so the first SEQUENCE here is
// always taken as the validation policy and only a second one as extensions.
try { if ( context_.matchElemTag((short)0, (short)32, 16, lenHolder_, false) ) {signatureValidationPolicy = new SignatureValidationPolicy();
	signatureValidationPolicy.decode(buffer, true, lenHolder_.value);
	// There is no else branch, so a non-matching tag simply leaves signPolExtensions null.
	try { if ( context_.matchElemTag((short)0, (short)32, 16, lenHolder_, false) ) {signPolExtensions = new SignPolExtensions();
		signPolExtensions.decode(buffer, true, lenHolder_.value);
	}
	} catch (Asn1Exception ex) { throw ex; }

	// Remaining octets whose tag is not one of the three checked below are not rejected here.
	expired_ = context_.expired();
	if ( expired_ == false ) {
		// A repeated element of this sequence after the last one means the order is wrong.
		Asn1Tag nextTag_ = buffer.peekTag();
		if (nextTag_.equals((short)0, (short)0, 6) || nextTag_.equals((short)0, (short)0, 24) || nextTag_.equals((short)0, (short)32, 16)) {
			throw new Asn1SeqOrderException();
		}
	}
} else {
	// Reached when matchElemTag does not find a SEQUENCE after fieldOfApplication.
	throw new Asn1MissingRequiredException(buffer, STRINGS[1]);
}
} catch (Asn1Exception ex) { throw ex; }
}

	/**
	 * @param buffer    Preallocated ASN.1 BER buffer.
	 * @param explicit  Whether to encode the SEQUENCE tag and length.
	 * @return          Number of octets encoded.
	 */
	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception
{
	// Fields are written last to first because the BER encode buffer fills from its end toward its
	// start, so the final byte order matches the declared sequence order.
	int encodeLength = 0;
	if (signPolExtensions != null)
	encodeLength += signPolExtensions.encode(buffer, true);
// Mandatory fields are null-checked in nesting order, after the optional extensions may already be
// in the buffer. A null field throws with its label, and because signatureValidationPolicy is
// tested first, it is the one reported when several are missing.
if (signatureValidationPolicy != null) {
	encodeLength += signatureValidationPolicy.encode(buffer, true);
if (fieldOfApplication != null) {
	encodeLength += fieldOfApplication.encode(buffer, true);
if (policyIssuerName != null) {
	encodeLength += policyIssuerName.encode(buffer, true);
if (dateOfIssue != null) {
	encodeLength += dateOfIssue.encode(buffer, true);
if (signPolicyIdentifier != null)
	encodeLength += signPolicyIdentifier.encode(buffer, true);
else
	throw new Asn1MissingRequiredException(STRINGS[0]);
} else
	throw new Asn1MissingRequiredException(STRINGS[2]);
} else
	throw new Asn1MissingRequiredException(STRINGS[3]);
} else
	throw new Asn1MissingRequiredException(STRINGS[4]);
} else
	throw new Asn1MissingRequiredException(STRINGS[1]);
// The header length counts only the contents. For 200 content octets, the tag takes one octet and
// the long-form length 0x81 0xC8 takes two, so 203 is returned.
if (explicit)
	encodeLength += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, encodeLength);
return encodeLength;
}

	/**
	 * @param out       Output stream.
	 * @param varName   Inline variable name.
	 * @param indent    Indentation level; must be >= 0.
	 */
	@Override
	public void print(PrintStream out, String varName, int indent)
{
	// Prints a header line, then each non-null field one level deeper under its label; null
	// fields, mandatory or not, are skipped silently.
	indent(out, indent);
	out.println(varName + STRINGS[5]);
	// Each catch rethrows the same exception, so a failure in one field stops the rest of the
	// dump.
	try {
if (signPolicyIdentifier != null)
	signPolicyIdentifier.print(out, STRINGS[0], indent + 1);
} catch (Asn1MissingRequiredException ex) { throw ex; }
	try {
if (dateOfIssue != null)
	dateOfIssue.print(out, STRINGS[2], indent + 1);
} catch (Asn1MissingRequiredException ex) { throw ex; }
	try {
if (policyIssuerName != null)
	policyIssuerName.print(out, STRINGS[3], indent + 1);
} catch (Asn1MissingRequiredException ex) { throw ex; }
	try {
if (fieldOfApplication != null)
	fieldOfApplication.print(out, STRINGS[4], indent + 1);
} catch (Asn1MissingRequiredException ex) { throw ex; }
	try {
if (signatureValidationPolicy != null)
	signatureValidationPolicy.print(out, STRINGS[1], indent + 1);
} catch (Asn1MissingRequiredException ex) { throw ex; }
	try {
if (signPolExtensions != null)
	signPolExtensions.print(out, STRINGS[6], indent + 1);
} catch (Asn1MissingRequiredException ex) { throw ex; }
	// Ends the block with a blank line at the outer indentation.
	indent(out, indent);out.println("");
}
}
