package tr.gov.norverix.uekae.esya.asn.algorithms;

// key handed to the ASN.1 runtime (setKey) by this package's classes
public class b {
    /**
     * A compile-time constant, inlined into the classes that read it.
     */
    public static final int a = 0;
}
