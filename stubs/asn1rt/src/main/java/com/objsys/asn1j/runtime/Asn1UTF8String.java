// Stand-in for the ASN1C runtime class Asn1UTF8String, written for this project (universal tag 12).
package com.objsys.asn1j.runtime;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Asn1UTF8String extends CharString {
   public Asn1UTF8String() {
      super(null, 12);
   }

   public Asn1UTF8String(String value) {
      super(value, 12);
   }

   Charset charset() {
      return StandardCharsets.UTF_8;
   }
}
