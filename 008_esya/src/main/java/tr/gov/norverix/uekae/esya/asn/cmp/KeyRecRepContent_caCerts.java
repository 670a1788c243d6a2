/*
 * Holds a non-empty SEQUENCE OF CMPCertificate that can be wrapped in the constructed context tag
 * [1], with BER decode, encode and print through the ASN1J runtime. decode may take off the outer
 * [1] tag, then reads the SEQUENCE header and decodes certificates until that length is used up.
 * encode writes the same shape backwards into a buffer that grows from its end. Both decode and
 * encode reject an empty array.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.PrintStream;

public class KeyRecRepContent_caCerts extends Asn1Type
{
	private static final long serialVersionUID = 55L;

	/**
	 * Set by the constructors or replaced as a whole by decode; getLength and encode dereference
	 * it, so it must be non-null before either is called.
	 */
	public CMPCertificate[] elements;

	public KeyRecRepContent_caCerts()
	{
		elements = null;
	}

	public KeyRecRepContent_caCerts(int length)
	{
		elements = new CMPCertificate[length];
	}

	public KeyRecRepContent_caCerts(CMPCertificate[] elements)
	{
		this.elements = elements;
	}

	public int getLength()
	{
		return elements.length;
	}

	
	public void decode(Asn1BerDecodeBuffer decodeBuffer, boolean explicitTagging, int implTag) throws Asn1Exception, java.io.IOException
	{

		boolean a_2 = CMPCertificate.a_2, explicitCaller = explicitTagging, explicitElem = true;
		int len = -1;

		try {
			if (explicitCaller) {
				len = matchTag(decodeBuffer, TAG) != 0 ? len : 0;
			}
			else {
				len = implTag;
			}
		}
		catch (Asn1Exception _ex) {
			throw _ex;
		}
		// The length from the outer tag is not kept; the SEQUENCE header's length is what bounds
		// the element loop below.
		len = matchTag(decodeBuffer, Asn1Tag.SEQUENCE);
		java.util.LinkedList values = new java.util.LinkedList();
		for (Asn1BerDecodeContext _context = new Asn1BerDecodeContext(decodeBuffer, len), context = _context; !(context.expired());)
		{
			CMPCertificate _x = new CMPCertificate();
			_x.decode(decodeBuffer, explicitElem, 0);
			values.add(_x);
			if (a_2) {
				break;
			}
		}
		try {
			elements = new CMPCertificate[values.size()];
			values.toArray(elements);
			// BER allows an empty SEQUENCE, so the rule of at least one certificate is checked
			// here, after all elements are collected.
			if (elements.length < 1) {
				throw new Asn1ConsVioException(NAME, elements.length);
			}

		}
		catch (Asn1Exception _ex) {
			throw _ex;
		}

	}

	public int encode(Asn1BerEncodeBuffer bb, boolean explicitTagging) throws Asn1Exception
	{

		boolean a_2 = CMPCertificate.a_2, explicitElem = true;
		int _enclen = 0;

		try {
			if (elements.length < 1) {
				throw new Asn1ConsVioException(NAME, elements.length);
			}

		}
		catch (Asn1Exception _ex) {
			throw _ex;
		}
		// The buffer fills from its end, so the last certificate is encoded first, and the
		// SEQUENCE header follows once the content length is known; for example, certificates of
		// 300 and 250 bytes give _enclen 550 before the header is added.
		for (int i = elements.length - 1; i >= 0; i--)
		{
			_enclen += elements[i].encode(bb, explicitElem);
			if (a_2) {
				break;
			}
		}
		_enclen += bb.encodeTagAndLength(Asn1Tag.SEQUENCE, _enclen);
		// The [1] wrapper's length covers the SEQUENCE header as well as the certificates.
		if (explicitTagging) {
			_enclen += bb.encodeTagAndLength(TAG, _enclen);
		}

		return _enclen;
	}

	public void print(PrintStream _out, String _varName, int _level)
	{
		boolean a_2 = CMPCertificate.a_2;
		if (elements != null) {
			for (int i = 0;; i++)
			{
				if (i >= elements.length) {
					break;
				}
				// Each certificate prints at the caller's level under the variable name with its
				// index appended, such as certs0 and certs1.
				String _namestr = _varName + "" + i + "";
				elements[i].print(_out, _namestr, _level);
				if (a_2) {
					break;
				}
			}
		}
	}

	/**
	 * Class 128 is context-specific and 32 marks a constructed encoding, so this is the [1] tag
	 * that decode matches and encode writes under explicit tagging.
	 */
	public static final Asn1Tag TAG = new Asn1Tag((short)128, (short)32, 1);
	private static final String NAME = "";

	static {
		setKey(a.a);
	}

};
