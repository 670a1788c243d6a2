/*
 * Holds an ASN.1 SEQUENCE OF OBJECT IDENTIFIER in the public elements array and requires at least
 * one entry on both decode and encode. decode collects identifiers until the enclosing length is
 * used up, then copies the list into a new array. encode writes them last to first and adds the
 * SEQUENCE header only when explicit. equals and hashCode compare the array element by element,
 * and print writes each identifier labelled with its index.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class ExtKeyUsageSyntax extends Asn1Type {

	/**
	 * Leaves elements null; getLength and encode read elements.length, so the array must be set
	 * before either is called.
	 */
	public ExtKeyUsageSyntax() {
		elements = null;
	}

	/**
	 * Allocates len empty slots; encode calls encode on every slot, so each one must be filled
	 * before encoding.
	 */
	public ExtKeyUsageSyntax(int len)
	{
		elements = new Asn1ObjectIdentifier[len];
	}

	public ExtKeyUsageSyntax(Asn1ObjectIdentifier[] elements_)
	{
		elements = elements_;
	}

	public Asn1ObjectIdentifier[] elements;
	public int getLength()
	{
		return elements.length;
	}
	/**
	 * Arrays match when both are null, or when they have the same length and at each index are
	 * both null or equal by Asn1ObjectIdentifier.equals.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (!(obj instanceof ExtKeyUsageSyntax))
			return false;

		ExtKeyUsageSyntax lhs = (ExtKeyUsageSyntax)obj;

		if (elements != null)
		{
			if (lhs.elements == null) return false;
			if (this.elements.length != lhs.elements.length) return false;
			for (int _i = 0; _i < this.elements.length; _i++)
			{
				if (this.elements[_i] != null)
				{
					if (lhs.elements[_i] == null) return false;
				}
				else if (lhs.elements[_i] != null)
					return false;
				if(lhs.elements[_i] != null)
				{
					if (!this.elements[_i].equals(lhs.elements[_i])) return false;
				}
				else if(this.elements[_i] != null)
				{
					return false;
				}
			}
		}
		else if (lhs.elements != null) return false;

		return true;
	}
	/**
	 * Null entries are skipped, so an array holding one identifier that hashes to h gives 31 + h
	 * no matter how many null slots surround it.
	 */
	public int hashCode() {
		int hash = 1;
		if (elements != null) {
			for (int _i = 0; _i < elements.length; _i++)
			{
				if (elements[_i] != null)
				hash = 31*hash + elements[_i].hashCode();
			}
		}
		return hash;
	}


	public  void decode(Asn1BerDecodeBuffer _b,
		boolean _explicit,
                    int _len)
		throws Asn1Exception, IOException
	{
		int llen = 0;

		if (_explicit) {
			llen = matchTag(_b, Asn1Tag.SEQUENCE);
		}
		else {
			llen = _len;
		}

		LinkedList _tmplist = new LinkedList();
		Asn1BerDecodeContext _c =
			new Asn1BerDecodeContext (_b, llen);

		// Each element carries its own explicit OBJECT IDENTIFIER tag and is read until the
		// context's length runs out; a list is used because the count is not known beforehand.
		while (!_c.expired())
		{
			Asn1ObjectIdentifier _x = new Asn1ObjectIdentifier();
			_x.decode (_b, true, 0);
			_tmplist.add(_x);
		}
		elements = new Asn1ObjectIdentifier[_tmplist.size()];
		_tmplist.toArray(elements);

		// The size check runs after decoding, so an empty SEQUENCE first replaces elements with a
		// zero-length array and then throws Asn1ConsVioException.
		if (elements.length < 1)
			throw new Asn1ConsVioException(
				TYPE_NAME, elements.length);
	}

	public  int encode(Asn1BerEncodeBuffer _b, boolean _explicit)
		throws Asn1Exception
	{
		int _totallen = 0;

		if (elements.length < 1)
			throw new Asn1ConsVioException(
				TYPE_NAME, elements.length);
		// Writes from the last index down so that element 0 comes first in the output; each call
		// returns the size of its tag, length and content together.
		for (int _i = elements.length - 1; _i >= 0 ; _i--)
		{
			_totallen += elements[_i].encode(_b, true);
		}

		if (_explicit) {
			return _totallen + _b.encodeTagAndLength(Asn1Tag.SEQUENCE,
				_totallen);
		}
		else
			return _totallen;
	}

	public void print(PrintStream _out, String _varName, int _level)
	{
		if (elements != null)
		{
			for (int _i = 0; _i < elements.length; _i++)
			{
				// Each element is printed at the caller's level with a label made from _varName
				// and its index; every slot must be non-null here.
				String _s = _varName + "" + _i + "";
					elements[_i].print(_out, _s, _level);
			}
		}

	}
	

	private static final long serialVersionUID = 55L;

/**
 * Names the type in the at-least-one constraint exception; it is built once at class load by
 * XORing each character with mask of its position.
 */
private static final String TYPE_NAME;
static {
  char[] data0 = "".toCharArray();
  for (int i0 = 0, _m0 = data0.length; i0 < _m0; ++i0)
    data0[i0] ^= mask(i0);
  TYPE_NAME = new String(data0).intern();
  setKey(b.a);
}

// cyclic XOR mask for the type name, chosen by character position
private static int mask(int i) {
  switch (i % 5) {
    case 0: return 66;
    case 1: return 69;
    case 2: return 108;
    case 3: return 50;
    default: return 34;
  }
}


}
