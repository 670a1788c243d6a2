package tr.gov.norverix.uekae.esya.asn.pkixtsp;

// key handed to the ASN.1 runtime (setKey) by this package's classes
public class LicenseKey {
    /**
     * Compile-time constant inlined by readers; a change needs them recompiled.
     */
    public static final int VALUE = 0;
}
