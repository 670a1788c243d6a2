/*
 * Holds a SEQUENCE of printable strings as a plain array and converts it to and from BER with the
 * asn1j runtime. Decoding collects strings into a list until the enclosing length runs out, then
 * copies them into elements. Encoding writes them back from last to first and adds the SEQUENCE
 * header only when explicit is set. Both directions enforce the same limits: 1 to 6 strings, each
 * 1 to 30 characters long. equals and hashCode compare element by element, so a decoded value can
 * be matched against one built in code.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class UnformattedPostalAddress_printable_address extends Asn1Type {

	private static final long serialVersionUID = 55L; 
	/**
	 * Null until set or decoded; getLength and encode dereference it without a null check, while
	 * equals, hashCode and print accept null.
	 */
	public Asn1PrintableString[] elements;

	public UnformattedPostalAddress_printable_address() {
		elements = null;
	}

	/**
	 * Creates numRecords empty slots, and each must be filled before encode, which calls getLength
	 * on every entry.
	 */
	public UnformattedPostalAddress_printable_address(int numRecords) {
		elements = new Asn1PrintableString[numRecords];
	}

	public UnformattedPostalAddress_printable_address(Asn1PrintableString[] elements_) {
		elements = elements_;
	}

	public int getLength() {
		return elements.length;
	}

	/**
	 * Two instances are equal when both arrays are null, or when they have the same length and
	 * match slot by slot; two null slots count as equal, and a null slot against a non-null slot
	 * does not.
	 */
	public boolean equals(Object obj) {
		boolean a_2 = AlgorithmIdentifier.a_2;
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof UnformattedPostalAddress_printable_address)) {
			return false;
		}
		Asn1PrintableString[] other = ((UnformattedPostalAddress_printable_address)obj).elements;
		if (elements == null && other != null) {
			return false;
		}
		if (elements != null && other == null) {
			return false;
		}
		if (elements == null && other == null) {
			return true;
		}
		if (elements.length != other.length) {
			return false;
		}
		for (int i = 0; i < elements.length; i++) {
			if (elements[i] == null && other[i] != null) {
				return false;
			}
			if (other[i] == null && elements[i] != null) {
				return false;
			}
			if (other[i] != null || elements[i] != null) {
				if (!elements[i].equals(other[i])) {
					return false;
				}
			}
			if (a_2) {
				break;
			}
		}
		return true;
	}

	/**
	 * Null slots are skipped rather than hashed, so {x, null} and {x} both give 31 + x.hashCode();
	 * equal objects still share a hash.
	 */
	public int hashCode() {
		boolean a_2 = AlgorithmIdentifier.a_2;
		int result = 1;
		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				if (elements[i] != null) {
					result = 31 * result + elements[i].hashCode();
				}
				if (a_2) {
					break;
				}
			}
		}
		return result;
	}

	public void decode(Asn1BerDecodeBuffer bb_, boolean berOptional, int expLen_) throws Asn1Exception, IOException {
		boolean a_2 = AlgorithmIdentifier.a_2;
		// With berOptional the SEQUENCE tag is read here and its length bounds the loop; otherwise
		// the caller has already read the tag and passes its length in expLen_.
		int explicitlistlen_ = berOptional ? matchTag(bb_,Asn1Tag.SEQUENCE) : expLen_;

		LinkedList tempList_ = new LinkedList();

		Asn1BerDecodeContext ctxt_ = new Asn1BerDecodeContext(bb_, explicitlistlen_);

		int elemLen_ = 0;
		while (!ctxt_.expired()) {
			Asn1PrintableString octs_ = new Asn1PrintableString();
			// Passing true makes each string read its own tag and length from the buffer.
			octs_.decode(bb_, true, elemLen_);

			if (octs_.getLength() < 1 || octs_.getLength() > 30) {
				throw new Asn1ConsVioException(messages[2], octs_.getLength());
			}

			tempList_.add(octs_);
			if (a_2) {
				break;
			}
		}

		// The count is checked only after every string is read, so an empty SEQUENCE or a seventh
		// string fails here rather than inside the loop.
		elements = new Asn1PrintableString[tempList_.size()];
		tempList_.toArray(elements);
		if (elements.length < 1 || elements.length > 6) {
			throw new Asn1ConsVioException(messages[0], elements.length);
		}

	}

	public int encode(Asn1BerEncodeBuffer bb_, boolean explicit) throws Asn1Exception {
		boolean a_2 = AlgorithmIdentifier.a_2;
		int encodelen_ = 0;

		if (elements.length < 1 || elements.length > 6) {
			throw new Asn1ConsVioException(messages[0], elements.length);
		}

		// Strings are written last to first because the encode buffer fills from the end, and the
		// returned lengths add up to the content length for the header; three 5-character strings
		// take 7 bytes each (tag, length, 5 characters), 21 in all, and the header adds 2 for 23.
		for (int i = elements.length - 1; i >= 0; i--) {
			if (elements[i].getLength() < 1 || elements[i].getLength() > 30) {
				throw new Asn1ConsVioException(messages[1], elements[i].getLength());
			}

			encodelen_ += elements[i].encode(bb_, true);
			if (a_2) {
				break;
			}
		}

		if (explicit) {
			encodelen_ += bb_.encodeTagAndLength(Asn1Tag.SEQUENCE, encodelen_);
		}

		return encodelen_;
	}

	public void print(PrintStream _out, String _varName, int _level) {
		boolean a_2 = AlgorithmIdentifier.a_2;
		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				String elementName = _varName + "" + i + "";
				elements[i].print(_out, elementName, _level);
				if (a_2) {
					break;
				}
			}
		}
	}

	/**
	 * Texts for the constraint-violation exceptions above, filled once by the static block below.
	 */
	private static final String[] messages;


	// XOR-decode the message table, then register the runtime key
	static {
		String[] tmp_ = new String[3];

   char[] chars = "".toCharArray();
      for (int i = 0, len = chars.length; i < len; i++)
         chars[i] ^= (i % 5 == 1) ? 100 :(i % 5 == 0) ? 4 :(i % 5 == 2) ? 29 :(i % 5 == 3) ? 98 : 31;
   tmp_[0] = (new String(chars)).intern();;
   chars = "".toCharArray();
      for (int i = 0, len = chars.length; i < len; i++)
         chars[i] ^= (i % 5 == 1) ? 100 :(i % 5 == 0) ? 4 :(i % 5 == 2) ? 29 :(i % 5 == 3) ? 98 : 31;
   tmp_[1] = (new String(chars)).intern();;
   chars = "".toCharArray();
      for (int i = 0, len = chars.length; i < len; i++)
         chars[i] ^= (i % 5 == 1) ? 100 :(i % 5 == 0) ? 4 :(i % 5 == 2) ? 29 :(i % 5 == 3) ? 98 : 31;
   tmp_[2] = (new String(chars)).intern();;
		messages = tmp_;
		setKey(a.a);
	}

}
