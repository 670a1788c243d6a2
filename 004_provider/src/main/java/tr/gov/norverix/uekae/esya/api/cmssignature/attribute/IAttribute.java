package tr.gov.norverix.uekae.esya.api.cmssignature.attribute;

/**
 * An attribute a signer adds besides the ones its signature type needs.
 */
public interface IAttribute {

    /** True for a signed attribute, false for an unsigned one. */
    boolean isSigned();

    /** The DER of the Attribute (type and set of values). */
    byte[] getAttribute();
}
