/*
 * Models a BER SEQUENCE OF `BiometricData` entries held in a plain array. `decode` gathers entries
 * into a list until the sequence length is used up, then copies them into `elements`. `encode`
 * writes the entries from last to first and can add the SEQUENCE tag. `print` writes each entry
 * under its array index.
 */
package tr.gov.norverix.uekae.esya.asn.PKIXqualified;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedList;

public class BiometricSyntax extends Asn1Type {

    private static final long serialVersionUID = 55L;
    /**
     * This is null after the no-argument constructor, so it must be set before `getLength` or
     * `encode` is called.
     */
    public BiometricData[] elements;

    static {
        setKey(a.a);
    }

    public BiometricSyntax() {
        elements = null;
    }

    /**
     * Every slot starts null, and each one must be filled before `encode`.
     */
    public BiometricSyntax(int numRecords) {
        elements = new BiometricData[numRecords];
    }

    public BiometricSyntax(BiometricData[] elements_) {
        elements = elements_;
    }

    public int getLength() {
        return elements.length;
    }

    public void decode(Asn1BerDecodeBuffer buffer,
                       boolean explicit,
                       int implicitLength)
            throws Asn1Exception, IOException {
        int dataLength = 0;

        if (explicit)
            dataLength = matchTag(buffer, Asn1Tag.SEQUENCE);
        else
            dataLength = implicitLength;
        LinkedList listData = new LinkedList();

        Asn1BerDecodeContext subContext = new Asn1BerDecodeContext(buffer, dataLength);
        // Reads entries until the context's byte count is used up. A zero-length sequence yields
        // an empty array.
        while (!subContext.expired()) {
            BiometricData aBiometricData = new BiometricData();
            // The length argument is ignored because each entry reads its own SEQUENCE tag and
            // length.
            aBiometricData.decode(buffer, true, 0);
            listData.add(aBiometricData);
        }

        elements = new BiometricData[listData.size()];
        listData.toArray(elements);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
            throws Asn1Exception {
        int dataLength = 0;


        // Encoding in reverse order leaves the entries in array order in the output, because the
        // buffer is filled from the end.
        for (int i = elements.length - 1; i >= 0; i--) {

            dataLength += elements[i].encode(buffer, true);

        }

        if (explicit) {
            dataLength += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, dataLength);
        }
        return dataLength;

    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        if (elements != null) {
            for (int i = 0; i < elements.length; i++) {
                String fullVarName = _varName + "[" + i + "]";
                // Entries print at the caller's level under names such as `x[0]` and `x[1]`.
                elements[i].print(_out, fullVarName, _level);
            }
        }
    }
}
