package tr.gov.norverix.uekae.esya.asn.x509;

// key handed to the ASN.1 runtime (setKey) by this package's classes
public class c {
    /**
     * Compile-time constant: users inline 0 and need recompiling if it changes.
     */
    public static final int a = 0;
}
