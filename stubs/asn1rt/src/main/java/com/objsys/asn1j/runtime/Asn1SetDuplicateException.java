// Stand-in for the ASN1C runtime class Asn1SetDuplicateException, written for this project.
package com.objsys.asn1j.runtime;

import java.io.*;
import java.math.BigInteger;
import java.util.*;

public class Asn1SetDuplicateException extends Asn1Exception { public Asn1SetDuplicateException(Asn1BerDecodeBuffer b, Asn1Tag tag) {} }
