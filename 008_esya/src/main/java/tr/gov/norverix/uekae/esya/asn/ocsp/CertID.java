/*
 * Holds the four fields of an OCSP certificate identifier (hash algorithm, issuer name hash,
 * issuer key hash and serial number) and converts them to and from BER. decode reads them as a
 * SEQUENCE in that fixed order and throws when any of them is absent. encode writes them back in
 * reverse, since its buffer fills from the end. Field labels for print and for missing-field
 * errors come from a STRINGS table built once in the static initializer.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class CertID extends Asn1Type {

	private static final long serialVersionUID = 55L;

	public AlgorithmIdentifier hashAlgorithm;
	public Asn1OctetString issuerNameHash;
	public Asn1OctetString issuerKeyHash;
	public Asn1BigInteger serialNumber;

	public CertID () {
		init();
	}

	public CertID (AlgorithmIdentifier hashAlgorithm_,Asn1OctetString issuerNameHash_,Asn1OctetString issuerKeyHash_,Asn1BigInteger serialNumber_) {

		hashAlgorithm = hashAlgorithm_;

		issuerNameHash = issuerNameHash_;

		issuerKeyHash = issuerKeyHash_;

		serialNumber = serialNumber_;
	}

    /**
     * Wraps the raw hash bytes in new Asn1OctetString objects, while the algorithm and serial
     * number are stored as given.
     */
    public CertID(AlgorithmIdentifier hashAlgorithm_, byte[] issuerNameHash_, byte[] issuerKeyHash_, Asn1BigInteger serialNumber_) {
        hashAlgorithm = hashAlgorithm_;
        issuerNameHash = new Asn1OctetString(issuerNameHash_);
        issuerKeyHash = new Asn1OctetString(issuerKeyHash_);
        serialNumber = serialNumber_;
    }

    /**
     * Nulls every field. decode calls this before reading, so a decode that throws leaves the
     * fields after the failing one null.
     */
    public void init () {
		hashAlgorithm = null;
		issuerNameHash = null;
		issuerKeyHash = null;
		serialNumber = null;

	}


	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
		throws Asn1Exception, IOException
	{
		Asn1BerDecodeContext _decodeContext;
		int seqLength;
		boolean seqExplicit;
		Asn1Tag _tag;

		seqExplicit = explicit;
		try {
			// When explicit is set, the outer SEQUENCE tag is read here and its length is
			// returned. Otherwise the caller has already consumed the tag and passes the content
			// length.
			seqLength = seqExplicit ? matchTag (buffer,Asn1Tag.SEQUENCE) : implicitLength;	}
		catch (Asn1Exception e) { 
			throw e; 
		}
		init();
		// The context limits reads to seqLength bytes, so matchElemTag can tell when the sequence
		// contents end.
		_decodeContext = new Asn1BerDecodeContext (buffer, seqLength);
		IntHolder lenHolder = new IntHolder();
		try {
			// Tag class 0, form 32 (constructed) and number 16 is a universal SEQUENCE, here the
			// AlgorithmIdentifier. lenHolder receives its length for the nested decode.
			if (_decodeContext.matchElemTag((short)0,(short)32,16,lenHolder,false)) {
				hashAlgorithm = new AlgorithmIdentifier();
				hashAlgorithm.decode(buffer,true,lenHolder.value);
			}		else {
                            throw new Asn1MissingRequiredException(buffer, STRINGS[0]);
                        }
			// Universal primitive tag 4 is OCTET STRING. The name hash and the key hash share this
			// tag, so only their order tells them apart.
			if (_decodeContext.matchElemTag((short)0,(short)0,4,lenHolder,false)) {
				issuerNameHash = new Asn1OctetString();
				issuerNameHash.decode(buffer,true,lenHolder.value);
			}		else {
                            throw new Asn1MissingRequiredException(buffer, STRINGS[3]);
                        }
			if (_decodeContext.matchElemTag((short)0,(short)0,4,lenHolder,false)) {
				issuerKeyHash = new Asn1OctetString();
				issuerKeyHash.decode(buffer,true,lenHolder.value);
			}		else {
                            throw new Asn1MissingRequiredException(buffer, STRINGS[2]);
                        }
			// Universal tag 2 is INTEGER, which holds the serial number.
			if (_decodeContext.matchElemTag((short)0,(short)0,2,lenHolder,false)) {
				serialNumber = new Asn1BigInteger();
				serialNumber.decode(buffer,true,lenHolder.value);
			}		else {
                            throw new Asn1MissingRequiredException(buffer, STRINGS[1]);
                        }
		}
		catch (Asn1Exception e)
		{
			throw e;
		}
		// Decoding is complete when the four fields used exactly the sequence length.
		if (_decodeContext.expired()) return;
		// Any remaining bytes are inspected without being consumed. Only a repeated field tag
		// raises an error, and other trailing content is left in the buffer.
		_tag = buffer.peekTag();
		try {
			// an element of this sequence appearing again is out of order
			if (_tag.equals((short)0,(short)32,16) ||
				_tag.equals((short)0,(short)0,4) ||
				_tag.equals((short)0,(short)0,2)) {
				throw new Asn1SeqOrderException();
			}
		} catch (Asn1Exception e) { throw e; }
		return;

	}


	public int encode (Asn1BerEncodeBuffer _buffer, boolean explicit) throws Asn1Exception
	{
		int _totalLength = 0;

		try {
			// The BER encode buffer is filled from its end, so fields are written last to first.
			// Each null check comes just before that field's own encode.
			if (serialNumber == null) {
                            throw new Asn1MissingRequiredException(STRINGS[1]);
                        }
			_totalLength += serialNumber.encode (_buffer, true);
			if (issuerKeyHash == null) {
                            throw new Asn1MissingRequiredException(STRINGS[2]);
                        }
			_totalLength += issuerKeyHash.encode (_buffer, true);
			if (issuerNameHash == null) {
                            throw new Asn1MissingRequiredException(STRINGS[3]);
                        }
			_totalLength += issuerNameHash.encode (_buffer, true);
			if (hashAlgorithm == null) {
                            throw new Asn1MissingRequiredException(STRINGS[0]);
                        }
			_totalLength += hashAlgorithm.encode (_buffer, true);
		}
		catch (Asn1Exception e) {
			throw e;
		}
                // The SEQUENCE tag and length are written in front of the contents already in the
                // buffer. For example, 20 content bytes get a two-byte header, so 22 is returned.
                if(explicit) {
                    _totalLength += _buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, _totalLength);
                }
		return _totalLength;
	}


	/**
	 * Writes the label line, then each non-null field one level deeper, then an indented blank
	 * line. Null fields are skipped rather than reported.
	 */
	@Override
	public void print (PrintStream _out, String _varName, int _level) {
		indent (_out, _level);
		_out.println(_varName +  STRINGS[4]);
		try {
			if (hashAlgorithm != null) {
				hashAlgorithm.print (_out, STRINGS[0], _level+1);
			}
		}
		catch (Asn1MissingRequiredException e) {
			throw e;
		}
		try {
			if (issuerNameHash != null) {
				issuerNameHash.print (_out, STRINGS[3], _level+1);
			}
		}
		catch (Asn1MissingRequiredException e) {
			throw e;
		}
		try {
			if (issuerKeyHash != null) {
				issuerKeyHash.print (_out, STRINGS[2], _level+1);
			}
		}
		catch (Asn1MissingRequiredException e) {
			throw e;
		}
		try {
			if (serialNumber != null) {
				serialNumber.print (_out, STRINGS[1], _level+1);
			}
		}
		catch (Asn1MissingRequiredException e) {
			throw e;
		}

		indent (_out, _level);
		_out.println("");

	}

	// placeholder for the ASN.1 runtime key
	private static final int RUNTIME_KEY = 0;

	private static final String[] STRINGS;

	// reverses the XOR applied to the stored string literals
	private static String decodeString(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int k;
			switch (i % 5) {
			case 0:
				k = 54;
				break;
			case 1:
				k = 98;
				break;
			case 2:
				k = 107;
				break;
			case 3:
				k = 75;
				break;
			default:
				k = 102;
				break;
			}
			chars[i] = (char) (chars[i] ^ k);
		}
		return new String(chars).intern();
	}

	static
	{
		// Slots 0 to 3 label hashAlgorithm, serialNumber, issuerKeyHash and issuerNameHash in
		// print and in missing-field errors. Slot 4 follows the variable name in print.
		String t[] = new String[5] ;
		t[0]= decodeString("");
		t[1]= decodeString("");
		t[2]= decodeString("");
		t[3]= decodeString("");
		t[4]= decodeString("");

		STRINGS = t; setKey (RUNTIME_KEY);
	}


}
