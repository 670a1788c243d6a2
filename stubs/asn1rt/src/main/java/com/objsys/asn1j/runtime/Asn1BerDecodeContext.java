// Stand-in for the ASN1C runtime class Asn1BerDecodeContext, written for this project.
package com.objsys.asn1j.runtime;

import java.io.*;
import java.math.BigInteger;
import java.util.*;

public class Asn1BerDecodeContext {
  public Asn1BerDecodeContext(Asn1BerDecodeBuffer buffer, int len) throws Asn1Exception {}
  public boolean expired() { return false; }
  public boolean matchElemTag(short tagClass, short tagForm, int idCode, IntHolder elemLen, boolean explicit) throws Asn1Exception, IOException { return false; }
  public boolean hasDecoded(Asn1Tag tag) { return false; }
  public void addTag(Asn1Tag tag) {}
}
