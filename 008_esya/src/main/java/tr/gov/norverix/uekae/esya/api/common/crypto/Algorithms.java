/*
 * Signature algorithm names in the form JCA Signature.getInstance accepts.
 */
package tr.gov.norverix.uekae.esya.api.common.crypto;

public class Algorithms {

    public static final String SIGNATURE_RSA_SHA256 = "SHA256withRSA";
}
