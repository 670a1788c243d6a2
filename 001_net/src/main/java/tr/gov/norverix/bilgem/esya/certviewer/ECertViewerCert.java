/*
 * Holds one X.509 certificate for the viewer. It is set once in the constructor and getX509Cert
 * returns it unchanged.
 */
package tr.gov.norverix.bilgem.esya.certviewer;

import java.security.cert.X509Certificate;

/**
 * A certificate as the viewer shows it.
 */
public class ECertViewerCert {

    private final X509Certificate x509Cert;

    public ECertViewerCert(X509Certificate x509Cert) {
        this.x509Cert = x509Cert;
    }

    public X509Certificate getX509Cert() {
        return x509Cert;
    }
}
