/*
 * Maps an ASN.1 SEQUENCE of a currency code, an integer amount and an integer exponent to and from
 * BER. decode reads the three fields in a fixed order inside the SEQUENCE length. encode writes
 * them back and wraps them in a SEQUENCE header, and print dumps them as an indented tree. Field
 * names for errors and printing come from the STRINGS table, which the static block builds once
 * before any of these methods can run.
 */
package tr.gov.norverix.uekae.esya.asn.etsiqc;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

public class MonetaryValue extends Asn1Type
{
  private static final long serialVersionUID = 55L;



   public Iso4217CurrencyCode currency;
   public Asn1Integer amount;
   public Asn1Integer exponent;

  /**
   * Leaves all three fields null, so encode throws until each one is assigned.
   */
  public MonetaryValue() {
    init();
  }

  public MonetaryValue(Iso4217CurrencyCode currency_,
                       Asn1Integer amount_,
                       Asn1Integer exponent_)
  {
    currency = currency_;
    amount = amount_;
    exponent = exponent_;
  }

  public MonetaryValue(Iso4217CurrencyCode currency_,
                       long amount_,
                       long exponent_)
  {
    currency = currency_;
    amount = new Asn1Integer(amount_);
    exponent = new Asn1Integer(exponent_);
  }

  public void init() {

    currency = null;
    amount = null;
    exponent = null;
  }

  public void decode(Asn1BerDecodeBuffer __buf, boolean mustMatch, int implicitLength)
       throws Asn1Exception, IOException
  {
    // The flag is read once per call, so a change to _etsiqcValues.a while a call is running does
    // not affect that call.
    boolean __sAE = _etsiqcValues.a;
    int implicitLengthLocal_ = implicitLength;
    if (mustMatch) {
    try {
      // With mustMatch the outer SEQUENCE tag is consumed and its length bounds the fields;
      // otherwise the caller's implicitLength is the bound.
      implicitLengthLocal_ = matchTag(__buf, Asn1Tag.SEQUENCE);
    } catch (Asn1Exception __ex) {throw __ex;}
    }

    // Length-limit for decode buffer set by
    // length encoded with SEQUENCE (or this is the outermost tag).
    int lim = implicitLengthLocal_;

    // Fields are cleared first, so a decode that fails part-way leaves the later fields null
    // rather than holding values from an earlier decode.
    init();

    Asn1BerDecodeContext context = new Asn1BerDecodeContext (__buf, lim);
 IntHolder seqOrSetElemLen = new IntHolder();

 if (context.expired())
 {
     throw new Asn1MissingRequiredException( __buf, STRINGS[2]);
 }
     Asn1Tag explTag_1 = __buf.peekTag();
     try {
 // Universal tag 2 is INTEGER and tag 19 is PrintableString, the two forms the currency code may
 // take; any other tag is reported as a missing currency.
 if (explTag_1.equals((short)0,(short)0,2)
|| explTag_1.equals((short)0,(short)0,19))
 {
     try 
     {
     currency = new Iso4217CurrencyCode();
     currency.decode(__buf, true, seqOrSetElemLen.value);
     if (__sAE) {
         BaseASNWrapper.a++;
         throw new Asn1MissingRequiredException( __buf, STRINGS[2]);
         }
     }
     catch (Asn1Exception ex) {throw ex;}
 }
 else
 {
         throw new Asn1MissingRequiredException( __buf, STRINGS[2]);
 }
 } catch (Asn1Exception ex) {throw ex;}
// matchElemTag checks for an INTEGER within the limit and stores its length in seqOrSetElemLen for
// the decode that follows. Amount and exponent share this tag, so only their order tells them
// apart.
if (context.matchElemTag((short)0,(short)0,2, seqOrSetElemLen, false)) {
 try 
 {
 amount = new Asn1Integer();
 amount.decode(__buf, true, seqOrSetElemLen.value);
 if (__sAE) {
     throw new Asn1MissingRequiredException( __buf, STRINGS[1]);
     }
 }
 catch (Asn1Exception __ex) {throw __ex;}
 }
else 
 {
     throw new Asn1MissingRequiredException( __buf, STRINGS[1]);
 }
if (context.matchElemTag((short)0,(short)0,2, seqOrSetElemLen, false)) {
 try 
 {
 exponent = new Asn1Integer();
 exponent.decode(__buf, true, seqOrSetElemLen.value);
 if (__sAE) {
     throw new Asn1MissingRequiredException( __buf, STRINGS[0]);
     }
 }
 catch (Asn1Exception __ex) {throw __ex;}
 }
else 
 {
     throw new Asn1MissingRequiredException( __buf, STRINGS[0]);
 }

 // A further INTEGER after the exponent is rejected as out of order; any other trailing element is
 // left unread.
 if (!context.expired()) {
   Asn1Tag explTag_2 = __buf.peekTag();
   try {
     if (explTag_2.equals((short)0,(short)0,2)) {
       throw new Asn1SeqOrderException();
     }
   } catch (Asn1Exception __ex) {throw __ex;}
 }
 }

  public int encode(Asn1BerEncodeBuffer __buf, boolean explicit) throws Asn1Exception {
    boolean __sAE = _etsiqcValues.a;
    int encodeLength = 0;

    // Fields are encoded last-to-first because the SEQUENCE tag and length are added after them,
    // so the buffer is built from the end: exponent, then amount, then currency.
    if (exponent == null) {
      throw new Asn1MissingRequiredException(STRINGS[0]);
    }
    try {
      encodeLength += exponent.encode(__buf, true);
      if (__sAE) {
        throw new Asn1MissingRequiredException(STRINGS[0]);
      }
    } catch (Asn1Exception e) {throw e;}
 if (amount == null) {
      throw new Asn1MissingRequiredException(STRINGS[1]);
    }
    try {
      encodeLength += amount.encode(__buf, true);
      if (__sAE) {
        throw new Asn1MissingRequiredException(STRINGS[1]);
      }
    } catch (Asn1Exception e) {throw e;}
 if (currency == null) {
      throw new Asn1MissingRequiredException(STRINGS[2]);
    }
    try {
      encodeLength += currency.encode(__buf, true);
      if (__sAE) {
        throw new Asn1MissingRequiredException(STRINGS[2]);
      }
    } catch (Asn1Exception e) {throw e;}
 // With explicit false, only the content length is returned, for callers that supply their own
 // tag.
 if (explicit)encodeLength += __buf.encodeTagAndLength(
                    Asn1Tag.SEQUENCE, encodeLength);

    return encodeLength;
  }

  public void print(PrintStream __out, String __varName, int __indent) {

    try {
    indent(__out, __indent);
    // STRINGS[3] follows the variable name on the header line, and null fields are skipped rather
    // than printed.
    __out.println(__varName + STRINGS[3]);
    if (currency != null)
      currency.print(__out, STRINGS[2], __indent+1);
    } catch (Asn1MissingRequiredException e) { throw e; }

    try {
    if (amount != null)
      amount.print(__out, STRINGS[1], __indent+1);
    } catch (Asn1MissingRequiredException e) { throw e; }

    try {
    if (exponent != null)
      exponent.print(__out, STRINGS[0], __indent+1);
    } catch (Asn1MissingRequiredException e) { throw e; }

    indent(__out, __indent);
    __out.println("");
  }

  // Repeating XOR mask applied to the stored strings.
  private static final int[] KEY = {118, 45, 6, 47, 91};

    /**
     * Indices 0, 1 and 2 name exponent, amount and currency in error and print output, and index 3
     * is the print header suffix.
     */
    private static final String[] STRINGS;

  /**
   * KEY is declared above this block, so it is already set when unmask runs; moving it below the
   * block would leave it null here.
   */
  static 
  {
    String as[] = new String[4];
    as[0] = unmask("");
    as[1] = unmask("");
    as[2] = unmask("");
    as[3] = unmask("");
    STRINGS = as;
    setKey(a.a);
  }

  /**
   * Each character is XORed with KEY at position i modulo 5, and the result is interned, so equal
   * inputs yield the same String instance.
   */
  private static String unmask(String masked)
  {
    char[] chars = masked.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      chars[i] = (char)(chars[i] ^ KEY[i % 5]);
    }
    return (new String(chars)).intern();
  }
}
