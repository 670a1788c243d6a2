/*
 * Encodes and decodes, in BER, a two-part ASN.1 SEQUENCE: a PrintableString name followed by an
 * OCTET STRING value. Both parts are required. decode reads them in that order within the
 * sequence's byte range. encode writes them in reverse order and adds the SEQUENCE header last.
 * print dumps both parts as indented text. Labels for errors and printing come from a static array
 * filled through the private XOR helper when the class loads.
 */
package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class ESYAParametre extends Asn1Type {

	private static final long serialVersionUID = 55L;
	/**
	 * Both components are null after the no-argument constructor or init, and encode refuses to
	 * run until both are set.
	 */
	public Asn1PrintableString paramName;
	public Asn1OctetString paramValue;

	public ESYAParametre() {
		init();
	}

	public ESYAParametre(Asn1PrintableString paramName_, Asn1OctetString paramValue_) {
		this.paramName = paramName_;
		this.paramValue = paramValue_;
	}

	public ESYAParametre(String paramName_, byte[] paramValue_) {
		this.paramName = new Asn1PrintableString(paramName_);
		this.paramValue = new Asn1OctetString(paramValue_);
	}

	/**
	 * decode calls this before reading, so values from an earlier decode never carry over into a
	 * new one.
	 */
	public void init() {
		this.paramName = null;
		this.paramValue = null;
	}

	public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
		boolean flag = ESYASertifikaIptalTalep_islemTipi.a_2;

		// With explicit true, the outer SEQUENCE tag is consumed here and its length is returned;
		// otherwise the caller has already read the tag and passes the content length.
		int fullLength = 0;

		try {
			if (explicit)
				fullLength = this.matchTag(decodeBuffer, Asn1Tag.SEQUENCE);
			else {
				fullLength = implicitLength;
			}
		} catch (Asn1Exception e) {
			throw e;
		}

		init();

		// The context bounds element matching to fullLength bytes; for example, a 20-byte body
		// expires once the two components total 20 bytes.
		Asn1BerDecodeContext context = new Asn1BerDecodeContext(decodeBuffer, fullLength);
		IntHolder elmLength = new IntHolder();

		// universal tag 19: PrintableString
		try {
			// The name must come first, as universal tag 19; any other tag here means it is
			// absent.
			if (context.matchElemTag((short) 0, (short) 0, 19, elmLength, false))
			{
				try
				{
					this.paramName = new Asn1PrintableString();
					this.paramName.decode(decodeBuffer, true, elmLength.value);
					if (flag) throw new Asn1MissingRequiredException(decodeBuffer, NAMES[0]);
				}
				catch(Asn1Exception e)
				{
					throw e;
				}
			}
			else
				throw new Asn1MissingRequiredException(decodeBuffer, NAMES[0]);
		} catch (Asn1Exception ae) {
			try {
				throw ae;
			} catch (Asn1Exception ae1) {
				throw ae1;
			}
		}
		// universal tag 4: OCTET STRING
		try {
			// The value must follow as universal tag 4; if it is absent, decoding ends with a
			// missing-required error.
			if (context.matchElemTag((short) 0, (short) 0, 4, elmLength, false))
			{
				try
				{
					this.paramValue = new Asn1OctetString();
					this.paramValue.decode(decodeBuffer, true, elmLength.value);
					if (flag) throw new Asn1MissingRequiredException(decodeBuffer, NAMES[1]);
				}
				catch(Asn1Exception e)
				{
					throw e;
				}
			}
			else
				throw new Asn1MissingRequiredException(decodeBuffer, NAMES[1]);
		} catch (Asn1Exception ae) {
			try {
				throw ae;
			} catch (Asn1Exception ae1) {
				throw ae1;
			}
		}

		// Leftover bytes inside the sequence are allowed only if they don't start with either
		// component's tag. A repeated name or value raises a sequence order error, while any other
		// tag is left unread.
		if (!context.expired()) {
			Asn1Tag tag = decodeBuffer.peekTag();
			try
			{
				if (tag.equals( (short) 0, (short) 0, 19) || tag.equals( (short) 0, (short) 0, 4))
					throw new Asn1SeqOrderException();
			}
			catch (Asn1Exception ae1) {
				throw ae1;
			}
			return;
		}

	}

	/**
	 * Returns the number of bytes written. The SEQUENCE header is written after the components
	 * because its length field needs the summed dataLength; with explicit false, the caller
	 * supplies the tag.
	 */
	public int encode(Asn1BerEncodeBuffer encodeBuffer, boolean explicit) throws Asn1Exception {

		boolean flag = ESYASertifikaIptalTalep_islemTipi.a_2;

		int dataLength = 0;
		int componentLength = 0;
		// A null component raises a missing-required error. If only paramName is null,
		// paramValue's bytes are already in the buffer when that error is thrown.
		if (this.paramValue != null) {

			try {
				componentLength = this.paramValue.encode(encodeBuffer, true);
				dataLength += componentLength;
				if (flag) throw new Asn1MissingRequiredException(NAMES[1]);
			} catch (Asn1Exception e) {
				throw e;
			}
		} else {
			throw new Asn1MissingRequiredException(NAMES[1]);
		}
		if (this.paramName != null) {

			try {
				componentLength = this.paramName.encode(encodeBuffer, true);
				dataLength += componentLength;
				if (flag) throw new Asn1MissingRequiredException(NAMES[0]);
			} catch (Asn1Exception e) {
				throw e;
			}
			if (explicit)
				dataLength += encodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, dataLength);

			return dataLength;
		} else {
			throw new Asn1MissingRequiredException(NAMES[0]);
		}

	}

	/**
	 * Prints a header line, then each non-null component one level deeper, then an indented blank
	 * line. Null components are skipped silently.
	 */
	public void print(PrintStream out, String varName, int level) {
		indent(out, level);
		out.println(varName + NAMES[2]);

		try {
			if (this.paramName != null) {

				this.paramName.print(out, NAMES[0], level + 1);
			}
		} catch (Asn1MissingRequiredException m) {
			throw m;
		}
		try {
			if (this.paramValue != null) {

				this.paramValue.print(out, NAMES[1], level + 1);
			}
		} catch (Asn1MissingRequiredException m) {
			throw m;
		}

		indent(out, level);
		out.println("");
	}

	/**
	 * Labels shared by errors and print: index 0 names the name component, 1 the value, and 2 is
	 * the header suffix.
	 */
	private static final String[] NAMES;

	static
	{
		NAMES = new String[] { unmask(""), unmask(""), unmask("") };
		setKey(a.a);
	}

	// Reverses the XOR masking applied to the stored strings.
	private static String unmask(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key cycles through five values by position; index 7, for example, uses 7 % 5 = 2
			// and so key 60. Applying the same XOR twice gives back the input.
			switch (i % 5) {
				case 0:
					key = 42;
					break;
				case 1:
					key = 51;
					break;
				case 2:
					key = 60;
					break;
				case 3:
					key = 113;
					break;
				default:
					key = 22;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning makes equal results share one String instance.
		return new String(chars).intern();
	}
}
