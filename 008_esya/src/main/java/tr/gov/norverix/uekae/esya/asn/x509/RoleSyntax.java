/*
 * Maps an ASN.1 SEQUENCE onto two fields: an optional roleAuthority carried under context tag [0]
 * and a required roleName under context tag [1]. Each field's contents are decoded and encoded
 * with explicit=false inside its constructed context tag. decode clears both fields with init
 * before it reads, and checks that each field used exactly its stated length. encode writes the
 * fields in reverse order into a buffer that fills back to front. equals and hashCode take both
 * fields into account with nulls allowed, and print writes an indented block.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class RoleSyntax extends Asn1Type {
    /**
     * Optional; when null, encode writes no [0] element and decode leaves it null if no [0] tag is
     * found.
     */
    public tr.gov.norverix.uekae.esya.asn.x509.GeneralNames roleAuthority;
    /**
     * Required; encode throws Asn1MissingRequiredException when it is null, and decode throws the
     * same when no [1] tag follows.
     */
    public tr.gov.norverix.uekae.esya.asn.x509.GeneralName roleName;

    public RoleSyntax() {
        init();
    }

    public RoleSyntax(tr.gov.norverix.uekae.esya.asn.x509.GeneralNames roleAuthority_, tr.gov.norverix.uekae.esya.asn.x509.GeneralName roleName_) {

        this.roleAuthority = roleAuthority_;

        this.roleName = roleName_;

    }

    /**
     * Builds a value without a role authority, so its encoding holds only the [1] element.
     */
    public RoleSyntax(tr.gov.norverix.uekae.esya.asn.x509.GeneralName roleName_) {

        this.roleAuthority = null;

        this.roleName = roleName_;

    }

    /**
     * Initializes the class members.
     */
    public void init() {

        // Resets both fields so that a reused instance carries no field from an earlier decode.
        this.roleAuthority = null;

        this.roleName = null;

    }

    /**
     * Compares for equality with another object.
     */
    public boolean equals(Object obj) {

        if (this == obj)
            return (true);

        if (!(obj instanceof RoleSyntax))
            return (false);

        RoleSyntax that = (RoleSyntax) obj;

        // Each field is equal when both sides are null or both are non-null and equal; a null on
        // one side only makes the objects differ.
        if (this.roleAuthority != null && that.roleAuthority == null)
            return false;

        if (that.roleAuthority != null && this.roleAuthority == null)
            return false;

        if (this.roleAuthority != null && that.roleAuthority != null)
            if (!this.roleAuthority.equals(that.roleAuthority))
                return false;

        if (this.roleName != null && that.roleName == null)
            return false;

        if (that.roleName != null && this.roleName == null)
            return false;

        if (this.roleName != null && that.roleName != null)
            if (!this.roleName.equals(that.roleName))
                return false;

        return true;
    }

    /**
     * Returns a hash code value.
     */
    public int hashCode() {

        // Null fields are skipped, so a value with both fields null hashes to 1.
        int code = 1;

        if (this.roleAuthority != null)
            code = 31 * code + this.roleAuthority.hashCode();

        if (this.roleName != null)
            code = 31 * code + this.roleName.hashCode();

        return (code);
    }

    /**
     * Decode BER encoded data to type instance.
     */
    public void decode(Asn1BerDecodeBuffer _bb, boolean explicit, int explen)
            throws Asn1Exception, IOException {
        int bytelen;

        if (explicit) bytelen = super.matchTag(_bb, Asn1Tag.SEQUENCE);
        else bytelen = explen;

        // Clearing here means an encoding that omits [0] leaves roleAuthority null instead of
        // keeping an old value.
        init();

        Asn1BerDecodeContext context =
                new Asn1BerDecodeContext(_bb, bytelen);
        IntHolder implicit_holder = new IntHolder();

        // Matches a context-specific (128), constructed (32) tag number 0 if it is present; the
        // holder receives that element's content length.
        if (context.matchElemTag((short) 128, (short) 32, 0, implicit_holder, true)) {
            {
                int before_position = _bb.getByteCount();
                this.roleAuthority = new tr.gov.norverix.uekae.esya.asn.x509.GeneralNames();
                this.roleAuthority.decode(_bb, false, implicit_holder.value);
                // The byte count moved across the buffer must equal the tag's length, and the
                // check is skipped when the holder holds -9999.
                int decodeBytes = _bb.getByteCount() - before_position;
                if (!(decodeBytes == implicit_holder.value || implicit_holder.value == -9999))
                    throw new Asn1InvalidLengthException();
            }
        }

        // roleName must come next with tag [1]; if it is missing, decoding fails and names the
        // field with TEXTS[2].
        if (context.matchElemTag((short) 128, (short) 32, 1, implicit_holder, true)) {
            {
                int before_position = _bb.getByteCount();
                this.roleName = new tr.gov.norverix.uekae.esya.asn.x509.GeneralName();
                this.roleName.decode(_bb, false, implicit_holder.value);
                int decodeBytes = _bb.getByteCount() - before_position;
                if (!(decodeBytes == implicit_holder.value || implicit_holder.value == -9999))
                    throw new Asn1InvalidLengthException();
            }
        } else throw new Asn1MissingRequiredException(_bb, TEXTS[2]);

        // Runs at most once: a repeated [0] or [1] tag after roleName is an order error, and any
        // other tag stops the loop, leaving those bytes unread.
        for (; !context.expired(); ) {
            Asn1Tag tag = _bb.peekTag();
            if (tag.equals((short) 128, (short) 32, 0) || tag.equals((short) 128, (short) 32, 1))
                throw new Asn1SeqOrderException();
            break;
        }

    }

    /**
     * Encode type instance to BER encoded data.
     */
    public int encode(Asn1BerEncodeBuffer _bb, boolean explicit)
            throws Asn1Exception {
        int bytelen = 0;

        // roleName is written first because the buffer is filled back to front, so it ends up
        // after roleAuthority in the output.
        if (this.roleName != null) {
            {
                int last_field_len = this.roleName.encode(_bb, false);
                bytelen += last_field_len;
                // last_field_len is the content length alone, which is the length written into the
                // [1] tag header.
                bytelen += _bb.encodeTagAndLength((short) 128, (short) 32, 1, last_field_len);
            }
        } else throw new Asn1MissingRequiredException(TEXTS[2]);

        if (this.roleAuthority != null) {
            {
                int last_field_len = this.roleAuthority.encode(_bb, false);
                bytelen += last_field_len;
                bytelen += _bb.encodeTagAndLength((short) 128, (short) 32, 0, last_field_len);
            }
        }

        if (explicit) {
            // Wraps the summed field lengths, tags included, in a SEQUENCE header only when
            // explicit is set.
            bytelen += _bb.encodeTagAndLength(Asn1Tag.SEQUENCE, bytelen);
        }

        return (bytelen);
    }

    public void print(PrintStream _out, String _varName, int _level) {
        // Prints the variable name followed by TEXTS[0], then each non-null field one level
        // deeper, and ends with an indented empty line.
        indent(_out, _level);
        _out.println(_varName + TEXTS[0]);

        if (this.roleAuthority != null) {
            this.roleAuthority.print(_out, TEXTS[1], _level + 1);
        }

        if (this.roleName != null) {
            this.roleName.print(_out, TEXTS[2], _level + 1);
        }

        indent(_out, _level);
        _out.println("");
    }


    /**
     * Labels for print and for the missing-field exceptions; TEXTS[1] is printed for roleAuthority
     * and TEXTS[2] for roleName.
     */
    private static final String TEXTS[];
    private static final long serialVersionUID = 55L;


    /**
     * Removes the XOR mask from a stored string.
     */
    private static String decode(String masked)
    {
        // XORs each character with one of five keys, chosen by its position modulo 5, and interns
        // the result.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 51;
                break;
            case 1:
                key = 17;
                break;
            case 2:
                key = 84;
                break;
            case 3:
                key = 95;
                break;
            default:
                key = 42;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    static 
    {
        // Fills the three labels once, when the class loads, before any print or exception uses
        // them.
        String[] texts = new String[3];
        texts[0] = decode("");
        texts[1] = decode("");
        texts[2] = decode("");
        TEXTS = texts;
        setKey(b.a);
    }
}
