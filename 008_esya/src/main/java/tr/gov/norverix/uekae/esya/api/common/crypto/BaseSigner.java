package tr.gov.norverix.uekae.esya.api.common.crypto;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

/**
 * Signs data with a private key held somewhere (a smart card, a key store).
 */
public interface BaseSigner {

    /** Digests and signs data as the algorithm of {@link #getSignatureAlgorithmName()} says. */
    byte[] sign(byte[] data) throws ESYAException;

    /** The JCA name of the signature algorithm, one of the {@link Algorithms} constants. */
    String getSignatureAlgorithmName();
}
