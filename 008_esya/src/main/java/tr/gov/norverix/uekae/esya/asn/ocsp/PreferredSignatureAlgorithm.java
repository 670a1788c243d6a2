/*
 * Reads, writes and prints a two-field ASN.1 SEQUENCE in BER: a required signature
 * AlgorithmIdentifier followed by an optional certificate AlgorithmIdentifier. decode clears both
 * fields through init, then reads them in order from a decode context bounded by the outer length.
 * encode writes them in reverse order into the encode buffer and adds the SEQUENCE header last. A
 * missing signature identifier makes both encode and decode throw a missing-required exception,
 * and print walks the same fields as an indented tree.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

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

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class PreferredSignatureAlgorithm extends Asn1Type {
    static
    {
        // string table entries are XOR-masked with a five-value repeating key
        int index = 0;
        String[] temp = new String[] { "", "", "" };
        char[] chars = temp[index].toCharArray();
        for (int pos = 0; pos < chars.length; pos++)
            chars[pos] = (char)(chars[pos] ^ (pos % 5 == 0 ? 83 : pos % 5 == 1 ? 120 : pos % 5 == 2 ? 79 : pos % 5 == 3 ? 90 : 27));
        temp[index] = new String(chars).intern();
        index++;
        chars = temp[index].toCharArray();
        for (int pos = 0; pos < chars.length; pos++)
            chars[pos] = (char)(chars[pos] ^ (pos % 5 == 0 ? 83 : pos % 5 == 1 ? 120 : pos % 5 == 2 ? 79 : pos % 5 == 3 ? 90 : 27));
        temp[index] = new String(chars).intern();
        index++;
        chars = temp[index].toCharArray();
        for (int pos = 0; pos < chars.length; pos++)
            chars[pos] = (char)(chars[pos] ^ (pos % 5 == 0 ? 83 : pos % 5 == 1 ? 120 : pos % 5 == 2 ? 79 : pos % 5 == 3 ? 90 : 27));
        temp[index] = new String(chars).intern();
        STRINGS = temp;
        setKey(a.a);
    }
    private static final long serialVersionUID = 55L;
    /**
     * Required: encode throws when it is null, and decode fails if the content does not start with
     * it.
     */
    public AlgorithmIdentifier sigIdentifier;
    /**
     * Optional: when it is null, encode leaves it out and the output holds only the signature
     * identifier.
     */
    public AlgorithmIdentifier certIdentifier;

    /**
     * Both fields start null, so encode throws until sigIdentifier is set.
     */
    public PreferredSignatureAlgorithm() {
        init();
    }

    public PreferredSignatureAlgorithm(
            AlgorithmIdentifier sigIdentifier_,
             AlgorithmIdentifier certIdentifier_
    ) {
        sigIdentifier = sigIdentifier_;
        certIdentifier = certIdentifier_;
    }

    /**
     * certIdentifier stays null, so the encoding holds only the signature identifier.
     */
    public PreferredSignatureAlgorithm(
            AlgorithmIdentifier sigIdentifier_) {
        sigIdentifier = sigIdentifier_;
    }

    public void init() {
        sigIdentifier = null;
        certIdentifier = null;
    }

    public void decode(Asn1BerDecodeBuffer _b, boolean expl, int explTaglen)
            throws Asn1Exception, IOException {
        // When expl is false, the caller has already read the SEQUENCE header and passes its
        // content length here.
        int _taglen = explTaglen;

        if ( expl ) {
            try {
                _taglen = matchTag(_b, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception ex) {
                throw ex;
            }
        }         init();
        // Bounds the element reads that follow to the _taglen content bytes of this SEQUENCE, so
        // reading stops at its end.
        Asn1BerDecodeContext _c = new Asn1BerDecodeContext(_b, _taglen);
        IntHolder _implLenHolder = new IntHolder();

        try {
            // Class 0 with constructed bit 32 and number 16 is the universal SEQUENCE tag that an
            // AlgorithmIdentifier starts with; if the first element lacks it, decoding fails with
            // a missing-required error.
            if (_c.matchElemTag((short) 0, (short) 32, 16, _implLenHolder, false)) {
                sigIdentifier = new AlgorithmIdentifier();
                sigIdentifier.decode(_b, true, _implLenHolder.value);

                if (_ocspValues.a) {
                    throw new Asn1MissingRequiredException(_b, STRINGS[0]);
                }
            } else {
                throw new Asn1MissingRequiredException(_b, STRINGS[0]);
            }
        } catch (Asn1Exception ex) {
            throw ex;
        }

        try {
            // The second element is optional: if the content is used up or the next tag is not a
            // SEQUENCE, certIdentifier stays null.
            if (_c.matchElemTag((short) 0, (short) 32, 16, _implLenHolder, false)) {
                certIdentifier = new AlgorithmIdentifier();
                certIdentifier.decode(_b, true, _implLenHolder.value);
            }
        } catch (Asn1Exception ex) {
            throw ex;
        }

        // Leftover content that starts with another SEQUENCE tag is reported as a sequence-order
        // error; other tags are not rejected here.
        if ( !_c.expired() ) {
            Asn1Tag _t = _b.peekTag();
            try {
                if (_t.equals((short) 0, (short) 32, 16)) {
                    throw new Asn1SeqOrderException();
                }
            } catch (Asn1Exception ex) {
                throw ex;
            }
        }    }

    public int encode(Asn1BerEncodeBuffer _b,
                      boolean explOuter)
            throws Asn1Exception {
        int _enclen = 0;
        // The buffer fills from the end backward, so the trailing optional field is written first
        // and the header last. _enclen sums the bytes written: for example, 13 and 15 content
        // bytes plus a 2-byte header return 30.
        if ( certIdentifier != null ) {
            _enclen += certIdentifier.encode(_b, true);
        }
        if ( sigIdentifier != null ) {
            _enclen += sigIdentifier.encode(_b, true);
            if ( ! _ocspValues.a )  {
                if ( explOuter ) {
                    // With explOuter false, only the content is written and the caller must add
                    // the SEQUENCE header.
                    int _explOuterTaglen = _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _enclen);
                    _enclen += _explOuterTaglen;
                }

                return _enclen;
            } else {
                throw new Asn1MissingRequiredException(STRINGS[0]);
            }
        } else {
            throw new Asn1MissingRequiredException(STRINGS[0]);
        }
    }

    public void print(PrintStream _out, String _title,
                      int _level) {
        try {
            indent(_out, _level);
            // The title line heads the block, each present field prints one level deeper, and an
            // indented empty line closes it.
            _out.println(_title + STRINGS[1]);
            if ( sigIdentifier != null ) {
                sigIdentifier.print(_out, STRINGS[0], _level + 1 );
            }
        } catch ( Asn1MissingRequiredException ex) {
            throw ex;
        }        try {
            if ( certIdentifier != null ) {
                certIdentifier.print(_out, STRINGS[2], _level + 1 );
            }
        } catch ( Asn1MissingRequiredException ex) {
            throw ex;
        }        indent(_out, _level);
        _out.println("");
    }

    private static final String[] STRINGS;
    }
