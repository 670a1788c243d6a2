/*
 * Maps a teletex personal name, a SET of up to four context-tagged T61 strings, between Java
 * fields and BER octets for the ASN.1 runtime. decode reads members in any order from the buffer
 * and rejects repeats, unknown tags, out-of-range lengths and a missing surname. encode checks the
 * same length limits, writes members from tag [3] down to tag [0], and can wrap them in a SET
 * header. equals and hashCode compare the four public fields, treating null as an absent member,
 * and print writes each set member under a label from the shared STRINGS table.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1NotInSetException;
import com.objsys.asn1j.runtime.Asn1SetDuplicateException;
import com.objsys.asn1j.runtime.Asn1T61String;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;

/**
 * Teletex personal name representation.
 *
 **/
public class TeletexPersonalName extends Asn1Type {
    private static final long serialVersionUID = 55L;
    /**
     * Required member with context tag [0] and 1 to 40 characters; encode throws while it is null,
     * and decode throws if the input has no [0] element.
     */
    public Asn1T61String surname;
    /**
     * Optional member with context tag [1] and 1 to 16 characters when present; null means absent.
     */
    public Asn1T61String given_name;
    /**
     * Optional member with context tag [2] and 1 to 5 characters when present; null means absent.
     */
    public Asn1T61String initials;
    /**
     * Optional member with context tag [3] and 1 to 3 characters when present; null means absent.
     */
    public Asn1T61String generation_qualifier;

    /**
     * Creates a new TeletexPersonalName.
     */
    public TeletexPersonalName() {
        // Leaves every member null, so encode throws until at least surname is assigned.
        init();
    }

    /**
     * Creates a new TeletexPersonalName.
     */
    public TeletexPersonalName(Asn1T61String surname_,
                               Asn1T61String given_name_,
                               Asn1T61String initials_,
                               Asn1T61String generation_qualifier_) {
        // Arguments are stored as given, so the caller's string objects are shared with this
        // instance, and a null argument marks that member absent.
        this.surname = surname_;
        this.given_name = given_name_;
        this.initials = initials_;
        this.generation_qualifier = generation_qualifier_;
    }

    /**
     * Creates a new TeletexPersonalName.
     */
    public TeletexPersonalName(Asn1T61String surname_) {
        // Only the required member is set; the three optional ones keep Java's default null.
        this.surname = surname_;
    }

    /**
     * Creates a new TeletexPersonalName.
     */
    public TeletexPersonalName(String surname_,
                               String given_name_,
                               String initials_,
                               String generation_qualifier_) {
        // Each argument is wrapped in a new T61 string, so all four members are non-null and each
        // must meet its length range before encode succeeds.
        this.surname = new Asn1T61String(surname_);
        this.given_name = new Asn1T61String(given_name_);
        this.initials = new Asn1T61String(initials_);
        this.generation_qualifier = new Asn1T61String(generation_qualifier_);
    }

    /**
     * Creates a new TeletexPersonalName.
     */
    public TeletexPersonalName(String surname_) {
        // The optional members stay null here.
        this.surname = new Asn1T61String(surname_);
    }

    /**
     * Initialize the class to contain no data.
     */
    public void init() {
        // decode calls this before reading, so values from an earlier decode do not survive into
        // the new result.
        surname = null;
        given_name = null;
        initials = null;
        generation_qualifier = null;
    }

    /**
     * Compares this object with the specified object for deep equality.
     * Returns true if the objects are equal.  Returns false otherwise.
     *
     * @param obj object with which to compare for deep equality.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof TeletexPersonalName)) {
            return false;
        }

        TeletexPersonalName other = (TeletexPersonalName)obj;

        // Each member is compared in turn. Two nulls match, one null does not, and otherwise the
        // member's own equals decides; the first mismatch returns false.
        if (this.surname == null) {
        if (other.surname != null)
            return false;
    }
    else if (!this.surname.equals(other.surname))
            return false;
    if (this.given_name == null) {
        if (other.given_name != null)
            return false;
    }
    else if (!this.given_name.equals(other.given_name))
        return false;
    if (this.initials == null) {
        if (other.initials != null)
            return false;
    }
    else if (!this.initials.equals(other.initials))
        return false;
    if (this.generation_qualifier == null) {
        if (other.generation_qualifier != null)
            return false;
    }
    else if (!this.generation_qualifier.equals(other.generation_qualifier))
            return false;

    return true;
}

    /**
    * Returns the hash code for this object.
    */
    public int hashCode() {
        // Null members are skipped rather than adding zero to the running value. Example: with
        // only surname set and its hash h, the result is 31 * 1 + h; adding a given name with hash
        // g gives 31 * (31 + h) + g. Equal objects share the same null pattern and equal members,
        // so they still hash alike.
        final int PRIME = 31;
        int result = 1;

        if (surname != null) {

            result = PRIME * result + this.surname.hashCode();
        }

        if (given_name != null) {
          result = PRIME * result + this.given_name.hashCode();
        }

        if (initials != null) {
          result = PRIME * result + this.initials.hashCode();
        }

        if (generation_qualifier != null) {
            result = PRIME * result + this.generation_qualifier.hashCode();
        }
            return result;
    }

    /**
     * Decode the class' ASN.1 data from the supplied buffer.
     */
    public void decode(Asn1BerDecodeBuffer _decode_buf,
                       boolean _explicit_flag,
                       int _implicit_len)
            throws Asn1Exception, IOException {
        // When this flag is true, the loop below stops after reading a single member, whatever
        // remains in the SET.
        boolean _stop = AlgorithmIdentifier.a_2;
        int _length;

        // With the explicit flag, the universal SET tag must come first and its length bounds the
        // members. Otherwise the caller has already read an implicit tag and passes its length.
        if (_explicit_flag) {
            _length = matchTag (_decode_buf, Asn1Tag.SET);
        }
        else {
            _length = _implicit_len;
        }

        init();

        // The context tracks how many of the _length octets are consumed and which tags were
        // already seen. This drives both the loop exit and duplicate detection.
        Asn1BerDecodeContext _context =
                new Asn1BerDecodeContext (_decode_buf, _length);
        Asn1Tag _tag = new Asn1Tag();
        int _len;
        for (;;) {
            if (_context.expired()) {
                break;
            }
            _decode_buf.mark (8);
            _len = _decode_buf.decodeTagAndLength (_tag);
            // Tag class 0x80 is context-specific and form 0x00 is primitive, so this matches [0];
            // the branches below match [1], [2] and [3] the same way. Each member is decoded with
            // implicit tagging, using the length just read.
            if (_tag.equals ((short)0x80, (short)0x00, 0x00)) {
                // A SET allows each member once, so a second [0] throws instead of overwriting
                // surname.
                if (_context.hasDecoded (_tag)) {
                    throw new Asn1SetDuplicateException (_decode_buf, _tag);
                }
                _context.addTag (_tag);
                surname = new Asn1T61String();
                surname.decode (_decode_buf, false, _len);
                // The length check runs after decoding, so a string outside 1 to 40 characters is
                // fully read before the exception. For example, a 41-character surname throws with
                // length 41.
                if (surname.getLength() < 1 || surname.getLength() > 40) {
                    throw new Asn1ConsVioException (STRINGS[2], surname.getLength() );
                }
            } else if (_tag.equals ((short)0x80, (short)0x00, 0x01)) {
                if (_context.hasDecoded (_tag)) {
                    throw new Asn1SetDuplicateException (_decode_buf, _tag);
                }
                _context.addTag (_tag);
                given_name = new Asn1T61String();
                given_name.decode (_decode_buf, false, _len);
                // Same pattern as surname, with the range 1 to 16; a zero-length given name
                // throws.
                if (given_name.getLength() < 1 || given_name.getLength() > 16) {
                    throw new Asn1ConsVioException (STRINGS[4], given_name.getLength() );
                }
            } else if (_tag.equals ((short)0x80, (short)0x00, 0x02)) {
                if (_context.hasDecoded (_tag)) {
                    throw new Asn1SetDuplicateException (_decode_buf, _tag);
                }
                _context.addTag (_tag);
                initials = new Asn1T61String();
                initials.decode (_decode_buf, false, _len);
                // Same pattern, with the range 1 to 5.
                if (initials.getLength() < 1 || initials.getLength() > 5) {
                    throw new Asn1ConsVioException (STRINGS[3], initials.getLength() );
                }
            } else if (_tag.equals ((short)0x80, (short)0x00, 0x03)) {
                if (_context.hasDecoded (_tag)) {
                    throw new Asn1SetDuplicateException (_decode_buf, _tag);
                }
                _context.addTag (_tag);
                generation_qualifier = new Asn1T61String();
                generation_qualifier.decode (_decode_buf, false, _len);
                // Same pattern, with the range 1 to 3.
                if (generation_qualifier.getLength() < 1 || generation_qualifier.getLength() > 3) {
                    throw new Asn1ConsVioException (STRINGS[1], generation_qualifier.getLength() );
                }
            } else {
                // Any tag other than [0] to [3], including a universal one, ends decoding with an
                // exception.
                throw new Asn1NotInSetException (_decode_buf, _tag);
            }
            if (_stop) {
                break;
            }
        }
        // Optional members may be absent, but a SET without [0] is rejected once all members are
        // read.
        if (null == surname) {
            throw new Asn1MissingRequiredException (_decode_buf);
        }

        // All missing optional members default to null
    }

    /**
     * Encode the class' ASN.1 data into the supplied buffer.
     */
    public int encode(Asn1BerEncodeBuffer _buf,
                      boolean _explicit_flag)
            throws Asn1Exception {
        // _total_len sums each member's content length plus its own tag-and-length header, so the
        // returned value covers everything written here.
        int _total_len = 0, _len;

        // All optional members with a non-null value are encoded
        if (null != generation_qualifier) {
            // The ranges checked here match those in decode, so encode never emits a member that
            // decode would reject.
            if (generation_qualifier.getLength() < 1 || generation_qualifier.getLength() > 3) {
                throw new Asn1ConsVioException (STRINGS[1], generation_qualifier.getLength() );
            }
            _len = generation_qualifier.encode (_buf, false);
            // Example: a two-character qualifier gives _len 2, and the [3] header in short length
            // form takes 2 octets, so 4 is added to the total.
            _total_len += _len + _buf.encodeTagAndLength ((short)0x80, (short)0x00, 0x03, _len);
        }

        // All optional members with a non-null value are encoded
        if (null != initials) {
            if (initials.getLength() < 1 || initials.getLength() > 5) {
                throw new Asn1ConsVioException (STRINGS[3], initials.getLength() );
            }
            _len = initials.encode (_buf, false);
            _total_len += _len + _buf.encodeTagAndLength ((short)0x80, (short)0x00, 0x02, _len);
        }

        // All optional members with a non-null value are encoded
        if (null != given_name) {
            if (given_name.getLength() < 1 || given_name.getLength() > 16) {
                throw new Asn1ConsVioException (STRINGS[4], given_name.getLength() );
            }
            _len = given_name.encode (_buf, false);
            _total_len += _len + _buf.encodeTagAndLength ((short)0x80, (short)0x00, 0x01, _len);
        }

        // The required surname is encoded last
        if (null != surname) {
            if (surname.getLength() < 1 || surname.getLength() > 40) {
                throw new Asn1ConsVioException (STRINGS[2], surname.getLength() );
            }
            _len = surname.encode (_buf, false);
            // Example: the surname "Smith" gives _len 5 plus a 2-octet [0] header, so _total_len
            // grows by 7.
            _total_len += _len + _buf.encodeTagAndLength ((short)0x80, (short)0x00, 0x00, _len);
            if (AlgorithmIdentifier.a_2) {
                throw new Asn1MissingRequiredException (STRINGS[0]);
            }
        }
        else {
            // A null surname makes encode throw even after any optional members have already been
            // written into the buffer.
            throw new Asn1MissingRequiredException (STRINGS[0]);
        }

        // The SET header is written last and covers _total_len. With only "Smith" set, that is 7
        // content octets plus a 2-octet header, so 9 is returned.
        if (_explicit_flag) {
            _total_len +=
                    _buf.encodeTagAndLength (Asn1Tag.SET, _total_len);
        }

        return _total_len;
    }

    /**
     * Prints the contents described by this class.
     */
    public void print(PrintStream _out, String _varName, int _level) {

        // Prints the variable name with a label from STRINGS at the current indent, then each
        // non-null member one level deeper, then a closing line at the outer indent.
        indent (_out, _level);
        _out.println (_varName + STRINGS[8]);

        // Print the surname if set
        if (null != surname) {
            surname.print (_out, STRINGS[0], _level + 1);
        }

        // Print all optional members with a non-null value
        if (null != given_name) {
            given_name.print (_out, STRINGS[5], _level + 1);
        }

        // Print all optional members with a non-null value
        if (null != initials) {
            initials.print (_out, STRINGS[7], _level + 1);
        }

        // Print all optional members with a non-null value
        if (null != generation_qualifier) {
            generation_qualifier.print (_out, STRINGS[6], _level + 1);
        }

        indent (_out, _level);
        _out.println ("");
    }

    /**
     * Holds the labels shared by the constraint and missing-member exceptions and by print, filled
     * once in the static block below. Index 0 serves both the missing-surname error and the
     * surname print label.
     */
    private static final String[] STRINGS;

    static {
            // Each of the nine blocks turns a literal into one entry, using the same per-character
            // transform keyed on the index modulo 5, and then interns it.
            String[] _strings = new String[9];

            {
    char[] data = "".toCharArray();
    for (int i = 0; i < data.length; i++) {
            switch (i % 5) {
    case 0:               {             data[i]  ^= 0xB;             }               break;
    case 1:               {             data[i]  ^= 0x4D;             }               break;
    case 2:               {             data[i]  ^= 0x20;             }               break;
    case 3:               {             data[i]  ^= 0x15;             }               break;
    default:               {             data[i]  ^= 0x4;             }               break;
            }
    }
        _strings[0] = new String(data).intern(); }


            {
    char[] data = "".toCharArray();
    for (int i = 0; i < data.length; i++) {
            switch (i % 5) {
    case 0:               {             data[i]  ^= 0xB;             }               break;
    case 1:               {             data[i]  ^= 0x4D;             }               break;
    case 2:               {             data[i]  ^= 0x20;             }               break;
    case 3:               {             data[i]  ^= 0x15;             }               break;
    default:               {             data[i]  ^= 0x4;             }               break;
            }
    }
        _strings[1] = new String(data).intern(); }


            {
    char[] data = "".toCharArray();
    for (int i = 0; i < data.length; i++) {
            switch (i % 5) {
    case 0:               {             data[i]  ^= 0xB;             }               break;
    case 1:               {             data[i]  ^= 0x4D;             }               break;
    case 2:               {             data[i]  ^= 0x20;             }               break;
    case 3:               {             data[i]  ^= 0x15;             }               break;
    default:               {             data[i]  ^= 0x4;             }               break;
            }
    }
        _strings[2] = new String(data).intern(); }


            {
    char[] data = "".toCharArray();
    for (int i = 0; i < data.length; i++) {
            switch (i % 5) {
    case 0:               {             data[i]  ^= 0xB;             }               break;
    case 1:               {             data[i]  ^= 0x4D;             }               break;
    case 2:               {             data[i]  ^= 0x20;             }               break;
    case 3:               {             data[i]  ^= 0x15;             }               break;
    default:               {             data[i]  ^= 0x4;             }               break;
            }
    }
        _strings[3] = new String(data).intern(); }


            {
    char[] data = "".toCharArray();
    for (int i = 0; i < data.length; i++) {
            switch (i % 5) {
    case 0:               {             data[i]  ^= 0xB;             }               break;
    case 1:               {             data[i]  ^= 0x4D;             }               break;
    case 2:               {             data[i]  ^= 0x20;             }               break;
    case 3:               {             data[i]  ^= 0x15;             }               break;
    default:               {             data[i]  ^= 0x4;             }               break;
            }
    }
        _strings[4] = new String(data).intern(); }


            {
    char[] data = "".toCharArray();
    for (int i = 0; i < data.length; i++) {
            switch (i % 5) {
    case 0:               {             data[i]  ^= 0xB;             }               break;
    case 1:               {             data[i]  ^= 0x4D;             }               break;
    case 2:               {             data[i]  ^= 0x20;             }               break;
    case 3:               {             data[i]  ^= 0x15;             }               break;
    default:               {             data[i]  ^= 0x4;             }               break;
            }
    }
        _strings[5] = new String(data).intern(); }


            {
    char[] data = "".toCharArray();
    for (int i = 0; i < data.length; i++) {
            switch (i % 5) {
    case 0:               {             data[i]  ^= 0xB;             }               break;
    case 1:               {             data[i]  ^= 0x4D;             }               break;
    case 2:               {             data[i]  ^= 0x20;             }               break;
    case 3:               {             data[i]  ^= 0x15;             }               break;
    default:               {             data[i]  ^= 0x4;             }               break;
            }
    }
        _strings[6] = new String(data).intern(); }


            {
    char[] data = "".toCharArray();
    for (int i = 0; i < data.length; i++) {
            switch (i % 5) {
    case 0:               {             data[i]  ^= 0xB;             }               break;
    case 1:               {             data[i]  ^= 0x4D;             }               break;
    case 2:               {             data[i]  ^= 0x20;             }               break;
    case 3:               {             data[i]  ^= 0x15;             }               break;
    default:               {             data[i]  ^= 0x4;             }               break;
            }
    }
        _strings[7] = new String(data).intern(); }


            {
    char[] data = "".toCharArray();
    for (int i = 0; i < data.length; i++) {
            switch (i % 5) {
    case 0:               {             data[i]  ^= 0xB;             }               break;
    case 1:               {             data[i]  ^= 0x4D;             }               break;
    case 2:               {             data[i]  ^= 0x20;             }               break;
    case 3:               {             data[i]  ^= 0x15;             }               break;
    default:               {             data[i]  ^= 0x4;             }               break;
            }
    }
        _strings[8] = new String(data).intern(); }

            // STRINGS is assigned only after all nine entries are built, so every index is filled
            // before any method reads it.
            STRINGS = _strings;
        setKey (a.a);
            }

}
