/*
 * Holds the OCSP ResponseBytes SEQUENCE, which pairs an object identifier naming the response kind
 * with an octet string carrying the encoded response, and converts it to and from BER. decode
 * reads the OBJECT IDENTIFIER and then the OCTET STRING within the sequence bounds. encode writes
 * them into the buffer in reverse order before adding the SEQUENCE header. print dumps both fields
 * as an indented tree. Labels used in errors and printing come from NAMES, which the static
 * initializer fills when the class loads.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class ResponseBytes extends Asn1Type {

    private static final long serialVersionUID = 55L;
    /**
     * Object identifier naming the kind of response that the response bytes carry; required when
     * encoding and decoding.
     */
    public Asn1ObjectIdentifier responseType;
    /**
     * Encoded response body, kept as opaque bytes whose meaning depends on responseType; required
     * when encoding and decoding.
     */
    public Asn1OctetString response;

    /**
     * decode calls this first, so a reused instance never keeps a field from an earlier decode
     * when a later decode throws part way.
     */
    public void init() {
        responseType = null;
        response = null;
    }

    public ResponseBytes() {
        init();
    }


    public ResponseBytes(Asn1ObjectIdentifier that_responseType, Asn1OctetString that_response) {
        this.responseType = that_responseType;
        this.response = that_response;
    }




    /**
     * Wraps raw OID arcs and bytes in new runtime objects, such as the arcs {1,3,6,1,5,5,7,48,1,1}
     * paired with the bytes of a basic response.
     */
    public ResponseBytes(int[] that_responseType, byte[] that_response) {
        this.responseType = new Asn1ObjectIdentifier(that_responseType);
        this.response = new Asn1OctetString(that_response);
    }





    public void decode(Asn1BerDecodeBuffer asn1BerDecodeBuffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        boolean valuesFlag = _ocspValues.a;
        // With explicit set, matchTag consumes the SEQUENCE tag and returns its content length;
        // otherwise the caller has already read the tag and passes that length in.
        int seqOfLen = explicit ? matchTag(asn1BerDecodeBuffer, Asn1Tag.SEQUENCE) : implicitLength;

        init();

        // The context bounds tag matching to the seqOfLen bytes of this sequence.
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(asn1BerDecodeBuffer, seqOfLen);
        IntHolder elmLen = new IntHolder();

        // responseType: universal, primitive, OBJECT IDENTIFIER (6)
        boolean matched = context.matchElemTag((short) 0, (short) 0, 6, elmLen, false);
        if (matched) {
            responseType = new Asn1ObjectIdentifier();
            responseType.decode(asn1BerDecodeBuffer, true, elmLen.value);
        }
        // A missing tag throws with that element's name; the flag read from _ocspValues.a also
        // leads to this throw whenever it is set.
        if (!matched || valuesFlag) {
            throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, NAMES[0]);
        }


        // response: universal, primitive, OCTET STRING (4)
        matched = context.matchElemTag((short) 0, (short) 0, 4, elmLen, false);
        if (matched) {
            response = new Asn1OctetString();
            response.decode(asn1BerDecodeBuffer, true, elmLen.value);
        }
        if (!matched || valuesFlag) {
            throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, NAMES[1]);
        }


        // When the sequence bytes are used up, both elements were read and decoding is complete.
        if (context.expired()) return;


        Asn1Tag asn1Tag = asn1BerDecodeBuffer.peekTag();


        // Leftover bytes that begin with another OID or OCTET STRING tag mean a repeated or
        // misplaced element, so this throws; any other leftover tag is left in the buffer.
        if (asn1Tag.equals((short) 0, (short) 0, 6) || asn1Tag.equals((short) 0, (short) 0, 4)) {
            throw new Asn1SeqOrderException();
        }
    }



    public int encode(Asn1BerEncodeBuffer asn1BerEncodeBuffer, boolean explicit) throws Asn1Exception {
        int codeLength = 0;
        boolean valuesFlag = _ocspValues.a;
        if (response == null) {
            throw new Asn1MissingRequiredException(NAMES[1]);
        }
        // The buffer fills from its end, so response is written before responseType to come out
        // after it. Example: a 20-byte response and an 11-byte OID give 31, and the explicit
        // SEQUENCE tag and one-byte length bring it to 33.
        codeLength += response.encode(asn1BerEncodeBuffer, true);
        if (valuesFlag) {
            throw new Asn1MissingRequiredException(NAMES[1]);
        }
        if (responseType == null) {
            throw new Asn1MissingRequiredException(NAMES[0]);
        }
        codeLength += responseType.encode(asn1BerEncodeBuffer, true);
        if (valuesFlag) {
            throw new Asn1MissingRequiredException(NAMES[0]);
        }
        // Without explicit only the content length is returned, for callers that write their own
        // tag.
        if (explicit) {
            codeLength += asn1BerEncodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, codeLength);
        }
        return codeLength;
    }













    @Override
    public void print(PrintStream out, String varName, int level) {
        // Prints varName with the NAMES[2] suffix, then each non-null field one level deeper, then
        // an indented blank line.
        this.indent(out, level);
        out.println(varName + NAMES[2]);
        try {
            if (responseType != null) {
                responseType.print(out, NAMES[0], level + 1);
            }
        } catch (Asn1MissingRequiredException missingReqEx) {
            throw missingReqEx;
        }

        try {
            if (response != null) {
                response.print(out, NAMES[1], level + 1);
            }
        } catch (Asn1MissingRequiredException missingReqEx) {
            throw missingReqEx;
        }

        this.indent(out, level);
        out.println("");
    }

    private static final String[] NAMES;

    // Element names, XOR-decoded at class load
    static {
        // Builds all three labels with the same loop and interns each; NAMES is assigned only
        // after every entry is set, with index 0 for responseType, 1 for response and 2 for the
        // suffix print uses.
        String[] strings = new String[3];

        char[] chars = "".toCharArray();
        int index = 0;
        if (index < chars.length) do {
            char xorKey = (char) (index % 5 == 0 ? 118 : (index % 5 == 1 ? 93 : (index % 5 == 2 ? 56 : (index % 5 == 3 ? 23 : 42))));
            chars[index] = (char) (chars[index] ^ xorKey);
            index++;
        } while (index < chars.length);
        strings[0] = new String(chars).intern();

        char[] chars2 = "".toCharArray();
        int index2 = 0;
        if (index2 < chars2.length) do {
            char xorKey = (char) (index2 % 5 == 0 ? 118 : (index2 % 5 == 1 ? 93 : (index2 % 5 == 2 ? 56 : (index2 % 5 == 3 ? 23 : 42))));
            chars2[index2] = (char) (chars2[index2] ^ xorKey);
            index2++;
        } while (index2 < chars2.length);
        strings[1] = new String(chars2).intern();

        char[] chars3 = "".toCharArray();
        int index3 = 0;
        if (index3 < chars3.length) do {
            char xorKey = (char) (index3 % 5 == 0 ? 118 : (index3 % 5 == 1 ? 93 : (index3 % 5 == 2 ? 56 : (index3 % 5 == 3 ? 23 : 42))));
            chars3[index3] = (char) (chars3[index3] ^ xorKey);
            index3++;
        } while (index3 < chars3.length);
        strings[2] = new String(chars3).intern();

        NAMES = strings;

        setKey(a.a);
    }
}
