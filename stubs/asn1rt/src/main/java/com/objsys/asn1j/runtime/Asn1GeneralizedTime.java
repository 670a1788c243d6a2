// Stand-in for the ASN1C runtime class Asn1GeneralizedTime, written for this project.
package com.objsys.asn1j.runtime;

import java.io.*;
import java.math.BigInteger;
import java.util.*;

public class Asn1GeneralizedTime extends Asn1Type { public Asn1GeneralizedTime() {} public Asn1GeneralizedTime(boolean useDerRules) {} public Asn1GeneralizedTime(String value) {} public Calendar getTime() throws Asn1Exception { return null; } public void setTime(Calendar c) throws Asn1Exception {}
  public void decode(Asn1BerDecodeBuffer b, boolean e, int l) throws Asn1Exception, IOException {}
  public int encode(Asn1BerEncodeBuffer b, boolean e) throws Asn1Exception { return 0; }
  public void print(PrintStream o, String n, int l) {}
  public boolean equals(Object o) { return false; }
  public int hashCode() { return 0; } }
