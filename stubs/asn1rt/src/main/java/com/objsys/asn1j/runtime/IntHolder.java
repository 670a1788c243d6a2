// Stand-in for the ASN1C runtime class IntHolder, written for this project.
package com.objsys.asn1j.runtime;

import java.io.*;
import java.math.BigInteger;
import java.util.*;

public class IntHolder { public int value; public IntHolder() {} }

