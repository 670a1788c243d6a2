// Stand-in for the ASN1C runtime class Asn1OpenType, written for this project: an element of any type
// (ANY / open type), kept as its complete encoding and written back byte for byte.
package com.objsys.asn1j.runtime;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

public class Asn1OpenType extends Asn1Type {
   byte[] value;

   /** Takes the whole next element (tag, length, contents; any length form); without explicit, the contents given. */
   public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
      int start = buffer.getByteCount();
      if (explicit) {
         buffer.skip(buffer.readHeader(new Asn1Tag()));
         value = buffer.copy(start, buffer.getByteCount());
      } else if (implicitLength != Asn1BerDecodeBuffer.INDEFLEN) {
         value = buffer.read(implicitLength);
      } else {
         while (!buffer.atEOC()) {
            buffer.skip(buffer.readHeader(new Asn1Tag()));
         }
         value = buffer.copy(start, buffer.getByteCount());
         buffer.readEOC();
      }
   }

   public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
      return buffer.copy(value);
   }

   public void print(PrintStream out, String varName, int level) {
      printValue(out, varName, level, hex(value));
   }

   public boolean equals(Object o) {
      return o instanceof Asn1OpenType && Arrays.equals(((Asn1OpenType) o).value, value);
   }

   public int hashCode() {
      return Arrays.hashCode(value);
   }
}
