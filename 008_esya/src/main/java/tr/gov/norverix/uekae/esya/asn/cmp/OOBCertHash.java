/*
 * Models a SEQUENCE of an optional AlgorithmIdentifier under explicit [0], an optional CertId
 * under explicit [1] and a required BIT STRING hash value, with BER decode, encode and a text
 * dump. decode clears every field through init, then matches the fields in their fixed order and
 * checks that each tagged field consumed exactly its declared length. encode writes the fields in
 * reverse into a back-filled buffer, adding each wrapper tag after its content. Both directions
 * fail when hashVal is absent.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.crmf.CertId;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class OOBCertHash extends Asn1Type
{
	private static final long serialVersionUID = 55L;

	public AlgorithmIdentifier hashAlg;
	public CertId certId;
	public Asn1BitString hashVal;

	public OOBCertHash()
	{
		init();
	}

	public OOBCertHash(AlgorithmIdentifier hashAlg, CertId certId, Asn1BitString hashVal)
	{
		this.hashAlg = hashAlg;
		this.certId = certId;
		this.hashVal = hashVal;
	}

	/**
	 * hashAlg and certId keep their default null here, so encode leaves both out.
	 */
	public OOBCertHash(Asn1BitString hashVal)
	{
		this.hashVal = hashVal;
	}

	public void init()
	{
		hashAlg = null;
		certId = null;
		hashVal = null;
	}

	

	public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean explicitTagging, int implTag) throws Asn1Exception, java.io.IOException
	{

		int len = -1;

		try {
			if (explicitTagging) {
				len = matchTag(decodeBuffer, Asn1Tag.SEQUENCE);
			}
			else {
				len = implTag;
			}
		}
		catch (Asn1Exception _ex) {
			throw _ex;
		}
		// Clearing first stops optional fields from an earlier decode of the same object from
		// surviving when this input omits them.
		init();
		Asn1BerDecodeContext context = (new Asn1BerDecodeContext(decodeBuffer, len));
		IntHolder lenHolder = new IntHolder();
		try {
			if (context.matchElemTag((short)128, (short)32, 0, lenHolder, true)) {
				int _bytecnt = decodeBuffer.getByteCount();
				hashAlg = new AlgorithmIdentifier();
				hashAlg.decode(decodeBuffer, true, lenHolder.value);
				// The bytes the inner decode read must equal the length in the [0] header, unless
				// the holder carries -9999, which the check lets through.
				_bytecnt = decodeBuffer.getByteCount() - _bytecnt;
				if (_bytecnt != lenHolder.value && lenHolder.value != -9999) {
					throw new Asn1InvalidLengthException();
				}
			}
			if (context.matchElemTag((short)128, (short)32, 1, lenHolder, true)) {
				int _bytecnt = decodeBuffer.getByteCount();
				certId = new CertId();
				certId.decode(decodeBuffer, true, lenHolder.value);
				_bytecnt = decodeBuffer.getByteCount() - _bytecnt;
				if (_bytecnt != lenHolder.value && lenHolder.value != -9999) {
					throw new Asn1InvalidLengthException();
				}
			}
			// Universal tag 3 is BIT STRING; it is matched bare, with no context wrapper, and its
			// absence aborts the decode.
			if (context.matchElemTag((short)0, (short)0, 3, lenHolder, false)) {
				hashVal = new Asn1BitString();
				hashVal.decode(decodeBuffer, true, lenHolder.value);
			}
			else {
				throw new Asn1MissingRequiredException(decodeBuffer, NAMES[0]);
			}
			// Trailing content is tolerated unless it begins with one of this SEQUENCE's own field
			// tags, which would mean a field is repeated or out of order.
			if (!(context.expired())) {
				Asn1Tag nextTag = decodeBuffer.peekTag();
				if (nextTag.equals((short)128, (short)32, 0) || nextTag.equals((short)128, (short)32, 1) || nextTag.equals((short)0, (short)0, 3)) {
					throw new Asn1SeqOrderException();
				}
			}

		}
		catch (Asn1Exception _ex) {
			throw _ex;
		}

	}

	public int encode(Asn1BerEncodeBuffer bb, boolean explicitTagging) throws Asn1Exception
	{

		int _enclen = 0;

		try {
			if (hashVal != null) {
				_enclen += hashVal.encode(bb, true);
			}
			else {
				throw new Asn1MissingRequiredException(NAMES[0]);
			}
			if (certId != null) {
				int _seqlen = certId.encode(bb, true);
				// The [1] header is written after its content so its length is known; a 20-byte
				// CertId gets a two-byte header, adding 22 to _enclen.
				_enclen += _seqlen + bb.encodeTagAndLength((short)128, (short)32, 1, _seqlen);
			}
			if (hashAlg != null) {
				int _seqlen = hashAlg.encode(bb, true);
				_enclen += _seqlen + bb.encodeTagAndLength((short)128, (short)32, 0, _seqlen);
			}
			// Without explicit tagging, the caller writes the outer tag, so only the field
			// encodings are counted.
			if (explicitTagging) {
				_enclen += bb.encodeTagAndLength(Asn1Tag.SEQUENCE, _enclen);
			}

		}
		catch (Asn1Exception _ex) {
			throw _ex;
		}
		return _enclen;
	}

	public void print(PrintStream _out, String _varName, int _level)
	{

		try {
			// Prints a heading line, then each present field one level deeper, then a closing line
			// at the caller's level.
			indent(_out, _level);
			_out.println(_varName + NAMES[2]);
			if (hashAlg != null) {
				hashAlg.print(_out, NAMES[1], _level + 1);
			}
		}
		catch (Asn1InvalidLengthException _ex) {
			throw _ex;
		}
		try {
			if (certId != null) {
				certId.print(_out, NAMES[3], _level + 1);
			}
		}
		catch (Asn1InvalidLengthException _ex) {
			throw _ex;
		}
		try {
			if (hashVal != null) {
				hashVal.print(_out, NAMES[0], _level + 1);
			}
		}
		catch (Asn1InvalidLengthException _ex) {
			throw _ex;
		}
		indent(_out, _level);
		_out.println("");
	}

	private static final String NAMES[];
	static {
		NAMES = (new String[] {
			"", "", "", ""
		});
		setKey(a.a);
	}

};
