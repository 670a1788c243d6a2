/*
 * Models a SEQUENCE of two optional non-negative integers, each inside an explicit
 * context-specific tag, [0] or [1]. decode clears both fields and then reads whichever tagged
 * members are present, in order. encode writes them back to front, since the BER encode buffer
 * fills from the end, and adds the SEQUENCE header last. equals and hashCode compare the two
 * fields as an array, so two instances with both fields null are equal.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

// PolicyConstraints ::= SEQUENCE { requireExplicitPolicy [0] SkipCerts OPTIONAL,
//   inhibitPolicyMapping [1] SkipCerts OPTIONAL }  SkipCerts ::= INTEGER (0..MAX)  (RFC 3125 / ETSI TR 102 272, explicit tags)
public class PolicyConstraints extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public Asn1Integer requireExplicitPolicy;
    public Asn1Integer inhibitPolicyMapping;

    public PolicyConstraints() {
        init();
    }

    public void init() {
        requireExplicitPolicy = null;
        inhibitPolicyMapping = null;
    }

    /**
     * Builds a fresh array in declaration order on each call; equals, hashCode and print all rely
     * on this order matching the names in print.
     */
    private Asn1Type[] fields() {
        return new Asn1Type[]{requireExplicitPolicy, inhibitPolicyMapping};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PolicyConstraints)) return false;
        return Arrays.equals(fields(), ((PolicyConstraints) obj).fields());
    }

    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        int llen = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        // Clearing first means a member absent from the input stays null rather than keeping a
        // value from an earlier decode.
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        // Class 128 with form 32 is the constructed context-specific tag [0]; elemLen receives
        // that wrapper's content length, and the inner INTEGER then matches its own universal tag.
        if (context.matchElemTag((short) 128, (short) 32, 0, elemLen, true)) {
            int start = buffer.getByteCount();
            requireExplicitPolicy = new Asn1Integer();
            requireExplicitPolicy.decode(buffer, true, elemLen.value);
            // The INTEGER, with its own tag and length, must fill the [0] wrapper exactly: with
            // elemLen 3, decoding must advance the byte count by 3, or the length is invalid. An
            // elemLen of -9999 skips this check.
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        if (context.matchElemTag((short) 128, (short) 32, 1, elemLen, true)) {
            int start = buffer.getByteCount();
            inhibitPolicyMapping = new Asn1Integer();
            inhibitPolicyMapping.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0, l;
        if (inhibitPolicyMapping != null) {
            l = inhibitPolicyMapping.encode(buffer, true);
            // l is the inner INTEGER's full encoding, and the [1] tag and length wrapping it are
            // added to len: a 3-byte INTEGER plus a 2-byte header adds 5. Because [1] is written
            // before [0], [0] comes first in the output.
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 1, l);
        }
        if (requireExplicitPolicy != null) {
            l = requireExplicitPolicy.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 0, l);
        }
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String[] names = {"requireExplicitPolicy", "inhibitPolicyMapping"};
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
