/*
 * An ASN.1 INTEGER type with two named constants, 0 and 1, for its values; print writes the
 * variable name, a fixed separator and the value on one indented line.
 */
package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1Integer;

import java.io.PrintStream;

public class SubsequentMessage extends Asn1Integer {
     
    public SubsequentMessage() {
    }

    /**
     * The value is stored as given; nothing in this class limits it to encrCert or challengeResp.
     */
    public SubsequentMessage(final long value_) {
        super(value_);
    }

    public static final int encrCert = 0;
    public static final int challengeResp = 1;

    private static final String separator = "".intern();
        
    @Override
    public void print(final PrintStream _out, final String _varName, final int _level) {
        indent(_out, _level);
        _out.println(_varName + separator + toString());
    }
}
