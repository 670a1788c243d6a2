// Stand-in for the ASN1C runtime class Asn1Null, written for this project.
package com.objsys.asn1j.runtime;

import java.io.*;

public class Asn1Null extends Asn1Type {
  public void decode(Asn1BerDecodeBuffer b, boolean e, int l) throws Asn1Exception, IOException {}
  public int encode(Asn1BerEncodeBuffer b, boolean e) throws Asn1Exception { return 0; }
  public void print(PrintStream o, String n, int l) {}
}
