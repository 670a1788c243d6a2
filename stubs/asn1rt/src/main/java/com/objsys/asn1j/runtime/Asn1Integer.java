// Stand-in for the ASN1C runtime class Asn1Integer, written for this project: INTEGER held as a long.
package com.objsys.asn1j.runtime;

import java.io.IOException;
import java.io.PrintStream;
import java.math.BigInteger;

public class Asn1Integer extends Asn1Type {
   public long value;

   public Asn1Integer() {
   }

   public Asn1Integer(long value) {
      this.value = value;
   }

   public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
      value = Asn1BerDecodeBuffer.toLong(buffer.decodeContents(explicit, implicitLength, 2));
   }

   public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
      return encodeContents(buffer, explicit, BigInteger.valueOf(value).toByteArray(), 2);
   }

   public void print(PrintStream out, String varName, int level) {
      printValue(out, varName, level, value);
   }

   public boolean equals(Object o) {
      return o instanceof Asn1Integer && ((Asn1Integer) o).value == value;
   }

   public boolean equals(long v) {
      return value == v;
   }

   public int hashCode() {
      return Long.hashCode(value);
   }

   public String toString() {
      return Long.toString(value);
   }
}
