package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.ec;

import java.security.spec.ECParameterSpec;

import sun.security.util.ECUtil;

/**
 * The named elliptic curves.
 */
public class NamedCurve {

    /**
     * The parameters of the curve with the given name or OID, or null if the curve is unknown.
     */
    public static ECParameterSpec getECParameterSpec(String curveName) {
        // Callers must check for null before passing the result on to ECParameters.
        return ECUtil.getECParameterSpec(null, curveName);
    }
}
