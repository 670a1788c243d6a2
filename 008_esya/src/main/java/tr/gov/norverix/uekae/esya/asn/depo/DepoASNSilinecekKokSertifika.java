/*
 * Holds one ASN.1 SEQUENCE of four required context-tagged fields: a certificate value as an octet
 * string, a serial number, and issuer and subject Names. decode reads the fields in tag order [0]
 * to [3] from a BER buffer and rejects repeated or out-of-order tags. encode writes the same four
 * fields, and print dumps the fields that are set. The public fields are the only state shared
 * between these calls, and decode clears them through init before it reads.
 */
package tr.gov.norverix.uekae.esya.asn.depo;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.Name;

public class DepoASNSilinecekKokSertifika extends Asn1Type {

  static {
    // Built once at class load; print uses index 4 for the header line and indices 0 to 3 for the
    // four fields.
    LABELS = new String[] {
        decodeLabel(""),
        decodeLabel(""),
        decodeLabel(""),
        decodeLabel(""),
        decodeLabel("")
    };
  }

  // Labels are stored XOR-masked with a repeating five-value pattern.
  private static String decodeLabel(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      // The mask cycles with the character position, so index 7 gives 7 % 5 = 2 and mask 108, the
      // same mask as index 2.
      switch (i % 5) {
        case 0:
          mask = 111;
          break;
        case 1:
          mask = 6;
          break;
        case 2:
          mask = 108;
          break;
        case 3:
          mask = 92;
          break;
        default:
          mask = 110;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    // Interning makes equal labels share one String instance.
    return new String(chars).intern();
  }

  /**
   * Each field stays null until a constructor or decode sets it.
   */
  public Asn1OctetString kokSertifikaValue = null;
  public Asn1BigInteger kokSerialNumber = null;
  public Name kokIssuerName = null;
  public Name kokSubjectName = null;

  public DepoASNSilinecekKokSertifika() {
    init();
  }

  public DepoASNSilinecekKokSertifika(Asn1OctetString kokSertifikaValue,
      Asn1BigInteger kokSerialNumber, Name kokIssuerName, Name kokSubjectName) {
    this.kokSertifikaValue = kokSertifikaValue;
    this.kokSerialNumber = kokSerialNumber;
    this.kokIssuerName = kokIssuerName;
    this.kokSubjectName = kokSubjectName;
  }

  public DepoASNSilinecekKokSertifika(byte[] kokSertifikaValue,
      Asn1BigInteger kokSerialNumber, Name kokIssuerName, Name kokSubjectName) {
    // Only the byte array is wrapped in a new Asn1OctetString; the other three arguments are
    // stored as given.
    this.kokSertifikaValue = new Asn1OctetString(kokSertifikaValue);
    this.kokSerialNumber = kokSerialNumber;
    this.kokIssuerName = kokIssuerName;
    this.kokSubjectName = kokSubjectName;
  }

  public void init() {
    kokSertifikaValue = null;
    kokSerialNumber = null;
    kokIssuerName = null;
    kokSubjectName = null;
  }

  @Override
  public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int _len) throws Asn1Exception,
      IOException {
    // Each field after the first is read only while guard is zero; any other value ends decoding
    // with Asn1MissingRequiredException.
    int guard = KokSertifikaTipi.a;
    int _totLen = 0;
    // When explicit, the outer SEQUENCE tag is matched here and its length bounds the fields;
    // otherwise the caller passes that length in _len.
    if (_explicit) {
      try {
        _totLen = super.matchTag(_b, Asn1Tag.SEQUENCE);
      } catch (Asn1Exception ae) {
        throw ae;
      }
    } else {
      _totLen = _len;
    }
    // Clearing first means a decode that throws partway leaves the later fields null rather than
    // holding values from an earlier decode.
    init();
    // The context limits tag matching to the _totLen bytes of this sequence.
    Asn1BerDecodeContext _context = new Asn1BerDecodeContext(_b, _totLen);
    IntHolder _l = new IntHolder();
    Asn1Tag _tmpTag = null;
    if (_context.matchElemTag((short) 128, (short) 0, 0, _l, true)) {
      int before = _b.getByteCount();
      kokSertifikaValue = new Asn1OctetString();
      kokSertifikaValue.decode(_b, false, _l.value);
      int after = _b.getByteCount();
      // The bytes consumed must equal the tag's stated length, unless _l.value is -9999, in which
      // case the check is skipped.
      int _bytesDecodedForField = after - before;
      if (_bytesDecodedForField != _l.value && _l.value != -9999) {
        throw new Asn1InvalidLengthException();
      }
      if (guard == 0) {
        if (_context.matchElemTag((short) 128, (short) 0, 1, _l, true)) {
          // Unlike the other three fields, the serial number is decoded without a byte-count
          // check.
          kokSerialNumber = new Asn1BigInteger();
          kokSerialNumber.decode(_b, false, _l.value);
          if (guard == 0) {
            // Tag [2] is matched with the constructed bit (32), because a Name is a structured
            // value.
            if (_context.matchElemTag((short) 128, (short) 32, 2, _l, true)) {
              before = _b.getByteCount();
              kokIssuerName = new Name();
              kokIssuerName.decode(_b, false, _l.value);
              after = _b.getByteCount();
              _bytesDecodedForField = after - before;
              if (_bytesDecodedForField != _l.value && _l.value != -9999) {
                throw new Asn1InvalidLengthException();
              }
              if (guard == 0) {
                if (_context.matchElemTag((short) 128, (short) 32, 3, _l, true)) {
                  before = _b.getByteCount();
                  kokSubjectName = new Name();
                  kokSubjectName.decode(_b, false, _l.value);
                  after = _b.getByteCount();
                  _bytesDecodedForField = after - before;
                  if (_bytesDecodedForField != _l.value && _l.value != -9999) {
                    throw new Asn1InvalidLengthException();
                  }
                  if (guard == 0) {
                    // When bytes remain in the sequence, a repeat of any of the four field tags is
                    // an order error; any other tag ends decoding and is left unread.
                    if (!_context.expired()) {
                      _tmpTag = _b.peekTag();
                      if (!_tmpTag.equals((short) 128, (short) 0, 0)) {
                        if (_tmpTag.equals((short) 128, (short) 0, 1)) {
                          throw new Asn1SeqOrderException();
                        } else if (_tmpTag.equals((short) 128, (short) 32, 2)) {
                          throw new Asn1SeqOrderException();
                        } else if (_tmpTag.equals((short) 128, (short) 32, 3)) {
                          throw new Asn1SeqOrderException();
                        } else {
                          return;
                        }
                      } else {
                        throw new Asn1SeqOrderException();
                      }
                    }
                  } else {
                    throw new Asn1MissingRequiredException(_b);
                  }
                } else {
                  throw new Asn1MissingRequiredException(_b);
                }
              } else {
                throw new Asn1MissingRequiredException(_b);
              }
            } else {
              throw new Asn1MissingRequiredException(_b);
            }
          } else {
            throw new Asn1MissingRequiredException(_b);
          }
        } else {
          throw new Asn1MissingRequiredException(_b);
        }
      } else {
        throw new Asn1MissingRequiredException(_b);
      }
    } else {
      // Reached when tag [0] is absent, since the certificate value is required.
      throw new Asn1MissingRequiredException(_b);
    }
  }

  @Override
  public int encode(Asn1BerEncodeBuffer _b, boolean _explicit) throws Asn1Exception {
    // Fields go in from last to first, each content before its tag, because the BER encode buffer
    // fills from the end, so the output reads [0] to [3].
    int _sizeOrLenIndex = 0;
    int _totLen = 0;
    // All four fields must be set before encode; a null field fails on its encode call.
    _sizeOrLenIndex = kokSubjectName.encode(_b, false);
    _totLen += _sizeOrLenIndex;
    _sizeOrLenIndex = _b.encodeTagAndLength((short) 128, (short) 32, 3, _sizeOrLenIndex);
    _totLen += _sizeOrLenIndex;
    _sizeOrLenIndex = kokIssuerName.encode(_b, false);
    _totLen += _sizeOrLenIndex;
    _sizeOrLenIndex = _b.encodeTagAndLength((short) 128, (short) 32, 2, _sizeOrLenIndex);
    _totLen += _sizeOrLenIndex;
    _sizeOrLenIndex = kokSerialNumber.encode(_b, false);
    _totLen += _sizeOrLenIndex;
    _sizeOrLenIndex = _b.encodeTagAndLength((short) 128, (short) 0, 1, _sizeOrLenIndex);
    _totLen += _sizeOrLenIndex;
    _sizeOrLenIndex = kokSertifikaValue.encode(_b, false);
    _totLen += _sizeOrLenIndex;
    // If the certificate value encodes to 20 bytes, its tag and short-form length add 2 more, so
    // this field adds 22 to _totLen.
    _sizeOrLenIndex = _b.encodeTagAndLength((short) 128, (short) 0, 0, _sizeOrLenIndex);
    _totLen += _sizeOrLenIndex;
    if (_explicit) {
      // The SEQUENCE header length counts all four tagged fields, and the returned total includes
      // the header itself.
      _totLen += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _totLen);
    }
    return _totLen;
  }

  @Override
  public void print(PrintStream _out, String _varName, int _level) {
    indent(_out, _level);
    // The header goes at _level, and each field is printed one level deeper.
    _out.println(_varName + LABELS[4]);
    if (kokSertifikaValue != null) {
      // Fields map to labels in the order 3, 0, 1 and 2, and a field that is null is skipped
      // without a placeholder.
      kokSertifikaValue.print(_out, LABELS[3], _level + 1);
    }
    if (kokSerialNumber != null) {
      kokSerialNumber.print(_out, LABELS[0], _level + 1);
    }
    if (kokIssuerName != null) {
      kokIssuerName.print(_out, LABELS[1], _level + 1);
    }
    if (kokSubjectName != null) {
      kokSubjectName.print(_out, LABELS[2], _level + 1);
    }
    indent(_out, _level);
    // Ends the block with a line at the same indent as the header.
    _out.println("");
  }

  private static final String[] LABELS;
}
