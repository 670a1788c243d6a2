/*
 * Holds one ASN.1 SEQUENCE of four fields (an enumerated object type, an optional object
 * identifier, an algorithm identifier and a digest bit string) and converts it to and from BER.
 * decode reads the fields in that order from a shared decode buffer, and rejects a missing
 * required field or a known field tag that turns up after the last field. encode writes the fields
 * back, and print dumps the non-null ones as an indented tree. The constructors only assign
 * fields, while init resets every field to null and runs inside decode, so a reused instance
 * carries nothing over.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public  class ObjectDigestInfo extends  Asn1Type {

//============================================================================
//   ASN1 Object Content
//============================================================================

public ObjectDigestInfo_digestedObjectType   digestedObjectType = null  ;
/**
 * Only field that may be absent: decode leaves it null when no OBJECT IDENTIFIER follows the
 * enumerated value, and encode skips it while null.
 */
public Asn1ObjectIdentifier   otherObjectTypeID ;/*optional*/
public AlgorithmIdentifier   digestAlgorithm ;
public Asn1BitString   objectDigest ;
// Default constructor
public ObjectDigestInfo() {
	// Starts with every field null; encode needs digestedObjectType, digestAlgorithm and
	// objectDigest set before it is called.
	init ();
}

// Parameter constructor
public ObjectDigestInfo(
ObjectDigestInfo_digestedObjectType digestedObjectType,
Asn1ObjectIdentifier otherObjectTypeID,
final AlgorithmIdentifier digestAlgorithm,
Asn1BitString objectDigest
 ) {
	this.digestedObjectType = digestedObjectType;
	this.otherObjectTypeID = otherObjectTypeID;
	this.digestAlgorithm = digestAlgorithm;
	this.objectDigest = objectDigest;
}


// Parameter constructor
public ObjectDigestInfo(
ObjectDigestInfo_digestedObjectType digestedObjectType,
final AlgorithmIdentifier digestAlgorithm,
Asn1BitString objectDigest
 ) {
	// otherObjectTypeID keeps its null default here, so encode omits it.
	this.digestedObjectType = digestedObjectType;
	this.digestAlgorithm = digestAlgorithm;
	this.objectDigest = objectDigest;
}


// Parameter constructor
public ObjectDigestInfo(
ObjectDigestInfo_digestedObjectType digestedObjectType,
final int[] otherObjectTypeID,
final AlgorithmIdentifier digestAlgorithm,
Asn1BitString objectDigest
 ) {
	this.digestedObjectType = digestedObjectType;
	// Wraps the raw arc array in an identifier object, so after this constructor the field is
	// never null; for example {1, 2, 3} stands for OID 1.2.3.
	this.otherObjectTypeID = new Asn1ObjectIdentifier(otherObjectTypeID);
	this.digestAlgorithm = digestAlgorithm;
	this.objectDigest = objectDigest;
}


public void init () {
	digestedObjectType = null;
	otherObjectTypeID = null;
	digestAlgorithm = null;
	objectDigest = null;
}

//============================================================================
//   Decode Methods
//============================================================================
public void decode( Asn1BerDecodeBuffer binBuf,
  boolean explicit,
  int implicitLen
 )  throws Asn1Exception, IOException  {

        int l_total_len;
        // With explicit set, the SEQUENCE tag and length are read here and the content length is
        // returned; otherwise the caller has already consumed them and passes the length as
        // implicitLen.
        if (explicit) {  
            try {
	            l_total_len = matchTag(binBuf, Asn1Tag.SEQUENCE);
            }
            catch (Asn1Exception  e) { throw e; }
        } else
            l_total_len = implicitLen;
        // Runs only after the tag match succeeds, so a failed match leaves the previous field
        // values in place.
        init();

        // Bounds element matching to l_total_len bytes, so matchElemTag and expired see only this
        // SEQUENCE's content.
        Asn1BerDecodeContext context =
             new Asn1BerDecodeContext (binBuf, l_total_len); 

        IntHolder l_elem_len = new IntHolder();
        int v_digestedObjectType = 0;

        // Universal primitive tag 10 is ENUMERATED; it is required, and its absence reaches the
        // missing-required exception at the end.
        if (context.matchElemTag ((short)0,
          (short)0,
          10,
          l_elem_len,
          false))
        { 
            try
            {
                v_digestedObjectType =  binBuf.decodeEnumValue
(ObjectDigestInfo_digestedObjectType.TAG, true, l_elem_len.value);
                // Maps the decoded integer to the generated enumeration type.
                this.digestedObjectType =
ObjectDigestInfo_digestedObjectType.valueOf(v_digestedObjectType);
            }
            catch (Asn1Exception e)
            { throw e; }

            try
            { 
                // Universal tag 6 (OBJECT IDENTIFIER) is optional, so a mismatch moves on with the
                // field still null.
                if (context.matchElemTag ((short)0,
                  (short)0,
                  6,
                  l_elem_len,
                  false))
                { 
                    otherObjectTypeID  = new Asn1ObjectIdentifier();
                    otherObjectTypeID.decode (binBuf, true, l_elem_len.value);
                } 
            }
            catch (Asn1Exception e)
            { throw e; }

            try
            { 
                // Flag 32 marks a constructed element, and tag 16 is SEQUENCE, the form
                // AlgorithmIdentifier is encoded in.
                if (context.matchElemTag ((short)0,
                  (short)32,
                  16,
                  l_elem_len,
                  false))
                { 
                    try
                    {
                        digestAlgorithm = new AlgorithmIdentifier();
                        digestAlgorithm.decode (binBuf, true, l_elem_len.value);
                    }
                    catch (Asn1Exception e)
                    { throw e; }
                } 
                else { 
                    throw new Asn1MissingRequiredException(binBuf);
                } 
            }
            catch (Asn1Exception e)
            { throw e; }
 
            try
            { 
                // Tag 3 is BIT STRING, the last required field.
                if (context.matchElemTag ((short)0,
                  (short)0,
                  3,
                  l_elem_len,
                  false))
                { 
                    objectDigest  = new Asn1BitString();
                    objectDigest.decode (binBuf, true, l_elem_len.value);
                } 
                else { 
                    throw new Asn1MissingRequiredException(binBuf);
                } 
            }
            catch (Asn1Exception e)
            { throw e; }
  
            try
            { 
                // All content has been consumed, which is the normal end.
                if (context.expired()) {  
                    return;
                }

	            // Leftover bytes are allowed only if they do not start with one of the four field
	            // tags; a repeated or misplaced field tag raises a sequence-order error, while any
	            // other tag is left unread and decode returns.
	            Asn1Tag asn_tag = binBuf.peekTag();
                if (asn_tag.equals((short)0,(short)0,(short)10) ||

                    asn_tag.equals((short)0,(short)0,(short)6) ||

                    asn_tag.equals((short)0,(short)32,(short)16) ||

                    asn_tag.equals((short)0,(short)0,(short)3)) {  
                    throw new Asn1SeqOrderException();
                }
            }
            catch (Asn1Exception e)
            { throw e; }

       } 
       else { 
            throw new Asn1MissingRequiredException(binBuf);
       } 
       return;
}

//============================================================================
//   Encode Methods
//============================================================================
public int encode ( final Asn1BerEncodeBuffer binBuf, final boolean explicit )  throws Asn1Exception  {
        // Fields are encoded from last to first because the BER encode buffer is filled from its
        // end, so the output reads digestedObjectType, otherObjectTypeID, digestAlgorithm,
        // objectDigest.
        int total_len = 0;
        total_len += objectDigest.encode(binBuf, true);
        total_len += digestAlgorithm.encode(binBuf, true);

        if (otherObjectTypeID != null) { 
            total_len += otherObjectTypeID.encode(binBuf, true);
        } 
        total_len += digestedObjectType.encode(binBuf, true);
        if (explicit) { 
            // The header covers the summed content: 40 content bytes give a 30 28 prefix and a
            // return of 42.
            total_len += binBuf.encodeTagAndLength(Asn1Tag.SEQUENCE, total_len);
        } 
        return total_len;
}

//============================================================================
//   Print Methods
//============================================================================
public void print( PrintStream out, final String varName, int level) {
	indent(out, level);
	// The header line is the variable name followed by a fixed label from STRINGS; each present
	// field then prints one level deeper under its own STRINGS label.
	out.println( varName + STRINGS[4]);
        if (digestedObjectType != null) {
            digestedObjectType.print(out, STRINGS[3],level + 1);
        }
        if (otherObjectTypeID != null) {
            otherObjectTypeID.print(out, STRINGS[2],level + 1);
        }
        if (digestAlgorithm != null) {
            digestAlgorithm.print(out, STRINGS[0],level + 1);
        }
        if (objectDigest != null) {
            objectDigest.print(out, STRINGS[1],level + 1);
        }
	// Closes the block with a line at the starting indentation.
	indent(out, level);
	out.println("");
}

//============================================================================
//   Private definitions
//============================================================================

private static final String[] STRINGS;
static {
       // each entry is masked with a repeating five-character XOR key
       final String[] encoded = { "", "", "", "", "" };
       final String[] decoded = new String[5];
       for (int index = 0; index < encoded.length; ++index) {
           char[] chars = encoded[index].toCharArray();
           for (int pos = 0; pos < chars.length; ++pos) {
               // The key character cycles with pos % 5, so position 7 uses the same key character
               // as position 2.
               chars[pos] ^= (pos % 5) == 0 ? ' ' : ((pos % 5) == 1 ? '\r' : ((pos % 5) == 2 ? 'c' : ((pos % 5) == 3 ? '3' : 'b')));
           }
           // Interned so every use of a label shares one String instance.
           decoded[index] = new String(chars).intern();
       }
       STRINGS = decoded;
}

}
