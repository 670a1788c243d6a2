/*
 * Maps a BER-encoded ASN.1 SEQUENCE onto public fields and back. The sequence holds a protocol
 * version, a sender name, a recipient name and nine optional context-tagged elements. decode fills
 * the fields from an Asn1BerDecodeBuffer in the fixed element order: it clears them first through
 * init, then checks required elements, name choice tags, explicit-tag lengths and element order.
 * encode walks the same fields from last to first into an Asn1BerEncodeBuffer and returns the byte
 * count. print dumps the non-null fields as an indented tree using labels from a static table. The
 * fields are the only state, and a null optional field means the element is absent on both paths.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;

/**
 * Each optional element from messageTime to freeText sits inside an explicit constructed context
 * tag [0] to [7], and generalInfo is at [8]. In each tag triple the numbers are class, form and
 * id: 128 is the context class, 32 the constructed form and 0 the primitive form.
 */
public class PKIHeader extends Asn1Type {

   /**
    * pvno, sender and recipient are the three required elements. decode throws
    * Asn1MissingRequiredException if any is absent, and encode uses them without a null check.
    */
   public PKIHeader_pvno pvno;
   /**
    * Decoded only when the next tag is one of the nine GeneralName choice tags, context [0] to
    * [8].
    */
   public GeneralName sender;
   /**
    * Must follow sender directly, and is checked against the same nine choice tags.
    */
   public GeneralName recipient;
   /**
    * OPTIONAL
    */
   public Asn1GeneralizedTime messageTime;
   /**
    * OPTIONAL
    */
   public AlgorithmIdentifier protectionAlg;
   /**
    * OPTIONAL
    */
   public Asn1OctetString senderKID;
   /**
    * OPTIONAL
    */
   public Asn1OctetString recipKID;
   /**
    * OPTIONAL
    */
   public Asn1OctetString transactionID;
   /**
    * OPTIONAL
    */
   public Asn1OctetString senderNonce;
   /**
    * OPTIONAL
    */
   public Asn1OctetString recipNonce;
   /**
    * OPTIONAL
    */
   public PKIFreeText freeText;
   /**
    * OPTIONAL
    */
   public PKIHeader_generalInfo generalInfo;

   /**
    * Leaves every field null via init, the same empty state decode starts from.
    */
   public PKIHeader() {
      init();
   }

   /**
    * Constructor for all properties
    */
   public PKIHeader(PKIHeader_pvno pvno, GeneralName sender, GeneralName recipient, Asn1GeneralizedTime messageTime,
                    AlgorithmIdentifier protectionAlg, Asn1OctetString senderKID, Asn1OctetString recipKID,
                    Asn1OctetString transactionID, Asn1OctetString senderNonce, Asn1OctetString recipNonce,
                    PKIFreeText freeText, PKIHeader_generalInfo generalInfo) {
      // Stores the given objects as they are; any optional argument that is null is skipped by
      // both encode and print.
      this.pvno = pvno;
      this.sender = sender;
      this.recipient = recipient;
      this.messageTime = messageTime;
      this.protectionAlg = protectionAlg;
      this.senderKID = senderKID;
      this.recipKID = recipKID;
      this.transactionID = transactionID;
      this.senderNonce = senderNonce;
      this.recipNonce = recipNonce;
      this.freeText = freeText;
      this.generalInfo = generalInfo;
   }

   /**
    * Constructor for required properties
    */
   public PKIHeader(PKIHeader_pvno pvno, GeneralName sender, GeneralName recipient) {
      // Optional elements stay at their default null, so encoding this object emits only pvno,
      // sender and recipient.
      this.pvno = pvno;
      this.sender = sender;
      this.recipient = recipient;
   }

   /**
    * Constructor with java equivalent parameter for: PKIHeader_pvno
    */
   public PKIHeader(long pvno, GeneralName sender, GeneralName recipient, String messageTime,
                    AlgorithmIdentifier protectionAlg, byte[] senderKID, byte[] recipKID, byte[] transactionID,
                    byte[] senderNonce, byte[] recipNonce, PKIFreeText freeText, PKIHeader_generalInfo generalInfo) {
      // Wraps the plain Java values in their ASN.1 holder types. Each wrapper is created
      // unconditionally, so every optional field except protectionAlg, freeText and generalInfo is
      // non-null and will be encoded.
      this.pvno = new PKIHeader_pvno(pvno);
      this.sender = sender;
      this.recipient = recipient;
      this.messageTime = new Asn1GeneralizedTime(messageTime);
      this.protectionAlg = protectionAlg;
      this.senderKID = new Asn1OctetString(senderKID);
      this.recipKID = new Asn1OctetString(recipKID);
      this.transactionID = new Asn1OctetString(transactionID);
      this.senderNonce = new Asn1OctetString(senderNonce);
      this.recipNonce = new Asn1OctetString(recipNonce);
      this.freeText = freeText;
      this.generalInfo = generalInfo;
   }

   /**
    * Constructor with java equivalent parameter for: PKIHeader_pvno
    */
   public PKIHeader(long pvno, GeneralName sender, GeneralName recipient) {
      // Same as the required-only constructor, with the version given as a long and wrapped in
      // PKIHeader_pvno.
      this.pvno = new PKIHeader_pvno(pvno);
      this.sender = sender;
      this.recipient = recipient;
   }

   /**
    * Resets all twelve fields to null. decode calls it before reading, so an optional element
    * absent from the input cannot keep a value from an earlier decode on the same object.
    */
   public void init() {
      pvno = null;
      sender = null;
      recipient = null;
      messageTime = null;
      protectionAlg = null;
      senderKID = null;
      recipKID = null;
      transactionID = null;
      senderNonce = null;
      recipNonce = null;
      freeText = null;
      generalInfo = null;
   }

   /**
    * With explicit true the input starts with the SEQUENCE tag, whose length is read here. With
    * false the caller has already consumed a tag and passes the content length in implicitLength.
    */
   public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, java.io.IOException {
      int len;
      Asn1BerDecodeContext context;

      try {
         len = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
      } catch (Asn1Exception e) {
         throw e;
      }

      // Clearing happens only after the outer tag matched, so a failed tag match leaves the
      // existing field values untouched.
      init();

      // The context bounds element reads to len bytes, and expired() reports when they are used
      // up; the required-element checks below rely on it.
      context = new Asn1BerDecodeContext(buffer, len);
      IntHolder lenHolder = new IntHolder();

      try {
         // pvno must come first as a universal INTEGER (class 0, primitive, id 2); anything else
         // in that position raises Asn1MissingRequiredException.
         if (context.matchElemTag((short) 0, (short) 0, 2, lenHolder, false)) {
            try {
               pvno = new PKIHeader_pvno();
               pvno.decode(buffer, true, lenHolder.value);
            } catch (Asn1Exception ex) {
               throw ex;
            }
         } else {
            throw new Asn1MissingRequiredException(buffer);
         }

         // sender is required. A sequence that ends right after pvno fails here, and so does one
         // whose next tag is not a name.
         if (!context.expired()) {
            // peek at the tag of the GeneralName choice
            Asn1Tag tag = buffer.peekTag();

            try {
               // The nine tags are the GeneralName choices [0] to [8]. [0], [3], [4] and [5] are
               // accepted only in constructed form, the rest only in primitive form. For example,
               // a primitive [2] passes and a constructed [2] fails.
               if (tag.equals((short) 128, (short) 32, 0)
                  || tag.equals((short) 128, (short) 0, 1)
                  || tag.equals((short) 128, (short) 0, 2)
                  || tag.equals((short) 128, (short) 32, 3)
                  || tag.equals((short) 128, (short) 32, 4)
                  || tag.equals((short) 128, (short) 32, 5)
                  || tag.equals((short) 128, (short) 0, 6)
                  || tag.equals((short) 128, (short) 0, 7)
                  || tag.equals((short) 128, (short) 0, 8)) {
                  try {
                     sender = new GeneralName();
                     // The tag was only peeked, not consumed, so GeneralName's own decode reads
                     // the choice tag itself.
                     sender.decode(buffer, true, lenHolder.value);
                  } catch (Asn1Exception ex) {
                     throw ex;
                  }
               } else {
                  throw new Asn1MissingRequiredException(buffer);
               }
            } catch (Asn1Exception ex) {
               throw ex;
            }
         } else {
            throw new Asn1MissingRequiredException(buffer);
         }

         // recipient follows the same rules as sender, including failure when the sequence has
         // already ended.
         if (!context.expired()) {
            // peek at the tag of the GeneralName choice
            Asn1Tag tag = buffer.peekTag();

            try {
               if (tag.equals((short) 128, (short) 32, 0)
                  || tag.equals((short) 128, (short) 0, 1)
                  || tag.equals((short) 128, (short) 0, 2)
                  || tag.equals((short) 128, (short) 32, 3)
                  || tag.equals((short) 128, (short) 32, 4)
                  || tag.equals((short) 128, (short) 32, 5)
                  || tag.equals((short) 128, (short) 0, 6)
                  || tag.equals((short) 128, (short) 0, 7)
                  || tag.equals((short) 128, (short) 0, 8)) {
                  try {
                     recipient = new GeneralName();
                     recipient.decode(buffer, true, lenHolder.value);
                  } catch (Asn1Exception ex) {
                     throw ex;
                  }
               } else {
                  throw new Asn1MissingRequiredException(buffer);
               }
            } catch (Asn1Exception ex) {
               throw ex;
            }
         } else {
            throw new Asn1MissingRequiredException(buffer);
         }

         // Optional elements are tried in tag order [0] to [8]. A tag that does not match leaves
         // the field null, and the next candidate is tried at the same position.
         if (context.matchElemTag((short) 128, (short) 32, 0, lenHolder, true)) {
            // The byte counts taken around the inner decode measure what the inner value actually
            // consumed, so it can be compared with the length the explicit tag declared.
            int before = buffer.getByteCount();
            messageTime = new Asn1GeneralizedTime(true);
            messageTime.decode(buffer, true, lenHolder.value);
            int after = buffer.getByteCount();

            try {
               // For example, a [0] wrapper declaring 17 bytes whose GeneralizedTime decode
               // consumes 15 raises Asn1InvalidLengthException. The check is skipped when the
               // length holder holds -9999.
               if (after - before != lenHolder.value) {
                  if (lenHolder.value != -9999) {
                     throw new Asn1InvalidLengthException();
                  }
               }
            } catch (Asn1Exception ex) {
               throw ex;
            }
         }

         if (context.matchElemTag((short) 128, (short) 32, 1, lenHolder, true)) {
            int before = buffer.getByteCount();
            protectionAlg = new AlgorithmIdentifier();
            protectionAlg.decode(buffer, true, lenHolder.value);
            int after = buffer.getByteCount();

            try {
               if (after - before != lenHolder.value) {
                  if (lenHolder.value != -9999) {
                     throw new Asn1InvalidLengthException();
                  }
               }
            } catch (Asn1Exception ex) {
               throw ex;
            }
         }

         // senderKID [2] and recipKID [3] are decoded without the consumed-length check applied to
         // the other explicit-tagged elements.
         try {
            if (context.matchElemTag((short) 128, (short) 32, 2, lenHolder, true)) {
               senderKID = new Asn1OctetString();
               senderKID.decode(buffer, true, lenHolder.value);
            }
         } catch (Asn1Exception ex) {
            throw ex;
         }

         try {
            if (context.matchElemTag((short) 128, (short) 32, 3, lenHolder, true)) {
               recipKID = new Asn1OctetString();
               recipKID.decode(buffer, true, lenHolder.value);
            }
         } catch (Asn1Exception ex) {
            throw ex;
         }

         if (context.matchElemTag((short) 128, (short) 32, 4, lenHolder, true)) {
            int before = buffer.getByteCount();
            transactionID = new Asn1OctetString();
            transactionID.decode(buffer, true, lenHolder.value);
            int after = buffer.getByteCount();

            try {
               if (after - before != lenHolder.value) {
                  if (lenHolder.value != -9999) {
                     throw new Asn1InvalidLengthException();
                  }
               }
            } catch (Asn1Exception ex) {
               throw ex;
            }
         }

         // senderNonce [5], and recipNonce [6] after it, get the same consumed-length comparison
         // as messageTime.
         if (context.matchElemTag((short) 128, (short) 32, 5, lenHolder, true)) {
            int before = buffer.getByteCount();
            senderNonce = new Asn1OctetString();
            senderNonce.decode(buffer, true, lenHolder.value);
            int after = buffer.getByteCount();

            try {
               if (after - before != lenHolder.value) {
                  if (lenHolder.value != -9999) {
                     throw new Asn1InvalidLengthException();
                  }
               }
            } catch (Asn1Exception ex) {
               throw ex;
            }
         }

         if (context.matchElemTag((short) 128, (short) 32, 6, lenHolder, true)) {
            int before = buffer.getByteCount();
            recipNonce = new Asn1OctetString();
            recipNonce.decode(buffer, true, lenHolder.value);
            int after = buffer.getByteCount();

            try {
               if (after - before != lenHolder.value) {
                  if (lenHolder.value != -9999) {
                     throw new Asn1InvalidLengthException();
                  }
               }
            } catch (Asn1Exception ex) {
               throw ex;
            }
         }

         if (context.matchElemTag((short) 128, (short) 32, 7, lenHolder, true)) {
            int before = buffer.getByteCount();
            freeText = new PKIFreeText();
            freeText.decode(buffer, true, lenHolder.value);
            int after = buffer.getByteCount();

            try {
               if (after - before != lenHolder.value) {
                  if (lenHolder.value != -9999) {
                     throw new Asn1InvalidLengthException();
                  }
               }
            } catch (Asn1Exception ex) {
               throw ex;
            }
         }

         try {
            // Unlike [0] to [7], this match passes false, as the pvno match does, and generalInfo
            // is decoded with explicit true, so its own type deals with the [8] tag. No length
            // check follows.
            if (context.matchElemTag((short) 128, (short) 32, 8, lenHolder, false)) {
               generalInfo = new PKIHeader_generalInfo();
               generalInfo.decode(buffer, true, lenHolder.value);
            }
         } catch (Asn1Exception ex) {
            throw ex;
         }

         // Leftover bytes are inspected, not consumed. If the next tag belongs to this sequence,
         // an element came out of order or twice, for example a second [2] after [5], and
         // Asn1SeqOrderException is raised. Any other tag passes this check without error.
         if (!context.expired()) {
            // a remaining element of this sequence is out of order
            Asn1Tag tag = buffer.peekTag();

            try {
               if (tag.equals((short) 0, (short) 0, 2)
                  || tag.equals((short) 128, (short) 32, 0)
                  || tag.equals((short) 128, (short) 32, 1)
                  || tag.equals((short) 128, (short) 32, 2)
                  || tag.equals((short) 128, (short) 32, 3)
                  || tag.equals((short) 128, (short) 32, 4)
                  || tag.equals((short) 128, (short) 32, 5)
                  || tag.equals((short) 128, (short) 32, 6)
                  || tag.equals((short) 128, (short) 32, 7)
                  || tag.equals((short) 128, (short) 32, 8)) {
                  throw new Asn1SeqOrderException();
               }
            } catch (Asn1Exception ex) {
               throw ex;
            }
         }
      } catch (Asn1Exception e) {
         throw e;
      }
   }

   /**
    * Returns the number of bytes written. With explicit false the SEQUENCE tag and length are left
    * to the caller.
    */
   public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
      int dataSize = 0;

      // Elements are written last to first, each tag after its content, so the buffer builds the
      // output from the end towards the front; reordering these blocks reorders the output.
      // generalInfo's encode already covers its [8] tag, so no wrapper is added for it.
      if (generalInfo != null) {
         dataSize += generalInfo.encode(buffer, true);
      }

      if (freeText != null) {
         // The inner encode runs first so its size is known for the wrapper length. If freeText
         // writes 20 bytes, a one-byte [7] tag and a one-byte length add 2, and dataSize grows by
         // 22.
         int _bytes = freeText.encode(buffer, true);
         dataSize += _bytes + buffer.encodeTagAndLength((short) 128, (short) 32, 7, _bytes);
      }

      if (recipNonce != null) {
         int _bytes = recipNonce.encode(buffer, true);
         dataSize += _bytes + buffer.encodeTagAndLength((short) 128, (short) 32, 6, _bytes);
      }

      if (senderNonce != null) {
         int _bytes = senderNonce.encode(buffer, true);
         dataSize += _bytes + buffer.encodeTagAndLength((short) 128, (short) 32, 5, _bytes);
      }

      if (transactionID != null) {
         int _bytes = transactionID.encode(buffer, true);
         dataSize += _bytes + buffer.encodeTagAndLength((short) 128, (short) 32, 4, _bytes);
      }

      if (recipKID != null) {
         int _bytes = recipKID.encode(buffer, true);
         dataSize += _bytes + buffer.encodeTagAndLength((short) 128, (short) 32, 3, _bytes);
      }

      if (senderKID != null) {
         int _bytes = senderKID.encode(buffer, true);
         dataSize += _bytes + buffer.encodeTagAndLength((short) 128, (short) 32, 2, _bytes);
      }

      if (protectionAlg != null) {
         int _bytes = protectionAlg.encode(buffer, true);
         dataSize += _bytes + buffer.encodeTagAndLength((short) 128, (short) 32, 1, _bytes);
      }

      if (messageTime != null) {
         int _bytes = messageTime.encode(buffer, true);
         dataSize += _bytes + buffer.encodeTagAndLength((short) 128, (short) 32, 0, _bytes);
      }

      // pvno, sender and recipient are encoded without null checks, so all three must be set
      // before calling. pvno is written last so that it comes first in the output.
      dataSize += recipient.encode(buffer, true);
      dataSize += sender.encode(buffer, true);
      dataSize += pvno.encode(buffer, true);

      if (explicit) {
         // The outer length covers all the element bytes summed above.
         dataSize += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, dataSize);
      }

      return dataSize;
   }

   /**
    * Writes a header line at _level and each non-null field one level deeper, in the sequence's
    * element order. It then closes with an indented empty line.
    */
   public void print(PrintStream _out, String _varName, int _level) {
      indent(_out, _level);
      _out.println(_varName + NAMES[1]);
      if (pvno != null) {
         pvno.print(_out, NAMES[6], _level + 1);
      }

      if (sender != null) {
         sender.print(_out, NAMES[9], _level + 1);
      }

      if (recipient != null) {
         recipient.print(_out, NAMES[7], _level + 1);
      }

      if (messageTime != null) {
         messageTime.print(_out, NAMES[8], _level + 1);
      }

      if (protectionAlg != null) {
         protectionAlg.print(_out, NAMES[11], _level + 1);
      }

      if (senderKID != null) {
         senderKID.print(_out, NAMES[3], _level + 1);
      }

      if (recipKID != null) {
         recipKID.print(_out, NAMES[12], _level + 1);
      }

      if (transactionID != null) {
         transactionID.print(_out, NAMES[5], _level + 1);
      }

      if (senderNonce != null) {
         senderNonce.print(_out, NAMES[0], _level + 1);
      }

      if (recipNonce != null) {
         recipNonce.print(_out, NAMES[4], _level + 1);
      }

      if (freeText != null) {
         freeText.print(_out, NAMES[2], _level + 1);
      }

      if (generalInfo != null) {
         generalInfo.print(_out, NAMES[10], _level + 1);
      }

      indent(_out, _level);
      _out.println("");
   }

   /**
    * Label table read only by print. Its index order differs from the field order, so each print
    * call names its index explicitly.
    */
   private static final String[] NAMES;

   // XOR-decodes the printed names with a five-byte repeating key
   static {
      {
         // Thirteen slots cover indexes 0 to 12, the range print reads.
         NAMES = new String[13];
         {
            // Each of the thirteen blocks below follows one pattern and changes only the target
            // index. The chars of a literal are copied into a fresh array, transformed in place by
            // position, and the result is interned.
            char[] t = "".toCharArray();
            for (int i = 0, z = t.length; i < z; i++) {
               t[i] ^= (char) (i % 5 == 0 ? 123 : i % 5 == 1 ? 23 : i % 5 == 2 ? 18 : i % 5 == 3 ? 53 : 73);
            }

            NAMES[0] = new String(t).intern();
            t = "".toCharArray();
            for (int i = 0, z = t.length; i < z; i++) {
               t[i] ^= (char) (i % 5 == 0 ? 123 : i % 5 == 1 ? 23 : i % 5 == 2 ? 18 : i % 5 == 3 ? 53 : 73);
            }

            NAMES[1] = new String(t).intern();
            t = "".toCharArray();
            for (int i = 0, z = t.length; i < z; i++) {
               t[i] ^= (char) (i % 5 == 0 ? 123 : i % 5 == 1 ? 23 : i % 5 == 2 ? 18 : i % 5 == 3 ? 53 : 73);
            }

            NAMES[2] = new String(t).intern();
            t = "".toCharArray();
            for (int i = 0, z = t.length; i < z; i++) {
               t[i] ^= (char) (i % 5 == 0 ? 123 : i % 5 == 1 ? 23 : i % 5 == 2 ? 18 : i % 5 == 3 ? 53 : 73);
            }

            NAMES[3] = new String(t).intern();
            t = "".toCharArray();
            for (int i = 0, z = t.length; i < z; i++) {
               t[i] ^= (char) (i % 5 == 0 ? 123 : i % 5 == 1 ? 23 : i % 5 == 2 ? 18 : i % 5 == 3 ? 53 : 73);
            }

            NAMES[4] = new String(t).intern();
            t = "".toCharArray();
            for (int i = 0, z = t.length; i < z; i++) {
               t[i] ^= (char) (i % 5 == 0 ? 123 : i % 5 == 1 ? 23 : i % 5 == 2 ? 18 : i % 5 == 3 ? 53 : 73);
            }

            NAMES[5] = new String(t).intern();
            t = "".toCharArray();
            for (int i = 0, z = t.length; i < z; i++) {
               t[i] ^= (char) (i % 5 == 0 ? 123 : i % 5 == 1 ? 23 : i % 5 == 2 ? 18 : i % 5 == 3 ? 53 : 73);
            }

            NAMES[6] = new String(t).intern();
            t = "".toCharArray();
            for (int i = 0, z = t.length; i < z; i++) {
               t[i] ^= (char) (i % 5 == 0 ? 123 : i % 5 == 1 ? 23 : i % 5 == 2 ? 18 : i % 5 == 3 ? 53 : 73);
            }

            NAMES[7] = new String(t).intern();
            t = "".toCharArray();
            for (int i = 0, z = t.length; i < z; i++) {
               t[i] ^= (char) (i % 5 == 0 ? 123 : i % 5 == 1 ? 23 : i % 5 == 2 ? 18 : i % 5 == 3 ? 53 : 73);
            }

            NAMES[8] = new String(t).intern();
            t = "".toCharArray();
            for (int i = 0, z = t.length; i < z; i++) {
               t[i] ^= (char) (i % 5 == 0 ? 123 : i % 5 == 1 ? 23 : i % 5 == 2 ? 18 : i % 5 == 3 ? 53 : 73);
            }

            NAMES[9] = new String(t).intern();
            t = "".toCharArray();
            for (int i = 0, z = t.length; i < z; i++) {
               t[i] ^= (char) (i % 5 == 0 ? 123 : i % 5 == 1 ? 23 : i % 5 == 2 ? 18 : i % 5 == 3 ? 53 : 73);
            }

            NAMES[10] = new String(t).intern();
            t = "".toCharArray();
            for (int i = 0, z = t.length; i < z; i++) {
               t[i] ^= (char) (i % 5 == 0 ? 123 : i % 5 == 1 ? 23 : i % 5 == 2 ? 18 : i % 5 == 3 ? 53 : 73);
            }

            NAMES[11] = new String(t).intern();
            t = "".toCharArray();
            for (int i = 0, z = t.length; i < z; i++) {
               t[i] ^= (char) (i % 5 == 0 ? 123 : i % 5 == 1 ? 23 : i % 5 == 2 ? 18 : i % 5 == 3 ? 53 : 73);
            }

            NAMES[12] = new String(t).intern();
         }
      }
   }

}
