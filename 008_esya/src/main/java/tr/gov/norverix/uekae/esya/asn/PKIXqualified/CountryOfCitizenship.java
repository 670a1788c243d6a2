/*
 * Restricts a PrintableString to exactly two characters. `decode` lets the superclass read the
 * value and then checks its length. `encode` checks the length before anything is written. Both
 * throw a constraint-violation exception carrying `MESSAGE` and the actual length.
 */
package tr.gov.norverix.uekae.esya.asn.PKIXqualified;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ConsVioException;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1PrintableString;

import java.io.IOException;

public class CountryOfCitizenship extends Asn1PrintableString {


    private static final long serialVersionUID = 55L;
    /**
     * Built once in the static initializer.
     */
    private static final String MESSAGE;

    public CountryOfCitizenship() {
    }

    public CountryOfCitizenship(String value_) {
        super(value_);
    }

    @Override
    public void decode(Asn1BerDecodeBuffer buffer,
                       boolean explicit,
                       int implicitLength)
            throws Asn1Exception, IOException {

        super.decode(buffer, explicit, implicitLength);

        // The check runs after `super.decode`, so a three-character value such as "TRK" has
        // already replaced the stored value when the exception is thrown.
        if (getLength() != 2)
            throw new Asn1ConsVioException(MESSAGE, getLength());
    }

    @Override
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
            throws Asn1Exception {

        // Checking first means an invalid length adds no bytes to the buffer.
        if (getLength() != 2)
            throw new Asn1ConsVioException(MESSAGE, getLength());

        return super.encode(buffer, explicit);

    }

    static {
        char[] cArray = "".toCharArray();
        int n = cArray.length;
        int n2 = 0;

        // Each character is XOR-ed with a five-value key cycling by position.
        while (n2 < n) {
            int n4 = 0;
            switch (n2 % 5) {
                case 0: {
                    n4 = 59;
                    break;
                }
                case 1: {
                    n4 = 9;
                    break;
                }
                case 2: {
                    n4 = 20;
                    break;
                }
                case 3: {
                    n4 = 47;
                    break;
                }
                default: {
                    n4 = 98;
                }
            }
            cArray[n2] = (char) ((char) n4 ^ cArray[n2]);
            ++n2;
        }
        String string2 = new String(cArray);
        MESSAGE = string2.intern();
        setKey(a.a);
    }
}
