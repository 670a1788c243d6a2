// Stand-in for the ASN1C runtime class Asn1BitString, written for this project: BIT STRING, with its
// count of bits so that it re-encodes as it came.
package com.objsys.asn1j.runtime;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

public class Asn1BitString extends Asn1Type {
   int numbits;
   byte[] value = new byte[0];

   public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
      byte[] c = buffer.decodeContents(explicit, implicitLength, 3);
      if (c.length == 0 || c[0] < 0 || c[0] > 7) {
         throw new Asn1Exception("malformed BIT STRING at offset " + buffer.getByteCount());
      }
      value = Arrays.copyOfRange(c, 1, c.length);
      numbits = value.length * 8 - c[0];
   }

   public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
      int bytes = (numbits + 7) / 8;
      byte[] c = new byte[bytes + 1];
      c[0] = (byte) (bytes * 8 - numbits);
      System.arraycopy(value, 0, c, 1, bytes);
      return encodeContents(buffer, explicit, c, 3);
   }

   public void print(PrintStream out, String varName, int level) {
      printValue(out, varName, level, "{ " + numbits + " bits: " + hex(Arrays.copyOf(value, (numbits + 7) / 8)) + " }");
   }

   public boolean equals(Object o) {
      return o instanceof Asn1BitString && ((Asn1BitString) o).numbits == numbits
            && Arrays.equals(((Asn1BitString) o).value, 0, (numbits + 7) / 8, value, 0, (numbits + 7) / 8);
   }

   public int hashCode() {
      return numbits * 31 + Arrays.hashCode(Arrays.copyOf(value, (numbits + 7) / 8));
   }
}
