/*
 * Holds an ASN.1 SET with two optional character strings, a PrintableString and a TeletexString
 * (T61), each limited to 1 to 30 characters, and converts it to and from BER using the ASN.1
 * runtime. decode reads the elements in any order and tells them apart by universal tags 0x13 and
 * 0x14. It rejects a repeated tag, an unknown tag or a length outside the limit. encode writes the
 * present fields and checks the same limits, and print gives an indented dump.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1NotInSetException;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1SetDuplicateException;
import com.objsys.asn1j.runtime.Asn1T61String;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

public class PDSParameter extends Asn1Type {

	private static final String[] strings;
	private static final long serialVersionUID = 55L;

	/**
	 * A null field means the element is absent. When both are null, encode with explicit set emits
	 * an empty SET.
	 */
	public Asn1PrintableString printable_string;
	public Asn1T61String teletex_string;

	/**
	 * Starts with both elements absent.
	 */
	public PDSParameter() {
		init();
	}

	public PDSParameter(Asn1PrintableString printable_string,
			Asn1T61String teletex_string) {
		this.printable_string = printable_string;
		this.teletex_string = teletex_string;
	}

	/**
	 * Both elements are always created here. Their 1 to 30 length limit is enforced only at
	 * encode.
	 */
	public PDSParameter(String printable_string, String teletex_string) {
		this.printable_string = new Asn1PrintableString(printable_string);
		this.teletex_string = new Asn1T61String(teletex_string);
	}

	public void init() {
		printable_string = null;
		teletex_string = null;
	}

	/**
	 * Each field is compared null-aware, so two instances with the same fields absent are equal.
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof PDSParameter)) {
			return false;
		}
		PDSParameter other = (PDSParameter) obj;

		if (printable_string == null) {
			if (other.printable_string != null) {
				return false;
			}
		} else if (!printable_string.equals(other.printable_string)) {
			return false;
		}

		if (teletex_string == null) {
			if (other.teletex_string != null) {
				return false;
			}
		} else if (!teletex_string.equals(other.teletex_string)) {
			return false;
		}

		return true;
	}

	/**
	 * Absent fields are skipped, so an instance with both null hashes to 1.
	 */
	public int hashCode() {
		int result = 1;

		if (printable_string != null) {
			result = 31 * result + printable_string.hashCode();
		}

		if (teletex_string != null) {
			result = 31 * result + teletex_string.hashCode();
		}

		return result;
	}

	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
			throws Asn1Exception, IOException {
		int length = implicitLength;
		if (explicit) {
			// With explicit set, this consumes the outer SET tag and returns its content length;
			// otherwise the caller supplies the length.
			length = matchTag(buffer, Asn1Tag.SET);
		}

		// Clears both fields so that elements missing from this input do not keep values from an
		// earlier decode.
		init();

		Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer,
				length);

		Asn1Tag tag = new Asn1Tag();
		// The context counts bytes against length and remembers which tags were already seen,
		// which is how duplicates are detected.
		while (!context.expired()) {
			int markLimit = 8;
			// The mark lets reset rewind past the peeked tag and length, because the element's own
			// decode, called with explicit true, reads them again.
			buffer.mark(markLimit);
			int elemLength = buffer.decodeTagAndLength(tag);
			if (tag.equals((short) 0x00, (short) 0x00, 0x13)) {
				if (context.hasDecoded(tag)) {
					throw new Asn1SetDuplicateException(buffer, tag);
				}
				context.addTag(tag);
				buffer.reset();
				printable_string = new Asn1PrintableString();
				printable_string.decode(buffer, true, elemLength);
				// The check runs after decoding. The exception carries a table label and the
				// offending length, for example 31.
				if (printable_string.getLength() < 1
						|| printable_string.getLength() > 30) {
					throw new Asn1ConsVioException(strings[3],
							printable_string.getLength());
				}
			} else if (tag.equals((short) 0x00, (short) 0x00, 0x14)) {
				if (context.hasDecoded(tag)) {
					throw new Asn1SetDuplicateException(buffer, tag);
				}
				context.addTag(tag);
				buffer.reset();
				teletex_string = new Asn1T61String();
				teletex_string.decode(buffer, true, elemLength);
				if (teletex_string.getLength() < 1
						|| teletex_string.getLength() > 30) {
					throw new Asn1ConsVioException(strings[4],
							teletex_string.getLength());
				}
			} else {
				// Any element other than the two string types aborts the whole decode.
				throw new Asn1NotInSetException(buffer, tag);
			}
		}
	}

	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
			throws Asn1Exception {
		int totlen = 0;
		// Because tag and length are added after the contents, the buffer grows back to front.
		// Writing teletex first therefore places it after printable in the output.
		if (teletex_string != null) {
			if (teletex_string.getLength() < 1
					|| teletex_string.getLength() > 30) {
				throw new Asn1ConsVioException(strings[4],
						teletex_string.getLength());
			}
			totlen += teletex_string.encode(buffer, true);
		}

		if (printable_string != null) {
			if (printable_string.getLength() < 1
					|| printable_string.getLength() > 30) {
				throw new Asn1ConsVioException(strings[3],
						printable_string.getLength());
			}
			totlen += printable_string.encode(buffer, true);
		}

		if (explicit) {
			// Wraps everything written so far in a SET header, and the header bytes count toward
			// the returned total.
			totlen += buffer.encodeTagAndLength(Asn1Tag.SET, totlen);
		}

		return totlen;
	}

	public void print(PrintStream ps, String varName, int level) {
		indent(ps, level);
		// Nested elements print one level deeper, beneath this heading.
		ps.println(varName + strings[1]);

		if (printable_string != null) {
			printable_string.print(ps, strings[2], level + 1);
		}

		if (teletex_string != null) {
			teletex_string.print(ps, strings[0], level + 1);
		}

		indent(ps, level);
		ps.println("");
	}

	static {

		// XOR-decodes the string table
		String[] tmpStrs = new String[5];

		// Each character is XORed with one of five mask characters chosen by its index mod 5. For
		// example, index 7 gives 7 % 5 = 2 and uses '.'.
		String str = "";
		char[] tmp = str.toCharArray();
		int mask;
		int i;
		for (i = 0; i < tmp.length; i++) {
			mask = i % 5;
			tmp[i] ^= (mask == 0 ? 'u'
					: mask == 1 ? 'p' : mask == 2 ? '.'
							: mask == 3 ? 'p' : 'S');
		}
		str = new String(tmp);
		str = str.intern();
		tmpStrs[0] = str;

		str = "";
		tmp = str.toCharArray();
		for (i = 0; i < tmp.length; i++) {
			mask = i % 5;
			tmp[i] ^= (mask == 0 ? 'u'
					: mask == 1 ? 'p' : mask == 2 ? '.'
							: mask == 3 ? 'p' : 'S');
		}
		str = new String(tmp);
		str = str.intern();
		tmpStrs[1] = str;

		str = "";
		tmp = str.toCharArray();
		for (i = 0; i < tmp.length; i++) {
			mask = i % 5;
			tmp[i] ^= (mask == 0 ? 'u'
					: mask == 1 ? 'p' : mask == 2 ? '.'
							: mask == 3 ? 'p' : 'S');
		}
		str = new String(tmp);
		str = str.intern();
		tmpStrs[2] = str;

		str = "";
		tmp = str.toCharArray();
		for (i = 0; i < tmp.length; i++) {
			mask = i % 5;
			tmp[i] ^= (mask == 0 ? 'u'
					: mask == 1 ? 'p' : mask == 2 ? '.'
							: mask == 3 ? 'p' : 'S');
		}
		str = new String(tmp);
		str = str.intern();
		tmpStrs[3] = str;

		str = "";
		tmp = str.toCharArray();
		for (i = 0; i < tmp.length; i++) {
			mask = i % 5;
			tmp[i] ^= (mask == 0 ? 'u'
					: mask == 1 ? 'p' : mask == 2 ? '.'
							: mask == 3 ? 'p' : 'S');
		}
		str = new String(tmp);
		str = str.intern();
		tmpStrs[4] = str;

		// The shared table is assigned only after all five entries are built. print uses entries 0
		// to 2, and the constraint errors use entries 3 and 4.
		strings = tmpStrs;
		setKey(a.a);
	}
}
