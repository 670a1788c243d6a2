/*
 * Pairs one signer info with its certificate and the BaseSignedData it came from, so that a
 * counter signature can be written back into that data. BaseSignedData.loadSigners creates these
 * objects, and they go stale after any change because the data then builds new ones.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import java.util.List;
import java.util.Map;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.SignerInformation;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.IAttribute;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;

/**
 * One signer of a BaseSignedData.
 */
public class Signer {

    private final BaseSignedData mSignedData;
    private final SignerInformation mSignerInfo;
    private final ECertificate mCertificate;

    Signer(BaseSignedData signedData, SignerInformation signerInfo, ECertificate certificate) {
        mSignedData = signedData;
        mSignerInfo = signerInfo;
        mCertificate = certificate;
    }

    /** The signer's certificate from the signed data, or null when the signed data does not carry it. */
    public ECertificate getSignerCertificate() {
        return mCertificate;
    }

    /** Signs this signer's signature value and adds the result as its countersignature attribute. */
    public void addCounterSigner(ESignatureType type, ECertificate cert, BaseSigner signer,
            List<IAttribute> optionalAttributes, Map<String, Object> params) throws ESYAException {
        SignerInformation counterSigned;
        X509CertificateHolder holder;
        try {
            holder = new X509CertificateHolder(cert.getEncoded());
            CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
            gen.addSignerInfoGenerator(BaseSignedData.signerInfoGenerator(holder, signer));
            // generateCounterSigners signs this signer's signature value. The resulting signer
            // info is added to a copy of mSignerInfo as an unsigned countersignature attribute.
            // type, optionalAttributes and params are not read.
            counterSigned = SignerInformation.addCounterSigners(mSignerInfo, gen.generateCounterSigners(mSignerInfo));
        } catch (Exception ex) {
            throw new ESYAException("Counter signature cannot be made: " + ex, ex);
        }
        // After this call, this object is no longer in the data's list. A further counter signer
        // must start from a fresh getSignerList.
        mSignedData.replaceSigner(this, counterSigned, holder);
    }
}
