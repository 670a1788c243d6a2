/*
 * Two required octet strings, publicKeyHash and imza, coded as a BER SEQUENCE with implicit
 * context-specific tags [0] and [1]. decode needs both fields, in that order, and rejects a
 * further [0] or [1] after them. encode writes imza before publicKeyHash because the buffer fills
 * backwards. print takes its text from a static label array that the class initializer builds
 * through unscramble.
 */
package tr.gov.norverix.uekae.esya.asn.depo;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class DepoASNRawImza extends Asn1Type {

	/**
	 * print uses index 0 for the header line, 1 for imza and 2 for publicKeyHash.
	 */
	private static final String __labels__[];
	public Asn1OctetString publicKeyHash;
	public Asn1OctetString imza;

	public DepoASNRawImza() {
		init();
	}

	public DepoASNRawImza(Asn1OctetString publicKeyHash_,
			Asn1OctetString imza_) {
		publicKeyHash = publicKeyHash_;
		imza = imza_;
	}

	public DepoASNRawImza(byte publicKeyHash_[], byte imza_[]) {
		publicKeyHash = new Asn1OctetString(publicKeyHash_);
		imza = new Asn1OctetString(imza_);
	}

	/**
	 * decode calls this first, so values from an earlier decode are cleared before new ones are
	 * read.
	 */
	public void init() {
		publicKeyHash = null;
		imza = null;
	}

	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit,
			int implicitLength) throws Asn1Exception, IOException {
		int length;
		if (explicit)
			try {
				length = matchTag(buffer, Asn1Tag.SEQUENCE);
			} catch (Asn1Exception e) {
				throw e;
			}
		else
			length = implicitLength;
		init();
		Asn1BerDecodeContext context = new Asn1BerDecodeContext(
				buffer, length);
		IntHolder holder = new IntHolder();
		// On a match of tag [0], holder receives the content length that was declared after the
		// tag.
		if (context.matchElemTag((short) 128, (short) 0, 0,
				holder, true)) {
			int startCount = buffer.getByteCount();
			publicKeyHash = new Asn1OctetString();
			// The content is decoded as implicit (explicit false) with the length taken from the
			// [0] header.
			publicKeyHash.decode(buffer, false, holder.value);
			// This compares the bytes actually read with the declared length; a mismatch throws
			// unless the length was indefinite.
			int decodedLength = buffer.getByteCount() - startCount;
			try {
				// -9999 marks an indefinite length
				if (decodedLength != holder.value && holder.value != -9999)
					throw new Asn1InvalidLengthException();
			} catch (Asn1Exception e) {
				throw e;
			}
		} else {
			// Without tag [0] the value is rejected, because the field is required.
			throw new Asn1MissingRequiredException(buffer);
		}
		// holder is reused, and its value is overwritten by the [1] match.
		if (context.matchElemTag((short) 128, (short) 0, 1,
				holder, true)) {
			int startCount = buffer.getByteCount();
			imza = new Asn1OctetString();
			imza.decode(buffer, false, holder.value);
			int decodedLength = buffer.getByteCount() - startCount;
			try {
				if (decodedLength != holder.value && holder.value != -9999)
					throw new Asn1InvalidLengthException();
			} catch (Asn1Exception e) {
				throw e;
			}
		} else {
			throw new Asn1MissingRequiredException(buffer);
		}
		// If bytes remain and the next tag is [0] or [1] again, the field is repeated or out of
		// order; any other trailing tag is left unread.
		if (!context.expired()) {
			Asn1Tag tag = buffer.peekTag();
			try {
				if (tag.equals((short) 128, (short) 0, 0)
						|| tag.equals((short) 128, (short) 0, 1))
					throw new Asn1SeqOrderException();
			} catch (Asn1Exception e) {
				throw e;
			}
		}
	}

	/**
	 * Both fields must be non-null, since each is encoded without a check.
	 */
	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
			throws Asn1Exception {
		int length = 0;
		// BER buffer is filled back to front, so the last field is encoded first
		int imzaLength = imza.encode(buffer, false);
		// For a 64-byte imza, the content is 64 bytes plus a one-byte tag and a one-byte length
		// (64 < 128), so 66 in total.
		int imzaTotal = imzaLength
				+ buffer.encodeTagAndLength((short) 128,
						(short) 0, 1, imzaLength);
		length += imzaTotal;
		// Encoded second so that it sits first in the output, as decode expects.
		int hashLength = publicKeyHash.encode(buffer, false);
		int hashTotal = hashLength
				+ buffer.encodeTagAndLength((short) 128,
						(short) 0, 0, hashLength);
		length += hashTotal;
		if (explicit)
			length += buffer
					.encodeTagAndLength(Asn1Tag.SEQUENCE, length);
		return length;
	}

	public void print(PrintStream out, String varName, int level) {
		indent(out, level);
		out.println(varName + __labels__[0]);
		// Null fields are skipped, so a partly filled value still prints.
		if (publicKeyHash != null)
			publicKeyHash.print(out, __labels__[2], level + 1);
		if (imza != null)
			imza.print(out, __labels__[1], level + 1);
		indent(out, level);
		out.println("");
	}

	// Undoes the XOR scrambling of a stored label
	private static String unscramble(String scrambled) {
		// Each character is XORed with one of five keys, picked by position modulo 5; running the
		// same XOR again restores the input.
		char chars[] = scrambled.toCharArray();
		int i = 0;
		if (i < chars.length) do {
			int key;
			switch (i % 5) {
			case 0:
				key = 9;
				break;
			case 1:
				key = 23;
				break;
			case 2:
				key = 20;
				break;
			case 3:
				key = 51;
				break;
			default:
				key = 103;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		// Interned, so equal labels share a single instance.
		return (new String(chars)).intern();
	}

	static  {
		// One slot for each label that print uses.
		String labels[] = new String[3];
		labels[0] = unscramble("");
		labels[1] = unscramble("");
		labels[2] = unscramble("");
		__labels__ = labels;
	}
}
