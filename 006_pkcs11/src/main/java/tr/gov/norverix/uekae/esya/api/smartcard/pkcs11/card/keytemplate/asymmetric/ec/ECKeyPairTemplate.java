/*
 * Applies role, extractability and storage settings to both halves of an EC key pair at once. Each
 * method changes the two templates in place through their own builder calls and returns this same
 * pair, so the calls can be chained.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate.asymmetric.ec;

import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate.asymmetric.KeyPairTemplate;

public class ECKeyPairTemplate<Public extends ECPublicKeyTemplate, Private extends ECPrivateKeyTemplate> extends KeyPairTemplate<Public, Private> {

    public ECKeyPairTemplate(Public pub, Private priv) {
        super(pub, priv);
    }

    /**
     * The public half becomes verify-only and the private half sign-only, with the encrypt and
     * decrypt flags set false.
     */
    public ECKeyPairTemplate getAsSignerAndVerifierTemplate() {
        getPublicKeyTemplate().getAsVerifierTemplate();
        getPrivateKeyTemplate().getAsSignerTemplate();
        return this;
    }

    public ECKeyPairTemplate getAsExtractableTemplate() {
        getPublicKeyTemplate().getAsExtractableTemplate();
        getPrivateKeyTemplate().getAsExtractableTemplate();
        return this;
    }

    public ECKeyPairTemplate getAsTokenOrSessionTemplate(boolean tokenObject) {
		getPublicKeyTemplate().getAsTokenOrSessionTemplate(tokenObject);
		getPrivateKeyTemplate().getAsTokenOrSessionTemplate(tokenObject);
		return this;
	}
}
