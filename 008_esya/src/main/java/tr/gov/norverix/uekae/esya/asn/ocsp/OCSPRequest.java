/*
 * Converts an OCSP request to and from BER: a sequence of a required TBSRequest followed by an
 * optional signature under explicit context tag [0]. decode needs the TBSRequest's universal
 * SEQUENCE tag first, then reads the signature if its tag follows and checks the signature's
 * length. A repeated tag of either kind is treated as an ordering error. encode writes the
 * signature before the TBSRequest because the buffer is filled from the back, and it fails when
 * tbsRequest is null.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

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

public class OCSPRequest extends Asn1Type {

	public OCSPRequest() {
		init();
	}

	public OCSPRequest(TBSRequest req, Signature sig) {
		this.tbsRequest = req;
		this.optionalSignature = sig;
	}

	/**
	 * optionalSignature stays null here, so encode writes no [0] element.
	 */
	public OCSPRequest(TBSRequest req) {
		this.tbsRequest = req;
	}

	public void init() {
		tbsRequest = null;
		optionalSignature = null;
	}

	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int explicitLen)
		throws Asn1Exception, IOException {
		int bytesDecoded;
		try
		{
			bytesDecoded = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : explicitLen;
		}
		catch (Asn1Exception e)
		{
			throw e;
		}

		Asn1BerDecodeContext subContext = new Asn1BerDecodeContext(buffer, bytesDecoded);
		IntHolder lenHolder = new IntHolder();
		// Resets both fields so a missing signature cannot survive from an earlier decode.
		init();
		try
		{
			// universal (0), constructed (32), SEQUENCE (16)
			if (subContext.matchElemTag((short) 0,
										(short) 32,
										16, lenHolder, false))
			{
				// matchElemTag was called with false, so the SEQUENCE tag was only checked and not
				// consumed. TBSRequest.decode then reads that tag itself because explicit is true.
				tbsRequest = new TBSRequest();
				tbsRequest.decode(buffer, true, (int) lenHolder.value);
			}
			else
			{
				// tbsRequest is required, so input with no leading SEQUENCE fails. The exception
				// carries label 0 from the table.
				throw new Asn1MissingRequiredException (buffer, strings[0]);
			}
		}
		catch (Asn1Exception e)
		{
			throw e;
		}
		// context-specific (128), constructed (32); -9999 marks indefinite length
		if (subContext.matchElemTag((short) 128,
									(short) 32,
									0, lenHolder, true))
		{
			// Here the [0] tag is consumed (true) and Signature.decode reads its own inner tag.
			// The change in byte count must equal the length of [0].
			int tmpLen = buffer.getByteCount();
			optionalSignature = new Signature();
			optionalSignature.decode(buffer, true, (int) lenHolder.value);
			int actualLen = buffer.getByteCount() - tmpLen;
			try
			{
				if (actualLen != lenHolder.value &&
					lenHolder.value != -9999)
				{
					throw new Asn1InvalidLengthException();
				}
			}
			catch (Asn1Exception e)
			{
				throw e;
			}
		}
		// Leftover bytes that start with a SEQUENCE or [0] tag mean an element was repeated or out
		// of order. Any other tag is left in place.
		if (!subContext.expired())
		{
			Asn1Tag tag = buffer.peekTag();
			try
			{
				if (tag.equals ((short) 0,
								(short) 32,
								16)
					||
					tag.equals ((short) 128,
								(short) 32,
								0)
				   )
				{
					throw new Asn1SeqOrderException();
				}
			}
			catch (Asn1Exception e)
			{
				throw e;
			}
		}
	}

	/**
	 * Returns the number of bytes written, including the outer SEQUENCE header only when explicit
	 * is true.
	 */
	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
		throws Asn1Exception {
		int totalCount = 0;
		int tmpCount = 0;

		if (optionalSignature != null) {
			tmpCount = optionalSignature.encode(buffer, true);
			tmpCount += buffer.encodeTagAndLength(
				(short) 128,
				(short) 32,
				0, tmpCount);
			totalCount += tmpCount;
		}

		if (tbsRequest != null) {
			// TBSRequest gets no context wrapper. Encoding it with explicit true gives it its own
			// SEQUENCE header, which is the same tag decode looks for.
			tmpCount = tbsRequest.encode(buffer, true);
			totalCount += tmpCount;
		}
		else {
			throw new Asn1MissingRequiredException (strings[0]);
		}

		if (explicit) {
			totalCount += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, totalCount);
		}
		return totalCount;
	}

	@Override
	public void print(PrintStream out, String varName, int level) {
		try
		{
			indent(out, level);
			out.println (varName + strings[2]);
			if (tbsRequest != null)
				tbsRequest.print(out, strings[0], level+1);
		}
		catch (Asn1MissingRequiredException e)
		{
			throw e;
		}
		try
		{
			if (optionalSignature != null)
				optionalSignature.print(out, strings[1], level+1);
		}
		catch (Asn1MissingRequiredException e)
		{
			throw e;
		}
		indent(out, level);
		out.println("");
	}

	public TBSRequest tbsRequest;

	public Signature optionalSignature; // optional

	private static final long serialVersionUID = 55;

	private static final String[] strings;

	// strings are stored XOR-masked with a repeating five-value key
	private static String unmask(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 2;
					break;
				case 1:
					key = 120;
					break;
				case 2:
					key = 6;
					break;
				case 3:
					key = 29;
					break;
				default:
					key = 51;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Sets up the three labels used by decode, encode and print before first use.
	 */
	static
	{
		String tmp[] = new String[3];
		tmp[0] = unmask("");
		tmp[1] = unmask("");
		tmp[2] = unmask("");
		strings = tmp;
		setKey(a.a);
	}


}
