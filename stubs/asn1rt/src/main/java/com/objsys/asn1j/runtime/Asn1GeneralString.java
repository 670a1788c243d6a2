// Stand-in for the ASN1C runtime class Asn1GeneralString, written for this project (universal tag 27).
package com.objsys.asn1j.runtime;

public class Asn1GeneralString extends CharString {
   public Asn1GeneralString() {
      super(null, 27);
   }

   public Asn1GeneralString(String value) {
      super(value, 27);
   }
}
