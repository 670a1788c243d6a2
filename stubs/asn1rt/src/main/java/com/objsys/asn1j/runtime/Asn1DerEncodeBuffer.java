// Stand-in for the ASN1C runtime class Asn1DerEncodeBuffer, written for this project. The encoders write
// definite lengths only; DER SET OF ordering is done by the callers.
package com.objsys.asn1j.runtime;

public class Asn1DerEncodeBuffer extends Asn1BerEncodeBuffer {
}
