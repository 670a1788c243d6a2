/*
 * Holds a service-authentication value of three parts, two GeneralName values and an optional
 * octet string, and converts it to and from BER. decode reads a SEQUENCE, or an implicitly tagged
 * body of a given length, taking service, then ident, then authInfo if its tag comes next. encode
 * writes the same fields in reverse and can add the SEQUENCE header in front. print writes an
 * indented tree of the fields that are set. The entries of STRINGS are the field names used both
 * in missing-field errors and in printed labels.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;

public class SvceAuthInfo extends Asn1Type {
    private static final long serialVersionUID = 0x37L;
    /**
     * Index 2 names service, 1 names ident and 3 names authInfo; index 0 is appended to the
     * variable name in print's header line.
     */
    private static final String[] STRINGS;


    /**
     * Required, like ident: decode and encode throw Asn1MissingRequiredException when either one
     * is missing.
     */
    public GeneralName service;


    public GeneralName ident;


    /**
     * Optional; null means the field is absent, and encode then writes nothing for it.
     */
    public Asn1OctetString authInfo;

    static {
        // STRINGS is filled at all four indices before setKey runs, so every label that decode,
        // encode and print use is set once the class has loaded.
        String[] strs = new String[4];
        {
            char[] c = "".toCharArray();
            for (int i = 0, l = c.length; i < l; i++) {
                c[i] = (char) (c[i] ^ (switch(i % 5) {case 0: yield 0x25; case 1: yield 0x5B; case 2: yield 0x3F; case 3: yield 0x7E; default: yield 0x19; }));
            }
            strs[0] = new String(c).intern();
        }
        {
            char[] c = "".toCharArray();
            for (int i = 0, l = c.length; i < l; i++) {
                c[i] = (char) (c[i] ^ (switch(i % 5) {case 0: yield 0x25; case 1: yield 0x5B; case 2: yield 0x3F; case 3: yield 0x7E; default: yield 0x19; }));
            }
            strs[1] = new String(c).intern();
        }
        {
            char[] c = "".toCharArray();
            for (int i = 0, l = c.length; i < l; i++) {
                c[i] = (char) (c[i] ^ (switch(i % 5) {case 0: yield 0x25; case 1: yield 0x5B; case 2: yield 0x3F; case 3: yield 0x7E; default: yield 0x19; }));
            }
            strs[2] = new String(c).intern();
        }
        {
            char[] c = "".toCharArray();
            for (int i = 0, l = c.length; i < l; i++) {
                c[i] = (char) (c[i] ^ (switch(i % 5) {case 0: yield 0x25; case 1: yield 0x5B; case 2: yield 0x3F; case 3: yield 0x7E; default: yield 0x19; }));
            }
            strs[3] = new String(c).intern();
        }
        STRINGS = strs;
        setKey(a.a);
    }

    /**
     * Leaves all three fields null, so encode throws until service and ident are assigned.
     */
    public SvceAuthInfo() {
        init();
    }

    public SvceAuthInfo(GeneralName service, GeneralName ident, Asn1OctetString authInfo) {
        this.service = service;
        this.ident = ident;
        this.authInfo = authInfo;
    }

    public SvceAuthInfo(GeneralName service, GeneralName ident) {
        this.service = service;
        this.ident = ident;
        this.authInfo = null;
    }

    /**
     * Wraps the raw bytes in an Asn1OctetString, so authInfo is encoded unless the field is later
     * set to null.
     */
    public SvceAuthInfo(GeneralName service, GeneralName ident, byte[] authInfo) {
        this.service = service;
        this.ident = ident;
        this.authInfo = new Asn1OctetString(authInfo);
    }

    public void init(){
        this.service = null;
        this.ident = null;
        this.authInfo = null;
    }

    public void decode(Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLen) throws Asn1Exception, IOException {
        int totalLen = 0;

        // With explicit set, the SEQUENCE tag and length are read from the buffer; otherwise the
        // caller has already consumed a tag and passes the body length in implicitLen.
        if (explicit) {
            try {
                totalLen = matchTag(_buf, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception ex) {
                throw ex;
            }
        }
        else {
            totalLen = implicitLen;
        }

        // Clearing first stops an authInfo from an earlier decode from surviving when the new
        // input has none.
        init();
        // The context tracks how much of totalLen is left, so expired() reports when the SEQUENCE
        // body is used up.
        Asn1BerDecodeContext _bc = new Asn1BerDecodeContext(_buf, totalLen);
        IntHolder lenHolder = new IntHolder();
        Asn1Tag tag;

        // service: any of the GeneralName choice tags
        if (_bc.expired()) {
            throw new Asn1MissingRequiredException(_buf, STRINGS[2]);
        }
        tag = _buf.peekTag();
        // Tags 0, 3, 4 and 5 are accepted only in constructed form, and 1, 2, 6, 7 and 8 only in
        // primitive form; for example, a DNS name arrives as tag byte 0x82, while 0xA2 is
        // rejected.
        if (tag.equals((short) 0X80, (short) 0X20, 0)
                || tag.equals((short) 0X80, (short) 0X0, 1)
                || tag.equals((short) 0X80, (short) 0X0, 2)
                || tag.equals((short) 0X80, (short) 0X20, 3)
                || tag.equals((short) 0X80, (short) 0X20, 4)
                || tag.equals((short) 0X80, (short) 0X20, 5)
                || tag.equals((short) 0X80, (short) 0X0, 6)
                || tag.equals((short) 0X80, (short) 0X0, 7)
                || tag.equals((short) 0X80, (short) 0X0, 8)) {
            service = new GeneralName();
            // explicit is true so that GeneralName reads the choice tag itself, which peekTag left
            // in the buffer.
            service.decode(_buf, true, lenHolder.value);
        } else {
            throw new Asn1MissingRequiredException(_buf, STRINGS[2]);
        }

        // ident: any of the GeneralName choice tags
        if (_bc.expired()) {
            throw new Asn1MissingRequiredException(_buf, STRINGS[1]);
        }
        tag = _buf.peekTag();
        if (tag.equals((short) 0X80, (short) 0X20, 0)
                || tag.equals((short) 0X80, (short) 0X0, 1)
                || tag.equals((short) 0X80, (short) 0X0, 2)
                || tag.equals((short) 0X80, (short) 0X20, 3)
                || tag.equals((short) 0X80, (short) 0X20, 4)
                || tag.equals((short) 0X80, (short) 0X20, 5)
                || tag.equals((short) 0X80, (short) 0X0, 6)
                || tag.equals((short) 0X80, (short) 0X0, 7)
                || tag.equals((short) 0X80, (short) 0X0, 8)) {
            ident = new GeneralName();
            ident.decode(_buf, true, lenHolder.value);
        } else {
            throw new Asn1MissingRequiredException(_buf, STRINGS[1]);
        }

        // optional authInfo
        if (_bc.matchElemTag((short) 0X0, (short) 0X0, 4, lenHolder, false)) {
            authInfo = new Asn1OctetString();
            authInfo.decode(_buf, true, lenHolder.value);
        }

        // If bytes remain in the body and the next tag is again an OCTET STRING, decoding stops
        // with Asn1SeqOrderException.
        if (!_bc.expired()) {
            tag = _buf.peekTag();
            if (tag.equals((short) 0X0, (short) 0X0, 4)) {
                throw new Asn1SeqOrderException();
            }
        }
    }

    public int encode(Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception {
        int _bytes = 0;
        // Fields go in the reverse of decoding order (authInfo, ident, service), which suits a
        // buffer built from the end backwards; each call returns the bytes it added.
        if (authInfo != null) {
            _bytes += authInfo.encode(_buf, true);
        }

        if (ident != null) {
            _bytes += ident.encode(_buf, true);
        } else {
            throw new Asn1MissingRequiredException(STRINGS[1]);
        }

        if (service != null) {
            _bytes += service.encode(_buf, true);
        } else {
            throw new Asn1MissingRequiredException(STRINGS[2]);
        }

        if (explicit) {
            // The header covers all field bytes; for 20 bytes of fields, a tag byte and a one-byte
            // length of 20 are added and 22 is returned.
            _bytes += _buf.encodeTagAndLength(Asn1Tag.SEQUENCE, _bytes);
        }
        return _bytes;
    }

    @Override
    public void print(PrintStream _ps, String _varName, int _level) {
        indent(_ps, _level);
        // Only non-null fields are printed, each one level deeper than this header line.
        _ps.println(_varName + STRINGS[0]);
        if (service != null) {
            service.print(_ps, STRINGS[2], _level + 1);
        }

        if (ident != null) {
            ident.print(_ps, STRINGS[1], _level + 1);
        }

        if (authInfo != null) {
            authInfo.print(_ps, STRINGS[3], _level + 1);
        }
        indent(_ps, _level);
        _ps.println("");
    }
}
