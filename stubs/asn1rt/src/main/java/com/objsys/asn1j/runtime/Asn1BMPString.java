// Stand-in for the ASN1C runtime class Asn1BMPString, written for this project (universal tag 30).
package com.objsys.asn1j.runtime;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Asn1BMPString extends CharString {
   public Asn1BMPString() {
      super(null, 30);
   }

   Charset charset() {
      return StandardCharsets.UTF_16BE;
   }
}
