/*
 * Holds a SEQUENCE OF ESYAKartAnahtar as an array. decode reads nested sequences until the
 * enclosing length is used up. It collects them in a list and then copies them into an array of
 * exactly that size. encode walks the array from last to first and adds the outer header if asked.
 * print labels each element name[index].
 */
package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

/**
 * Java source for the ESYAKartAnahtarlari ASN.1 type
**/
public class ESYAKartAnahtarlari extends Asn1Type {
	private static final long serialVersionUID = 55L;
	
	/** The elements array */
	public ESYAKartAnahtar elements[];
	
    public ESYAKartAnahtarlari () {
		elements = null;
    }

    public ESYAKartAnahtarlari (int size) {
		elements = new ESYAKartAnahtar[size];
    }

    public ESYAKartAnahtarlari (ESYAKartAnahtar[] initElements) {
		elements = initElements;
    }

    /**
     * getLength
     *
     * @return The number of elements in the elements array
     */
    public int getLength(){
    	// Throws NullPointerException after the no-argument constructor until decode or an
    	// assignment sets elements.
    	return elements.length;
    }

    public void decode(Asn1BerDecodeBuffer _b, boolean reqTag, int implicitLen)
					   throws Asn1Exception, java.io.IOException {
		Asn1BerDecodeContext _bc;
		int len;

		len = reqTag ? matchTag(_b, Asn1Tag.SEQUENCE) : implicitLen;
		java.util.LinkedList tmpList = new java.util.LinkedList();

		_bc = new Asn1BerDecodeContext(_b, len);
		// Each element carries its own SEQUENCE tag (reqTag true), so the 0 passed as implicitLen
		// is ignored; an empty sequence yields a zero-length array, not null.
		while(!_bc.expired()) {
			ESYAKartAnahtar tmp = new ESYAKartAnahtar();

			tmp.decode(_b, true, 0);
			tmpList.add(tmp);
		}
		elements = new ESYAKartAnahtar[tmpList.size()];
		tmpList.toArray(elements);
    }


    public int encode(Asn1BerEncodeBuffer _b, boolean tagAndLen)
										  throws Asn1Exception {
		int totalLen = 0;
		// Requires elements to be non-null with every entry set; the reverse walk mirrors the
		// single-element encode.
		for (int _i0 = elements.length - 1; _i0 >= 0; _i0--) {
			totalLen += elements[_i0].encode(_b, true);
		}

		if (tagAndLen)
			totalLen += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLen);

		return totalLen;
    }


	public void print(java.io.PrintStream _a, String varName, int level) {
		if (elements != null) {
			for (int _i0 = 0; _i0 < elements.length; _i0++) {
				String elemName;
				elemName = varName + "[" + _i0 + "]";
				elements[_i0].print (_a, elemName, level);
			}
		}
	}
	
	static {
		setKey(a.a);
	}

}
