package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1Enumerated;

import java.io.PrintStream;

// CertRefReq ::= ENUMERATED { signerOnly(1), fullPath(2) }  (RFC 3125 / ETSI TR 102 272, explicit tags)
public class CertRefReq extends Asn1Enumerated {

    private static final long serialVersionUID = 55L;

    /**
     * There is no value 0 here, unlike CertInfoReq, so valueOf(0) returns null.
     */
    public static final int _SIGNERONLY = 1;
    public static final int _FULLPATH = 2;

    public CertRefReq() {
        super();
    }

    protected CertRefReq(int value) {
        super(value);
    }

    // the value with this number, or null if the ENUMERATED has no such value
    public static CertRefReq valueOf(int value) {
        switch (value) {
            case _SIGNERONLY:
            case _FULLPATH:
                return new CertRefReq(value);
            default:
                return null;
        }
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String name;
        // Any value other than 1 or 2 prints as its number.
        switch (value) {
            case _SIGNERONLY: name = "signerOnly"; break;
            case _FULLPATH: name = "fullPath"; break;
            default: name = String.valueOf(value);
        }
        indent(_out, _level);
        _out.println(_varName + " = " + name);
    }
}
