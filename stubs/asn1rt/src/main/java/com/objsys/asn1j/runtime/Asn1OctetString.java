// Stand-in for the ASN1C runtime class Asn1OctetString, written for this project.
package com.objsys.asn1j.runtime;

import java.io.*;
import java.math.BigInteger;
import java.util.*;

public class Asn1OctetString extends Asn1Type implements Comparable<Asn1OctetString> { public byte[] value; public Asn1OctetString() {} public Asn1OctetString(byte[] v) {} public Asn1OctetString(byte[] v, int off, int len) {} public Asn1OctetString(String valueNotation) throws Asn1ValueParseException {}
  public int getLength() { return 0; } public int compareTo(Asn1OctetString o) { return 0; }
  public void decode(Asn1BerDecodeBuffer b, boolean e, int l) throws Asn1Exception, IOException {}
  public int encode(Asn1BerEncodeBuffer b, boolean e) throws Asn1Exception { return 0; }
  public void print(PrintStream o, String n, int l) {}
  public boolean equals(Object o) { return false; }
  public int hashCode() { return 0; } }
