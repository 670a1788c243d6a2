/*
 * Holds a certificate response message as an ASN.1 SEQUENCE of an optional caPubs field and a
 * required response field, and converts it to and from BER. decode reads the optional [1]-tagged
 * caPubs, then the required response sequence, and rejects either tag appearing again afterwards.
 * encode writes the same two fields and fails when response is null. print writes an indented dump
 * of whichever fields are set. All three operations share the two public fields, and decode resets
 * them through init before filling them.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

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

public class CertRepMessage extends Asn1Type {

    public CertRepMessage_caPubs caPubs;
    public _SeqOfCertResponse response;
    private static final long serialVersionUID = 55L;

    public CertRepMessage() {
        init();
    }

    public CertRepMessage(CertRepMessage_caPubs caPubs_, _SeqOfCertResponse response_) {
        caPubs = caPubs_;
        response = response_;
    }

    public CertRepMessage(_SeqOfCertResponse response_) {
        response = response_;
    }

    /**
     * Clears both fields; decode calls it first so that a caPubs left over from an earlier decode
     * does not survive when the new input omits it.
     */
    public void init() {
        caPubs = null;
        response = null;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean lengthImplicit
            , int implicitLen) throws Asn1Exception, IOException {
        int len;
        if (lengthImplicit)
            len = matchTag(buffer, Asn1Tag.SEQUENCE);
        else
            len = implicitLen;
        init();
        Asn1BerDecodeContext decodeContext = new Asn1BerDecodeContext(buffer, len);
        IntHolder len_caPubs_ih = new IntHolder();
        // Class 128 with constructed bit 32 and number 1 is the context-specific [1] tag; when it
        // is absent, caPubs stays null from init.
        if (decodeContext.matchElemTag((short) 128, (short) 32, 1, len_caPubs_ih, false)) {
            caPubs = new CertRepMessage_caPubs();
            caPubs.decode(buffer, true, len_caPubs_ih.value);
        }
        IntHolder len_response_ih = new IntHolder();
        // Universal constructed tag 16 is SEQUENCE; response is mandatory, so its absence raises
        // Asn1MissingRequiredException rather than leaving the field null.
        if (decodeContext.matchElemTag((short) 0, (short) 32, 16, len_response_ih, false)) {
            response = new _SeqOfCertResponse();
            response.decode(buffer, true, len_response_ih.value);
        } else
            throw new Asn1MissingRequiredException(buffer, strings[0]);
        // Bytes left inside this sequence that start with either field's tag mean a field is
        // repeated or out of order; other trailing tags are left unread.
        if (!decodeContext.expired()) {
            Asn1Tag tag = buffer.peekTag();
            if (tag.equals((short) 128, (short) 32, 1)) {
                throw new Asn1SeqOrderException();
            } else if (tag.equals((short) 0, (short) 32, 16)) {
                throw new Asn1SeqOrderException();
            }
        }
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int totalLen = 0, tmpLen;
        // Fields are encoded last to first because the BER encode buffer fills from its end, so
        // caPubs comes before response in the output; each call returns that field's encoded
        // length.
        if (response != null)
            tmpLen = response.encode(buffer, true);
        else
            throw new Asn1MissingRequiredException(strings[0]);
        totalLen += tmpLen;
        // Reset so that a null caPubs adds zero instead of counting response's length a second
        // time.
        tmpLen = 0;
        if (caPubs != null)
            tmpLen = caPubs.encode(buffer, true);
        totalLen += tmpLen;
        // With explicit false, only the field contents are written and the caller supplies the
        // outer tag and length, so the returned count excludes the SEQUENCE header.
        if (explicit)
            totalLen += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLen);
        return totalLen;
    }

    /**
     * Prints the variable name with a heading suffix, then each non-null field one level deeper,
     * then a blank indented line.
     */
    public void print(java.io.PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + strings[2]);
        if (caPubs != null)
            caPubs.print(_out, strings[1], _level + 1);
        if (response != null)
            response.print(_out, strings[0], _level + 1);
        indent(_out, _level);
        _out.println("");
    }

    static private final String[] strings;

    static {
        String[] SS = new String[3];
        char[] setA = "".toCharArray();
        int i = 0, len = setA.length;
        while (i < len) {
            setA[i] ^= keyChar(i);
            i++;
        }
        SS[0] = new String(setA).intern();
        char[] setB = "".toCharArray();
        i = 0;
        len = setB.length;
        while (i < len) {
            setB[i] ^= keyChar(i);
            i++;
        }
        SS[1] = new String(setB).intern();
        char[] setC = "".toCharArray();
        i = 0;
        len = setC.length;
        while (i < len) {
            setC[i] ^= keyChar(i);
            i++;
        }
        SS[2] = new String(setC).intern();
        strings = SS;
        setKey(a.a);
    }

    // Cyclic XOR value used to reveal the hidden string constants
    private static char keyChar(int index) {
        switch (index % 5) {
            case 0:
                return 18;
            case 1:
                return 10;
            case 2:
                return 47;
            case 3:
                return 7;
            default:
                return 34;
        }
    }
}
