/*
 * Holds a single required enumerated status and converts it to and from BER as a SEQUENCE
 * containing that one ENUMERATED element. decode fills the field from a buffer, encode writes it
 * to a reverse-built buffer, and print writes an indented text dump.
 */
package tr.gov.norverix.uekae.esya.asn.esya;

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

public class ESYAYeniSertifikaDurumu
    extends Asn1Type
{

    /**
     * Required for encoding; it is null after the no-argument constructor or init() until it is
     * set or decoded.
     */
    public ESYAYeniSertifikaDurumu_durum durum;

    public ESYAYeniSertifikaDurumu() {
        this.durum = null;
        init();
    }

    public ESYAYeniSertifikaDurumu(ESYAYeniSertifikaDurumu_durum durum) {
        this.durum = durum;
    }

    public void init()
    {

        durum = null;
    }

    /**
     * Decodes BER stream.
     */
    public void decode(Asn1BerDecodeBuffer __decodeBuffer, boolean __explicit, int __tagLen)
        throws Asn1Exception, IOException
    {
        Asn1BerDecodeContext __ccontext = null;
        IntHolder l_ = new IntHolder();

        // With explicit tagging the SEQUENCE tag is read here and its length used; otherwise the
        // caller has already consumed the tag and passes the content length.
        int llen = __explicit ? matchTag(__decodeBuffer, Asn1Tag.SEQUENCE) : __tagLen;
        init();

        __ccontext = new Asn1BerDecodeContext(__decodeBuffer, llen);
        // Universal tag 10 is ENUMERATED; if it is absent, decoding fails because the element is
        // mandatory.
        if (__ccontext.matchElemTag((short) 0, (short) 0, 10, l_, false)) {
            durum = ESYAYeniSertifikaDurumu_durum.valueOf(__decodeBuffer.decodeEnumValue(ESYAYeniSertifikaDurumu_durum.TAG, true, l_.value));
        } else {
            throw new Asn1MissingRequiredException(__decodeBuffer);
        }

        // Leftover content starting with another ENUMERATED means a repeated element, reported as
        // a sequence-order error.
        if (!__ccontext.expired()) {
            Asn1Tag __peekTag = __decodeBuffer.peekTag();
            if (__peekTag.equals((short) 0, (short) 0, 10)) {
                throw new Asn1SeqOrderException();
            }
        }

    }

    /**
     * Encodes BER stream.
     */
    public int encode(Asn1BerEncodeBuffer reverseOS, boolean explicit)
        throws Asn1Exception
    {
        int _bytes = 0;

        // The buffer is filled back to front, so the content is written first and its byte count
        // is then used as the SEQUENCE length.
        _bytes += durum.encode(reverseOS, true);

        if (explicit) {
            _bytes += reverseOS.encodeTagAndLength(Asn1Tag.SEQUENCE, _bytes);
        }

        return _bytes;

    }

    // Labels used by print(); stored XOR-masked.
    private static final String[] STRINGS = unmask(new int[] {120, 24, 113, 94, 72}, "", "");

    /**
     * Each character is combined with the key entry at index i modulo the key length, for example
     * key[0] again at i = 5.
     */
    private static String[] unmask(int[] key, String... masked) {
        String[] result = new String[masked.length];
        for (int n = 0; n < masked.length; n++) {
            char[] chars = masked[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) (chars[i] ^ key[i % key.length]);
            }
            result[n] = new String(chars).intern();
        }
        return result;
    }

    /**
     * Prints value to the PrintStream.
     */
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        // The nested status is printed one indent level deeper than this line.
        _out.println(_varName + STRINGS[0]);
        if (durum != null)
            durum.print(_out, STRINGS[1], _level + 1);
        indent(_out, _level);
        _out.println("");
    }

}
