/*
 * Converts an issuer-and-serial pair between objects and BER: a GeneralNames SEQUENCE followed by
 * an INTEGER serial number read through Asn1BigInteger. Both fields are required in both
 * directions. Decode reads the issuer and then the serial. Encode writes the serial and then the
 * issuer, because the buffer fills backward. equals, hashCode and print share the field array from
 * fields().
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

import tr.gov.norverix.uekae.esya.asn.x509.GeneralNames;

// IssuerSerial ::= SEQUENCE { issuer GeneralNames, serialNumber CertificateSerialNumber }  (RFC 5035 / RFC 2634 5.4)
public class IssuerSerial extends Asn1Type {

    private static final long serialVersionUID = 55L;

    /**
     * Required. On decode it must arrive as a universal constructed SEQUENCE.
     */
    public GeneralNames issuer;
    public Asn1BigInteger serialNumber;

    public IssuerSerial() {
        init();
    }

    public void init() {
        issuer = null;
        serialNumber = null;
    }

    private Asn1Type[] fields() {
        return new Asn1Type[]{issuer, serialNumber};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof IssuerSerial)) return false;
        return Arrays.equals(fields(), ((IssuerSerial) obj).fields());
    }

    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        int llen = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        // Clears old values after the outer header is read. A decode that fails on the serial
        // leaves issuer set and serialNumber null.
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        // Tag 16 with constructed form is SEQUENCE. GeneralNames gets explicit true, so it reads
        // the tag itself.
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            issuer = new GeneralNames();
            issuer.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "issuer");
        // Universal primitive tag 2 is INTEGER. The element again reads its own tag and is handed
        // the matched length.
        if (context.matchElemTag((short) 0, (short) 0, 2, elemLen, false)) {
            serialNumber = new Asn1BigInteger();
            serialNumber.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "serialNumber");
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        // If serialNumber is null, encode throws before anything is written. If only issuer is
        // null, the serial bytes are already in the buffer when it throws.
        if (serialNumber != null) {
            len += serialNumber.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("serialNumber");
        if (issuer != null) {
            len += issuer.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("issuer");
        // Example: a 40-byte body gets the header 30 28, for a total of 42.
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        // Kept in the same order as fields(), so each printed value carries its own name.
        String[] names = {"issuer", "serialNumber"};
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
