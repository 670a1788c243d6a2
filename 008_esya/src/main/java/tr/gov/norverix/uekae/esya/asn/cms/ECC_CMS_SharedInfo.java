/*
 * Holds a shared-info structure and converts it to and from BER. Its three parts are a key
 * algorithm identifier, an optional octet string under explicit tag [0] and a required octet
 * string under explicit tag [2]. decode reads them in that order from a SEQUENCE and checks each
 * tagged wrapper's length against what its inner octet string consumed. encode writes them in
 * reverse order into a buffer that grows from the end. print walks the non-null fields to produce
 * a nested text dump.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class ECC_CMS_SharedInfo extends Asn1Type {

    /**
     * Leaves all three fields null; a decode or direct assignment must fill keyInfo and
     * suppPubInfo before encode, which dereferences both without a check.
     */
    public ECC_CMS_SharedInfo() {
        init();
    }

    public ECC_CMS_SharedInfo(AlgorithmIdentifier keyInfo_, Asn1OctetString entityUInfo_, Asn1OctetString suppPubInfo_) {
        this.keyInfo = keyInfo_;
        this.entityUInfo = entityUInfo_;
        this.suppPubInfo = suppPubInfo_;
    }

    /**
     * Omits the optional [0] part; entityUInfo keeps its Java default of null, so encode leaves it
     * out.
     */
    public ECC_CMS_SharedInfo(AlgorithmIdentifier keyInfo_, Asn1OctetString suppPubInfo_) {
        this.keyInfo = keyInfo_;
        this.suppPubInfo = suppPubInfo_;
    }

    public ECC_CMS_SharedInfo(AlgorithmIdentifier keyInfo_, byte[] entityUInfo_, byte[] suppPubInfo_) {
        this.keyInfo = keyInfo_;
        this.entityUInfo = new Asn1OctetString(entityUInfo_);
        this.suppPubInfo = new Asn1OctetString(suppPubInfo_);
    }

    public ECC_CMS_SharedInfo(AlgorithmIdentifier keyInfo_, byte[] suppPubInfo_) {
        this.keyInfo = keyInfo_;
        this.suppPubInfo = new Asn1OctetString(suppPubInfo_);
    }

    public void init() {
        keyInfo = null;
        entityUInfo = null;
        suppPubInfo = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        Asn1Tag tag;
        Asn1BerDecodeContext context;

        int len = 0;
        if (explicit) {
            try {
                len = matchTag(buffer, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception e) {
                throw e;
            }
        } else {
            len = implicitLength;
        }
        // Clears the fields only after the outer tag is matched, so a reused instance keeps no
        // component from an earlier decode that is absent this time.
        init();
        context = new Asn1BerDecodeContext(buffer, len);
        IntHolder holder = new IntHolder(), decodedLen = new IntHolder();
        // keyInfo must come first as a universal constructed SEQUENCE (class 0, form 32, number
        // 16); any other first element raises a missing-required error.
        if (context.matchElemTag((short) 0, (short) 32, 16, holder, false) != false) {
            try {
                {
                    keyInfo = new AlgorithmIdentifier();
                    // matchElemTag was called without advancing, so AlgorithmIdentifier is decoded
                    // with explicit true and reads the SEQUENCE tag itself.
                    keyInfo.decode(buffer, true, holder.value);
                }
            } catch (Asn1Exception e) {
                throw e;
            }
        } else {
            try {
                throw new Asn1MissingRequiredException(buffer);
            } catch (Asn1Exception e) {
                throw e;
            }
        }

        {
            // The optional [0] wrapper is context-specific constructed (class 128, form 32);
            // matchElemTag advances past it here, so the inner octet string is decoded with its
            // own universal tag.
            if (context.matchElemTag((short) 128, (short) 32, 0, holder, true) != false) {
                int startCount = buffer.getByteCount();
                entityUInfo = new Asn1OctetString();
                entityUInfo.decode(buffer, true, holder.value);
                // The bytes consumed by the inner octet string must equal the wrapper length. A
                // [0] of length 6 holding 04 04 plus four data bytes consumes 6 and passes, while
                // any other count raises an invalid-length error.
                decodedLen.value = buffer.getByteCount() - startCount;
                try {
                    // -9999 marks an indefinite length
                    if (decodedLen.value != holder.value && holder.value != -9999) {
                        throw new Asn1InvalidLengthException();
                    }
                } catch (Asn1Exception e) {
                    throw e;
                }
            }

        }

        // suppPubInfo under [2] is required, so its absence raises a missing-required error.
        if (context.matchElemTag((short) 128, (short) 32, 2, holder, true) != false) {
            int startCount = buffer.getByteCount();
            suppPubInfo = new Asn1OctetString();
            suppPubInfo.decode(buffer, true, holder.value);
            decodedLen.value = buffer.getByteCount() - startCount;
            try {
                {
                    if (decodedLen.value != holder.value
                            && holder.value != -9999) {
                        throw new Asn1InvalidLengthException();
                    }
                }

                // any further known element here is out of order
                if (!context.expired()) {
                    // The tag is only peeked, so tags other than the three component tags are
                    // neither consumed nor rejected here.
                    tag = buffer.peekTag();

                    try {
                        if (tag.equals((short) 0, (short) 32, 16))
                            throw new Asn1SeqOrderException();
                    } catch (Asn1Exception e) {
                        throw e;
                    }

                    try {
                        if (tag.equals((short) 128, (short) 32, 0))
                            throw new Asn1SeqOrderException();
                    } catch (Asn1Exception e) {
                        throw e;
                    }

                    try {
                        if (tag.equals((short) 128, (short) 32, 2))
                            throw new Asn1SeqOrderException();
                    } catch (Asn1Exception e) {
                        throw e;
                    }
                }
            } catch (Asn1Exception e) {
                throw e;
            }
        } else {
            try {
                throw new Asn1MissingRequiredException(buffer);
            } catch (Asn1Exception e) {
                throw e;
            }
        }
        return;
    }

    @Override
    public int encode(Asn1BerEncodeBuffer mreBuf_, boolean explicitTagging_) throws Asn1Exception {
        int size = 0;
        int temp = 0;

        // Components are written last to first because each content length must be known before
        // its tag and length are prepended. A 4-byte suppPubInfo encodes to 6 bytes, and the [2]
        // header adds 2 more, giving 8.
        temp = suppPubInfo.encode(mreBuf_, true);
        size += temp;
        size += mreBuf_.encodeTagAndLength((short) 128, (short) 32, 2, temp);

        // Only a non-null entityUInfo gets a [0] wrapper; when it is null, the optional element is
        // left out of the encoding.
        if (entityUInfo != null) {
            temp = entityUInfo.encode(mreBuf_, true);
            size += temp;
            size += mreBuf_.encodeTagAndLength((short) 128, (short) 32, 0, temp);

        }

        temp = keyInfo.encode(mreBuf_, true);
        size += temp;

        if (explicitTagging_) {
            // size already counts every component, so the outer SEQUENCE header wraps exactly
            // their total.
            size += mreBuf_.encodeTagAndLength(Asn1Tag.SEQUENCE, size);
        }
        return size;
    }

    @Override
    public void print(PrintStream s, String name, int level) {
        indent(s, level);
        // Each non-null field is printed one level deeper under the given name, then an indented
        // blank line closes the block.
        s.println(name + STRINGS[2]);

        if (keyInfo != null) {
            keyInfo.print(s, STRINGS[1], level + 1);
        }

        if (entityUInfo != null) {
            entityUInfo.print(s, STRINGS[3], level + 1);
        }

        if (suppPubInfo != null) {
            suppPubInfo.print(s, STRINGS[0], level + 1);
        }

        indent(s, level);
        s.println("");
    }

    public AlgorithmIdentifier keyInfo;
    public Asn1OctetString entityUInfo;
    public Asn1OctetString suppPubInfo;
    private static final String[] STRINGS = {unmask(""), unmask(""), unmask(""), unmask("")};

    /** Restores a masked string by XOR-ing each character with a five-value rotating key. */
    static String unmask(String s) {
        int i = 0;
        char[] b = s.toCharArray();
        while (i<b.length) {
            switch (i%5) {
                case 0: b[i] ^= 0x2f; break;
                case 1: b[i] ^= 0x5; break;
                case 2: b[i] ^= 0x6a; break;
                case 3: b[i] ^= 0x6; break;
                default: b[i] ^= 0x41;
            }
            i++;
        }
        // intern returns a shared canonical instance, so equal results reuse one string object.
        return new String(b).intern();
    }
}
