// Stand-in for the ASN1C runtime class Asn1InvalidLengthException, written for this project.
package com.objsys.asn1j.runtime;

public class Asn1InvalidLengthException extends Asn1Exception {
   public Asn1InvalidLengthException() {
      super("element length does not match the bytes decoded");
   }
}
