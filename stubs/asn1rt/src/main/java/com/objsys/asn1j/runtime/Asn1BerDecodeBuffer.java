// Stand-in for the ASN1C runtime class Asn1BerDecodeBuffer, written for this project: reads BER from a
// byte array, counting the bytes consumed. Indefinite lengths are reported as -9999; the number of open
// indefinite-length constructs is kept so that contexts and primitive decoders can absorb their
// end-of-contents octets.
package com.objsys.asn1j.runtime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;

public class Asn1BerDecodeBuffer {
   static final int INDEFLEN = -9999;

   private final byte[] data;
   private int pos, markPos, markDepth;
   /** Indefinite-length constructs whose end-of-contents octets are not yet read. */
   int depth;
   /** Form of the last tag read by readHeader (for implicitly tagged strings). */
   boolean lastCons;

   public Asn1BerDecodeBuffer(byte[] data) {
      this.data = data;
   }

   public Asn1Tag peekTag() throws Asn1Exception, IOException {
      if (pos >= data.length) {
         return null;
      }
      int p = pos;
      Asn1Tag tag = readTag(new Asn1Tag());
      pos = p;
      return tag;
   }

   public int getByteCount() {
      return pos;
   }

   /**
    * readAheadLimit is ignored in this stub, as the whole message is already in memory. The ASN1C
    * runtime passes it to the mark of its wrapped input stream.
    */
   public void mark(int readAheadLimit) {
      markPos = pos;
      markDepth = depth;
   }

   public void reset() throws IOException {
      pos = markPos;
      depth = markDepth;
   }

   public int decodeTagAndLength(Asn1Tag tag) throws Asn1Exception, IOException {
      return readHeader(tag);
   }

   public int decodeEnumValue(Asn1Tag tag, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
      int len = explicit ? matchTag(tag.mClass, tag.mForm, tag.mIDCode) : implicitLength;
      return (int) toLong(read(len));
   }

   // ---- helpers for the classes of this package ----

   private int next() {
      if (pos >= data.length) {
         throw new Asn1Exception("unexpected end of data at offset " + pos);
      }
      return data[pos++] & 0xFF;
   }

   byte[] read(int len) {
      if (len < 0 || len > data.length - pos) {
         throw new Asn1Exception("length " + len + " exceeds the data at offset " + pos);
      }
      byte[] out = new byte[len];
      System.arraycopy(data, pos, out, 0, len);
      pos += len;
      return out;
   }

   byte[] copy(int from, int to) {
      byte[] out = new byte[to - from];
      System.arraycopy(data, from, out, 0, out.length);
      return out;
   }

   private Asn1Tag readTag(Asn1Tag tag) {
      int b = next();
      tag.mClass = (short) (b & 0xC0);
      tag.mForm = (short) (b & 0x20);
      int id = b & 0x1F;
      if (id == 0x1F) {
         id = 0;
         do {
            b = next();
            if (id > 0xFFFFFF) {
               throw new Asn1Exception("tag number too large at offset " + pos);
            }
            id = (id << 7) | (b & 0x7F);
         } while ((b & 0x80) != 0);
      }
      tag.mIDCode = id;
      return tag;
   }

   /** Reads a tag into the given object and its length; an indefinite length opens a construct. */
   int readHeader(Asn1Tag tag) {
      readTag(tag);
      int len = next();
      if (len == 0x80) {
         if (tag.mForm == 0) {
            throw new Asn1Exception("indefinite length on a primitive element at offset " + pos);
         }
         len = INDEFLEN;
         depth++;
      } else if (len > 0x80) {
         int n = len & 0x7F;
         if (n > 4) {
            throw new Asn1Exception("length of " + n + " octets at offset " + pos);
         }
         len = 0;
         while (n-- > 0) {
            len = (len << 8) | next();
         }
      }
      if (len != INDEFLEN && (len < 0 || len > data.length - pos)) {
         throw new Asn1Exception("length " + len + " exceeds the data at offset " + pos);
      }
      lastCons = tag.mForm != 0;
      return len;
   }

   /** Reads a header and checks its tag; on mismatch nothing is consumed. */
   int matchTag(short tagClass, short tagForm, int id) {
      int p = pos, d = depth;
      Asn1Tag tag = new Asn1Tag();
      int len = readHeader(tag);
      if (!tag.equals(tagClass, tagForm, id)) {
         pos = p;
         depth = d;
         throw new Asn1Exception("expected tag " + new Asn1Tag(tagClass, tagForm, id) + " but found " + tag
               + " at offset " + p);
      }
      return len;
   }

   /** Length of the next element without consuming anything. */
   int peekLength() {
      int p = pos, d = depth;
      boolean c = lastCons;
      int len = readHeader(new Asn1Tag());
      pos = p;
      depth = d;
      lastCons = c;
      return len;
   }

   boolean atEOC() {
      return pos + 1 < data.length && data[pos] == 0 && data[pos + 1] == 0;
   }

   boolean atEnd() {
      return pos >= data.length;
   }

   void readEOC() {
      if (!atEOC()) {
         throw new Asn1Exception("end-of-contents octets expected at offset " + pos);
      }
      pos += 2;
      depth--;
   }

   /** Contents of a universal primitive type with the given id; strings may come constructed (BER). */
   byte[] decodeContents(boolean explicit, int implicitLength, int id) {
      int len = implicitLength;
      boolean cons = lastCons || len == INDEFLEN;
      if (explicit) {
         int p = pos, d = depth;
         Asn1Tag tag = new Asn1Tag();
         len = readHeader(tag);
         if (tag.mClass != 0 || tag.mIDCode != id) {
            pos = p;
            depth = d;
            throw new Asn1Exception("expected tag " + new Asn1Tag((short) 0, (short) 0, id) + " but found " + tag
                  + " at offset " + p);
         }
         cons = tag.mForm != 0;
      }
      return contents(len, cons);
   }

   private byte[] contents(int len, boolean cons) {
      if (!cons) {
         return read(len);
      }
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      int start = pos;
      while (len == INDEFLEN ? !atEOC() : pos - start < len) {
         Asn1Tag seg = new Asn1Tag();
         int n = readHeader(seg);
         out.writeBytes(contents(n, seg.mForm != 0));
      }
      if (len == INDEFLEN) {
         readEOC();
      }
      return out.toByteArray();
   }

   /** Skips the contents of an element whose header was just read. */
   void skip(int len) {
      if (len != INDEFLEN) {
         read(len);
         return;
      }
      while (!atEOC()) {
         skip(readHeader(new Asn1Tag()));
      }
      readEOC();
   }

   static long toLong(byte[] c) {
      if (c.length == 0 || c.length > 8) {
         throw new Asn1Exception("integer of " + c.length + " octets does not fit");
      }
      return new BigInteger(c).longValue();
   }
}
