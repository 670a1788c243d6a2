/*
 * Models an ASN.1 SEQUENCE that pairs a hash algorithm identifier with the hash value bytes, and
 * converts it to and from BER through the ASN1C runtime. Decoding optionally reads the outer
 * SEQUENCE header, clears both fields, then reads the algorithm and the octet string in that order
 * within the sequence's length. Encoding writes the same two fields back and requires both to be
 * set. STRINGS holds the field labels used in error reports and in print output, and the static
 * initializer builds it once.
 */
package tr.gov.norverix.uekae.esya.asn.esya.crlfinder;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class CRLHash extends Asn1Type {
    private static final long serialVersionUID = (long)0x37;
    public AlgorithmIdentifier hashAlgorithm;
    public Asn1OctetString hashValue;
    /**
     * STRINGS[0] names hashAlgorithm and STRINGS[1] names hashValue in the missing-field
     * exceptions and in print output, while STRINGS[2] is appended to the variable name on the
     * first printed line.
     */
    private static final String[] STRINGS;

    static {
        String[] strings = new String[3];
        strings[0] = unmask("");
        strings[1] = unmask("");
        strings[2] = unmask("");
        STRINGS = strings;
        setKey(a.a);
    }

    // Reverses the XOR masking of the string constants (key cycles over five values).
    private static String unmask(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0: {
                    mask = 126;
                    break;
                }

                case 1: {
                    mask = 87;
                    break;
                }

                case 2: {
                    mask = 97;
                    break;
                }

                case 3: {
                    mask = 112;
                    break;
                }

                default: {
                    mask = 43;
                }
            }
            chars[i] = (char)(chars[i] ^ mask);
        }
        // Interning returns the pooled instance for equal text, so repeated labels share one
        // object.
        return new String(chars).intern();
    }

    /**
     * Leaves both fields null through init, so the object must be decoded or filled in before
     * encode can succeed.
     */
    public CRLHash() {
        this.init();
    }

    public CRLHash(AlgorithmIdentifier hashAlgorithm_, Asn1OctetString hashValue_) {
        this.hashAlgorithm = hashAlgorithm_;
        this.hashValue = hashValue_;
    }

    /**
     * Wraps the raw hash bytes in an OCTET STRING so that encode and print handle hashValue the
     * same way as in the other constructor.
     */
    public CRLHash(AlgorithmIdentifier hashAlgorithm_, byte[] hashValue_) {
        this.hashAlgorithm = hashAlgorithm_;
        this.hashValue = new Asn1OctetString(hashValue_);
    }

    public void init() {
        this.hashAlgorithm = null;
        this.hashValue = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        boolean flag = CRLResponseStatus.a_2;
        int length;
        // When explicit is set, the SEQUENCE tag and length are read here; otherwise the caller
        // has already consumed the header and passes its length in.
        if (explicit) {
            try {
                length = this.matchTag(buffer, Asn1Tag.SEQUENCE);
            }
            catch (Asn1Exception asn1Exception) {
                throw asn1Exception;
            }
        } else {
            length = implicitLength;
        }
        // Clears earlier values so that a decode which fails partway leaves no field from a
        // previous use.
        this.init();
        // The context limits reads to length bytes, so expired() reports the end of this SEQUENCE
        // rather than the end of the whole buffer.
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, length);
        IntHolder holder = new IntHolder();
        try {
            // Universal class, constructed form, tag 16 is a SEQUENCE, which is how
            // AlgorithmIdentifier is encoded; a mismatch means the required first field is absent.
            // The nested decode gets explicit set, so it reads the tag and length itself.
            if (context.matchElemTag((short) 0, (short) 32, 16, holder, false)) {
                this.hashAlgorithm = new AlgorithmIdentifier();
                this.hashAlgorithm.decode(buffer, true, holder.value);
                if (flag) throw new Asn1MissingRequiredException(buffer, STRINGS[0]);
            } else {
                throw new Asn1MissingRequiredException(buffer, STRINGS[0]);
            }
            try {
                // Universal class, primitive form, tag 4 is OCTET STRING, and it must come
                // directly after the algorithm.
                if (context.matchElemTag((short) 0, (short) 0, 4, holder, false)) {
                    this.hashValue = new Asn1OctetString();
                    this.hashValue.decode(buffer, true, holder.value);
                    if (flag) throw new Asn1MissingRequiredException(buffer, STRINGS[1]);
                } else {
                    throw new Asn1MissingRequiredException(buffer, STRINGS[1]);
                }
            }
            catch (Asn1Exception asn1Exception) {
                throw asn1Exception;
            }
            {
                tagCheck : {
                    // Trailing elements are allowed unless one repeats a field's tag, which is
                    // reported as an ordering error; for example, a second OCTET STRING after
                    // hashValue throws Asn1SeqOrderException.
                    if (context.expired()) break tagCheck;
                    Asn1Tag tag = buffer.peekTag();
                    try {
                        if (tag.equals((short) 0, (short) 32, 16)) {
                            throw new Asn1SeqOrderException();
                        }
                        if (tag.equals((short) 0, (short) 0, 4)) {
                            throw new Asn1SeqOrderException();
                        }
                    }
                    catch (Asn1Exception asn1Exception) {
                        throw asn1Exception;
                    }
                }
                if (BaseASNWrapper.a == 0) return;
            }
            CRLResponseStatus.a_2 = !flag;
            return;
        }
        catch (Asn1Exception asn1Exception) {
            throw asn1Exception;
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        boolean flag = CRLResponseStatus.a_2;
        int length = 0;
        // Fields are written in reverse because the encode buffer fills from its end: hashValue
        // first, then hashAlgorithm in front of it. A null hashValue skips to the missing-field
        // throw at the bottom.
        if (this.hashValue != null) {
            try {
                length += this.hashValue.encode(buffer, true);
                if (flag) throw new Asn1MissingRequiredException(STRINGS[1]);
            }
            catch (Asn1Exception asn1Exception) {
                throw asn1Exception;
            }
            if (this.hashAlgorithm != null) {
                length += this.hashAlgorithm.encode(buffer, true);
                if (flag) throw new Asn1MissingRequiredException(STRINGS[0]);
            } else {
                try {
                    throw new Asn1MissingRequiredException(STRINGS[0]);
                }
                catch (Asn1Exception asn1Exception) {
                    throw asn1Exception;
                }
            }
            // With explicit false, the caller writes the header itself and receives only the
            // content length.
            if (!explicit) return length;
            try {
                // For example, a 34-byte OCTET STRING plus a 15-byte AlgorithmIdentifier gives 49,
                // and the SEQUENCE tag byte plus a one-byte length add 2, so 51 is returned.
                length += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, length);
                return length;
            }
            catch (Asn1Exception asn1Exception) {
                throw asn1Exception;
            }
        }
        try {
            throw new Asn1MissingRequiredException(STRINGS[1]);
        }
        catch (Asn1Exception asn1Exception) {
            throw asn1Exception;
        }
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        // Prints the name line, then each non-null field one level deeper, then a closing line at
        // the original level; null fields are left out silently.
        this.indent(_out, _level);
        _out.println(_varName + STRINGS[2]);
        if (this.hashAlgorithm != null) {
            this.hashAlgorithm.print(_out, STRINGS[0], _level + 1);
        }
        if (this.hashValue != null) {
            this.hashValue.print(_out, STRINGS[1], _level + 1);
        }
        this.indent(_out, _level);
        _out.println("");
    }
}
