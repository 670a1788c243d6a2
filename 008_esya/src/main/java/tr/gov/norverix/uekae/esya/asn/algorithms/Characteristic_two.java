/*
 * Holds a characteristic-two field description and maps it to and from a BER SEQUENCE: an integer
 * m, a basis object identifier and an open-typed parameters value. decode fills the public fields
 * in the order m, basis, parameters. encode writes them back to front, and print dumps whichever
 * fields are set. decode and encode both require all three fields and throw when one is missing.
 */
package tr.gov.norverix.uekae.esya.asn.algorithms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

public class Characteristic_two extends Asn1Type {

	/**
	 * Leaves every field null, so the object must be filled (or decoded into) before encode, which
	 * throws on any null field.
	 */
	public Characteristic_two() {
		init();
	}

	public Characteristic_two(Asn1Integer m,
	                          Asn1ObjectIdentifier basis,
	                          Asn1OpenType parameters) {
		this.m = m;
		this.basis = basis;
		this.parameters = parameters;
	}

	/**
	 * Convenience form that wraps the raw number and the OID arc array in their ASN.1 types;
	 * parameters is stored as given.
	 */
	public Characteristic_two(long m,
	                          int[] basis,
	                          Asn1OpenType parameters) {
		this.m = new Asn1Integer(m);
		this.basis = new Asn1ObjectIdentifier(basis);
		this.parameters = parameters;
	}

	/**
	 * Resets all three fields; decode calls it first so values from an earlier decode of the same
	 * object do not carry over.
	 */
	public void init() {

		m = null;
		basis = null;
		parameters = null;
	}

	public void decode(Asn1BerDecodeBuffer _B,
	                   boolean            _explicit,
	                   int                implicitLength)
	                            throws Asn1Exception, java.io.IOException {

		Asn1BerDecodeContext _bdc;
		Asn1Tag     _tmpTag;

		// With _explicit the SEQUENCE tag is read here and its content length returned; otherwise
		// the caller has already consumed the tag and passes that length in.
		int llen = (_explicit) ?
			matchTag(_B, Asn1Tag.SEQUENCE) : implicitLength;

		init();
		// The context bounds element matching to the llen content bytes, so expired() reports when
		// the sequence body is used up.
		_bdc = new Asn1BerDecodeContext (_B, llen);
		IntHolder _l = new IntHolder();

		// The first element must be a universal primitive INTEGER (tag 2); its content length
		// lands in _l for the decode call below.
		if (_bdc.matchElemTag ((short)0x00, (short)0x00, 2, _l, false)) {
			m = new Asn1Integer ();
			m.decode (_B, true, _l.value);
		} else {
			throw new Asn1MissingRequiredException(_B, "");
		}
		// The second element must be a universal OBJECT IDENTIFIER (tag 6), matched the same way
		// as m.
		if (_bdc.matchElemTag ((short)0x00, (short)0x00, 6, _l, false)) {
			basis = new Asn1ObjectIdentifier ();
			basis.decode (_B, true, _l.value);
		} else {
			throw new Asn1MissingRequiredException(_B, _strings[0]);
		}
		// parameters may be any element, so whatever comes next is read as an open type, tag
		// included; an empty remainder means the required field is absent.
		if (!_bdc.expired()) {
			parameters = new Asn1OpenType ();
			parameters.decode (_B, true, 0);
		} else {
			throw new Asn1MissingRequiredException(_B);
		}

		// If elements still follow and the next one is tagged INTEGER or OID, the fields arrived
		// out of order; any other trailing element is left undecoded.
		if (!_bdc.expired()) {
			_tmpTag = _B.peekTag();
			if ((_tmpTag.equals((short)0x00, (short)0x00, 2) ||
			     _tmpTag.equals((short)0x00, (short)0x00, 6))) {

				throw new Asn1SeqOrderException();
			}
		}
	}

	public int encode(Asn1BerEncodeBuffer _B,
	                  boolean             _explicit)
	                        throws com.objsys.asn1j.runtime.Asn1Exception {

		int _valueSize = 0;

		// Components go in reverse of decode order because the BER encode buffer is filled from
		// its end, so the output still reads m, basis, parameters.
		if (parameters != null) {
			_valueSize += parameters.encode (_B, true);
		} else {
			throw new Asn1MissingRequiredException(_strings[2]);
		}
		if (basis != null) {
			_valueSize += basis.encode (_B, true);
		} else {
			throw new Asn1MissingRequiredException(_strings[0]);
		}
		if (m != null) {
			_valueSize += m.encode (_B, true);
		} else {
			throw new Asn1MissingRequiredException("");
		}

		// The SEQUENCE header can only be written once _valueSize holds the full content length,
		// so it comes last, and its own size is added to the returned count.
		if (_explicit) {
			_valueSize += _B.encodeTagAndLength (Asn1Tag.SEQUENCE, _valueSize);
		}

		return _valueSize;
	}

	public void print(java.io.PrintStream _ps,
	                  String              _name,
	                  int                 _level) {

		// Prints a header line, then each set field one level deeper, then a closing line at the
		// original level; null fields are skipped, not reported.
		indent(_ps, _level); _ps.println(_name + _strings[1]);
		if (m != null) {
			m.print (_ps, "", _level + 1);
		}
		if (basis != null) {
			basis.print (_ps, _strings[0], _level + 1);
		}
		if (parameters != null) {
			parameters.print (_ps, _strings[2], _level + 1);
		}
		indent(_ps, _level); _ps.println("");
	}

	private static final long serialVersionUID = 55L;

	public Asn1Integer m;
	public Asn1ObjectIdentifier basis;
	public Asn1OpenType parameters;

	private static final String[] _strings = {
		decode(""),
		decode(""),
		decode("")
	};

	// Strings are stored XOR-obfuscated with a five-value repeating key.
	private static String decode(String s) {
		char[] cs = s.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			int k;
			switch (i % 5) {
				case 0: k = 24; break;
				case 1: k = 89; break;
				case 2: k = 20; break;
				case 3: k = 37; break;
				default: k = 36; break;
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

// End of tr.gov.norverix.uekae.esya.asn.algorithms.Characteristic_two.java
