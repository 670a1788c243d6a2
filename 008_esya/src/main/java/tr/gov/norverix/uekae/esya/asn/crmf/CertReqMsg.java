/*
 * Holds one certificate request message and converts it to and from BER. The message has three
 * components: a required certificate request, an optional proof of possession and optional
 * registration information. decode checks or accepts the outer SEQUENCE length, clears the fields,
 * then reads the components in order, passing each to its own type's decode. encode writes them in
 * reverse order and returns the byte count. print walks the same components for a readable dump,
 * using names from the STRINGS table that the static block builds when the class loads.
 */
package tr.gov.norverix.uekae.esya.asn.crmf;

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

/**
 * Extends the ASN.1 runtime base type, whose matchTag and indent helpers the methods below call.
 */
public class CertReqMsg extends Asn1Type {

    /**
     * Leaves all three components null, so certReq must be set before encode or encode throws a
     * missing-required error.
     */
    public CertReqMsg() {
        init();
    }

    public CertReqMsg(CertRequest certReq_, ProofOfPossession pop_, CertReqMsg_regInfo regInfo_) {
        this.certReq = certReq_;
        this.pop = pop_;
        this.regInfo = regInfo_;
    }

    /**
     * Only the required component is set; pop and regInfo stay null and are left out of the
     * encoding.
     */
    public CertReqMsg(CertRequest certReq_) {
        this.certReq = certReq_;
    }

    /**
     * Called at the start of decode so that components absent from the input stay null instead of
     * keeping values from an earlier decode into the same object.
     */
    public void init() {
        
        this.certReq = null;
        this.pop = null;
        this.regInfo = null;
    }

    /**
     * Required: encode fails when it is null, and decode fails when it is absent.
     */
    public CertRequest certReq;

    /**
     * Optional; null means it is absent from the encoding.
     */
    public ProofOfPossession pop;

    /**
     * Optional; null means it is absent from the encoding.
     */
    public CertReqMsg_regInfo regInfo;

    public void decode(Asn1BerDecodeBuffer asn1Buffer, boolean explicittag, int implicitLength) throws Asn1Exception, IOException {
        int elemLength;
        Asn1Tag mytag;

        
        // With an explicit tag, the outer universal SEQUENCE tag is read and checked here, and its
        // length bounds the content; otherwise the caller has already consumed the tag and passes
        // the content length.
        if (explicittag) {
            try {
                elemLength = matchTag(asn1Buffer, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception ex) {
                throw ex;
            }
        } else {
            elemLength = implicitLength;
        }
        
        this.init();

        // The context tracks how much of this SEQUENCE's content remains, so expired() reports
        // when every byte has been consumed.
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(asn1Buffer, elemLength);
        IntHolder lenHolder = new IntHolder();
        try {
            // Class 0, form 32, number 16 is a universal constructed SEQUENCE; certReq must come
            // first, and this call consumes its tag and stores its length in lenHolder.
            if (context.matchElemTag((short) 0, (short) 32, 16, lenHolder, false)) {
                certReq = new CertRequest();
                certReq.decode(asn1Buffer, true, lenHolder.value);
            } else {
                throw new Asn1MissingRequiredException(asn1Buffer, STRINGS[0]);
            }
        } catch (Asn1Exception ex) {
            throw ex;
        }
        try {
            // peekTag does not consume, so when none of the four tags match, the bytes stay in
            // place for the regInfo check below.
            if (!context.expired()) {
                mytag = asn1Buffer.peekTag();
                
                // proof of possession is one of the context-specific tags [0] (primitive NULL)..[3]
                if (mytag.equals((short) 128, (short) 0, 0)
                        || mytag.equals((short) 128, (short) 32, 1)
                        || mytag.equals((short) 128, (short) 32, 2)
                        || mytag.equals((short) 128, (short) 32, 3)) {
                    pop = new ProofOfPossession();
                    pop.decode(asn1Buffer, true, lenHolder.value);
                }
            }
        } catch (Asn1Exception ex) {
            throw ex;
        }
        
        try {
            // regInfo is also a SEQUENCE; when the next element carries any other tag, regInfo is
            // left absent.
            if (context.matchElemTag((short) 0, (short) 32, 16, lenHolder, false)) {
                regInfo = new CertReqMsg_regInfo();
                regInfo.decode(asn1Buffer, true, lenHolder.value);
            }
        } catch (Asn1Exception ex) {
            throw ex;
        }
        
        // A SEQUENCE still present here can only follow an already decoded regInfo, so it is out
        // of order; other leftover tags are not rejected.
        if (!context.expired()) {
            mytag = asn1Buffer.peekTag();
            try {
                if (mytag.equals((short) 0, (short) 32, 16)) {
                    throw new Asn1SeqOrderException();
                }
            } catch (Asn1Exception ex) {
                throw ex;
            }
        }

    }

    /**
     * The BER encode buffer fills from the end backwards, so components are written last to first
     * and the SEQUENCE header is written last, giving certReq, pop, regInfo order in the output.
     * For example, content lengths 40, 10 and 20 give 70, and explicittag adds a one-byte tag and
     * a one-byte length, 72 in all.
     */
    public int encode(Asn1BerEncodeBuffer asn1Buffer, boolean explicittag) throws Asn1Exception {
        int totalLength = 0;

        if (regInfo != null) {          
            totalLength += regInfo.encode(asn1Buffer, true);      
        }

        if (pop != null) {          
            totalLength += pop.encode(asn1Buffer, true);      
        }
        
        try {
            if (certReq != null) {          
                totalLength += certReq.encode(asn1Buffer, true);      
            } else {
                throw new Asn1MissingRequiredException(STRINGS[0]);
            }
        } catch (Asn1Exception ex) {
            throw ex;
        }

        // Without explicittag, the caller writes its own tag and length around the returned
        // content length.
        if (explicittag) {               
            totalLength += asn1Buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLength);   
        }

        return totalLength;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        // Child components print one level deeper than the header line; absent optional components
        // print nothing.
        try {
            indent(_out, _level);
            _out.println(_varName + STRINGS[3]);
            if (certReq != null) {
                certReq.print(_out, STRINGS[0], _level + 1);
            }
        } catch (Asn1MissingRequiredException ex) {
            throw ex;
        }

        try {
            if (pop != null) {
                pop.print(_out, STRINGS[2], _level + 1);
            }
        } catch (Asn1MissingRequiredException ex) {
            throw ex;
        }

        try {
            if (regInfo != null) {
                regInfo.print(_out, STRINGS[1], _level + 1);
            }
        } catch (Asn1MissingRequiredException ex) {
            throw ex;
        }

        // Closes the block with an indented empty line at the caller's level.
        indent(_out, _level);
        _out.println("");
    }
    /**
     * Component names used in error messages and print output, filled once by the static block.
     */
    private static final String[] STRINGS;

    // XORs each character with a five-entry repeating key
    private static String unscramble(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 42;
                    break;
                case 1:
                    key = 112;
                    break;
                case 2:
                    key = 11;
                    break;
                case 3:
                    key = 104;
                    break;
                default:
                    key = 105;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // intern makes equal results share one pooled String instance.
        return new String(chars).intern();
    }

    static {
        // Runs once when the class loads, before any instance method can read STRINGS.
        String strings0[] = new String[4];
        strings0[0] = unscramble("");
        strings0[1] = unscramble("");
        strings0[2] = unscramble("");
        strings0[3] = unscramble("");
        STRINGS = strings0;
        setKey(a.a);
    }
    /**
     * Fixed serialization version for this type.
     */
    private static final long serialVersionUID = 55L;
}
