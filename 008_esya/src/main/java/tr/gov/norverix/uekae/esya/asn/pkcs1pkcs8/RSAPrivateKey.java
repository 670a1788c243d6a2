/*
 * Maps a BER-encoded SEQUENCE of nine INTEGER elements onto public fields and back, in the fixed
 * order version, modulus, publicExponent, privateExponent, prime1, prime2, exponent1, exponent2,
 * coefficient. decode clears the fields with init and then reads each element in that order.
 * encode writes them in reverse order and then adds the SEQUENCE header, and print dumps whichever
 * fields are set. Every element is required, so a missing one raises Asn1MissingRequiredException
 * on both paths. The static block fills the label table STRINGS, which the error messages and
 * print share, before any instance exists.
 */
package tr.gov.norverix.uekae.esya.asn.pkcs1pkcs8;

import com.objsys.asn1j.runtime.Asn1BigInteger;

import tr.gov.norverix.uekae.esya.asn.x509.Version;

public class RSAPrivateKey extends com.objsys.asn1j.runtime.Asn1Type {

    private static final long serialVersionUID = 55L;
    /**
     * null means unset; encode refuses to write while any field is null, and print skips null
     * fields.
     */
    public Version version;
    public Asn1BigInteger modulus;
    public Asn1BigInteger publicExponent;
    public Asn1BigInteger privateExponent;
    public Asn1BigInteger prime1;
    public Asn1BigInteger prime2;
    public Asn1BigInteger exponent1;
    public Asn1BigInteger exponent2;
    public Asn1BigInteger coefficient;
    /**
     * Labels are indexed by field, not by position in the sequence: 0 privateExponent, 1 version,
     * 2 modulus, 3 publicExponent, 4 coefficient, 5 exponent2, 6 exponent1, 7 prime2, 8 prime1,
     * while 9 follows the variable name in the print header.
     */
    private static final String[] STRINGS;

    /**
     * Leaves every field null, so the object must be filled by decode or by direct assignment
     * before encode will succeed.
     */
    public RSAPrivateKey() {
        init();
    }

    /**
     * Stores the given references as they are, without checks; a null argument is only reported
     * later, when encode reaches that field.
     */
    public RSAPrivateKey(Version version, Asn1BigInteger modulus, Asn1BigInteger publicExponent, Asn1BigInteger privateExponent, Asn1BigInteger prime1, Asn1BigInteger prime2, Asn1BigInteger exponent1, Asn1BigInteger exponent2, Asn1BigInteger coefficient) {
        this.version = version;
        this.modulus = modulus;
        this.publicExponent = publicExponent;
        this.privateExponent = privateExponent;
        this.prime1 = prime1;
        this.prime2 = prime2;
        this.exponent1 = exponent1;
        this.exponent2 = exponent2;
        this.coefficient = coefficient;
    }

    public RSAPrivateKey(long version, Asn1BigInteger modulus, Asn1BigInteger publicExponent, Asn1BigInteger privateExponent, Asn1BigInteger prime1, Asn1BigInteger prime2, Asn1BigInteger exponent1, Asn1BigInteger exponent2, Asn1BigInteger coefficient) {
        // Wraps the plain number in a Version, so new RSAPrivateKey(0, ...) sets version to a
        // Version holding 0.
        this.version = new Version(version);
        this.modulus = modulus;
        this.publicExponent = publicExponent;
        this.privateExponent = privateExponent;
        this.prime1 = prime1;
        this.prime2 = prime2;
        this.exponent1 = exponent1;
        this.exponent2 = exponent2;
        this.coefficient = coefficient;
    }

    /**
     * decode calls this before reading so that no value from an earlier decode survives; if
     * decoding then fails partway, the fields after the failing element stay null.
     */
    public void init() {
        version = null;
        modulus = null;
        publicExponent = null;
        privateExponent = null;
        prime1 = null;
        prime2 = null;
        exponent1 = null;
        exponent2 = null;
        coefficient = null;
    }

    public void decode(com.objsys.asn1j.runtime.Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws com.objsys.asn1j.runtime.Asn1Exception, java.io.IOException {
        int decodedLength;
        // With explicit set, the SEQUENCE tag is read here and its length is taken from the
        // stream; otherwise the caller has already consumed the tag and passes the content length
        // in implicitLength.
        decodedLength = explicit ? matchTag(buffer, com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE) : implicitLength;
        init();
        // The context bounds reads to decodedLength bytes, which is what lets expired() below tell
        // whether content remains after the ninth element.
        com.objsys.asn1j.runtime.Asn1BerDecodeContext context = new com.objsys.asn1j.runtime.Asn1BerDecodeContext(buffer, decodedLength);
        com.objsys.asn1j.runtime.Asn1Tag next = null;
        com.objsys.asn1j.runtime.IntHolder lenHolder = new com.objsys.asn1j.runtime.IntHolder();
        // every element is a universal primitive INTEGER (tag 2)
        if (context.matchElemTag((short) 0, (short) 0, 2, lenHolder, false)) {
            version = new Version();
            version.decode(buffer, true, lenHolder.value);
        } else {
            // The order is strict: if the next element is absent or is not an INTEGER, decoding
            // stops here rather than searching further.
            throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(buffer, STRINGS[1]);
        }
        if (context.matchElemTag((short) 0, (short) 0, 2, lenHolder, false)) {
            modulus = new Asn1BigInteger();
            modulus.decode(buffer, true, lenHolder.value);
        } else {
            throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(buffer, STRINGS[2]);
        }
        if (context.matchElemTag((short) 0, (short) 0, 2, lenHolder, false)) {
            publicExponent = new Asn1BigInteger();
            publicExponent.decode(buffer, true, lenHolder.value);
        } else {
            throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(buffer, STRINGS[3]);
        }
        if (context.matchElemTag((short) 0, (short) 0, 2, lenHolder, false)) {
            privateExponent = new Asn1BigInteger();
            privateExponent.decode(buffer, true, lenHolder.value);
        } else {
            throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(buffer, STRINGS[0]);
        }
        if (context.matchElemTag((short) 0, (short) 0, 2, lenHolder, false)) {
            prime1 = new Asn1BigInteger();
            prime1.decode(buffer, true, lenHolder.value);
        } else {
            throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(buffer, STRINGS[8]);
        }
        if (context.matchElemTag((short) 0, (short) 0, 2, lenHolder, false)) {
            prime2 = new Asn1BigInteger();
            prime2.decode(buffer, true, lenHolder.value);
        } else {
            throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(buffer, STRINGS[7]);
        }
        if (context.matchElemTag((short) 0, (short) 0, 2, lenHolder, false)) {
            exponent1 = new Asn1BigInteger();
            exponent1.decode(buffer, true, lenHolder.value);
        } else {
            throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(buffer, STRINGS[6]);
        }
        if (context.matchElemTag((short) 0, (short) 0, 2, lenHolder, false)) {
            exponent2 = new Asn1BigInteger();
            exponent2.decode(buffer, true, lenHolder.value);
        } else {
            throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(buffer, STRINGS[5]);
        }
        if (context.matchElemTag((short) 0, (short) 0, 2, lenHolder, false)) {
            coefficient = new Asn1BigInteger();
            coefficient.decode(buffer, true, lenHolder.value);
        } else {
            throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(buffer, STRINGS[4]);
        }
        // After nine elements, leftover content is an error only when it starts with another
        // INTEGER, so a tenth integer raises Asn1SeqOrderException; a different tag is left unread
        // and decode returns normally.
        if (!context.expired()) {
            next = buffer.peekTag();
            if (next.equals((short) 0, (short) 0, 2)) {
                throw new com.objsys.asn1j.runtime.Asn1SeqOrderException();
            }
        }
    }

    public int encode(com.objsys.asn1j.runtime.Asn1BerEncodeBuffer buffer, boolean explicit) throws com.objsys.asn1j.runtime.Asn1Exception {
        // Elements are encoded last to first because the SEQUENCE header, written only after the
        // contents at the end of this method, must still come out in front of them; each element's
        // encode returns its byte count, which is summed here.
        int encodedLength = 0;
        if (coefficient != null) {
            encodedLength += coefficient.encode(buffer, true);
        } else {
            // Checks run in encoding order, so with both coefficient and version null the
            // exception names coefficient.
            throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(STRINGS[4]);
        }
        if (exponent2 != null) {
            encodedLength += exponent2.encode(buffer, true);
        } else {
            throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(STRINGS[5]);
        }
        if (exponent1 != null) {
            encodedLength += exponent1.encode(buffer, true);
        } else {
            throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(STRINGS[6]);
        }
        if (prime2 != null) {
            encodedLength += prime2.encode(buffer, true);
        } else {
            throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(STRINGS[7]);
        }
        if (prime1 != null) {
            encodedLength += prime1.encode(buffer, true);
        } else {
            throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(STRINGS[8]);
        }
        if (privateExponent != null) {
            encodedLength += privateExponent.encode(buffer, true);
        } else {
            throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(STRINGS[0]);
        }
        if (publicExponent != null) {
            encodedLength += publicExponent.encode(buffer, true);
        } else {
            throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(STRINGS[3]);
        }
        if (modulus != null) {
            encodedLength += modulus.encode(buffer, true);
        } else {
            throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(STRINGS[2]);
        }
        if (version != null) {
            encodedLength += version.encode(buffer, true);
        } else {
            throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(STRINGS[1]);
        }
        // Without explicit, only the content length is returned and the caller writes its own tag;
        // with it, 300 content bytes plus a four-byte header (one tag byte, three length bytes)
        // gives 304.
        return explicit ? (encodedLength + buffer.encodeTagAndLength(com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE, encodedLength)) : encodedLength;
    }

    @Override
    public void print(java.io.PrintStream _out, String _varName, int _level) {
        // Prints the header line at the caller's level and each set field one level deeper, in
        // declaration order rather than encoding order; null fields are skipped silently, unlike
        // in encode.
        indent(_out, _level);
        _out.println(_varName + STRINGS[9]);
        if (version != null) {
            version.print(_out, STRINGS[1], _level + 1);
        }
        if (modulus != null) {
            modulus.print(_out, STRINGS[2], _level + 1);
        }
        if (publicExponent != null) {
            publicExponent.print(_out, STRINGS[3], _level + 1);
        }
        if (privateExponent != null) {
            privateExponent.print(_out, STRINGS[0], _level + 1);
        }
        if (prime1 != null) {
            prime1.print(_out, STRINGS[8], _level + 1);
        }
        if (prime2 != null) {
            prime2.print(_out, STRINGS[7], _level + 1);
        }
        if (exponent1 != null) {
            exponent1.print(_out, STRINGS[6], _level + 1);
        }
        if (exponent2 != null) {
            exponent2.print(_out, STRINGS[5], _level + 1);
        }
        if (coefficient != null) {
            coefficient.print(_out, STRINGS[4], _level + 1);
        }
        // Closes the block with an empty line at the header's level.
        indent(_out, _level);
        _out.println("");
    }

    // XORs each character with a repeating five-value mask
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask depends only on the position modulo 5, so characters 0, 5 and 10 share one
            // mask and character 7 uses the case-2 value.
            switch (i % 5) {
                case 0:
                    mask = 69;
                    break;
                case 1:
                    mask = 89;
                    break;
                case 2:
                    mask = 76;
                    break;
                case 3:
                    mask = 35;
                    break;
                default:
                    mask = 3;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        // intern() returns the pooled instance for equal content, so equal labels share one
        // object.
        return new String(chars).intern();
    }

    static {
        // The array is filled completely before it is assigned to STRINGS, so the final field is
        // set only once.
        String s_s[] = new String[10];
        s_s[0] = decodeString("");
        s_s[1] = decodeString("");
        s_s[2] = decodeString("");
        s_s[3] = decodeString("");
        s_s[4] = decodeString("");
        s_s[5] = decodeString("");
        s_s[6] = decodeString("");
        s_s[7] = decodeString("");
        s_s[8] = decodeString("");
        s_s[9] = decodeString("");
        STRINGS = s_s;
        // registers the ASN.1 runtime key
        setKey(RuntimeKey.KEY);
    }
}
