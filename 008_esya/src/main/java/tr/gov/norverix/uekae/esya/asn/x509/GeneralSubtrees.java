/*
 * Holds a BER SEQUENCE OF GeneralSubtree values in the public elements array and requires at least
 * one element to be present. decode reads elements until the enclosing length is used up and only
 * then checks the count. encode checks the count first, then writes the elements and, if asked,
 * the SEQUENCE header. equals and hashCode compare the arrays element by element, with null arrays
 * and null slots handled explicitly.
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

public class GeneralSubtrees extends Asn1Type {
	private static final long serialVersionUID = 55L;

	/**
	 * Null after the no-argument constructor, and getLength and encode read its length, so it must
	 * be set before they are called; slots made by the sized constructor start null.
	 */
	public GeneralSubtree elements[];

	private static final String MESSAGE;

	public GeneralSubtrees() {
		elements = null;
	}

	public GeneralSubtrees(int numRecords) {
		elements = new GeneralSubtree[numRecords];
	}

	public GeneralSubtrees(GeneralSubtree elements_[]) {
		elements = elements_;
	}

	public int getLength() {
		return elements.length;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj instanceof GeneralSubtrees) {
			GeneralSubtree[] otherElements = ((GeneralSubtrees) obj).elements;
			// Two null arrays count as equal, while one null and one non-null array do not.
			if (elements != null || otherElements != null) {
				if (elements != null && otherElements != null) {
					if (elements.length == otherElements.length) {
						int i = 0;
						do {
							if (i >= elements.length) {
								return true;
							}
							if (elements[i] == null) {
								if (otherElements[i] != null) {
									return false;
								}
							} else if (otherElements[i] == null) {
								if (elements[i] != null) {
									return false;
								}
							} else {
								if (!elements[i].equals(otherElements[i])) {
									return false;
								}
							}
							i++;
						} while (true);
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Null slots are skipped rather than mixed in, so a single element hashing to 5 gives
		// 31*1+5 = 36.
		int code = 1;
		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				if (elements[i] != null) {
					code = 31 * code + elements[i].hashCode();
				}
			}
		}
		return code;
	}

	public void decode(Asn1BerDecodeBuffer b, boolean explicit, int expTagNum)
			throws Asn1Exception, IOException {
		// With explicit set, the SEQUENCE tag is read from the buffer and its length is used;
		// otherwise the caller has already consumed the tag and passes the content length in
		// expTagNum.
		int seqLen = explicit ? matchTag(b, Asn1Tag.SEQUENCE) : expTagNum;
		LinkedList oseq = new LinkedList();
		Asn1BerDecodeContext _context = new Asn1BerDecodeContext(b, seqLen);
		// Each GeneralSubtree carries its own tag, hence decode with explicit true; the loop stops
		// once seqLen bytes have been consumed.
		while (!_context.expired()) {
			GeneralSubtree elem = new GeneralSubtree();
			elem.decode(b, true, 0);
			oseq.add(elem);
		}

		elements = new GeneralSubtree[oseq.size()];
		oseq.toArray(elements);
		// The minimum of one is checked only after all bytes are read, so an empty SEQUENCE
		// becomes a zero-length array just before the exception is thrown.
		if (elements.length < 1) {
			throw new Asn1ConsVioException(MESSAGE, elements.length);
		} else {
			return;
		}
	}

	public int encode(Asn1BerEncodeBuffer b, boolean explicit)
			throws Asn1Exception {
		int _ber_len = 0;
		if (elements.length < 1) {
			throw new Asn1ConsVioException(MESSAGE, elements.length);
		}
		// Elements are written last to first because the encode buffer fills from its end, so they
		// come out in array order; the summed length then sizes the header.
		for (int i = elements.length - 1; i >= 0; i--) {
			_ber_len += elements[i].encode(b, true);
		}

		if (explicit) {
			_ber_len += b.encodeTagAndLength(Asn1Tag.SEQUENCE, _ber_len);
		}
		return _ber_len;
	}

	@Override
	public void print(PrintStream _out, String _varName, int _level) {
		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				// Each element is named by the variable name plus its index, so x and 2 give x2.
				String _elemName = _varName + "" + i + "";
				elements[i].print(_out, _elemName, _level);
			}

		}
	}

	// Strings are stored XOR-masked with a repeating five-value key.
	private static String unmask(String masked) {
		// The key is picked by position modulo five, so index 7 gives 7 % 5 = 2 and key 75; the
		// result is interned so equal texts share one instance.
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 96;
				break;
			case 1:
				key = 97;
				break;
			case 2:
				key = 75;
				break;
			case 3:
				key = 37;
				break;
			default:
				key = 110;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	static {
		// Runs once at class load, so MESSAGE is set before any decode or encode can throw with
		// it.
		MESSAGE = unmask("");
		setKey(b.a);
	}
}
