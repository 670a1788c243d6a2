// Stand-in for the ASN1C runtime class Asn1BigInteger, written for this project.
package com.objsys.asn1j.runtime;

import java.io.*;
import java.math.BigInteger;
import java.util.*;

public class Asn1BigInteger extends Asn1Type { public BigInteger value; public Asn1BigInteger() {} public Asn1BigInteger(BigInteger v) {}
  public void decode(Asn1BerDecodeBuffer b, boolean e, int l) throws Asn1Exception, IOException {}
  public int encode(Asn1BerEncodeBuffer b, boolean e) throws Asn1Exception { return 0; }
  public void print(PrintStream o, String n, int l) {}
  public boolean equals(Object o) { return false; }
  public int hashCode() { return 0; } }
