/*
 * Converts an array of CertResponse values to and from a BER SEQUENCE whose tag and length are
 * handled here only when the explicit flag is set. decode builds a list of responses until the
 * content length runs out and then stores it as the array. encode writes responses back to front,
 * summing their lengths before the optional header. An empty sequence is allowed both ways, and
 * the class initializer registers the runtime key.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class _SeqOfCertResponse extends Asn1Type  {
	private static final long serialVersionUID = 55L;

	public _SeqOfCertResponse() {
		elements = null;
	}
	/**
	 * Slots start null and need values before encode or print.
	 */
	public _SeqOfCertResponse(int n)
	{
		elements = new CertResponse[n];
	}
	public _SeqOfCertResponse(CertResponse value[])
	{
		elements = value;
	}
    public int getLength ()
    { return elements.length; }

	public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int _tlen) throws Asn1Exception, IOException {
		int mylen = 0;
		if(_explicit) {
      		try {
				mylen = matchTag(_b, Asn1Tag.SEQUENCE);
			} catch (Asn1Exception ex) {
				throw ex;
			}
		} else	mylen = _tlen;
		LinkedList list = new LinkedList();
		int val_i = 0;
		Asn1BerDecodeContext _bc = new Asn1BerDecodeContext(_b, mylen);
		while(!_bc.expired()) {
			 CertResponse val_elem = new CertResponse();
			val_elem.decode(_b, true, val_i);
			list.add(val_elem);
		}
		elements = new CertResponse[list.size()];
		list.toArray((Object [])elements);
	}

	public int encode(Asn1BerEncodeBuffer _b, boolean _explict)throws Asn1Exception {
		int _aal = 0;
		// Encoding starts at the last response because the buffer fills backwards. Example: two
		// 20-byte responses give 40, and the SEQUENCE header adds 2 for 42.
		for(int f = elements.length -1; f >= 0; --f) {
			 _aal += elements[f].encode(_b, true);
		}
		if(_explict)
			_aal += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _aal);

		return _aal;
	}

	public void print(PrintStream _out, String _varn, int _level) {
		if(elements == null) return;
		for(int f = 0; f < elements.length; f++){
			// Each response prints as the variable name plus "[index]".
			String nextvar = _varn + "[" + f + "]";
			elements[f].print(_out, nextvar, _level);
		}
	}

	public CertResponse[] elements;

	static {
		// register the licence key with the ASN.1 runtime
		setKey(AsnLicense.KEY);
	}

}
