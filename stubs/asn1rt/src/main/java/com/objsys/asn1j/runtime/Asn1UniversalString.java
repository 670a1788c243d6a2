// Stand-in for the ASN1C runtime class Asn1UniversalString, written for this project (universal tag 28).
package com.objsys.asn1j.runtime;

import java.nio.charset.Charset;

public class Asn1UniversalString extends CharString {
   public Asn1UniversalString() {
      super(null, 28);
   }

   Charset charset() {
      return Charset.forName("UTF-32BE");
   }
}
