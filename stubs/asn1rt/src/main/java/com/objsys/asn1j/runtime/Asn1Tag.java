// Stand-in for the ASN1C runtime class Asn1Tag, written for this project.
package com.objsys.asn1j.runtime;

import java.io.*;
import java.math.BigInteger;
import java.util.*;

public class Asn1Tag implements Serializable {
  public static final short CTXT = 0x80, CTX = 0x80, CONS = 0x20;
  public static final Asn1Tag SEQUENCE = new Asn1Tag((short)0, CONS, 16), SET = new Asn1Tag((short)0, CONS, 17);
  public Asn1Tag() {}
  public Asn1Tag(short tagClass, short tagForm, int idCode) {}
  public boolean equals(short tagClass, short tagForm, int idCode) { return false; }
  public boolean equals(Object o) { return false; }
  public int hashCode() { return 0; }
}
