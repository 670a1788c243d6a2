// Stand-in for the ASN1C runtime class Asn1Exception, written for this project.
package com.objsys.asn1j.runtime;

import java.io.*;
import java.math.BigInteger;
import java.util.*;

public class Asn1Exception extends RuntimeException { public Asn1Exception() {} public Asn1Exception(String m) { super(m); } }
