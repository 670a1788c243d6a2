/*
 * Models an ASN.1 SEQUENCE holding a required object identifier and an optional list of
 * qualifiers, and converts it to and from BER with the objsys runtime. decode reads the identifier
 * first, then the qualifier list if the next tag is a constructed SEQUENCE, and rejects either
 * known tag if it appears again afterwards. encode walks the same two fields in reverse order and
 * can add the outer SEQUENCE header. decode, encode and print all work on the two public fields,
 * which callers may set directly or through the constructors.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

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

public class CommitmentTypeIndication extends Asn1Type {

    private static final long serialVersionUID = 55;

    /**
     * Constructor. Sets elements to their initial values.
     */
    public CommitmentTypeIndication() {
        init();
    }

    /**
     * Stores both values as given; a null qualifier is allowed and encode then leaves it out.
     */
    public CommitmentTypeIndication(
        final Asn1ObjectIdentifier commitmentTypeId_,
        final CommitmentTypeIndication_commitmentTypeQualifier commitmentTypeQualifier_) {
        commitmentTypeId = commitmentTypeId_;
        commitmentTypeQualifier = commitmentTypeQualifier_;
    }

    public CommitmentTypeIndication(
        final Asn1ObjectIdentifier commitmentTypeId_) {
        commitmentTypeId = commitmentTypeId_;
    }

    /**
     * Wraps the arc array in a new Asn1ObjectIdentifier; for example, arcs {1,2,3} give the
     * identifier 1.2.3.
     */
    public CommitmentTypeIndication(
        final int [] commitmentTypeId_,
        final CommitmentTypeIndication_commitmentTypeQualifier commitmentTypeQualifier_) {
        commitmentTypeId = new Asn1ObjectIdentifier(commitmentTypeId_);
        commitmentTypeQualifier = commitmentTypeQualifier_;
    }

    public CommitmentTypeIndication(
        final int [] commitmentTypeId_) {
        commitmentTypeId = new Asn1ObjectIdentifier(commitmentTypeId_);
    }

    /**
     * Set elements to their initial values.
     */
    public void init()
    {
        commitmentTypeId = null;
        commitmentTypeQualifier = null;
    }

    /**
     * With explicit true, the SEQUENCE tag and length are still in the buffer; with explicit
     * false, the caller must pass the content length in totalLen.
     */
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int totalLen)
         throws Asn1Exception, IOException {

        if (explicit) {
            try {
                // matchTag consumes the outer tag and length and returns the content length, which
                // replaces totalLen.
                totalLen = matchTag(buffer, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception ex) { throw ex; }
        }

        // Clears both fields so that a reused object keeps no qualifier from an earlier decode
        // when the new input has none.
        init();

        // The context limits element matching to the totalLen content bytes of this sequence.
        Asn1BerDecodeContext context = new Asn1BerDecodeContext (buffer, totalLen);
        IntHolder holder = new IntHolder ();

        try {
            // Tag class 0, form 0 and number 6 is the universal primitive OBJECT IDENTIFIER tag.
            if (context.matchElemTag((short)0, (short)0, 6, holder, false)) {
                try {
                    commitmentTypeId = new Asn1ObjectIdentifier ();
                    commitmentTypeId.decode (buffer, true, holder.value);
                } catch (Asn1Exception ex) { throw ex; }
            } else {
                {
                    // The identifier is required, so input without it fails here, naming
                    // STRINGS[0].
                    throw new Asn1MissingRequiredException
                        (buffer, STRINGS[0]);
                }
            }
            // Form 32 with number 16 is a constructed universal SEQUENCE, which is the only
            // encoding the qualifier list is matched by.
            if (context.matchElemTag((short)0, (short)32, 16, holder, false)) {
                commitmentTypeQualifier = new CommitmentTypeIndication_commitmentTypeQualifier ();
                try {
                    commitmentTypeQualifier.decode(buffer, true, holder.value);
                } catch (Asn1Exception ex) { throw ex; }
            } else {
                // An absent qualifier stays null, and encode and print then skip it.
                commitmentTypeQualifier = null;
            }
            // If bytes remain and the next tag is one of the two field tags, the input has a
            // repeated or misplaced field; any other trailing tag is not reported here.
            if (!context.expired()) {
                Asn1Tag tag = buffer.peekTag ();
                
                try {
                
                  if (tag.equals ((short)0, (short)0, 6) ||
                      tag.equals ((short)0, (short)32, 16)                  ) {
                    throw new Asn1SeqOrderException ();
                  }
                
                } catch (Asn1Exception ex) { throw ex; }
            }
        } catch (Asn1Exception ex) {
            throw ex;
        }

    } // decode


    /**
     * This method will encode the CommitmentTypeIndication sequence. 
     * @param buffer Buffer to hold the encoded bytes
     * @param explicit Is this element explicitly tagged?  Used with
     * IMPLICITly tagged elements
     * @return Total number of bytes in the encoding.
     * @exception Asn1Exception
     */
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
         throws Asn1Exception {
        int totalLen = 0;
        int seqLen = 0;

        try {
        // Fields are written last to first, so the qualifier goes into the buffer before the
        // identifier.
        if (commitmentTypeQualifier != null) {
            try {
                seqLen += commitmentTypeQualifier.encode (buffer, true);
            } catch (Asn1Exception ex) { throw ex; }
        }
        if (commitmentTypeId != null) {
            try {
                seqLen += commitmentTypeId.encode (buffer, true);
            } catch (Asn1Exception ex) { throw ex; }
        } else {
            // A null identifier aborts the encode, because the field is required.
            throw new Asn1MissingRequiredException(STRINGS[0]);
        }

        if (explicit) {
            totalLen = seqLen;
            // The header adds tag and length bytes; for example, 11 content bytes take a one-byte
            // tag and a one-byte short-form length, so the total is 13.
            totalLen += buffer.encodeTagAndLength (Asn1Tag.SEQUENCE, seqLen);
        } else {
            totalLen = seqLen;
        }
        } catch (Asn1Exception ex) { throw ex; }
        return totalLen;

    } // encode


    @Override
    public void print(PrintStream out, String var, int level) {
        indent(out, level);
        // Prints the name with a fixed label, then each non-null field one level deeper, then an
        // indented blank line.
        out.println(var + STRINGS[2]);

        if (commitmentTypeId != null) {
            commitmentTypeId.print(out, STRINGS[0], level+1);
        }
        if (commitmentTypeQualifier != null) {
            commitmentTypeQualifier.print(out, STRINGS[1], level+1);
        }
        indent(out, level);
        out.println("");

    }

    /**
     * Strings are stored masked; this removes the mask.
     */
    private static String unmask(String masked) {
        // XORs each character with one of five keys chosen by its position modulo 5; for example,
        // position 7 uses the key from case 2.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 17;
                    break;
                case 1:
                    mask = 74;
                    break;
                case 2:
                    mask = 13;
                    break;
                case 3:
                    mask = 4;
                    break;
                default:
                    mask = 5;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        // Interning makes equal results share one String instance.
        return new String(chars).intern();
    }

    
    /**
     * A null field means the element is absent; decode sets these fields, and encode and print
     * read them.
     */
    public Asn1ObjectIdentifier commitmentTypeId = null;
    public CommitmentTypeIndication_commitmentTypeQualifier commitmentTypeQualifier = null;

    /**
     * Index 0 is the identifier's name in errors and print, index 1 is the qualifier's print name,
     * and index 2 is the header label.
     */
    private static final String STRINGS[] = new String []{
        unmask(""),
        unmask(""),
        unmask("")
        };
    
    static { setKey(c.a); }
}
