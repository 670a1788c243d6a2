/*
 * Publication action as an ASN.1 INTEGER. Encoding and decoding come from Asn1Integer; this class
 * adds two named values and a one-line print.
 */
package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.PrintStream;

public class PKIPublicationInfo_action extends Asn1Integer {

    /**
     * Named values for the INTEGER. The constructor accepts any long, so they are conventions and
     * not limits enforced here.
     */
    public static final int dontPublish = (int) 0;

    public static final int pleasePublish = (int) 1;

    public PKIPublicationInfo_action() {
    }

    /**
     * Stores value_ through the Asn1Integer constructor.
     */
    public PKIPublicationInfo_action(long value_) {
        super(value_);
    }
    private static final String LABEL;

    static {
        // the label is stored XOR-masked with a repeating five-value mask
        char[] chars = "".toCharArray();
        // Each character is XORed with a mask chosen by its position modulo 5, then interned.
        // LABEL sits between the variable name and the value in print.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 24;
                    break;
                case 1:
                    mask = 98;
                    break;
                case 2:
                    mask = 41;
                    break;
                case 3:
                    mask = 7;
                    break;
                default:
                    mask = 112;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        LABEL = new String(chars).intern();
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        // Prints the name, the label and the integer's text on one indented line, with no closing
        // blank line, unlike the sequence types.
        _out.println(_varName + LABEL + toString());
    }
}
