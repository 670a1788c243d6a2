// Stand-in for the ASN1C runtime class Asn1BerDecodeBuffer, written for this project.
package com.objsys.asn1j.runtime;

import java.io.*;
import java.math.BigInteger;
import java.util.*;

public class Asn1BerDecodeBuffer {
  public Asn1BerDecodeBuffer(byte[] data) {}
  public Asn1Tag peekTag() throws Asn1Exception, IOException { return null; }
  public int getByteCount() { return 0; }
  public void mark(int readAheadLimit) {}
  public void reset() throws IOException {}
  public int decodeTagAndLength(Asn1Tag tag) throws Asn1Exception, IOException { return 0; }
  public int decodeEnumValue(Asn1Tag tag, boolean explicit, int implicitLength) throws Asn1Exception, IOException { return 0; }
}
