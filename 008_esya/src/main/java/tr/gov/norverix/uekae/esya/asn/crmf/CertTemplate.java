/*
 * Models a certificate template as ten optional fields and maps it to and from BER. decode clears
 * every field through init and then tests for context tags [0] to [9] in order, filling only the
 * fields that are present. encode writes the non-null fields from [9] down to [0], because the
 * encode buffer grows backwards. fields() gives equals, hashCode and print one shared field order.
 */
package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;
import tr.gov.norverix.uekae.esya.asn.x509.Extensions;
import tr.gov.norverix.uekae.esya.asn.x509.Name;
import tr.gov.norverix.uekae.esya.asn.x509.SubjectPublicKeyInfo;
import tr.gov.norverix.uekae.esya.asn.x509.Version;

// CertTemplate ::= SEQUENCE { version [0] Version OPTIONAL, serialNumber [1] INTEGER OPTIONAL,
//   signingAlg [2] AlgorithmIdentifier OPTIONAL, issuer [3] Name OPTIONAL, validity [4] OptionalValidity OPTIONAL,
//   subject [5] Name OPTIONAL, publicKey [6] SubjectPublicKeyInfo OPTIONAL, issuerUID [7] UniqueIdentifier OPTIONAL,
//   subjectUID [8] UniqueIdentifier OPTIONAL, extensions [9] Extensions OPTIONAL }   (RFC 4211 5)
public class CertTemplate extends Asn1Type {

    private static final long serialVersionUID = 55L;

    /**
     * Every field is optional, and null means the element is absent, so it is neither encoded nor
     * printed.
     */
    public Version version;
    public Asn1BigInteger serialNumber;
    public AlgorithmIdentifier signingAlg;
    public Name issuer;
    public OptionalValidity validity;
    public Name subject;
    public SubjectPublicKeyInfo publicKey;
    public Asn1BitString issuerUID;
    public Asn1BitString subjectUID;
    public Extensions extensions;

    public CertTemplate() {
        init();
    }

    /**
     * decode calls this as well as the constructor. On a reused object, a value from an earlier
     * decode that is missing from the new input ends up null.
     */
    public void init() {
        version = null;
        serialNumber = null;
        signingAlg = null;
        issuer = null;
        validity = null;
        subject = null;
        publicKey = null;
        issuerUID = null;
        subjectUID = null;
        extensions = null;
    }

    /**
     * This order must match the names array in print and the tag numbers [0] to [9]. A new field
     * has to be added here, in init, decode, encode and print alike.
     */
    private Asn1Type[] fields() {
        return new Asn1Type[]{version, serialNumber, signingAlg, issuer, validity, subject, publicKey, issuerUID, subjectUID, extensions};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CertTemplate)) return false;
        // Compares position by position with each field's own equals, and two absent fields count
        // as equal.
        return Arrays.equals(fields(), ((CertTemplate) obj).fields());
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
        // The arguments are tag class 128 (context-specific), form 0 (primitive) or 32
        // (constructed), and the tag number. A match moves past the tag and puts the content
        // length in elemLen, so the field is decoded implicitly with explicit false. No match
        // leaves the field null, and the next tag is tried.
        if (context.matchElemTag((short) 128, (short) 0, 0, elemLen, true)) {
            version = new Version();
            version.decode(buffer, false, elemLen.value);
        }
        if (context.matchElemTag((short) 128, (short) 0, 1, elemLen, true)) {
            serialNumber = new Asn1BigInteger();
            serialNumber.decode(buffer, false, elemLen.value);
        }
        if (context.matchElemTag((short) 128, (short) 32, 2, elemLen, true)) {
            signingAlg = new AlgorithmIdentifier();
            signingAlg.decode(buffer, false, elemLen.value);
        }
        if (context.matchElemTag((short) 128, (short) 32, 3, elemLen, true)) {
            // issuer is decoded with its own tag kept (explicit true) inside the [3] wrapper.
            // start records the position so the bytes consumed can be compared with the wrapper
            // length.
            int start = buffer.getByteCount();
            issuer = new Name();
            issuer.decode(buffer, true, elemLen.value);
            // The consumed byte count must equal the [3] length unless elemLen holds -9999, in
            // which case the check is skipped. For example, a wrapper length of 40 around a Name
            // that uses 38 bytes throws.
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        if (context.matchElemTag((short) 128, (short) 32, 4, elemLen, true)) {
            validity = new OptionalValidity();
            validity.decode(buffer, false, elemLen.value);
        }
        if (context.matchElemTag((short) 128, (short) 32, 5, elemLen, true)) {
            // Applies the same wrapper-length check as issuer, here for the [5] subject.
            int start = buffer.getByteCount();
            subject = new Name();
            subject.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        if (context.matchElemTag((short) 128, (short) 32, 6, elemLen, true)) {
            publicKey = new SubjectPublicKeyInfo();
            publicKey.decode(buffer, false, elemLen.value);
        }
        if (context.matchElemTag((short) 128, (short) 0, 7, elemLen, true)) {
            issuerUID = new Asn1BitString();
            issuerUID.decode(buffer, false, elemLen.value);
        }
        if (context.matchElemTag((short) 128, (short) 0, 8, elemLen, true)) {
            subjectUID = new Asn1BitString();
            subjectUID.decode(buffer, false, elemLen.value);
        }
        if (context.matchElemTag((short) 128, (short) 32, 9, elemLen, true)) {
            extensions = new Extensions();
            extensions.decode(buffer, false, elemLen.value);
        }
    }

    /**
     * Fields are written in reverse tag order because the buffer fills from the end. Each present
     * field adds its content length l plus the header size the call returns; for example, 3
     * content bytes plus a 2-byte header adds 5.
     */
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0, l;
        if (extensions != null) {
            l = extensions.encode(buffer, false);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 9, l);
        }
        if (subjectUID != null) {
            l = subjectUID.encode(buffer, false);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 0, 8, l);
        }
        if (issuerUID != null) {
            l = issuerUID.encode(buffer, false);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 0, 7, l);
        }
        if (publicKey != null) {
            l = publicKey.encode(buffer, false);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 6, l);
        }
        if (subject != null) {
            // subject and issuer encode with their own tag (true) inside the [5] and [3] wrappers,
            // which matches how decode reads them back.
            l = subject.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 5, l);
        }
        if (validity != null) {
            l = validity.encode(buffer, false);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 4, l);
        }
        if (issuer != null) {
            l = issuer.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 3, l);
        }
        if (signingAlg != null) {
            l = signingAlg.encode(buffer, false);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 2, l);
        }
        if (serialNumber != null) {
            l = serialNumber.encode(buffer, false);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 0, 1, l);
        }
        if (version != null) {
            l = version.encode(buffer, false);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 0, 0, l);
        }
        // The outer SEQUENCE header is added only when explicit is true. A caller that embeds this
        // type under its own implicit tag writes that tag itself.
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        // Each index lines up with the same position in fields(), so each printed value gets its
        // own field name.
        String[] names = {"version", "serialNumber", "signingAlg", "issuer", "validity", "subject", "publicKey", "issuerUID", "subjectUID", "extensions"};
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
