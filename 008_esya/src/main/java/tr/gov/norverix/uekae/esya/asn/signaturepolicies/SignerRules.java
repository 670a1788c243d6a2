/*
 * Models the signer rules SEQUENCE: an optional BOOLEAN, two required attribute lists, two
 * enumerated members with defaults under explicit tags [0] and [1], and optional extensions under
 * [2]. init sets the defaulted members to signerOnly and none, so after decode a missing [0] or
 * [1] still reads as its default rather than null. encode walks the members backward for the
 * backward-filled buffer and leaves out a defaulted member equal to its default, so decoding the
 * output restores the same values. equals, hashCode and print work over the six fields as an array
 * in declaration order.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Boolean;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

// SignerRules ::= SEQUENCE { externalSignedData BOOLEAN OPTIONAL, mandatedSignedAttr CMSAttrs,
//   mandatedUnsignedAttr CMSAttrs, mandatedCertificateRef [0] CertRefReq DEFAULT signerOnly,
//   mandatedCertificateInfo [1] CertInfoReq DEFAULT none, signPolExtensions [2] SignPolExtensions OPTIONAL }  (RFC 3125 / ETSI TR 102 272, explicit tags)
public class SignerRules extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public Asn1Boolean externalSignedData;
    public CMSAttrs mandatedSignedAttr;
    public CMSAttrs mandatedUnsignedAttr;
    public CertRefReq mandatedCertificateRef;
    public CertInfoReq mandatedCertificateInfo;
    public SignPolExtensions signPolExtensions;

    public SignerRules() {
        init();
    }

    public void init() {
        externalSignedData = null;
        mandatedSignedAttr = null;
        mandatedUnsignedAttr = null;
        // These defaults are what decode leaves in place when the input has no [0] or [1], and
        // what equals then compares.
        mandatedCertificateRef = new CertRefReq(CertRefReq._SIGNERONLY);
        mandatedCertificateInfo = new CertInfoReq(CertInfoReq._NONE);
        signPolExtensions = null;
    }

    private Asn1Type[] fields() {
        // The order here must match the names array in print.
        return new Asn1Type[]{externalSignedData, mandatedSignedAttr, mandatedUnsignedAttr, mandatedCertificateRef, mandatedCertificateInfo, signPolExtensions};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SignerRules)) return false;
        return Arrays.equals(fields(), ((SignerRules) obj).fields());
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
        // Universal tag 1 is BOOLEAN. When the first element has another tag, this optional member
        // stays null and the same element is tried as mandatedSignedAttr.
        if (context.matchElemTag((short) 0, (short) 0, 1, elemLen, false)) {
            externalSignedData = new Asn1Boolean();
            externalSignedData.decode(buffer, true, elemLen.value);
        }
        // Both attribute lists match the universal SEQUENCE tag, so the first SEQUENCE is always
        // taken as signed and the second as unsigned; input with only one list fails on
        // mandatedUnsignedAttr.
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            mandatedSignedAttr = new CMSAttrs();
            mandatedSignedAttr.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "mandatedSignedAttr");
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            mandatedUnsignedAttr = new CMSAttrs();
            mandatedUnsignedAttr.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "mandatedUnsignedAttr");
        // [0] is context-specific and constructed, an explicit wrapper around the CertRefReq's own
        // ENUMERATED encoding; when present, it replaces the default set by init.
        if (context.matchElemTag((short) 128, (short) 32, 0, elemLen, true)) {
            int start = buffer.getByteCount();
            mandatedCertificateRef = new CertRefReq();
            mandatedCertificateRef.decode(buffer, true, elemLen.value);
            // The inner value must consume exactly the wrapper's length, for example elemLen 3 for
            // an ENUMERATED with one content byte, unless elemLen is -9999.
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        if (context.matchElemTag((short) 128, (short) 32, 1, elemLen, true)) {
            int start = buffer.getByteCount();
            mandatedCertificateInfo = new CertInfoReq();
            mandatedCertificateInfo.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        if (context.matchElemTag((short) 128, (short) 32, 2, elemLen, true)) {
            int start = buffer.getByteCount();
            signPolExtensions = new SignPolExtensions();
            signPolExtensions.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0, l;
        if (signPolExtensions != null) {
            l = signPolExtensions.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 2, l);
        }
        // Leaving out a value equal to none keeps [1] absent from the output, and decode turns
        // that back into the none set by init.
        if (mandatedCertificateInfo != null && !mandatedCertificateInfo.equals(CertInfoReq._NONE)) {
            l = mandatedCertificateInfo.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 1, l);
        }
        // The same rule holds for [0]: signerOnly is not written. Each tagged member adds its
        // content length l plus its tag header, for example 3 + 2 = 5 bytes.
        if (mandatedCertificateRef != null && !mandatedCertificateRef.equals(CertRefReq._SIGNERONLY)) {
            l = mandatedCertificateRef.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 0, l);
        }
        if (mandatedUnsignedAttr != null) {
            len += mandatedUnsignedAttr.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("mandatedUnsignedAttr");
        if (mandatedSignedAttr != null) {
            len += mandatedSignedAttr.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("mandatedSignedAttr");
        // Encoded last so it appears first, ahead of the two attribute lists, matching the order
        // decode expects.
        if (externalSignedData != null) {
            len += externalSignedData.encode(buffer, true);
        }
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String[] names = {"externalSignedData", "mandatedSignedAttr", "mandatedUnsignedAttr", "mandatedCertificateRef", "mandatedCertificateInfo", "signPolExtensions"};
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
