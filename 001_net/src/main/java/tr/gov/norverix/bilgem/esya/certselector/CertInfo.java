/*
 * Wraps one viewer certificate so that a tree node can hold it. The node's text is the X.500
 * subject name of the underlying X.509 certificate.
 */
package tr.gov.norverix.bilgem.esya.certselector;

import tr.gov.norverix.bilgem.esya.certviewer.ECertViewerCert;

/**
 * A certificate on a card; shown by its subject.
 */
public class CertInfo {

    private final ECertViewerCert eCertViewerCert;

    CertInfo(ECertViewerCert eCertViewerCert) {
        this.eCertViewerCert = eCertViewerCert;
    }

    public ECertViewerCert geteCertViewerCert() {
        return eCertViewerCert;
    }

    @Override
    public String toString() {
        return eCertViewerCert.getX509Cert().getSubjectX500Principal().toString();
    }
}
