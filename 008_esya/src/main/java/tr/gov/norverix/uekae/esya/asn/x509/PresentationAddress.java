/*
 * Holds and BER-codes a SEQUENCE of three optional octet-string selectors and a required
 * nAddresses component, each under an explicit context tag [0] to [3]. decode reads the components
 * in tag order through a context bounded by the sequence length, then rejects any leftover element
 * that carries one of these four tags. encode writes them last-to-first into the buffer and adds
 * the SEQUENCE header when tagged. equals and hashCode compare the four fields with null as a
 * value of its own, and print dumps the non-null ones as an indented tree.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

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

public class PresentationAddress extends Asn1Type
{
	private static final long serialVersionUID = 55L;
	public Asn1OctetString	pSelector;
	public Asn1OctetString	sSelector;
	public Asn1OctetString	tSelector;
	public PresentationAddress_nAddresses	nAddresses;
	
	/**
	 * Labels used by the error and print paths: index 0 for missing-required errors and the
	 * nAddresses label, indexes 1 to 4 for the print output.
	 */
	private static final String[] STRINGS;

	static {
		STRINGS = new String[]{
			unmask(""),
			unmask(""),
			unmask(""),
			unmask(""),
			unmask(""),
		};
		setKey(a.a);
	}

	// XORs each character with a repeating five-value key
	private static String unmask(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 113;
					break;
				case 1:
					key = 48;
					break;
				case 2:
					key = 41;
					break;
				case 3:
					key = 13;
					break;
				default:
					key = 68;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public PresentationAddress() {
		init();
	}

	public PresentationAddress(Asn1OctetString pSelector_, Asn1OctetString sSelector_, Asn1OctetString tSelector_, PresentationAddress_nAddresses nAddresses_) {
		pSelector = pSelector_;
		sSelector = sSelector_;
		tSelector = tSelector_;
		nAddresses = nAddresses_;
	}

	/**
	 * Only the required component is set; the selectors stay null, so encode writes nAddresses
	 * alone.
	 */
	public PresentationAddress(PresentationAddress_nAddresses nAddresses_) {
		nAddresses = nAddresses_;
	}

	/**
	 * Each byte array is wrapped, so all three selectors are non-null and all of them get encoded.
	 */
	public PresentationAddress(byte[] pSelector_, byte[] sSelector_, byte[] tSelector_, PresentationAddress_nAddresses nAddresses_) {
		pSelector = new Asn1OctetString(pSelector_);
		sSelector = new Asn1OctetString(sSelector_);
		tSelector = new Asn1OctetString(tSelector_);
		nAddresses = nAddresses_;
	}

	public void init() {
		pSelector = null;
		sSelector = null;
		tSelector = null;
		nAddresses = null;
	}

	/**
	 * Two instances are equal when each field pair is both null or equal by the field's own
	 * equals.
	 */
	public boolean equals(Object obj) {
		try {
			if (this == obj)
				return true;
			else if (!(obj instanceof PresentationAddress))
				return false;
			PresentationAddress other_ = (PresentationAddress)obj;
			if (pSelector != null) {
				if (!pSelector.equals(other_.pSelector)) return false;
			}
			else {
				if (other_.pSelector != null) return false; 
			}

			if (sSelector != null) {
				if (!sSelector.equals(other_.sSelector)) return false;
			}
			else {
				if (other_.sSelector != null) return false; 
			}

			if (tSelector != null) {
				if (!tSelector.equals(other_.tSelector)) return false;
			}
			else {
				if (other_.tSelector != null) return false; 
			}

			if (nAddresses != null) {
				if (!nAddresses.equals(other_.nAddresses)) return false;
			}
			else {
				if (other_.nAddresses != null) return false; 
			}

		} catch (Asn1InvalidLengthException e) {
			throw e;
		}

		return true;
	}
	/**
	 * Null fields are skipped rather than hashed as zero; with only nAddresses set to hash h, the
	 * result is 31*1 + h.
	 */
	public int hashCode() {
		int result_ = 1;
		if (pSelector != null) {
			result_ = 31*result_ + pSelector.hashCode();
		}
		if (sSelector != null) {
			result_ = 31*result_ + sSelector.hashCode();
		}
		if (tSelector != null) {
			result_ = 31*result_ + tSelector.hashCode();
		}
		if (nAddresses != null) {
			result_ = 31*result_ + nAddresses.hashCode();
		}
		return result_;
	}
	/**
	 * With _tagged true the SEQUENCE tag and length are read here; otherwise the caller has
	 * already consumed them and passes the content length in _len.
	 */
	public void decode(Asn1BerDecodeBuffer _b, boolean _tagged, int _len)
		 throws Asn1Exception, IOException {
		int _size;
		Asn1BerDecodeContext _c;
		Asn1Tag _t;
		IntHolder _elmLen= new IntHolder();
		try {
			_size= (_tagged) ? matchTag(_b, Asn1Tag.SEQUENCE) : _len;
		} catch (Asn1Exception e) {
			throw e;
		}

		// Clears every field first, so a reused object keeps no selector from an earlier decode
		// when that selector is absent now.
		init();

		_c= new Asn1BerDecodeContext(_b, _size);

		// 128 is the context class and 32 the constructed form; the final true marks [0] optional,
		// so a different tag just moves on to [1].
		if (_c.matchElemTag((short)128, (short)32, 0, _elmLen, // contextual explicit, constructed
	 true)) {
			int _saveByteCount= _b.getByteCount();

			pSelector= new Asn1OctetString();
			pSelector.decode(_b, true, _elmLen.value);

			try {
				// Bytes consumed by the inner octet string must match the length of its explicit
				// wrapper, unless that length is -9999; a mismatch raises
				// Asn1InvalidLengthException.
				int _actualSize= _b.getByteCount() - _saveByteCount;
				if (_actualSize != _elmLen.value) 
					if (_elmLen.value != -9999) 
						throw new Asn1InvalidLengthException();
			} catch (Asn1Exception e) {
				throw e;
			}
		}

		if (_c.matchElemTag((short)128, (short)32, 1, _elmLen, // contextual explicit, constructed
	 true)) {
			int _saveByteCount= _b.getByteCount();

			sSelector= new Asn1OctetString();
			sSelector.decode(_b, true, _elmLen.value);

			try {
				int _actualSize= _b.getByteCount() - _saveByteCount;
				if (_actualSize != _elmLen.value) 
					if (_elmLen.value != -9999) 
						throw new Asn1InvalidLengthException();
			} catch (Asn1Exception e) {
				throw e;
			}
		}

		if (_c.matchElemTag((short)128, (short)32, 2, _elmLen, // contextual explicit, constructed
	 true)) {
			int _saveByteCount= _b.getByteCount();

			tSelector= new Asn1OctetString();
			tSelector.decode(_b, true, _elmLen.value);

			try {
				int _actualSize= _b.getByteCount() - _saveByteCount;
				if (_actualSize != _elmLen.value) 
					if (_elmLen.value != -9999) 
						throw new Asn1InvalidLengthException();
			} catch (Asn1Exception e) {
				throw e;
			}
		}

		try {
			// Passing false makes [3] required; if the next element is not [3], decoding stops
			// with a missing-required exception.
			if (_c.matchElemTag((short)128, (short)32, 3, _elmLen, // contextual explicit, constructed
	 false)) {
				nAddresses= new PresentationAddress_nAddresses();
				nAddresses.decode(_b, true, _elmLen.value);
			}
			else throw new Asn1MissingRequiredException(_b, STRINGS[0]);
		} catch (Asn1Exception e) {
			throw e;
		}

		try {
			if (AlgorithmIdentifier.a_2) throw new Asn1MissingRequiredException(_b, STRINGS[0]);
		} catch (Asn1Exception e) {
			throw e;
		}

		try {
			// If bytes remain in the sequence and the next tag is one of [0] to [3], a component
			// repeats or is out of order, which raises Asn1SeqOrderException; any other tag is
			// left unread.
			if (!_c.expired()) {
				_t= _b.peekTag();
				try {
					if (_t.equals((short)128, (short)32, 0)) throw new Asn1SeqOrderException();
				} catch (Asn1Exception e) {
					throw e;
				}
				try {
					if (_t.equals((short)128, (short)32, 1)) throw new Asn1SeqOrderException();
				} catch (Asn1Exception e) {
					throw e;
				}
				try {
					if (_t.equals((short)128, (short)32, 2)) throw new Asn1SeqOrderException();
				} catch (Asn1Exception e) {
					throw e;
				}
				try {
					if (_t.equals((short)128, (short)32, 3)) throw new Asn1SeqOrderException();
				} catch (Asn1Exception e) {
					throw e;
				}
			}
		} catch (Asn1Exception e) {
			throw e;
		}
	}

	/**
	 * The BER encode buffer is filled from the end backwards, so components go in reverse order
	 * and the return value is the byte count written.
	 */
	public int encode(Asn1BerEncodeBuffer _b, boolean _tagged)
		 throws Asn1Exception {
		int _totalSize= 0;
		// Without nAddresses nothing is written and control falls through to the missing-required
		// exception at the end.
		if (nAddresses != null) {
			_totalSize += nAddresses.encode(_b, true);
			try {
				if (!AlgorithmIdentifier.a_2) {
					if (tSelector != null) {
						int _size= tSelector.encode(_b, true);
						// The inner value is written first and then its explicit wrapper; a 3-byte
						// selector takes 5 bytes as an OCTET STRING, and the [2] tag and length
						// add 2 more, for 7.
						_totalSize += _size + _b.encodeTagAndLength((short)128, (short)32, 2, _size);
					}

					if (sSelector != null) {
						int _size= sSelector.encode(_b, true);
						_totalSize += _size + _b.encodeTagAndLength((short)128, (short)32, 1, _size);
					}

					if (pSelector != null) {
						int _size= pSelector.encode(_b, true);
						_totalSize += _size + _b.encodeTagAndLength((short)128, (short)32, 0, _size);
					}

					if (_tagged) {
						// The header length covers every component written so far, so it has to
						// come after all of them.
						_totalSize += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _totalSize);
					}

					return _totalSize;
				}
			} catch (Asn1Exception e) {
				throw e;
			}
		}

		throw new Asn1MissingRequiredException(STRINGS[0]);
	}

	public void print(PrintStream out, String varName, int level) {
		try {
			indent(out, level);
			// The variable name heads the block, and each present component is printed one level
			// deeper.
			out.println(varName + STRINGS[2]);
			if (pSelector != null)
				pSelector.print(out, STRINGS[3], level + 1);
		} catch (Asn1InvalidLengthException e) {
			throw e;
		}

		try {
			if (sSelector != null)
				sSelector.print(out, STRINGS[1], level + 1);
		} catch (Asn1InvalidLengthException e) {
			throw e;
		}

		try {
			if (tSelector != null)
				tSelector.print(out, STRINGS[4], level + 1);
		} catch (Asn1InvalidLengthException e) {
			throw e;
		}

		try {
			if (nAddresses != null)
				nAddresses.print(out, STRINGS[0], level + 1);
		} catch (Asn1InvalidLengthException e) {
			throw e;
		}

		// Closing line at the original level ends the block.
		indent(out, level);
		out.println("");
	}

}
