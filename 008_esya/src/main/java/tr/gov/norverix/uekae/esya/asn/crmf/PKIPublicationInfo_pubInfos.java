/*
 * Non-empty list of SinglePubInfo entries, encoded as a BER SEQUENCE OF. decode gathers entries
 * until the enclosing length runs out, copies them into elements and rejects an empty result.
 * encode rejects an empty array and writes entries from last to first. getLength and encode read
 * elements directly, so it must be non-null.
 */
package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class PKIPublicationInfo_pubInfos extends Asn1Type {

    /**
     * Null after the no-argument constructor until decode or the caller sets it.
     */
    public SinglePubInfo[] elements;

    public PKIPublicationInfo_pubInfos() {
        elements = null;
    }

    /**
     * Creates numRecords null slots. Each slot must be filled before encode, which calls encode on
     * every one.
     */
    public PKIPublicationInfo_pubInfos(int numRecords) {
        elements = new SinglePubInfo[numRecords];
    }

    public PKIPublicationInfo_pubInfos(SinglePubInfo[] elements_) {
        elements = elements_;
    }

    public int getLength() {
        return this.elements.length;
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
        // Entries are collected in a list because their count is known only once the context
        // expires.
        LinkedList elementsList = new LinkedList();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(decodeBuffer, implicitLen);
        try {
            while (!context.expired()) {
                SinglePubInfo element = new SinglePubInfo();
                // Each entry is decoded with explicit true, so it reads its own tag and length
                // from the buffer.
                element.decode(decodeBuffer, true, 0);
                elementsList.add(element);
            }
            // elements is replaced before the size check. After an empty SEQUENCE it therefore
            // holds a zero-length array when Asn1ConsVioException is thrown with NAME and the
            // count 0.
            this.elements = new SinglePubInfo[elementsList.size()];
            elementsList.toArray(elements);
            if (elements.length < 1) {
                throw new Asn1ConsVioException(NAME, elements.length);
            }
        } catch (Asn1Exception ex) {
            throw ex;
        }
    }

    @Override
    public int encode(Asn1BerEncodeBuffer encodeBuffer, boolean explicit) throws Asn1Exception {
        int explicitLen = 0;
        // Same lower bound as decode: at least one entry.
        if (elements.length < 1) {
            throw new Asn1ConsVioException(NAME, elements.length);
        }
        // Entries go in last to first because each write lands ahead of the previous one, which
        // leaves elements[0] first in the output.
        for (int i = elements.length - 1; i >= 0; i--) {
            explicitLen += elements[i].encode(encodeBuffer, true);
        }
        if (explicit) {
            explicitLen += encodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, explicitLen);
        }
        return explicitLen;
    }
    private static final String NAME;

    static {
        // the name is stored XOR-masked with a repeating five-value mask
        char[] chars = "".toCharArray();
        // This uses the same masking loop with its own five values; NAME only labels the
        // size-violation exceptions.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 40;
                    break;
                case 1:
                    mask = 17;
                    break;
                case 2:
                    mask = 55;
                    break;
                case 3:
                    mask = 110;
                    break;
                default:
                    mask = 28;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        NAME = new String(chars).intern();
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        // No header line and no extra level: each entry prints at the caller's level under a name
        // built from _varName and its index. A null array prints nothing.
        if (null != elements) {
            for (int i = 0; i < elements.length; ++i) {
                String elemName = _varName + "" + i + "";
                elements[i].print(_out, elemName, _level);
            }
        }
    }
}
