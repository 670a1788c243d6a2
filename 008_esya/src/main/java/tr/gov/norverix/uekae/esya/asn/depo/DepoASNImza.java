/*
 * A BER SEQUENCE of two required, implicitly tagged fields: context tag [0] holds imzalanan and
 * context tag [1] holds imza, in that order. Decode reads both fields in order, checks that each
 * consumed exactly its announced length, and rejects a repeated [0] or [1] after them. Encode
 * writes the fields in reverse because the buffer fills toward the front, so the output still has
 * [0] before [1]. Print walks the same two fields.
 */
package tr.gov.norverix.uekae.esya.asn.depo;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class DepoASNImza extends Asn1Type {

    /**
     * print uses labels[0] for the header line, labels[2] for imzalanan and labels[1] for imza.
     */
    private static final String[] labels = {
            "".intern(),
            "".intern(),
            "".intern()
    };

    /**
     * Both fields are required: encode calls encode on each without a null check, so a null field
     * throws NullPointerException.
     */
    public DepoASNKokSertifika imzalanan;
    public DepoASNRawImza imza;


    public DepoASNImza() {
        init();
    }

    /**
     * Stores the given references without copying them.
     */
    public DepoASNImza(final DepoASNKokSertifika imzalanan_, final DepoASNRawImza imza_) {
        imzalanan = imzalanan_;
        imza = imza_;
    }

    public void init() {
        imzalanan = null;
        imza = null;
    }


    @Override
    public void decode(
            final Asn1BerDecodeBuffer buffer,
            final boolean explicit,
            int implicitLength
    )
            throws Asn1Exception,
            IOException {
        // Only with explicit set is the outer SEQUENCE tag read here; otherwise the caller's
        // implicitLength already bounds the contents.
        if (explicit) {
            try {
                implicitLength = matchTag(buffer, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception ex) {
                throw ex;
            }
        }
        // Clears earlier values first, so a decode that fails midway leaves later fields null
        // instead of stale.
        init();
        Asn1BerDecodeContext seqContext = new Asn1BerDecodeContext(buffer, implicitLength);
        IntHolder lenH = new IntHolder();
        Asn1Tag tag;
        // Tag class 0x80 with form 0x20 is a context-specific constructed tag; lenH receives its
        // content length.
        if (seqContext.matchElemTag((short) 0x80, (short) 0x0020, 0, lenH, true)) {
            int elmByteCnt = buffer.getByteCount();
            imzalanan = new DepoASNKokSertifika();
            // Decoded with explicit false because the [0] tag replaces the type's own tag and has
            // already been consumed.
            imzalanan.decode(buffer, false, lenH.value);
            try {
                // The bytes consumed must equal the announced length: for example, an announced
                // 120 against 118 bytes read throws, unless the length was indefinite.
                elmByteCnt = buffer.getByteCount() - elmByteCnt;
                // -9999 marks an indefinite length
                if ((elmByteCnt != lenH.value) && (lenH.value != -9999)) {
                    throw new Asn1InvalidLengthException();
                }
            } catch (Asn1Exception ex) {
                throw ex;
            }
        } else {
            try {
                throw new Asn1MissingRequiredException(buffer);
            } catch (Asn1Exception ex) {
                throw ex;
            }
        }
        // Element [1] is looked for only after [0] has been read, so reversed fields fail as a
        // missing required element.
        if (seqContext.matchElemTag((short) 0x80, (short) 0x0020, 1, lenH, true)) {
            int elmByteCnt = buffer.getByteCount();
            imza = new DepoASNRawImza();
            imza.decode(buffer, false, lenH.value);
            try {
                elmByteCnt = buffer.getByteCount() - elmByteCnt;
                if ((elmByteCnt != lenH.value) && (lenH.value != -9999)) {
                    throw new Asn1InvalidLengthException();
                }
            } catch (Asn1Exception ex) {
                throw ex;
            }
        } else {
            try {
                throw new Asn1MissingRequiredException(buffer);
            } catch (Asn1Exception ex) {
                throw ex;
            }
        }
        // Leftover content that starts with another [0] or [1] is a duplicate and is rejected; any
        // other trailing element is left unread and decode returns.
        if (!seqContext.expired()) {
            tag = buffer.peekTag();
            try {
                if (tag.equals((short) 0x80, (short) 0x0020, 0)) {
                    throw new Asn1SeqOrderException();
                }
                if (tag.equals((short) 0x80, (short) 0x0020, 1)) {
                    throw new Asn1SeqOrderException();
                }
            } catch (Asn1Exception ex) {
                throw ex;
            }
            return;
        }
    }

    @Override
    public int encode(
            final Asn1BerEncodeBuffer buffer,
            final boolean explicit
    )
            throws Asn1Exception {
        int bytesEncoded = 0;
        int len;
        // imza is encoded before imzalanan because the buffer is filled from the end, which places
        // [1] after [0] in the output.
        len = imza.encode(buffer, false);
        bytesEncoded += len;
        bytesEncoded += buffer.encodeTagAndLength((short) 0x80, (short) 0x0020, 1, len);
        len = imzalanan.encode(buffer, false);
        bytesEncoded += len;
        bytesEncoded += buffer.encodeTagAndLength((short) 0x80, (short) 0x0020, 0, len);
        // The SEQUENCE header covers both tagged fields: with 100 and 50 content bytes plus 2-byte
        // headers, 154 bytes need a 3-byte header, so this returns 157.
        if (explicit) {
            bytesEncoded += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, bytesEncoded);
        }
        return bytesEncoded;
    }

    @Override
    public void print(final PrintStream _out, final String _varName, final int _level) {
        // Prints imzalanan before imza, one level deeper, skipping any null field, then ends with
        // an indented empty line.
        indent(_out, _level);
        _out.println(_varName + labels[0]);
        if (imzalanan != null) {
            imzalanan.print(_out, labels[2], _level + 1);
        }
        if (imza != null) {
            imza.print(_out, labels[1], _level + 1);
        }
        indent(_out, _level);
        _out.println("");
    }

}
