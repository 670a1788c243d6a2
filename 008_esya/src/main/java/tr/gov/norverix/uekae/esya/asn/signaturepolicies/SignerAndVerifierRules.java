/*
 * Holds two required components, signer rules then verifier rules, and converts them to and from a
 * BER SEQUENCE. Decoding reads the outer header, then each component in order within the sequence
 * length. Encoding writes the components last-to-first, then the header. Both directions throw a
 * missing-required exception when a component is absent.
 */
package tr.gov.norverix.uekae.esya.asn.signaturepolicies;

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

public class SignerAndVerifierRules extends Asn1Type {

   private static final long serialVersionUID = 55L;
   /**
    * Encode needs both fields non-null; decode sets both or throws.
    */
   public SignerRules signerRules;
   public VerifierRules verifierRules;
   private static final String[] MESSAGES;

   public SignerAndVerifierRules() {
      this.init();
   }

   /**
    * Stores the references unchecked, so a null argument only fails later in encode.
    */
   public SignerAndVerifierRules(SignerRules signerRules, VerifierRules verifierRules) {
      this.signerRules = signerRules;
      this.verifierRules = verifierRules;
   }

   /**
    * Decode calls this after reading the header, so a decode that fails partway leaves earlier
    * components set and later ones null.
    */
   public void init() {
      this.signerRules = null;
      this.verifierRules = null;
   }

   /**
    * When explicit is false the caller has already consumed the SEQUENCE header and implicitLength
    * must hold the content length.
    */
   public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
      // Each decoded component below is followed by a check that throws when this value is
      // nonzero.
      int flag = SignPolExtensions.a_2;
      int length = explicit?this.matchTag(buffer, Asn1Tag.SEQUENCE):implicitLength;
      this.init();
      Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, length);
      IntHolder elemLength = new IntHolder();
      // Class 0 (universal), form 32 (constructed) and id 16 match a SEQUENCE header: 0x00|0x20|16
      // = 0x30. On a match, elemLength receives the element length.
      if(context.matchElemTag((short)0, (short)32, 16, elemLength, false)) {
         this.signerRules = new SignerRules();
         this.signerRules.decode(buffer, true, elemLength.value);
         if(flag != 0) {
            throw new Asn1MissingRequiredException(buffer, MESSAGES[0]);
         }
      } else {
         throw new Asn1MissingRequiredException(buffer, MESSAGES[0]);
      }

      if(context.matchElemTag((short)0, (short)32, 16, elemLength, false)) {
         this.verifierRules = new VerifierRules();
         this.verifierRules.decode(buffer, true, elemLength.value);
         if(flag != 0) {
            throw new Asn1MissingRequiredException(buffer, MESSAGES[2]);
         }
      } else {
         throw new Asn1MissingRequiredException(buffer, MESSAGES[2]);
      }

      // Trailing content is rejected only when the next tag is another SEQUENCE, as out of order;
      // any other tag is left unread.
      if(!context.expired()) {
         Asn1Tag tag = buffer.peekTag();
         if(tag.equals((short)0, (short)32, 16)) {
            throw new Asn1SeqOrderException();
         }
      }

   }

   public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
      int len = 0;
      int flag = SignPolExtensions.a_2;
      // Fields go last-to-first and the header after them, once len holds the content length,
      // which fits a buffer filled from the end.
      if(this.verifierRules != null) {
         len += this.verifierRules.encode(buffer, true);
         if(flag != 0) {
            throw new Asn1MissingRequiredException(MESSAGES[2]);
         }
         if(this.signerRules != null) {
            len += this.signerRules.encode(buffer, true);
            if(flag != 0) {
               throw new Asn1MissingRequiredException(MESSAGES[0]);
            }
         } else {
            throw new Asn1MissingRequiredException(MESSAGES[0]);
         }

         // Example: components of 10 and 12 bytes give len 22; with explicit, a 2-byte header
         // (0x30 0x16) makes the result 24.
         if(explicit) {
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
         }

         return len;
      } else {
         throw new Asn1MissingRequiredException(MESSAGES[2]);
      }
   }

   /**
    * Prints the name line, then each non-null component one level deeper, then a blank line at the
    * starting indent.
    */
   public void print(PrintStream out, String varName, int level) {
      this.indent(out, level);
      out.println(varName + MESSAGES[1]);
      if(this.signerRules != null) {
         this.signerRules.print(out, MESSAGES[0], level + 1);
      }

      if(this.verifierRules != null) {
         this.verifierRules.print(out, MESSAGES[2], level + 1);
      }

      this.indent(out, level);
      out.println("");
   }

   static {
      // Index order is kept, so MESSAGES[0] and MESSAGES[2] label signerRules and verifierRules,
      // and MESSAGES[1] follows the name in print.
      String[] strings = new String[3];
      String[] masked = {"", "", ""};
      // Unmask each string by XOR with a repeating five-value key.
      for(int n = 0; n < masked.length; n++) {
         char[] chars = masked[n].toCharArray();
         for(int i = 0; i < chars.length; i++) {
            int key;
            // i % 5 cycles the key with period five, so character 5 reuses the key of character 0.
            switch(i % 5) {
            case 0:
               key = 101;
               break;
            case 1:
               key = 20;
               break;
            case 2:
               key = 27;
               break;
            case 3:
               key = 11;
               break;
            default:
               key = 48;
            }

            chars[i] = (char)(chars[i] ^ key);
         }
         strings[n] = (new String(chars)).intern();
      }
      MESSAGES = strings;
      setKey(a.a);
   }
}
