// Stand-in for the ASN1C runtime class Asn1Type, written for this project: the base of every ASN.1 value.
package com.objsys.asn1j.runtime;

import java.io.IOException;
import java.io.PrintStream;
import java.io.Serializable;

public abstract class Asn1Type implements Serializable {
   private static int key;

   public abstract void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
         throws Asn1Exception, IOException;

   public void decode(Asn1BerDecodeBuffer buffer) throws Asn1Exception, IOException {
      decode(buffer, true, 0);
      while (buffer.depth > 0 && buffer.atEOC()) {
         buffer.readEOC(); // end-of-contents octets a member's decoder left unread
      }
   }

   public abstract int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception;

   public void encode(Asn1BerEncodeBuffer buffer) throws Asn1Exception {
      encode(buffer, true);
   }

   public abstract void print(PrintStream out, String varName, int level);

   /** Reads the next tag and length, checks the tag and returns the length (-9999 if indefinite). */
   protected int matchTag(Asn1BerDecodeBuffer buffer, Asn1Tag tag) throws Asn1Exception, IOException {
      return buffer.matchTag(tag.mClass, tag.mForm, tag.mIDCode);
   }

   protected int matchTag(Asn1BerDecodeBuffer buffer, short tagClass, short tagForm, int tagIDCode)
         throws Asn1Exception, IOException {
      return buffer.matchTag(tagClass, tagForm, tagIDCode);
   }

   public static void indent(PrintStream out, int level) {
      for (int i = 0; i < level; i++) {
         out.print("   ");
      }
   }

   /** Keeps the key handed to it; this runtime has no licensing of its own. */
   protected static void setKey(int k) {
      key = k;
   }

   // ---- helpers for the classes of this package ----

   /** Universal string types, which BER allows in constructed form. */
   static boolean isString(int id) {
      return id == 3 || id == 4 || id == 12 || id >= 18 && id <= 30;
   }

   /** Writes primitive contents, then (if explicit) the universal tag and length; returns the total. */
   static int encodeContents(Asn1BerEncodeBuffer buffer, boolean explicit, byte[] contents, int id) {
      int len = buffer.copy(contents);
      return explicit ? len + buffer.encodeTagAndLength((short) 0, (short) 0, id, len) : len;
   }

   static void printValue(PrintStream out, String varName, int level, Object value) {
      indent(out, level);
      out.println(varName + " = " + value);
   }

   static String hex(byte[] b) {
      StringBuilder s = new StringBuilder();
      for (byte x : b) {
         s.append(String.format("%02X", x & 0xFF));
      }
      return s.toString();
   }
}
