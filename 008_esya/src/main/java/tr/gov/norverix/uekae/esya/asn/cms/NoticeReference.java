/*
 * Holds a reference made of an organization text and a sequence of notice numbers, both required,
 * and converts it to and from BER. decode first peeks at the next tag to pick the organization's
 * string type, then expects a universal SEQUENCE for the numbers. It rejects a second SEQUENCE
 * after them as out of order. encode writes the two parts in reverse into a buffer that grows from
 * the end, and print dumps the non-null parts one level deeper.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class NoticeReference extends Asn1Type
{

	/**
	 * Both fields start null and must be set before encode, which calls into each without a check.
	 */
	public NoticeReference()
	{
		init();
	}

	public NoticeReference(DisplayText organization_, NoticeReference_noticeNumbers noticeNumbers_)
	{
		organization = organization_;
		noticeNumbers = noticeNumbers_;
	}

	public void init()
	{
		organization = null;
		noticeNumbers = null;
	}

	@Override
	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException
	{
		int len;
		Asn1BerDecodeContext context;
		Asn1Tag tag;

		len = 0;
		if (explicit)
			try {
				len = matchTag (buffer, Asn1Tag.SEQUENCE);
			}
			catch (Asn1Exception e) { throw e; }
		else len = implicitLength;
		// Reset only after the outer tag is matched, so a reused instance holds nothing from a
		// previous decode.
		init();
		context = new Asn1BerDecodeContext (buffer, len);
		IntHolder holder = new IntHolder();

		{
			// An empty sequence, or a first tag that is none of the four universal primitive
			// string tags, raises a missing-required error because organization is mandatory.
			if (!context.expired())
			{
				tag = buffer.peekTag();
				try {
					// organization is a DisplayText choice: UTF8String, IA5String, VisibleString or BMPString
					if (tag.equals((short)0, (short)0, 12) ||
					tag.equals((short)0, (short)0, 22) ||
					tag.equals((short)0, (short)0, 26) ||
					tag.equals((short)0, (short)0, 30))
					{
						try {
							organization = new DisplayText();
							// The tag was only peeked, so DisplayText is decoded with explicit
							// true and reads that tag itself.
							organization.decode(buffer, true, holder.value);
						}
						catch (Asn1Exception e) { throw e; }
					}
					else
					{
						try {
							throw new Asn1MissingRequiredException(buffer);
						}
						catch (Asn1Exception e) { throw e; }
					}
				} catch (Asn1Exception e) { throw e; }
			}
			else
			{
				try {
					throw new Asn1MissingRequiredException(buffer);
				}
				catch (Asn1Exception e) { throw e; }
			}
		}

		{
			// noticeNumbers must follow as a universal constructed SEQUENCE (number 16);
			// matchElemTag does not advance here, which leaves the tag for the nested explicit
			// decode.
			if (context.matchElemTag((short)0, (short)32, 16, holder, false) != false)
			{try {

			{
					noticeNumbers = new NoticeReference_noticeNumbers();
					noticeNumbers.decode(buffer, true, holder.value);
				}
				} catch (Asn1Exception e) { throw e; }
			}

			else
			{
				try {
					throw new Asn1MissingRequiredException(buffer);
					}
				 catch (Asn1Exception e) { throw e; }
			}
		}

		// Leftover bytes that start with another SEQUENCE tag mean a repeated noticeNumbers and
		// raise a sequence-order error; other trailing tags pass unchecked.
		if (!context.expired())
		{
			tag = buffer.peekTag();


			try
			{
				if (tag.equals((short)0, (short)32, 16))
					throw new Asn1SeqOrderException();
			} catch (Asn1Exception e) {
				throw e;
			}


		}

		return;
	}

	@Override
	public int encode(Asn1BerEncodeBuffer mreBuf_, boolean explicitTagging_) throws Asn1Exception
	{
		int size = 0;
		int temp = 0;


		// noticeNumbers is encoded before organization because the buffer prepends, so the bytes
		// come out in declared order. Neither part gets an extra tag, since each writes its own.
		temp = noticeNumbers.encode(mreBuf_, true);
		size += temp;

		temp = organization.encode(mreBuf_, true);
		size += temp;

		if (explicitTagging_)
		{
			size += mreBuf_.encodeTagAndLength(Asn1Tag.SEQUENCE, size);
		}
		return size;
	}

	@Override
	public void print(PrintStream s, String name, int level)
	{
		indent(s, level);
		// Each non-null part is printed one level deeper, followed by an indented blank line.
		s.println(name + STRINGS[2]);

		if (organization != null)
		{
			organization.print(s, STRINGS[0], level + 1);
		}

		if (noticeNumbers != null)
		{
			noticeNumbers.print(s, STRINGS[1], level + 1);
		}

		indent(s, level);
		s.println("");
	}

	public DisplayText organization;
	public NoticeReference_noticeNumbers noticeNumbers;
	private static final String[] STRINGS = {unmask(""), unmask(""), unmask("")};

	/** Restores a masked string by XOR-ing each character with a five-value rotating key. */
	static String unmask(String s) {
		int i = 0;
		char[] b = s.toCharArray();
		while (i<b.length) {
			switch (i%5) {
				case 0: b[i] ^= 0x24; break;
				case 1: b[i] ^= 0x78; break;
				case 2: b[i] ^= 0x15; break;
				case 3: b[i] ^= 0x70; break;
				default: b[i] ^= 0x3f;
			}
			i++;
		}
		return new String(b).intern();
	}
}
