// Stand-in for the ASN1C runtime class Asn1DerDecodeBuffer, written for this project.
package com.objsys.asn1j.runtime;

import java.io.*;
import java.math.BigInteger;
import java.util.*;

public class Asn1DerDecodeBuffer extends Asn1BerDecodeBuffer { public Asn1DerDecodeBuffer(byte[] data) { super(data); } }
