/*
 * Models one X.509 certificate extension as an ASN.1 SEQUENCE of an object identifier, an optional
 * boolean and an octet string, and converts it to and from BER. decode reads the three fields
 * front to back after init clears them, while encode writes them in reverse order because the BER
 * encode buffer builds its output back to front. equals and hashCode compare field by field, with
 * a null field equal only to null. Field labels used in printing and in missing-field errors come
 * from the static table A, which is filled once when the class loads.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Boolean;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class Extension extends Asn1Type {

//Fields
    private static final long serialVersionUID = 55L;

    /**
     * Required: decode throws Asn1MissingRequiredException when it is absent, and encode throws
     * when it is null.
     */
    public Asn1ObjectIdentifier extnID;

    /**
     * Optional with a false default: decode leaves the false from init when the element is absent,
     * and encode skips it when it equals false.
     */
    public Asn1Boolean critical;

    /**
     * Required like extnID; it holds the extension-specific value as raw octets.
     */
    public Asn1OctetString extnValue;

//Constructors
    public Extension() {
        init();
    }

    public Extension(Asn1ObjectIdentifier extnID_,Asn1Boolean critical_,Asn1OctetString extnValue_){
        extnID=extnID_;
        critical=critical_;
        extnValue=extnValue_;    
    }


    /**
     * Uses a new false boolean rather than null for critical, so it matches a decoded extension
     * that had no critical element.
     */
    public Extension(Asn1ObjectIdentifier extnID_,Asn1OctetString extnValue_){
        extnID=extnID_;
        critical=new Asn1Boolean(false);
        extnValue=extnValue_;    
    }


    public Extension(int[] extnID_,boolean critical_,byte[] extnValue_){
        extnID=new Asn1ObjectIdentifier(extnID_);
        critical=new Asn1Boolean(critical_);
        extnValue=new Asn1OctetString(extnValue_);
    }

    public Extension(int[] extnID_,byte[] extnValue_){
        extnID=new Asn1ObjectIdentifier(extnID_);
        critical=new Asn1Boolean(false);
        extnValue=new Asn1OctetString(extnValue_);
    }


    /**
     * Resets state before each decode, so a critical value from an earlier decode cannot survive
     * when the new input omits that element.
     */
    public void init(){
        extnID = null;
        critical = new Asn1Boolean(false);
        extnValue = null;
    }

//Methods

    public boolean equals(Object o) {

        if (this == o)
            return true;
        if (!(o instanceof Extension)) {
            return false;
        }
        Extension other = (Extension) o;
        if (extnID == null) {
            if (other.extnID != null) {
                return false;
            }
        } else if (!extnID.equals(other.extnID)) {
            return false;
        }
        if (critical == null) {
            if (other.critical != null) {
                return false;
            }
        } else if (!critical.equals(other.critical)) {
            return false;
        }
        if (extnValue == null) {
            if (other.extnValue != null) {
                return false;
            }
        } else if (!extnValue.equals(other.extnValue)) {
            return false;
        }
        return true;
    }

    /**
     * Null fields are skipped rather than mixed in as zero, so an all-null extension hashes to 1.
     * Equal objects have the same null pattern, so the result stays consistent with equals.
     */
    public int hashCode() {

        final int prime = 31;
        int result = 1;
        if (extnID != null)
            result = prime * result + extnID.hashCode();
        if (critical != null)
            result = prime * result + critical.hashCode();
        if (extnValue != null)
            result = prime * result + extnValue.hashCode();
        return result;
    }

    public void decode(Asn1BerDecodeBuffer binBuf,boolean explicit,
        int implicitLength) throws Asn1Exception,IOException {
        // Without an explicit SEQUENCE tag, the caller's implicitLength bounds the content. With
        // one, matchTag reads the tag and returns its length.
        int content_len_1 = implicitLength;
        if (explicit) {
            content_len_1 = matchTag(binBuf,Asn1Tag.SEQUENCE);
        }
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(binBuf,content_len_1);
        IntHolder holder1 = new IntHolder();
        // Universal tag 6 is OBJECT IDENTIFIER. The decode context only matches inside the content
        // length, and holder1 receives the element length for the decode call.
        if(context.matchElemTag((short)0,(short)0,6,holder1,false))
        {
            extnID = new Asn1ObjectIdentifier();
            extnID.decode(binBuf,true, holder1.value);
        }
        else throw new Asn1MissingRequiredException(binBuf, A[0]);
        // Universal tag 1 is BOOLEAN. It is tried before the octet string because it may be
        // absent.
        if(context.matchElemTag((short)0,(short)0,1,holder1,false))
        {
            critical = new Asn1Boolean();
            critical.decode(binBuf,true, holder1.value);
        }
        // Universal tag 4 is OCTET STRING, the second required element.
        if(context.matchElemTag((short)0,(short)0,4,holder1,false))
        {
            extnValue = new Asn1OctetString();
            extnValue.decode(binBuf,true, holder1.value);
        }
        else throw new Asn1MissingRequiredException(binBuf, A[1]);
        // If content remains, a repeat of any of the three field tags means the elements were out
        // of order. Any other trailing element is left unread.
        if(context.expired()) return;
        Asn1Tag nextTag = binBuf.peekTag();
        if( nextTag.equals((short)0,(short)0,6) ) throw new Asn1SeqOrderException();
        if( nextTag.equals((short)0,(short)0,1) ) throw new Asn1SeqOrderException();
        if( nextTag.equals((short)0,(short)0,4) ) throw new Asn1SeqOrderException();
    }

    public int encode(Asn1BerEncodeBuffer binBuf,boolean explicit) throws Asn1Exception{
        int totalLen_2 = 0;
        if(extnValue != null) {
            totalLen_2 += extnValue.encode(binBuf,true);
        }
        else throw new Asn1MissingRequiredException(A[1]);
        // Skipping a false value follows the DER rule that a DEFAULT value is not encoded, so
        // decoding the output gives back an equal object.
        if( (critical != null) && (!critical.equals(false))) {
            totalLen_2 += critical.encode(binBuf,true);
        }
        if(extnID != null) {
            totalLen_2 += extnID.encode(binBuf,true);
        }
        else throw new Asn1MissingRequiredException(A[0]);
        // Pass explicit as false when an enclosing type supplies its own tag. The returned count
        // then covers only the three elements.
        if (explicit)
            totalLen_2 += binBuf.encodeTagAndLength(Asn1Tag.SEQUENCE,
            totalLen_2);
        return totalLen_2;
    }

    public void print(PrintStream _out,String _varName,int _level){
        // Prints a header line of the variable name plus A[2], then each non-null field one level
        // deeper, and ends with a blank line at the starting indent.
        indent(_out,_level); _out.println( _varName+A[2]);
        if(extnID != null)
            extnID.print(_out,A[0],_level+1);
        if(critical != null)
            critical.print(_out,A[3],_level+1);
        if(extnValue != null)
            extnValue.print(_out,A[1],_level+1);
        indent(_out,_level); _out.println("");
    }

    // Removes the XOR mask from a string table entry using the repeating five-value key
    private static String unmask(char[] chars) {
        // The key is chosen by index modulo 5, and the passed array is overwritten in place.
        // Interning lets equal labels share one String instance.
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 54;
                    break;
                case 1:
                    key = 6;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 108;
                    break;
                default:
                    key = 80;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

/**
 * Indices 0 and 1 label extnID and extnValue in errors and output, 2 is the print header suffix,
 * and 3 labels critical.
 */
private static final String[] A;
static{

        {
            final String[] preA = new String[4];
            preA[0] = unmask("".toCharArray());
            preA[1] = unmask("".toCharArray());
            preA[2] = unmask("".toCharArray());
            preA[3] = unmask("".toCharArray());
            A = preA;
        }
        setKey(a.a);
    }
}
