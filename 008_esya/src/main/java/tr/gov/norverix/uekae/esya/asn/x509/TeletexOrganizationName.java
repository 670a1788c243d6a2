/*
 * Represents a T61String whose length must be between 1 and 256 characters. decode checks the rule
 * after the base class has read the value, and encode checks it before anything is written.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1T61String;

public class TeletexOrganizationName extends Asn1T61String {
	private static final long serialVersionUID = 55L;
	
	
	public TeletexOrganizationName() {
	}

	
	public TeletexOrganizationName (String v) {
	    super (v);
	}

			 	
	 public void decode (Asn1BerDecodeBuffer berBuf, boolean explicit, int implicitLen) throws Asn1Exception, java.io.IOException {
			 super.decode (berBuf, explicit, implicitLen);
			 // The check runs after the base decode has consumed the bytes; for example, a
			 // 300-character value is read fully and then rejected with length 300.
			 if (getLength () < 1 || getLength () > 256) {
		 		 throw new Asn1ConsVioException (MESSAGE, getLength ());
			 }
	 }

	 public int encode (Asn1BerEncodeBuffer berBuf, boolean explicit) throws Asn1Exception {
			 int len = 0;
			 // The check comes before super.encode, so a value that breaks the rule leaves no
			 // bytes in the buffer.
			 if (getLength () >= 1 && getLength () <= 256) len = super.encode (berBuf, explicit);
			 else throw new Asn1ConsVioException (MESSAGE, getLength ());
			 return len;
	 }

	
/**
 * Text passed, together with the offending length, to the exceptions thrown by decode and encode.
 */
private static final String MESSAGE;

// Decodes the constraint violation message (XOR with a 5-byte key)
static {
    char ac[] = "".toCharArray();
    int i = ac.length;
    int j = 0;
    boolean flag = i <= 1;
    char ac1[] = ac;
    int k = i;
    do
    {
        if(flag)
        {
            ac1 = ac;
            for(j = 0; j < i;)
            {
                ac1[j] = (char)(ac[j] ^ (j % 5 != 0 ? j % 5 != 1 ? j % 5 != 2 ? j % 5 != 3 ? 119 : 61 : 108 : 91 : 4));
                j++;
                i = k;
                k = i;
            }

            flag = false;
            continue;
        }
        k = i;
        if(i <= j)
            break;
        flag = true;
    } while(true);
    MESSAGE = (new String(ac1)).intern();
}
}
