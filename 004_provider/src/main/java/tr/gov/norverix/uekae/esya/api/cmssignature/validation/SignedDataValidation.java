/*
 * Parses a CMS SignedData, attaches external content to a detached signature, and checks each
 * signer together with its counter signers, writing readable messages into one
 * SignatureValidationResult per signer. verify drives the loop over top-level signers. check reads
 * the signing time first, then runs the signature, signing-certificate-reference and certificate
 * checks, then recurses into the counter signatures. Certificate checks go through
 * CertificateValidation at the signing time. When that ends in REVOCATION_CHECK_FAILURE, crlStatus
 * reads the policy's CRLs directly. A valid signature is rated PREMATURE or MATURE by comparing
 * now with the signing time plus the grace period.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.validation;

import java.security.MessageDigest;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLEntry;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.ess.ESSCertIDv2;
import org.bouncycastle.asn1.ess.SigningCertificateV2;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignerDigestMismatchException;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.util.Store;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.asn.x509.ETime;
import tr.gov.norverix.uekae.esya.api.certificate.validation.CertificateStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.CertificateValidation;
import tr.gov.norverix.uekae.esya.api.certificate.validation.ValidationSystem;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.ValidationPolicy;
import tr.gov.norverix.uekae.esya.api.cmssignature.ISignable;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.EParameters;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.ValidationState;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

/**
 * Checks every signer and counter signer of a CMS SignedData: the signature over the signed
 * attributes with the signer's key, the message digest against the content (encapsulated, or
 * P_EXTERNAL_CONTENT), the signing-certificate-v2 reference, and the signer's certificate through
 * certificate validation with P_CERT_VALIDATION_POLICY at the signing time, its revocation status
 * from the policy's CRLs of its issuer, those issued after the signing time too; see ValidationState.
 */
public class SignedDataValidation {

    /**
     * Throws ESYAException in two cases: the bytes are not a SignedData, or the external content
     * cannot be attached. Every failure of a single signer is recorded in its result instead. The
     * map must hold a ValidationPolicy under P_CERT_VALIDATION_POLICY, because check reads its
     * grace period for each valid signer.
     */
    public SignedDataValidationResult verify(byte[] signedData, Map<String, Object> params) throws ESYAException {
        CMSSignedData sd;
        try {
            sd = new CMSSignedData(signedData);
        } catch (Exception ex) {
            throw new ESYAException("Not a CMS signed data: " + ex.getMessage(), ex);
        }
        ValidationPolicy policy = (ValidationPolicy) params.get(EParameters.P_CERT_VALIDATION_POLICY);
        ISignable external = (ISignable) params.get(EParameters.P_EXTERNAL_CONTENT);
        try {
            // The content is rebuilt only for a detached signature; when the content is
            // encapsulated, P_EXTERNAL_CONTENT is ignored.
            if (sd.getSignedContent() == null && external != null)
                sd = new CMSSignedData(new CMSProcessableByteArray(external.getContentData()), sd.toASN1Structure());
        } catch (Exception ex) {
            throw new ESYAException("External content cannot be attached: " + ex, ex);
        }
        List<SignatureValidationResult> results = new ArrayList<SignatureValidationResult>();
        boolean allValid = true;
        // Only top-level signers are visited here; counter signers are reached through the
        // recursion in check and folded into the validity of their parent.
        for (SignerInformation si : sd.getSignerInfos().getSigners()) {
            SignatureValidationResult result = check(sd.getCertificates(), si, policy, false);
            allValid &= result.mValid;
            results.add(result);
        }
        // An empty signer list gives NOT_ALL_VALID: allValid stays true, but no signature was
        // checked.
        return new SignedDataValidationResult(allValid && !results.isEmpty()
                ? SignedData_Status.ALL_VALID : SignedData_Status.NOT_ALL_VALID, results);
    }

    /**
     * Signing time is read before any check because checkCertificate validates at that time and
     * the maturity step below counts from it.
     */
    private SignatureValidationResult check(Store<X509CertificateHolder> certs, SignerInformation si,
            ValidationPolicy policy, boolean counterSigner) {
        SignatureValidationResult r = new SignatureValidationResult(counterSigner);
        r.mSigningTime = signingTime(si, r);
        boolean valid = false;
        // Only the first certificate that matches the signer identifier is used. With no match the
        // signature is invalid, but its counter signers are still checked and reported.
        Collection<X509CertificateHolder> matches = certs.getMatches(si.getSID());
        if (matches.isEmpty()) {
            r.mChecks.add("Signer certificate is not in the signed data");
        } else {
            X509CertificateHolder cert = matches.iterator().next();
            r.mSigner = cert.getSubject().toString();
            // The non-short-circuit & runs all three checks even after one fails, so every finding
            // ends up in mChecks.
            valid = checkSignature(si, cert, r) & checkSigningCertificate(si, cert, r)
                    & checkCertificate(cert, policy, r.mSigningTime, r);
        }
        // A failing counter signer also makes its parent invalid, so invalidity flows upward
        // through the whole counter-signature tree.
        for (SignerInformation counter : si.getCounterSignatures().getSigners()) {
            SignatureValidationResult cr = check(certs, counter, policy, true);
            valid &= cr.mValid;
            r.mCounterSigners.add(cr);
        }
        r.mValid = valid;
        // The state is set only for a valid signature; an invalid one gets no state here.
        if (valid) {
            // The clone keeps the stored signing time unchanged while the grace period is added.
            // Without a signing time the base is now, so any positive grace period gives
            // PREMATURE. Example: signed at 10:00 with a grace of 86400 s, maturity is 10:00 the
            // next day. Checked at 15:00 the same day, the signature is PREMATURE; checked at
            // 11:00 the next day, it is MATURE.
            Calendar mature = (Calendar) (r.mSigningTime != null ? r.mSigningTime : Calendar.getInstance()).clone();
            mature.add(Calendar.SECOND, (int) policy.getGracePeriod());
            r.mState = Calendar.getInstance().before(mature) ? ValidationState.PREMATURE : ValidationState.MATURE;
        }
        return r;
    }

    /**
     * Returns null when there are no signed attributes or no signing-time attribute. An unreadable
     * value adds a message but does not by itself make the signature invalid.
     */
    private static Calendar signingTime(SignerInformation si, SignatureValidationResult r) {
        AttributeTable signed = si.getSignedAttributes();
        Attribute attr = signed == null ? null : signed.get(CMSAttributes.signingTime);
        if (attr == null)
            return null;
        try {
            // Only the first attribute value is used; its DER encoding is handed to ETime.
            return new ETime(attr.getAttrValues().getObjectAt(0).toASN1Primitive().getEncoded()).getTime();
        } catch (Exception ex) {
            r.mChecks.add("Signing time cannot be read: " + ex.getMessage());
            return null;
        }
    }

    /**
     * SignerInformation.verify checks the signature over the signed attributes and also compares
     * the message-digest attribute with the content. A digest mismatch surfaces as
     * CMSSignerDigestMismatchException, so it is reported apart from a bad signature.
     */
    private static boolean checkSignature(SignerInformation si, X509CertificateHolder cert, SignatureValidationResult r) {
        try {
            if (si.verify(new JcaSimpleSignerInfoVerifierBuilder().build(cert))) {
                r.mChecks.add("Signature verified");
                return true;
            }
            r.mChecks.add("Signature does not verify with the signer's key");
        } catch (CMSSignerDigestMismatchException ex) {
            r.mChecks.add("Message digest does not match the content");
        } catch (Exception ex) {
            r.mChecks.add("Signature cannot be checked: " + ex.getMessage());
        }
        return false;
    }

    /**
     * A signature without a signing-certificate-v2 attribute passes. Otherwise only the first
     * ESSCertIDv2 counts: the whole DER certificate is hashed with the algorithm that entry names,
     * and the bytes are compared. A malformed attribute, or an algorithm OID that no provider
     * knows, throws and counts as a failure.
     */
    private static boolean checkSigningCertificate(SignerInformation si, X509CertificateHolder cert, SignatureValidationResult r) {
        AttributeTable signed = si.getSignedAttributes();
        Attribute attr = signed == null ? null : signed.get(PKCSObjectIdentifiers.id_aa_signingCertificateV2);
        if (attr == null)
            return true;
        try {
            ESSCertIDv2 id = SigningCertificateV2.getInstance(attr.getAttrValues().getObjectAt(0)).getCerts()[0];
            byte[] hash = MessageDigest.getInstance(id.getHashAlgorithm().getAlgorithm().getId()).digest(cert.getEncoded());
            if (Arrays.equals(hash, id.getCertHash())) {
                r.mChecks.add("Signing certificate reference matches");
                return true;
            }
            r.mChecks.add("Signing certificate reference does not match the signer's certificate");
        } catch (Exception ex) {
            r.mChecks.add("Signing certificate reference cannot be checked: " + ex.getMessage());
        }
        return false;
    }

    /**
     * Validation runs at the signing time when there is one; otherwise it runs at the
     * ValidationSystem's default, the moment it was created. Any exception, including
     * ESYAException from validateCertificate, becomes a failed check.
     */
    private static boolean checkCertificate(X509CertificateHolder cert, ValidationPolicy policy, Calendar signingTime,
            SignatureValidationResult r) {
        try {
            ValidationSystem vs = CertificateValidation.createValidationSystem(policy);
            if (signingTime != null)
                vs.setBaseValidationTime(signingTime);
            CertificateStatusInfo csi = CertificateValidation.validateCertificate(vs, new ECertificate(cert.getEncoded()));
            // Only an undetermined revocation status is retried, using the time actually used for
            // validation; REVOKED and path failures are final.
            if (csi.getCertificateStatus() == CertificateStatus.REVOCATION_CHECK_FAILURE)
                csi = crlStatus(cert, policy, vs.getBaseValidationTime().getTime(), csi);
            r.mChecks.add("Certificate " + csi.getCertificateStatus() + ": " + csi.getDetailedMessage());
            return csi.getCertificateStatus() == CertificateStatus.VALID;
        } catch (Exception ex) {
            r.mChecks.add("Certificate cannot be validated: " + ex.getMessage());
            return false;
        }
    }

    /** The status in the policy's CRLs of the issuer, those issued after the time too; csi when there is none. */
    private static CertificateStatusInfo crlStatus(X509CertificateHolder cert, ValidationPolicy policy, Date time,
            CertificateStatusInfo csi) throws Exception {
        // The issuer is built from its DER encoding so that comparisons follow X500Principal
        // equality rather than string form.
        X500Principal issuer = new X500Principal(cert.getIssuer().getEncoded());
        for (X509CRL crl : policy.getCRLs())
            for (X509Certificate root : policy.getTrustedRoots()) {
                // A CRL is used only when its issuer has the certificate's issuer name, that name
                // belongs to a trusted root, and the CRL's signature verifies with that root's
                // key. A CRL that fails verification is skipped without a message. So only
                // certificates issued directly by a trusted root are settled here.
                if (!issuer.equals(crl.getIssuerX500Principal()) || !issuer.equals(root.getSubjectX500Principal()))
                    continue;
                try {
                    crl.verify(root.getPublicKey());
                } catch (Exception ex) {
                    continue;
                }
                // A revocation at or before the time returns REVOKED at once; a later revocation
                // is ignored because the certificate was still good at that time. Example: for a
                // time of 10:00, an entry revoked at 09:00 gives REVOKED, while one revoked at
                // 11:00 falls through to the thisUpdate test.
                X509CRLEntry entry = crl.getRevokedCertificate(cert.getSerialNumber());
                if (entry != null && !entry.getRevocationDate().after(time))
                    return new CertificateStatusInfo(CertificateStatus.REVOKED, "Certificate is revoked at " + entry.getRevocationDate());
                // A CRL issued at or after the time covers that time and raises the status to
                // VALID. The loop keeps going, so a later matching CRL with an earlier revocation
                // can still return REVOKED. An older CRL leaves csi unchanged.
                if (!crl.getThisUpdate().before(time))
                    csi = new CertificateStatusInfo(CertificateStatus.VALID, "Certificate is valid at " + time + " in the CRL of " + crl.getThisUpdate());
            }
        return csi;
    }
}
