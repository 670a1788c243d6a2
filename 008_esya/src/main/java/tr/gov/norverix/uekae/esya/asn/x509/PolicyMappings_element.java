/*
 * Represents one mapping as a pair of object identifiers, issuer domain policy then subject domain
 * policy, coded in BER as a SEQUENCE of two OBJECT IDENTIFIERs in that order. decode clears both
 * fields, then requires each OID tag in turn and throws a missing-required error when one is
 * absent; a third OID right after them is rejected as a sequence order error. encode writes
 * subject first and issuer second because the buffer grows backward, and refuses to run if either
 * field is null. The STRINGS entries serve as field labels in those errors and in print.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class PolicyMappings_element extends Asn1Type {
    /**
     * Entry 0 labels the issuer field and entry 2 the subject field, both in exceptions and in
     * print; entry 1 is appended after the variable name on print's first line.
     */
    private static final String[] STRINGS;
    private static final long serialVersionUID = 55;
    public Asn1ObjectIdentifier issuerDomainPolicy;
    public Asn1ObjectIdentifier subjectDomainPolicy;

    static {
        String[] strings = new String[3];
        strings[0] = "";
        strings[1] = "";
        strings[2] = "";
        STRINGS = strings;
        setKey(b.a);
    }

    public PolicyMappings_element() {
        // Both fields stay null, so they must be set before encode, which requires each of them.
        init();
    }

    /**
     * Each int array holds the arcs of one OID and is wrapped in a new Asn1ObjectIdentifier.
     */
    public PolicyMappings_element(int[] issuerDomainPolicy_, int[] subjectDomainPolicy_) {
        this.issuerDomainPolicy = new Asn1ObjectIdentifier(issuerDomainPolicy_);
        this.subjectDomainPolicy = new Asn1ObjectIdentifier(subjectDomainPolicy_);
    }

    public PolicyMappings_element(Asn1ObjectIdentifier issuerDomainPolicy_, Asn1ObjectIdentifier subjectDomainPolicy_) {
        this.issuerDomainPolicy = issuerDomainPolicy_;
        this.subjectDomainPolicy = subjectDomainPolicy_;
    }

    public void init() {
        this.issuerDomainPolicy = null;
        this.subjectDomainPolicy = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PolicyMappings_element)) {
            return false;
        }
        PolicyMappings_element other = (PolicyMappings_element) obj;
        // Each field is compared null-safely: null matches only null, otherwise the OIDs' own
        // equals decides.
        if (this.issuerDomainPolicy == null) {
            if (other.issuerDomainPolicy != null) {
                return false;
            }
        } else if (!this.issuerDomainPolicy.equals(other.issuerDomainPolicy)) {
            return false;
        }
        if (this.subjectDomainPolicy == null) {
            if (other.subjectDomainPolicy != null) {
                return false;
            }
        } else if (!this.subjectDomainPolicy.equals(other.subjectDomainPolicy)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null fields are skipped, so both null gives 1, and issuer s with subject null hashes the
        // same as issuer null with subject s, namely 31 + s.hashCode().
        int hash = 1;
        if (this.issuerDomainPolicy != null) {
            hash = 31 * hash + this.issuerDomainPolicy.hashCode();
        }
        if (this.subjectDomainPolicy != null) {
            hash = 31 * hash + this.subjectDomainPolicy.hashCode();
        }
        return hash;
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int length = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        // Clearing first keeps values from an earlier decode out of this one, though an issuer
        // decoded before a later failure stays set.
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, length);
        IntHolder elemLength = new IntHolder();
        // Looks for universal class, primitive form, tag 6 (OBJECT IDENTIFIER); elemLength
        // receives that element's length, and the OID decoder is then called with explicit set.
        if (context.matchElemTag((short) 0, (short) 0, 6, elemLength, false)) {
            this.issuerDomainPolicy = new Asn1ObjectIdentifier();
            this.issuerDomainPolicy.decode(buffer, true, elemLength.value);
            if (AlgorithmIdentifier.a_2) {
                throw new Asn1MissingRequiredException(buffer, STRINGS[0]);
            }
        } else {
            throw new Asn1MissingRequiredException(buffer, STRINGS[0]);
        }
        // The subject OID is required directly after the issuer OID; its absence raises the error
        // labelled with entry 2.
        if (!context.matchElemTag((short) 0, (short) 0, 6, elemLength, false)) {
            throw new Asn1MissingRequiredException(buffer, STRINGS[2]);
        }
        this.subjectDomainPolicy = new Asn1ObjectIdentifier();
        this.subjectDomainPolicy.decode(buffer, true, elemLength.value);
        if (AlgorithmIdentifier.a_2) {
            throw new Asn1MissingRequiredException(buffer, STRINGS[2]);
        }
        // Only a further OID left in the SEQUENCE is treated as an order error; other remaining
        // content does not raise one here.
        if (!context.expired() && buffer.peekTag().equals((short) 0, (short) 0, 6)) {
            throw new Asn1SeqOrderException();
        }
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int length = 0;
        // Written first because the buffer is filled backward, so it ends up after the issuer OID
        // in the output.
        if (this.subjectDomainPolicy != null) {
            length = this.subjectDomainPolicy.encode(buffer, true) + 0;
            if (AlgorithmIdentifier.a_2) {
                throw new Asn1MissingRequiredException(STRINGS[2]);
            }
        } else {
            throw new Asn1MissingRequiredException(STRINGS[2]);
        }
        if (this.issuerDomainPolicy != null) {
            length += this.issuerDomainPolicy.encode(buffer, true);
            if (AlgorithmIdentifier.a_2) {
                throw new Asn1MissingRequiredException(STRINGS[0]);
            }
        } else {
            throw new Asn1MissingRequiredException(STRINGS[0]);
        }
        if (explicit) {
            // With explicit set, the SEQUENCE tag and the length of both OIDs are put in front and
            // counted in the returned total.
            length += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, length);
        }
        return length;
    }

    @Override
    public void print(PrintStream out, String varName, int level) {
        // Prints a header line at level, each present field one level deeper, then a closing line
        // back at level; null fields are left out.
        indent(out, level);
        out.println(new StringBuffer(String.valueOf(varName)).append(STRINGS[1]).toString());
        if (this.issuerDomainPolicy != null) {
            this.issuerDomainPolicy.print(out, STRINGS[0], level + 1);
        }
        if (this.subjectDomainPolicy != null) {
            this.subjectDomainPolicy.print(out, STRINGS[2], level + 1);
        }
        indent(out, level);
        out.println("");
    }
}
