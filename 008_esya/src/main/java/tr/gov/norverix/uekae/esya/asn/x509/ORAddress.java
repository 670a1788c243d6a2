/*
 * Holds an ASN.1 O/R address of three components and converts it to and from BER. The
 * standard-attributes component is required, and the other two may be null, meaning absent. decode
 * reads the components in their fixed order from a bounded context and rejects a trailing SEQUENCE
 * or SET. encode writes them last-first into the buffer and adds the outer SEQUENCE header when
 * asked. equals and hashCode compare the same three fields, and print uses the label strings in A.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class ORAddress extends Asn1Type
{


  private final static long serialVersionUID = 0x0000000000000037L;


  /**
   * Required component: decode throws if it is absent, and encode throws if it is null.
   */
  public BuiltInStandardAttributes built_in_standard_attributes;
  /**
   * Optional: null means the component is not present and is skipped by encode and print.
   */
  public BuiltInDomainDefinedAttributes built_in_domain_defined_attributes;
  public ExtensionAttributes extension_attributes;

  public ORAddress ()
  {
    // Leaves all three components null, so the object cannot be encoded until the required one is
    // set.
    init ();
  }
  public ORAddress (
    BuiltInStandardAttributes built_in_standard_attributes_, 
    BuiltInDomainDefinedAttributes built_in_domain_defined_attributes_, 
    ExtensionAttributes extension_attributes_)
  {
    // References are stored as given, and any of them may be null.
    built_in_standard_attributes = built_in_standard_attributes_;
    built_in_domain_defined_attributes = built_in_domain_defined_attributes_;
    extension_attributes = extension_attributes_;
  }
  public ORAddress (BuiltInStandardAttributes built_in_standard_attributes_)
  {
    // The two optional components keep Java's default null and are treated as absent.
    built_in_standard_attributes = built_in_standard_attributes_;
  }

  public void init () {
    // decode calls this first, so a reused instance does not keep optional components from an
    // earlier decode.
    built_in_standard_attributes = null;
    built_in_domain_defined_attributes = null;
    extension_attributes = null;
  }

  public boolean equals (Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ORAddress)) {
            return false;
        }
        ORAddress other = (ORAddress)obj;
    // Each field is compared null-safely: two nulls match, and a null never matches a non-null.
    if (built_in_standard_attributes == null) {
      if (other.built_in_standard_attributes != null) {
        return false;
      }
    } else if (!built_in_standard_attributes.equals(other.built_in_standard_attributes)) {
      return false;
    }
    if (built_in_domain_defined_attributes == null) {
      if (other.built_in_domain_defined_attributes != null) {
        return false;
      }
    } else if (!built_in_domain_defined_attributes.equals(other.built_in_domain_defined_attributes)) {
      return false;
    }
    if (extension_attributes == null) {
      if (other.extension_attributes != null) {
        return false;
      }
    } else if (!extension_attributes.equals(other.extension_attributes)) {
      return false;
    }
          return true;
      }

      public int hashCode() {
          // Null fields are skipped rather than multiplied in. With all fields null the result is
          // 1, and with only the first field set to hash h it is 31 + h.
          int result = 1;
    if (built_in_standard_attributes != null) {
      result = result * 31 + built_in_standard_attributes.hashCode();
    }
    if (built_in_domain_defined_attributes != null) {
      result = result * 31 + built_in_domain_defined_attributes.hashCode();
    }
    if (extension_attributes != null) {
      result = result * 31 + extension_attributes.hashCode();
    }
          return result;
      }

  public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int lenImplicit)
       throws Asn1Exception, IOException
  {
    int l;

    // When explicit, the outer SEQUENCE tag is read here and its content length returned.
    // Otherwise the caller has already consumed the tag and passes the length in lenImplicit.
    if (explicit) {
      try {
        l = matchTag (buffer, Asn1Tag.SEQUENCE);
      } catch (Asn1Exception ae) {
         throw ae;
      }
    } else {
      l = lenImplicit;
    }

    init ();
    // The context limits the component matching below to the l content bytes of this element.
    Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, l);
    IntHolder lenHolder = new IntHolder();

    try {
      // Components are matched by universal constructed tag in order: the first SEQUENCE (16) is
      // taken as the required standard attributes.
      if (context.matchElemTag ((short) 0, (short)32, 16, lenHolder, false)) {
        built_in_standard_attributes = new BuiltInStandardAttributes();
        built_in_standard_attributes.decode (buffer, true, lenHolder.value);
      } else {
        throw new Asn1MissingRequiredException (buffer, A[0]);
      }
    } catch (Asn1Exception ae) {
      throw ae;
    }
    try {
      // A second SEQUENCE is taken as the domain-defined attributes, so the order of these checks
      // matters.
      if (context.matchElemTag ((short) 0, (short)32, 16, lenHolder, false)) {
        built_in_domain_defined_attributes = new BuiltInDomainDefinedAttributes();
        built_in_domain_defined_attributes.decode (buffer, true, lenHolder.value);
      }
    } catch (Asn1Exception ae) {
      throw ae;
    }
    try {
      // SET (17) marks the extension attributes, which must come after both sequences.
      if (context.matchElemTag ((short) 0, (short)32, 17, lenHolder, false)) {
        extension_attributes = new ExtensionAttributes();
        extension_attributes.decode (buffer, true, lenHolder.value);
      }
    } catch (Asn1Exception ae) {
      throw ae;
    }

    // If bytes remain and the next tag is another SEQUENCE or SET, an element is repeated or out
    // of order, so the sequence is rejected.
    if (!context.expired ()) {
      Asn1Tag tag = buffer.peekTag ();
      if (tag.equals ((short) 0, (short)32, 16) || 
            tag.equals ((short) 0, (short)32, 17)) {
        try {
          throw new Asn1SeqOrderException ();
        } catch (Asn1Exception ae) {
          throw ae;
        }
      }
    }
    return;
  }

  public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
       throws Asn1Exception
  {
  int bytes_encoded = 0;

    // Components are encoded last to first because the buffer fills from its end, which leaves
    // them in schema order in the output.
    if (extension_attributes != null) {
      try {
        bytes_encoded +=
          extension_attributes.encode (buffer,
            true);
      } catch (Asn1Exception ae) {
        throw ae;
      }
    }
    if (built_in_domain_defined_attributes != null) {
      try {
        bytes_encoded +=
          built_in_domain_defined_attributes.encode (buffer, true);
      } catch (Asn1Exception ae) {
        throw ae;
      }
    }
    if (built_in_standard_attributes != null) {
      try {
        bytes_encoded +=
          built_in_standard_attributes.encode (buffer, true);
      } catch (Asn1Exception ae) {
        throw ae;
      }
    } else {
      try {
        // A null required component fails the encode after the optional ones have already been
        // written.
        throw new Asn1MissingRequiredException (A[0]);
      } catch (Asn1Exception ae) {
        throw ae;
      }
    }

    if (explicit) {
      // The header wraps the accumulated content length. For 20 content bytes it adds 2 bytes (tag
      // and one-byte length), and 22 is returned.
      bytes_encoded += buffer.encodeTagAndLength (Asn1Tag.SEQUENCE, bytes_encoded);
    }
    return (bytes_encoded);
  }

  public void print(PrintStream _out, String _varName, int _level) {
    indent (_out, _level);
    // A[3] is appended to the caller's name as the heading, and each present child is printed one
    // level deeper under its own label.
    _out.println (_varName + A[3]);
    if (built_in_standard_attributes != null) {
      built_in_standard_attributes.print(_out, A[0], _level+1);
    }
    if (built_in_domain_defined_attributes != null) {
      built_in_domain_defined_attributes.print(_out, A[2], _level+1);
    }
    if (extension_attributes != null) {
      extension_attributes.print(_out, A[1], _level+1);
    }
    indent (_out, _level); _out.println ("");
  }
  /**
   * Labels used by print and by the missing-required errors: A[0] is the standard attributes, A[1]
   * the extension attributes, A[2] the domain-defined attributes, and A[3] the heading suffix.
   */
  private static final String[] A;

  static {
    String[] strings = new String[4];
    char[] chars= "".toCharArray();
    // Each character is XORed with a mask chosen by its index mod 5, cycling through five masks.
    for (int i=0,l=chars.length; ((i=i) < l);++i){
    switch ((i) % (5)){
      case 0:
        chars[i] ^= 64;
    break;
      case 1:
        chars[i] ^= 77;
    break;
      case 2:
        chars[i] ^= 79;
    break;
      case 3:
        chars[i] ^= 106;
    break;
    default:
      chars[i] ^= 127;
    break;
    }
    }
    // Interning makes each label a shared canonical String instance.
    strings[0] = new String(chars)  .intern();
    chars = "".toCharArray();
    for (int i=0,l=chars.length; ((i=i) < l);++i){
    switch ((i) % (5)){
      case 0:
        chars[i] ^= 64;
    break;
      case 1:
        chars[i] ^= 77;
    break;
      case 2:
        chars[i] ^= 79;
    break;
      case 3:
        chars[i] ^= 106;
    break;
    default:
      chars[i] ^= 127;
    break;
    }
    }
    strings[1] = new String(chars)  .intern();
    chars = "".toCharArray();
    for (int i=0,l=chars.length; ((i=i) < l);++i){
    switch ((i) % (5)){
      case 0:
        chars[i] ^= 64;
    break;
      case 1:
        chars[i] ^= 77;
    break;
      case 2:
        chars[i] ^= 79;
    break;
      case 3:
        chars[i] ^= 106;
    break;
    default:
      chars[i] ^= 127;
    break;
    }
    }
    strings[2] = new String(chars)  .intern();
    chars = "".toCharArray();
    for (int i=0,l=chars.length; ((i=i) < l);++i){
    switch ((i) % (5)){
      case 0:
        chars[i] ^= 64;
    break;
      case 1:
        chars[i] ^= 77;
    break;
      case 2:
        chars[i] ^= 79;
    break;
      case 3:
        chars[i] ^= 106;
    break;
    default:
      chars[i] ^= 127;
    break;
    }
    }
    strings[3] = new String(chars)  .intern();
    A = strings; setKey(a.a);  }
}
