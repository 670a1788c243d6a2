// Helper of the stand-in for the ASN1C runtime (written for this project): the common part of the
// character string types, a String coded in one charset under one universal tag.
package com.objsys.asn1j.runtime;

import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

abstract class CharString extends Asn1Type {
   public String value;
   private final int id;

   CharString(String value, int id) {
      this.value = value;
      this.id = id;
   }

   Charset charset() {
      return StandardCharsets.ISO_8859_1;
   }

   public int getLength() {
      return value == null ? 0 : value.length();
   }

   public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
      value = new String(buffer.decodeContents(explicit, implicitLength, id), charset());
   }

   public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
      return encodeContents(buffer, explicit, value.getBytes(charset()), id);
   }

   public void print(PrintStream out, String varName, int level) {
      printValue(out, varName, level, "\"" + value + "\"");
   }

   public boolean equals(Object o) {
      return o instanceof CharString && ((CharString) o).id == id && Objects.equals(((CharString) o).value, value);
   }

   public int hashCode() {
      return Objects.hashCode(value);
   }
}
