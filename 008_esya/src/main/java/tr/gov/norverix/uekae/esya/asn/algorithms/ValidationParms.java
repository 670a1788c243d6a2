/*
 * Holds an ASN.1 SEQUENCE of two required elements, a BIT STRING seed followed by an INTEGER
 * pgenCounter, and converts it to and from BER through the ASN1C runtime. decode reads the
 * elements from a decode buffer in that fixed order. encode writes them back with an optional
 * SEQUENCE header. print dumps them as indented text. A static initializer fills STRINGS when the
 * class loads; its entries are the field labels used by print and by the missing-field exceptions.
 */
package tr.gov.norverix.uekae.esya.asn.algorithms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class ValidationParms extends Asn1Type {

    /**
     * First required element. It is null until it is assigned or decoded, and encode throws while
     * it is null.
     */
    public Asn1BitString seed;
    /**
     * Second required element. It is null until it is assigned or decoded, and encode throws while
     * it is null.
     */
    public Asn1Integer pgenCounter;
    private static final long serialVersionUID = 55L;
    /**
     * Index 0 labels pgenCounter and index 1 labels seed, both in print and in missing-field
     * exceptions. Index 2 is appended to the field name on print's opening line.
     */
    private static final String[] STRINGS;

    /**
     * Leaves both fields null, so the object must be filled by decode or by assigning the fields
     * before encode succeeds.
     */
    public ValidationParms() {
        init();
    }

    public ValidationParms(Asn1BitString Aseed, Asn1Integer ApgenCounter) {
        this.seed = Aseed;
        this.pgenCounter = ApgenCounter;
    }

    /**
     * Wraps the primitive counter in a new Asn1Integer so callers need not build one.
     */
    public ValidationParms(Asn1BitString Aseed, long ApgenCounter) {
        this.seed = Aseed;
        this.pgenCounter = new Asn1Integer(ApgenCounter);
    }

    /**
     * decode calls this before reading, so a decode that fails partway leaves no value from an
     * earlier decode behind.
     */
    public void init() {
        this.seed = null;
        this.pgenCounter = null;
    }

    /**
     * Decode operation.
     */
    public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean explicit, int elemLen)
            throws Asn1Exception, IOException {

        IntHolder holder = new IntHolder();
        int len = elemLen;
        Asn1BerDecodeContext vc = null;

        if (explicit) {
            // With explicit set, the outer SEQUENCE tag is consumed here and its length bounds the
            // contents. Otherwise the caller supplies that length as elemLen.
            len = matchTag(decodeBuffer, Asn1Tag.SEQUENCE);
        }
        init();
        // The context limits element matching to len bytes, so expired() reports when the sequence
        // contents are used up.
        vc = new Asn1BerDecodeContext(decodeBuffer, len);
        // Looks for universal tag number 3, the BIT STRING tag. On a match, holder receives the
        // element length used by the following decode.
        boolean _valueFound = vc.matchElemTag((short) 0, (short) 0, 3, holder, false);
        if (_valueFound) {
            seed = new Asn1BitString();
            seed.decode(decodeBuffer, true, holder.value);
            // Universal tag 2 (INTEGER) must come directly after the seed, because nothing
            // optional sits between the two elements.
            _valueFound = vc.matchElemTag((short) 0, (short) 0, 2, holder, false);
            if (_valueFound) {
                pgenCounter = new Asn1Integer();
                pgenCounter.decode(decodeBuffer, true, holder.value);
                // Runs only when bytes are left inside the sequence after both required elements.
                if (vc.expired() != true) {
                    // A remaining element with a known field's tag is out of order
                    Asn1Tag tag = decodeBuffer.peekTag();
                    if (!tag.equals((short) 0, (short) 0, 3) && !tag.equals((short) 0, (short) 0, 2)) {
                        // An element with any other tag is left unread, and decode returns
                        // normally.
                        return;
                    }
                    throw new Asn1SeqOrderException();
                }
            } else {
                // The seed was found but no INTEGER followed it, so the error carries the
                // pgenCounter label.
                throw new Asn1MissingRequiredException(decodeBuffer, STRINGS[0]);
            }
        } else {
            // The first element was not a BIT STRING, so the error carries the seed label.
            throw new Asn1MissingRequiredException(decodeBuffer, STRINGS[1]);
        }
    }

    /**
     * Encode operation.
     */
    public int encode(Asn1BerEncodeBuffer encodeBuffer, boolean explicit)
            throws Asn1Exception {

        int size = 0;

        // Elements are encoded last-to-first because the ASN1C BER encode buffer fills from the
        // end toward the start. Encoding pgenCounter before seed therefore places seed first in
        // the output.
        if (pgenCounter != null) {
            size += pgenCounter.encode(encodeBuffer, true);
        } else {
            throw new Asn1MissingRequiredException(STRINGS[0]);
        }
        if (seed != null) {
            size += seed.encode(encodeBuffer, true);
        } else {
            throw new Asn1MissingRequiredException(STRINGS[1]);
        }
        if (explicit) {
            // size holds the content length at this point. For example, a 22-byte seed encoding
            // plus a 3-byte counter gives 25, the header adds 2 bytes, and the method returns 27.
            size += encodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, size);
        }
        return size;
    }

    /**
     * Print operation.
     */
    @Override
    public void print(PrintStream ps, String fieldName, int indent) {
        indent(ps, indent);
        // Opening line. Each non-null child follows at indent + 1, and a null child is skipped
        // instead of printed.
        ps.println(fieldName + STRINGS[2]);
        if (seed != null) {
            seed.print(ps, STRINGS[1], indent + 1);
        }
        if (pgenCounter != null) {
            pgenCounter.print(ps, STRINGS[0], indent + 1);
        }
        // Closes the block with an indented empty line at the starting depth.
        indent(ps, indent);
        ps.println("");
    }

    static {
        // Builds the three entries one after another. Each round loads a char array, XORs every
        // char with a key chosen by its index modulo 5, and interns the result into the next slot
        // of s.
        String[] s = new String[3];
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int state;
        // state 0 transforms the char at index, and state 1 checks whether index has reached
        // length. A one-char array starts in state 0 and any other length starts in state 1, so an
        // empty array goes straight to storing.
        if (length == 1) {
            state = 0;
        } else {
            state = 1;
        }
        while (true) {
            if (state == 0) {
                while (true) {
                    char c = chars[index];
                    int key;
                    switch (index % 5) {
                        case 0:
                            key = 79;
                            break;
                        case 1:
                            key = 43;
                            break;
                        case 2:
                            key = 85;
                            break;
                        case 3:
                            key = 39;
                            break;
                        default:
                            key = 94;
                    }
                    chars[index] = (char) (c ^ key);
                    index++;
                    // For a non-empty array this breaks after one char, so control returns to the
                    // length check between chars.
                    if (length != 0) {
                        break;
                    }
                }
                state = 1;
            } else if (length > index) {
                state = 0;
            } else {
                // First entry done. The next array is loaded and index is reset for the second
                // round.
                s[0] = new String(chars).intern();
                chars = "".toCharArray();
                length = chars.length;
                index = 0;
                if (length == 1) {
                    state = 0;
                } else {
                    state = 1;
                }
                while (true) {
                    if (state == 0) {
                        while (true) {
                            char c = chars[index];
                            int key;
                            switch (index % 5) {
                                case 0:
                                    key = 79;
                                    break;
                                case 1:
                                    key = 43;
                                    break;
                                case 2:
                                    key = 85;
                                    break;
                                case 3:
                                    key = 39;
                                    break;
                                default:
                                    key = 94;
                            }
                            chars[index] = (char) (c ^ key);
                            index++;
                            if (length != 0) {
                                break;
                            }
                        }
                        state = 1;
                    } else if (length > index) {
                        state = 0;
                    } else {
                        // Second entry done. The same steps repeat for the third array.
                        s[1] = new String(chars).intern();
                        chars = "".toCharArray();
                        length = chars.length;
                        index = 0;
                        if (length == 1) {
                            state = 0;
                        } else {
                            state = 1;
                        }
                        while (true) {
                            if (state == 0) {
                                while (true) {
                                    char c = chars[index];
                                    int key;
                                    switch (index % 5) {
                                        case 0:
                                            key = 79;
                                            break;
                                        case 1:
                                            key = 43;
                                            break;
                                        case 2:
                                            key = 85;
                                            break;
                                        case 3:
                                            key = 39;
                                            break;
                                        default:
                                            key = 94;
                                    }
                                    chars[index] = (char) (c ^ key);
                                    index++;
                                    if (length != 0) {
                                        break;
                                    }
                                }
                                state = 1;
                            } else if (length > index) {
                                state = 0;
                            } else {
                                // STRINGS is assigned only after all three entries exist, and
                                // setKey is called after that. The outer breaks then unwind the
                                // nested loops.
                                s[2] = new String(chars).intern();
                                STRINGS = s;
                                setKey(b.a);
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            }
        }
    }
}
