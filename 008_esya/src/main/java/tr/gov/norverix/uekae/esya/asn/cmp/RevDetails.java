/*
 * Describes one certificate to revoke: a required template that identifies it, and optional
 * extensions for the resulting CRL entry. decode and encode handle both fields as plain SEQUENCE
 * elements inside an outer SEQUENCE. equals, hashCode and print share the array from fields(), and
 * the print names must match its order.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

import tr.gov.norverix.uekae.esya.asn.crmf.CertTemplate;
import tr.gov.norverix.uekae.esya.asn.x509.Extensions;

// RevDetails ::= SEQUENCE { certDetails CertTemplate, crlEntryDetails Extensions OPTIONAL }  (RFC 4210 5.3.9)
public class RevDetails extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public CertTemplate certDetails;
    public Extensions crlEntryDetails;

    public RevDetails() {
        init();
    }

    public void init() {
        certDetails = null;
        crlEntryDetails = null;
    }

    private Asn1Type[] fields() {
        return new Asn1Type[]{certDetails, crlEntryDetails};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RevDetails)) return false;
        return Arrays.equals(fields(), ((RevDetails) obj).fields());
    }

    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        int llen = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        // Reset so that a missing crlEntryDetails leaves null rather than an earlier decode's
        // value.
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        // Both fields open with the universal constructed SEQUENCE tag (class 0, form 32, number
        // 16), so only their position tells them apart. The first one seen is always taken as
        // certDetails.
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            certDetails = new CertTemplate();
            certDetails.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "certDetails");
        // A second SEQUENCE inside the same bounds becomes the extensions. If no further SEQUENCE
        // follows, the field stays null.
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            crlEntryDetails = new Extensions();
            crlEntryDetails.decode(buffer, true, elemLen.value);
        }
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        // The optional extensions go in first because the buffer is filled backwards, so they end
        // up after certDetails in the output. If certDetails is null, encode throws before writing
        // the outer header.
        if (crlEntryDetails != null) {
            len += crlEntryDetails.encode(buffer, true);
        }
        if (certDetails != null) {
            len += certDetails.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("certDetails");
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String[] names = {"certDetails", "crlEntryDetails"};
        Asn1Type[] f = fields();
        indent(_out, _level);
        _out.println(_varName + " {");
        for (int i = 0; i < f.length; i++)
            if (f[i] != null)
                f[i].print(_out, names[i], _level + 1);
        indent(_out, _level);
        _out.println("}");
    }
}
