/*
 * Holds one revocation-check requirement as a BER ENUMERATED with the six named numbers 0 to 5 as
 * constants. valueOf is the public way to build a value, and print writes the value's name, or its
 * raw number when it has no name.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1Enumerated;

import java.io.PrintStream;

// EnuRevReq ::= ENUMERATED { clrCheck(0), ocspCheck(1), bothCheck(2), eitherCheck(3),
//   noCheck(4), other(5) }  (RFC 3125 / ETSI TR 102 272, explicit tags)
public class EnuRevReq extends Asn1Enumerated {

    private static final long serialVersionUID = 55L;

    public static final int _CLRCHECK = 0;
    public static final int _OCSPCHECK = 1;
    public static final int _BOTHCHECK = 2;
    public static final int _EITHERCHECK = 3;
    public static final int _NOCHECK = 4;
    public static final int _OTHER = 5;

    public EnuRevReq() {
        super();
    }

    protected EnuRevReq(int value) {
        super(value);
    }

    // the value with this number, or null if the ENUMERATED has no such value
    public static EnuRevReq valueOf(int value) {
        // All six named cases fall through to one constructor call, so valueOf(3) returns a new
        // eitherCheck instance, and valueOf(6) or valueOf(-1) returns null; each call builds a
        // fresh object.
        switch (value) {
            case _CLRCHECK:
            case _OCSPCHECK:
            case _BOTHCHECK:
            case _EITHERCHECK:
            case _NOCHECK:
            case _OTHER:
                return new EnuRevReq(value);
            default:
                return null;
        }
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String name;
        switch (value) {
            case _CLRCHECK: name = "clrCheck"; break;
            case _OCSPCHECK: name = "ocspCheck"; break;
            case _BOTHCHECK: name = "bothCheck"; break;
            case _EITHERCHECK: name = "eitherCheck"; break;
            case _NOCHECK: name = "noCheck"; break;
            case _OTHER: name = "other"; break;
            // A value outside 0 to 5 still prints, as its number: value 9 with _varName x gives
            // the line "x = 9".
            default: name = String.valueOf(value);
        }
        indent(_out, _level);
        _out.println(_varName + " = " + name);
    }
}
