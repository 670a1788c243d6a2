/*
 * Models an ASN.1 SEQUENCE of three required elements in BER: two UTF8 strings (anahtarKarti, then
 * anahtarID) followed by an octet string (anahtar). decode reads them in that fixed order within
 * the sequence length, and raises a missing-required error when an expected tag is absent. encode
 * writes them in reverse order and can then add the SEQUENCE tag and length. print writes an
 * indented dump of whichever fields are set. The static strings table supplies the element names
 * used in errors and print labels.
 */
package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

/**
 * Java source for the ESYAKartAnahtar ASN.1 type
**/
public class ESYAKartAnahtar extends Asn1Type {
	private static final long serialVersionUID = 55L;
	
    /** The anahtarKarti Asn1UTF8String schema element */
    public com.objsys.asn1j.runtime.Asn1UTF8String anahtarKarti;

    /** The anahtarID Asn1UTF8String schema element */
    public com.objsys.asn1j.runtime.Asn1UTF8String anahtarID;

    /** The anahtar Asn1OctetString schema element */
    public com.objsys.asn1j.runtime.Asn1OctetString anahtar;

    /**
     * Leaves all three fields null, so encode fails until each one is assigned.
     */
    public ESYAKartAnahtar () {
		init();
    }


    public ESYAKartAnahtar (com.objsys.asn1j.runtime.Asn1UTF8String initAnahtarKarti, com.objsys.asn1j.runtime.Asn1UTF8String initAnahtarID, com.objsys.asn1j.runtime.Asn1OctetString initAnahtar) {
		anahtarKarti = initAnahtarKarti;
		anahtarID = initAnahtarID;
		anahtar = initAnahtar;
    }


    /**
     * Wraps plain Java values in new runtime objects, so callers need not build the ASN.1 wrappers
     * themselves.
     */
    public ESYAKartAnahtar (String initAnahtarKarti, String initAnahtarID, byte[] initAnahtar) {
		anahtarKarti = new com.objsys.asn1j.runtime.Asn1UTF8String (initAnahtarKarti);
		anahtarID = new com.objsys.asn1j.runtime.Asn1UTF8String (initAnahtarID);
		anahtar = new com.objsys.asn1j.runtime.Asn1OctetString (initAnahtar);
    }


    /**
     * decode calls this first, so a reused instance keeps no field from an earlier decode if a
     * later element is missing.
     */
    public void init() {
		anahtarKarti = null;
		anahtarID = null;
		anahtar = null;
    }


    public void decode(Asn1BerDecodeBuffer _b, boolean reqTag, int implicitLen)
					   throws Asn1Exception, java.io.IOException {
		Asn1BerDecodeContext _bc;
		int len;
		Asn1Tag tag;
		IntHolder holder = new IntHolder();

		// With reqTag the outer SEQUENCE tag must match and its length is read from the buffer;
		// otherwise the caller passes the content length of an implicitly tagged value.
		len = reqTag ? matchTag(_b, Asn1Tag.SEQUENCE) : implicitLen;
		init();

		// The context bounds element matching to len bytes, so data after this sequence is never
		// read as one of its elements.
		_bc = new Asn1BerDecodeContext(_b, len);
		try {
			// Universal class, primitive form, tag number 12 is UTF8String; it must come first, or
			// the error names strings[3].
			if (_bc.matchElemTag((short)0, (short)0, 12, holder, false)) {
				try {
					anahtarKarti = new com.objsys.asn1j.runtime.Asn1UTF8String();
					anahtarKarti.decode(_b, true, holder.value);
				}
				catch (Asn1Exception _e) {
					throw _e;
				}
			}
			else throw new Asn1MissingRequiredException(_b, strings[3]);
		}
		catch (Asn1Exception _e) {
			throw _e;
		}

		try {
			if (_bc.matchElemTag((short)0, (short)0, 12, holder, false)) {
				try {
					anahtarID = new com.objsys.asn1j.runtime.Asn1UTF8String();
					anahtarID.decode(_b, true, holder.value);
				}
				catch (Asn1Exception _e) {
					throw _e;
				}
			}
			else throw new Asn1MissingRequiredException(_b, strings[0]);
		}
		catch (Asn1Exception _e) {
			throw _e;
		}

		try {
			// Tag number 4 is OCTET STRING, the third and last required element.
			if (_bc.matchElemTag((short)0, (short)0, 4, holder, false)) {
				try {
					anahtar = new com.objsys.asn1j.runtime.Asn1OctetString();
					anahtar.decode(_b, true, holder.value);
				}
				catch (Asn1Exception _e) {
					throw _e;
				}
			}
			else throw new Asn1MissingRequiredException(_b, strings[2]);
		}
		catch (Asn1Exception _e) {
			throw _e;
		}

		// If bytes remain in the sequence and the next tag is another UTF8String or OCTET STRING,
		// that element is repeated or out of order and is rejected; any other tag is left unread.
		if(!_bc.expired()) {
			tag = _b.peekTag();
			try {
				if (tag.equals((short)0, (short)0, 12) || tag.equals((short)0, (short)0, 4))
					throw new Asn1SeqOrderException();
			}
			catch (Asn1Exception _e) {
				throw _e;
			}
		}
    }

    /**
     * Returns the byte count written. Fields go in as anahtar, anahtarID, anahtarKarti, the
     * reverse of decode order, so the encoding reads in schema order; element lengths of 10, 5 and
     * 3 give 18 before any SEQUENCE header is added.
     */
    public int encode(Asn1BerEncodeBuffer _b, boolean tagAndLen)
		throws Asn1Exception {
		int totalLen = 0;

		try {
			if (anahtar == null) throw new Asn1MissingRequiredException(strings[2]);
			else totalLen += anahtar.encode(_b, true);
		}
		catch (Asn1Exception _e) {
			throw _e;
		}

		try {
			if (anahtarID == null) throw new Asn1MissingRequiredException(strings[0]);
			else totalLen += anahtarID.encode(_b, true);
		}
		catch (Asn1Exception _e) {
			throw _e;
		}

		try {
			if (anahtarKarti == null) throw new Asn1MissingRequiredException(strings[3]);
			else totalLen += anahtarKarti.encode(_b, true);
		}
		catch (Asn1Exception _e) {
			throw _e;
		}

		// Passing false leaves out the SEQUENCE header, for a caller that writes its own implicit
		// tag.
		if (tagAndLen)
			totalLen += _b.encodeTagAndLength(Asn1Tag.SEQUENCE, totalLen);

		return totalLen;
    }

	/**
	 * Null fields are skipped here, whereas encode rejects them.
	 */
	public void print(java.io.PrintStream _a, String varName, int level)
	{
		indent (_a, level);
		_a.println (varName + strings[1]);

		try {
			if (anahtarKarti != null)
				anahtarKarti.print (_a, strings[3], level + 1);
		}
		catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try {
			if (anahtarID != null)
				anahtarID.print (_a, strings[0], level + 1);
		}
		catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try {
			if (anahtar != null)
				anahtar.print (_a, strings[2], level + 1);
		}
		catch (Asn1MissingRequiredException e) {
			throw e;
		}
		indent (_a, level); _a.println ("");
	}

	
/**
 * Indexed as used above: 3 anahtarKarti, 0 anahtarID, 2 anahtar, and 1 is printed after the
 * variable name.
 */
private static final String[] strings;

// Each string is XOR-decoded with a key cycling over five values.
static {
String s[] = new String[4];
char con[] = "".toCharArray();
for(int i=0; i<con.length; i++) {
switch(i % 5) {
case 0:
con[i]^=0x4b;
break;
case 1:
con[i]^=0x1;
break;
case 2:
con[i]^=0x14;
break;
case 3:
con[i]^=0x7b;
break;
default:
con[i]^=0x27;
break;
}
}

s[0] = new String(con).intern();
con = "".toCharArray();
for(int i=0; i<con.length; i++) {
switch(i % 5) {
case 0:
con[i]^=0x4b;
break;
case 1:
con[i]^=0x1;
break;
case 2:
con[i]^=0x14;
break;
case 3:
con[i]^=0x7b;
break;
default:
con[i]^=0x27;
break;
}
}

s[1] = new String(con).intern();
con = "".toCharArray();
for(int i=0; i<con.length; i++) {
switch(i % 5) {
case 0:
con[i]^=0x4b;
break;
case 1:
con[i]^=0x1;
break;
case 2:
con[i]^=0x14;
break;
case 3:
con[i]^=0x7b;
break;
default:
con[i]^=0x27;
break;
}
}

s[2] = new String(con).intern();
con = "".toCharArray();
for(int i=0; i<con.length; i++) {
switch(i % 5) {
case 0:
con[i]^=0x4b;
break;
case 1:
con[i]^=0x1;
break;
case 2:
con[i]^=0x14;
break;
case 3:
con[i]^=0x7b;
break;
default:
con[i]^=0x27;
break;
}
}

s[3] = new String(con).intern();
strings = s;
}

static {
	setKey(a.a);
}

}
