/*
 * Converts a BER SEQUENCE to and from bytes through the ASN.1 runtime: a required OCSP identifier,
 * then an optional hash of the response. decode reads the outer SEQUENCE header if asked, then
 * reads each component in order within the bounds of a decode context. encode writes the
 * components and then, optionally, the header. print dumps the fields with indentation.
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

public class OcspResponsesID extends Asn1Type {

   /**
    * Required first component: decode throws if its SEQUENCE tag is not found, and encode uses it
    * without a null check, so it must be set before encoding.
    */
   public OcspIdentifier ocspIdentifier;
   /**
    * Optional second component; it stays null when absent, and encode then leaves it out.
    */
   public OtherHash ocspRepHash;

   public OcspResponsesID () {
      init ();
   }

   public OcspResponsesID (
      OcspIdentifier ocspIdentifier_,
      OtherHash ocspRepHash_
   )
   {
      ocspIdentifier = ocspIdentifier_;
      ocspRepHash = ocspRepHash_;
   }

   public OcspResponsesID (
      OcspIdentifier ocspIdentifier_
   )
   {
      ocspIdentifier = ocspIdentifier_;
   }


   public void init ()
   {
      ocspIdentifier = null;
      ocspRepHash = null;
   }

   @Override
   public void decode(Asn1BerDecodeBuffer _b, boolean expTag, int implicitLen)
      throws Asn1Exception, IOException
   {
      // When expTag is false, the caller has already consumed the tag and passes the content
      // length in implicitLen.
      int len = implicitLen;

      if (expTag) {
      try {

      len = matchTag(_b, Asn1Tag.SEQUENCE);

      } catch (Asn1Exception ex) {
         throw ex;
      }

      }

      // Clearing the fields first makes an absent optional component read as null instead of
      // keeping a value from an earlier decode into the same object.
      init ();
{
      Asn1BerDecodeContext context = new Asn1BerDecodeContext(_b, len);
      IntHolder lenHolder = new IntHolder();

     // Tag class 0, form 32, number 0x10 is the universal constructed SEQUENCE tag.
     if (context.matchElemTag((short)0, (short)32, 0x10, lenHolder, false)) {
      try {

      ocspIdentifier = new OcspIdentifier ();

ocspIdentifier.decode(_b, true, lenHolder.value );

      } catch (Asn1Exception ex) {
         throw ex;
      }

     }
     else throw new Asn1MissingRequiredException(_b);

      if (!context.expired()) {

      Asn1Tag tag = _b.peekTag ();

      try {

     // The hash is accepted only if the next tag is a universal OCTET STRING (0x4) or a SEQUENCE;
     // any other tag leaves ocspRepHash null.
     if (tag.equals((short) 0,(short)0,0x4) ||
     tag.equals((short)0, (short)32, 0x10)) {
      try {

      ocspRepHash = new OtherHash ();

ocspRepHash.decode(_b, true, lenHolder.value );

      } catch (Asn1Exception ex) {
         throw ex;
      }

     }

      } catch (Asn1Exception ex) {
         throw ex;
      }
      }

      // A further SEQUENCE still inside the bounds means a component is out of order, so decode
      // rejects it.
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
      // The optional hash is written before the identifier because the encode buffer fills from
      // its end, so the bytes come out in decode order.
      if (ocspRepHash != null) {
      _bytes += ocspRepHash.encode(_b, true);
      }

      _bytes += ocspIdentifier.encode(_b, true);

}
      // The content length is the sum of the component lengths; for example, 35 and 20 bytes give
      // seqLen 55, and the header bytes are then added to the returned total.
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
   public void  print(PrintStream _out, String _var, int _level)
   {

      indent (_out, _level);
      _out.println (_var + labels[0]);

      // Child fields print one level deeper, and the closing line returns to the parent's level.
      _level++;

      if (ocspIdentifier != null) {
         ocspIdentifier.print (_out, labels[2], _level);
      }

      if (ocspRepHash != null) {
         ocspRepHash.print (_out, labels[1], _level);
      }

    indent (_out, _level - 1);
    _out.println ("");
    }

}
