// Stand-in for the ASN1C runtime class IntHolder, written for this project: an int passed by reference.
package com.objsys.asn1j.runtime;

public class IntHolder {
   public int value;
}
