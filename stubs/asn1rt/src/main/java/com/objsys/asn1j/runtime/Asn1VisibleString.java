// Stand-in for the ASN1C runtime class Asn1VisibleString, written for this project (universal tag 26).
package com.objsys.asn1j.runtime;

public class Asn1VisibleString extends CharString {
   public Asn1VisibleString() {
      super(null, 26);
   }
}
