/*
 * Holds a CMS version as an ASN.1 INTEGER, with named constants for the values 0 to 5. Encoding
 * and decoding come from Asn1Integer.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.PrintStream;

/**
 * Java class for CMSVersion.
 * 
 *           CMSVersion ::= INTEGER { v0(0), v1(1), v2(2), v3(3), v4(4), v5(5)}
 * 
 */
public class CMSVersion extends Asn1Integer{
	public static int a_2;

	private static final long serialVersionUID = 55L;
	public static final int v0 = 0;
    public static final int v1 = 1;
    public static final int v2 = 2;
    public static final int v3 = 3;
    public static final int v4 = 4;
    public static final int v5 = 5;
    public static int loopBreak = 0;
    private static final String LABEL = "".intern();

    static {
        setKey(LicenseKeyA.value);
    }

    public CMSVersion() {}

    /**
     * The value is not checked against the named constants, so any long is accepted.
     */
    public CMSVersion(long value) {
        super(value);
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        // Prints one line at the given indent level, with the value text after the variable name.
        indent(_out, _level);
        _out.println(_varName + LABEL + toString());
    }

}
