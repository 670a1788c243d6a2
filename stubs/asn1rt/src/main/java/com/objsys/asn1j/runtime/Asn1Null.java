// Stand-in for the ASN1C runtime class Asn1Null, written for this project: NULL, universal tag 5.
package com.objsys.asn1j.runtime;

import java.io.IOException;
import java.io.PrintStream;

public class Asn1Null extends Asn1Type {
   public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
      if (buffer.decodeContents(explicit, implicitLength, 5).length != 0) {
         throw new Asn1Exception("NULL with contents at offset " + buffer.getByteCount());
      }
   }

   public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
      return encodeContents(buffer, explicit, new byte[0], 5);
   }

   public void print(PrintStream out, String varName, int level) {
      printValue(out, varName, level, "NULL");
   }
}
