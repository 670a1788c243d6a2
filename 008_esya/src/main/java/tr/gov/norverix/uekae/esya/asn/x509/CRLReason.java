/*
 * Represents the revocation-reason enumeration as an Asn1Enumerated with named constants and a
 * table mapping values to names. valueOf builds an instance only for listed values. print shows
 * the name for a listed value and the bare number otherwise.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1Enumerated;

import java.io.PrintStream;

/*
 * CRLReason ::= ENUMERATED { unspecified(0), keyCompromise(1), cACompromise(2), affiliationChanged(3),
 *   superseded(4), cessationOfOperation(5), certificateHold(6), removeFromCRL(8), privilegeWithdrawn(9),
 *   aACompromise(10) }                                                            (RFC 5280 5.3.1)
 */
public class CRLReason extends Asn1Enumerated {

    private static final long serialVersionUID = 55L;

    public static final int _UNSPECIFIED = 0;
    public static final int _KEYCOMPROMISE = 1;
    public static final int _CACOMPROMISE = 2;
    public static final int _AFFILIATIONCHANGED = 3;
    public static final int _SUPERSEDED = 4;
    public static final int _CESSATIONOFOPERATION = 5;
    public static final int _CERTIFICATEHOLD = 6;
    public static final int _REMOVEFROMCRL = 8;
    public static final int _PRIVILEGEWITHDRAWN = 9;
    public static final int _AACOMPROMISE = 10;

    /**
     * This table is indexed by the enumerated value. Slot 7 is null because 7 is not a defined
     * reason, so valueOf(7) returns null and print shows 7 as digits.
     */
    private static final String[] NAMES = {"unspecified", "keyCompromise", "cACompromise", "affiliationChanged",
            "superseded", "cessationOfOperation", "certificateHold", null, "removeFromCRL", "privilegeWithdrawn",
            "aACompromise"};

    public CRLReason() {
        super();
    }

    protected CRLReason(int value) {
        super(value);
    }

    // the reason with this value, or null if ENUMERATED has no such value
    public static CRLReason valueOf(int value) {
        // Negative values, 7 and anything above 10 give null. valueOf(8) yields a reason that
        // prints as removeFromCRL.
        return value >= 0 && value < NAMES.length && NAMES[value] != null ? new CRLReason(value) : null;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + " = " + (value >= 0 && value < NAMES.length && NAMES[value] != null ? NAMES[value] : String.valueOf(value)));
    }
}
