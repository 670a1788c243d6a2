// Stand-in for the ASN1C runtime class Asn1BigInteger, written for this project: INTEGER of any size.
package com.objsys.asn1j.runtime;

import java.io.IOException;
import java.io.PrintStream;
import java.math.BigInteger;
import java.util.Objects;

public class Asn1BigInteger extends Asn1Type {
   public BigInteger value;

   public Asn1BigInteger() {
   }

   public Asn1BigInteger(BigInteger value) {
      this.value = value;
   }

   public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
      byte[] c = buffer.decodeContents(explicit, implicitLength, 2);
      if (c.length == 0) {
         throw new Asn1Exception("empty INTEGER at offset " + buffer.getByteCount());
      }
      value = new BigInteger(c);
   }

   public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
      return encodeContents(buffer, explicit, value.toByteArray(), 2);
   }

   public void print(PrintStream out, String varName, int level) {
      printValue(out, varName, level, value);
   }

   public boolean equals(Object o) {
      return o instanceof Asn1BigInteger && Objects.equals(((Asn1BigInteger) o).value, value);
   }

   public int hashCode() {
      return Objects.hashCode(value);
   }
}
