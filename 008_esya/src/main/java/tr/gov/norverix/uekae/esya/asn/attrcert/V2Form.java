/*
 * Holds the three optional parts of a V2Form value (issuer names, an [0] IssuerSerial and an [1]
 * ObjectDigestInfo) and moves them to and from BER. decode resets the fields through init, then
 * reads each part in that fixed order inside the bounds of the enclosing SEQUENCE, and rejects any
 * of the three tags that shows up again afterwards. encode writes the present parts last to first
 * into the buffer and wraps them in a SEQUENCE header when asked. A null field means the part is
 * absent on both paths, and print shows only the non-null parts, one level deeper than the header
 * line.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.GeneralNames;

public class V2Form extends Asn1Type {
   /**
    * Sent under the universal SEQUENCE tag; null when absent.
    */
   public GeneralNames issuerName;
   /**
    * Sent under context tag [0], which replaces its own tag; null when absent.
    */
   public IssuerSerial baseCertificateID;
   /**
    * Sent under context tag [1], which replaces its own tag; null when absent.
    */
   public ObjectDigestInfo objectDigestInfo;
   /**
    * Labels for print: entry 1 follows the variable name on the header line, and entries 0, 3 and
    * 2 name issuerName, baseCertificateID and objectDigestInfo.
    */
   private static final String[] STRINGS;

   /**
    * All parts start absent, as init sets them.
    */
   public V2Form() {
      this.init();
   }

   /**
    * Any argument may be null to leave that part out of the encoding.
    */
   public V2Form(GeneralNames issuerName_, IssuerSerial baseCertificateID_, ObjectDigestInfo objectDigestInfo_) {
      this.issuerName = issuerName_;
      this.baseCertificateID = baseCertificateID_;
      this.objectDigestInfo = objectDigestInfo_;
   }

   /**
    * Called at the start of decode so that a part missing from the input stays null rather than
    * keeping an earlier value.
    */
   public void init() {
      this.issuerName = null;
      this.baseCertificateID = null;
      this.objectDigestInfo = null;
   }

   public void decode(Asn1BerDecodeBuffer _decodeBuf, boolean _explicit, int _expTag) throws Asn1Exception, IOException {
      int _status;
      int _valLen;
      int _seqBytes;
      Asn1BerDecodeContext _bcb;
      try {
         // With _explicit the SEQUENCE tag is read here and its length is returned; otherwise the
         // caller has already read the tag and passes the content length in _expTag.
         _valLen = _explicit?this.matchTag(_decodeBuf, Asn1Tag.SEQUENCE):_expTag;
         _seqBytes = _valLen;
      } catch (Asn1Exception e) {
         throw e;
      }

      this.init();
      IntHolder _lenh = new IntHolder();
      // Limits the element matches below to the _seqBytes of this SEQUENCE.
      _bcb = new Asn1BerDecodeContext(_decodeBuf, _seqBytes);

      try {
         // The universal SEQUENCE tag is checked without being consumed, so GeneralNames decodes
         // explicitly and reads the tag itself.
         if(_bcb.matchElemTag((short) 0, (short) 32, 16, _lenh, false)) {
            this.issuerName = new GeneralNames();
            this.issuerName.decode(_decodeBuf, true, _lenh.value);
         }
      } catch (Asn1Exception e) {
         throw e;
      }

      // Here the [0] tag and length are consumed, and IssuerSerial is decoded implicitly with the
      // matched length as its content size.
      if(_bcb.matchElemTag((short) 128, (short) 32, 0, _lenh, true)) {
         _status = _decodeBuf.getByteCount();
         this.baseCertificateID = new IssuerSerial();
         this.baseCertificateID.decode(_decodeBuf, false, _lenh.value);
         // This gives the bytes the element actually took. A mismatch with the declared length
         // throws, except when the holder carries -9999.
         _status = _decodeBuf.getByteCount() - _status;
         if(_status != _lenh.value && _lenh.value != -9999) {
            throw new Asn1InvalidLengthException();
         }
      }

      if(_bcb.matchElemTag((short) 128, (short) 32, 1, _lenh, true)) {
         _status = _decodeBuf.getByteCount();
         this.objectDigestInfo = new ObjectDigestInfo();
         this.objectDigestInfo.decode(_decodeBuf, false, _lenh.value);
         _status = _decodeBuf.getByteCount() - _status;
         if(_status != _lenh.value && _lenh.value != -9999) {
            throw new Asn1InvalidLengthException();
         }
      }

      // Bytes left in the SEQUENCE are checked only for the three field tags. Seeing one again
      // means an element is out of order or repeated: for input [1] then [0], the [0] match fails,
      // [1] is taken, and then [0] is found here. Other tags are left unread.
      if(!_bcb.expired()) {
         Asn1Tag t = _decodeBuf.peekTag();

         try {
            try {
               if(!t.equals((short) 0, (short) 32, 16)) {
                  if(t.equals((short) 128, (short) 32, 0)) {
                     throw new Asn1SeqOrderException();
                  }

                  if(t.equals((short) 128, (short) 32, 1)) {
                     throw new Asn1SeqOrderException();
                  }
               } else {
                  throw new Asn1SeqOrderException();
               }
            } catch (Asn1Exception e) {
               throw e;
            }
         } catch (Asn1Exception e) {
            throw e;
         }
      }

   }

   /**
    * Parts are written objectDigestInfo first and issuerName last, and each tag/length after its
    * content, because the buffer is filled from the back, so the output order is issuerName, [0],
    * [1]. For a 10-byte IssuerSerial content the [0] header adds 2 bytes and _totalLen grows by
    * 12.
    */
   public int encode(Asn1BerEncodeBuffer _bEncBuf, boolean _explicit) throws Asn1Exception {
      int _totalLen = 0;
      if(this.objectDigestInfo != null) {
         int len = this.objectDigestInfo.encode(_bEncBuf, false);
         _totalLen += len;
         _totalLen += _bEncBuf.encodeTagAndLength((short) 128, (short) 32, 1, len);
      }

      if(this.baseCertificateID != null) {
         int len = this.baseCertificateID.encode(_bEncBuf, false);
         _totalLen += len;
         _totalLen += _bEncBuf.encodeTagAndLength((short) 128, (short) 32, 0, len);
      }

      if(this.issuerName != null) {
         // GeneralNames writes its own SEQUENCE tag, so no header is added here.
         _totalLen += this.issuerName.encode(_bEncBuf, true);
      }

      if(_explicit) {
         // The returned total includes this header only when _explicit is set; implicit callers
         // add their own tag.
         _totalLen += _bEncBuf.encodeTagAndLength(Asn1Tag.SEQUENCE, _totalLen);
      }

      return _totalLen;
   }

   /**
    * Prints the header line at _level, the present parts at _level + 1, then an indented blank
    * line.
    */
   public void print(PrintStream _out, String _varName, int _level) {
      indent(_out, _level);
      _out.println(_varName + STRINGS[1]);
      if(this.issuerName != null) {
         this.issuerName.print(_out, STRINGS[0], _level + 1);
      }

      if(this.baseCertificateID != null) {
         this.baseCertificateID.print(_out, STRINGS[3], _level + 1);
      }

      if(this.objectDigestInfo != null) {
         this.objectDigestInfo.print(_out, STRINGS[2], _level + 1);
      }

      indent(_out, _level);
      _out.println("");
   }

   // Decodes the XOR-masked strings used by print()
   static {
      String[] names = new String[4];
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;

      int key;
      boolean first;
      for(first = length == 1; first || length > index; first = false) {
         char c = chars[index];
         switch(index % 5) {
         case 0:
            key = 105;
            break;
         case 1:
            key = 2;
            break;
         case 2:
            key = 101;
            break;
         case 3:
            key = 50;
            break;
         default:
            key = 100;
         }

         chars[index] = (char)(c ^ key);
         ++index;
      }

      names[0] = (new String(chars)).intern();
      chars = "".toCharArray();
      length = chars.length;
      index = 0;

      for(first = length == 1; first || length > index; first = false) {
         char c = chars[index];
         switch(index % 5) {
         case 0:
            key = 105;
            break;
         case 1:
            key = 2;
            break;
         case 2:
            key = 101;
            break;
         case 3:
            key = 50;
            break;
         default:
            key = 100;
         }

         chars[index] = (char)(c ^ key);
         ++index;
      }

      names[1] = (new String(chars)).intern();
      chars = "".toCharArray();
      length = chars.length;
      index = 0;

      for(first = length == 1; first || length > index; first = false) {
         char c = chars[index];
         switch(index % 5) {
         case 0:
            key = 105;
            break;
         case 1:
            key = 2;
            break;
         case 2:
            key = 101;
            break;
         case 3:
            key = 50;
            break;
         default:
            key = 100;
         }

         chars[index] = (char)(c ^ key);
         ++index;
      }

      names[2] = (new String(chars)).intern();
      chars = "".toCharArray();
      length = chars.length;
      index = 0;

      for(first = length == 1; first || length > index; first = false) {
         char c = chars[index];
         switch(index % 5) {
         case 0:
            key = 105;
            break;
         case 1:
            key = 2;
            break;
         case 2:
            key = 101;
            break;
         case 3:
            key = 50;
            break;
         default:
            key = 100;
         }

         chars[index] = (char)(c ^ key);
         ++index;
      }

      names[3] = (new String(chars)).intern();
      STRINGS = names;
   }
}
