package tr.gov.norverix.uekae.esya.asn.cms;

// key handed to the ASN.1 runtime (setKey) by this package's classes
public class LicenseKeyA {
    /**
     * Compile-time constant. Java inlines it into callers, so changing it requires recompiling
     * them.
     */
    public static final int value = 0;
}
