package tr.gov.norverix.uekae.esya.asn.ocsp;

// flag read by RevokedInfo and ServiceLocator
public class OCSPConstants {
    /**
     * Mutable static shared by every reader; false until something assigns it.
     */
    public static boolean x;
}
