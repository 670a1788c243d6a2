/*
 * Pairs a public-key template with a private-key template of any asymmetric kind, and the type
 * parameters let subclasses get back the concrete template types without casts.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate.asymmetric;

import java.io.Serializable;

public class KeyPairTemplate<Public extends AsymmKeyTemplate, Private extends AsymmKeyTemplate> implements Serializable {

    private Public publicKeyTemplate;
    private Private privateKeyTemplate;

    /**
     * Both templates are stored as given, with no check or copy.
     */
    public KeyPairTemplate(Public pub, Private priv) {
        this.publicKeyTemplate = pub;
        this.privateKeyTemplate = priv;
    }

    public Public getPublicKeyTemplate() {
        return publicKeyTemplate;
    }

    public Private getPrivateKeyTemplate() {
        return privateKeyTemplate;
    }

}
