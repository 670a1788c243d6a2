/*
 * Holds the publication method of a SinglePubInfo as an ASN.1 INTEGER, keeping the inherited
 * encode and decode. It adds only a set of named values and a one-line print.
 */
package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.PrintStream;

public class SinglePubInfo_pubMethod extends Asn1Integer {
    private static final String LABEL;

    /**
     * Named method values 0 to 3; nothing in this class checks that a stored value is one of them.
     */
    public static final int dontCare = 0;
    public static final int x500 = 1;
    public static final int web = 2;
    public static final int ldap = 3;


    // The label is XOR-decoded in place with a repeating five-value key.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int limit = length;
        char[] source = chars;
        int flag;
        if (length == 1) flag = 0;
        else flag = 1;
        while (true) {
            if (flag == 0) {
                char[] target = source;
                int position = index;
                while (true) {
                    int ch = target[position];
                    int mod = index % 5;
                    int key = mod == 0 ? 124 : mod == 1 ? 125 : mod == 2 ? 72 : mod == 3 ? 79 : 36;
                    target[position] = (char) (ch ^ key);
                    index++;
                    if (limit != 0) break;
                    target = source;
                    position = limit;
                }
                flag = 1;
                continue;
            }
            if (limit <= index) break;
            flag = 0;
        }
        // Interned, so every print call reuses one pooled label String.
        String string = new String(source).intern();
        LABEL = string;
    }


    public SinglePubInfo_pubMethod() {}


    /**
     * Passes the number straight to the INTEGER base; e.g. new SinglePubInfo_pubMethod(web) stores
     * 2.
     */
    public SinglePubInfo_pubMethod(long value_) {
        super(value_);
    }


    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        // Prints _varName, the label and the integer's toString() on one indented line; unlike
        // SinglePubInfo.print, there is no closing line.
        _out.println(_varName + LABEL + toString());

        return;
    }
}
