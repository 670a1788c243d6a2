/*
 * Pairs certificate trust trees with a revocation requirement as two required members of a BER
 * SEQUENCE, and decodes, encodes and prints them. Decode reads the trust trees first and the
 * revocation requirement second, bounded by the sequence length. Encode works in reverse,
 * revocation requirement first, so when both are null the error names the second member. Print
 * shows both members nested under the given name.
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

public class SigningCertTrustCondition extends Asn1Type {

   private static final long serialVersionUID = 55L;
   /**
    * Both fields must be non-null before encode; decode either fills both or throws.
    */
   public CertificateTrustTrees signerTrustTrees;
   public CertRevReq signerRevReq;
   private static final String[] MESSAGES;

   public SigningCertTrustCondition() {
      this.init();
   }

   /**
    * Keeps the arguments as given; nulls are only caught when encode runs.
    */
   public SigningCertTrustCondition(CertificateTrustTrees signerTrustTrees, CertRevReq signerRevReq) {
      this.signerTrustTrees = signerTrustTrees;
      this.signerRevReq = signerRevReq;
   }

   /**
    * Reset runs after decode has read the outer header, so each decode starts from nulls.
    */
   public void init() {
      this.signerTrustTrees = null;
      this.signerRevReq = null;
   }

   /**
    * explicit selects whether the SEQUENCE tag and length are read here or were already read, with
    * implicitLength giving the content length.
    */
   public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
      // A nonzero value makes the check after each member throw, even when that member decoded
      // correctly.
      int flag = SignPolExtensions.a_2;
      int length = explicit?this.matchTag(buffer, Asn1Tag.SEQUENCE):implicitLength;
      this.init();
      // Member lookups stop at the end of length bytes, so a short sequence reports the next
      // member as missing.
      Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, length);
      IntHolder elemLength = new IntHolder();
      if(context.matchElemTag((short)0, (short)32, 16, elemLength, false)) {
         this.signerTrustTrees = new CertificateTrustTrees();
         this.signerTrustTrees.decode(buffer, true, elemLength.value);
         if(flag != 0) {
            throw new Asn1MissingRequiredException(buffer, MESSAGES[0]);
         }
      } else {
         throw new Asn1MissingRequiredException(buffer, MESSAGES[0]);
      }

      // Matching the same SEQUENCE tag (0x30) again means the members are told apart only by
      // position: first trust trees, then revocation requirement.
      if(context.matchElemTag((short)0, (short)32, 16, elemLength, false)) {
         this.signerRevReq = new CertRevReq();
         this.signerRevReq.decode(buffer, true, elemLength.value);
         if(flag != 0) {
            throw new Asn1MissingRequiredException(buffer, MESSAGES[1]);
         }
      } else {
         throw new Asn1MissingRequiredException(buffer, MESSAGES[1]);
      }

      // Any extra SEQUENCE after the two members raises an order error; other trailing tags are
      // not read.
      if(!context.expired()) {
         Asn1Tag tag = buffer.peekTag();
         if(tag.equals((short)0, (short)32, 16)) {
            throw new Asn1SeqOrderException();
         }
      }

   }

   /**
    * The result counts member bytes plus the header bytes only when explicit is true.
    */
   public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
      int len = 0;
      int flag = SignPolExtensions.a_2;
      // The second member is written first, and the header after both, so the header can carry the
      // summed length.
      if(this.signerRevReq != null) {
         len += this.signerRevReq.encode(buffer, true);
         if(flag != 0) {
            throw new Asn1MissingRequiredException(MESSAGES[1]);
         }
         if(this.signerTrustTrees != null) {
            len += this.signerTrustTrees.encode(buffer, true);
            if(flag != 0) {
               throw new Asn1MissingRequiredException(MESSAGES[0]);
            }
         } else {
            throw new Asn1MissingRequiredException(MESSAGES[0]);
         }

         // Example: members of 40 and 8 bytes give len 48 (0x30); with explicit, tag 0x30 and
         // length 0x30 add 2 bytes, returning 50.
         if(explicit) {
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
         }

         return len;
      } else {
         throw new Asn1MissingRequiredException(MESSAGES[1]);
      }
   }

   /**
    * Emits the heading, then each non-null member indented one level, then an empty line at the
    * heading level.
    */
   public void print(PrintStream out, String varName, int level) {
      this.indent(out, level);
      out.println(varName + MESSAGES[2]);
      if(this.signerTrustTrees != null) {
         this.signerTrustTrees.print(out, MESSAGES[0], level + 1);
      }

      if(this.signerRevReq != null) {
         this.signerRevReq.print(out, MESSAGES[1], level + 1);
      }

      this.indent(out, level);
      out.println("");
   }

   static {
      // Order is preserved: MESSAGES[0] and MESSAGES[1] name the two members, and MESSAGES[2] is
      // appended to the heading.
      String[] strings = new String[3];
      String[] masked = {"", "", ""};
      // Unmask each string by XOR with a repeating five-value key.
      for(int n = 0; n < masked.length; n++) {
         char[] chars = masked[n].toCharArray();
         for(int i = 0; i < chars.length; i++) {
            int key;
            // The key repeats every five characters; for example, index 7 uses the same key as
            // index 2.
            switch(i % 5) {
            case 0:
               key = 7;
               break;
            case 1:
               key = 56;
               break;
            case 2:
               key = 76;
               break;
            case 3:
               key = 90;
               break;
            default:
               key = 1;
            }

            chars[i] = (char)(chars[i] ^ key);
         }
         strings[n] = (new String(chars)).intern();
      }
      MESSAGES = strings;
      setKey(a.a);
   }
}
