// Stand-in for the ASN1C runtime class Asn1SeqOrderException, written for this project.
package com.objsys.asn1j.runtime;

public class Asn1SeqOrderException extends Asn1Exception {
   public Asn1SeqOrderException() {
      super("SEQUENCE elements out of order");
   }
}
