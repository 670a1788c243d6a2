// Stand-in for the ASN1C runtime class Asn1IA5String, written for this project (universal tag 22).
package com.objsys.asn1j.runtime;

public class Asn1IA5String extends CharString {
   public Asn1IA5String() {
      super(null, 22);
   }

   public Asn1IA5String(String value) {
      super(value, 22);
   }
}
