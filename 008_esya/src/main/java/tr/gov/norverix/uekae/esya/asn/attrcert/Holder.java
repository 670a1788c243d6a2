/*
 * Encodes and decodes the RFC 5755 Holder sequence, whose three members are all optional and
 * implicitly tagged [0], [1] and [2]. decode clears them and then looks for each tag in turn, so
 * members are only recognised in that order; encode writes whichever are non-null in reverse into
 * a back-to-front buffer. A Holder with no members is legal and encodes as an empty sequence.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

import tr.gov.norverix.uekae.esya.asn.x509.GeneralNames;

// Holder ::= SEQUENCE { baseCertificateID [0] IssuerSerial OPTIONAL,
//   entityName [1] GeneralNames OPTIONAL, objectDigestInfo [2] ObjectDigestInfo OPTIONAL }   (RFC 5755 4.1)
public class Holder extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public IssuerSerial baseCertificateID;
    public GeneralNames entityName;
    public ObjectDigestInfo objectDigestInfo;

    public Holder() {
        init();
    }

    public void init() {
        baseCertificateID = null;
        entityName = null;
        objectDigestInfo = null;
    }

    /**
     * Fixes the member order shared by equals, hashCode and print, whose names array must stay
     * aligned with it.
     */
    private Asn1Type[] fields() {
        return new Asn1Type[]{baseCertificateID, entityName, objectDigestInfo};
    }

    /**
     * Member-by-member comparison through fields(); two Holders with all members null are equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Holder)) return false;
        return Arrays.equals(fields(), ((Holder) obj).fields());
    }

    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        int llen = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        // Each context tag replaces the member's own SEQUENCE header, so the member decodes its
        // content with explicit false using the length matched here.
        if (context.matchElemTag((short) 128, (short) 32, 0, elemLen, true)) {
            baseCertificateID = new IssuerSerial();
            baseCertificateID.decode(buffer, false, elemLen.value);
        }
        if (context.matchElemTag((short) 128, (short) 32, 1, elemLen, true)) {
            entityName = new GeneralNames();
            entityName.decode(buffer, false, elemLen.value);
        }
        if (context.matchElemTag((short) 128, (short) 32, 2, elemLen, true)) {
            objectDigestInfo = new ObjectDigestInfo();
            objectDigestInfo.decode(buffer, false, elemLen.value);
        }
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0, l;
        if (objectDigestInfo != null) {
            // Each member is written without its header and gets its context tag prepended; an
            // entityName of 10 content bytes adds A1 0A, counting 12 toward the total.
            l = objectDigestInfo.encode(buffer, false);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 2, l);
        }
        if (entityName != null) {
            l = entityName.encode(buffer, false);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 1, l);
        }
        if (baseCertificateID != null) {
            l = baseCertificateID.encode(buffer, false);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 0, l);
        }
        // With every member null the content length is 0, so an explicit encoding is just 30 00
        // and the method returns 2.
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String[] names = {"baseCertificateID", "entityName", "objectDigestInfo"};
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
