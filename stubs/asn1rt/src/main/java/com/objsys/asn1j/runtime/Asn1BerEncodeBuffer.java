// Stand-in for the ASN1C runtime class Asn1BerEncodeBuffer, written for this project.
package com.objsys.asn1j.runtime;

import java.io.*;
import java.math.BigInteger;
import java.util.*;

public class Asn1BerEncodeBuffer {
  public Asn1BerEncodeBuffer() {}
  public int encodeTagAndLength(Asn1Tag tag, int len) throws Asn1Exception { return 0; }
  public int encodeTagAndLength(short tagClass, short tagForm, int idCode, int len) throws Asn1Exception { return 0; }
  public byte[] getMsgCopy() { return null; }
  public void reset() {}
}
