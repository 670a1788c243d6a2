// Stand-in for the ASN1C runtime class Asn1PrintableString, written for this project (universal tag 19).
package com.objsys.asn1j.runtime;

public class Asn1PrintableString extends CharString {
   public Asn1PrintableString() {
      super(null, 19);
   }

   public Asn1PrintableString(String value) {
      super(value, 19);
   }
}
