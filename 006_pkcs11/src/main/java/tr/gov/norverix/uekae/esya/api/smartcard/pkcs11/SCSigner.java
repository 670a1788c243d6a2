/*
 * Holds the session, key handle and mechanism picked by getSigner and forwards each sign call to
 * SmartCard.sign. Callers pass the full data rather than a precomputed digest. The handles mean
 * something only while that session is open.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

import sun.security.pkcs11.wrapper.PKCS11Exception;

import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;

/**
 * Signs with a private key on the card; the card hashes the data and pads it (PKCS#1 v1.5).
 */
class SCSigner implements BaseSigner {

    private final SmartCard smartCard;
    private final long session;
    private final long key;
    private final long mechanism;
    private final String sigAlg;

    SCSigner(SmartCard smartCard, long session, long key, long mechanism, String sigAlg) {
        this.smartCard = smartCard;
        this.session = session;
        this.key = key;
        this.mechanism = mechanism;
        this.sigAlg = sigAlg;
    }

    /**
     * Each call runs a fresh C_SignInit and C_Sign pair, so no state carries from one signature to
     * the next.
     */
    public byte[] sign(byte[] data) throws SmartCardException {
        try {
            return smartCard.sign(session, mechanism, key, data);
        } catch (PKCS11Exception e) {
            throw new SmartCardException(e.getMessage(), e);
        }
    }

    public String getSignatureAlgorithmName() {
        return sigAlg;
    }
}
