package tr.gov.norverix.uekae.esya.api.certificate.validation.policy;

import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * What certificates are checked against: the trusted roots, the CRLs, and the grace period (in
 * seconds) that must pass after a signing time before revocation data can tell about that time.
 */
public class ValidationPolicy {

    private final List<X509Certificate> mTrustedRoots;
    private final List<X509CRL> mCRLs;
    private final long mGracePeriod;

    /**
     * The lists are kept as given, not copied, so later changes to them change what is checked.
     */
    ValidationPolicy(List<X509Certificate> trustedRoots, List<X509CRL> crls, long gracePeriod) {
        mTrustedRoots = trustedRoots;
        mCRLs = crls;
        mGracePeriod = gracePeriod;
    }

    public List<X509Certificate> getTrustedRoots() {
        return mTrustedRoots;
    }

    public List<X509CRL> getCRLs() {
        return mCRLs;
    }

    public long getGracePeriod() {
        return mGracePeriod;
    }
}
