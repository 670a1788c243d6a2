/*
 * Wraps one PKCS#11 session on a slot, opened in the constructor. Login, logout, certificate
 * listing and signer lookup all go through the shared SmartCard object, with PKCS11Exception
 * turned into SmartCardException. getSigner pairs a certificate with its private key by CKA_ID and
 * hands the session and key handle to an SCSigner. That signer works only while this session stays
 * open and logged in.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

import static sun.security.pkcs11.wrapper.PKCS11Constants.CKM_SHA256_RSA_PKCS;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKO_CERTIFICATE;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKO_PRIVATE_KEY;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sun.security.pkcs11.wrapper.PKCS11Exception;

import tr.gov.norverix.uekae.esya.api.common.crypto.Algorithms;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;

/**
 * An open session to the card in one slot: login, its signing certificates, and signers that sign
 * with the card's private keys.
 */
public class BaseSmartCard {

    private final SmartCard smartCard;
    private final long session;

    /**
     * A failure to open the session surfaces as PKCS11Exception, not SmartCardException.
     */
    public BaseSmartCard(SmartCard smartCard, long slotId) throws PKCS11Exception {
        this.smartCard = smartCard;
        this.session = smartCard.openSession(slotId);
    }

    public void login(String pin) throws SmartCardException {
        try {
            // Needed before getSigner, because private key objects become visible to a session
            // only after a user login.
            smartCard.login(session, pin);
        } catch (PKCS11Exception e) {
            throw new SmartCardException(e.getMessage(), e);
        }
    }

    public void logout() throws SmartCardException {
        try {
            smartCard.logout(session);
        } catch (PKCS11Exception e) {
            throw new SmartCardException(e.getMessage(), e);
        }
    }

    /**
     * The DER encodings of the certificates on the card (readable without a login).
     */
    public List<byte[]> getSignatureCertificates() throws SmartCardException {
        try {
            List<byte[]> certs = new ArrayList<byte[]>();
            // Lists every certificate object, not only signing ones, in the order the token
            // reports them; a card without certificates gives an empty list.
            for (long cert : smartCard.findObjects(session, CKO_CERTIFICATE, null))
                certs.add(smartCard.getValue(session, cert));
            return certs;
        } catch (PKCS11Exception e) {
            throw new SmartCardException(e.getMessage(), e);
        }
    }

    /**
     * A signer that signs on the card with the private key of the given certificate; needs a login.
     */
    public BaseSigner getSigner(X509Certificate cert, String sigAlg) throws SmartCardException {
        // Only RSA with SHA-256 is accepted, matching the CKM_SHA256_RSA_PKCS mechanism handed to
        // the signer.
        if (!Algorithms.SIGNATURE_RSA_SHA256.equals(sigAlg))
            throw new SmartCardException("Unsupported signature algorithm: " + sigAlg);
        try {
            byte[] encoded = cert.getEncoded();
            for (long object : smartCard.findObjects(session, CKO_CERTIFICATE, null)) {
                // The certificate is found by comparing its whole DER encoding with the value of
                // each certificate object.
                if (!Arrays.equals(encoded, smartCard.getValue(session, object)))
                    continue;
                // The key is paired through the certificate's CKA_ID. Without a login no private
                // keys are visible, so keys stays empty and the search ends in the no-private-key
                // exception. When several keys share the ID, the first is used.
                long[] keys = smartCard.findObjects(session, CKO_PRIVATE_KEY, smartCard.getId(session, object));
                if (keys.length > 0)
                    return new SCSigner(smartCard, session, keys[0], CKM_SHA256_RSA_PKCS, sigAlg);
            }
            throw new SmartCardException("No private key on the card for " + cert.getSubjectX500Principal());
        } catch (PKCS11Exception e) {
            throw new SmartCardException(e.getMessage(), e);
        } catch (CertificateEncodingException e) {
            throw new SmartCardException(e.getMessage(), e);
        }
    }
}
