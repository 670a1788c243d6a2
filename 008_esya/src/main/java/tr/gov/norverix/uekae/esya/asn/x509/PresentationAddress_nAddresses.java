/*
 * Holds the content of a context-tagged [3] ASN.1 SET OF OCTET STRING that must have at least one
 * element. decode reads an optional outer tag and the SET tag, then collects octet strings until
 * the SET's length is used up. encode turns each element into its own byte string, sorts those,
 * and writes them before the SET and optional outer headers. equals and hashCode compare elements
 * by position.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedList;

public class PresentationAddress_nAddresses extends Asn1Type {

	private static final long serialVersionUID = 55L;
	private static final String SIZE_ERROR_MESSAGE;
	public static final Asn1Tag TAG = new Asn1Tag
		(Asn1Tag.CTXT, Asn1Tag.CONS, 3) ;
	/**
	 * Element order matches the order of decoding; encoding writes them sorted without reordering
	 * this array.
	 */
	public Asn1OctetString[] elements;
	static {
		
		byte[] bar = (new String("")).getBytes();
	SIZE_ERROR_MESSAGE = new String (bar).intern();
		// runtime license key
		setKey(LicenseKey.KEY);
	}
 

	public PresentationAddress_nAddresses() {
		elements = null;
	}

	public PresentationAddress_nAddresses(int n) {
		elements = new Asn1OctetString[n];
	}

	public PresentationAddress_nAddresses(Asn1OctetString[] elements) {
		this.elements = elements;
	}

	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof PresentationAddress_nAddresses)) return false;
		Asn1OctetString[] comp = ((PresentationAddress_nAddresses)obj).elements;
		if (elements == null && comp != null) 
			return false;
		if (elements != null && comp == null) 
			return false;
		if (elements == null && comp == null) 
			return true;
		// Past this point both arrays are non-null, so their lengths can be compared directly.
		if (elements.length != comp.length)
			return false;
		for (int i = 0; i < elements.length; i++) {
			if (elements[i] == null && comp[i] != null) 
				return false;
			if (comp[i] == null && elements[i] != null) 
				return false;
			if (elements[i] != null && comp[i] != null)
				if (!elements[i].equals(comp[i])) return false;
		}
		return true;
	}

	public int hashCode() {
		int hc = 1;
		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				if (elements[i] != null)
					hc = 31 * hc + elements[i].hashCode();
			}
		}
		return hc;
	}

	public void decode(Asn1BerDecodeBuffer _buf, boolean _explicit, int _implicitLen)
		throws Asn1Exception, IOException {

		int len;
		if (_explicit) {
			len = matchTag(_buf, TAG);
		} else len = _implicitLen;

		len = matchTag (_buf, Asn1Tag.SET);
	
		LinkedList _list = new LinkedList();
		Asn1BerDecodeContext  _lcontext 
			= new Asn1BerDecodeContext(_buf, len);
		// The context marks where the SET's content ends, so the loop stops after exactly len
		// bytes of octet strings.
		while (!_lcontext.expired()) {
			 Asn1OctetString   ee = new Asn1OctetString ()	;
			ee.decode(_buf, true, 0);
			 _list.add(ee);
		}
		elements = new Asn1OctetString[_list.size()];
		_list.toArray(elements);
// An empty SET is rejected only after reading, with the element count in the exception.
if (elements.length < 1) {
	 Asn1ConsVioException  ex 
= new  Asn1ConsVioException (SIZE_ERROR_MESSAGE ,elements.length);
	throw ex;
}
	}

	public int encode(Asn1BerEncodeBuffer _buf, boolean _explicit)
		throws  Asn1Exception {

		int _ccnt = 0;
if (elements.length < 1) {
	 Asn1ConsVioException  ex 
= new  Asn1ConsVioException (SIZE_ERROR_MESSAGE ,elements.length);
	throw ex;
}
		// encode each element separately so the SET OF can be sorted for DER
		Asn1BerEncodeBuffer ow_buf = _buf;
		_buf =  new Asn1DerEncodeBuffer();;

		 Asn1OctetString [] elementsBinary = new  Asn1OctetString
			[elements.length];
		// _ccnt totals each element's full encoded length, which is what the raw copies written
		// below take up.
		for (int i = elements.length - 1; i >= 0; --i) {
			_ccnt += elements[i].encode(_buf, true);
			elementsBinary[i] = new  Asn1OctetString 
				(_buf.getMsgCopy());
			_buf.reset();;
		}
		_buf = ow_buf;
		Arrays.sort(elementsBinary) ;
		// The buffer fills from its end, so writing the last sorted entry first leaves them in
		// ascending order; for encodings 04 01 AA and 04 01 01, 04 01 01 comes out first.
		for (int i = elements.length - 1; i >= 0; --i) {
			// Passing false writes only the stored bytes, which already carry the element's own
			// tag.
			elementsBinary[i].encode(_buf, false);
	}
		// For two three-byte elements, _ccnt goes from 6 to 8 here, and to 10 if the outer tag is
		// added.
		_ccnt += _buf.encodeTagAndLength(Asn1Tag.SET , _ccnt);
		if (_explicit) {
			_ccnt += _buf.encodeTagAndLength(TAG, _ccnt);
		}
		return _ccnt;
	}

	public void print(PrintStream _out, String _varName, int _level) {

		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				String comp = _varName + "" + i + "" ;
				elements[i].print(_out, comp, _level);
			}
		}
	}
 

}
