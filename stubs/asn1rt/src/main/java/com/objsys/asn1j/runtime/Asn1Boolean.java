// Stand-in for the ASN1C runtime class Asn1Boolean, written for this project: BOOLEAN (DER TRUE is FF).
package com.objsys.asn1j.runtime;

import java.io.IOException;
import java.io.PrintStream;

public class Asn1Boolean extends Asn1Type {
   boolean value;

   public Asn1Boolean() {
   }

   public Asn1Boolean(boolean value) {
      this.value = value;
   }

   public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
      byte[] c = buffer.decodeContents(explicit, implicitLength, 1);
      if (c.length != 1) {
         throw new Asn1Exception("BOOLEAN of " + c.length + " octets at offset " + buffer.getByteCount());
      }
      value = c[0] != 0;
   }

   public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
      return encodeContents(buffer, explicit, new byte[] {(byte) (value ? 0xFF : 0)}, 1);
   }

   public void print(PrintStream out, String varName, int level) {
      printValue(out, varName, level, value ? "TRUE" : "FALSE");
   }

   public boolean equals(Object o) {
      return o instanceof Asn1Boolean && ((Asn1Boolean) o).value == value;
   }

   public boolean equals(boolean v) {
      return value == v;
   }

   public int hashCode() {
      return Boolean.hashCode(value);
   }
}
