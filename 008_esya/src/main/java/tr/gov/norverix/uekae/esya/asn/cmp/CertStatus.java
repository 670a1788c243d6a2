/*
 * Models a certificate-status record as a BER-encoded ASN.1 SEQUENCE with a required hash octet
 * string, a required request-id integer and an optional PKIStatusInfo. decode fills the three
 * public fields in that order from a buffer and fails when a required element is missing. encode
 * writes them back, omitting statusInfo when it is null and failing when either required field is
 * null. print dumps the fields that are set as an indented tree, using labels held in STRINGS.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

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

public class CertStatus
extends Asn1Type
{
	private static final long serialVersionUID = 55;
	public Asn1OctetString certHash;
	public Asn1Integer certReqId;
	public PKIStatusInfo statusInfo;
	/**
	 * Labels for error messages and print output: index 0 follows the variable name, 1 names
	 * certHash, 3 names certReqId and 2 names statusInfo.
	 */
	private static final String[] STRINGS;

	static {
		String[] strings = new String[4];
		strings[0] = decodeString("");
		strings[1] = decodeString("");
		strings[2] = decodeString("");
		strings[3] = decodeString("");
		STRINGS = strings;
		setKey(a.a);
	}

	// XORs each character with a repeating five-value key.
	private static String decodeString(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 65;
					break;
				case 1:
					key = 126;
					break;
				case 2:
					key = 106;
					break;
				case 3:
					key = 14;
					break;
				default:
					key = 112;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public CertStatus()
	{
		init();
	}

	public CertStatus(Asn1OctetString certHash_, Asn1Integer certReqId_, PKIStatusInfo statusInfo_)
	{
		this.certHash = certHash_;
		this.certReqId = certReqId_;
		this.statusInfo = statusInfo_;
	}

	/**
	 * Leaves statusInfo null, so encode omits it from the output.
	 */
	public CertStatus(Asn1OctetString certHash_, Asn1Integer certReqId_)
	{
		this.certHash = certHash_;
		this.certReqId = certReqId_;
	}

	public CertStatus(byte[] certHash_, long certReqId_, PKIStatusInfo statusInfo_)
	{
		this.certHash = new Asn1OctetString(certHash_);
		this.certReqId = new Asn1Integer(certReqId_);
		this.statusInfo = statusInfo_;
	}

	/**
	 * The long is wrapped in an Asn1Integer and the bytes in an Asn1OctetString; statusInfo stays
	 * null.
	 */
	public CertStatus(byte[] certHash_, long certReqId_)
	{
		this.certHash = new Asn1OctetString(certHash_);
		this.certReqId = new Asn1Integer(certReqId_);
	}

	/**
	 * Nulls every field; decode calls this first so a reused instance keeps no values from an
	 * earlier decode.
	 */
	public void init()
	{
		this.certHash = null;
		this.certReqId = null;
		this.statusInfo = null;
	}

	@Override
	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
	throws Asn1Exception, IOException
	{
		boolean flag = CMPCertificate.a_2;
		try
		{
			if (explicit) {
				// With an explicit tag the outer SEQUENCE header is consumed and its content
				// length replaces implicitLength; otherwise the caller's length is used as given.
				implicitLength = matchTag(buffer, Asn1Tag.SEQUENCE);
			}
		}
		catch (Asn1Exception e)
		{
			throw e;
		}
		int length = implicitLength;
		init();
		// The context bounds tag matching to the SEQUENCE contents, so expired() later tells
		// whether every content byte has been read.
		Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, length);
		IntHolder holder = new IntHolder();
		// Universal primitive tag 4 is OCTET STRING; the hash must come first or decoding fails.
		if (context.matchElemTag((short)0, (short)0, 4, holder, false))
		{
			this.certHash = new Asn1OctetString();
			this.certHash.decode(buffer, true, holder.value);
			if (flag) {
				throw new Asn1MissingRequiredException(buffer, STRINGS[1]);
			}
		}
		else
		{
			throw new Asn1MissingRequiredException(buffer, STRINGS[1]);
		}
		// Universal primitive tag 2 is INTEGER, required directly after the hash.
		if (context.matchElemTag((short)0, (short)0, 2, holder, false))
		{
			this.certReqId = new Asn1Integer();
			this.certReqId.decode(buffer, true, holder.value);
			if (flag) {
				throw new Asn1MissingRequiredException(buffer, STRINGS[3]);
			}
		}
		else
		{
			throw new Asn1MissingRequiredException(buffer, STRINGS[3]);
		}
		// Constructed universal tag 16 is a SEQUENCE; when it is absent, statusInfo stays null.
		if (context.matchElemTag((short)0, (short)32, 16, holder, false)) {
			this.statusInfo = new PKIStatusInfo();
			this.statusInfo.decode(buffer, true, holder.value);
		}
		if (context.expired()) {
			return;
		}
		// Leftover content that starts with one of the three field tags means a duplicated or
		// out-of-order element, so it is rejected; any other tag is left unread.
		Asn1Tag tag = buffer.peekTag();
		if (tag.equals((short)0, (short)0, 4) || tag.equals((short)0, (short)0, 2) || tag.equals((short)0, (short)32, 16))
		{
			throw new Asn1SeqOrderException();
		}
	}

	@Override
	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
	throws Asn1Exception
	{
		boolean flag = CMPCertificate.a_2;
		int length = 0;
		// Fields are encoded last to first because the encode buffer fills from its end; length
		// accumulates the byte count of each field written.
		if (this.statusInfo != null) {
			length += this.statusInfo.encode(buffer, true);
		}
		try
		{
			if (this.certReqId != null)
			{
				length += this.certReqId.encode(buffer, true);
				if (flag) {
					throw new Asn1MissingRequiredException(STRINGS[3]);
				}
			}
			else {
				throw new Asn1MissingRequiredException(STRINGS[3]);
			}
		}
		catch (Asn1Exception e)
		{
			throw e;
		}
		if (this.certHash != null)
		{
			length += this.certHash.encode(buffer, true);
			if (flag) {
				throw new Asn1MissingRequiredException(STRINGS[1]);
			}
		}
		else {
			throw new Asn1MissingRequiredException(STRINGS[1]);
		}
		// The SEQUENCE header is added only after the contents because its length field needs
		// their total; for example, 20 content bytes get a 2-byte header, so 22 is returned.
		if (explicit) {
			length += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, length);
		}
		return length;
	}

	@Override
	public void print(PrintStream _out, String _varName, int _level)
	{
		indent(_out, _level);
		_out.println(_varName + STRINGS[0]);
		// Null fields are skipped, so an instance that is only partly filled still prints.
		if (this.certHash != null) {
			this.certHash.print(_out, STRINGS[1], _level + 1);
		}
		if (this.certReqId != null) {
			this.certReqId.print(_out, STRINGS[3], _level + 1);
		}
		if (this.statusInfo != null) {
			this.statusInfo.print(_out, STRINGS[2], _level + 1);
		}
		indent(_out, _level);
		_out.println("");
	}
}
