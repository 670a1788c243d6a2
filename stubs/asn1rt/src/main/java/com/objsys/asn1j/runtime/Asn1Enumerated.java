// Stand-in for the ASN1C runtime class Asn1Enumerated, written for this project: ENUMERATED, universal tag 10.
package com.objsys.asn1j.runtime;

import java.io.IOException;
import java.io.PrintStream;
import java.math.BigInteger;

public class Asn1Enumerated extends Asn1Type {
   public static final Asn1Tag TAG = new Asn1Tag((short) 0, (short) 0, 10);

   public int value;

   public Asn1Enumerated() {
   }

   public Asn1Enumerated(int value) {
      this.value = value;
   }

   public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
      value = (int) Asn1BerDecodeBuffer.toLong(buffer.decodeContents(explicit, implicitLength, 10));
   }

   public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
      return encodeContents(buffer, explicit, BigInteger.valueOf(value).toByteArray(), 10);
   }

   public void print(PrintStream out, String varName, int level) {
      printValue(out, varName, level, value);
   }

   public boolean equals(Object o) {
      return o != null && o.getClass() == getClass() && ((Asn1Enumerated) o).value == value;
   }

   public boolean equals(int v) {
      return value == v;
   }

   public int hashCode() {
      return value;
   }
}
