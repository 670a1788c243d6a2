/*
 * Holds one revoked-certificate entry of a certificate revocation list as an ASN.1 SEQUENCE of a
 * serial INTEGER, a revocation Time and optional entry Extensions, and converts it to and from
 * BER. decode reads the fields in order inside a context bounded by the sequence length and
 * rejects a missing integer or time. encode writes the fields in reverse, because the BER encode
 * buffer grows toward its front. print writes an indented dump with each field one level deeper.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class TBSCertList_revokedCertificates_element
		extends Asn1Type
{

	/**
	 * Required serial number; encode uses it without a null check, so it must be set before
	 * encoding.
	 */
	public Asn1BigInteger userCertificate;
	/**
	 * Required; decode accepts only a UTCTime or GeneralizedTime tag here.
	 */
	public Time revocationDate;
	/**
	 * Optional; null means the field is left out of the encoding, and equals matches it only to
	 * another null.
	 */
	public Extensions crlEntryExtensions;

	public TBSCertList_revokedCertificates_element()
	{
		init();
	}

	public TBSCertList_revokedCertificates_element(
			Asn1BigInteger userCertificate_,
			Time revocationDate_,
			Extensions crlEntryExtensions_)
	{

		userCertificate = userCertificate_;
		revocationDate = revocationDate_;
		crlEntryExtensions = crlEntryExtensions_;
	}

	/**
	 * Leaves crlEntryExtensions at its default null, so the entry encodes without extensions.
	 */
	public TBSCertList_revokedCertificates_element(
			Asn1BigInteger userCertificate_,
			Time revocationDate_)
	{

		userCertificate = userCertificate_;
		revocationDate = revocationDate_;
	}

	/**
	 * decode calls this first, so a reused object keeps no extensions from an earlier decode.
	 */
	public void init()
	{
		userCertificate = null;
		revocationDate = null;
		crlEntryExtensions = null;
	}

	public boolean equals(Asn1Type obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (!(obj instanceof TBSCertList_revokedCertificates_element))
		{
			return false;
		}
		TBSCertList_revokedCertificates_element certificates_element = (TBSCertList_revokedCertificates_element)obj;
		if (!userCertificate.equals(certificates_element.userCertificate))
		{
			return false;
		}
		if (!revocationDate.equals(certificates_element.revocationDate))
		{
			return false;
		}
		if (crlEntryExtensions == null)
		{
			if (certificates_element.crlEntryExtensions != null)
			{
				return false;
			}
		}
		else if (!crlEntryExtensions.equals(certificates_element.crlEntryExtensions))
		{
			return false;
		}
		return true;
	}

	public void decode(
			Asn1BerDecodeBuffer buf, boolean explicit, int implcitLen)
			throws Asn1Exception, IOException
	{

		// When explicit is false, the caller has already read the SEQUENCE tag and passes its
		// length.
		int len = explicit ? matchTag(buf, Asn1Tag.SEQUENCE) : implcitLen;

		init();

		// The context counts consumed bytes, so expired() reports the end of this sequence.
		Asn1BerDecodeContext seqContext = new Asn1BerDecodeContext(buf, len);
		IntHolder l = new IntHolder();

		// universal, primitive, INTEGER
		if (seqContext.matchElemTag((short)0, (short)0, 2, l, false))
		{
			userCertificate = new Asn1BigInteger();
			userCertificate.decode(buf, true, l.value);
		}
		else
		{
			throw new Asn1MissingRequiredException(buf);
		}

		if (!seqContext.expired())
		{

			// The tag is only peeked, so Time.decode can read it again itself.
			Asn1Tag nextTag = buf.peekTag();

			// UTCTime or GeneralizedTime
			if (nextTag.equals((short)0, (short)0, 23)
			|| nextTag.equals((short)0, (short)0, 24))
			{
				revocationDate = new Time();
				revocationDate.decode(buf, true, l.value);

				// universal, constructed, SEQUENCE
				if (seqContext.matchElemTag((short)0, (short)32, 16, l, false))
				{
					crlEntryExtensions = new Extensions();
					crlEntryExtensions.decode(buf, true, l.value);
				}

				// Leftover INTEGER or SEQUENCE tags mean the elements are out of order; other
				// leftover tags raise nothing here.
				if (!seqContext.expired())
				{

					nextTag = buf.peekTag();

					if (nextTag.equals((short)0, (short)0, 2)
					|| nextTag.equals((short)0, (short)32, 16))
					{
						throw new Asn1SeqOrderException();
					}
				}
				return;
			}
		}

		// Reached when the sequence ends after the integer or the next tag is not a time.
		throw new Asn1MissingRequiredException(buf);
	}

	public int encode(Asn1BerEncodeBuffer buf, boolean explicit)
			throws Asn1Exception
	{

		int totalEncodedLen = 0;

		// The last field is written first, so the bytes end up ordered integer, time, extensions.
		if (crlEntryExtensions != null)
		{
			totalEncodedLen += crlEntryExtensions.encode(buf, true);
		}
		totalEncodedLen += revocationDate.encode(buf, true);
		totalEncodedLen += userCertificate.encode(buf, true);

		if (explicit)
		{
			// Example: a 3-byte integer plus a 15-byte UTCTime with no extensions gives content
			// length 18, plus a 2-byte tag and length header, returning 20.
			totalEncodedLen += buf.encodeTagAndLength(Asn1Tag.SEQUENCE, totalEncodedLen);
		}

		return totalEncodedLen;
	}

	public void print(PrintStream _out, String _varName, int _level)
	{

		indent(_out, _level);
		_out.println(_varName+strings[1]);
		if (userCertificate != null)
		{
			userCertificate.print(_out, strings[3], _level + 1);
		}
		if (revocationDate != null)
		{
			revocationDate.print(_out, strings[2], _level + 1);
		}
		if (crlEntryExtensions != null)
		{
			crlEntryExtensions.print(_out, strings[0], _level + 1);
		}

		indent(_out, _level); _out.println("");
	}

	private static final String[] strings = { "".toString().intern(),
			"".toString().intern(), "".toString().intern(),
			"".toString().intern(), };
}
