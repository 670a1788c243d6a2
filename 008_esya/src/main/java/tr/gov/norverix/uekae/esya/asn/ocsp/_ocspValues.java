/*
 * Holds a single public static boolean flag, a, which is false until it is set.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

public class _ocspValues {
    public static boolean a;
}
