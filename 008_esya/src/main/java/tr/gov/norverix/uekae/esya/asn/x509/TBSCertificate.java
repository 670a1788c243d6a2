/*
 * Holds the to-be-signed body of an X.509 certificate as public fields and converts it to and from
 * BER. decode reads the SEQUENCE elements in their fixed order. It requires the six from
 * serialNumber through subjectPublicKeyInfo and takes the tagged version, the two unique IDs and
 * the extensions only when they are present. encode writes the same elements last-to-first into
 * the encode buffer and adds an outer SEQUENCE tag when asked. init supplies the defaults decode
 * starts from; equals, hashCode and print all walk the same ten fields, and a static label table
 * names fields in errors and printed output.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class TBSCertificate extends Asn1Type {

    /**
     * Label table filled once in the static initializer; the same index names a field both in
     * missing-field exceptions and in print, so entries must not be reordered independently.
     */
    private static final String[] STRINGS;

    private static final long serialVersionUID = 55L;
    /**
     * A null version is encoded like the default and left out of the output; the optional unique
     * IDs and extensions stay null when absent.
     */
    public Version version;
    public Asn1BigInteger serialNumber;
    public AlgorithmIdentifier signature;
    public Name issuer;
    public Validity validity;
    public Name subject;
    public SubjectPublicKeyInfo subjectPublicKeyInfo;
    public Asn1BitString issuerUniqueID;
    public Asn1BitString subjectUniqueID;
    public Extensions extensions;

    public TBSCertificate() {
        init();
    }

    /**
     * Stores every argument as given, including a null version or null optional fields, with no
     * check that the required fields are set; encode reports those later.
     */
    public TBSCertificate(Version version_, Asn1BigInteger serialNumber_, AlgorithmIdentifier signature_,
                          Name issuer_, Validity validity_, Name subject_,
                          SubjectPublicKeyInfo subjectPublicKeyInfo_, Asn1BitString issuerUniqueID_,
                          Asn1BitString subjectUniqueID_, Extensions extensions_)
    {
        version = version_;
        serialNumber = serialNumber_;
        signature = signature_;
        issuer = issuer_;
        validity = validity_;
        subject = subject_;
        subjectPublicKeyInfo = subjectPublicKeyInfo_;
        issuerUniqueID = issuerUniqueID_;
        subjectUniqueID = subjectUniqueID_;
        extensions = extensions_;
    }

    /**
     * Builds a body with version 0 and no unique IDs or extensions, which encode then writes
     * without any of the context-tagged elements.
     */
    public TBSCertificate(Asn1BigInteger serialNumber_, AlgorithmIdentifier signature_, Name issuer_,
                          Validity validity_, Name subject_,
                          SubjectPublicKeyInfo subjectPublicKeyInfo_) {
        version = new Version(0L);
        serialNumber = serialNumber_;
        signature = signature_;
        issuer = issuer_;
        validity = validity_;
        subject = subject_;
        subjectPublicKeyInfo = subjectPublicKeyInfo_;
    }

    /**
     * Same as the full constructor except the version number is given as a long and wrapped in a
     * new Version.
     */
    public TBSCertificate(long value, Asn1BigInteger serialNumber_, AlgorithmIdentifier signature_,
                          Name issuer_, Validity validity_, Name subject_,
                          SubjectPublicKeyInfo subjectPublicKeyInfo_, Asn1BitString issuerUniqueID_,
                          Asn1BitString subjectUniqueID_, Extensions extensions_)
    {
        version = new Version(value);
        serialNumber = serialNumber_;
        signature = signature_;
        issuer = issuer_;
        validity = validity_;
        subject = subject_;
        subjectPublicKeyInfo = subjectPublicKeyInfo_;
        issuerUniqueID = issuerUniqueID_;
        subjectUniqueID = subjectUniqueID_;
        extensions = extensions_;
    }

    /**
     * decode calls this first, so an absent version element leaves version 0 and absent optional
     * elements stay null instead of keeping values from an earlier decode on the same object.
     */
    public void init() {
        version = new Version((long)0);
        serialNumber = null;
        signature = null;
        issuer = null;
        validity = null;
        subject = null;
        subjectPublicKeyInfo = null;
        issuerUniqueID = null;
        subjectUniqueID = null;
        extensions = null;
    }

    /**
     * Compares all ten fields in order, null-safely: two nulls match, one null does not, and
     * otherwise the field's own equals decides.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof TBSCertificate))
            return false;

        TBSCertificate that = (TBSCertificate)obj;

        if (this.version == null) {
            if (that.version != null)
                return false;
        } else {
            if (!this.version.equals(that.version))
                return false;
        }

        if (this.serialNumber == null) {
            if (that.serialNumber != null)
                return false;
        } else {
            if (!this.serialNumber.equals(that.serialNumber))
                return false;
        }

        if (this.signature == null) {
            if (that.signature != null)
                return false;
        } else {
            if (!this.signature.equals(that.signature))
                return false;
        }

        if (this.issuer == null) {
            if (that.issuer != null)
                return false;
        } else {
            if (!this.issuer.equals(that.issuer))
                return false;
        }

        if (this.validity == null) {
            if (that.validity != null)
                return false;
        } else {
            if (!this.validity.equals(that.validity))
                return false;
        }

        if (this.subject == null) {
            if (that.subject != null)
                return false;
        } else {
            if (!this.subject.equals(that.subject))
                return false;
        }

        if (this.subjectPublicKeyInfo == null) {
            if (that.subjectPublicKeyInfo != null)
                return false;
        } else {
            if (!this.subjectPublicKeyInfo.equals(that.subjectPublicKeyInfo))
                return false;
        }

        if (this.issuerUniqueID == null) {
            if (that.issuerUniqueID != null)
                return false;
        } else {
            if (!this.issuerUniqueID.equals(that.issuerUniqueID))
                return false;
        }

        if (this.subjectUniqueID == null) {
            if (that.subjectUniqueID != null)
                return false;
        } else {
            if (!this.subjectUniqueID.equals(that.subjectUniqueID))
                return false;
        }

        if (this.extensions == null) {
            if (that.extensions != null)
                return false;
        } else {
            if (!this.extensions.equals(that.extensions))
                return false;
        }

        return true;
    }

    /**
     * Folds each non-null field in with the usual 31 multiplier and skips null fields entirely;
     * e.g. with only version set the result is 31*1 + version.hashCode(). Objects equal under
     * equals have the same fields null, so their hashes agree.
     */
    public int hashCode() {
        int retVal = 1;
        if (version != null) {
            retVal = 31*retVal + version.hashCode();
        }
        if (serialNumber != null) {
            retVal = 31*retVal + serialNumber.hashCode();
        }
        if (signature != null) {
            retVal = 31*retVal + signature.hashCode();
        }
        if (issuer != null) {
            retVal = 31*retVal + issuer.hashCode();
        }
        if (validity != null) {
            retVal = 31*retVal + validity.hashCode();
        }
        if (subject != null) {
            retVal = 31*retVal + subject.hashCode();
        }
        if (subjectPublicKeyInfo != null) {
            retVal = 31*retVal + subjectPublicKeyInfo.hashCode();
        }
        if (issuerUniqueID != null) {
            retVal = 31*retVal + issuerUniqueID.hashCode();
        }
        if (subjectUniqueID != null) {
            retVal = 31*retVal + subjectUniqueID.hashCode();
        }
        if (extensions != null) {
            retVal = 31*retVal + extensions.hashCode();
        }

        return retVal;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean isExplicit,
                       int explicitLength)
            throws Asn1Exception, IOException
    {
        int elmLen;

        // With an explicit tag the SEQUENCE header is read here and its length bounds the context;
        // otherwise the caller has already consumed the tag and passes the content length.
        if (isExplicit)
            elmLen = matchTag(buffer, Asn1Tag.SEQUENCE);
        else
            elmLen = explicitLength;

        init();
        Asn1BerDecodeContext berContext = new Asn1BerDecodeContext(buffer, elmLen);

        IntHolder elmLenHolder = new IntHolder();

        // Element tag [0] is context class (128) and constructed (32); it wraps the version
        // element, which is decoded with its own explicit tag inside it.
        if (berContext.matchElemTag((short)128, (short)32, 0, elmLenHolder,
                                     true))
        {
            int elmStart = buffer.getByteCount();
            version = new Version();
            version.decode(buffer, true, elmLenHolder.value);
            int elmEnd = buffer.getByteCount();
            // The inner version must use exactly the bytes the [0] wrapper declared; the check is
            // skipped when the holder length is -9999.
            if ((elmEnd - elmStart) != elmLenHolder.value &&
                elmLenHolder.value != -9999)
            {
                throw new Asn1InvalidLengthException();
            }
        }

        // Universal INTEGER (tag 2); missing it stops decoding with a named exception, as for each
        // required element below.
        if (berContext.matchElemTag((short)0, (short)0, 2, elmLenHolder,
                                     false))
        {
            serialNumber = new Asn1BigInteger();
            serialNumber.decode(buffer, true, elmLenHolder.value);
        }
        else throw new Asn1MissingRequiredException(buffer, STRINGS[0]);

        // Signature, issuer, validity, subject and subjectPublicKeyInfo all carry the same
        // universal constructed SEQUENCE tag 16, so they are told apart only by position; these
        // blocks must stay in this order to match the encoded sequence.
        if (berContext.matchElemTag((short)0, (short)32, 16, elmLenHolder,
                                     false))
        {
            signature = new AlgorithmIdentifier();
            signature.decode(buffer, true, elmLenHolder.value);
        }
        else throw new Asn1MissingRequiredException(buffer, STRINGS[4]);

        if (berContext.matchElemTag((short)0, (short)32, 16, elmLenHolder,
                                     false))
        {
            issuer = new Name();
            issuer.decode(buffer, true, elmLenHolder.value);
        }
        else throw new Asn1MissingRequiredException(buffer, STRINGS[1]);

        if (berContext.matchElemTag((short)0, (short)32, 16, elmLenHolder,
                                     false))
        {
            validity = new Validity();
            validity.decode(buffer, true, elmLenHolder.value);
        }
        else throw new Asn1MissingRequiredException(buffer, STRINGS[2]);

        if (berContext.matchElemTag((short)0, (short)32, 16, elmLenHolder,
                                     false))
        {
            subject = new Name();
            subject.decode(buffer, true, elmLenHolder.value);
        }
        else throw new Asn1MissingRequiredException(buffer, STRINGS[5]);

        if (berContext.matchElemTag((short)0, (short)32, 16, elmLenHolder,
                                     false))
        {
            subjectPublicKeyInfo = new SubjectPublicKeyInfo();
            subjectPublicKeyInfo.decode(buffer, true, elmLenHolder.value);
        }
        else throw new Asn1MissingRequiredException(buffer, STRINGS[3]);

        // The unique IDs use implicit context tags [1] and [2] in place of the BIT STRING tag, so
        // they are decoded with isExplicit false using the length from the context tag.
        if (berContext.matchElemTag((short)128, (short)0, 1, elmLenHolder,
                                     true))
        {
            issuerUniqueID = new Asn1BitString();
            issuerUniqueID.decode(buffer, false, elmLenHolder.value);
        }

        if (berContext.matchElemTag((short)128, (short)0, 2, elmLenHolder,
                                     true))
        {
            subjectUniqueID = new Asn1BitString();
            subjectUniqueID.decode(buffer, false, elmLenHolder.value);
        }

        // Extensions sit inside an explicit constructed [3] wrapper, and the same consumed-length
        // check as for version applies.
        if (berContext.matchElemTag((short)128, (short)32, 3, elmLenHolder,
                                     true))
        {
            int elmStart = buffer.getByteCount();
            extensions = new Extensions();
            extensions.decode(buffer, true, elmLenHolder.value);
            int elmEnd = buffer.getByteCount();
            if ((elmEnd - elmStart) != elmLenHolder.value &&
                elmLenHolder.value != -9999)
            {
                throw new Asn1InvalidLengthException();
            }
        }

        // If bytes remain and the next tag is one of this sequence's element tags, an element
        // appeared out of order or twice, so decoding fails; any other trailing tag is left unread
        // without error.
        if (!berContext.expired()) {
            Asn1Tag next = buffer.peekTag();
            if ((next.equals((short)128, (short)32, 0)) ||
                (next.equals((short)0, (short)0, 2)) ||
                (next.equals((short)0, (short)32, 16)) ||
                (next.equals((short)128, (short)0, 1)) ||
                (next.equals((short)128, (short)0, 2)) ||
                (next.equals((short)128, (short)32, 3)))
            {
                throw new Asn1SeqOrderException();
            }
        }
    }

    /**
     * Returns the number of bytes written. Elements are written from last to first and each tag
     * and length after its contents, so the buffer builds the output from its end toward the front
     * and the final bytes are in proper order.
     */
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
            throws Asn1Exception
    {
        int codeLength = 0;

        // The explicit [3] wrapper length is the extensions encoding length, which is why llen is
        // kept separately before the tag is added.
        if (extensions != null) {
            int llen = extensions.encode(buffer, true);
            codeLength += llen;
            codeLength += buffer.encodeTagAndLength((short)128, (short)32, 3,
                                                    llen);
        }

        // Implicitly tagged: the bit string is encoded without its own tag and the [2] tag is
        // written in front of its contents.
        if (subjectUniqueID != null) {
            int llen = subjectUniqueID.encode(buffer, false);
            codeLength += llen;
            codeLength += buffer.encodeTagAndLength((short)128, (short)0, 2,
                                                    llen);
        }

        if (issuerUniqueID != null) {
            int llen = issuerUniqueID.encode(buffer, false);
            codeLength += llen;
            codeLength += buffer.encodeTagAndLength((short)128, (short)0, 1,
                                                    llen);
        }

        // Each required element must be non-null; the first null found in this reverse order
        // raises the exception named by its label.
        if (subjectPublicKeyInfo != null) {
            codeLength += subjectPublicKeyInfo.encode(buffer, true);
        }
        else
            throw new Asn1MissingRequiredException(STRINGS[3]);

        if (subject != null) {
            codeLength += subject.encode(buffer, true);
        }
        else
            throw new Asn1MissingRequiredException(STRINGS[5]);

        if (validity != null) {
            codeLength += validity.encode(buffer, true);
        }
        else
            throw new Asn1MissingRequiredException(STRINGS[2]);

        if (issuer != null) {
            codeLength += issuer.encode(buffer, true);
        }
        else
            throw new Asn1MissingRequiredException(STRINGS[1]);

        if (signature != null) {
            codeLength += signature.encode(buffer, true);
        }
        else
            throw new Asn1MissingRequiredException(STRINGS[4]);

        if (serialNumber != null) {
            codeLength += serialNumber.encode(buffer, true);
        }
        else
            throw new Asn1MissingRequiredException(STRINGS[0]);

        // The default version (v1) is omitted from the encoding.
        if (version != null && (!version.equals(0L))) {
            int llen = version.encode(buffer, true);
            codeLength += llen;
            codeLength += buffer.encodeTagAndLength((short)128, (short)32, 0,
                                                    llen);
        }

        // The outer SEQUENCE length covers everything written above, so this step must come last.
        if (explicit) {
            codeLength += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE,
                                                    codeLength);
        }

        return codeLength;
    }

    /**
     * Prints a header line built from the variable name and a table suffix, then each non-null
     * field one level deeper in sequence order, and ends with an indented blank line.
     */
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level); _out.println(_varName + STRINGS[10]);
        if (version != null) {
            version.print(_out, STRINGS[9], _level+1);
        }

        if (serialNumber != null) {
            serialNumber.print(_out, STRINGS[0], _level+1);
        }

        if (signature != null) {
            signature.print(_out, STRINGS[4], _level+1);
        }

        if (issuer != null) {
            issuer.print(_out, STRINGS[1], _level+1);
        }

        if (validity != null) {
            validity.print(_out, STRINGS[2], _level+1);
        }

        if (subject != null) {
            subject.print(_out, STRINGS[5], _level+1);
        }

        if (subjectPublicKeyInfo != null) {
            subjectPublicKeyInfo.print(_out, STRINGS[3], _level+1);
        }

        if (issuerUniqueID != null) {
            issuerUniqueID.print(_out, STRINGS[8], _level+1);
        }

        if (subjectUniqueID != null) {
            subjectUniqueID.print(_out, STRINGS[7], _level+1);
        }

        if (extensions != null) {
            extensions.print(_out, STRINGS[6], _level+1);
        }

        indent(_out, _level); _out.println("");
    }

    // Strings are stored XOR-masked with a five-value rotating key.
    private static String decodeString(String encoded) {
        // Each character is XORed with the mask chosen by its index modulo 5; e.g. index 7 gives 7
        // % 5 = 2 and uses 101. Applying the same masks again restores the input, and the result
        // is interned so equal labels share one instance.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 26;
                    break;
                case 1:
                    mask = 19;
                    break;
                case 2:
                    mask = 101;
                    break;
                case 3:
                    mask = 113;
                    break;
                default:
                    mask = 117;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    static {
        // Indexes 0 to 5 label the required fields, 6 to 9 label extensions, the two unique IDs
        // and version in print, and 10 is the print header suffix.
        String[] strings = new String[11];
        strings[0] = decodeString("");
        strings[1] = decodeString("");
        strings[2] = decodeString("");
        strings[3] = decodeString("");
        strings[4] = decodeString("");
        strings[5] = decodeString("");
        strings[6] = decodeString("");
        strings[7] = decodeString("");
        strings[8] = decodeString("");
        strings[9] = decodeString("");
        strings[10] = decodeString("");
        STRINGS = strings;
        setKey(a.a);
    }
}
