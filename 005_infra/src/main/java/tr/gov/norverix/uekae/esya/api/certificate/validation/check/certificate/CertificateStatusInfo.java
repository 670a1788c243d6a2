/*
 * Pairs a certificate status with a readable explanation. It is built both by PKIX validation and
 * by the direct CRL check, and it is never changed after construction.
 */
package tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate;

import tr.gov.norverix.uekae.esya.api.certificate.validation.CertificateStatus;

public class CertificateStatusInfo {

    private final CertificateStatus mStatus;
    private final String mDetailedMessage;

    public CertificateStatusInfo(CertificateStatus status, String detailedMessage) {
        mStatus = status;
        mDetailedMessage = detailedMessage;
    }

    public CertificateStatus getCertificateStatus() {
        return mStatus;
    }

    public String getDetailedMessage() {
        return mDetailedMessage;
    }
}
