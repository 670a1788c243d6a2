/*
 * Holds and BER-codes a SEQUENCE of an object identifier followed by a nested
 * OtherRevRefs_otherRevRefs SEQUENCE. decode reads the OID (universal primitive tag 6) and then
 * the constructed SEQUENCE (tag 0x10), throwing if either is missing or if a trailing element
 * bears either tag. encode writes the nested sequence before the OID and ends with the outer
 * SEQUENCE header, the mirror of decode's order. print dumps both fields one level deeper than the
 * header line.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class OtherRevRefs extends Asn1Type {
	private static final long serialVersionUID = 55L;
	public Asn1ObjectIdentifier otherRevRefType;
	public OtherRevRefs_otherRevRefs otherRevRefs;

	public OtherRevRefs() {
		init();
	}

	public OtherRevRefs(Asn1ObjectIdentifier otherRevRefType_, OtherRevRefs_otherRevRefs otherRevRefs_) {
		otherRevRefType = otherRevRefType_;
		otherRevRefs = otherRevRefs_;
	}

	/**
	 * Builds the identifier from an array of arcs, so callers can pass the OID as integers instead
	 * of an Asn1ObjectIdentifier.
	 */
	public OtherRevRefs(int [] otherRevRefType_, OtherRevRefs_otherRevRefs otherRevRefs_) {
		otherRevRefType = new Asn1ObjectIdentifier(otherRevRefType_);
		otherRevRefs = otherRevRefs_;
	}

	public void decode(Asn1BerDecodeBuffer _bb, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
		Asn1Tag _tag;
		int _seqLen;
		if (explicit) {
			_seqLen = matchTag(_bb, Asn1Tag.SEQUENCE);
		} else {
			_seqLen = implicitLength;
		}

		init();

		Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_bb, _seqLen);

		IntHolder _lenHolder = new IntHolder();

		if (_context.matchElemTag( (short) 0, (short) 0, 0x6, _lenHolder, false)) {
			otherRevRefType = new Asn1ObjectIdentifier();
			otherRevRefType.decode(_bb, true, _lenHolder.value);
		} else {
			throw new Asn1MissingRequiredException(_bb, STRINGS[1] );
		}

		// The nested list is matched by the SEQUENCE tag alone; reading its elements is left to
		// OtherRevRefs_otherRevRefs.decode.
		if (_context.matchElemTag( (short) 0, (short) 0x20, 0x10, _lenHolder, false)) {
			otherRevRefs = new OtherRevRefs_otherRevRefs();
			otherRevRefs.decode(_bb, true, _lenHolder.value);
		} else {
			throw new Asn1MissingRequiredException(_bb, STRINGS[2] );
		}

		// a repeated element after the last field is out of order
		if (!_context.expired()) {
			_tag = _bb.peekTag();
			if (_tag.equals( (short) 0, (short) 0, 0x6)
				|| _tag.equals( (short) 0, (short) 0x20, 0x10) ) {
				throw new Asn1SeqOrderException();
			}
		}
	}

	public int encode(Asn1BerEncodeBuffer _bb, boolean explicit) throws Asn1Exception {
		int _bytesEncoded = 0;

		// The later field is written first. Swapping these two blocks would put the identifier
		// after the list, and decode would then report the OID as missing.
		if (otherRevRefs != null) {
			_bytesEncoded += otherRevRefs.encode(_bb, true);
		} else {
			throw new Asn1MissingRequiredException(STRINGS[2]);
		}

		if (otherRevRefType != null) {
			_bytesEncoded += otherRevRefType.encode(_bb, true);
		} else {
			throw new Asn1MissingRequiredException(STRINGS[1]);
		}
		// With explicit false, the outer header is left out so an enclosing implicit tag can take
		// its place, and the returned count covers only the two fields.
		if (explicit) {
			_bytesEncoded += _bb.encodeTagAndLength(Asn1Tag.SEQUENCE, _bytesEncoded);
		}

		return _bytesEncoded;
	}

	public void init() {
		otherRevRefType = null;
		otherRevRefs = null;
	}

	@Override
	public void print(PrintStream _out, String _varName, int _level) {
		indent(_out, _level);
		_out.println(_varName + STRINGS[0]);

		if (otherRevRefType != null) {
			otherRevRefType.print(_out, STRINGS[1], _level + 1);
		}

		if (otherRevRefs != null) {
			otherRevRefs.print(_out, STRINGS[2], _level + 1);
		}

		indent(_out, _level);
		_out.println("");
	}

	/**
	 * Index 0 follows the variable name on print's header line. Indexes 1 and 2 label
	 * otherRevRefType and otherRevRefs in errors and in print, an order shifted by one from
	 * OtherHashAlgAndValue.
	 */
	private static final String STRINGS[];
	static {
        String strings[] = new String[3];
        
		strings[0] = "".intern();
		strings[1] = "".intern();
        strings[2] = "".intern();

		STRINGS = strings;
        setKey(c.a);
	}
}
