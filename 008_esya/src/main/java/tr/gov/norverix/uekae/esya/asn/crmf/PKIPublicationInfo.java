/*
 * Holds a required publication action and an optional list of publication entries. They are
 * converted to and from BER as a SEQUENCE of a universal INTEGER (tag 2) followed by an optional
 * universal SEQUENCE (tag 16). decode clears the fields through init, requires the INTEGER first,
 * then tries the list, letting each child class read its own tag and contents. encode writes the
 * two in reverse and needs action to be set. print nests both under a header line.
 */
package tr.gov.norverix.uekae.esya.asn.crmf;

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

public class PKIPublicationInfo extends Asn1Type {

    /**
     * Must be set before encode, which calls it without a null check.
     */
    public PKIPublicationInfo_action action;

    /**
     * Null means the list is left out of the encoding.
     */
    public PKIPublicationInfo_pubInfos pubInfos;

    public PKIPublicationInfo() {
        init();
    }

    public PKIPublicationInfo(PKIPublicationInfo_action action_, PKIPublicationInfo_pubInfos pubInfos_) {
        action = action_;
        pubInfos = pubInfos_;
    }

    public PKIPublicationInfo(PKIPublicationInfo_action action_) {
        action = action_;
    }

    /**
     * The long overloads wrap the number in a new PKIPublicationInfo_action, e.g. 1 for
     * PKIPublicationInfo_action.pleasePublish.
     */
    public PKIPublicationInfo(long action_, PKIPublicationInfo_pubInfos pubInfos_) {
        action = new PKIPublicationInfo_action(action_);
        pubInfos = pubInfos_;
    }

    /**
     * Leaves pubInfos null, so only the INTEGER is encoded.
     */
    public PKIPublicationInfo(long action_) {
        action = new PKIPublicationInfo_action(action_);
    }

    /**
     * decode calls this first, so an absent list never carries over from an earlier decode.
     */
    public void init() {
        action = null;
        pubInfos = null;
    }

    @Override
    public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean explicit, int tlvLen) throws Asn1Exception, IOException {
        int implicitLen = 0;
        if (explicit) {
            try {
                implicitLen = matchTag(decodeBuffer, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception ex) {
                throw ex;
            }
        } else {
            implicitLen = tlvLen;
        }
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(decodeBuffer, implicitLen);
        IntHolder localVarLen = new IntHolder();
        try {
            // The INTEGER must come first; any other tag here, such as the list, ends decoding
            // with Asn1MissingRequiredException. The match passes false as its last argument, and
            // action then decodes with explicit true, reading its own tag and length.
            if (!context.matchElemTag((short) 0, (short) 0, 2, localVarLen, false)) {
                throw new Asn1MissingRequiredException(decodeBuffer);
            }

            action = new PKIPublicationInfo_action();
            action.decode(decodeBuffer, true, localVarLen.value);
            // Universal, constructed, tag 16 is a SEQUENCE. Only on this match is the list built;
            // otherwise pubInfos stays null from init.
            if (context.matchElemTag((short) 0, (short) 32, 16, localVarLen, false)) {
                pubInfos = new PKIPublicationInfo_pubInfos();
                pubInfos.decode(decodeBuffer, true, localVarLen.value);
            }

            // An INTEGER or SEQUENCE still left in the context means an element was repeated or
            // out of order, and raises Asn1SeqOrderException.
            if (!context.expired()) {
                Asn1Tag asn1Tag = decodeBuffer.peekTag();
                if (asn1Tag.equals((short) 0, (short) 0, 2) || asn1Tag.equals((short) 0, (short) 32, 16)) {
                    throw new Asn1SeqOrderException();
                }
            }
        } catch (Asn1Exception ex) {
            throw ex;
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer encodeBuffer, boolean explicit) throws Asn1Exception {
        // Written back to front: pubInfos before action, so action comes first in the output. Each
        // child writes its own tag and length because explicit is true.
        int explicitLen = 0;
        if (null != pubInfos) {
            explicitLen += pubInfos.encode(encodeBuffer, true);
        }
        explicitLen += action.encode(encodeBuffer, true);
        if (explicit) {
            explicitLen += encodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, explicitLen);
        }
        return explicitLen;
    }
    private static final String[] LABELS;

    static {
        // labels are stored XOR-masked with a repeating five-value mask
        String[] masked = {"", "", ""};
        // This uses the same masking loop with its own five values. print uses index 0 for the
        // header, 2 for action and 1 for pubInfos.
        String[] labels = new String[masked.length];
        for (int n = 0; n < masked.length; n++) {
            char[] chars = masked[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 5) {
                    case 0:
                        mask = 89;
                        break;
                    case 1:
                        mask = 20;
                        break;
                    case 2:
                        mask = 30;
                        break;
                    case 3:
                        mask = 126;
                        break;
                    default:
                        mask = 54;
                }
                chars[i] = (char) (chars[i] ^ mask);
            }
            labels[n] = new String(chars).intern();
        }
        LABELS = labels;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        // Header at the given level, each present child one level deeper, then an indented blank
        // line.
        indent(_out, _level);
        _out.println(_varName + LABELS[0]);
        if (null != action)
            action.print(_out, LABELS[2], _level + 1);

        if (null != pubInfos)
            pubInfos.print(_out, LABELS[1], _level + 1);

        indent(_out, _level);
        _out.println("");
    }
}
