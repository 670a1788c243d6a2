// Stand-in for the ASN1C runtime class Asn1ConsVioException, written for this project.
package com.objsys.asn1j.runtime;

public class Asn1ConsVioException extends Asn1Exception {
   public Asn1ConsVioException(String name, long value) {
      super("constraint violated: " + name + " = " + value);
   }
}
