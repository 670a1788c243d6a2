/*
 * Represents an ASN.1 INTEGER subtype whose BER decoding and encoding are those of Asn1Integer,
 * since decode and encode just delegate to the superclass. Only print differs: it writes the
 * variable name, the MESSAGE label and the value on one indented line.
 */
package tr.gov.norverix.uekae.esya.asn.algorithms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Integer;

public class Prime_p extends Asn1Integer {
    private static final long serialVersionUID = 55L;

    public Prime_p() {

    }

    public Prime_p(long value_) {
        super(value_);
    }

    public void decode(Asn1BerDecodeBuffer _decodeBuffer, boolean _explicit, int _expectedLength)
            throws com.objsys.asn1j.runtime.Asn1Exception, java.io.IOException {
        super.decode(_decodeBuffer, _explicit, _expectedLength);
    }

    public int encode(Asn1BerEncodeBuffer _encodeBuffer, boolean _explicit)
            throws com.objsys.asn1j.runtime.Asn1Exception {
        return super.encode(_encodeBuffer, _explicit);
    }

    public void print(java.io.PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        // Unlike Pentanomial, the value is printed inline, with no braces or nested lines.
        _out.println(_varName + MESSAGE + toString());
    }

    private static final String MESSAGE;

    static {
        // The string is stored XOR-masked with a repeating five-char key
        char[] tmp = "".toCharArray();
        // Unmasks MESSAGE with its own five-char key, chosen by position modulo 5, before the
        // result is interned.
        for (int i = 0; i < tmp.length; i++) {
            char d;
            switch (i % 5) {
                case 0: /* '\0' */
                    d = '7';
                    break;

                case 1: /* '\001' */
                    d = 'Y';
                    break;

                case 2: /* '\002' */
                    d = 'C';
                    break;

                case 3: /* '\003' */
                    d = '5';
                    break;

                default:
                    d = '\n';
                    break;
            }
            tmp[i] = (char) (tmp[i] ^ d);
        }
        MESSAGE = (new String(tmp)).intern();
        setKey(b.a);
    }

}
