/*
 * Handles a BER SEQUENCE OF ESYAParametre stored as a public array. decode reads elements one
 * after another until the sequence's byte range is used up, then copies them into the array.
 * encode writes them last to first and sums their lengths for an optional outer SEQUENCE header.
 * print prints each element with an indexed label.
 */
package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class ESYAParametreleri extends Asn1Type {

	private static final long serialVersionUID = 55L;
	/**
	 * Null after the no-argument constructor; getLength and encode cannot run until it is set,
	 * while print skips a null array.
	 */
	public ESYAParametre[] elements;

	public ESYAParametreleri() {
		this.elements = null;
	}

	public ESYAParametreleri(int numRecords) {
		this.elements = new ESYAParametre[numRecords];
	}

	public ESYAParametreleri(ESYAParametre[] inParam_) {
		this.elements = inParam_;
	}

	public int getLength() {
		return this.elements.length;
	}

	public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
		int fullLength = 0;

		boolean flag = ESYASertifikaIptalTalep_islemTipi.a_2;

		try {
			if (explicit)
				fullLength = this.matchTag(decodeBuffer, Asn1Tag.SEQUENCE);
			else {
				fullLength = implicitLength;
			}
		} catch (Asn1Exception e) {
			throw e;
		}

		// Elements are collected in a list because their count is known only once the context's
		// byte range runs out. An empty body yields a zero-length array.
		LinkedList list = new LinkedList();
		Asn1BerDecodeContext context = new Asn1BerDecodeContext(decodeBuffer, fullLength);
		int localLength = 0;

		ESYAParametre element;
		while (!context.expired()) {
			element = new ESYAParametre();
			localLength = 0;
			// Each element carries its own SEQUENCE tag, so it is decoded explicitly and
			// localLength is not used.
			element.decode(decodeBuffer, true, localLength);

			list.add(element);
			if(flag) break;
		}
		this.elements = new ESYAParametre[list.size()];
		list.toArray(this.elements);
	}

	public int encode(Asn1BerEncodeBuffer encodeBuffer, boolean explicit) throws Asn1Exception {

		boolean flag = ESYASertifikaIptalTalep_islemTipi.a_2;

		int dataLength = 0;

		// Walks from the last element to the first, the same reverse order ESYAParametre uses for
		// its parts. An empty array produces only the header, with length 0.
		for (int i = this.elements.length - 1; i >= 0; i--) {
			dataLength += this.elements[i].encode(encodeBuffer, true);
			if (flag) break;
		}
		if (explicit)
			dataLength += encodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, dataLength);

		return dataLength;
	}

	public void print(PrintStream out, String varName, int level) {

		boolean flag = ESYASertifikaIptalTalep_islemTipi.a_2;

		if (this.elements != null)
			for (int i = 0; i < this.elements.length; i++) {
				// Each element prints under an indexed label such as name[2], at the same level as
				// the list.
				String loopName = varName + "[" + i + "]";
				this.elements[i].print(out, loopName, level);
				if (flag) break;
			}
	}
	static
	{
		setKey(a.a);
	}
}
