// Stand-in for the ASN1C runtime class Asn1UTF8String, written for this project.
package com.objsys.asn1j.runtime;

import java.io.*;
import java.math.BigInteger;
import java.util.*;

public class Asn1UTF8String extends Asn1Type { public String value; public Asn1UTF8String() {} public Asn1UTF8String(String v) {}
  public void decode(Asn1BerDecodeBuffer b, boolean e, int l) throws Asn1Exception, IOException {}
  public int encode(Asn1BerEncodeBuffer b, boolean e) throws Asn1Exception { return 0; }
  public void print(PrintStream o, String n, int l) {}
  public boolean equals(Object o) { return false; }
  public int hashCode() { return 0; } }
