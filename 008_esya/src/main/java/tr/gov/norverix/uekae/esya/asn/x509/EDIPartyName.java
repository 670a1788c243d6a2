/*
 * Holds an ASN.1 SEQUENCE of two DirectoryString components: an optional nameAssigner under
 * context tag [0] and a required partyName under tag [1]. It moves that SEQUENCE to and from BER
 * through the runtime's encode and decode buffers. decode clears both fields with init, reads the
 * tagged components in order and rejects a repeated or misplaced tag. encode refuses to write
 * anything without partyName, and equals and hashCode compare the two fields in a null-safe way.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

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

import java.io.IOException;
import java.io.PrintStream;

public class EDIPartyName extends Asn1Type {

	/**
	 * Only this constructor calls init; the other two set just the fields they are given.
	 */
	public EDIPartyName() {
		
		init();
	}

	public EDIPartyName(DirectoryString nameAssigner_, DirectoryString partyName_)
	{
		this.nameAssigner = nameAssigner_;
		this.partyName = partyName_;
	}
	public EDIPartyName(DirectoryString partyName_)
	{
		this.partyName = partyName_;
	}
	
	public void init()
	{
		this.nameAssigner = null;
		this.partyName = null;
	}

	public DirectoryString nameAssigner;

	public DirectoryString partyName;



	/**
	 * Two names are equal when each field is either null in both or equal by
	 * DirectoryString.equals.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (!(obj instanceof EDIPartyName))
			return false;

		EDIPartyName lhs = (EDIPartyName)obj;

		if (nameAssigner != null) {
			if (!nameAssigner.equals(lhs.nameAssigner))
				return false;
		}
		else if (lhs.nameAssigner != null)
			return false;

		if (partyName != null) {
			if (!partyName.equals(lhs.partyName))
				return false;
		}
		else if (lhs.partyName != null)
			return false;

		return true;
	}
	/**
	 * Null fields are skipped rather than counted as zero, so with only partyName set to a value
	 * hashing to h the result is 31*1 + h.
	 */
	public int hashCode() {
		int hash = 1;
		if (nameAssigner != null) {
			hash = 31*hash + nameAssigner.hashCode();
		}
		if (partyName != null) {
			hash = 31*hash + partyName.hashCode();
		}
		return hash;
	}


	public  void decode(Asn1BerDecodeBuffer _b,
		boolean _explicit,
                    int _len)
		throws Asn1Exception, IOException
	{
		int llen = 0;
		Asn1Tag _t;

		// With _explicit the outer SEQUENCE tag is matched here and its length read; otherwise the
		// caller has already taken the tag and passes the content length in _len.
		if (_explicit) {
			llen = matchTag(_b, Asn1Tag.SEQUENCE);
		}
		else {
			llen = _len;
		}

		// Clears both fields first so that an absent [0] leaves nameAssigner null instead of a
		// value left over from an earlier decode.
		init();

		Asn1BerDecodeContext _c =
			new Asn1BerDecodeContext (_b, llen);

		IntHolder sLen = new IntHolder();


		// Optional constructed context tag [0]; when it is not present nameAssigner stays null and
		// decoding goes on to [1].
		if (_c.matchElemTag(
			(short)0x80, (short)0x20, 0, sLen, true))
		{
			// Counts the bytes the DirectoryString consumed and throws Asn1InvalidLengthException
			// if they differ from the tag's length, unless sLen holds -9999.
			int _dataLen = _b.getByteCount();
			nameAssigner = new DirectoryString();
			nameAssigner.decode(_b, false, sLen.value);
			_dataLen = _b.getByteCount() - _dataLen;
			if ((_dataLen != sLen.value))
				if (sLen.value != -9999)
					throw new Asn1InvalidLengthException();
		}

		// Tag [1] must come next; if it is missing, Asn1MissingRequiredException is raised naming
		// STRINGS[0], the same entry print uses as the partyName label.
		if (!_c.matchElemTag(
			(short)0x80, (short)0x20, 1, sLen, true))
		{
			throw new Asn1MissingRequiredException(
				_b, STRINGS[0]);
		}
		else
		{
			int _dataLen = _b.getByteCount();
			partyName = new DirectoryString();
			partyName.decode(_b, false, sLen.value);
			_dataLen = _b.getByteCount() - _dataLen;
			if ((_dataLen != sLen.value))
				if (sLen.value != -9999)
					throw new Asn1InvalidLengthException();
		}

		// Leftover bytes in the SEQUENCE that start with [0] or [1] mean a duplicate or
		// out-of-order component and throw Asn1SeqOrderException; any other trailing tag is left
		// unread.
		if (!_c.expired())
		{
			_t = _b.peekTag();

			if	(_t.equals((short)0x80, (short)0x20, 0))
				throw new Asn1SeqOrderException();

			if	(_t.equals((short)0x80, (short)0x20, 1))
				throw new Asn1SeqOrderException();

		}

	}

	public  int encode(Asn1BerEncodeBuffer _b, boolean _explicit)
		throws Asn1Exception
	{
		int _totallen = 0;


		// Components are written last to first, partyName before nameAssigner, so the output reads
		// [0] then [1]; each addition counts the content plus its tag and length octets.
		if (partyName != null)
		{
			// a constructed type.
			int ldata = partyName.encode(_b, false);
			_totallen += ldata
		     + _b.encodeTagAndLength((short)0x80, (short)0x20, 1, ldata);
		}
		else
		{
			throw new Asn1MissingRequiredException(STRINGS[0]);
		}


		if (nameAssigner != null)
		{
			// a constructed type.
			int ldata = nameAssigner.encode(_b, false);
			_totallen += ldata
		     + _b.encodeTagAndLength((short)0x80, (short)0x20, 0, ldata);
		}

		// The SEQUENCE header is added only when explicit; otherwise the caller writes whatever
		// tag wraps this content.
		if (_explicit) {
			return _totallen + _b.encodeTagAndLength(Asn1Tag.SEQUENCE,
				_totallen);
		}
		else
			return _totallen;
	}

	public void print(PrintStream _out, String _varName, int _level)
	{
		indent(_out, _level);
		_out.println(_varName + STRINGS[1]);
		if (nameAssigner != null)
			nameAssigner.print(_out, STRINGS[2], _level + 1);

		if (partyName != null)
			partyName.print(_out, STRINGS[0], _level + 1);

		indent(_out, _level);
		_out.println("");
	}
	

	private static final long serialVersionUID = 55L;

/**
 * Labels used by print and by the missing-field exception, each built once at class load by XORing
 * every character with mask of its position and then interned.
 */
private static final String[] STRINGS;
static {
  String[] s = new String[3];

  char[] data0 = "".toCharArray();
  for (int i0 = 0, _m0 = data0.length; i0 < _m0; ++i0)
    data0[i0] ^= mask(i0);
  s[0] = new String(data0).intern();

  char[] data1 = "".toCharArray();
  for (int i1 = 0, _m1 = data1.length; i1 < _m1; ++i1)
    data1[i1] ^= mask(i1);
  s[1] = new String(data1).intern();

  char[] data2 = "".toCharArray();
  for (int i2 = 0, _m2 = data2.length; i2 < _m2; ++i2)
    data2[i2] ^= mask(i2);
  s[2] = new String(data2).intern();

  STRINGS = s;
  setKey(b.a);
}

// cyclic XOR mask for the string table, chosen by character position
private static int mask(int i) {
  switch (i % 5) {
    case 0: return 20;
    case 1: return 109;
    case 2: return 108;
    case 3: return 56;
    default: return 83;
  }
}


}
