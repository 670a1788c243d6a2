// Stand-in for the ASN1C runtime class Asn1MissingRequiredException, written for this project.
package com.objsys.asn1j.runtime;

import java.io.*;
import java.math.BigInteger;
import java.util.*;

public class Asn1MissingRequiredException extends Asn1Exception { public Asn1MissingRequiredException(Asn1BerDecodeBuffer b) {} public Asn1MissingRequiredException(Asn1BerDecodeBuffer b, String elemName) {} public Asn1MissingRequiredException(String elemName) {} }
