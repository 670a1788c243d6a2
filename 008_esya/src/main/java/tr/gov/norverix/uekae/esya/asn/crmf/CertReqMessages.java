/*
 * Represents a SEQUENCE OF CertReqMsg that must hold at least one element, kept in the public
 * elements array. decode collects CertReqMsg values until the enclosing content is used up, then
 * checks the count. encode checks the same lower bound before writing anything. Its loop, like
 * those in decode and print, stops after one element when CertId.flag is nonzero.
 */
package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class CertReqMessages extends Asn1Type {

	public CertReqMsg[] elements;
	
	public CertReqMessages() {
		this.elements = null;
	}
	
	public CertReqMessages(int numRecords) {
		this.elements = new CertReqMsg[numRecords];
	}
	
	public CertReqMessages(CertReqMsg[] elements_) {
		this.elements = elements_;
	}

	/**
	 * Requires elements to be set; the no-argument constructor leaves it null.
	 */
	public int getLength() {
        return elements.length;
	}

    public void decode(Asn1BerDecodeBuffer asn1BerDecodeBuffer_, boolean explicit, int implicitLen) throws IOException, Asn1Exception {
        int flag = CertId.flag;

        try {
            int len_ = 0;
            if(explicit) {
                len_ = this.matchTag(asn1BerDecodeBuffer_, Asn1Tag.SEQUENCE);
            } else {
                len_ = implicitLen;
            }

            LinkedList elemList = new LinkedList();
            Asn1BerDecodeContext parentContext = new Asn1BerDecodeContext(asn1BerDecodeBuffer_, len_);

            while(!parentContext.expired()) {
                CertReqMsg e = new CertReqMsg();
                // Each element consumes its bytes from the shared buffer, which is what moves
                // parentContext toward expired().
                e.decode(asn1BerDecodeBuffer_, true, 0);
                elemList.add(e);
                if(flag != 0) {
                    break;
                }
            }

            this.elements = new CertReqMsg[elemList.size()];
            elemList.toArray(this.elements);
            // An empty SEQUENCE yields a zero-length array and is rejected here, which enforces
            // the minimum of one element.
            if(this.elements.length < 1) {
                throw new Asn1ConsVioException(message, this.elements.length);
            }

        } catch (Asn1Exception decodeException) {
            throw decodeException;
        }
    }

    public int encode(Asn1BerEncodeBuffer asn1BerEncodeBuffer_, boolean explicit) throws Asn1Exception {
    	int flag = CertId.flag;
        int totLen = 0;
        
        try {
            if(this.elements.length < 1) {
                throw new Asn1ConsVioException(message, this.elements.length);
            }
            
            // The buffer fills from its end, so each write lands before what is already there.
            // With three elements the writes go 2, 1, 0, which leaves element 0 first in the
            // output.
            for(int i = this.elements.length - 1; i >= 0; --i) {
                totLen += this.elements[i].encode(asn1BerEncodeBuffer_, true);
                if(flag != 0) {
                	break;
                }
            }

            if(explicit) {
                totLen += asn1BerEncodeBuffer_.encodeTagAndLength(Asn1Tag.SEQUENCE, totLen);
            }

        } catch (Asn1Exception encodeException) {
        	throw encodeException;
        }
        return totLen;
    }

    public void print(PrintStream _out, String _varName, int _level) {
    	int flag = CertId.flag;
        if(this.elements != null) {
            
            for(int i = 0; i < this.elements.length; ++i) {
                // Each element is labelled with its index appended to _varName and printed at the
                // list's own level.
                String label_ = _varName + "" + i + "";
                this.elements[i].print(_out, label_, _level);
                if(flag != 0) {
                	break;
                }
            }
        }

    }

	
	private static final String message = "".intern();
	
}
