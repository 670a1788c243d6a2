package tr.gov.norverix.uekae.esya.asn.depo;

// flag read by DepoASNSilinecekKokSertifika
public class KokSertifikaTipi {
    /**
     * Non-final and shared by every reader; it holds 0 until some code assigns it.
     */
    public static int a;
}
