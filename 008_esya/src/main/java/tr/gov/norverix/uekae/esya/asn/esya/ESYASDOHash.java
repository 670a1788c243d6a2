/*
 * Models an ASN.1 SEQUENCE of a hash algorithm identifier followed by an OCTET STRING holding the
 * hash value, with BER decoding, encoding and indented printing. Decoding reads the algorithm
 * first, then the value, and rejects a repeated field tag left in the sequence. Encoding writes
 * the value first, then the algorithm, then the outer header, so the outer length can be the sum
 * of both field lengths. The static names table supplies the labels used in missing-field errors
 * and in printing.
 */
package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class ESYASDOHash extends Asn1Type {
   private static final long serialVersionUID = 55L;
   /**
    * Required first field; decode and encode throw Asn1MissingRequiredException labelled names[0]
    * when it is absent.
    */
   public AlgorithmIdentifier hashAlgorithm;
   /**
    * Required second field; a missing value is reported with the label names[1].
    */
   public Asn1OctetString hashValue;
   private static final String[] names;


   /**
    * Leaves both fields null, so encode throws until both are set.
    */
   public ESYASDOHash() {
      this.init();
   }

   public ESYASDOHash(AlgorithmIdentifier hashAlgorithm_, Asn1OctetString hashValue_) {
      this.hashAlgorithm = hashAlgorithm_;
      this.hashValue = hashValue_;
   }

   /**
    * Wraps the raw bytes in a new Asn1OctetString.
    */
   public ESYASDOHash(AlgorithmIdentifier hashAlgorithm_, byte[] hashValue_) {
      this.hashAlgorithm = hashAlgorithm_;
      this.hashValue = new Asn1OctetString(hashValue_);
   }

   public void init() {
      this.hashAlgorithm = null;
      this.hashValue = null;
   }

   /**
    * When explicit is false, the caller has already consumed the SEQUENCE header and
    * implicitLength bounds the contents.
    */
   public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
      boolean flag = ESYASertifikaIptalTalep_islemTipi.a_2;

      if(explicit) {
         try {
            implicitLength = this.matchTag(buffer, Asn1Tag.SEQUENCE);
         } catch (Asn1Exception e) {
            throw e;
         }
      }

      // Clears the old fields so a failed decode never leaves values from an earlier one.
      this.init();
      Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, implicitLength);
      IntHolder holder = new IntHolder();

      label54: {
         try {
            // Tag (0, 32, 16) means universal, constructed, number 16, which is a SEQUENCE header
            // for the algorithm identifier.
            if(context.matchElemTag((short)0, (short)32, 16, holder, false)) {
               this.hashAlgorithm = new AlgorithmIdentifier();
               this.hashAlgorithm.decode(buffer, true, holder.value);
               // Decoding continues only while the shared flag is false; otherwise control falls
               // through to the missing-field error.
               if(!flag) {
                  break label54;
               }
            }

            throw new Asn1MissingRequiredException(buffer, names[0]);
         } catch (Asn1Exception e) {
            throw e;
         }
      }

      try {
         // Tag (0, 0, 4) means universal, primitive, number 4, which is an OCTET STRING.
         if(context.matchElemTag((short)0, (short)0, 4, holder, false)) {
            this.hashValue = new Asn1OctetString();
            this.hashValue.decode(buffer, true, holder.value);
            if(!flag) {
               label58: {
                  // If bytes remain in the sequence, the next tag is checked: a second SEQUENCE or
                  // OCTET STRING is an order error, and any other tag ends decoding without error.
                  if(!context.expired()) {
                     Asn1Tag tag = buffer.peekTag();

                     label44: {
                        try {
                           if(!tag.equals((short)0, (short)32, 16)) {
                              if(tag.equals((short)0, (short)0, 4)) {
                                 break label44;
                              }
                              break label58;
                           }
                        } catch (Asn1Exception e) {
                           throw e;
                        }

                        throw new Asn1SeqOrderException();
                     }

                     throw new Asn1SeqOrderException();
                  }

                  return;
               }

               return;
            }
         }

         throw new Asn1MissingRequiredException(buffer, names[1]);
      } catch (Asn1Exception e) {
         throw e;
      }
   }

   /**
    * Returns the total number of bytes written, including the outer header only when explicit is
    * true.
    */
   public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
      boolean flag = ESYASertifikaIptalTalep_islemTipi.a_2;

      int length = 0;

      label29: {
         try {
            // A null hashValue throws before anything is written for hashAlgorithm.
            if(this.hashValue != null) {
               length += this.hashValue.encode(buffer, true);
               if(!flag) {
                  break label29;
               }
            }

            throw new Asn1MissingRequiredException(names[1]);
         } catch (Asn1Exception e) {
            throw e;
         }
      }

      try {
         if(this.hashAlgorithm != null) {
            length += this.hashAlgorithm.encode(buffer, true);
            if(!flag) {
               if(explicit) {
                  // The header length covers both fields. For example, a 15-byte algorithm and a
                  // 22-byte value give a length of 37.
                  length += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, length);
               }

               return length;
            }
         }

         throw new Asn1MissingRequiredException(names[0]);
      } catch (Asn1Exception e) {
         throw e;
      }
   }

   @Override
   public void print(PrintStream out, String varName, int level) {
      try {
         this.indent(out, level);
         // names[2] is appended to the caller's variable name as the heading line.
         out.println(varName + names[2]);
         if(this.hashAlgorithm != null) {
            this.hashAlgorithm.print(out, names[0], level + 1);
         }
      } catch (Asn1MissingRequiredException e) {
         throw e;
      }

      try {
         if(this.hashValue != null) {
            this.hashValue.print(out, names[1], level + 1);
         }
      } catch (Asn1MissingRequiredException e) {
         throw e;
      }

      this.indent(out, level);
      // An empty line at the same indent closes the nested block.
      out.println("");
   }

   // XORs each character with a repeating five-value key
   private static String unmask(String masked) {
      char[] chars = masked.toCharArray();
      for(int i = 0; i < chars.length; i++) {
         int key;
         // The key depends on the index modulo 5. For example, index 7 gives 7 % 5 = 2, so it uses
         // key 101.
         switch(i % 5) {
         case 0:
            key = 56;
            break;
         case 1:
            key = 103;
            break;
         case 2:
            key = 101;
            break;
         case 3:
            key = 1;
            break;
         default:
            key = 14;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      // Interning lets equal label strings share one instance.
      return (new String(chars)).intern();
   }

   static {
      // Fills the label table before any instance can use names in errors or printing.
      String[] decoded = new String[3];
      decoded[0] = unmask("");
      decoded[1] = unmask("");
      decoded[2] = unmask("");
      names = decoded;
      setKey(a.a);
   }
}
