/*
 * Models a three-part ASN.1 SEQUENCE in BER with the asn1j runtime. The first part is a required
 * IssuerSerial, followed by an optional GeneralName and an optional ObjectDigestInfo. decode
 * clears every field with init and then reads the parts front to back, so any optional part that
 * is absent stays null. encode writes the parts back to front and adds the SEQUENCE header last
 * when explicit is set. print labels each part that is present with an entry from the STRINGS
 * table, which the static initializer fills once when the class loads.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;

public class TargetCert extends Asn1Type {
    /**
     * Required first component; encode calls it without a null check, so it must be set before
     * encoding.
     */
    public IssuerSerial targetCertificate;
    /**
     * Optional; decode fills it only when the tag after targetCertificate is one of the nine
     * context-specific tags tested below, and null means absent.
     */
    public GeneralName targetName;
    /**
     * Optional; decode fills it only when the next element carries a universal constructed
     * SEQUENCE tag, and null means absent.
     */
    public ObjectDigestInfo certDigestInfo;

    /**
     * Labels used by print: index 1 follows the variable name on the header line, 3 labels
     * targetCertificate, 0 labels targetName and 2 labels certDigestInfo.
     */
    private static final String[] STRINGS;

    static {
        // Fills the four slots in order 0 to 3, each from its own char array, through a two-state
        // loop: state 0 XORs characters in place and state 1 checks whether the index has reached
        // the array length. STRINGS is assigned only after all four slots are set.
        String[] strings = new String[4];
        char[] chars = "".toCharArray();
        char[] chars1 = chars;
        int length = chars.length;
        int index = 0;
        int state;
        // An array of length 1 starts in the transforming state, and any other length starts in
        // the length check at state 1.
        if (length == 1) {
            state = 0;
        } else {
            state = 1;
        }
        outer: for (; ; ) {
            if (state == 0) {
                char[] chars2 = chars1;
                int index2 = index;
                while (true) {
                    char c = chars2[index2];
                    int key;
                    // The key repeats every five positions and is chosen by index % 5, so
                    // positions 0 and 5 use the same key.
                    switch (index % 5) {
                        case 0:
                            key = 118;
                            break;
                        case 1:
                            key = 6;
                            break;
                        case 2:
                            key = 69;
                            break;
                        case 3:
                            key = 3;
                            break;
                        default:
                            key = 67;
                            break;
                    }
                    chars2[index2] = (char) (c ^ key);
                    index++;
                    if ((length = length) != 0)
                        break;
                    chars2 = chars1;
                    index2 = length;
                }
                state = 1;
            } else {
                if ((length = length) <= index) {
                    // Once index reaches the length, the transformed array is interned into slot
                    // 0, and the next slot's array goes through the same nested state loop.
                    String s = ((new String(chars1)).intern());
                    int index3 = length;
                    strings[0] = s;
                    char[] chars2 = ("").toCharArray();
                    char[] chars3 = chars2;
                    int length2 = chars2.length;
                    int index4 = 0;
                    int state2;
                    if (length2 == 1) {
                        state2 = 0;
                    } else {
                        state2 = 1;
                    }
                    while (true) {
                        if (state2 == 0) {
                            char[] chars4 = chars3;
                            int index5 = index4;
                            while (true) {
                                char c = chars4[index5];
                                int key;
                                switch (index4 % 5) {
                                    case 0:
                                        key = 118;
                                        break;
                                    case 1:
                                        key = 6;
                                        break;
                                    case 2:
                                        key = 69;
                                        break;
                                    case 3:
                                        key = 3;
                                        break;
                                    default:
                                        key = 67;
                                        break;
                                }
                                chars4[index5] = ((char) (c ^ key));
                                index4++;
                                if ((length2 = length2) != 0) {
                                    break;
                                }
                                chars4 = chars3;
                                index5 = length2;
                            }
                            state2 = 1;
                        } else if ((length2 = length2) <= index4) {
                            String s1 = ((new String(chars3)).intern());
                            int index5 = length2;
                            strings[1] = s1;
                            char[] chars4 = ("").toCharArray();
                            char[] chars5 = chars4;
                            int length3 = chars4.length;
                            int index6 = 0;
                            int state3;
                            if (length3 == 1) {
                                state3 = 0;
                            } else {
                                state3 = 1;
                            }
                            while (true) {
                                if (state3 == 0) {
                                    char[] chars6 = chars5;
                                    int index7 = index6;
                                    while (true) {
                                        char c = chars6[index7];
                                        int key;
                                        switch (index6 % 5) {
                                            case 0:
                                                key = 118;
                                                break;
                                            case 1:
                                                key = 6;
                                                break;
                                            case 2:
                                                key = 69;
                                                break;
                                            case 3:
                                                key = 3;
                                                break;
                                            default:
                                                key = 67;
                                                break;
                                        }
                                        chars6[index7] = ((char) (c ^ key));
                                        index6++;
                                        if ((length3 = length3) != 0) {
                                            break;
                                        }
                                        chars6 = chars5;
                                        index7 = length3;
                                    }
                                    state3 = 1;
                                } else if ((length3 = length3) <= index6) {
                                    String s2 = ((new String(chars5)).intern());
                                    int index7 = length3;
                                    strings[2] = s2;
                                    char[] chars6 = ("").toCharArray();
                                    char[] chars7 = chars6;
                                    int length4 = chars6.length;
                                    int index8 = 0;
                                    int state4;
                                    if (length4 == 1) {
                                        state4 = 0;
                                    } else {
                                        state4 = 1;
                                    }
                                    while (true) {
                                        if (state4 == 0) {
                                            char[] chars8 = chars7;
                                            int index9 = index8;
                                            while (true) {
                                                char c = chars8[index9];
                                                int key;
                                                switch (index8 % 5) {
                                                    case 0:
                                                        key = 118;
                                                        break;
                                                    case 1:
                                                        key = 6;
                                                        break;
                                                    case 2:
                                                        key = 69;
                                                        break;
                                                    case 3:
                                                        key = 3;
                                                        break;
                                                    default:
                                                        key = 67;
                                                        break;
                                                }
                                                chars8[index9] = ((char) (c ^ key));
                                                index8++;
                                                if ((length4 = length4) != 0) {
                                                    break;
                                                }
                                                chars8 = chars7;
                                                index9 = length4;
                                            }
                                            state4 = 1;
                                        } else if ((length4 = length4) <= index8) {
                                            String s3 = ((new String(chars7)).intern());
                                            int index9 = length4;
                                            strings[3] = s3;
                                            // The table is published only here, after slot 3 is
                                            // filled, and the labelled break then ends the whole
                                            // initializer.
                                            STRINGS = strings;
                                            break outer;
                                        } else {
                                            state4 = 0;
                                        }
                                    }
                                } else {
                                    state3 = 0;
                                }
                            }
                        } else {
                            state2 = 0;
                        }
                    }
                }
                // Reached only while characters remain, so the loop returns to the transforming
                // state.
                state = 0;
            }
        }
    }


    /**
     * All fields start null, which is the state decode expects before it fills them.
     */
    public TargetCert() {
        init();
    }

    /**
     * Stores the given references as they are, and null is accepted for either optional part.
     */
    public TargetCert(IssuerSerial targetCertificate_,
                      GeneralName targetName_,
                      ObjectDigestInfo certDigestInfo_) {
        this.targetCertificate = targetCertificate_;
        this.targetName = targetName_;
        this.certDigestInfo = certDigestInfo_;
    }

    /**
     * Sets only the required part; the optional fields keep their default null, so encode skips
     * them.
     */
    public TargetCert(IssuerSerial targetCertificate_) {
        this.targetCertificate = targetCertificate_;
    }

    /**
     * decode calls this before reading, so values from an earlier decode cannot survive when the
     * new input omits an optional part.
     */
    public void init() {
        targetCertificate = null;
        targetName = null;
        certDigestInfo = null;
    }


    /**
     * With explicit true the buffer must sit at this element's own SEQUENCE tag, and matchTag
     * consumes that tag and returns the content length. With false the caller has already consumed
     * the tag and passes the content length as implicitLength.
     */
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        int len;

        try {
            if (explicit)
                len = matchTag(buffer, Asn1Tag.SEQUENCE);
            else
                len = implicitLength;
        } catch (Asn1Exception ex) {
            throw ex;
        }

        init();

        // Limits reading to len content bytes, so expired() reports when this SEQUENCE's content
        // is used up.
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, len);
        IntHolder lenHolder = new IntHolder();

        try {
            // Class 0, form 32 and id 16 together mean a universal constructed SEQUENCE; anything
            // else in the first position means the required targetCertificate is missing.
            if (context.matchElemTag((short) 0, (short) 32, 16, lenHolder, false)) {
                targetCertificate = new IssuerSerial();
                targetCertificate.decode(buffer, true, lenHolder.value);
            } else
                throw new Asn1MissingRequiredException(buffer);
        } catch (Asn1Exception ex) {
            throw ex;
        }
        if (!context.expired()) {
            // peekTag does not consume, so a tag that matches no branch stays in the buffer for
            // the certDigestInfo check that follows.
            Asn1Tag t = buffer.peekTag();
            try {
                // any GeneralName alternative tag selects the optional targetName
                if (t.equals((short) 128, (short) 32, 0)) {
                    targetName = new GeneralName();
                    targetName.decode(buffer, true, lenHolder.value);
                } else if (t.equals((short) 128, (short) 0, 1)) {
                    targetName = new GeneralName();
                    targetName.decode(buffer, true, lenHolder.value);
                } else if (t.equals((short) 128, (short) 0, 2)) {
                    targetName = new GeneralName();
                    targetName.decode(buffer, true, lenHolder.value);
                } else if (t.equals((short) 128, (short) 32, 3)) {
                    targetName = new GeneralName();
                    targetName.decode(buffer, true, lenHolder.value);
                } else if (t.equals((short) 128, (short) 32, 4)) {
                    targetName = new GeneralName();
                    targetName.decode(buffer, true, lenHolder.value);
                } else if (t.equals((short) 128, (short) 32, 5)) {
                    targetName = new GeneralName();
                    targetName.decode(buffer, true, lenHolder.value);
                } else if (t.equals((short) 128, (short) 0, 6)) {
                    targetName = new GeneralName();
                    targetName.decode(buffer, true, lenHolder.value);
                } else if (t.equals((short) 128, (short) 0, 7)) {
                    targetName = new GeneralName();
                    targetName.decode(buffer, true, lenHolder.value);
                } else if (t.equals((short) 128, (short) 0, 8)) {
                    targetName = new GeneralName();
                    targetName.decode(buffer, true, lenHolder.value);
                }
            } catch (Asn1Exception ex) {
                throw ex;
            }


        }
        try {
            // Runs whether or not the context has expired; when it matches a SEQUENCE, lenHolder
            // receives the length that is handed on to ObjectDigestInfo.decode.
            if (context.matchElemTag((short) 0, (short) 32, 16, lenHolder, false)) {
                certDigestInfo = new ObjectDigestInfo();
                certDigestInfo.decode(buffer, true, lenHolder.value);
            }
        } catch (Asn1Exception ex) {
            throw ex;
        }
        // Content left after the three parts that starts with a SEQUENCE tag is rejected, while
        // any other trailing tag passes through without error.
        if (!context.expired()) {
            Asn1Tag t = buffer.peekTag();
            try {
                if (t.equals((short) 0, (short) 32, 16))
                    throw new Asn1SeqOrderException(); // element out of order
            } catch (Asn1Exception ex) {
                throw ex;
            }
        }
    }

    /**
     * The parts are encoded last to first because the encode buffer is filled from the back, so
     * the bytes come out in SEQUENCE order. The return value is the total number of bytes written.
     * For example, parts of 30, 12 and 20 bytes sum to 62, and a two-byte SEQUENCE header makes
     * the result 64.
     */
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
            throws Asn1Exception {
        int encodeLength = 0;

        if (certDigestInfo != null)
            encodeLength += certDigestInfo.encode(buffer, true);
        if (targetName != null)
            encodeLength += targetName.encode(buffer, true);
        encodeLength += targetCertificate.encode(buffer, true);
        // With explicit false the caller supplies the tag, so only the content bytes are counted.
        if (explicit)
            encodeLength += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, encodeLength);
        return encodeLength;
    }


    /**
     * Prints a header line of _varName plus its label, then each present part one level deeper
     * with its own label, then a closing line at the starting indentation.
     */
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + STRINGS[1]);
        if (targetCertificate != null)
            targetCertificate.print(_out, STRINGS[3], _level + 1);
        if (targetName != null)
            targetName.print(_out, STRINGS[0], _level + 1);
        if (certDigestInfo != null)
            certDigestInfo.print(_out, STRINGS[2], _level + 1);
        indent(_out, _level);
        _out.println("");
    }
}
