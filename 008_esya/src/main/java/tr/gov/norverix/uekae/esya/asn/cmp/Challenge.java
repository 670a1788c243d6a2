/*
 * Holds a SEQUENCE of an optional AlgorithmIdentifier followed by two required OCTET STRINGs,
 * witness then challenge. decode resets the fields, takes a leading SEQUENCE as owf if one is
 * there, then expects two OCTET STRINGs in order. encode writes challenge, witness and owf in
 * reverse before the SEQUENCE header. equals, hashCode and print all use fields(), which lists the
 * three fields in declared order.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

// Challenge ::= SEQUENCE { owf AlgorithmIdentifier OPTIONAL, witness OCTET STRING,
//   challenge OCTET STRING }                                        (RFC 4210 5.2.8.3)
public class Challenge extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public AlgorithmIdentifier owf;
    public Asn1OctetString witness;
    public Asn1OctetString challenge;

    public Challenge() {
        init();
    }

    public void init() {
        owf = null;
        witness = null;
        challenge = null;
    }

    /**
     * This is the same order as the names in print, and Arrays.equals compares the entries
     * pairwise, with null equal to null.
     */
    private Asn1Type[] fields() {
        return new Asn1Type[]{owf, witness, challenge};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Challenge)) return false;
        return Arrays.equals(fields(), ((Challenge) obj).fields());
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
        // owf is the only SEQUENCE-tagged field, so a leading SEQUENCE goes there. If the first
        // element is an OCTET STRING, owf stays null.
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            owf = new AlgorithmIdentifier();
            owf.decode(buffer, true, elemLen.value);
        }
        // Both remaining fields share the OCTET STRING tag, so position decides: the first becomes
        // witness and the second challenge. With only one present, witness is filled and decoding
        // throws naming challenge.
        if (context.matchElemTag((short) 0, (short) 0, 4, elemLen, false)) {
            witness = new Asn1OctetString();
            witness.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "witness");
        if (context.matchElemTag((short) 0, (short) 0, 4, elemLen, false)) {
            challenge = new Asn1OctetString();
            challenge.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "challenge");
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0;
        // Fields are encoded in reverse because the buffer fills from the end, giving owf,
        // witness, challenge on the wire. A null challenge or witness throws, while a null owf is
        // simply left out.
        if (challenge != null) {
            len += challenge.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("challenge");
        if (witness != null) {
            len += witness.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("witness");
        if (owf != null) {
            len += owf.encode(buffer, true);
        }
        // For example, a 20-byte witness (22 encoded) and a 16-byte challenge (18 encoded) without
        // owf make 40 content bytes. The header 30 28 adds 2, so 42 is returned.
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String[] names = {"owf", "witness", "challenge"};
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
