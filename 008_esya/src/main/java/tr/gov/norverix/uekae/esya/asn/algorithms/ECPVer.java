/*
 * Represents a version number as an ASN.1 INTEGER. It takes its encoding and decoding from
 * Asn1Integer unchanged and adds only a named constant and its own print format. ecpVer1 names the
 * value 1, which can be passed to the long constructor.
 */
package tr.gov.norverix.uekae.esya.asn.algorithms;

import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.PrintStream;

public class ECPVer extends Asn1Integer {

    private static final long serialVersionUID = 55L;
    public static final int ecpVer1 = 1;

    /**
     * Passes the value straight to Asn1Integer with no range check, so values other than ecpVer1
     * are accepted.
     */
    public ECPVer(long _value) {
        super(_value);
    }

    /**
     * Leaves the value at whatever default Asn1Integer sets, for use before decode fills it in.
     */
    public ECPVer() {
        super();
    }

    private static final String label;
    // XOR-decodes the label printed by print()
    static {
        char[] chars = "".toCharArray();
        int index = 0x0, length = chars.length, mode;
        if (length == 1) {
            mode = 0x0;
        } else {
            mode = 0x1;
        }
        while (true) {
            if (mode == 0) {
                char[] buffer = chars;
                int pos = index;
                while (true) {
                    char c = buffer[pos];
                    char key;
                    switch (index % 5) {
                        case 0:
                            key = '\u006f';
                            break;
                        case 1:
                            key = '\u0028';
                            break;
                        case 2:
                            key = '\u0066';
                            break;
                        case 3:
                            key = '\u003f';
                            break;
                        default:
                            key = '\u0068';
                    }
                    buffer[pos] = ((char) (c ^ key));
                    ++index;
                    if ((length = length) != 0) break;
                    buffer = chars;
                    pos = length;
                }
                mode = 0x1;
                continue;
            }
            if ((length = length) > index) {
                mode = 0x0;
                continue;
            }
            label = new String(chars).intern();
            break;
        }
        setKey(b.a);
    }

    @Override
    public void print(PrintStream _out,
                      String _varName,
                      int _indent) {
        indent(_out, _indent);
        // Unlike ECDSA_Sig_Value.print, this prints everything on one line: the variable name, the
        // label, then the text from toString(), with no closing brace.
        _out.println(_varName + label + this.toString());
    }
}
