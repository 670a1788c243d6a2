/*
 * Holds how certificate attributes are to be given, as a BER ENUMERATED with the three named
 * numbers 0 to 2. valueOf builds checked instances, and print writes the value's name or, failing
 * that, its number.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1Enumerated;

import java.io.PrintStream;

// HowCertAttribute ::= ENUMERATED { claimedAttribute(0), certifiedAttribtes(1), either(2) }  (RFC 3125 / ETSI TR 102 272, explicit tags)
public class HowCertAttribute extends Asn1Enumerated {

    private static final long serialVersionUID = 55L;

    public static final int _CLAIMEDATTRIBUTE = 0;
    public static final int _CERTIFIEDATTRIBTES = 1;
    public static final int _EITHER = 2;

    public HowCertAttribute() {
        super();
    }

    protected HowCertAttribute(int value) {
        super(value);
    }

    // the value with this number, or null if the ENUMERATED has no such value
    public static HowCertAttribute valueOf(int value) {
        // Cases 0, 1 and 2 share one return, so valueOf(1) gives a new instance holding 1 and
        // valueOf(3) gives null.
        switch (value) {
            case _CLAIMEDATTRIBUTE:
            case _CERTIFIEDATTRIBTES:
            case _EITHER:
                return new HowCertAttribute(value);
            default:
                return null;
        }
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String name;
        switch (value) {
            case _CLAIMEDATTRIBUTE: name = "claimedAttribute"; break;
            case _CERTIFIEDATTRIBTES: name = "certifiedAttribtes"; break;
            case _EITHER: name = "either"; break;
            // Any other number, for example 7, prints as "name = 7".
            default: name = String.valueOf(value);
        }
        indent(_out, _level);
        _out.println(_varName + " = " + name);
    }
}
