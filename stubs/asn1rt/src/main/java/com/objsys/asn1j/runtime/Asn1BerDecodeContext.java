// Stand-in for the ASN1C runtime class Asn1BerDecodeContext, written for this project: tracks the end of
// one constructed element's contents while its members are decoded.
package com.objsys.asn1j.runtime;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Asn1BerDecodeContext {
   private final Asn1BerDecodeBuffer buffer;
   private final int start, length, level;
   private final List<Asn1Tag> decoded = new ArrayList<>();

   public Asn1BerDecodeContext(Asn1BerDecodeBuffer buffer, int length) throws Asn1Exception {
      this.buffer = buffer;
      this.length = length;
      start = buffer.getByteCount();
      level = buffer.depth;
   }

   /** True at the end of the contents; for an indefinite length its end-of-contents octets are read here. */
   public boolean expired() {
      // indefinite-length members inside this element whose decoders left their end-of-contents unread
      while (buffer.depth > level && buffer.atEOC()) {
         buffer.readEOC();
      }
      if (length != Asn1BerDecodeBuffer.INDEFLEN) {
         return buffer.getByteCount() - start >= length;
      }
      if (buffer.depth == level && buffer.atEOC()) {
         buffer.readEOC();
      } else if (buffer.depth >= level && buffer.atEnd()) {
         throw new Asn1Exception("end-of-contents octets missing at offset " + buffer.getByteCount());
      }
      return buffer.depth < level;
   }

   /**
    * True if the next member has the given tag; its contents length goes to elemLen. With explicit the tag
    * and length are consumed, otherwise the buffer stays at the tag.
    */
   public boolean matchElemTag(short tagClass, short tagForm, int idCode, IntHolder elemLen, boolean explicit)
         throws Asn1Exception, IOException {
      if (expired()) {
         return false;
      }
      Asn1Tag tag = buffer.peekTag();
      if (tag == null || !(tag.equals(tagClass, tagForm, idCode) || tagClass == 0 && tagForm == 0 && tag.mClass == 0
            && tag.mIDCode == idCode && Asn1Type.isString(idCode))) {
         return false;
      }
      elemLen.value = explicit ? buffer.readHeader(tag) : buffer.peekLength();
      return true;
   }

   public boolean hasDecoded(Asn1Tag tag) {
      return decoded.contains(tag);
   }

   public void addTag(Asn1Tag tag) {
      decoded.add(new Asn1Tag(tag.mClass, tag.mForm, tag.mIDCode));
   }
}
