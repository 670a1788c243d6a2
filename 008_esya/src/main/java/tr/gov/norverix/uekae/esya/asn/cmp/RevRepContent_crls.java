/*
 * Converts an array of CertificateList values to and from BER. decode matches an optional outer
 * context tag, then the SEQUENCE tag, then decodes lists until the SEQUENCE content is used up.
 * encode writes the lists back to front and then adds the SEQUENCE header and, on request, the
 * context tag. Both directions reject an array with no elements, and print walks the same array.
 * The class initializer sets the name reported in those constraint errors and registers the
 * runtime key.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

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

import tr.gov.norverix.uekae.esya.asn.x509.CertificateList;

public class RevRepContent_crls extends Asn1Type  {
	private static final String elementName;
	private static final long serialVersionUID = 55L;
	/**
	 * Context-specific, constructed tag number 1 (identifier bits 0x80 and 0x20), used as the
	 * outer wrapper around the SEQUENCE.
	 */
	public static final Asn1Tag TAG = new Asn1Tag((short)128,(short)32, 1);

	/**
	 * Leaves elements null, so getLength and encode cannot be called until elements is assigned,
	 * since both read elements.length.
	 */
	public RevRepContent_crls() {
		elements = null;
	}
	public RevRepContent_crls(int n)
	{
		elements = new CertificateList[n];
	}
	public RevRepContent_crls(CertificateList value[])
	{
		elements = value;
	}
    public int getLength ()
    { return elements.length; }

	public void decode(Asn1BerDecodeBuffer _b, boolean _explicit, int _tlen) throws Asn1Exception, IOException {
		int mylen = 0;
		if(_explicit) {
      		try {
				mylen = matchTag(_b, TAG);
			} catch (Asn1Exception ex) {
				throw ex;
			}
		} else	mylen = _tlen;
		// The SEQUENCE tag is matched whether or not the context tag was, and its length replaces
		// mylen, so the loop below is bounded by the SEQUENCE content alone.
		mylen = matchTag(_b, Asn1Tag.SEQUENCE );
		LinkedList list = new LinkedList();
		int val_i = 0;
		Asn1BerDecodeContext _bc = new Asn1BerDecodeContext(_b, mylen);
		// Each pass decodes one whole CertificateList including its own tag, and the loop ends
		// once the bytes counted from the SEQUENCE length are consumed.
		while(!_bc.expired()) {
			 CertificateList val_elem = new tr.gov.norverix.uekae.esya.asn.x509.CertificateList();
			val_elem.decode(_b, true, val_i);
			list.add(val_elem);
		}
		try {
			elements = new tr.gov.norverix.uekae.esya.asn.x509.CertificateList[list.size()];
			list.toArray((Object [])elements);
			// An empty SEQUENCE decodes without error but is rejected here, after elements already
			// holds the empty array.
			if(elements.length < 1) throw new Asn1ConsVioException(elementName, elements.length);
		} catch (Asn1Exception ae) {
			throw ae;
		}
	}

	public int encode(Asn1BerEncodeBuffer _b, boolean _explict)throws Asn1Exception {
		int _aal = 0;
		try {
			if(elements.length < 1) throw new Asn1ConsVioException(elementName, elements.length);
		} catch (Asn1Exception ae) {
			throw ae;
		}
		// The buffer fills from the end backwards, so encoding the last element first leaves them
		// in array order. Example: elements of 10 and 12 bytes give 22, the SEQUENCE tag with a
		// one-byte length makes 24, and the outer tag makes 26.
		for(int f = elements.length -1; f >= 0; --f) {
			 _aal += elements[f].encode(_b, true);
		}
		_aal += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, _aal);
		if(_explict) {
			_aal += _b.encodeTagAndLength(TAG, _aal);
		}
		return _aal;
	}

	public void print(PrintStream _out, String _varn, int _level) {
		if(elements == null) return;
		for(int f = 0; f < elements.length; f++){
			// Each element prints under the variable name with its bare index appended, so "crls"
			// gives "crls0", "crls1".
			String nextvar = _varn + "" + f + "";
			elements[f].print(_out, nextvar, _level);
		}
	}

	public CertificateList[] elements;

	static {
		// the element name is stored XOR-masked with a five-value key
		char[] chars = "".toCharArray();
		for(int pos = 0; pos < chars.length; pos++) {
			chars[pos] = (char)(chars[pos] ^ (pos % 5 != 4 ? pos % 5 != 3 ? pos % 5 != 2 ? pos % 5 != 1 ? 117 : 82 : 112 : 93 : 66));
		}
		// The interned result is the name carried by the size-constraint exceptions thrown from
		// decode and encode.
		elementName = new String(chars).intern();
		// register the licence key with the ASN.1 runtime
		setKey(AsnLicense.KEY);
	}

}
