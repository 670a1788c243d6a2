// Stand-in for the ASN1C runtime class Asn1OctetString, written for this project: OCTET STRING. Ordered
// like DER orders encodings (unsigned octets, a prefix first), which the DER SET OF encoders sort by.
package com.objsys.asn1j.runtime;

import java.io.IOException;
import java.io.PrintStream;
import java.math.BigInteger;
import java.util.Arrays;

public class Asn1OctetString extends Asn1Type implements Comparable<Asn1OctetString> {
   public byte[] value;

   public Asn1OctetString() {
   }

   public Asn1OctetString(byte[] value) {
      this.value = value;
   }

   public Asn1OctetString(byte[] value, int offset, int length) {
      this.value = Arrays.copyOfRange(value, offset, offset + length);
   }

   /** Parses ASN.1 value notation: 'hex digits'H or 'binary digits'B. */
   public Asn1OctetString(String valueNotation) throws Asn1ValueParseException {
      String s = valueNotation.trim();
      int radix = s.endsWith("'H") ? 16 : s.endsWith("'B") ? 2 : 0;
      String digits = s.length() > 2 ? s.substring(1, s.length() - 2).replaceAll("\\s", "") : "";
      int per = radix == 16 ? 2 : 8;
      if (radix == 0 || s.charAt(0) != '\'' || !digits.matches(radix == 16 ? "[0-9A-Fa-f]*" : "[01]*")) {
         throw new Asn1ValueParseException("not an OCTET STRING value: " + valueNotation);
      }
      while (digits.length() % per != 0) {
         digits += "0";
      }
      value = new byte[digits.length() / per];
      for (int i = 0; i < value.length; i++) {
         value[i] = (byte) Integer.parseInt(digits.substring(i * per, i * per + per), radix);
      }
   }

   public int getLength() {
      return value == null ? 0 : value.length;
   }

   public int compareTo(Asn1OctetString o) {
      return Arrays.compareUnsigned(value, o.value);
   }

   public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
      value = buffer.decodeContents(explicit, implicitLength, 4);
   }

   public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
      return encodeContents(buffer, explicit, value, 4);
   }

   public void print(PrintStream out, String varName, int level) {
      printValue(out, varName, level, "'" + hex(value) + "'H");
   }

   public boolean equals(Object o) {
      return o instanceof Asn1OctetString && Arrays.equals(((Asn1OctetString) o).value, value);
   }

   public int hashCode() {
      return Arrays.hashCode(value);
   }
}
