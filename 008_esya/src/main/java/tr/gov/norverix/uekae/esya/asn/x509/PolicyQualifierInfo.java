/*
 * Holds an ASN.1 SEQUENCE made of an object identifier followed by an open-type value, and
 * converts it to and from BER with the asn1j runtime. Decoding requires the identifier (universal
 * tag 6) first and then any element as the qualifier. It fails if a second identifier follows.
 * Encoding writes the components last-first and adds the SEQUENCE header only after their combined
 * length is known. The two public fields are shared by decode, encode, equals, hashCode and print,
 * and both must be non-null before encoding.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class PolicyQualifierInfo extends Asn1Type {

    private static final long serialVersionUID = 55L;
    /**
     * Required component: encode throws Asn1MissingRequiredException when this is null, and decode
     * always sets it or throws.
     */
    public Asn1ObjectIdentifier policyQualifierId;
    /**
     * Required component holding whatever single element follows the identifier, kept as raw
     * open-type content.
     */
    public Asn1OpenType qualifier;

    public PolicyQualifierInfo() {
        init();
    }

    /**
     * Stores both references as given without checks, so a null argument only surfaces as an
     * exception at encode time.
     */
    public PolicyQualifierInfo(Asn1ObjectIdentifier policyQualifierId_, Asn1OpenType qualifier_) {
        this.policyQualifierId = policyQualifierId_;
        this.qualifier = qualifier_;
    }

    /**
     * Builds the identifier from its arc values, for example {1, 3, 6} becomes the identifier
     * 1.3.6.
     */
    public PolicyQualifierInfo(int[] policyQualifierId_, Asn1OpenType qualifier_) {
        this.policyQualifierId = new Asn1ObjectIdentifier(policyQualifierId_);
        this.qualifier = qualifier_;
    }

    /**
     * Called at the start of decode so a reused instance never keeps values from an earlier
     * decode.
     */
    public void init() {
        policyQualifierId = null;
        qualifier = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PolicyQualifierInfo)) {
            return false;
        }
        PolicyQualifierInfo other = (PolicyQualifierInfo) obj;
        // Null-tolerant comparison: two instances with both fields null are equal, matching
        // hashCode, which returns 1 in that case.
        if (policyQualifierId == null) {
            if (other.policyQualifierId != null) {
                return false;
            }
        } else if (!policyQualifierId.equals(other.policyQualifierId)) {
            return false;
        }
        if (qualifier == null) {
            if (other.qualifier != null) {
                return false;
            }
        } else if (!qualifier.equals(other.qualifier)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Null fields are skipped rather than contributing zero, so equal objects still give equal
        // hashes because equals treats null only as equal to null.
        if (policyQualifierId != null) {
            result = prime * result + policyQualifierId.hashCode();
        }
        if (qualifier != null) {
            result = prime * result + qualifier.hashCode();
        }
        return result;
    }

    public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        // With explicit set, matchTag consumes the SEQUENCE tag and returns its content length;
        // otherwise the caller has already read the tag and passes the length in.
        int lengthVar = (explicit) ? matchTag(decodeBuffer, Asn1Tag.SEQUENCE) : implicitLength;

        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(decodeBuffer, lengthVar);
        IntHolder seqCtxLen = new IntHolder();
        // Tag class 0, form 0, id 6 is the universal primitive OBJECT IDENTIFIER; its length is
        // returned through seqCtxLen and used to decode the value.
        if (!context.matchElemTag((short) 0, (short) 0, 6, seqCtxLen, false)) {
            throw new Asn1MissingRequiredException(decodeBuffer, STRINGS[0]);
        } else {
            policyQualifierId = new Asn1ObjectIdentifier();
            policyQualifierId.decode(decodeBuffer, true, seqCtxLen.value);
        }

        // Any element left in the sequence is taken as the qualifier; if the sequence ended right
        // after the identifier, the required qualifier is missing.
        if (!context.expired()) {
            qualifier = new Asn1OpenType();
            qualifier.decode(decodeBuffer, true, 0);
        } else {
            throw new Asn1MissingRequiredException(decodeBuffer);
        }

        // Only a further OBJECT IDENTIFIER is rejected here; any other trailing element is left
        // unread.
        if (!context.expired()) {
            Asn1Tag tmpTag = decodeBuffer.peekTag();
            boolean illegalElement = false;
            // A second object identifier means the elements are out of order
            if (tmpTag.equals((short) 0, (short) 0, 6)) {
                illegalElement = true;
            }
            if (illegalElement) {
                throw new Asn1SeqOrderException();
            }
        }
        return;
    }

    public int encode(Asn1BerEncodeBuffer encodeBuffer, boolean explicit) throws Asn1Exception {
        int totalLength = 0;

        // The qualifier is encoded before the identifier because components are written
        // last-first, so the identifier ends up in front in the output.
        if (qualifier != null) {
            totalLength += qualifier.encode(encodeBuffer, true);
        } else {
            throw new Asn1MissingRequiredException(STRINGS[1]);
        }

        if (policyQualifierId != null) {
            totalLength += policyQualifierId.encode(encodeBuffer, true);
        } else {
            throw new Asn1MissingRequiredException(STRINGS[0]);
        }

        // The header is written after the contents because its length field needs totalLength, and
        // the returned total includes the header bytes.
        if (explicit) {
            totalLength += encodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLength);
        }
        return totalLength;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        // Prints a header line, then each non-null field one indent level deeper, then an indented
        // blank line.
        indent(_out, _level);
        _out.println(_varName + STRINGS[2]);
        if (policyQualifierId != null) {
            policyQualifierId.print(_out, STRINGS[0], _level + 1);
        }
        if (qualifier != null) {
            qualifier.print(_out, STRINGS[1], _level + 1);
        }
        indent(_out, _level);
        _out.println("");
    }

    /**
     * Index 0 labels the identifier and index 1 the qualifier, both in missing-field exceptions
     * and in print; index 2 is appended to the variable name in print's header line.
     */
    private static final String[] STRINGS;

    // Decodes the XOR-masked string table used in messages and printing
    static {
        String[] strings = new String[3];
        char[] chars = "".toCharArray();
        for (int i = 0, shift = 0, keyIndex = 0; i < chars.length; i++, shift = i % 5) {
            switch (shift) {
            case 0: keyIndex = 0x42; break;
            case 1: keyIndex = 0x5C; break;
            case 2: keyIndex = 0x0F; break;
            case 3: keyIndex = 0x77; break;
            default: keyIndex = 0x72; break;
            }
            chars[i] ^= keyIndex;
        }
        strings[0] = new String(chars).intern();
        chars = "".toCharArray();
        for (int i = 0, shift = 0, keyIndex = 0; i < chars.length; i++, shift = i % 5) {
            switch (shift) {
            case 0: keyIndex = 0x42; break;
            case 1: keyIndex = 0x5C; break;
            case 2: keyIndex = 0x0F; break;
            case 3: keyIndex = 0x77; break;
            default: keyIndex = 0x72; break;
            }
            chars[i] ^= keyIndex;
        }
        strings[1] = new String(chars).intern();
        chars = "".toCharArray();
        for (int i = 0, shift = 0, keyIndex = 0; i < chars.length; i++, shift = i % 5) {
            switch (shift) {
            case 0: keyIndex = 0x42; break;
            case 1: keyIndex = 0x5C; break;
            case 2: keyIndex = 0x0F; break;
            case 3: keyIndex = 0x77; break;
            default: keyIndex = 0x72; break;
            }
            chars[i] ^= keyIndex;
        }
        strings[2] = new String(chars).intern();
        STRINGS = strings;
        setKey(b.a);
    }
}
