/*
 * Defines an ASN.1 SET holding a required surname and optional given name, initials and generation
 * qualifier, each a PrintableString under context-specific implicit tags [0] to [3]. decode reads
 * elements in any order into the public fields, rejecting duplicate or unknown tags, bad lengths
 * or a missing surname; encode checks the same length limits and writes the fields back out.
 * equals and hashCode compare field by field, treating two nulls as equal. Labels used in messages
 * and printing come from the STRINGS table, which is built once when the class loads.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1NotInSetException;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1SetDuplicateException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

public class PersonalName
        extends Asn1Type
{
    private static final long serialVersionUID = 55L;

  /**
   * Required on encode and decode; its length must be 1 to 40 characters.
   */
  public Asn1PrintableString surname;
  /**
   * Optional; null means absent, otherwise its length must be 1 to 16.
   */
  public Asn1PrintableString given_name;
  /**
   * Optional; null means absent, otherwise its length must be 1 to 5.
   */
  public Asn1PrintableString initials;
  /**
   * Optional; null means absent, otherwise its length must be 1 to 3.
   */
  public Asn1PrintableString generation_qualifier;


  public PersonalName ()
  {
    init ();
  }

  public PersonalName
    (Asn1PrintableString surname_,
     Asn1PrintableString given_name_,
     Asn1PrintableString initials_,
     Asn1PrintableString generation_qualifier_)
  {
        surname = surname_;
        given_name = given_name_;
        initials = initials_;
        generation_qualifier = generation_qualifier_;
  }

  /**
   * Only the surname is set; the optional fields keep their default null, so they are left out
   * when encoding.
   */
  public PersonalName
    (Asn1PrintableString surname_)
  {
        surname = surname_;
  }

  public PersonalName
    (String surname_,
     String given_name_,
     String initials_,
     String generation_qualifier_)
  {
        surname = new Asn1PrintableString (surname_);
        given_name = new Asn1PrintableString (given_name_);
        initials = new Asn1PrintableString (initials_);
        generation_qualifier = new Asn1PrintableString (generation_qualifier_);
  }

  public PersonalName
    (String surname_)
  {
        surname = new Asn1PrintableString (surname_);
  }

  public void init ()
  {
    surname = null;
    given_name = null;
    initials = null;
    generation_qualifier = null;
  }

  /**
   * Two fields match when both are null or when this side's equals accepts the other; the first
   * mismatch returns false.
   */
  public boolean equals (Object obj)
  {
    if (this == obj)
        return true;

    if (!(obj instanceof PersonalName))
        return false;

    PersonalName cmp = (PersonalName)obj;

        if (this.surname != null) {
            if (!this.surname.equals(cmp.surname)) {
                return false;
            }
        }
        else if (cmp.surname != null) {
            return false;
        }

        if (this.given_name != null) {
            if (!this.given_name.equals(cmp.given_name)) {
                return false;
            }
        }
        else if (cmp.given_name != null) {
            return false;
        }

        if (this.initials != null) {
            if (!this.initials.equals(cmp.initials)) {
                return false;
            }
        }
        else if (cmp.initials != null) {
            return false;
        }

        if (this.generation_qualifier != null) {
            if (!this.generation_qualifier.equals(cmp.generation_qualifier)) {
                return false;
            }
        }
        else if (cmp.generation_qualifier != null) {
            return false;
        }

        return true;
  }

  /**
   * Null fields are skipped rather than adding zero, so an instance with all fields null hashes to
   * 1, and one with only a surname hashes to 31 plus the surname's hash.
   */
  public int hashCode ()
  {
    int hash = 1;

    if (surname != null) hash = 31 * hash + surname.hashCode();
    if (given_name != null) hash = 31 * hash + given_name.hashCode();
    if (initials != null) hash = 31 * hash + initials.hashCode();
    if (generation_qualifier != null) hash = 31 * hash + generation_qualifier.hashCode();

    return hash;
  }

  public void decode (Asn1BerDecodeBuffer buffer, boolean explicit , int implicitLength)
    throws Asn1Exception, java.io.IOException
  {
    // With explicit false the caller has already consumed the SET header and passes its content
    // length in implicitLength.
    int decodedLength = implicitLength;
    if (explicit) { decodedLength = matchTag (buffer, Asn1Tag.SET); }
    // Clears all fields first so optional elements missing from this encoding read as null rather
    // than keeping old values.
    init ();
    // The context counts down decodedLength and records which tags have been seen, which is how
    // the loop knows when the SET ends and spots repeats.
    Asn1BerDecodeContext context = new Asn1BerDecodeContext (buffer, decodedLength);
    Asn1Tag setTag = new Asn1Tag ();
    for (;;) {
      if (context.expired()) { break; }
      buffer.mark (8);
      int elemLen = buffer.decodeTagAndLength (setTag);
      // Class 128 is context-specific and form 0 is primitive, so this matches implicit tag [0];
      // SET members may arrive in any order, so each tag is tested in turn.
      if (setTag.equals ((short)128, (short)0, 0)) {
        if (context.hasDecoded (setTag)) {
          throw new Asn1SetDuplicateException (buffer, setTag);
        }
        else {
          context.addTag (setTag);
          try {
            surname = new Asn1PrintableString ();
            surname.decode (buffer, false , elemLen);
            // The length is checked after decoding; a 41-character surname decodes fully and then
            // fails here.
            if ((surname.getLength() < 1) || (surname.getLength() > 40)) {
              throw new Asn1ConsVioException (STRINGS[0], surname.getLength());
            }
          }
          catch (Asn1Exception ex) {
            throw ex;
          }
        }
      } // tag 128
      else if (setTag.equals ((short)128, (short)0, 1)) {
        if (context.hasDecoded (setTag)) {
          throw new Asn1SetDuplicateException (buffer, setTag);
        }
        else {
          context.addTag (setTag);
          try {
            given_name = new Asn1PrintableString ();
            given_name.decode (buffer, false , elemLen);
            if ((given_name.getLength() < 1) || (given_name.getLength() > 16)) {
              throw new Asn1ConsVioException (STRINGS[4], given_name.getLength());
            }
          }
          catch (Asn1Exception ex) {
            throw ex;
          }
        }
      } // tag 129
      else if (setTag.equals ((short)128, (short)0, 2)) {
        if (context.hasDecoded (setTag)) {
          throw new Asn1SetDuplicateException (buffer, setTag);
        }
        else {
          context.addTag (setTag);
          try {
            initials = new Asn1PrintableString ();
            initials.decode (buffer, false , elemLen);
            if ((initials.getLength() < 1) || (initials.getLength() > 5)) {
              throw new Asn1ConsVioException (STRINGS[2], initials.getLength());
            }
          }
          catch (Asn1Exception ex) {
            throw ex;
          }
        }
      } // tag 130
      else if (setTag.equals ((short)128, (short)0, 3)) {
        if (context.hasDecoded (setTag)) {
          throw new Asn1SetDuplicateException (buffer, setTag);
        }
        else {
          context.addTag (setTag);
          try {
            generation_qualifier = new Asn1PrintableString ();
            generation_qualifier.decode (buffer, false , elemLen);
            if ((generation_qualifier.getLength() < 1) || (generation_qualifier.getLength() > 3)) {
              throw new Asn1ConsVioException (STRINGS[3], generation_qualifier.getLength());
            }
          }
          catch (Asn1Exception ex) {
            throw ex;
          }
        }
      } // tag 131
      else {
        // Any tag other than [0] to [3] ends decoding with an error rather than being skipped.
        throw new Asn1NotInSetException (buffer, setTag);
      }
      if (AlgorithmIdentifier.a_2) { break; }
    } // for
    try {
      // The surname is checked only after the loop, since in a SET it may appear after the
      // optional elements.
      if (null == surname)
       throw new Asn1MissingRequiredException (buffer);
    }
    catch (Asn1Exception ex) {
      throw ex;
    }
  }

  public int encode (Asn1BerEncodeBuffer buffer, boolean explicit)
    throws Asn1Exception
  {
    // The encode buffer is filled from the end toward the front, so fields are written in reverse
    // tag order and the surname ends up first in the output.
    int totalLength = 0;
    try {
    if (generation_qualifier != null) {
      try {
        if ((generation_qualifier.getLength() < 1) || (generation_qualifier.getLength() > 3)) {
          throw new Asn1ConsVioException (STRINGS[3], generation_qualifier.getLength());
        }
      }
      catch (Asn1Exception ex) {
        throw ex;
      }
      int elemLen = 0;
      elemLen = generation_qualifier.encode (buffer, false);
      // Each element adds its content length plus its tag and length header; a 3-character surname
      // adds 3 + 2 = 5 bytes.
      totalLength += elemLen + buffer.encodeTagAndLength ((short)128, (short)0, 3, elemLen);
    }
    if (initials != null) {
      try {
        if ((initials.getLength() < 1) || (initials.getLength() > 5)) {
          throw new Asn1ConsVioException (STRINGS[2], initials.getLength());
        }
      }
      catch (Asn1Exception ex) {
        throw ex;
      }
      int elemLen = 0;
      elemLen = initials.encode (buffer, false);
      totalLength += elemLen + buffer.encodeTagAndLength ((short)128, (short)0, 2, elemLen);
    }
    if (given_name != null) {
      try {
        if ((given_name.getLength() < 1) || (given_name.getLength() > 16)) {
          throw new Asn1ConsVioException (STRINGS[4], given_name.getLength());
        }
      }
      catch (Asn1Exception ex) {
        throw ex;
      }
      int elemLen = 0;
      elemLen = given_name.encode (buffer, false);
      totalLength += elemLen + buffer.encodeTagAndLength ((short)128, (short)0, 1, elemLen);
    }
    if (surname != null) {
      try {
        if ((surname.getLength() < 1) || (surname.getLength() > 40)) {
          throw new Asn1ConsVioException (STRINGS[0], surname.getLength());
        }
      }
      catch (Asn1Exception ex) {
        throw ex;
      }
      int elemLen = 0;
      elemLen = surname.encode (buffer, false);
      totalLength += elemLen + buffer.encodeTagAndLength ((short)128, (short)0, 0, elemLen);
      if (AlgorithmIdentifier.a_2) {
        throw new Asn1MissingRequiredException (STRINGS[1]);
      }
    }
    else {
      // A null surname is rejected only after any optional fields have been written to the buffer.
      throw new Asn1MissingRequiredException (STRINGS[1]);
    }
    }
    catch (Asn1Exception ex) {
      throw ex;
    }
    // The SET header goes in front of the content last; for the 3-character surname alone this
    // adds 2 bytes for a total of 7.
    if (explicit) { totalLength += buffer.encodeTagAndLength (Asn1Tag.SET, totalLength); }
    return totalLength;
  }

  /**
   * Prints the variable name with a label, then each non-null field one indent level deeper, then
   * a blank indented line.
   */
  public void print (java.io.PrintStream out, String varName, int indent)
  {
    try {
    indent (out, indent);
    out.println (varName + STRINGS[7]);
    if (surname != null) {
      surname.print (out, STRINGS[1], indent + 1);
    }
    }
    catch (Asn1ConsVioException ex) {
      throw ex;
    }
    try {
    if (given_name != null) {
      given_name.print (out, STRINGS[5], indent + 1);
    }
    }
    catch (Asn1ConsVioException ex) {
      throw ex;
    }
    try {
    if (initials != null) {
      initials.print (out, STRINGS[6], indent + 1);
    }
    }
    catch (Asn1ConsVioException ex) {
      throw ex;
    }
    try {
    if (generation_qualifier != null) {
      generation_qualifier.print (out, STRINGS[8], indent + 1);
    }
    }
    catch (Asn1ConsVioException ex) {
      throw ex;
    }
    indent (out, indent);
    out.println ("");
  }

  /**
   * Labels and messages indexed by position and passed to exceptions and print; index 1 is shared
   * by the missing-surname error and the surname label.
   */
  private final static String[] STRINGS;
  static {
    String[] strings = new String[9];
    String[] encoded = { "", "", "", "", "", "", "", "", "" };
    // Names and messages are stored XOR-masked; unmask them once at class load.
    for (int n = 0; n < encoded.length; n++) {
      char[] chars = encoded[n].toCharArray();
      for (int i = 0; i < chars.length; i++) {
        int mask;
        // The mask repeats every five characters, so the character at index 6 uses 6 % 5 = 1 and
        // is XORed with 9.
        switch (i % 5) {
          case 0: mask = 71; break;
          case 1: mask = 9; break;
          case 2: mask = 86; break;
          case 3: mask = 112; break;
          default: mask = 2; break;
        }
        chars[i] = (char)(chars[i] ^ mask);
      }
      // Interning lets equal labels share one String instance.
      strings[n] = new String(chars).intern();
    }
    STRINGS = strings;
    setKey (a.a);
  }
}
