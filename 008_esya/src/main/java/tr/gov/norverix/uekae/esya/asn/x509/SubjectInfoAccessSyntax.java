/*
 * Holds a SEQUENCE of one or more AccessDescription values and converts it to and from BER through
 * the Asn1Type runtime. decode reads the SEQUENCE header, or uses the caller's implicit length,
 * and then reads AccessDescription entries until that content is used up. After that it rejects an
 * empty result, and encode rejects an empty array before writing anything. All methods share the
 * public elements array, and equals, hashCode and print visit it in index order.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class SubjectInfoAccessSyntax extends Asn1Type {
	private static final long serialVersionUID = 55L;
	private static final String ERROR_MESSAGE;
	/**
	 * decode overwrites this array and callers may assign it. It is null after the no-argument
	 * constructor, so getLength and encode need it set first.
	 */
	public AccessDescription[] elements;

	public SubjectInfoAccessSyntax() {
		super();
		this.elements = null;
	}

	/**
	 * This allocates numRecords null slots, and every slot needs a value before encode runs.
	 */
	public SubjectInfoAccessSyntax(int numRecords) {
		super();

		elements = new AccessDescription[numRecords];
	}

	public SubjectInfoAccessSyntax(AccessDescription[] elements) {
		super();

		this.elements = elements;
	}

	public int getLength() {
		return elements.length;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof SubjectInfoAccessSyntax)) {
			return false;
		}

		AccessDescription[] otherArElement = ((SubjectInfoAccessSyntax) obj).elements;

		if ((elements == null) && (otherArElement != null)) {
			return false;
		}
		if ((elements != null) && (otherArElement == null)) {
			return false;
		}
		if ((elements == null) && (otherArElement == null))
			return true;

		if (elements.length != otherArElement.length) {
			return false;
		}
		// Arrays match only if they have the same length and each position is either null on both
		// sides or equal under AccessDescription.equals.
		for (int i = 0; i < elements.length; i++) {
			if ((elements[i] == null) && (otherArElement[i] == null))
				continue;
			if ((otherArElement[i] == null) && (elements[i] != null)) {
				return false;
			}
			if ((elements[i] == null) && (otherArElement[i] != null))
				return false;
			if (!elements[i].equals(otherArElement[i])) {
				return false;
			}

		}

		return true;
	}

	public int hashCode() {
		int result = 1;

		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				// Null entries are skipped, so [a, null] and [a] both hash to 31 + a.hashCode().
				if (elements[i] == null) {
					continue;
				}
				result = 31 * result + elements[i].hashCode();
			}
		}

		return result;
	}

	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit,
			int implicitTagLen) throws Asn1Exception, IOException {
		int len;

		if (explicit)
			len = matchTag(buffer, Asn1Tag.SEQUENCE);
		else {
			len = implicitTagLen;
		}
		LinkedList list = new LinkedList();
		// The loop runs until the context reports that all len content bytes of this SEQUENCE have
		// been consumed.
		Asn1BerDecodeContext _context = new Asn1BerDecodeContext(buffer, len);

		while (!_context.expired()) {
			AccessDescription elm = new AccessDescription();
			// Each AccessDescription reads its own tag, so explicit is true and the implicit
			// length is unused.
			elm.decode(buffer, true, 0);
			list.add(elm);
		}

		elements = new AccessDescription[list.size()];
		list.toArray(elements);

		// The array is already replaced, so a failed decode of an empty SEQUENCE still leaves
		// elements as a zero-length array.
		if (elements.length < 1) {
			throw new Asn1ConsVioException(ERROR_MESSAGE, elements.length);
		}

	}

	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
			throws Asn1Exception {
		int totalLength = 0;

		if (elements.length < 1) {
			throw new Asn1ConsVioException(ERROR_MESSAGE, elements.length);
		}

		// The SEQUENCE header is written after the contents, so the buffer grows toward its start.
		// Writing from the last index down to 0 therefore keeps the elements in array order. For
		// two entries, i runs 1, then 0, and the loop breaks at -1.
		int i = elements.length - 1;
		do {
			if (i < 0)
				break;
			totalLength += elements[i].encode(buffer, true);

			i--;
		}

		while (true);

		// The header carries the summed content length, and the header's own size is added so the
		// return value covers the whole encoding.
		if (explicit) {
			totalLength += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE,
					totalLength);
		}

		return totalLength;
	}

	public void print(PrintStream _ps, String _varName, int _level) {
		if (elements != null)
			for (int i = 0; i < elements.length; i++) {
				// The index is appended to the caller's name, so entries print as name0, name1 and
				// so on, all at the same level.
				String newVarName = _varName + "" + i + "";

				elements[i].print(_ps, newVarName, _level);
			}
	}
	// Decodes the XOR-masked error message and registers the runtime key.
	static {
		char[] source = "".toCharArray();
		int checkEnd;
		char[] chars = source;
		int length = chars.length;
		int index = 0;
		if (length == 1)
			checkEnd = 0;
		else
			checkEnd = 1;
		// checkEnd switches the loop between a bounds test and one masking step, so each character
		// is masked once before the string is built.
		while (true) {
			if (checkEnd != 0) {
				if (length <= index) {
					ERROR_MESSAGE = new String(chars).intern();
					setKey(b.a);
					break;
				}
				checkEnd = 0;
				continue;
			}
			char maskedChar = chars[index];
			int mask = 0;
			switch (index % 5) {
			case 0:
				mask = 113;
				break;
			case 1:
				mask = 72;
				break;
			case 2:
				mask = 20;
				break;
			case 3:
				mask = 73;
				break;
			default:
				mask = 75;
			}
			chars[index] = (char) (maskedChar ^ mask);
			index++;
			checkEnd = 1;
		}
	}
}
