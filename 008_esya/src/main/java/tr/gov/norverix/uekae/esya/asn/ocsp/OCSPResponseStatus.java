/*
 * Wraps an ASN.1 ENUMERATED for OCSP response status with six legal numbers, 0 to 3, 5 and 6.
 * valueOf builds an instance only for these, and print turns the held value back into its name.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1Enumerated;

import java.io.PrintStream;

// OCSPResponseStatus ::= ENUMERATED { successful(0), malformedRequest(1), internalError(2),
//   tryLater(3), sigRequired(5), unauthorized(6) }                  (RFC 6960 4.2.1)
public class OCSPResponseStatus extends Asn1Enumerated {

    private static final long serialVersionUID = 55L;

    public static final int _SUCCESSFUL = 0;
    public static final int _MALFORMEDREQUEST = 1;
    public static final int _INTERNALERROR = 2;
    public static final int _TRYLATER = 3;
    public static final int _SIGREQUIRED = 5;
    public static final int _UNAUTHORIZED = 6;

    public OCSPResponseStatus() {
        super();
    }

    protected OCSPResponseStatus(int value) {
        super(value);
    }

    // the value with this number, or null if the ENUMERATED has no such value
    public static OCSPResponseStatus valueOf(int value) {
        // 4 is not a listed case, so valueOf(4) falls to default, as does any negative number.
        switch (value) {
            case _SUCCESSFUL:
            case _MALFORMEDREQUEST:
            case _INTERNALERROR:
            case _TRYLATER:
            case _SIGREQUIRED:
            case _UNAUTHORIZED:
                return new OCSPResponseStatus(value);
            default:
                return null;
        }
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String name;
        // value is the number held by Asn1Enumerated. An unlisted number, such as one set by
        // decoding, prints as digits, e.g. "4".
        switch (value) {
            case _SUCCESSFUL: name = "successful"; break;
            case _MALFORMEDREQUEST: name = "malformedRequest"; break;
            case _INTERNALERROR: name = "internalError"; break;
            case _TRYLATER: name = "tryLater"; break;
            case _SIGREQUIRED: name = "sigRequired"; break;
            case _UNAUTHORIZED: name = "unauthorized"; break;
            default: name = String.valueOf(value);
        }
        indent(_out, _level);
        _out.println(_varName + " = " + name);
    }
}
