/*
 * Represents a status code as an ASN.1 INTEGER and inherits BER encoding and decoding from the
 * runtime integer type, adding named values and a one-line print format.
 */
package tr.gov.norverix.uekae.esya.asn.pkixtsp;

import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.PrintStream;

public class PKIStatus extends Asn1Integer {
    private static final long serialVersionUID = 55L;

    public PKIStatus() {
        super();
    }

    public PKIStatus(long val) {
        super(val);
    }

    /**
     * Named values for the integer; the long constructor passes any value to the superclass, so
     * this class does not reject values outside 0 to 5.
     */
    public static final int granted			= 0;
    public static final int grantedWithMods		= 1;
    public static final int rejection			= 2;
    public static final int waiting			= 3;
    public static final int revocationWarning		= 4;
    public static final int revocationNotification	= 5;

    private static final String label = FieldNames.initLabel();

    static {
        setKey(LicenseKey.VALUE);
    }

    private static class FieldNames {
    // Stored label is masked with this cycle of character codes
    private static final int[] MASK = {118, 25, 113, 27, 17};

    private static final String initLabel() {
    return unmask("");
    }

    /**
     * Uses the same repeating XOR as the other FieldNames helpers, with this class's own mask.
     */
    private static String unmask(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ MASK[i % MASK.length]);
        }
        return new String(chars).intern();
    }
    }

    /**
     * Prints one line at the given indent: the variable name, the label and the inherited string
     * form of the value.
     */
    public	void	print(PrintStream _out, String _varName, int _level)	{
        indent(_out, _level);
        _out.println(_varName	+
                        label +
                        toString());
    }

}
