/*
 * Reads and writes the BER form of a SEQUENCE with a required authInfo followed by a required
 * SubjectPublicKeyInfo. authInfo may start with either a universal SEQUENCE tag or a constructed
 * context tag [0]. decode peeks at the tag to accept either form before matching the public key.
 * encode writes the public key first and authInfo in front of it, then adds the SEQUENCE header
 * when explicit.
 */
package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import tr.gov.norverix.uekae.esya.asn.x509.SubjectPublicKeyInfo;

public class POPOSigningKeyInput extends Asn1Type
{
	private static final long serialVersionUID = 55L;
	public POPOSigningKeyInput_authInfo authInfo;
	public SubjectPublicKeyInfo publicKey;

	public POPOSigningKeyInput ()
	{
		init();
	}

	public POPOSigningKeyInput (POPOSigningKeyInput_authInfo authInfo_,SubjectPublicKeyInfo publicKey_)
	{
		authInfo = authInfo_;
		publicKey = publicKey_;
	}

	public void init()
	{
		authInfo = null;
		publicKey = null;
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
			// When explicit is false, the caller has already consumed the tag, as POPOSigningKey
			// does for its [0] element.
			len = matchTag(__b, Asn1Tag.SEQUENCE);
		} else {
			len = implicitLen;
		}

		// Clearing the fields first means a failed decode does not leave values from an earlier
		// one.
		init();

		_context = new Asn1BerDecodeContext (__b, len);
		IntHolder lenHolder = new IntHolder();
		if (!_context.expired())
		{
			// peekTag looks at the tag without consuming it, so authInfo.decode reads that tag
			// itself in either branch.
			__tag = __b.peekTag();
			if (__tag.equals((short)0, (short)32, 16)) {
			authInfo = new POPOSigningKeyInput_authInfo ();
			authInfo.decode(__b, true, lenHolder.value);

			} else if (__tag.equals((short)128, (short)32, 0)) {
			authInfo = new POPOSigningKeyInput_authInfo ();
			authInfo.decode(__b, true, lenHolder.value);

			} else { 
				throw new Asn1MissingRequiredException (__b, STRINGS[0]);
			}
		} else { 
			// An empty sequence also counts as a missing authInfo, since the field is required.
			throw new Asn1MissingRequiredException (__b, STRINGS[0]);
		}
		// The public key must directly follow authInfo as a universal SEQUENCE.
		if (_context.matchElemTag((short)0, (short)32, 16, lenHolder, false)) {
			publicKey = new SubjectPublicKeyInfo ();
			publicKey.decode(__b, true, lenHolder.value);
		} else { 
			throw new Asn1MissingRequiredException (__b, STRINGS[1]);
		}
		if (!_context.expired())
		{
			__tag = __b.peekTag();
			// Only a second SEQUENCE after the public key is rejected; leftover bytes with any
			// other tag are not checked here.
			if (__tag.equals((short)0, (short)32, 16)) {
				throw new Asn1SeqOrderException();
			}
		}
		return;

	}

	public int encode(Asn1BerEncodeBuffer __b, boolean explicit) 
        throws com.objsys.asn1j.runtime.Asn1Exception
    {
		int  _bytesEncoded = 0;
		// Encoding runs last field first, so the public key is written before authInfo.
		if (publicKey == null)
			throw new Asn1MissingRequiredException (STRINGS[1]);
		_bytesEncoded += publicKey.encode(__b, true);
		if (authInfo == null)
			throw new Asn1MissingRequiredException (STRINGS[0]);
		_bytesEncoded += authInfo.encode(__b, true);
		if (explicit)
		{
			_bytesEncoded += __b.encodeTagAndLength(Asn1Tag.SEQUENCE, _bytesEncoded);
		}
		return _bytesEncoded;

	}

	public void print(java.io.PrintStream _out, String _varName, int _level)
	{
		indent(_out, _level);
		// Nested fields print one level deeper, between the header line and a closing blank line.
		_out.println(_varName + STRINGS[2]);
			if (authInfo != null) {
				authInfo.print(_out, STRINGS[0], _level+1);
			}
			if (publicKey != null) {
				publicKey.print(_out, STRINGS[1], _level+1);
			}
		indent(_out, _level);
		_out.println("");
	}

	// Strings are kept XOR-masked and unmasked when the class loads.
	private static String unmask(String masked)
	{
		// Each char is XORed with one of five values picked by its index modulo 5.
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 71;
					break;
				case 1:
					mask = 67;
					break;
				case 2:
					mask = 63;
					break;
				case 3:
					mask = 41;
					break;
				default:
					mask = 124;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	/**
	 * Index 0 names authInfo, 1 names publicKey and 2 is appended to the variable name in print.
	 */
	private static final String[] STRINGS = {
		unmask(""),
 		unmask(""),
		unmask(""),
	};

	static
	{
		// Runs once at class initialization, after STRINGS has been built.
		setKey(RuntimeKey.KEY);
	}

}
