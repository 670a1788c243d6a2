package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.ec;

import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

import sun.security.util.ECUtil;

/**
 * Encodings of EC domain parameters and points as PKCS#11 attributes hold them.
 */
public class ECParameters {

    /**
     * The DER encoding of the named curve of the given parameters (CKA_EC_PARAMS).
     */
    public static byte[] encodeParameters(ECParameterSpec spec) {
        return ECUtil.encodeECParameterSpec(null, spec);
    }

    /**
     * The uncompressed encoding 04 || X || Y of the point.
     */
    public static byte[] encodePoint(ECPoint point, EllipticCurve curve) {
        // The result is one byte longer than twice the field length: for a 256-bit curve, 1 + 32 +
        // 32 = 65 bytes.
        return ECUtil.encodePoint(point, curve);
    }
}
