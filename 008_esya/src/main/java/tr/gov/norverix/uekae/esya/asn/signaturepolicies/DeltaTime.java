/*
 * Converts a time span given as four integer counts (seconds, minutes, hours, days) between Java
 * fields and BER. All four are required and share the universal INTEGER tag, so decode tells them
 * apart only by position and throws on the first one missing. encode writes them in reverse, days
 * first, into a back-to-front buffer so that seconds come out first. equals, hashCode and print
 * work over the fields() array in that same order.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

// DeltaTime ::= SEQUENCE { deltaSeconds INTEGER, deltaMinutes INTEGER, deltaHours INTEGER, deltaDays INTEGER }  (RFC 3125 / ETSI TR 102 272, explicit tags)
public class DeltaTime extends Asn1Type {

    private static final long serialVersionUID = 55L;

    /**
     * All four fields must be set before encode; null is only the state before decode or after
     * init.
     */
    public Asn1Integer deltaSeconds;
    public Asn1Integer deltaMinutes;
    public Asn1Integer deltaHours;
    public Asn1Integer deltaDays;

    public DeltaTime() {
        init();
    }

    /**
     * Also runs at the start of decode, so a failed decode leaves the later counts null instead of
     * stale.
     */
    public void init() {
        deltaSeconds = null;
        deltaMinutes = null;
        deltaHours = null;
        deltaDays = null;
    }

    private Asn1Type[] fields() {
        return new Asn1Type[]{deltaSeconds, deltaMinutes, deltaHours, deltaDays};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DeltaTime)) return false;
        return Arrays.equals(fields(), ((DeltaTime) obj).fields());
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
        // Universal class, primitive form, tag number 2 (INTEGER). Each of the four checks
        // consumes one integer, in fixed order.
        if (context.matchElemTag((short) 0, (short) 0, 2, elemLen, false)) {
            deltaSeconds = new Asn1Integer();
            deltaSeconds.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "deltaSeconds");
        if (context.matchElemTag((short) 0, (short) 0, 2, elemLen, false)) {
            deltaMinutes = new Asn1Integer();
            deltaMinutes.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "deltaMinutes");
        if (context.matchElemTag((short) 0, (short) 0, 2, elemLen, false)) {
            deltaHours = new Asn1Integer();
            deltaHours.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "deltaHours");
        // A sequence holding only three integers fails here, with deltaDays reported missing.
        if (context.matchElemTag((short) 0, (short) 0, 2, elemLen, false)) {
            deltaDays = new Asn1Integer();
            deltaDays.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "deltaDays");
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        // Days are encoded first so they end up last. The missing-field checks run in this reverse
        // order, so a null deltaSeconds is found only after the other three are already in the
        // buffer.
        if (deltaDays != null) {
            len += deltaDays.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("deltaDays");
        if (deltaHours != null) {
            len += deltaHours.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("deltaHours");
        if (deltaMinutes != null) {
            len += deltaMinutes.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("deltaMinutes");
        if (deltaSeconds != null) {
            len += deltaSeconds.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("deltaSeconds");
        // Example: counts 30, 0, 1 and 2 each take three bytes (tag, length 1, one value byte), 12
        // in all. The SEQUENCE header adds two more, giving 14.
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        // Index-aligned with fields(); a null count is skipped in the dump.
        String[] names = {"deltaSeconds", "deltaMinutes", "deltaHours", "deltaDays"};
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
