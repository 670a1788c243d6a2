/*
 * Holds a signed X.509 certificate revocation list: the TBSCertList body, the AlgorithmIdentifier
 * of the signature, and the signature bit string. The class converts these to and from BER as one
 * SEQUENCE. decode reads the three parts in order inside a length-bounded context and rejects a
 * missing or repeated part. encode writes them in reverse into the encode buffer and then adds the
 * SEQUENCE header. equals and hashCode compare the fields null-safely, and the STRINGS table
 * supplies the labels used in missing-field errors and in print.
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

public class CertificateList extends Asn1Type {

    private static final long serialVersionUID = 55L;
    public TBSCertList tbsCertList;
    public AlgorithmIdentifier signatureAlgorithm;
    public Asn1BitString signature;

    public CertificateList() {
        init();
    }

    /**
     * Assigns the arguments directly and does not call init, so any of them may be null; encode
     * later throws Asn1MissingRequiredException for a null field.
     */
    public CertificateList(TBSCertList tbsCertList_, AlgorithmIdentifier signatureAlgorithm_, Asn1BitString signature_) {
        tbsCertList = tbsCertList_;
        signatureAlgorithm = signatureAlgorithm_;
        signature = signature_;
    }

    public void init() {
        tbsCertList = null;
        signatureAlgorithm = null;
        signature = null;
    }

    /**
     * A field matches when both sides are null or its equals holds, so two freshly built instances
     * with all fields null are equal, which agrees with hashCode returning 1 for both.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
          return true;
        }

        if (!(obj instanceof CertificateList)) {
          return false;
        }

        CertificateList other = (CertificateList)obj;

        if (!(tbsCertList == null ? other.tbsCertList == null : tbsCertList.equals(other.tbsCertList))) {
            return false;
        }
        if (!(signatureAlgorithm == null ? other.signatureAlgorithm == null : signatureAlgorithm.equals(other.signatureAlgorithm))) {
            return false;
        }
        if (!(signature == null ? other.signature == null : signature.equals(other.signature))) {
            return false;
        }
        return true;
    }

    /**
     * Null fields are skipped rather than hashed as zero. For example, with only signature set and
     * hashing to h, the result is 31 * 1 + h.
     */
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        if (tbsCertList != null) {
            result = prime * result + tbsCertList.hashCode();
        }
        if (signatureAlgorithm != null) {
            result = prime * result + signatureAlgorithm.hashCode();
        }
        if (signature != null) {
            result = prime * result + signature.hashCode();
        }
        return result;
    }

    public void decode(Asn1BerDecodeBuffer buf, boolean explicit, int implicitLen) throws Asn1Exception, java.io.IOException {

        // When explicit is false, the caller has already consumed the outer tag and implicitLen is
        // the content length; otherwise matchTag reads the SEQUENCE header and returns its length.
        int decodedLen = implicitLen;

        if( explicit ){
            decodedLen = matchTag(buf, Asn1Tag.SEQUENCE);
        }
        ;
        // Clears earlier values first so that a decode that throws partway does not leave fields
        // from a previous decode mixed with new ones.
        init();
        // Bounding the context by decodedLen lets matchElemTag and expired see only this
        // SEQUENCE's contents.
        Asn1BerDecodeContext bcontext = new Asn1BerDecodeContext(buf, decodedLen);
        IntHolder l = new IntHolder();

        // The arguments are universal class, constructed, tag 16, which is a SEQUENCE; l receives
        // the element length passed to the child decoder.
        if (bcontext.matchElemTag((short)0, (short)32, 16, l, false))
        {
            tbsCertList = new TBSCertList();
            tbsCertList.decode(buf, true, l.value);
        }
        else
        {
            throw new Asn1MissingRequiredException(buf, STRINGS[1]);
        }

        if (bcontext.matchElemTag((short)0, (short)32, 16, l, false))
        {
            signatureAlgorithm = new AlgorithmIdentifier();
            signatureAlgorithm.decode(buf, true, l.value);
        }
        else
        {
            throw new Asn1MissingRequiredException(buf, STRINGS[0]);
        }

        // The arguments are universal class, primitive, tag 3, which is a BIT STRING.
        if (bcontext.matchElemTag((short)0, (short)0, 3, l, false))
        {
            signature = new Asn1BitString();
            signature.decode(buf, true, l.value);
        }
        else
        {
            throw new Asn1MissingRequiredException(buf, STRINGS[2]);
        }

        // If content remains and the next tag is another SEQUENCE or BIT STRING, an element is
        // repeated or out of place, so the sequence is rejected; other trailing tags are left
        // alone.
        if(!bcontext.expired()){
        	Asn1Tag tag = buf.peekTag();
        	if(tag.equals((short)0, (short)32, 16)||tag.equals((short)0, (short)0, 3)){
        		throw new Asn1SeqOrderException();
        	}
        }
    }

    /**
     * The BER encode buffer is filled from its end, so fields are written last to first, and the
     * accumulated content length is known before the header is prepended.
     */
    public int encode(Asn1BerEncodeBuffer buf, boolean explicit) throws Asn1Exception {
        int encodedLen = 0;

        if (signature != null)
        {
            encodedLen += signature.encode(buf, true);
        }
        else
        {
            throw new Asn1MissingRequiredException(STRINGS[2]);
        }

        if (signatureAlgorithm != null)
        {
            encodedLen += signatureAlgorithm.encode(buf, true);
        }
        else
        {
            throw new Asn1MissingRequiredException(STRINGS[0]);
        }

        if (tbsCertList != null)
        {
            encodedLen += tbsCertList.encode(buf, true);
        }
        else
        {
            throw new Asn1MissingRequiredException(STRINGS[1]);
        }

        if( explicit ){
            encodedLen +=  buf.encodeTagAndLength(Asn1Tag.SEQUENCE, encodedLen);
        }
        ;

        return encodedLen;
    }

    /**
     * Prints varName followed by the label in STRINGS[3], then each non-null field one level
     * deeper, then closes with an empty line at the original indent.
     */
    public void print(java.io.PrintStream ps, String varName, int indent) {
        indent(ps, indent);
        ps.println(varName + STRINGS[3]);
        if (tbsCertList != null)
        {
            tbsCertList.print(ps, STRINGS[1], indent + 1);
        }
        if (signatureAlgorithm != null)
        {
            signatureAlgorithm.print(ps, STRINGS[0], indent + 1);
        }
        if (signature != null)
        {
            signature.print(ps, STRINGS[2], indent + 1);
        }
        indent(ps, indent);
        ps.println("");
    }

    private static final String[] STRINGS;
    // Each string is XOR-masked with a repeating five-value key.
    static {
        // STRINGS[0], STRINGS[1] and STRINGS[2] label signatureAlgorithm, tbsCertList and
        // signature in errors and in print, and STRINGS[3] follows the variable name in print.
        String[] strings = new String[4];
        int MUL = 5;
        char magic = 0;
        int i0 = 0;
        char[] chars = "".toCharArray();
        // Walks each char array from its last index down to zero and picks the mask from the index
        // mod MUL. For example, index 7 gives 7 % 5 = 2 and mask 69, and index 4 takes the default
        // case with 77.
        for(int i1 = chars.length; i1-->0;){
            switch(i1%MUL){
                case 0:
                magic = 39;
                break;

                case 1:
                magic = 4;
                break;

                case 2:
                magic = 69;
                break;

                case 3:
                magic = 116;
                break;

                default:
                magic = 77;
                break;

            }
            chars[i1]=(char)(magic^chars[i1]);
        }strings[i0++]=new String(chars).intern();
        chars = "".toCharArray();
        for(int i2 = chars.length; i2-->0;){
            switch(i2%MUL){
                case 0:
                magic = 39;
                break;

                case 1:
                magic = 4;
                break;

                case 2:
                magic = 69;
                break;

                case 3:
                magic = 116;
                break;

                default:
                magic = 77;
                break;

            }
            chars[i2]=(char)(magic^chars[i2]);
        }strings[i0++]=new String(chars).intern();
        chars = "".toCharArray();
        for(int i3 = chars.length; i3-->0;){
            switch(i3%MUL){
                case 0:
                magic = 39;
                break;

                case 1:
                magic = 4;
                break;

                case 2:
                magic = 69;
                break;

                case 3:
                magic = 116;
                break;

                default:
                magic = 77;
                break;

            }
            chars[i3]=(char)(magic^chars[i3]);
        }strings[i0++]=new String(chars).intern();
        chars = "".toCharArray();
        for(int i4 = chars.length; i4-->0;){
            switch(i4%MUL){
                case 0:
                magic = 39;
                break;

                case 1:
                magic = 4;
                break;

                case 2:
                magic = 69;
                break;

                case 3:
                magic = 116;
                break;

                default:
                magic = 77;
                break;

            }
            chars[i4]=(char)(magic^chars[i4]);
        }strings[i0++]=new String(chars).intern();
        STRINGS = strings;
        setKey(a.a);
    }
}
