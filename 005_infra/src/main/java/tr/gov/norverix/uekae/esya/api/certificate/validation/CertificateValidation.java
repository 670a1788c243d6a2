/*
 * Turns a ValidationSystem into one JDK PKIX run. The policy's roots become trust anchors, its
 * CRLs go into a collection cert store, and the date is the system's base validation time. The
 * CertPathValidatorException reason is mapped onto CertificateStatus, and the message names the
 * time in readable form.
 */
package tr.gov.norverix.uekae.esya.api.certificate.validation;

import java.io.ByteArrayInputStream;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertStore;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.ValidationPolicy;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

/**
 * Checks a certificate with the JDK's PKIX validator: its path to one of the policy's trusted
 * roots and its revocation status in the policy's CRLs, both at the system's base validation time.
 */
public class CertificateValidation {

    public static ValidationSystem createValidationSystem(ValidationPolicy policy) {
        return new ValidationSystem(policy);
    }

    /**
     * Reports validation failures as a status rather than throwing. ESYAException is thrown only
     * when validation cannot run, for example on an unparseable certificate or a missing
     * algorithm.
     */
    public static CertificateStatusInfo validateCertificate(ValidationSystem vs, ECertificate cert) throws ESYAException {
        // The time is formatted once, up front, so that both the success message and the failure
        // message name it.
        String at = " at " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z").format(vs.getBaseValidationTime().getTime());
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509Certificate x509 = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(cert.getEncoded()));
            ValidationPolicy policy = vs.getPolicy();
            Set<TrustAnchor> anchors = new HashSet<TrustAnchor>();
            for (X509Certificate root : policy.getTrustedRoots())
                anchors.add(new TrustAnchor(root, null));
            PKIXParameters params = new PKIXParameters(anchors);
            params.addCertStore(CertStore.getInstance("Collection", new CollectionCertStoreParameters(policy.getCRLs())));
            params.setDate(vs.getBaseValidationTime().getTime());
            // With revocation enabled, the PKIX checker consults the CRLs in the added store. The
            // reason on the resulting exception then decides the status below.
            params.setRevocationEnabled(true);
            try {
                // The path holds only the certificate itself, so validation succeeds only when a
                // trusted root issued it directly; no intermediates are searched for.
                CertPathValidator.getInstance("PKIX").validate(
                        cf.generateCertPath(Collections.singletonList(x509)), params);
                return new CertificateStatusInfo(CertificateStatus.VALID, "Certificate is valid" + at);
            } catch (CertPathValidatorException e) {
                // Any reason other than revoked or undetermined revocation stays
                // PATH_VALIDATION_FAILURE.
                CertificateStatus status = CertificateStatus.PATH_VALIDATION_FAILURE;
                if (e.getReason() == CertPathValidatorException.BasicReason.REVOKED)
                    status = CertificateStatus.REVOKED;
                else if (e.getReason() == CertPathValidatorException.BasicReason.UNDETERMINED_REVOCATION_STATUS)
                    status = CertificateStatus.REVOCATION_CHECK_FAILURE;
                return new CertificateStatusInfo(status, "Certificate is not valid" + at + ": " + e.getMessage());
            }
        } catch (Exception e) {
            throw new ESYAException("Certificate cannot be validated: " + e, e);
        }
    }
}
