/*
 * Encodes and decodes the AttributeCertificateInfoV1 sequence of RFC 5652 with the ASN.1 runtime.
 * decode resets every member through init and then reads the members strictly in schema order,
 * failing on a missing required one; encode writes them in reverse order into a back-to-front
 * buffer and skips optional ones that are null. equals, hashCode and print all go through
 * fields(), so its member order is shared with the print names.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;
import tr.gov.norverix.uekae.esya.asn.x509.Extensions;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralNames;

// AttributeCertificateInfoV1 ::= SEQUENCE { version AttCertVersionV1 DEFAULT v1,
//   subject CHOICE {...}, issuer GeneralNames, signature AlgorithmIdentifier, serialNumber CertificateSerialNumber,
//   attCertValidityPeriod AttCertValidityPeriod, attributes SEQUENCE OF Attribute,
//   issuerUniqueID UniqueIdentifier OPTIONAL, extensions Extensions OPTIONAL }   (RFC 5652 12.2, explicit tags)
public class AttributeCertificateInfoV1 extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public AttCertVersionV1 version;
    public AttributeCertificateInfoV1_subject subject;
    public GeneralNames issuer;
    public AlgorithmIdentifier signature;
    public Asn1BigInteger serialNumber;
    public AttCertValidityPeriod attCertValidityPeriod;
    public _SeqOfAttribute attributes;
    public Asn1BitString issuerUniqueID;
    public Extensions extensions;

    public AttributeCertificateInfoV1() {
        init();
    }

    public void init() {
        // version starts as 0, the DEFAULT v1, so a decoded certificate that omits it reads as v1.
        version = new AttCertVersionV1(0L);
        subject = null;
        issuer = null;
        signature = null;
        serialNumber = null;
        attCertValidityPeriod = null;
        attributes = null;
        issuerUniqueID = null;
        extensions = null;
    }

    private Asn1Type[] fields() {
        // Order must match the names array in print; Arrays.equals and Arrays.hashCode compare
        // member by member and treat two nulls as equal.
        return new Asn1Type[]{version, subject, issuer, signature, serialNumber, attCertValidityPeriod, attributes, issuerUniqueID, extensions};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AttributeCertificateInfoV1)) return false;
        return Arrays.equals(fields(), ((AttributeCertificateInfoV1) obj).fields());
    }

    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        // When explicit is set the outer SEQUENCE header is matched here and its length bounds the
        // context; otherwise implicitLength, from a tag the caller consumed, gives that bound.
        int llen = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        Asn1Tag tag;
        // An INTEGER at the front is the optional version; without one the default from init
        // stays.
        if (context.matchElemTag((short) 0, (short) 0, 2, elemLen, false)) {
            version = new AttCertVersionV1();
            version.decode(buffer, true, elemLen.value);
        }
        // subject is a choice, so it has no single tag for matchElemTag: the next tag is peeked
        // and must be context [0] or [1] constructed, and the choice object then consumes that tag
        // itself.
        if (!context.expired() && ((tag = buffer.peekTag()) != null) && (tag.equals((short) 128, (short) 32, 0) || tag.equals((short) 128, (short) 32, 1))) {
            subject = new AttributeCertificateInfoV1_subject();
            subject.decode(buffer, true, 0);
        } else
            throw new Asn1MissingRequiredException(buffer, "subject");
        // issuer and signature both begin with a universal SEQUENCE tag, so only their position
        // tells them apart; reordering these checks would decode one into the other.
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            issuer = new GeneralNames();
            issuer.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "issuer");
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            signature = new AlgorithmIdentifier();
            signature.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "signature");
        if (context.matchElemTag((short) 0, (short) 0, 2, elemLen, false)) {
            serialNumber = new Asn1BigInteger();
            serialNumber.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "serialNumber");
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            attCertValidityPeriod = new AttCertValidityPeriod();
            attCertValidityPeriod.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "attCertValidityPeriod");
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            attributes = new _SeqOfAttribute();
            attributes.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "attributes");
        // Universal tag 3 is BIT STRING; issuerUniqueID and extensions are optional and left null
        // when their tag does not come next.
        if (context.matchElemTag((short) 0, (short) 0, 3, elemLen, false)) {
            issuerUniqueID = new Asn1BitString();
            issuerUniqueID.decode(buffer, true, elemLen.value);
        }
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            extensions = new Extensions();
            extensions.decode(buffer, true, elemLen.value);
        }
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        // Optional members go first because the buffer grows toward the front; each required
        // member that is null throws Asn1MissingRequiredException.
        if (extensions != null) {
            len += extensions.encode(buffer, true);
        }
        if (issuerUniqueID != null) {
            len += issuerUniqueID.encode(buffer, true);
        }
        if (attributes != null) {
            len += attributes.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("attributes");
        if (attCertValidityPeriod != null) {
            len += attCertValidityPeriod.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("attCertValidityPeriod");
        if (serialNumber != null) {
            len += serialNumber.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("serialNumber");
        if (signature != null) {
            len += signature.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("signature");
        if (issuer != null) {
            len += issuer.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("issuer");
        if (subject != null) {
            len += subject.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("subject");
        // A version of 0 equals the DEFAULT and is not written, as DER requires; an input that
        // carried 0 explicitly therefore re-encodes without it.
        if (version != null && !version.equals(0L)) {
            len += version.encode(buffer, true);
        }
        // The SEQUENCE header is added only for explicit encoding; for 200 content bytes it is 30
        // 81 C8, three bytes, and the method returns 203.
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String[] names = {"version", "subject", "issuer", "signature", "serialNumber", "attCertValidityPeriod", "attributes", "issuerUniqueID", "extensions"};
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
