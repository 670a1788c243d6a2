package tr.gov.norverix.uekae.esya.asn.attrcert;

// key handed to the ASN.1 runtime (setKey) by this package's classes
public class a {
    public static final int a = 0;
}
