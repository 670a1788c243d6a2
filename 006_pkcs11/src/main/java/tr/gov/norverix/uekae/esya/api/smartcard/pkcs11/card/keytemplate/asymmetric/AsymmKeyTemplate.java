/*
 * Extends the label-based key template with an algorithm parameter spec that asymmetric subclasses
 * keep alongside their PKCS#11 attributes.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate.asymmetric;

import java.security.spec.AlgorithmParameterSpec;

import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate.KeyTemplate;

public abstract class AsymmKeyTemplate<T extends AlgorithmParameterSpec> extends KeyTemplate {

    /**
     * Null when an EC template is built from an existing key or explicit parameters rather than
     * from a generation spec.
     */
    protected T spec;

    public AsymmKeyTemplate(String label, T spec) {
        super(label);
        this.spec = spec;
    }

    public T getSpec() {
        return spec;
    }
}
