/*
 * Certificate validation outcome; REVOCATION_CHECK_FAILURE makes signed-data validation retry the
 * policy's CRLs directly.
 */
package tr.gov.norverix.uekae.esya.api.certificate.validation;

public enum CertificateStatus {
    VALID,
    REVOKED,
    REVOCATION_CHECK_FAILURE,
    PATH_VALIDATION_FAILURE
}
