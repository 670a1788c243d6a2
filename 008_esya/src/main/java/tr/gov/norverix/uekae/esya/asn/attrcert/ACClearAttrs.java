/*
 * Holds an ASN.1 SEQUENCE of three required components (an issuer GeneralName, an INTEGER serial
 * and a sequence of attributes) and converts it to and from BER with the runtime's buffers. decode
 * reads the components in the order issuer, serial, attributes inside a scope bounded by the
 * sequence length, and fails with Asn1MissingRequiredException when one is absent. encode writes
 * them in the reverse order and then, if asked, the SEQUENCE header, so the buffer is filled back
 * to front. The STRINGS labels are shared by decode, encode and print as component names in
 * exceptions and printed output.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;

public class ACClearAttrs extends Asn1Type {
    private static final long serialVersionUID = 55L;
    /**
     * Four labels built in the static block: index 0 names the serial, 1 the issuer, 2 the
     * attributes, and 3 is appended to the header line in print.
     */
    private static final String[] STRINGS;
    public GeneralName acIssuer;
    public Asn1Integer acSerial;
    public _SeqOfAttribute attrs;

    /**
     * Leaves every component null, so encode on such an object fails at once on the attributes,
     * the first component it checks.
     */
    public ACClearAttrs() {
        init();
    }

    public ACClearAttrs(GeneralName acIssuer_, Asn1Integer acSerial_, _SeqOfAttribute attrs_) {
        acIssuer = acIssuer_;
        acSerial = acSerial_;
        attrs = attrs_;
    }

    /**
     * Wraps the primitive serial in a new Asn1Integer so that callers need not build one.
     */
    public ACClearAttrs(GeneralName acIssuer_, long acSerial_, _SeqOfAttribute attrs_) {
        acIssuer = acIssuer_;
        acSerial = new Asn1Integer(acSerial_);
        attrs = attrs_;
    }

    /**
     * decode calls this before reading, so components from an earlier decode never survive into a
     * new one.
     */
    public void init() {
        acIssuer = null;
        acSerial = null;
        attrs = null;
    }

    public void decode(Asn1BerDecodeBuffer asn1BerDecodeBuffer,
        boolean flag, int i)
        throws Asn1Exception, IOException {
        int implicitDef = IssuerSerial.a_2;
        Asn1BerDecodeContext asn1BerDecodeContext;
        IntHolder lenh;
        int l;

        // Decode the length
        lenh = new IntHolder();
        try {
            // With flag true the SEQUENCE tag and length are read here; with false the caller has
            // already consumed the header and passes the content length in i.
            if (flag)
                l = matchTag(asn1BerDecodeBuffer, Asn1Tag.SEQUENCE);
            else
                l = i;
        } catch (Asn1Exception ae) {
            throw ae;
        }
        init();
        // Create explicit scope
        asn1BerDecodeContext = new Asn1BerDecodeContext(asn1BerDecodeBuffer, l);
        // Decode fields
        if (asn1BerDecodeContext.expired())
        {
            try {
                throw 
                    new Asn1MissingRequiredException(asn1BerDecodeBuffer,STRINGS[1]);
            } catch (Asn1Exception ae) {
                throw ae;
            }
        }
        // peekTag does not consume the tag, so GeneralName still finds it when it decodes.
        Asn1Tag asn1Tag = asn1BerDecodeBuffer.peekTag();
        try {
            // These are the nine context-specific tags [0] to [8] of the GeneralName alternatives;
            // [0], [3], [4] and [5] are constructed (0x20) and the rest primitive, as the standard
            // choice defines them.
            if (asn1Tag.equals((short) 0x80, (short) 0x20, 0) ||
                    asn1Tag.equals((short) 0x80, (short) 0x00, 1) ||
                    asn1Tag.equals((short) 0x80, (short) 0x00, 2) ||
                    asn1Tag.equals((short) 0x80, (short) 0x20, 3) ||
                    asn1Tag.equals((short) 0x80, (short) 0x20, 4) ||
                    asn1Tag.equals((short) 0x80, (short) 0x20, 5) ||
                    asn1Tag.equals((short) 0x80, (short) 0x00, 6) ||
                    asn1Tag.equals((short) 0x80, (short) 0x00, 7) ||
                    asn1Tag.equals((short) 0x80, (short) 0x00, 8))
            {
                    acIssuer = new GeneralName();
                    // No match has filled lenh yet, and with explicit true the choice reads its
                    // own tag and length.
                    acIssuer.decode(asn1BerDecodeBuffer, true, lenh.value);
                    if (implicitDef != 0) {
                        throw new Asn1MissingRequiredException(asn1BerDecodeBuffer,
                            STRINGS[1]);
                    }
                }
            else
            {
                try {
                    throw new Asn1MissingRequiredException(asn1BerDecodeBuffer,
                        STRINGS[1]);
                } catch (Asn1Exception ae) {
                    throw ae;
                }
            }
        } catch (Asn1Exception ae) {
            throw ae;
        }
        try {
            // Matches universal primitive tag 2 (INTEGER) and stores the element length in lenh
            // for the decode call.
            if (asn1BerDecodeContext.matchElemTag(
                (short) 0x00, (short) 0x00, 0x02, lenh, false))
            {
                acSerial = new Asn1Integer();
                acSerial.decode(asn1BerDecodeBuffer, true, lenh.value);
                if (implicitDef != 0) {
                    throw new Asn1MissingRequiredException(asn1BerDecodeBuffer,
                        STRINGS[0]);
                }
            }
            else
            {
                try {
                    throw new Asn1MissingRequiredException(asn1BerDecodeBuffer,
                        STRINGS[0]);
                } catch (Asn1Exception ae) {
                    throw ae;
                }
            }
        } catch (Asn1Exception ae){
             throw ae;   
        }
        try {
            // Matches universal constructed tag 16 (SEQUENCE) for the attribute list, again
            // filling lenh.
            if (asn1BerDecodeContext.matchElemTag(
                (short) 0x00, (short) 0x20, 0x10, lenh, false))
            {
                attrs = new _SeqOfAttribute();
                attrs.decode(asn1BerDecodeBuffer, true, lenh.value);
                if (implicitDef != 0) {
                    throw new Asn1MissingRequiredException(asn1BerDecodeBuffer,
                        STRINGS[2]);
                }
            }
            else
            {
                try {
                    throw new Asn1MissingRequiredException(asn1BerDecodeBuffer,
                        STRINGS[2]);
                } catch (Asn1Exception ae) {
                    throw ae;
                }
            }
        } catch (Asn1Exception ae){
            throw ae;   
        }
        // All three required components are read; an exhausted scope ends decoding normally.
        if (asn1BerDecodeContext.expired())
        {
            return;
        }
        asn1Tag = asn1BerDecodeBuffer.peekTag();
        try {
            // A further INTEGER or SEQUENCE element would be a repeated or out-of-order component,
            // so it raises a sequence-order error; any other trailing element is left unread and
            // decode returns.
            if (asn1Tag.equals((short) 0x00, (short) 0x00, 0x02) ||
                    asn1Tag.equals((short) 0x00, (short) 0x20, 0x10))
            {
                try {
                    throw new 
                        Asn1SeqOrderException();
                } catch (Asn1Exception ae) {
                    throw ae;
                }
            }
        } catch (Asn1Exception ae){
            throw ae;   
        }
    }

    /**
     * Returns the total number of bytes written. Components go in last-to-first because each
     * encode prepends to the buffer; the SEQUENCE header is added last so that it ends up in
     * front.
     */
    public int encode(Asn1BerEncodeBuffer asn1BerEncodeBuffer,
        boolean explicit)
        throws Asn1Exception {
        int implicitDef = IssuerSerial.a_2;
        int len = 0;
        try {
            // A null attribute list fails before anything else is checked, so an object with all
            // three null reports the attributes.
            if (attrs != null)
            {
                len += attrs.encode(asn1BerEncodeBuffer, true);
            }
            else
            {
                try {
                    throw new Asn1MissingRequiredException(STRINGS[2]);
                } catch (Asn1Exception ae) {
                    throw ae;
                }
            }
            if (implicitDef != 0) {
                throw new Asn1MissingRequiredException(STRINGS[2]);
            }
            if (acSerial != null)
            {
                len += acSerial.encode(asn1BerEncodeBuffer, true);
            }
            else
            {
                try {
                    throw new Asn1MissingRequiredException(STRINGS[0]);
                } catch (Asn1Exception ae) {
                    throw ae;
                }
            }
            if (implicitDef != 0) {
                throw new Asn1MissingRequiredException(STRINGS[0]);
            }
            if (acIssuer != null)
            {
                len += acIssuer.encode(asn1BerEncodeBuffer, true);
            }
            else
            {
                try {
                    throw new Asn1MissingRequiredException(STRINGS[1]);
                } catch (Asn1Exception ae) {
                    throw ae;
                }
            }
            if (implicitDef != 0) {
                throw new Asn1MissingRequiredException(STRINGS[1]);
            }
            // For example, components of 12, 3 and 10 bytes give len 25; a one-byte tag and a
            // one-byte short-form length (any len under 128) make the result 27.
            if (explicit)
            {
                len += asn1BerEncodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
            }
        } catch (Asn1Exception ae){
            throw ae;   
        }        
        return len;
    }

    static {
        // Fills STRINGS with the four labels that print and the missing-component exceptions use,
        // one loop per label in index order.
        String[] strs = new String[4];
        char[] chs;
        int index;
        boolean firstPass;
        index = 0;
chs = "".toCharArray();
        // an array of length 1 runs the body once before the bound is checked
        firstPass = chs.length == 1;
        while (firstPass || index < chs.length) {
            chs[index] ^= index % 5 == 0 ? 116 :
                index % 5 == 1 ? 62 :
                    index % 5 == 2 ? 56 : index % 5 == 3 ? 122 : 77;
            ++index;
            firstPass = false;
        }
        strs[0] = new String(chs).intern();
        index = 0;
chs = "".toCharArray();
        firstPass = chs.length == 1;
        while (firstPass || index < chs.length) {
            chs[index] ^= index % 5 == 0 ? 116 :
                index % 5 == 1 ? 62 :
                    index % 5 == 2 ? 56 : index % 5 == 3 ? 122 : 77;
            ++index;
            firstPass = false;
        }
        strs[1] = new String(chs).intern();
        index = 0;
chs = "".toCharArray();
        firstPass = chs.length == 1;
        while (firstPass || index < chs.length) {
            chs[index] ^= index % 5 == 0 ? 116 :
                index % 5 == 1 ? 62 :
                    index % 5 == 2 ? 56 : index % 5 == 3 ? 122 : 77;
            ++index;
            firstPass = false;
        }
        strs[2] = new String(chs).intern();
        index = 0;
chs = "".toCharArray();
        firstPass = chs.length == 1;
        while (firstPass || index < chs.length) {
            chs[index] ^= index % 5 == 0 ? 116 :
                index % 5 == 1 ? 62 :
                    index % 5 == 2 ? 56 : index % 5 == 3 ? 122 : 77;
            ++index;
            firstPass = false;
        }
        strs[3] = new String(chs).intern();
        STRINGS = strs;
        setKey(a.a);
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + STRINGS[3]);
        if (acIssuer != null)
        {
            acIssuer.print(_out, STRINGS[1], _level + 1);
        }
        if (acSerial != null)
        {
            acSerial.print(_out, STRINGS[0], _level + 1);
        }
        if (attrs != null)
        {
            attrs.print(_out, STRINGS[2], _level + 1);
        }
        // Closes the block with an empty line at the original indent so that nested output stays
        // aligned.
        indent(_out, _level);
        _out.println("");
    }
}
