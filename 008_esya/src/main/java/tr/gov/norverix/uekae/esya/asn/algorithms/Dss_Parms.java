package tr.gov.norverix.uekae.esya.asn.algorithms;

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

public class Dss_Parms extends Asn1Type {

  public Asn1Integer p;

  public Asn1Integer q;

  public Asn1Integer g;

  public Dss_Parms() {
    init();
  }

  public Dss_Parms(
      Asn1Integer p_,
      Asn1Integer q_,
      Asn1Integer g_) {
    p = p_;
    q = q_;
    g = g_;
  }

  public Dss_Parms(
      long p_,
      long q_,
      long g_) {
    p = new Asn1Integer(p_);
    q = new Asn1Integer(q_);
    g = new Asn1Integer(g_);
  }

  /**
   * Initializes the components of the set-of, sequence-of,
   * set or sequence.
   */
  public void init() {
    p = null;
    q = null;
    g = null;
  }

  /**
   * Decodes the sequence from <code>dBuf</code> using BER
   * (Basic Encoding Rules).
   * @param dBuf A buffer containing the encoded data.
   * @param tagged If <code>true</code>, the SEQUENCE tag and
   * length are read first; otherwise <code>elmLen</code> is
   * taken as the content length.
   * @param elmLen The content length used when
   * <code>tagged</code> is <code>false</code>.
   * @exception Asn1Exception
   * @exception IOException
   */
  public void decode (
      Asn1BerDecodeBuffer dBuf,
      boolean tagged,
      int elmLen)
  throws Asn1Exception, IOException {
    // package-wide flag; when set, every decoded component is reported as missing
	  int le0 = _algorithmsValues.a;
    int datalen = elmLen;

    try {
      if (tagged) { 
        datalen = matchTag (dBuf, Asn1Tag.SEQUENCE);
      }
    }
    catch (Asn1Exception e) {
      throw e;
    }

    init();
    Asn1BerDecodeContext ctxt =
      new Asn1BerDecodeContext (dBuf, datalen);
    IntHolder lenHolder = new IntHolder();
    try {
      if (ctxt.matchElemTag (
            (short) 0, (short) 0, 2, lenHolder, false)) {
        try {
          this.p = new Asn1Integer();
          p.decode (dBuf, true, lenHolder.value);
          if(le0 != 0)
        	  throw new Asn1MissingRequiredException(dBuf);
        }
        catch (Asn1Exception e) {
          throw e;
        }
      }
      else {
        throw new Asn1MissingRequiredException (dBuf);
      }
    }
    catch (Asn1Exception e) {
      throw e;
    }
    try {
      if (ctxt.matchElemTag (
            (short) 0, (short) 0, 2, lenHolder, false)) {
        try {
          this.q = new Asn1Integer();
          q.decode (dBuf, true, lenHolder.value);
          if(le0 != 0)
        	  throw new Asn1MissingRequiredException(dBuf);
        }
        catch (Asn1Exception e) {
          throw e;
        }
      }
      else {
        throw new Asn1MissingRequiredException (dBuf);
      }
    }
    catch (Asn1Exception e) {
      throw e;
    }
    try {
      if (ctxt.matchElemTag (
            (short) 0, (short) 0, 2, lenHolder, false)) {
        try {
          this.g = new Asn1Integer();
          g.decode (dBuf, true, lenHolder.value);
          if(le0 != 0)
        	  throw new Asn1MissingRequiredException(dBuf);
        }
        catch (Asn1Exception e) {
          throw e;
        }
      }
      else {
        throw new Asn1MissingRequiredException (dBuf);
      }
    }
    catch (Asn1Exception e) {
      throw e;
    }

    if (!ctxt.expired()) {
      Asn1Tag tag = dBuf.peekTag();
      try {
        if (tag.equals ((short) 0, (short) 0, 2)) {
          throw new Asn1SeqOrderException();
        }
      }
      catch (Asn1Exception e) {
        throw e;
      }
    }
  }

  /**
   * Encodes the sequence into <code>eBuf</code> using BER
   * (Basic Encoding Rules); the components are written from
   * last to first.
   * @param eBuf A buffer to store the encoded data.
   * @param tagged If <code>true</code>, the SEQUENCE tag and
   * length are added; otherwise only the contents are encoded.
   * @return The number of bytes generated.
   * @exception Asn1Exception
   */
  public int encode (
      Asn1BerEncodeBuffer eBuf,
      boolean tagged)
    throws Asn1Exception {

    int encodedLength = 0;
    encodedLength += g.encode (eBuf, true);

    encodedLength += q.encode (eBuf, true);

    encodedLength += p.encode (eBuf, true);

    if (tagged) {
      encodedLength += eBuf.encodeTagAndLength (Asn1Tag.SEQUENCE, encodedLength);
    }
    return encodedLength;
  }

  /**
   * Prints the data in a format similar to
   * 'typedef struct' in C, and sends it to
   * <code>out</code>.
   * @param out The stream where the data is printed to.
   * @param varName A string that is added in front of the
   * data to be printed. This helps identify the data that
   * is printed.
   * @param level A number that specifies how many tabs are
   * inserted before the data is printed.
   */
  public void print(PrintStream out, String varName, int level) {
    indent (out, level);
    out.println (varName + label);

    if (p != null) {
      p.print (out, "", level + 1);
    }
    if (q != null) {
      q.print (out, "", level + 1);
    }
    if (g != null) {
      g.print (out, "", level + 1);
    }

    indent (out,  level);
    out.println("}");
  }

 private static final String label;
 static{char[] label1 = "".toCharArray(); for (int index1 = 0; index1 < label1.length; index1++) { int key1; switch (index1 % 5) { case 0: key1 = 103; break; case 1: key1 = 19; break; case 2: key1 = 83; break; case 3: key1 = 8; break; default: key1 = 33; break; } label1[index1] ^= key1; } label = (new String(label1)).intern();}
}
