// Stand-in for the ASN1C runtime class Asn1Type, written for this project.
package com.objsys.asn1j.runtime;

import java.io.*;
import java.math.BigInteger;
import java.util.*;

public abstract class Asn1Type implements Serializable {
  public abstract void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException;
  public void decode(Asn1BerDecodeBuffer buffer) throws Asn1Exception, IOException { decode(buffer, true, 0); }
  public abstract int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception;
  public void encode(Asn1BerEncodeBuffer buffer) throws Asn1Exception { encode(buffer, true); }
  public abstract void print(PrintStream out, String varName, int level);
  protected int matchTag(Asn1BerDecodeBuffer buffer, Asn1Tag tag) throws Asn1Exception, IOException { return 0; }
  protected int matchTag(Asn1BerDecodeBuffer buffer, short tagClass, short tagForm, int tagIDCode) throws Asn1Exception, IOException { return 0; }
  public static void indent(PrintStream out, int level) {}
  protected static void setKey(int key) {}
}
