// Stand-in for the ASN1C runtime class Asn1NumericString, written for this project (universal tag 18).
package com.objsys.asn1j.runtime;

public class Asn1NumericString extends CharString {
   public Asn1NumericString() {
      super(null, 18);
   }

   public Asn1NumericString(String value) {
      super(value, 18);
   }
}
