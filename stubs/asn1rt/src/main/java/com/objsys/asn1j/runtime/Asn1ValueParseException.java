// Stand-in for the ASN1C runtime class Asn1ValueParseException, written for this project.
package com.objsys.asn1j.runtime;

public class Asn1ValueParseException extends Asn1Exception {
   public Asn1ValueParseException(String message) {
      super(message);
   }
}
