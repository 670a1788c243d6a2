/*
 * Holds a CMS SignedData built with BouncyCastle, plus a Signer view of each of its signer infos
 * that is rebuilt after every change. addSigner signs the added content, or the content already
 * encapsulated, and merges the new signer with the existing signers, certificates and CRLs.
 * replaceSigner swaps one signer info for its counter-signed form. Both go through
 * withCertificate, so the new signer's certificate is in the set, and through loadSigners, so
 * getSignerList matches the new data.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.ess.ESSCertIDv2;
import org.bouncycastle.asn1.ess.SigningCertificateV2;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.IssuerSerial;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.CMSTypedData;
import org.bouncycastle.cms.DefaultSignedAttributeTableGenerator;
import org.bouncycastle.cms.SignerInfoGenerator;
import org.bouncycastle.cms.SignerInfoGeneratorBuilder;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.SignerInformationStore;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;
import org.bouncycastle.operator.RuntimeOperatorException;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.util.CollectionStore;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.ISignable;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.IAttribute;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;

/**
 * A CMS SignedData (RFC 5652): made empty and signed, or parsed from its ContentInfo.
 */
public class BaseSignedData {

    /**
     * Null for an instance made with the no-argument constructor until addSigner first runs.
     * getEncoded and replaceSigner read it.
     */
    private CMSSignedData mSignedData;
    private ISignable mContent;
    private boolean mEncapsulate;
    private List<Signer> mSigners = new ArrayList<Signer>();

    public BaseSignedData() {
    }

    /**
     * A parse failure is rethrown with the "Not a CMS signed data:" prefix, and the server passes
     * that text back to its callers.
     */
    public BaseSignedData(byte[] contentInfo) throws ESYAException {
        try {
            mSignedData = new CMSSignedData(contentInfo);
        } catch (Exception ex) {
            throw new ESYAException("Not a CMS signed data: " + ex.getMessage(), ex);
        }
        loadSigners();
    }

    /** Content to be signed, encapsulated in the signature. */
    public void addContent(ISignable content) {
        addContent(content, true);
    }

    /** Content to be signed; encapsulate false makes a detached signature. */
    public void addContent(ISignable content, boolean encapsulate) {
        // A later call replaces the earlier content and mode; only the last one is signed.
        mContent = content;
        mEncapsulate = encapsulate;
    }

    /** The content of a parsed detached signature, for the signers added to it; counter signers do not sign it. */
    public void attachExternalContent(ISignable content) {
        addContent(content, false);
    }

    public List<Signer> getSignerList() {
        return mSigners;
    }

    /**
     * type, optionalAttributes and params are not read here; every signer is made by
     * signerInfoGenerator.
     */
    public void addSigner(ESignatureType type, ECertificate cert, BaseSigner signer,
            List<IAttribute> optionalAttributes, Map<String, Object> params) throws ESYAException {
        try {
            X509CertificateHolder holder = new X509CertificateHolder(cert.getEncoded());
            CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
            gen.addSignerInfoGenerator(signerInfoGenerator(holder, signer));
            CMSTypedData data = mContent != null ? new CMSProcessableByteArray(mContent.getContentData()) : null;
            boolean encapsulate = mEncapsulate;
            // For parsed or already signed data, the earlier signers, certificates and CRLs are
            // carried into the new SignedData.
            if (mSignedData != null) {
                gen.addSigners(mSignedData.getSignerInfos());
                gen.addCertificates(mSignedData.getCertificates());
                gen.addCRLs(mSignedData.getCRLs());
                // With no content added, the new signer signs the content already inside the data,
                // and encapsulate is forced to true so that content stays in the output.
                if (data == null) {
                    data = mSignedData.getSignedContent();
                    encapsulate = true;
                }
            }
            mSignedData = withCertificate(gen.generate(data, encapsulate), holder);
        } catch (Exception ex) {
            throw new ESYAException("Signature cannot be made: " + ex, ex);
        }
        loadSigners();
    }

    public byte[] getEncoded() throws ESYAException {
        try {
            return mSignedData.getEncoded();
        } catch (Exception ex) {
            throw new ESYAException("Signed data cannot be encoded: " + ex, ex);
        }
    }

    /** Puts a (counter-signed) signer in place of the one it was made from. */
    void replaceSigner(Signer old, SignerInformation signerInfo, X509CertificateHolder cert) throws ESYAException {
        // The position of old in mSigners matches its signer info's position, since both come from
        // the same getSigners order. old must come from the current getSignerList: loadSigners
        // makes new Signer objects each time, and indexOf compares by identity.
        List<SignerInformation> all = new ArrayList<SignerInformation>(mSignedData.getSignerInfos().getSigners());
        all.set(mSigners.indexOf(old), signerInfo);
        mSignedData = withCertificate(CMSSignedData.replaceSigners(mSignedData, new SignerInformationStore(all)), cert);
        loadSigners();
    }

    private void loadSigners() throws ESYAException {
        List<Signer> signers = new ArrayList<Signer>();
        // Each signer gets the first certificate that matches its signer identifier, or null when
        // the data carries none.
        for (SignerInformation si : mSignedData.getSignerInfos().getSigners()) {
            Collection<X509CertificateHolder> certs = mSignedData.getCertificates().getMatches(si.getSID());
            ECertificate cert = null;
            try {
                if (!certs.isEmpty())
                    cert = new ECertificate(certs.iterator().next().getEncoded());
            } catch (java.io.IOException ex) {
                throw new ESYAException("Signer certificate cannot be read: " + ex, ex);
            }
            signers.add(new Signer(this, si, cert));
        }
        mSigners = signers;
    }

    private static CMSSignedData withCertificate(CMSSignedData sd, X509CertificateHolder cert) throws ESYAException {
        try {
            // getMatches(null) returns every certificate. A certificate that is already present is
            // not added twice.
            List<X509CertificateHolder> certs = new ArrayList<X509CertificateHolder>(sd.getCertificates().getMatches(null));
            if (certs.contains(cert))
                return sd;
            certs.add(cert);
            return CMSSignedData.replaceCertificatesAndCRLs(sd, new CollectionStore<X509CertificateHolder>(certs),
                    sd.getAttributeCertificates(), sd.getCRLs());
        } catch (Exception ex) {
            throw new ESYAException("Certificate cannot be added: " + ex, ex);
        }
    }

    /** A CAdES-BES signer: content-type, message-digest, signing-time and signing-certificate-v2 signed. */
    static SignerInfoGenerator signerInfoGenerator(X509CertificateHolder cert, final BaseSigner signer) throws Exception {
        final AlgorithmIdentifier sigAlg = new DefaultSignatureAlgorithmIdentifierFinder().find(signer.getSignatureAlgorithmName());
        ContentSigner contentSigner = new ContentSigner() {
            private final ByteArrayOutputStream mBuffer = new ByteArrayOutputStream();

            public AlgorithmIdentifier getAlgorithmIdentifier() {
                return sigAlg;
            }

            public OutputStream getOutputStream() {
                return mBuffer;
            }

            public byte[] getSignature() {
                try {
                    return signer.sign(mBuffer.toByteArray());
                } catch (ESYAException ex) {
                    throw new RuntimeOperatorException(ex.getMessage(), ex);
                }
            }
        };
        ASN1EncodableVector signed = new ASN1EncodableVector();
        // signing-certificate-v2 binds the signature to this certificate by its SHA-256 hash and
        // by issuer and serial.
        byte[] certHash = MessageDigest.getInstance("SHA-256").digest(cert.getEncoded());
        signed.add(new Attribute(PKCSObjectIdentifiers.id_aa_signingCertificateV2, new DERSet(new SigningCertificateV2(
                new ESSCertIDv2(certHash, new IssuerSerial(cert.getIssuer(), cert.getSerialNumber()))))));
        // DefaultSignedAttributeTableGenerator adds content-type, message-digest and signing-time
        // beside the signing-certificate-v2 attribute.
        SignerInfoGeneratorBuilder builder = new SignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
                .setSignedAttributeGenerator(new DefaultSignedAttributeTableGenerator(new AttributeTable(signed)));
        return builder.build(contentSigner, cert);
    }
}
