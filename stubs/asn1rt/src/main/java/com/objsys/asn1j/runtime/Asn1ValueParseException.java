// Stand-in for the ASN1C runtime class Asn1ValueParseException, written for this project.
package com.objsys.asn1j.runtime;

import java.io.*;
import java.math.BigInteger;
import java.util.*;

public class Asn1ValueParseException extends Asn1Exception { public Asn1ValueParseException(String m) { super(m); } }
