/*
 * Carries a curve description made of two octet strings, a and b_2, and an optional bit string
 * seed, and converts it to and from a BER SEQUENCE. decode reads a, then b_2, then seed if a BIT
 * STRING follows. encode writes seed, b_2 and a back to front and throws when a or b_2 is missing.
 * print lists only the fields that are set.
 */
package tr.gov.norverix.uekae.esya.asn.algorithms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

public class Curve extends Asn1Type {

	public Curve() {
		init();
	}

	public Curve(Asn1OctetString a,
	             Asn1OctetString b,
	             Asn1BitString seed) {
		this.a = a;
		this.b_2 = b;
		this.seed = seed;
	}

	/**
	 * Leaves seed null, which encode treats as absent and omits without error.
	 */
	public Curve(Asn1OctetString a,
	             Asn1OctetString b) {
		this.a = a;
		this.b_2 = b;
	}

	public Curve(byte[] a,
	             byte[] b,
	             Asn1BitString seed) {
		this.a = new Asn1OctetString(a);
		this.b_2 = new Asn1OctetString(b);
		this.seed = seed;
	}

	/**
	 * Wraps the raw byte arrays as octet strings; seed stays null.
	 */
	public Curve(byte[] a,
	             byte[] b) {
		this.a = new Asn1OctetString(a);
		this.b_2 = new Asn1OctetString(b);
	}

	/**
	 * Resets the fields; decode calls it first so an old seed cannot survive a decode whose input
	 * has none.
	 */
	public void init() {

		a = null;
		b_2 = null;
		seed = null;
	}

	public void decode(Asn1BerDecodeBuffer _B,
	                   boolean            _explicit,
	                   int                implicitLength)
	                            throws Asn1Exception, java.io.IOException {

		Asn1BerDecodeContext _bdc;
		Asn1Tag     _tmpTag;

		// With _explicit the SEQUENCE tag is consumed here and its length returned; otherwise
		// implicitLength is the content length the caller already read.
		int llen = (_explicit) ?
			matchTag(_B, Asn1Tag.SEQUENCE) : implicitLength;

		init();
		_bdc = new Asn1BerDecodeContext (_B, llen);
		IntHolder _l = new IntHolder();

		// a and b_2 share the universal OCTET STRING tag 4, so they are told apart only by
		// position: the first match fills a, the second fills b_2.
		if (_bdc.matchElemTag ((short)0x00, (short)0x00, 4, _l, false)) {
			a = new Asn1OctetString ();
			a.decode (_B, true, _l.value);
		} else {
			throw new Asn1MissingRequiredException(_B, "");
		}
		if (_bdc.matchElemTag ((short)0x00, (short)0x00, 4, _l, false)) {
			b_2 = new Asn1OctetString ();
			b_2.decode (_B, true, _l.value);
		} else {
			throw new Asn1MissingRequiredException(_B, "");
		}
		// seed is optional: when no BIT STRING (tag 3) comes next it stays null and no error is
		// raised.
		if (_bdc.matchElemTag ((short)0x00, (short)0x00, 3, _l, false)) {
			seed = new Asn1BitString ();
			seed.decode (_B, true, _l.value);
		}

		// A further OCTET STRING or BIT STRING after the known fields breaks the order; for
		// example, three OCTET STRINGs in a row leave the third one's tag to be seen here.
		if (!_bdc.expired()) {
			_tmpTag = _B.peekTag();
			if ((_tmpTag.equals((short)0x00, (short)0x00, 4) ||
			     _tmpTag.equals((short)0x00, (short)0x00, 3))) {

				throw new Asn1SeqOrderException();
			}
		}
	}

	public int encode(Asn1BerEncodeBuffer _B,
	                  boolean             _explicit)
	                        throws com.objsys.asn1j.runtime.Asn1Exception {

		int _valueSize = 0;

		// Written back to front for the end-filled buffer, giving a, b_2, seed in the output; an
		// absent seed adds nothing to _valueSize.
		if (seed != null) {
			_valueSize += seed.encode (_B, true);
		}
		if (b_2 != null) {
			_valueSize += b_2.encode (_B, true);
		} else {
			throw new Asn1MissingRequiredException("");
		}
		if (a != null) {
			_valueSize += a.encode (_B, true);
		} else {
			throw new Asn1MissingRequiredException("");
		}

		// The header goes last because it needs the finished content length; its size is added so
		// the caller gets the total bytes written.
		if (_explicit) {
			_valueSize += _B.encodeTagAndLength (Asn1Tag.SEQUENCE, _valueSize);
		}

		return _valueSize;
	}

	public void print(java.io.PrintStream _ps,
	                  String              _name,
	                  int                 _level) {

		// Prints a header line, then each set field one level deeper, and a closing line; a
		// missing seed is simply not shown.
		indent(_ps, _level); _ps.println(_name + _strings[1]);
		if (a != null) {
			a.print (_ps, "", _level + 1);
		}
		if (b_2 != null) {
			b_2.print (_ps, "", _level + 1);
		}
		if (seed != null) {
			seed.print (_ps, _strings[0], _level + 1);
		}
		indent(_ps, _level); _ps.println("");
	}

	private static final long serialVersionUID = 55L;

	public Asn1OctetString a;
	public Asn1OctetString b_2;
	public Asn1BitString seed;

	private static final String[] _strings = {
		decode(""),
		decode("")
	};

	// Strings are stored XOR-obfuscated with a five-value repeating key.
	private static String decode(String s) {
		char[] cs = s.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			int k;
			switch (i % 5) {
				case 0: k = 27; break;
				case 1: k = 63; break;
				case 2: k = 104; break;
				case 3: k = 38; break;
				default: k = 114; break;
			}
			cs[i] = (char) (cs[i] ^ k);
		}
		return new String(cs).intern();
	}

static
{
	setKey(b.a);
}
}

// End of tr.gov.norverix.uekae.esya.asn.algorithms.Curve.java
