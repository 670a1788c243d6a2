package tr.gov.norverix.uekae.esya.api.cmssignature.attribute;

/**
 * Keys of the parameter maps handed to signing and validation.
 */
public class EParameters {

    /** A ValidationPolicy: the roots, CRLs and grace period certificates are checked with. */
    public static final String P_CERT_VALIDATION_POLICY = "P_CERT_VALIDATION_POLICY";

    /** An ISignable: the content of a detached signature. */
    public static final String P_EXTERNAL_CONTENT = "P_EXTERNAL_CONTENT";

    /** A Boolean: whether to check the signer's certificate before signing; callers pass false and none is made. */
    public static final String P_VALIDATE_CERTIFICATE_BEFORE_SIGNING = "P_VALIDATE_CERTIFICATE_BEFORE_SIGNING";
}
