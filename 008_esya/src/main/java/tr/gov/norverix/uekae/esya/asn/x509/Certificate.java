/*
 * Models an X.509 certificate as an ASN.1 SEQUENCE of three required parts: the to-be-signed body,
 * the signature algorithm and the signature bits. decode reads them in that order from a BER
 * buffer, and encode writes them in reverse because the encode buffer fills from the back. equals,
 * hashCode and print all walk the same three fields and treat null as "absent". The NAMES table,
 * built once in the static block, supplies the labels for missing-element errors and for print
 * output.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class Certificate extends Asn1Type
{

    public TBSCertificate tbsCertificate;
    public AlgorithmIdentifier signatureAlgorithm;
    public Asn1BitString signature;

    public Certificate() {
        init();
    }

    /**
     * Stores the given references as they are, with no null checks, so a missing part surfaces
     * only later when encode throws.
     */
    public Certificate(TBSCertificate tbsCertificate_, AlgorithmIdentifier signatureAlgorithm_, Asn1BitString signature_) {
        this.tbsCertificate = tbsCertificate_;
        this.signatureAlgorithm = signatureAlgorithm_;
        this.signature = signature_;
    }
	
	public void init() {
        this.tbsCertificate = null;
        this.signatureAlgorithm = null;
        this.signature = null;
    }
	
	/**
	 * Two certificates are equal when each pair of fields is either both null or equal by the
	 * field's own equals.
	 */
	@Override
	public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Certificate)) return false;
        Certificate other = (Certificate)obj;
        if (this.tbsCertificate == null ? other.tbsCertificate != null : !this.tbsCertificate.equals(other.tbsCertificate)) return false;
        if (this.signatureAlgorithm == null ? other.signatureAlgorithm != null : !this.signatureAlgorithm.equals(other.signatureAlgorithm)) return false;
        if (this.signature == null ? other.signature != null : !this.signature.equals(other.signature)) return false;
        return true;
    }
	
	/**
	 * Null fields are skipped rather than hashed as zero. With all three fields set and hashes a,
	 * b and c, the result is ((1*31+a)*31+b)*31+c, and equal objects still get equal hashes.
	 */
	@Override
	public int hashCode() {
        int r = 1;
        if (this.tbsCertificate != null) r = r*31 + this.tbsCertificate.hashCode();
        if (this.signatureAlgorithm != null) r = r*31 + this.signatureAlgorithm.hashCode();
        if (this.signature != null) r = r*31 + this.signature.hashCode();
        return r;
    }
	
	/**
	 * When explicit is true, the outer SEQUENCE tag is matched here and its content length is
	 * used; otherwise the caller has already consumed the tag and passes the length in
	 * implicitLength.
	 */
	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int decodeLength;
        Asn1BerDecodeContext context;
        IntHolder lenHolder = new IntHolder();

        if (explicit)
            decodeLength = this.matchTag(buffer, Asn1Tag.SEQUENCE);
        else decodeLength = implicitLength;
        // Clears any earlier contents, so a decode that throws partway leaves later fields null
        // rather than stale.
        init();
        // The context limits element matching to decodeLength bytes of this SEQUENCE.
        context = new Asn1BerDecodeContext(buffer, decodeLength);
        // universal, constructed, SEQUENCE (16)
        if (context.matchElemTag((short) 0, (short) 32, 16, lenHolder, false)) {
        this.tbsCertificate = new TBSCertificate();
        this.tbsCertificate.decode(buffer, true, lenHolder.value);
        } else throw new Asn1MissingRequiredException(buffer, NAMES[1]);
        // The algorithm identifier is also a universal constructed SEQUENCE, so the only thing
        // telling it from tbsCertificate is its position.
        if (context.matchElemTag((short) 0, (short) 32, 16, lenHolder, false)) {
        this.signatureAlgorithm = new AlgorithmIdentifier();
        this.signatureAlgorithm.decode(buffer, true, lenHolder.value);
        } else throw new Asn1MissingRequiredException(buffer, NAMES[0]);
        // universal, primitive, BIT STRING (3)
        if (context.matchElemTag((short) 0, (short) 0, 3, lenHolder, false)) {
        this.signature = new Asn1BitString();
        this.signature.decode(buffer, true, lenHolder.value);
        } else throw new Asn1MissingRequiredException(buffer, NAMES[2]);
        // If bytes remain and the next tag is another SEQUENCE or BIT STRING, the elements are out
        // of order or repeated, so this raises an order error.
        if (!context.expired()) {
            Asn1Tag ntag = buffer.peekTag();
            if (ntag.equals((short) 0, (short) 32, 16) || ntag.equals((short) 0, (short) 0, 3))
                throw new Asn1SeqOrderException();
        }
    }
	
	/**
	 * Returns the number of bytes written. Fields are checked and encoded last to first, so a null
	 * signature is reported before a null tbsCertificate.
	 */
	public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int totalLength = 0;

        if (this.signature != null) {
        totalLength += this.signature.encode(buffer, true);
        } else throw new Asn1MissingRequiredException(NAMES[2]);
        if (this.signatureAlgorithm != null) {
        totalLength += this.signatureAlgorithm.encode(buffer, true);
        } else throw new Asn1MissingRequiredException(NAMES[0]);
        if (this.tbsCertificate != null) {
        totalLength += this.tbsCertificate.encode(buffer, true);
        } else throw new Asn1MissingRequiredException(NAMES[1]);

        // The tag and length can only be added after the contents because the content length must
        // be known first. Passing explicit as false omits them for an implicit context.
        if (explicit) {
            totalLength += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLength);
        }
        return totalLength;
    }
	
	/**
	 * Prints a header line, then each non-null field one level deeper, then an indented blank
	 * line.
	 */
	@Override
	public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + Certificate.NAMES[3]);

        if (this.tbsCertificate != null) {
        this.tbsCertificate.print(_out, NAMES[1], _level + 1);
        }

        if (this.signatureAlgorithm != null) {
        this.signatureAlgorithm.print(_out, NAMES[0], _level + 1);
        }

        if (this.signature != null) {
        this.signature.print(_out, NAMES[2], _level + 1);
        }

        indent(_out, _level);
        _out.println("");
    }
	
	private static final long serialVersionUID = 55L;

    // element names used in error messages and print output
    private static final String[] NAMES;

    static {
        // Each of the four names is decoded the same way: every character is XORed with a key
        // chosen by its index modulo 5, then interned. In use, index 0 labels signatureAlgorithm,
        // 1 labels tbsCertificate, 2 labels signature and 3 is the print header suffix.
        String[] _names = new String[4];
        char[] _chars = "".toCharArray();
        for(int i=0;i<_chars.length;i++) {
            switch(i%5) {
                case 0:_chars[i] ^= 75;break;
                case 1:_chars[i] ^= 38;break;
                case 2:_chars[i] ^= 48;break;
                case 3:_chars[i] ^= 22;break;
                default:_chars[i] ^= 115;break;
            }
        }
         String name0 = new String(_chars);
         _names[0]  = name0.intern();
        
_chars = "".toCharArray();
        for(int i=0;i<_chars.length;i++) {
            switch(i%5) {
                case 0:_chars[i] ^= 75;break;
                case 1:_chars[i] ^= 38;break;
                case 2:_chars[i] ^= 48;break;
                case 3:_chars[i] ^= 22;break;
                default:_chars[i] ^= 115;break;
            }
        }
         String name1 = new String(_chars);
         _names[1]  = name1.intern();
        
_chars = "".toCharArray();
        for(int i=0;i<_chars.length;i++) {
            switch(i%5) {
                case 0:_chars[i] ^= 75;break;
                case 1:_chars[i] ^= 38;break;
                case 2:_chars[i] ^= 48;break;
                case 3:_chars[i] ^= 22;break;
                default:_chars[i] ^= 115;break;
            }
        }
         String name2 = new String(_chars);
         _names[2]  = name2.intern();
        
_chars = "".toCharArray();
        for(int i=0;i<_chars.length;i++) {
            switch(i%5) {
                case 0:_chars[i] ^= 75;break;
                case 1:_chars[i] ^= 38;break;
                case 2:_chars[i] ^= 48;break;
                case 3:_chars[i] ^= 22;break;
                default:_chars[i] ^= 115;break;
            }
        }
         String name3 = new String(_chars);
         _names[3]  = name3.intern();
        // NAMES is assigned only after all four entries are filled, so no method sees a partly
        // built table.
        NAMES = _names;
        setKey(a.a);
    }

}
