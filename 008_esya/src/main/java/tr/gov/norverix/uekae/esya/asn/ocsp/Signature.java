/*
 * Maps a BER SEQUENCE of an algorithm identifier, a bit string signature and an optional
 * certificate list to and from three public fields. decode clears the fields with init, then reads
 * the elements in order and leaves certs null when the [0] element is absent. encode reads the
 * same fields in reverse order and throws if either required field is null. print writes each
 * non-null field one indent level deeper than its header.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class Signature extends Asn1Type {

  public Signature() {
    init();
  }

  public Signature(AlgorithmIdentifier signatureAlgorithm_,
                   Asn1BitString signature_,
                   _SeqOfCertificate certs_) {
    signatureAlgorithm = signatureAlgorithm_;
    signature = signature_;
    certs = certs_;
  }

  /**
   * Leaves certs null, so encode writes no [0] element.
   */
  public Signature(AlgorithmIdentifier signatureAlgorithm_,
                   Asn1BitString signature_) {
    signatureAlgorithm = signatureAlgorithm_;
    signature = signature_;
  }

  /**
   * Resets all three fields, so a reused instance keeps nothing from an earlier decode.
   */
  public void init() {
    signatureAlgorithm = null;
    signature = null;
    certs = null;
  }

  public void decode(Asn1BerDecodeBuffer _b, boolean explicit_, int implicitLen_)
    throws Asn1Exception, IOException {

    int len_;
    int elmtExplicit_;

    // With explicit_ the SEQUENCE tag is read here and its length bounds the decode context;
    // otherwise the caller passes the length of an already consumed implicit tag.
    try {
      len_ = explicit_ ?
        matchTag(_b, Asn1Tag.SEQUENCE) : implicitLen_;
    }
    catch (Asn1Exception e) {
      throw e;
    }
    init();

    Asn1BerDecodeContext _c = new Asn1BerDecodeContext(_b, len_);
    IntHolder _tlen = new IntHolder();
    try {
      // The first element must be a universal constructed SEQUENCE, decoded as the algorithm
      // identifier; any other tag is reported as a missing required element.
      if (_c.matchElemTag((short) 0, (short) 32, 16, _tlen, false)) {
        try {
          elmtExplicit_ = _tlen.value;
          signatureAlgorithm = new AlgorithmIdentifier();
          signatureAlgorithm.decode(_b, true, elmtExplicit_);
        }
        catch (Asn1Exception e) {
          throw e;
        }
      }
      else
        throw new Asn1MissingRequiredException(_b, STRINGS[0]);
    }
    catch (Asn1Exception e) {
      throw e;
    }

    try {
      // The second element must be a universal primitive BIT STRING.
      if (_c.matchElemTag((short) 0, (short) 0, 3, _tlen, false)) {
        try {
          elmtExplicit_ = _tlen.value;
          signature = new Asn1BitString();
          signature.decode(_b, true, elmtExplicit_);
        }
        catch (Asn1Exception e) {
          throw e;
        }
      }
      else
        throw new Asn1MissingRequiredException(_b, STRINGS[1]);
    }
    catch (Asn1Exception e) {
      throw e;
    }

    try {
      // The certificate list is wrapped in a context-specific constructed [0] tag, and the inner
      // list is decoded with its own tag.
      if (_c.matchElemTag((short) 128, (short) 32, 0, _tlen, true)) {
        int l_ = _b.getByteCount();
        certs = new _SeqOfCertificate();
        certs.decode(_b, true, _tlen.value);
        // Bytes consumed by the inner decode must equal the [0] length; the check is skipped when
        // that length is -9999.
        int l2_ = (_b.getByteCount() - l_);
        try {
          if ((l2_ != _tlen.value) && (_tlen.value != -9999))
            throw new Asn1InvalidLengthException();
        }
        catch (Asn1Exception e) {
          throw e;
        }
      }
    }
    catch (Asn1Exception e) {
      throw e;
    }

    try {
      // If bytes remain and the next tag is one of the three element tags, an element is repeated
      // or out of order, so an order exception is thrown.
      if (!_c.expired()) {
        Asn1Tag _t = _b.peekTag();
        try {
          if ((_t.equals((short) 0, (short) 32, 16)) ||
            (_t.equals((short) 0, (short) 0, 3)) ||
            (_t.equals((short) 128, (short) 32, 0)))
            throw new Asn1SeqOrderException();
        }
        catch (Asn1Exception e) {
          throw e;
        }
      }
    }
    catch (Asn1Exception e) {
      throw e;
    }
  }

  public int encode(Asn1BerEncodeBuffer _b, boolean explicit_)
    throws Asn1Exception {

    int _enclen;
    int _totlen = 0;

    try {
      // The encode buffer is filled backwards, so the last element goes first. For example, a
      // 100-byte certificate list gets a two-byte [0] header (one tag byte and one short-form
      // length byte), adding 102 to _totlen.
      if (certs != null) {
        _enclen = certs.encode(_b, true);
        _totlen += _enclen +
          _b.encodeTagAndLength((short) 128, (short) 32, 0, _enclen);
      }
    }
    catch (Asn1Exception e) {
      throw e;
    }

    try {
      if (signature != null)
        _totlen += signature.encode(_b, true);
      else
        throw new Asn1MissingRequiredException(STRINGS[1]);
    }
    catch (Asn1Exception e) {
      throw e;
    }

    try {
      // The algorithm identifier is written last because it must come first in the output.
      if (signatureAlgorithm != null)
        _totlen += signatureAlgorithm.encode(_b, true);
      else
        throw new Asn1MissingRequiredException(STRINGS[0]);
    }
    catch (Asn1Exception e) {
      throw e;
    }

    // The SEQUENCE header wraps the total length of all elements written above; without explicit_
    // the caller must supply its own tag.
    if (explicit_) {
      _totlen +=
        _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _totlen);
    }

    return _totlen;
  }

  /**
   * Prints the header line, then each non-null element at _level + 1, then a closing blank line at
   * the original indent.
   */
  @Override
  public void print(PrintStream _out,
                    String _varName,
                    int _level) {
    indent(_out, _level);
    _out.println(_varName + STRINGS[2]);

    try {
      if (signatureAlgorithm != null) {
        signatureAlgorithm.print(_out, STRINGS[0], _level + 1);
      }
    }
    catch (Asn1MissingRequiredException e) {
      throw e;
    }

    try {
      if (signature != null) {
        signature.print(_out, STRINGS[1], _level + 1);
      }
    }
    catch (Asn1MissingRequiredException e) {
      throw e;
    }

    try {
      if (certs != null) {
        certs.print(_out, STRINGS[3], _level + 1);
      }
    }
    catch (Asn1MissingRequiredException e) {
      throw e;
    }

    indent(_out, _level);
    _out.println("");
  }

  public AlgorithmIdentifier signatureAlgorithm;
  public Asn1BitString signature;
  /**
   * Optional; null means the [0] element is absent both when decoding and when encoding.
   */
  public _SeqOfCertificate certs;

  private static final long serialVersionUID = 55L;
  /**
   * Element names used in missing-element exceptions and in print output.
   */
  private static final String[] STRINGS;
  static {
    // Unmask the element names used in messages and printing
    String[] strs = { "", "", "", "" };
    for (int k = 0; k < strs.length; k++) {
      char[] chrs = strs[k].toCharArray();
      for (int d = 0; d < chrs.length; d++) {
        int mask;
        switch (d % 5) {
          case 0:
            mask = 127;
            break;
          case 1:
            mask = 108;
            break;
          case 2:
            mask = 19;
            break;
          case 3:
            mask = 17;
            break;
          default:
            mask = 93;
            break;
        }
        chrs[d] = (char) (chrs[d] ^ mask);
      }
      strs[k] = new String(chrs).intern();
    }
    STRINGS = strs;
    setKey(a.a);
  }
}
