// Stand-in for the ASN1C runtime class Asn1NotInSetException, written for this project.
package com.objsys.asn1j.runtime;

public class Asn1NotInSetException extends Asn1Exception {
   public Asn1NotInSetException(Asn1BerDecodeBuffer buffer, Asn1Tag tag) {
      super("unexpected SET element " + tag + " at offset " + buffer.getByteCount());
   }
}
