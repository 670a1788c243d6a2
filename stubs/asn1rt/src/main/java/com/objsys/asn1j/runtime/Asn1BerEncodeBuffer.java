// Stand-in for the ASN1C runtime class Asn1BerEncodeBuffer, written for this project: the buffer fills
// from its end towards its start, so an element's contents are written before its tag and length.
package com.objsys.asn1j.runtime;

import java.util.Arrays;

public class Asn1BerEncodeBuffer {
   private byte[] data = new byte[1024];
   private int off = data.length;

   public int encodeTagAndLength(Asn1Tag tag, int len) throws Asn1Exception {
      return encodeTagAndLength(tag.mClass, tag.mForm, tag.mIDCode, len);
   }

   public int encodeTagAndLength(short tagClass, short tagForm, int idCode, int len) throws Asn1Exception {
      int start = off;
      if (len < 0) {
         throw new Asn1Exception("cannot encode length " + len);
      }
      if (len < 0x80) {
         copy((byte) len);
      } else {
         int n = 0;
         for (int v = len; v != 0; v >>>= 8, n++) {
            copy((byte) v);
         }
         copy((byte) (0x80 | n));
      }
      if (idCode < 31) {
         copy((byte) (tagClass | tagForm | idCode));
      } else {
         copy((byte) (idCode & 0x7F));
         for (int v = idCode >>> 7; v != 0; v >>>= 7) {
            copy((byte) (0x80 | (v & 0x7F)));
         }
         copy((byte) (tagClass | tagForm | 0x1F));
      }
      return start - off;
   }

   public byte[] getMsgCopy() {
      return Arrays.copyOfRange(data, off, data.length);
   }

   public void reset() {
      off = data.length;
   }

   private void ensure(int n) {
      if (off < n) {
         int used = data.length - off;
         byte[] bigger = new byte[Math.max(data.length * 2, used + n + 64)];
         System.arraycopy(data, off, bigger, bigger.length - used, used);
         off = bigger.length - used;
         data = bigger;
      }
   }

   void copy(byte b) {
      ensure(1);
      data[--off] = b;
   }

   /** Writes the bytes in front of what is already there; returns their count. */
   int copy(byte[] b) {
      ensure(b.length);
      off -= b.length;
      System.arraycopy(b, 0, data, off, b.length);
      return b.length;
   }
}
