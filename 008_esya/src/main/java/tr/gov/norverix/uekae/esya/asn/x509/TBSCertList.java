/*
 * Holds the part of a revocation list that gets signed, with its version, algorithm, issuer,
 * update times, revoked entries and extensions, and converts it to and from BER through the ASN.1
 * runtime. decode reads the SEQUENCE components in order. It requires signature, issuer and
 * thisUpdate, and takes version, nextUpdate, revokedCertificates and the [0]-tagged crlExtensions
 * only when their tags appear. encode writes the same components in reverse into a back-to-front
 * buffer, then adds the SEQUENCE header. Both read a static flag of AlgorithmIdentifier on entry.
 * print, decode and encode take their field labels and error messages from the MESSAGES table
 * built by the static initializer.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

/**
 * Public fields map one to one onto the sequence components, and null marks an absent optional
 * field or a required field not yet set.
 */
public class TBSCertList extends Asn1Type
{

	/**
	 * Leaves every field null, so the object must be filled by decode or by assignment before
	 * encode, which rejects a null signature, issuer or thisUpdate.
	 */
	public TBSCertList() {
		init();
	}

	public TBSCertList(Version p_version, AlgorithmIdentifier p_signature, Name p_issuer, Time p_thisUpdate, Time p_nextUpdate, _SeqOfTBSCertList_revokedCertificates_element p_revokedCertificates, Extensions p_crlExtensions) {
		version = p_version;
		signature = p_signature;
		issuer = p_issuer;
		thisUpdate = p_thisUpdate;
		nextUpdate = p_nextUpdate;
		revokedCertificates = p_revokedCertificates;
		crlExtensions = p_crlExtensions;

	}

	/**
	 * Sets only the three fields encode requires. Version, nextUpdate, revokedCertificates and
	 * crlExtensions stay null and are left out of the encoding.
	 */
	public TBSCertList(AlgorithmIdentifier p_signature, Name p_issuer, Time p_thisUpdate) {
		signature = p_signature;
		issuer = p_issuer;
		thisUpdate = p_thisUpdate;
	}

	/**
	 * Same as the Version-taking constructor, but wraps the raw number in a new Version.
	 */
	public TBSCertList(long version, AlgorithmIdentifier p_signature, Name p_issuer, Time p_thisUpdate, Time p_nextUpdate, _SeqOfTBSCertList_revokedCertificates_element p_revokedCertificates, Extensions p_crlExtensions) {
		this.version = new Version(version);
		signature = p_signature;
		issuer = p_issuer;
		thisUpdate = p_thisUpdate;
		nextUpdate = p_nextUpdate;
		revokedCertificates = p_revokedCertificates;
		crlExtensions = p_crlExtensions;
	}

	/**
	 * decode calls this before reading, so an optional field absent from the input cannot keep a
	 * value from an earlier decode on the same instance.
	 */
	public void init(){
		version = null;
		signature = null;
		issuer = null;
		thisUpdate = null;
		nextUpdate = null;
		revokedCertificates = null;
		crlExtensions = null;

	}

	/**
	 * Compares field by field and treats two nulls as equal, so objects with the same fields
	 * absent still match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof TBSCertList))
			return false;
		TBSCertList other = (TBSCertList) obj;
		if (version == null) {
			if (other.version != null)
				return false;
		} else if (!version.equals(other.version))
			return false;
		if (signature == null) {
			if (other.signature != null)
				return false;
		} else if (!signature.equals(other.signature))
			return false;
		if (issuer == null) {
			if (other.issuer != null)
				return false;
		} else if (!issuer.equals(other.issuer))
			return false;
		if (thisUpdate == null) {
			if (other.thisUpdate != null)
				return false;
		} else if (!thisUpdate.equals(other.thisUpdate))
			return false;
		if (nextUpdate == null) {
			if (other.nextUpdate != null)
				return false;
		} else if (!nextUpdate.equals(other.nextUpdate))
			return false;
		if (revokedCertificates == null) {
			if (other.revokedCertificates != null)
				return false;
		} else if (!revokedCertificates.equals(other.revokedCertificates))
			return false;
		if (crlExtensions == null) {
			if (other.crlExtensions != null)
				return false;
		} else if (!crlExtensions.equals(other.crlExtensions))
			return false;
		return true;
	}

	/**
	 * Null fields are skipped rather than hashed as zero, so with only thisUpdate set to hash h
	 * the result is 31*1+h. Equal objects have the same null fields, so they still hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		if (version != null)
			result = prime * result + version.hashCode();
		if (signature != null)
			result = prime * result + signature.hashCode();
		if (issuer != null)
			result = prime * result + issuer.hashCode();
		if (thisUpdate != null)
			result = prime * result + thisUpdate.hashCode();
		if (nextUpdate != null)
			result = prime * result + nextUpdate.hashCode();
		if (revokedCertificates != null)
			result = prime * result + revokedCertificates.hashCode();
		if (crlExtensions != null)
			result = prime * result + crlExtensions.hashCode();
		return result;
	}

	public void decode(Asn1BerDecodeBuffer __b, boolean explicit, int implicitLen)
		throws Asn1Exception, java.io.IOException
	{
		// state flag shared with AlgorithmIdentifier
		boolean flowFlag = AlgorithmIdentifier.a_2;
		// When explicit is true, the SEQUENCE tag is read here and its length bounds the context.
		// Otherwise the caller has already read the tag and passes its length.
		int len;
		if(explicit){
			len = matchTag(__b,com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE);
		}else{
			len = implicitLen;
		}
		init();
		// The context tracks how many bytes of the sequence remain, so matchElemTag and expired
		// stop at its end.
		Asn1BerDecodeContext context = new Asn1BerDecodeContext(__b, len);
		IntHolder intHolder = new IntHolder();
		// The optional version is taken only when the next element is an INTEGER. Otherwise
		// decoding moves on to signature and version stays null.
		if (context.matchElemTag((short) 0, (short) 0, 2, intHolder, false)) { // [UNIVERSAL 2] 
			version = new Version();
			version.decode(__b, true, intHolder.value);
		}
		// Signature and issuer are both matched by the constructed SEQUENCE tag, so only position
		// tells them apart: the first SEQUENCE is signature and the second is issuer.
		if (context.matchElemTag((short) 0, (short) 32, 16, intHolder, false)) { // [UNIVERSAL 16] 
			signature = new AlgorithmIdentifier();
			signature.decode(__b, true, intHolder.value);
			if (flowFlag)
				throw new Asn1MissingRequiredException(__b,MESSAGES[3]);
		}
		else {
			throw new Asn1MissingRequiredException(__b,MESSAGES[3]);
		}
		if (context.matchElemTag((short) 0, (short) 32, 16, intHolder, false)) { // [UNIVERSAL 16] 
			issuer = new Name();
			issuer.decode(__b, true, intHolder.value);
			if (flowFlag)
				throw new Asn1MissingRequiredException(__b,MESSAGES[2]);
		}
		else {
			throw new Asn1MissingRequiredException(__b,MESSAGES[2]);
		}
		// Time is a choice, so its tag is peeked rather than matched. UTCTime (23) or
		// GeneralizedTime (24) selects it, while running out of bytes or any other tag means the
		// required field is missing.
		if (!context.expired()) {
			com.objsys.asn1j.runtime.Asn1Tag tag =__b.peekTag();
			if ((tag.equals((short) 0, (short) 0, 23)) || (tag.equals((short) 0, (short) 0, 24))) { // [UNIVERSAL 23] or [UNIVERSAL 24] 
				thisUpdate = new Time();
				thisUpdate.decode(__b, true, intHolder.value);
				if (flowFlag)
					throw new Asn1MissingRequiredException(__b,MESSAGES[7]);
			}
			else {
				throw new Asn1MissingRequiredException(__b,MESSAGES[7]);
			}
		}
		else {
			throw new Asn1MissingRequiredException(__b,MESSAGES[7]);
		}
		// nextUpdate is optional. If the next tag is not a time type, it stays null and the same
		// bytes are offered to revokedCertificates.
		if (!context.expired()) {
			com.objsys.asn1j.runtime.Asn1Tag tag =__b.peekTag();
			if ((tag.equals((short) 0, (short) 0, 23)) || (tag.equals((short) 0, (short) 0, 24))) { // [UNIVERSAL 23] or [UNIVERSAL 24] 
				nextUpdate = new Time();
				nextUpdate.decode(__b, true, intHolder.value);
			}
		}
		if (context.matchElemTag((short) 0, (short) 32, 16, intHolder, false)) { // [UNIVERSAL 16] 
			revokedCertificates = new _SeqOfTBSCertList_revokedCertificates_element();
			revokedCertificates.decode(__b, true, intHolder.value);
		}
		// crlExtensions sits inside an explicit context-specific [0] constructed wrapper, and
		// Extensions then reads its own inner tag.
		if (context.matchElemTag((short) 128, (short) 32, 0, intHolder, true)) { // [ 0] [32 0] 
			// Byte counts taken before and after decoding measure what Extensions consumed. A
			// mismatch with the wrapper's length raises Asn1InvalidLengthException, except for the
			// one held length value the check exempts.
			int __intlen_ = __b.getByteCount();
			crlExtensions = new Extensions();
			crlExtensions.decode(__b, true, intHolder.value);
			int __bf_len_ = __b.getByteCount() - __intlen_;
			if (__bf_len_ != intHolder.value) {
				if (intHolder.value != -9999)
					throw new Asn1InvalidLengthException();
			}
		}
		// A leftover element whose tag matches a field already handled means the input was out of
		// order, and it is rejected. Any other trailing tag is left unread without error.
		if (!context.expired()) {
			com.objsys.asn1j.runtime.Asn1Tag tag =__b.peekTag();
			if ((tag.equals((short) 0, (short) 0, 2)) || (tag.equals((short) 0, (short) 32, 16)) || (tag.equals((short) 128, (short) 32, 0))) { // [UNIVERSAL 2] or [UNIVERSAL 16] or [ 0] [32 0] 
				throw new Asn1SeqOrderException();
			}
		}
		if (BaseASNWrapper.a != 0)
			AlgorithmIdentifier.a_2 = !flowFlag;
	}

	/**
	 * Returns the total bytes written, which includes the SEQUENCE header only when explicit is
	 * true.
	 */
	public int encode(Asn1BerEncodeBuffer __b, boolean explicit)
		throws Asn1Exception
	{
		boolean flowFlag = AlgorithmIdentifier.a_2;
		int bytesEncoded=0;
		// The encode buffer fills from the end toward the start, so fields go in the reverse of
		// sequence order and crlExtensions, the last component, is written first.
		if (crlExtensions != null) {
			// The inner length returned here is needed to write the [0] header that comes before
			// it in the output.
			int __intlen_ = crlExtensions.encode(__b, true);
			bytesEncoded+=__intlen_;
			bytesEncoded+=__b.encodeTagAndLength((short) 128, (short) 32, 0, __intlen_);
		}
		if (revokedCertificates != null) {
			 bytesEncoded += revokedCertificates.encode(__b, true);
		}
		if (nextUpdate != null) {
			 bytesEncoded += nextUpdate.encode(__b, true);
		}
		// The three required fields throw Asn1MissingRequiredException when null, even though any
		// later optional fields have already been written to the buffer.
		if (thisUpdate != null) {
			 bytesEncoded += thisUpdate.encode(__b, true);
			 if (flowFlag)
				throw new Asn1MissingRequiredException(MESSAGES[7]);
		} else {
			throw new Asn1MissingRequiredException(MESSAGES[7]);
		}
		if (issuer != null) {
			 bytesEncoded += issuer.encode(__b, true);
			 if (flowFlag)
				throw new Asn1MissingRequiredException(MESSAGES[2]);
		} else {
			throw new Asn1MissingRequiredException(MESSAGES[2]);
		}
		if (signature != null) {
			 bytesEncoded += signature.encode(__b, true);
			 if (flowFlag)
				throw new Asn1MissingRequiredException(MESSAGES[3]);
		} else {
			throw new Asn1MissingRequiredException(MESSAGES[3]);
		}
		if (version != null) {
			 bytesEncoded += version.encode(__b, true);
		}
		if(explicit){
			// The header length covers every component written above it.
			bytesEncoded+=__b.encodeTagAndLength(com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE,bytesEncoded);
		}
		return bytesEncoded;
	}

	/**
	 * Prints the name line, then each non-null field one level deeper in sequence order, then a
	 * blank line at the original level. Absent fields produce no line.
	 */
	@Override
	public void print(java.io.PrintStream _ps, String varName, int indent)
	{
		indent(_ps, indent);
			 _ps.println(varName + MESSAGES[4]);
		if (version != null) {
			version.print(_ps, MESSAGES[5], indent+1);
		}
		if (signature != null) {
			signature.print(_ps, MESSAGES[3], indent+1);
		}
		if (issuer != null) {
			issuer.print(_ps, MESSAGES[2], indent+1);
		}
		if (thisUpdate != null) {
			thisUpdate.print(_ps, MESSAGES[7], indent+1);
		}
		if (nextUpdate != null) {
			nextUpdate.print(_ps, MESSAGES[1], indent+1);
		}
		if (revokedCertificates != null) {
			revokedCertificates.print(_ps, MESSAGES[6], indent+1);
		}
		if (crlExtensions != null) {
			crlExtensions.print(_ps, MESSAGES[0], indent+1);
		}
		indent(_ps, indent);
			 _ps.println("");
	}
	 
	private static final long serialVersionUID = 55L;
	
	public Version version;
	public AlgorithmIdentifier signature;
	public Name issuer;
	public Time thisUpdate;
	public Time nextUpdate;
	public _SeqOfTBSCertList_revokedCertificates_element revokedCertificates;
	public Extensions crlExtensions;
	
	static {
		// message strings are stored XOR-encoded with a five-value key
		String[] encoded = { "", "", "", "", "", "", "", "" };
		// Each string is transformed character by character, using a key that repeats every five
		// positions, and is interned before being stored.
		String[] messages = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
				case 0:
					key = 25;
					break;
				case 1:
					key = 62;
					break;
				case 2:
					key = 95;
					break;
				case 3:
					key = 2;
					break;
				default:
					key = 63;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			messages[n] = new String(chars).intern();
		}
		MESSAGES = messages;

		Asn1Type.setKey(a.a);
	}
	  
	 
	/**
	 * Indexed by field, so the same entry serves as the print label and as the missing-required
	 * message. For example, index 3 names signature in print, decode and encode.
	 */
	private static final String[] MESSAGES;
}
