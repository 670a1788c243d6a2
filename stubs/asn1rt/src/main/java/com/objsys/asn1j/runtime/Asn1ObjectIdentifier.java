// Stand-in for the ASN1C runtime class Asn1ObjectIdentifier, written for this project: OBJECT IDENTIFIER,
// arcs as ints, encoded in base 128.
package com.objsys.asn1j.runtime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

public class Asn1ObjectIdentifier extends Asn1Type {
   public int[] value;

   public Asn1ObjectIdentifier() {
   }

   public Asn1ObjectIdentifier(int[] value) {
      this.value = value;
   }

   public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
      byte[] c = buffer.decodeContents(explicit, implicitLength, 6);
      int[] arcs = new int[c.length + 1];
      int n = 0;
      long arc = 0;
      for (int i = 0; i < c.length; i++) {
         arc = (arc << 7) | (c[i] & 0x7F);
         if (arc > Integer.MAX_VALUE) {
            throw new Asn1Exception("OBJECT IDENTIFIER arc too large at offset " + buffer.getByteCount());
         }
         if ((c[i] & 0x80) == 0) {
            if (n == 0) {
               arcs[n++] = arc < 80 ? (int) arc / 40 : 2;
               arc -= arcs[0] * 40L;
            }
            arcs[n++] = (int) arc;
            arc = 0;
         } else if (i == c.length - 1) {
            throw new Asn1Exception("truncated OBJECT IDENTIFIER at offset " + buffer.getByteCount());
         }
      }
      value = Arrays.copyOf(arcs, n);
   }

   public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
      if (value == null || value.length < 2) {
         throw new Asn1Exception("OBJECT IDENTIFIER needs two arcs at least");
      }
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      for (int i = 1; i < value.length; i++) {
         long arc = i == 1 ? value[0] * 40L + value[1] : value[i];
         for (int shift = (63 - Long.numberOfLeadingZeros(arc | 1)) / 7 * 7; shift > 0; shift -= 7) {
            out.write((int) (0x80 | (arc >>> shift) & 0x7F));
         }
         out.write((int) (arc & 0x7F));
      }
      return encodeContents(buffer, explicit, out.toByteArray(), 6);
   }

   public void print(PrintStream out, String varName, int level) {
      StringBuilder s = new StringBuilder();
      for (int i = 0; value != null && i < value.length; i++) {
         s.append(i == 0 ? "" : ".").append(value[i]);
      }
      printValue(out, varName, level, s);
   }

   public boolean equals(Object o) {
      return o instanceof Asn1ObjectIdentifier && Arrays.equals(((Asn1ObjectIdentifier) o).value, value);
   }

   public int hashCode() {
      return Arrays.hashCode(value);
   }
}
