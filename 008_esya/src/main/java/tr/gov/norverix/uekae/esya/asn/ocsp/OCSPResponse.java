package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

public class OCSPResponse extends Asn1Type {
    
    public  OCSPResponseStatus responseStatus = null;
    public  ResponseBytes responseBytes;

    /**
     *  Constructor.  Use this constructor to initialize the class
     *  prior to encoding.
     */
    public OCSPResponse() {
        init();
    }

    /**
     *  Constructs and initializes a OCSPResponse element in one step.
     */
    public OCSPResponse(OCSPResponseStatus responseStatus, ResponseBytes responseBytes) {
        this.responseStatus = responseStatus;
        this.responseBytes = responseBytes;
    }

    /**
     *  Constructs and initializes a OCSPResponse element in one step.
     */
    public OCSPResponse(OCSPResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     *  Resets the OCSPResponse elements to null.
     *
     */
    public void init() {
        responseStatus = null;
        responseBytes = null;
    }

    /**
     *  Primary decode method for decoding OCSPResponse elements.
     *  This method calls other decode methods and
     *  acts as a higher level interface for decoding
     *  OCSPResponse elements.
     *
     *  @param  buffer  An instance of Asn1BerDecodeBuffer
     *  @param explicit Indicates if the SEQUENCE tag is present and must be matched
     *  @param implicitLength The length of the element, used when explicit is false.
     */
    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
		throws Asn1Exception, java.io.IOException
    {
	int explicitLen;
	Asn1Tag tmpTag1;
	int offset;
	int len;
	    
	if (explicit)
	{
	    explicitLen = matchTag(buffer, Asn1Tag.SEQUENCE);
	} else {
	    explicitLen = implicitLength;
	}
       
	init();

	Asn1BerDecodeContext subContext = new Asn1BerDecodeContext(buffer, explicitLen);
	    
	IntHolder lenHolder = new IntHolder();

        if (subContext.matchElemTag((short)0x00, (short)0x00, 10, 
				    lenHolder, false)) {
	    int  tmpValue = buffer.decodeEnumValue(OCSPResponseStatus.TAG, true, 
						   lenHolder.value);
	    responseStatus = OCSPResponseStatus.valueOf(tmpValue);
	}
        else {
	    throw new Asn1MissingRequiredException(buffer);
	}
	    
	if (subContext.matchElemTag((short)0x80, (short)0x20, 0, lenHolder, true)) {
	    offset = buffer.getByteCount();
	    responseBytes = new ResponseBytes();
	    responseBytes.decode(buffer, true, lenHolder.value);
	    len = buffer.getByteCount() - offset;
	    // -9999 marks an indefinite length, which is not checked
	    if ((len != lenHolder.value) && (lenHolder.value != -9999))
		throw new Asn1InvalidLengthException();
	}
	    
	if (subContext.expired() == false) {
	    tmpTag1 = buffer.peekTag();
	    if (tmpTag1.equals((short)0x00, (short)0x00, 10) 
		|| tmpTag1.equals((short)0x80, (short)0x20, 0))
		throw new Asn1SeqOrderException();
	} else {
	    return;
	}
    }

    /**
     *  Primary encode method for encoding OCSPResponse elements.
     *  This method calls other encode methods and
     *  acts as a higher level interface for encoding
     *  OCSPResponse elements.
     *
     *  @param buffer An instance of Asn1BerEncodeBuffer
     *  @return integer containing the number of encoded bytes
     *          produced by this encode operation.
     *  @param explicit Indicates if the SEQUENCE tag is written.
     */
    public int encode(Asn1BerEncodeBuffer buffer, boolean  explicit)
	throws Asn1Exception
    {
	int       totalLen = 0;
	    
	int	  varlen;


	if (responseBytes != null) {
	    varlen = responseBytes.encode(buffer, true);
	    totalLen += varlen;
	    totalLen += buffer.encodeTagAndLength((short)0x80, (short)0x20, 0, 
						  varlen);
	}

	varlen = responseStatus.encode(buffer, true);		
	totalLen += varlen;
	    
	if (explicit)
	    totalLen += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLen);
	    
	return totalLen;
    }

    /**
     *  Prints the contents of the OCSPResponse fields to the specified stream.
     *
     *  @param out PrintStream to print output to
     *  @param tagName Name printed in front of this element
     *  @param indent Indentation level of the output
     */
    public void print(java.io.PrintStream out, String tagName, int indent) {
	indent(out, indent);
	out.println(tagName + printNames[0]);
	if (responseStatus != null)
	    responseStatus.print(out, printNames[2], indent+1);
	if (responseBytes != null)
	    responseBytes.print(out, printNames[1], indent+1);
	indent(out, indent);
	out.println("");
    }

    /** Encoded labels used by print */
    private static final String[] printNames = new String[3];

    static {
	printNames[0] = decodeName("");
	printNames[1] = decodeName("");
	printNames[2] = decodeName("");
    }

    /** XORs each character with a repeating five-value key and interns the result. */
    private static String decodeName(String encoded) {
	char[] chars = encoded.toCharArray();
	for (int idx = 0; idx < chars.length; ++idx) {
	    int mask;
	    switch (idx % 5) {
		case 0:
		    mask = 104;
		    break;
		case 1:
		    mask = 36;
		    break;
		case 2:
		    mask = 97;
		    break;
		case 3:
		    mask = 80;
		    break;
		default:
		    mask = 88;
		    break;
	    }
	    chars[idx] = (char)(chars[idx] ^ mask);
	}
	return new String(chars).intern();
    }
}
