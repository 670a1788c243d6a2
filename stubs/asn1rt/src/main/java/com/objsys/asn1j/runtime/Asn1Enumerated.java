// Stand-in for the ASN1C runtime class Asn1Enumerated, written for this project.
package com.objsys.asn1j.runtime;

import java.io.*;

public class Asn1Enumerated extends Asn1Type {
  public int value;
  public Asn1Enumerated() {}
  public Asn1Enumerated(int value) { this.value = value; }
  public void decode(Asn1BerDecodeBuffer b, boolean e, int l) throws Asn1Exception, IOException {}
  public int encode(Asn1BerEncodeBuffer b, boolean e) throws Asn1Exception { return 0; }
  public void print(PrintStream o, String n, int l) {}
  public boolean equals(Object o) { return false; }
  public boolean equals(int v) { return value == v; }
  public int hashCode() { return value; }
  public String toString() { return String.valueOf(value); }
}
