/*
 * Encodes and decodes, as a BER SEQUENCE, a required object identifier followed by an optional
 * nested sequence of qualifiers. Decoding clears both fields through init and reads the
 * identifier. It then reads the qualifiers only if the next tag is a constructed SEQUENCE, and
 * rejects either tag appearing again afterwards. Encoding writes the qualifiers before the
 * identifier and the outer header last, the reverse of their order in the output. The qualifier
 * list does its own encoding, decoding, comparison and printing in
 * PolicyInformation_policyQualifiers.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class PolicyInformation extends Asn1Type {
    private static final long serialVersionUID = 55L;
    /**
     * Required: encode throws a missing-required error when this is null, and decode throws one
     * when the first element is not an object identifier.
     */
    public Asn1ObjectIdentifier policyIdentifier;
    /**
     * Optional: null leaves the component out of the encoding, and decode leaves it null when the
     * next tag is not a constructed SEQUENCE.
     */
    public PolicyInformation_policyQualifiers policyQualifiers;
    /**
     * Labels used by print and as the component name in missing-required errors; index 2 names the
     * identifier and index 1 the qualifiers.
     */
    private static final String[] STRINGS;

    static {
        String[] strings = new String[3];
        strings[0] = decrypt("");
        strings[1] = decrypt("");
        strings[2] = decrypt("");
        STRINGS = strings;
        setKey(b.a);
    }

    // XORs every character with a repeating five-value key
    private static String decrypt(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key depends only on the character's position, so position 7 gives 7 % 5 = 2 and
            // is XORed with 85.
            switch (i % 5) {
                case 0:
                    key = 118;
                    break;
                case 1:
                    key = 106;
                    break;
                case 2:
                    key = 85;
                    break;
                case 3:
                    key = 87;
                    break;
                default:
                    key = 126;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal results share one String instance.
        return new String(chars).intern();
    }

    /**
     * Leaves both fields null, ready for decode to fill.
     */
    public PolicyInformation() {
        init();
    }

    public PolicyInformation(Asn1ObjectIdentifier policyIdentifier, PolicyInformation_policyQualifiers policyQualifiers) {
        this.policyIdentifier = policyIdentifier;
        this.policyQualifiers = policyQualifiers;
    }

    /**
     * Qualifiers stay null, so encode writes only the identifier inside the SEQUENCE.
     */
    public PolicyInformation(Asn1ObjectIdentifier policyIdentifier) {
        this.policyIdentifier = policyIdentifier;
    }

    /**
     * The int array holds the identifier's arcs and is wrapped in a new Asn1ObjectIdentifier.
     */
    public PolicyInformation(int[] policyIdentifier, PolicyInformation_policyQualifiers policyQualifiers) {
        this.policyIdentifier = new Asn1ObjectIdentifier(policyIdentifier);
        this.policyQualifiers = policyQualifiers;
    }

    public PolicyInformation(int[] policyIdentifier) {
        this.policyIdentifier = new Asn1ObjectIdentifier(policyIdentifier);
    }

    /**
     * Decode calls this first so that absent qualifiers don't keep a value from an earlier decode
     * into the same object.
     */
    public void init() {
        this.policyIdentifier = null;
        this.policyQualifiers = null;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        if(!(obj instanceof PolicyInformation)) {
            return false;
        }

        PolicyInformation other = (PolicyInformation)obj;

        // Null-aware comparison: two nulls match, but a null never matches a non-null value.
        if(this.policyIdentifier == null) {
            if(other.policyIdentifier != null) {
                return false;
            }
        } else if(!this.policyIdentifier.equals(other.policyIdentifier)) {
            return false;
        }

        if(this.policyQualifiers == null) {
            if(other.policyQualifiers != null) {
                return false;
            }
        } else if(!this.policyQualifiers.equals(other.policyQualifiers)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Null fields are skipped rather than mixed in, so with both null the hash is 1, and with
        // only an identifier hashing to h it is 31 + h.
        int hash = 1;

        if(this.policyIdentifier != null) {
            hash = hash * 31 + this.policyIdentifier.hashCode();
        }

        if(this.policyQualifiers != null) {
            hash = hash * 31 + this.policyQualifiers.hashCode();
        }

        return hash;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int tagLength;
        try {
            if(explicit) {
                // When explicit, the outer SEQUENCE tag is consumed here and its content length
                // replaces implicitLength; otherwise the caller has already read the tag.
                implicitLength = this.matchTag(buffer, Asn1Tag.SEQUENCE);
            }

            tagLength = implicitLength;
        } catch (Asn1Exception e) {
            throw e;
        }

        int length = tagLength;
        this.init();
        // The context bounds the following tag matches to this SEQUENCE's content length, so they
        // stop at its end.
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, length);
        IntHolder elementLength = new IntHolder();

        try {
            // Universal class, primitive form and tag number 6 make an OBJECT IDENTIFIER; any
            // other first tag is a missing required component.
            if(context.matchElemTag((short)0, (short)0, 6, elementLength, false)) {
                this.policyIdentifier = new Asn1ObjectIdentifier();
                this.policyIdentifier.decode(buffer, true, elementLength.value);
                if(AlgorithmIdentifier.a_2) {
                    throw new Asn1MissingRequiredException(buffer, STRINGS[2]);
                }
            } else {
                throw new Asn1MissingRequiredException(buffer, STRINGS[2]);
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        try {
            // Universal, constructed, tag number 16 is a SEQUENCE; any other tag here simply
            // leaves the qualifiers absent.
            if(context.matchElemTag((short)0, (short)32, 16, elementLength, false)) {
                this.policyQualifiers = new PolicyInformation_policyQualifiers();
                this.policyQualifiers.decode(buffer, true, elementLength.value);
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        // If content remains, a repeated identifier or qualifier tag means the components came out
        // of order, while any other tag is left unread.
        if(!context.expired()) {
            Asn1Tag tag = buffer.peekTag();

            try {
                if(tag.equals((short)0, (short)0, 6) || tag.equals((short)0, (short)32, 16)) {
                    throw new Asn1SeqOrderException();
                }
            } catch (Asn1Exception e) {
                throw e;
            }
        }

    }

    /**
     * Returns the number of bytes written, including the SEQUENCE header only when explicit is
     * set.
     */
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        Asn1Exception error;
        int length = 0;
        // The qualifiers are written first because the buffer is filled from the back, so they end
        // up after the identifier in the output.
        if(this.policyQualifiers != null) {
            length = 0 + this.policyQualifiers.encode(buffer, true);
        }

        try {
            if(this.policyIdentifier != null) {
                length += this.policyIdentifier.encode(buffer, true);
                if(!AlgorithmIdentifier.a_2) {
                    if(explicit) {
                        // The header is added last so that its length field covers the content
                        // bytes already counted.
                        length += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, length);
                    }

                    return length;
                }
            }
        } catch (Asn1Exception e) {
            error = e;
            throw error;
        }

        try {
            // Reached when policyIdentifier is null, because the identifier is required.
            throw new Asn1MissingRequiredException(STRINGS[2]);
        } catch (Asn1Exception e) {
            error = e;
            throw error;
        }
    }

    @Override
    public void print(PrintStream out, String varName, int level) {
        this.indent(out, level);
        // Prints the name and an opening label, then each present field one level deeper, then a
        // closing line at the original indent.
        out.println(varName + STRINGS[0]);

        if(this.policyIdentifier != null) {
            this.policyIdentifier.print(out, STRINGS[2], level + 1);
        }

        if(this.policyQualifiers != null) {
            this.policyQualifiers.print(out, STRINGS[1], level + 1);
        }

        this.indent(out, level);
        out.println("");
    }
}
