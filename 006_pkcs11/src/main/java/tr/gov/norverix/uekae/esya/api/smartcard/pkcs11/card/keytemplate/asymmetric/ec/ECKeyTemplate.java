/*
 * Base for EC public and private key templates: the constructor marks the key type as EC and gets
 * a message digest that subclasses use to derive the object ID from the encoded public point. The
 * extractable and token/session setters each add one attribute and return the template so calls
 * can chain.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate.asymmetric.ec;

import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_EXTRACTABLE;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_KEY_TYPE;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_TOKEN;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKK_EC;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.ECGenParameterSpec;

import sun.security.pkcs11.wrapper.CK_ATTRIBUTE;

import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate.asymmetric.AsymmKeyTemplate;

public class ECKeyTemplate extends AsymmKeyTemplate<ECGenParameterSpec> {
	/**
	 * Each template gets its own instance in the constructor, and the subclasses digest the
	 * encoded public point with it to fill CKA_ID.
	 */
	protected MessageDigest OZET_ALICI;

	private static final String KEY_ALGORITHM = decode("");
	private static final String ES_HASH_ALGORITHM = decode("");

	// XORs each char with a rotating five-value key
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			// The key index repeats every five characters, so characters 0, 5 and 10 share one
			// key, and position 7 gives 7 % 5 = 2 and takes the third value.
			switch (i % 5)
			{
				case 0:
					key = 92;
					break;
				case 1:
					key = 74;
					break;
				case 2:
					key = 38;
					break;
				case 3:
					key = 35;
					break;
				default:
					key = 85;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public ECKeyTemplate(String label, ECGenParameterSpec spec)
	{
		super(label, spec);
		add(new CK_ATTRIBUTE(CKA_KEY_TYPE, CKK_EC));

		try
		{
			OZET_ALICI = MessageDigest.getInstance(ES_HASH_ALGORITHM);
		}
		catch (NoSuchAlgorithmException e)
		{
			// Wrapping the checked exception lets every EC template constructor fail without
			// declaring it.
			throw new RuntimeException(e);
		}
	}


	public String getAlgorithm()
	{
		return KEY_ALGORITHM;
	}

	public ECKeyTemplate getAsExtractableTemplate()
	{
		return (ECKeyTemplate) add(new CK_ATTRIBUTE(CKA_EXTRACTABLE, true));
	}

	/**
	 * True asks for a token object that persists on the device, and false asks for a session
	 * object.
	 */
	public ECKeyTemplate getAsTokenOrSessionTemplate(boolean tokenObject)
	{
		return (ECKeyTemplate) add(new CK_ATTRIBUTE(CKA_TOKEN, tokenObject));
	}
}
