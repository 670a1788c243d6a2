/*
 * Carries a signature policy's verifier rules: a required CMS attribute set for the mandated
 * unsigned attributes, plus optional policy extensions. decode resets both fields, then reads them
 * in order and fails if the first is missing. encode writes them back last to first and adds a
 * SEQUENCE header when explicit is true. fields() feeds equals, hashCode and print the same
 * two-element view.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

// VerifierRules ::= SEQUENCE { mandatedUnsignedAttr MandatedUnsignedAttr,
//   signPolExtensions SignPolExtensions OPTIONAL }  MandatedUnsignedAttr ::= CMSAttrs  (RFC 3125 / ETSI TR 102 272, explicit tags)
public class VerifierRules extends Asn1Type {

    private static final long serialVersionUID = 55L;

    /**
     * Required field: encode throws Asn1MissingRequiredException while this is null.
     */
    public CMSAttrs mandatedUnsignedAttr;
    public SignPolExtensions signPolExtensions;

    public VerifierRules() {
        init();
    }

    public void init() {
        mandatedUnsignedAttr = null;
        signPolExtensions = null;
    }

    private Asn1Type[] fields() {
        return new Asn1Type[]{mandatedUnsignedAttr, signPolExtensions};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VerifierRules)) return false;
        return Arrays.equals(fields(), ((VerifierRules) obj).fields());
    }

    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        int llen = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        // Both components are universal SEQUENCEs (tag 16, constructed), so position alone decides
        // the mapping. The first SEQUENCE always becomes mandatedUnsignedAttr, and a second one,
        // if present, becomes signPolExtensions. The false flag leaves the tag unread, and the
        // child is decoded with explicit true to read that tag itself.
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            mandatedUnsignedAttr = new CMSAttrs();
            mandatedUnsignedAttr.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "mandatedUnsignedAttr");
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            signPolExtensions = new SignPolExtensions();
            signPolExtensions.decode(buffer, true, elemLen.value);
        }
    }

    /**
     * The optional extensions are encoded first because the buffer is filled back to front. This
     * puts mandatedUnsignedAttr first in the output bytes.
     */
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        if (signPolExtensions != null) {
            len += signPolExtensions.encode(buffer, true);
        }
        if (mandatedUnsignedAttr != null) {
            len += mandatedUnsignedAttr.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("mandatedUnsignedAttr");
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String[] names = {"mandatedUnsignedAttr", "signPolExtensions"};
        Asn1Type[] f = fields();
        indent(_out, _level);
        _out.println(_varName + " {");
        for (int i = 0; i < f.length; i++)
            if (f[i] != null)
                f[i].print(_out, names[i], _level + 1);
        indent(_out, _level);
        _out.println("}");
    }
}
