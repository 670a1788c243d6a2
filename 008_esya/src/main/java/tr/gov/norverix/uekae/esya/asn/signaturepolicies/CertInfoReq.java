/*
 * Represents a three-valued ENUMERATED, with named constants, a checked factory and a printer that
 * shows the symbolic name.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1Enumerated;

import java.io.PrintStream;

// CertInfoReq ::= ENUMERATED { none(0), signerOnly(1), fullPath(2) }  (RFC 3125 / ETSI TR 102 272, explicit tags)
public class CertInfoReq extends Asn1Enumerated {

    private static final long serialVersionUID = 55L;

    public static final int _NONE = 0;
    public static final int _SIGNERONLY = 1;
    public static final int _FULLPATH = 2;

    public CertInfoReq() {
        super();
    }

    protected CertInfoReq(int value) {
        super(value);
    }

    // the value with this number, or null if the ENUMERATED has no such value
    public static CertInfoReq valueOf(int value) {
        // Each call returns a new object, so two results for the same number are distinct
        // instances; for 3 or -1 the result is null.
        switch (value) {
            case _NONE:
            case _SIGNERONLY:
            case _FULLPATH:
                return new CertInfoReq(value);
            default:
                return null;
        }
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String name;
        // value is the integer held by the Asn1Enumerated base. A number outside 0 to 2 prints as
        // its digits, for example "level = 5".
        switch (value) {
            case _NONE: name = "none"; break;
            case _SIGNERONLY: name = "signerOnly"; break;
            case _FULLPATH: name = "fullPath"; break;
            default: name = String.valueOf(value);
        }
        indent(_out, _level);
        _out.println(_varName + " = " + name);
    }
}
