/*
 * Models a validation policy SEQUENCE of signing period, common rules and commitment rules, all
 * required, plus optional extensions. All four members carry the same universal SEQUENCE tag, so
 * decode tells them apart only by position. encode must emit them in exactly reverse order so the
 * backward-filled buffer yields the declared order. init clears the fields before each decode,
 * equals and hashCode compare the four fields as an array, and print shows only non-null members.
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

// SignatureValidationPolicy ::= SEQUENCE { signingPeriod SigningPeriod, commonRules CommonRules,
//   commitmentRules CommitmentRules, signPolExtensions SignPolExtensions OPTIONAL }  (RFC 3125 / ETSI TR 102 272, explicit tags)
public class SignatureValidationPolicy extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public SigningPeriod signingPeriod;
    public CommonRules commonRules;
    public CommitmentRules commitmentRules;
    public SignPolExtensions signPolExtensions;

    public SignatureValidationPolicy() {
        init();
    }

    public void init() {
        signingPeriod = null;
        commonRules = null;
        commitmentRules = null;
        signPolExtensions = null;
    }

    /**
     * The order matches the ASN.1 declaration and the names array in print; keep the two aligned
     * when adding a member.
     */
    private Asn1Type[] fields() {
        return new Asn1Type[]{signingPeriod, commonRules, commitmentRules, signPolExtensions};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SignatureValidationPolicy)) return false;
        return Arrays.equals(fields(), ((SignatureValidationPolicy) obj).fields());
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
        // Tag 16 with constructed form 32 is SEQUENCE. Every member passes this same test, so
        // reordering these blocks would decode bytes into the wrong member type.
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            signingPeriod = new SigningPeriod();
            signingPeriod.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "signingPeriod");
        // Input holding only a signing period fails here, with commonRules named as missing.
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            commonRules = new CommonRules();
            commonRules.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "commonRules");
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            commitmentRules = new CommitmentRules();
            commitmentRules.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "commitmentRules");
        // After the three required members, any further SEQUENCE is taken as signPolExtensions; if
        // there is none, the field stays null.
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            signPolExtensions = new SignPolExtensions();
            signPolExtensions.decode(buffer, true, elemLen.value);
        }
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        // Written first so it lands last: the buffer fills from the end, and the SEQUENCE header
        // added at the bottom ends up in front of signingPeriod.
        if (signPolExtensions != null) {
            len += signPolExtensions.encode(buffer, true);
        }
        if (commitmentRules != null) {
            len += commitmentRules.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("commitmentRules");
        if (commonRules != null) {
            len += commonRules.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("commonRules");
        // The checks run in encode order, so when commonRules and signingPeriod are both null the
        // error names commonRules.
        if (signingPeriod != null) {
            len += signingPeriod.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("signingPeriod");
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String[] names = {"signingPeriod", "commonRules", "commitmentRules", "signPolExtensions"};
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
