/*
 * Decodes DER bytes into an X.509 Certificate, reporting bad input as ESYAException, and exposes
 * its subject as an EName that wraps the decoded name itself rather than a copy.
 */
package tr.gov.norverix.uekae.esya.api.asn.x509;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.x509.Certificate;

public class ECertificate extends BaseASNWrapper<Certificate> {

    public ECertificate(byte[] aBytes) throws ESYAException {
        super(aBytes, new Certificate());
    }

    public EName getSubject() {
        return new EName(mObject.tbsCertificate.subject);
    }
}
