package tr.gov.norverix.uekae.esya.asn.cmp;

// key handed to the ASN.1 runtime (setKey) by this package's classes
public class RuntimeKey {
    /**
     * Compile-time constant, so readers inline 0; changing it means recompiling them.
     */
    public static final int KEY = 0;
}
