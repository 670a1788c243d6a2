/*
 * Converts a BER SEQUENCE to and from bytes through the ASN.1 runtime: a required certificate
 * hash, then an optional issuer-and-serial component. decode consumes the outer SEQUENCE header
 * when explicitTag is set, then reads the components in order inside a decode context that bounds
 * the content length. encode writes the components and then, optionally, the header, returning the
 * byte count. print dumps the present fields with indentation.
 */
package tr.gov.norverix.uekae.esya.asn.cms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class OtherCertID extends Asn1Type {

   /**
    * Required first component; encode uses it without a null check, so it must be set before
    * encoding.
    */
   public OtherHash otherCertHash;
   /**
    * Optional component; it stays null when absent, and encode then leaves it out.
    */
   public IssuerSerial issuerSerial;

   public OtherCertID () {
      init ();
   }

   public OtherCertID (
      OtherHash otherCertHash_,
      IssuerSerial issuerSerial_
   )
   {
      otherCertHash = otherCertHash_;
      issuerSerial = issuerSerial_;
   }

   public OtherCertID (
      OtherHash otherCertHash_
   )
   {
      otherCertHash = otherCertHash_;
   }


   public void init ()
   {
      otherCertHash = null;
      issuerSerial = null;
   }

   @Override
   public void decode(Asn1BerDecodeBuffer _b, boolean explicitTag, int implicitLen)
      throws Asn1Exception, IOException
   {

      int len = 0;

      // With explicitTag false, the caller has already read the tag and supplies the content
      // length through implicitLen.
      if(explicitTag)
         try {
         len = matchTag(_b, Asn1Tag.SEQUENCE);
      } catch(Asn1Exception ex) {
         throw ex;
      }
      else
         len = implicitLen;

      // Resetting both fields makes an omitted issuerSerial read as null after decoding into a
      // reused object.
      init ();
      {
      Asn1BerDecodeContext context = new Asn1BerDecodeContext(_b, len);
      IntHolder lenHolder = new IntHolder();

      // Empty content means the required hash is missing, so decode throws.
      if (!context.expired()) {

      Asn1Tag tag = _b.peekTag ();

      try {

     // The hash may start with a universal OCTET STRING tag (0x4) or a constructed SEQUENCE tag
     // (0x10); any other tag counts as a missing required component.
     if (tag.equals((short) 0,(short)0,0x4) || tag.equals((short)0, (short)32, 0x10)) {
         
      try {

      otherCertHash = new OtherHash ();

otherCertHash.decode(_b, true, lenHolder.value );

      } catch (Asn1Exception ex) {
         throw ex;
      }

     }
     else throw new Asn1MissingRequiredException(_b);

      } catch (Asn1Exception ex) {
         throw ex;
      }
      }
      else throw new Asn1MissingRequiredException(_b);

      try {

     // When matchElemTag does not find a SEQUENCE here, issuerSerial stays null.
     if (context.matchElemTag((short)0, (short)32, 0x10, lenHolder, false)) {

      issuerSerial = new IssuerSerial ();

issuerSerial.decode(_b, true, lenHolder.value );

     }

      } catch (Asn1Exception ex) {
         throw ex;
      }

      // Another SEQUENCE left inside the bounds means elements are out of order, so decode raises
      // a sequence-order error.
      if (!context.expired())
      {
     Asn1Tag tag = _b.peekTag ();
      try {

     if (tag.equals ((short)0, (short)32, 0x10)) {

         throw new Asn1SeqOrderException ();
     }

      } catch (Asn1Exception ex) {
         throw ex;
     }
     }
}

   }


   @Override
   public int encode(Asn1BerEncodeBuffer _b, boolean explicitTag)
     throws Asn1Exception 
    {

      int _bytes = 0;
      int seqLen;

{
      // Components are written last-first because the encode buffer fills from its end, which
      // places otherCertHash first in the output.
      if (issuerSerial != null) {
      _bytes += issuerSerial.encode(_b, true);
      }

      _bytes += otherCertHash.encode(_b, true);

}
      // seqLen covers only the content; for example, 40 plus 30 bytes gives 70, and the SEQUENCE
      // header bytes are added to the total only when explicitTag is set.
      seqLen = _bytes;
      if (explicitTag) {
      _bytes += _b.encodeTagAndLength(Asn1Tag.SEQUENCE,seqLen);
      }

      return _bytes;
   }

   private static final String labels[] = {
      "",
      "",
      ""
   };

   @Override
   public void  print(PrintStream _out, String _varName, int _offset)
   {

      indent (_out, _offset);
      _out.println (_varName + labels[2]);

      // Fields print one level deeper than the header, and the closing blank line returns to the
      // original level.
      _offset++;

      if (otherCertHash != null) {
         otherCertHash.print (_out, labels[1], _offset);
      }

      if (issuerSerial != null) {
         issuerSerial.print (_out, labels[0], _offset);
      }

      indent (_out, _offset - 1);
      _out.println ("");
      }

}
