/*
 * Declares one public static int field, zero until something assigns it.
 */
package tr.gov.norverix.uekae.esya.asn.algorithms;

public class _algorithmsValues {
    public static int a;
}
