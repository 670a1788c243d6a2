package tr.gov.norverix.uekae.esya.asn.esya.crlfinder;

// flag read by CRLHash
public class CRLResponseStatus {
    /**
     * Mutable shared flag, false until some code sets it.
     */
    public static boolean a_2;
}
