/*
 * Reads and writes the BER form of a SEQUENCE with three fields: an optional signing-key input
 * under the constructed context tag [0], a required algorithm identifier and a required bit-string
 * signature. decode walks the fields in order through a context bounded by the sequence length. It
 * throws when a required field is absent and when a field's tag reappears after the last field.
 * encode writes the fields last to first, so each header is added in front of contents already
 * written, and the outer SEQUENCE header comes last. print visits the same fields with one more
 * level of indentation.
 */
package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class POPOSigningKey extends Asn1Type
{
	private static final long serialVersionUID = 55L;
	public POPOSigningKeyInput poposkInput;
	public AlgorithmIdentifier algorithmIdentifier;
	public Asn1BitString signature;

	public POPOSigningKey ()
	{
		init();
	}

	public POPOSigningKey (POPOSigningKeyInput poposkInput_,AlgorithmIdentifier algorithmIdentifier_,Asn1BitString signature_)
	{
		poposkInput = poposkInput_;
		algorithmIdentifier = algorithmIdentifier_;
		signature = signature_;
	}

	/**
	 * poposkInput stays null here, so encode leaves out the [0] element entirely.
	 */
	public POPOSigningKey (AlgorithmIdentifier algorithmIdentifier_,Asn1BitString signature_)
	{
		algorithmIdentifier = algorithmIdentifier_;
		signature = signature_;
	}

	public void init()
	{
		poposkInput = null;
		algorithmIdentifier = null;
		signature = null;
	}

	public void decode(Asn1BerDecodeBuffer __b, 
			boolean explicit,
			int implicitLen)
        throws com.objsys.asn1j.runtime.Asn1Exception,
            java.io.IOException
       {
		int len = 0;
		Asn1BerDecodeContext _context = null;
		Asn1Tag __tag;
		if (explicit)
		{
			// When explicit, the SEQUENCE tag is consumed here and its length is used; otherwise
			// the caller has already read the tag and passes the content length.
			len = matchTag(__b, Asn1Tag.SEQUENCE);
		} else {
			len = implicitLen;
		}

		// Clearing first means a reused object cannot keep an old poposkInput when the optional
		// element is absent from the new input.
		init();

		_context = new Asn1BerDecodeContext (__b, len);
		IntHolder lenHolder = new IntHolder();
		// Class 128 with form 32 is a constructed context tag [0]; its contents are decoded
		// implicitly, with the length that the match puts in lenHolder.
		if (_context.matchElemTag((short)128, (short)32, 0, lenHolder, true)) { 
			// The byte count taken before the nested decode lets the difference afterwards be
			// compared with the declared length.
			int __matchLen = __b.getByteCount();
			poposkInput = new POPOSigningKeyInput ();
			poposkInput.decode(__b, false, lenHolder.value);
			// -9999 marks an indefinite length
			if (__b.getByteCount() - __matchLen != lenHolder.value && lenHolder.value != -9999)
				throw new Asn1InvalidLengthException ();
		}

		if (_context.matchElemTag((short)0, (short)32, 16, lenHolder, false)) {
			algorithmIdentifier = new AlgorithmIdentifier ();
			algorithmIdentifier.decode(__b, true, lenHolder.value);
		} else { 
			throw new Asn1MissingRequiredException (__b, STRINGS[3]);
		}
		if (_context.matchElemTag((short)0, (short)0, 3, lenHolder, false)) {
			signature = new Asn1BitString ();
			signature.decode(__b, true, lenHolder.value);
		} else { 
			throw new Asn1MissingRequiredException (__b, STRINGS[2]);
		}
		// Bytes left in the sequence that start with any of the three field tags mean a repeated
		// or misordered field; any other tag is left unread.
		if (!_context.expired())
		{
			__tag = __b.peekTag();
			if (__tag.equals((short)128, (short)32, 0)) {
				throw new Asn1SeqOrderException();
			}
			if (__tag.equals((short)0, (short)32, 16)) {
				throw new Asn1SeqOrderException();
			}
			if (__tag.equals((short)0, (short)0, 3)) {
				throw new Asn1SeqOrderException();
			}
		}
		return;

	}

	public int encode(Asn1BerEncodeBuffer __b, boolean explicit) 
        throws com.objsys.asn1j.runtime.Asn1Exception
    {
		int  _bytesEncoded = 0;
		// Fields are encoded in reverse order, so the signature bytes are written first and the
		// optional input last.
		if (signature == null)
			throw new Asn1MissingRequiredException (STRINGS[2]);
		_bytesEncoded += signature.encode(__b, true);
		if (algorithmIdentifier == null)
			throw new Asn1MissingRequiredException (STRINGS[3]);
		_bytesEncoded += algorithmIdentifier.encode(__b, true);
		if (poposkInput != null)
		{
			// The input is encoded without its own SEQUENCE header, then wrapped in [0]; for 40
			// content bytes the header adds one tag byte and one length byte, giving 42.
			int _inputLen = poposkInput.encode(__b, false);
			_bytesEncoded += _inputLen;
			_bytesEncoded += __b.encodeTagAndLength((short)128, (short)32, 0, _inputLen);
		}
		if (explicit)
		{
			// _bytesEncoded now covers every field, so it is the SEQUENCE content length.
			_bytesEncoded += __b.encodeTagAndLength(Asn1Tag.SEQUENCE, _bytesEncoded);
		}
		return _bytesEncoded;

	}

	public void print(java.io.PrintStream _out, String _varName, int _level)
	{
		indent(_out, _level);
		// Fields that are null are skipped, so a partly filled object prints only its set fields.
		_out.println(_varName + STRINGS[0]);
			if (poposkInput != null) {
				poposkInput.print(_out, STRINGS[1], _level+1);
			}
			if (algorithmIdentifier != null) {
				algorithmIdentifier.print(_out, STRINGS[3], _level+1);
			}
			if (signature != null) {
				signature.print(_out, STRINGS[2], _level+1);
			}
		indent(_out, _level);
		_out.println("");
	}

	// Strings are kept XOR-masked and unmasked when the class loads.
	private static String unmask(String masked)
	{
		// Each char is XORed with one of five values chosen by its position modulo 5, and the
		// result is interned.
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 68;
					break;
				case 1:
					mask = 122;
					break;
				case 2:
					mask = 109;
					break;
				case 3:
					mask = 20;
					break;
				default:
					mask = 90;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	/**
	 * Index 0 is appended to the variable name in print, 1 names the input, 2 the signature and 3
	 * the algorithm identifier, in both exceptions and print.
	 */
	private static final String[] STRINGS = {
		unmask(""),
 		unmask(""),
 		unmask(""),
 		unmask(""),
	};

	static
	{
		// Static initializers run in textual order, so STRINGS is filled before this call.
		setKey(RuntimeKey.KEY);
	}

}
