/*
 * Converts a sequence of three optional, context-tagged fields (an IA5 string, an integer and a
 * generalized time) to and from BER, and prints it as an indented tree. decode reads the fields in
 * tag order [0], [1], [2], taking each one only if its tag comes next, and checks that each field
 * uses exactly the bytes its tag declared. encode writes them in reverse because the encode buffer
 * is filled from the back, so the bytes still come out in [0], [1], [2] order. A field that is
 * absent is null, and init resets all three.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1IA5String;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class CrlID extends Asn1Type {

	/**
	 * Starts with every field null, so encoding this instance gives an empty sequence.
	 */
	public CrlID() {
		init();
	}

	public CrlID(Asn1IA5String url, Asn1Integer num, Asn1GeneralizedTime time) {
		this.crlUrl = url;
		this.crlNum = num;
		this.crlTime = time;
	}

	/**
	 * All three fields are built from plain values, so an instance made here has no absent field.
	 */
	public CrlID(String url, long num, String time) {
		this.crlUrl = new Asn1IA5String(url);
		this.crlNum = new Asn1Integer(num);
		this.crlTime = new Asn1GeneralizedTime(time);
	}

	public void init() {
		crlUrl = null;
		crlNum = null;
		crlTime = null;
	}

	/**
	 * When explicit is true, the outer SEQUENCE tag is read here and its length limits the
	 * sub-context. Otherwise explicitLen, given by the enclosing decoder, sets that limit.
	 */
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
		// Clearing the fields first means a field missing from the input stays null and does not
		// keep a value from an earlier decode on this object.
		init();
		// context-specific (128), constructed (32); -9999 marks indefinite length
		if (subContext.matchElemTag((short) 128,
									(short) 32,
									0, lenHolder, true)) {
			// The byte count before and after the inner decode gives the bytes actually used. For
			// example, a declared length of 12 that uses 12 bytes passes, one that uses 11 throws,
			// and the indefinite marker skips the check.
			int tmpLen = buffer.getByteCount();
			crlUrl = new Asn1IA5String();
			crlUrl.decode(buffer, true, (int) lenHolder.value);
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
		if (subContext.matchElemTag((short) 128,
									(short) 32,
									1, lenHolder, true)) {
			int tmpLen = buffer.getByteCount();
			crlNum = new Asn1Integer();
			crlNum.decode(buffer, true, (int) lenHolder.value);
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
		if (subContext.matchElemTag((short) 128,
									(short) 32,
									2, lenHolder, true)) {
			int tmpLen = buffer.getByteCount();
			crlTime = new Asn1GeneralizedTime(true);
			crlTime.decode(buffer, true, (int) lenHolder.value);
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

		// Bytes are still left in the sequence after the optional fields. If the next tag is [0],
		// [1] or [2], a field came out of order or twice (for example [1] then [0]), and this is
		// reported as a sequence-order error. Any other tag is left unread.
		if (!subContext.expired()) {
			Asn1Tag tag = buffer.peekTag();
			try
			{
				if (tag.equals ((short) 128,
								(short) 32,
								0)
					||
					tag.equals ((short) 128,
								(short) 32,
								1)
				   ||
					tag.equals ((short) 128,
								(short) 32,
								2)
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
	 * Returns the number of bytes written. Each field is first encoded with its own tag, then
	 * wrapped in an explicit context tag whose length is that inner count, and the wrapped count
	 * is added to the total.
	 */
	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
		throws Asn1Exception {
		int totalCount = 0;
		int tmpCount = 0;

		if (crlTime != null) {
			tmpCount = crlTime.encode(buffer, true);
			tmpCount += buffer.encodeTagAndLength(
				(short) 128,
				(short) 32,
				2, tmpCount);
			totalCount += tmpCount;
		}

		if (crlNum != null) {
			tmpCount = crlNum.encode(buffer, true);
			tmpCount += buffer.encodeTagAndLength(
				(short) 128,
				(short) 32,
				1, tmpCount);
			totalCount += tmpCount;
		}

		if (crlUrl != null) {
			tmpCount = crlUrl.encode(buffer, true);
			tmpCount += buffer.encodeTagAndLength(
				(short) 128,
				(short) 32,
				0, tmpCount);
			totalCount += tmpCount;
		}

		// The SEQUENCE length is the sum of the present fields. With all three null, the result is
		// 2 bytes when explicit is true and 0 bytes otherwise.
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
			out.println (varName + strings[1]);
			if (crlUrl != null)
				crlUrl.print(out, strings[3], level+1);
		}
		catch (Asn1InvalidLengthException e)
		{
			throw e;
		}
		try
		{
			if (crlNum != null)
				crlNum.print(out, strings[2], level+1);
		}
		catch (Asn1InvalidLengthException e)
		{
			throw e;
		}
		try
		{
			if (crlTime != null)
				crlTime.print(out, strings[0], level+1);
		}
		catch (Asn1InvalidLengthException e)
		{
			throw e;
		}
		indent(out, level);
		out.println("");
	}

	public Asn1IA5String crlUrl; // optional

	public Asn1Integer crlNum; // optional

	public Asn1GeneralizedTime crlTime; // optional

	private static final long serialVersionUID = 55;

	private static final String[] strings;

	// strings are stored XOR-masked with a repeating five-value key
	private static String unmask(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 46;
					break;
				case 1:
					key = 109;
					break;
				case 2:
					key = 66;
					break;
				case 3:
					key = 45;
					break;
				default:
					key = 65;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Fills the label table before any instance exists. print uses index 1 as the header and
	 * indexes 3, 2 and 0 as the field labels.
	 */
	static
	{
		String tmp[] = new String[4];
		tmp[0] = unmask("");
		tmp[1] = unmask("");
		tmp[2] = unmask("");
		tmp[3] = unmask("");
		strings = tmp;
		setKey(a.a);
	}


}
