/*
 * Models a BER SEQUENCE with three mandatory components (a biometric type, a hash algorithm
 * identifier and a hash value) and an optional IA5 text component. The constructors either take
 * ready-made ASN.1 objects or wrap a raw byte array and Java String. `decode` clears the fields
 * through `init`, then reads the components in declaration order within the sequence length.
 * `encode` writes them last to first, since the BER encode buffer grows from the end toward the
 * front. The text labels used by exceptions and `print` come from the `STRINGS` table, which is
 * built once in the static initializer.
 */
package tr.gov.norverix.uekae.esya.asn.PKIXqualified;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1IA5String;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class BiometricData extends Asn1Type {

    private static final long serialVersionUID = 55L;
    public TypeOfBiometricData typeOfBiometricData;
    public AlgorithmIdentifier hashAlgorithm;
    public Asn1OctetString biometricDataHash;
    public Asn1IA5String sourceDataUri;

    /**
     * Leaves every component null, so `encode` throws until the three mandatory fields are set.
     */
    public BiometricData() {
        init();
    }

    public BiometricData(TypeOfBiometricData typeOfBiometricData_,
                         AlgorithmIdentifier hashAlgorithm_,
                         Asn1OctetString biometricDataHash_,
                         Asn1IA5String sourceDataUri_) {
        typeOfBiometricData = typeOfBiometricData_;
        hashAlgorithm = hashAlgorithm_;
        biometricDataHash = biometricDataHash_;
        sourceDataUri = sourceDataUri_;
    }

    /**
     * `sourceDataUri` stays null, so `encode` leaves the optional component out.
     */
    public BiometricData(TypeOfBiometricData typeOfBiometricData_,
                         AlgorithmIdentifier hashAlgorithm_,
                         Asn1OctetString biometricDataHash_) {
        typeOfBiometricData = typeOfBiometricData_;
        hashAlgorithm = hashAlgorithm_;
        biometricDataHash = biometricDataHash_;
    }

    /**
     * Wraps the raw hash bytes and the text in new ASN.1 objects, so callers need not build them.
     */
    public BiometricData(TypeOfBiometricData typeOfBiometricData_,
                         AlgorithmIdentifier hashAlgorithm_,
                         byte[] biometricDataHash_,
                         String sourceDataUri_) {
        typeOfBiometricData = typeOfBiometricData_;
        hashAlgorithm = hashAlgorithm_;
        biometricDataHash = new Asn1OctetString(biometricDataHash_);
        sourceDataUri = new Asn1IA5String(sourceDataUri_);
    }

    public BiometricData(TypeOfBiometricData typeOfBiometricData_,
                         AlgorithmIdentifier hashAlgorithm_,
                         byte[] biometricDataHash_) {
        typeOfBiometricData = typeOfBiometricData_;
        hashAlgorithm = hashAlgorithm_;
        biometricDataHash = new Asn1OctetString(biometricDataHash_);
    }

    /**
     * Resets all four fields so that a reused instance keeps nothing from an earlier decode.
     */
    public void init() {
        typeOfBiometricData = null;
        hashAlgorithm = null;
        biometricDataHash = null;
        sourceDataUri = null;
    }

    public void decode(Asn1BerDecodeBuffer buffer,
                       boolean explicit,
                       int implicitLength)
            throws Asn1Exception, IOException {
        int dataLength = 0;

        // When explicit, `matchTag` consumes the outer SEQUENCE tag and returns its content
        // length. Otherwise the caller has already read the tag and passes the length in.
        if (explicit)
            dataLength = matchTag(buffer, Asn1Tag.SEQUENCE);
        else
            dataLength = implicitLength;
        init();

        // Bounds the following component checks to `dataLength` bytes, so reading stops at the end
        // of this sequence.
        Asn1BerDecodeContext subContext = new Asn1BerDecodeContext(buffer, dataLength);
        IntHolder lenHolder = new IntHolder();

        // An empty sequence is reported as a missing first mandatory component.
        if (subContext.expired()) {
            throw new Asn1MissingRequiredException(buffer, STRINGS[1]);
        }/* MANDATORY field STRINGS[1] is missing */
        Asn1Tag tag = buffer.peekTag();
        // Accepts universal tag 2 (INTEGER) or tag 6 (OBJECT IDENTIFIER) for the first component.
        // Each is decoded with explicit true, so the component reads its own tag and length.
        if (tag.equals((short) 0, (short) 0, 2) || tag.equals((short) 0, (short) 0, 6)) {
            typeOfBiometricData = new TypeOfBiometricData();
            typeOfBiometricData.decode(buffer, true, lenHolder.value);
        } else {
            throw new Asn1MissingRequiredException(buffer, STRINGS[1]);
        }/* MANDATORY field STRINGS[1] is missing */


        // Tag class 0, constructed form (32), number 16 is a universal SEQUENCE, which is the
        // algorithm identifier here.
        if (subContext.matchElemTag((short) 0, (short) 32, 16, lenHolder, false)) {
            hashAlgorithm = new AlgorithmIdentifier();
            hashAlgorithm.decode(buffer, true, lenHolder.value);
        } else {
            throw new Asn1MissingRequiredException(buffer, STRINGS[0]);
        }/* MANDATORY field STRINGS[0] is missing */


        // Universal primitive tag 4 is an OCTET STRING, which holds the hash.
        if (subContext.matchElemTag((short) 0, (short) 0, 4, lenHolder, false)) {
            biometricDataHash = new Asn1OctetString();
            biometricDataHash.decode(buffer, true, lenHolder.value);
        } else {
            throw new Asn1MissingRequiredException(buffer, STRINGS[2]);
        }/* MANDATORY field STRINGS[2] is missing */


        // Universal tag 22 is IA5String. If it is absent, `sourceDataUri` stays null from `init`.
        if (subContext.matchElemTag((short) 0, (short) 0, 22, lenHolder, false)) {
            sourceDataUri = new Asn1IA5String();
            sourceDataUri.decode(buffer, true, lenHolder.value);
        }/* OPTIONAL field STRINGS[4] not present */


        // If bytes remain and the next tag matches a component that was already read, the
        // components were out of order, so the decode fails. For example, a second OCTET STRING
        // after the hash throws here. Any other tag is left unread.
        if (!subContext.expired()) {
            tag = buffer.peekTag();
            if (tag.equals((short) 0, (short) 32, 16) || tag.equals((short) 0, (short) 0, 4) || tag.equals((short) 0, (short) 0, 22)) {
                throw new Asn1SeqOrderException();
            }
        }
    }

    /**
     * Returns the number of bytes written, counting the outer tag and length only when `explicit`
     * is true.
     */
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit)
            throws Asn1Exception {
        int dataLength = 0;


        if (sourceDataUri != null) {
            dataLength += sourceDataUri.encode(buffer, true);
        }/* OPTIONAL field STRINGS[4] not present */


        if (biometricDataHash != null) {
            dataLength += biometricDataHash.encode(buffer, true);
        } else {
            throw new Asn1MissingRequiredException(STRINGS[2]);
        }/* MANDATORY field STRINGS[2] is missing */


        if (hashAlgorithm != null) {
            dataLength += hashAlgorithm.encode(buffer, true);
        } else {
            throw new Asn1MissingRequiredException(STRINGS[0]);
        }/* MANDATORY field STRINGS[0] is missing */


        if (typeOfBiometricData != null) {
            dataLength += typeOfBiometricData.encode(buffer, true);
        } else {
            throw new Asn1MissingRequiredException(STRINGS[1]);
        }/* MANDATORY field STRINGS[1] is missing */

        // For example, 40 content bytes gain a one-byte SEQUENCE tag and a one-byte short-form
        // length, so 42 is returned.
        if (explicit) {
            dataLength += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, dataLength);
        }
        return dataLength;
    }

    @Override
    public void print(PrintStream _out, String _varName, int _level) {
        try {
            indent(_out, _level);
            _out.println(_varName + STRINGS[3]);
            if (typeOfBiometricData != null) {
                typeOfBiometricData.print(_out, STRINGS[1], _level + 1);
            }
        } catch (Asn1MissingRequiredException ex) {
            throw ex;
        }
        try {
            if (hashAlgorithm != null) {
                hashAlgorithm.print(_out, STRINGS[0], _level + 1);
            }
        } catch (Asn1MissingRequiredException ex) {
            throw ex;
        }
        try {
            if (biometricDataHash != null) {
                biometricDataHash.print(_out, STRINGS[2], _level + 1);
            }
        } catch (Asn1MissingRequiredException ex) {
            throw ex;
        }
        try {
            if (sourceDataUri != null) {
                sourceDataUri.print(_out, STRINGS[4], _level + 1);
            }
        } catch (Asn1MissingRequiredException ex) {
            throw ex;
        }
        indent(_out, _level);
        _out.println("");
    }

    /**
     * From how the code uses it: index 0 labels the hash algorithm, 1 the biometric type, 2 the
     * hash, 3 the header suffix and 4 the text component.
     */
    private static final String[] STRINGS;

    static {
        String[] strings = new String[5];
        String[] encoded = {"", "", "", "", ""};
        // Each character is XOR-ed with a five-value key cycling by position.
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int c2;
                switch (pos % 5) {
                    case 0: {
                        c2 = 56;
                        break;
                    }
                    case 1: {
                        c2 = 30;
                        break;
                    }
                    case 2: {
                        c2 = 81;
                        break;
                    }
                    case 3: {
                        c2 = 3;
                        break;
                    }
                    default: {
                        c2 = 2;
                    }
                }
                chars[pos] = (char) (chars[pos] ^ c2);
            }
            // Interning makes each label a shared canonical `String` instance.
            strings[index] = new String(chars).intern();
        }
        STRINGS = strings;
        setKey(a.a);
    }
}
