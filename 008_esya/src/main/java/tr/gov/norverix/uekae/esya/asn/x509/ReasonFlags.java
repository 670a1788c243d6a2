/*
 * Names the bit positions of the revocation-reason bit string; the class adds no behaviour beyond
 * the bit-string type it extends.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BitString;

/*
 * ReasonFlags ::= BIT STRING { unused(0), keyCompromise(1), cACompromise(2), affiliationChanged(3),
 *   superseded(4), cessationOfOperation(5), certificateHold(6), privilegeWithdrawn(7), aACompromise(8) }
 *                                                                                    (RFC 5280 4.2.1.13)
 */
public class ReasonFlags extends Asn1BitString {

    private static final long serialVersionUID = 55L;

    /**
     * Positions count from 0, so aACompromise at 8 falls in the second content byte of the bit
     * string.
     */
    public static final int unused = 0;
    public static final int keyCompromise = 1;
    public static final int cACompromise = 2;
    public static final int affiliationChanged = 3;
    public static final int superseded = 4;
    public static final int cessationOfOperation = 5;
    public static final int certificateHold = 6;
    public static final int privilegeWithdrawn = 7;
    public static final int aACompromise = 8;

    public ReasonFlags() {
        super();
    }
}
