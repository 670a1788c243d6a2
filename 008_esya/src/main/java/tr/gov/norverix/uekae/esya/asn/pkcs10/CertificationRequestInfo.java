/*
 * Holds a version integer, a subject Name, a SubjectPublicKeyInfo and an Attributes set, and
 * converts them to and from BER. decode reads the four components strictly in order from a
 * SEQUENCE and rejects a missing field or one that reappears after its place. encode writes them
 * back last to first and adds the SEQUENCE header at the end. print writes an indented dump of
 * whichever fields are set, labelled from a table built when the class loads.
 */
package tr.gov.norverix.uekae.esya.asn.pkcs10;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.Name;
import tr.gov.norverix.uekae.esya.asn.x509.SubjectPublicKeyInfo;

public class CertificationRequestInfo extends Asn1Type
{
	/**
	 * Components in encoding order. decode replaces all four, and encode dereferences all four, so
	 * each must be set before encoding.
	 */
	public Asn1Integer version;
	public Name subject;
	public SubjectPublicKeyInfo subjectPKInfo;
	public Attributes attributes;
	
	/** Constructs an empty CertificationRequestInfo */
	public CertificationRequestInfo () {
		init ();
	}
	
	public CertificationRequestInfo (Asn1Integer version_, Name subject_, SubjectPublicKeyInfo subjectPKInfo_, Attributes attributes_) {
		version = version_;
		subject = subject_;
		subjectPKInfo = subjectPKInfo_;
		attributes = attributes_;
	}
	
	/**
	 * Same as the four-argument form, but wraps a plain number such as 0 in a new Asn1Integer.
	 */
	public CertificationRequestInfo (long version_, Name subject_, SubjectPublicKeyInfo subjectPKInfo_, Attributes attributes_) {
		version = new Asn1Integer (version_);
		subject = subject_;
		subjectPKInfo = subjectPKInfo_;
		attributes = attributes_;
	}
	
	/** Initializes fields of CertificationRequestInfo */
	public void init() {
		// decode calls this before reading, so fields from an earlier decode never survive
		// alongside new ones.
		version = null;
		subject = null;
		subjectPKInfo = null;
		attributes = null;
	}
	
	public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLength)
		throws Asn1Exception, IOException
	{
		int len=0;
		
		// When explicit, the outer SEQUENCE tag is read here and its length bounds the contents.
		// Otherwise the caller has already consumed the tag and passes the content length.
		if (explicit) {
			try {
				len = matchTag (_buf, Asn1Tag.SEQUENCE);
			}
			catch (Asn1Exception e) {
				throw e;
			}
		}
		else len = implicitLength;
		
		init();
		// The context tracks how many of len bytes remain, so the element matching stops at the
		// end of this sequence and expired() can tell whether anything follows the last field.
		Asn1BerDecodeContext _dc = new Asn1BerDecodeContext (_buf, len);
		IntHolder _lenHolder = new IntHolder ();
		
		// Universal primitive tag 2 is INTEGER. The version comes first and is required.
		if (!_dc.matchElemTag ((short) 0, (short) 0, 2, _lenHolder, false)) {
			throw new Asn1MissingRequiredException (_buf);
		}
		
		version = new Asn1Integer ();
		version.decode (_buf, true, _lenHolder.value);	
		
		// Universal constructed tag 16 is SEQUENCE, the outer form of the subject name. The public
		// key info below uses the same tag.
		if (!_dc.matchElemTag ((short) 0, (short) 32, 16, _lenHolder, false)) {
			throw new Asn1MissingRequiredException (_buf);
		}
		
		subject = new Name ();
		subject.decode (_buf, true, _lenHolder.value);

		if (!_dc.matchElemTag ((short) 0, (short) 32, 16, _lenHolder, false)) {
			throw new Asn1MissingRequiredException (_buf);
		}
		
		subjectPKInfo = new SubjectPublicKeyInfo ();
		subjectPKInfo.decode (_buf, true, _lenHolder.value);

		// Attributes carry the context-specific constructed tag [0] in place of their own, so they
		// are decoded with explicit false and the length taken from that tag. This field is
		// required here.
		if (_dc.matchElemTag ((short) 128, (short) 32, 0, _lenHolder, true)){
			int _bytesRead = _buf.getByteCount();
			attributes = new Attributes ();
			attributes.decode (_buf, false, _lenHolder.value);
			// Compares the bytes actually consumed with the tag's length. For example, a length of
			// 30 with 28 bytes read raises an invalid length error, unless the length was
			// indefinite.
			int _bytesDecoded = _buf.getByteCount() - _bytesRead;
			if (_bytesDecoded != _lenHolder.value) {
				// -9999 marks an indefinite length
				if (_lenHolder.value != -9999) {
					throw new Asn1InvalidLengthException();
				}
			}
		}
		else
			throw new Asn1MissingRequiredException (_buf);

		// If bytes remain, a second INTEGER, SEQUENCE or [0] means a field is repeated or out of
		// order and is rejected. Any other tag is left unread.
		if (!_dc.expired()) {
			Asn1Tag _tag = _buf.peekTag();	
			if (_tag.equals ((short) 0, (short) 0, 2)) {
				throw new Asn1SeqOrderException();
			}
			if (_tag.equals ((short) 0, (short) 32, 16)) {
				throw new Asn1SeqOrderException();
			}
			if  (_tag.equals ((short) 128, (short) 32, 0)) {
				throw new Asn1SeqOrderException();
			}	
		}
		
		
		
	}
	
	public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception
	{
		int _enclen = 0;
		{
			// Fields are encoded from last to first because the buffer is filled from its end
			// backward. The [0] header wraps the attribute contents: 20 content bytes get a
			// one-byte tag and a one-byte length, giving 22.
			_enclen += attributes.encode(_buf, false);
			int taglen = _enclen;
			taglen += _buf.encodeTagAndLength ((short) 128, (short) 32, 0, taglen);
			_enclen = taglen;
		}
		
		_enclen += subjectPKInfo.encode (_buf, true);
		
		_enclen += subject.encode (_buf, true);
		
		_enclen += version.encode (_buf, true);
		
		// The SEQUENCE header comes last, once the total content length is known. Each call
		// returns the bytes it wrote, and these are summed into the returned length.
		if (explicit) {
			_enclen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, _enclen);
		}
		
  return _enclen;
	}
	
	public void print (PrintStream _out, String _varName, int _level)
	{
		// Prints the variable name with a label, then each set field one level deeper. Null fields
		// are skipped.
		indent (_out, _level);
		_out.println(_varName + STRINGS[3]);
		
		if (version != null) version.print (_out, STRINGS[0], _level + 1);
		if (subject != null) subject.print (_out, STRINGS[4], _level + 1);
		if (subjectPKInfo != null) subjectPKInfo.print (_out, STRINGS[1], _level + 1);
		if (attributes != null) attributes.print (_out, STRINGS[2], _level + 1);
		
		indent (_out, _level);
		_out.println ("");		
	}
	
	/*-----------  STRING CONSTANTS ------------*/
	private static final String STRINGS[];
	static {
	    // Builds the five print labels once at class load. Each character of a source string is
	    // XORed with one of five keys, chosen by its position modulo 5, and the result is
	    // interned.
	    String[] tmpArray = new String[5];
	    StringBuffer sb = new StringBuffer();
	    {
	        String mangled = "";
	        StringBuffer dst = sb;
	        char data[] = mangled.toCharArray();
	        for ( int i = 0 ; i < data.length ; i++ ) {
	            int key;
	            switch (i % 5) {
	                case 0: key = 84; break;
	                case 1: key = 45; break;
	                case 2: key = 72; break;
	                case 3: key = 9; break;
	                default:
	                key = 75; break;
	            }
	            dst.append ( (char)(data[i] ^ key) );
	        }
	        tmpArray[0] = sb.toString().intern();
	        sb.setLength(0);
	    }
	    {
	        String mangled = "";
	        StringBuffer dst = sb;
	        char data[] = mangled.toCharArray();
	        for ( int i = 0 ; i < data.length ; i++ ) {
	            int key;
	            switch (i % 5) {
	                case 0: key = 84; break;
	                case 1: key = 45; break;
	                case 2: key = 72; break;
	                case 3: key = 9; break;
	                default:
	                key = 75; break;
	            }
	            dst.append ( (char)(data[i] ^ key) );
	        }
	        tmpArray[1] = sb.toString().intern();
	        sb.setLength(0);
	    }
	    {
	        String mangled = "";
	        StringBuffer dst = sb;
	        char data[] = mangled.toCharArray();
	        for ( int i = 0 ; i < data.length ; i++ ) {
	            int key;
	            switch (i % 5) {
	                case 0: key = 84; break;
	                case 1: key = 45; break;
	                case 2: key = 72; break;
	                case 3: key = 9; break;
	                default:
	                key = 75; break;
	            }
	            dst.append ( (char)(data[i] ^ key) );
	        }
	        tmpArray[2] = sb.toString().intern();
	        sb.setLength(0);
	    }
	    {
	        String mangled = "";
	        StringBuffer dst = sb;
	        char data[] = mangled.toCharArray();
	        for ( int i = 0 ; i < data.length ; i++ ) {
	            int key;
	            switch (i % 5) {
	                case 0: key = 84; break;
	                case 1: key = 45; break;
	                case 2: key = 72; break;
	                case 3: key = 9; break;
	                default:
	                key = 75; break;
	            }
	            dst.append ( (char)(data[i] ^ key) );
	        }
	        tmpArray[3] = sb.toString().intern();
	        sb.setLength(0);
	    }
	    {
	        String mangled = "";
	        StringBuffer dst = sb;
	        char data[] = mangled.toCharArray();
	        for ( int i = 0 ; i < data.length ; i++ ) {
	            int key;
	            switch (i % 5) {
	                case 0: key = 84; break;
	                case 1: key = 45; break;
	                case 2: key = 72; break;
	                case 3: key = 9; break;
	                default:
	                key = 75; break;
	            }
	            dst.append ( (char)(data[i] ^ key) );
	        }
	        tmpArray[4] = sb.toString().intern();
	        sb.setLength(0);
	    }
	// print uses index 0 for version, 4 for subject, 1 for the key info, 2 for attributes and 3
	// for its opening line.
	STRINGS = tmpArray;
	}
	/*----------- END STRING CONSTANTS ------------*/
}
