// Stand-in for the ASN1C runtime class Asn1Exception, written for this project. Unchecked here: the
// decompiled callers catch it around code that cannot throw it.
package com.objsys.asn1j.runtime;

public class Asn1Exception extends RuntimeException {
   public Asn1Exception(String message) {
      super(message);
   }
}
