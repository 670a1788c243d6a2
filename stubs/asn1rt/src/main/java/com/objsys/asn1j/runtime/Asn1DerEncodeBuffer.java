// Stand-in for the ASN1C runtime class Asn1DerEncodeBuffer, written for this project.
package com.objsys.asn1j.runtime;

import java.io.*;
import java.math.BigInteger;
import java.util.*;

public class Asn1DerEncodeBuffer extends Asn1BerEncodeBuffer { public Asn1DerEncodeBuffer() {} }
