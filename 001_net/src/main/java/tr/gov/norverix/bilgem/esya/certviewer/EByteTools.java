package tr.gov.norverix.bilgem.esya.certviewer;

/**
 * Byte helpers of the certificate viewer.
 */
public class EByteTools {

    /**
     * The bytes as two-digit hex numbers joined by the separator; "" for null.
     */
    public static String toHexString(byte[] data, String separator) {
        if (data == null)
            return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0)
                sb.append(separator);
            // The & 0xFF keeps each byte to two digits: {0x0A, -1} with ":" gives "0A:FF". An
            // empty array gives "".
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }
}
