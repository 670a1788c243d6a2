/*
 * Builds a DER-encoded time-stamp request for a given digest and, when the settings ask for it, an
 * encrypted customer identity string. encodeRequest puts the data into the message imprint with
 * the configured digest algorithm, a fixed version and policy, a random nonce and a certificate
 * request flag, and keeps the built structure for getRequest. buildIdentity encrypts the same data
 * under a key derived from the customer password and returns the encoding as hex, readable through
 * getIdentity once encodeRequest has run.
 */
package tr.gov.norverix.uekae.esya.api.infra.tsclient;

import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1Boolean;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OctetString;

import java.math.BigInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.crypto.alg.PBEAlg;
import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;
import tr.gov.norverix.uekae.esya.api.crypto.params.PBEKeySpec;
import tr.gov.norverix.uekae.esya.api.crypto.params.ParamsWithIV;
import tr.gov.norverix.uekae.esya.api.crypto.util.CipherUtil;
import tr.gov.norverix.uekae.esya.api.crypto.util.KeyUtil;
import tr.gov.norverix.uekae.esya.api.crypto.util.RandomUtil;
import tr.gov.norverix.uekae.esya.asn.pkixtsp.ESYAReqEx;
import tr.gov.norverix.uekae.esya.asn.pkixtsp.MessageImprint;
import tr.gov.norverix.uekae.esya.asn.pkixtsp.TimeStampReq;
import tr.gov.norverix.uekae.esya.asn.pkixtsp.TimeStampReq_version;
import tr.gov.norverix.uekae.esya.asn.pkixtsp._pkixtspValues;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

/**
 * The builder class for ASN.1 request data
 * 
 */
class TimeStampRequestBuilder {

    private static final TimeStampReq_version version = new TimeStampReq_version(
            1L);

    private static final Asn1ObjectIdentifier policyId =
            new Asn1ObjectIdentifier(_pkixtspValues.id_ts_policy);

	private static final String errorMessage;
	
	private static final Logger logger;
	
    /**
     * Null until encodeRequest runs; it is assigned before encoding, so it can hold a structure
     * even when encoding then throws.
     */
    protected TimeStampReq request = null;

    private byte[] data;
    private TSSettings settings;

    /**
     * Stays null unless encodeRequest ran with identity use enabled.
     */
    private String identity;

    /**
     * Leaves data and settings null, so encodeRequest on such an instance fails and surfaces as an
     * ESYAException.
     */
    public TimeStampRequestBuilder() {
    }

    protected TimeStampRequestBuilder(byte[] data, TSSettings settings) {
        this.data = data;
        this.settings = settings;
    }

    /**
     * Encodes ASN.1 structure by using given settings. Sets request variable when it is done.
     * @return the DER encoded request
     * @throws ESYAException
     */
    protected byte[] encodeRequest() throws ESYAException{

        Asn1Boolean certReq = new Asn1Boolean(true);

        Asn1DerEncodeBuffer asn1DerEncodeBuffer = new Asn1DerEncodeBuffer();

        Asn1BigInteger nonce = generateNonce();

        try {
            // Imprint setting
            MessageImprint imprint = new MessageImprint(
                    (AlgorithmIdentifier)settings.getDigestAlg().toAlgorithmIdentifier().getObject(),
                    data);

            // identity setting
            if(settings.isUseIdentity())
            {
                // The imprint data is the plaintext, so the identity is tied to this request's
                // digest.
                identity = buildIdentity(settings, data);
            }

            request = new TimeStampReq(version, imprint, policyId, nonce, certReq, null);

            request.encode(asn1DerEncodeBuffer);
        }catch (Exception e) {		
			logger.error(errorMessage, e);			
			// Every failure inside the try, including crypto and ASN.1 errors from buildIdentity,
			// is logged and rethrown wrapped in ESYAException.
			throw new ESYAException(errorMessage, e);
		}

        return asn1DerEncodeBuffer.getMsgCopy();
    }

    protected String getIdentity()
    {
        return this.identity;
    }

    private Asn1BigInteger generateNonce(){

        byte[] bytes = new byte[20];
        RandomUtil.generateRandom(bytes);
        // The 20 random bytes are read as a signed two's-complement value, so the nonce lies
        // between -2^159 and 2^159-1 and can be negative.
        return new Asn1BigInteger(new BigInteger(bytes));

    }

    protected String buildIdentity(TSSettings settings, byte[] data) throws CryptoException, Asn1Exception {

        Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();

        // Salt and iteration count come from the spec rather than being chosen here; they are
        // written into the body so the key derivation inputs travel with the ciphertext.
        PBEKeySpec keySpec = new PBEKeySpec(settings.getCustomerPassword().toCharArray());

        // The 16 random bytes become the cipher IV, which matches the AES block size.
        byte[] nonce = new byte[16];

        RandomUtil.generateRandom(nonce);

        byte[] encryptedData = encryptIdentity(keySpec, nonce, data);

        ESYAReqEx body = new ESYAReqEx(
                new Asn1Integer(settings.getCustomerID()),
                new Asn1OctetString(keySpec.getSalt()),
                new Asn1Integer(keySpec.getIterationCount()),
                new Asn1OctetString(nonce),
                new Asn1OctetString(encryptedData));

        body.encode(buffer);

        // Convert to HEX string
        return new BigInteger(buffer.getMsgCopy()).toString(16);
    }

    private byte[] encryptIdentity(PBEKeySpec keySpec, byte[] nonce, byte[] message)
            throws CryptoException, Asn1Exception {

        /** decide operation alg. and key length */
        PBEAlg algorithm = PBEAlg.PBE_AES256_SHA256;
        int keyLength = KeyUtil.getKeyLength(algorithm.getCipherAlg());
        // The cipher key length is turned from bits into bytes, so 256 bits gives a 32-byte key.
        keySpec.setKeyLength(keyLength / Byte.SIZE);

        return CipherUtil.encrypt(algorithm, new ParamsWithIV(nonce), keySpec, message);

    }

    protected TimeStampReq getRequest() {
        return request;
    }
    
    static {
		char[] temp = "".toCharArray();
		int[] xorKey = { 5, 66, 41, 95, 18 };
		for(int i=0;i<temp.length;i++){
			temp[i] = (char) (temp[i] ^ xorKey[i % xorKey.length]);
		}
		errorMessage = new String(temp).intern();
		
		// Assigned here because the field is final with no initializer.
		logger = LoggerFactory.getLogger(TimeStampRequestBuilder.class);
	}
}
