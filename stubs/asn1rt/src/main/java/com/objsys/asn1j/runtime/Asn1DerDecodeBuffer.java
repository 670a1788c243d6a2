// Stand-in for the ASN1C runtime class Asn1DerDecodeBuffer, written for this project (DER is BER here).
package com.objsys.asn1j.runtime;

public class Asn1DerDecodeBuffer extends Asn1BerDecodeBuffer {
   public Asn1DerDecodeBuffer(byte[] data) {
      super(data);
   }
}
