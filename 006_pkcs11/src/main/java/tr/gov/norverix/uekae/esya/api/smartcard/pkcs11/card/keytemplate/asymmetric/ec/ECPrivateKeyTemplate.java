/*
 * Builds the private-key attribute set for an EC key: object class, private flag, label, and then
 * either sign or decrypt usage. One constructor keeps a generation spec, and the other keeps
 * explicit curve parameters. initializeIDField must be called with the matching public key to add
 * the encoded curve parameters and an ID computed the same way ECPublicKeyTemplate computes it, so
 * both halves end up with the same CKA_ID.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate.asymmetric.ec;

import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_CLASS;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_DECRYPT;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_EC_PARAMS;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_ID;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_LABEL;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_PRIVATE;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_SIGN;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKO_PRIVATE_KEY;

import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;

import sun.security.pkcs11.wrapper.CK_ATTRIBUTE;

import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.ec.ECParameters;

public class ECPrivateKeyTemplate extends ECKeyTemplate {
	/**
	 * Filled by the explicit-parameter constructor, and the spec-based constructor leaves it null.
	 */
	ECParameterSpec parameterSpec;

	public ECPrivateKeyTemplate(String label,
								ECGenParameterSpec spec) {
		super(label, spec);
		add(new CK_ATTRIBUTE(CKA_CLASS, CKO_PRIVATE_KEY));
		add(new CK_ATTRIBUTE(CKA_PRIVATE, true));
		add(new CK_ATTRIBUTE(CKA_LABEL, label));
	}

	/**
	 * The boolean is never read and only gives this constructor a signature distinct from the
	 * spec-based one, and the parent spec is null here.
	 */
	public ECPrivateKeyTemplate(String label, ECParameterSpec param, boolean fake) {
		super(label, null);
		this.parameterSpec = param;
		add(new CK_ATTRIBUTE(CKA_CLASS, CKO_PRIVATE_KEY));
		add(new CK_ATTRIBUTE(CKA_PRIVATE, true));
		add(new CK_ATTRIBUTE(CKA_LABEL, label));
	}

	public void initializeIDField(ECPublicKey key)
	{
		try
		{
			ECParameterSpec spec = key.getParams();

			byte[] bytes = ECParameters.encodeParameters(spec);
			add(new CK_ATTRIBUTE(CKA_EC_PARAMS, bytes));

			bytes = ECParameters.encodePoint(key.getW(),spec.getCurve());
			// Uses the same digest over the same raw point encoding as the public template, so the
			// IDs match, and a change here must be made there too.
			bytes = OZET_ALICI.digest(bytes);
			add(new CK_ATTRIBUTE(CKA_ID, bytes));
		}
		catch (Exception e)
		{
			// Any encoding or digest failure becomes unchecked and carries this class's error
			// message.
			throw new RuntimeException(errorMessage, e);
		}
	}

	/**
	 * Sign and decrypt are set as exclusive roles, and getAsDecryptorTemplate sets the opposite
	 * pair.
	 */
	public ECKeyTemplate getAsSignerTemplate() {
		return (ECKeyTemplate) add(new CK_ATTRIBUTE(CKA_DECRYPT, false)) //261
				.add(new CK_ATTRIBUTE(CKA_SIGN, true)); //264
	}

	public ECKeyTemplate getAsDecryptorTemplate() {
		return (ECKeyTemplate) add(new CK_ATTRIBUTE(CKA_DECRYPT, true)) //261
				.add(new CK_ATTRIBUTE(CKA_SIGN, false)); //264
	}

	// XORs each char with a rotating five-value key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 42;
					break;
				case 1:
					key = 127;
					break;
				case 2:
					key = 2;
					break;
				case 3:
					key = 4;
					break;
				default:
					key = 57;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	private static final String errorMessage = decode("");
}
