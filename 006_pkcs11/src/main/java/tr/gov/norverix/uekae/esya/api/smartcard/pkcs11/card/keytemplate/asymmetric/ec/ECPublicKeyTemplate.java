/*
 * Builds the public-key attribute set for an EC key in one of two ways. From an existing public
 * key, it records the encoded curve parameters, the point wrapped as a DER OCTET STRING, and an ID
 * that is a digest of the raw point. From a named-curve spec, it records only the encoded curve
 * parameters. The verifier and encryptor methods then set the usage flags as an exclusive pair.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate.asymmetric.ec;

import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_CLASS;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_EC_PARAMS;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_EC_POINT;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_ENCRYPT;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_ID;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_KEY_TYPE;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_LABEL;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_PRIVATE;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_VERIFY;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKK_EC;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKO_PUBLIC_KEY;

import java.io.IOException;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;

import sun.security.pkcs11.wrapper.CK_ATTRIBUTE;
import sun.security.util.DerValue;

import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCardException;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.ec.ECParameters;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.ec.NamedCurve;

public class ECPublicKeyTemplate extends ECKeyTemplate {
	public ECPublicKeyTemplate(String label,
							   ECPublicKey key) throws SmartCardException, IOException {
		// No generation spec exists here, so the parent spec is null and getSpec returns null.
		super(label, null);

		add(new CK_ATTRIBUTE(CKA_CLASS, CKO_PUBLIC_KEY)); //0
		add(new CK_ATTRIBUTE(CKA_PRIVATE, false)); //2
		add(new CK_ATTRIBUTE(CKA_LABEL, label)); //3

		ECParameterSpec spec = key.getParams();
		byte[] bytes = ECParameters.encodeParameters(spec);

		add (new CK_ATTRIBUTE(CKA_EC_PARAMS, bytes));

		bytes = ECParameters.encodePoint(key.getW(),spec.getCurve());
		// The wrapping happens before bytes is reused for the digest, so the ID hashes the raw
		// point while CKA_EC_POINT stores the DER-wrapped form.
		DerValue derEncoded = new DerValue(DerValue.tag_OctetString, bytes);

		bytes = OZET_ALICI.digest(bytes);
		// Matches the ID that ECPrivateKeyTemplate.initializeIDField computes from the same key.
		add(new CK_ATTRIBUTE(CKA_ID, bytes)); //258

		add(new CK_ATTRIBUTE(CKA_KEY_TYPE, CKK_EC)); //256
		add(new CK_ATTRIBUTE(CKA_EC_POINT, derEncoded.toByteArray())); //385
	}

	public ECPublicKeyTemplate(String label,
							   ECGenParameterSpec spec) throws SmartCardException, IOException {
		super(label, spec);

		add(new CK_ATTRIBUTE(CKA_CLASS, CKO_PUBLIC_KEY)); //0
		add(new CK_ATTRIBUTE(CKA_PRIVATE, false)); //2
		add(new CK_ATTRIBUTE(CKA_LABEL, label)); //3

		// The curve is looked up by the spec's name, and an unknown name yields null so the
		// constructor throws. This path adds no point or ID, because only curve parameters are
		// known.
		ECParameterSpec ECParamSpec = NamedCurve.getECParameterSpec(
				spec.getName());
		if (ECParamSpec == null) {
			throw new SmartCardException(errorMessage);
		}
		byte[] bytes = ECParameters.encodeParameters(ECParamSpec);

		add (new CK_ATTRIBUTE(CKA_EC_PARAMS, bytes));
	}

	public ECKeyTemplate getAsVerifierTemplate() {
		// Verify is on and encrypt is off, and getAsEcnryptorTemplate sets the reverse.
		return (ECKeyTemplate) add(new CK_ATTRIBUTE(CKA_ENCRYPT, false)) //260
				.add(new CK_ATTRIBUTE(CKA_VERIFY, true)); //266
	}

	public ECKeyTemplate getAsEcnryptorTemplate() {
		return (ECKeyTemplate) add(new CK_ATTRIBUTE(CKA_ENCRYPT, true)) //260
				.add(new CK_ATTRIBUTE(CKA_VERIFY, false)); //266
	}

	// XORs each char with a rotating five-value key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// Uses the same five-step key cycle as the other templates, with its own values.
			switch (i % 5) {
				case 0:
					key = 99;
					break;
				case 1:
					key = 118;
					break;
				case 2:
					key = 66;
					break;
				case 3:
					key = 21;
					break;
				default:
					key = 74;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	private static final String errorMessage = decode("");
}
