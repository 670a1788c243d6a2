// Stand-in for the ASN1C runtime class Asn1T61String, written for this project (universal tag 20).
package com.objsys.asn1j.runtime;

public class Asn1T61String extends CharString {
   public Asn1T61String() {
      super(null, 20);
   }

   public Asn1T61String(String value) {
      super(value, 20);
   }
}
