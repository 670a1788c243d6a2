package tr.gov.norverix.uekae.esya.api.cmssignature.attribute;

/**
 * An attribute a signer adds besides the ones its signature type needs.
 */
public interface IAttribute {
}
