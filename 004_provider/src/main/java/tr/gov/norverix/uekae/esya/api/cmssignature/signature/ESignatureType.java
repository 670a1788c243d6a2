package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

/**
 * The signed attributes listed below come from signerInfoGenerator.
 */
public enum ESignatureType {
    /** CAdES-BES: content-type, message-digest, signing-time and signing-certificate-v2 signed. */
    TYPE_BES
}
