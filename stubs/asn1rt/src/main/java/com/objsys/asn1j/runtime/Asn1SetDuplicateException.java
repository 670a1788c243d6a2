// Stand-in for the ASN1C runtime class Asn1SetDuplicateException, written for this project.
package com.objsys.asn1j.runtime;

public class Asn1SetDuplicateException extends Asn1Exception {
   public Asn1SetDuplicateException(Asn1BerDecodeBuffer buffer, Asn1Tag tag) {
      super("duplicate SET element " + tag + " at offset " + buffer.getByteCount());
   }
}
