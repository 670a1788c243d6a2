// Stand-in for the ASN1C runtime class Asn1MissingRequiredException, written for this project.
package com.objsys.asn1j.runtime;

public class Asn1MissingRequiredException extends Asn1Exception {
   public Asn1MissingRequiredException(Asn1BerDecodeBuffer buffer) {
      super("missing required element at offset " + buffer.getByteCount());
   }

   public Asn1MissingRequiredException(Asn1BerDecodeBuffer buffer, String elemName) {
      super("missing required element '" + elemName + "' at offset " + buffer.getByteCount());
   }

   public Asn1MissingRequiredException(String elemName) {
      super("missing required element '" + elemName + "'");
   }
}
