/*
 * Decodes a BER-encoded X.509 certificate revocation list and feeds its signed part into a
 * SignatureChecker so that the signature can be checked while parsing. The caller builds the
 * object with a checker and calls decode, which reads the outer SEQUENCE and then walks the
 * tbsCertList, the signature algorithm and the signature value. Inside tbsCertList, the re-encoded
 * DER header of each enclosing SEQUENCE and each decoded component go to the checker in the order
 * they appear. Revoked entries are not kept in the TBSCertList. They are collected as serial-bytes
 * to RevokedCertificateInfo pairs, which the caller reads afterwards through getRevokedEntries.
 * Encoding and printing are not supported.
 */
package tr.gov.norverix.uekae.esya.api.infra.crl.crlincache;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1DerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.asn.util.UtilTime;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;
import tr.gov.norverix.uekae.esya.asn.x509.CRLReason;
import tr.gov.norverix.uekae.esya.asn.x509.Extension;
import tr.gov.norverix.uekae.esya.asn.x509.Extensions;
import tr.gov.norverix.uekae.esya.asn.x509.Name;
import tr.gov.norverix.uekae.esya.asn.x509.TBSCertList;
import tr.gov.norverix.uekae.esya.asn.x509.Time;
import tr.gov.norverix.uekae.esya.asn.x509.Version;
import tr.gov.norverix.uekae.esya.asn.x509._ImplicitValues;
import tr.gov.norverix.uekae.esya.asn.x509._SeqOfTBSCertList_revokedCertificates_element;

class CertificateList extends Asn1Type {

    /**
     * Built once at class load; encode throws with entry 1 and print throws with entry 0.
     */
    private static final String[] messages = { decodeMessage(""), decodeMessage("") };

    private static final Logger logger = LoggerFactory.getLogger(CertificateList.class);

    /**
     * These three fields stay null until decode reaches them.
     */
    private TBSCertList tbsCertList;
    private AlgorithmIdentifier signatureAlgorithm;
    private Asn1BitString signatureValue;

    /**
     * Supplied by the caller and receives every header and component of tbsCertList, so the order
     * of update calls must follow the order of bytes in the encoding.
     */
    private SignatureChecker signChecker;
    /**
     * Filled during decodeRevokedCertificates in list order and never cleared, so decoding twice
     * with one instance appends a second set of entries.
     */
    private List<Map.Entry<byte[], RevokedCertificateInfo>> revokedEntries;

    public CertificateList(SignatureChecker signChecker) {
        this.signChecker = signChecker;
        revokedEntries = new ArrayList<Map.Entry<byte[], RevokedCertificateInfo>>();
    }

    // Messages are stored masked with a repeating five-value XOR key.
    private static String decodeMessage(String masked) {
        // The key for each character depends on its index mod 5, so index 7 takes the third value,
        // 94; applying the same XOR again restores the input.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int k;
            switch (i % 5) {
                case 0:
                    k = 39;
                    break;
                case 1:
                    k = 5;
                    break;
                case 2:
                    k = 94;
                    break;
                case 3:
                    k = 119;
                    break;
                default:
                    k = 70;
            }
            chars[i] = (char) (chars[i] ^ k);
        }
        return new String(chars).intern();
    }

    public TBSCertList getTbsCertList() {
        return tbsCertList;
    }

    /**
     * With explicit true the outer SEQUENCE tag and length are read here; with false the caller
     * has already consumed them and passes the length. The three elements are required and read in
     * order, and any missing one raises Asn1MissingRequiredException.
     */
    public void decode(Asn1BerDecodeBuffer _dbuf, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int l1;
        if (explicit) {
            try {
                l1 = matchTag(_dbuf, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception e) {
                throw e;
            }
        } else {
            l1 = implicitLength;
        }
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(_dbuf, l1);
        IntHolder elemLen = new IntHolder();

        try {
            // Tag class 0, constructed form 0x20, number 0x10 is the universal SEQUENCE tag.
            // tbsCertList is created first because decodeTbsCertList fills its fields.
            if (context.matchElemTag((short) 0x00, (short) 0x20, 0x10, elemLen, false)) {
                tbsCertList = new TBSCertList();
                decodeTbsCertList(_dbuf, true, elemLen.value);
            } else {
                throw new Asn1MissingRequiredException(_dbuf);
            }

            // The signature algorithm and value sit outside tbsCertList, so they are decoded
            // without being passed to the checker.
            if (context.matchElemTag((short) 0x00, (short) 0x20, 0x10, elemLen, false)) {
                signatureAlgorithm = new AlgorithmIdentifier();
                signatureAlgorithm.decode(_dbuf, true, elemLen.value);
            } else {
                throw new Asn1MissingRequiredException(_dbuf);
            }
            // Universal primitive tag 3 is BIT STRING.
            if (context.matchElemTag((short) 0x00, (short) 0x00, 3, elemLen,
                    false)) {
                signatureValue = new Asn1BitString();
                signatureValue.decode(_dbuf, true, elemLen.value);
            } else {
                throw new Asn1MissingRequiredException(_dbuf);
            }
        } catch (Asn1Exception e) {
            throw e;
        }
    }

    // Feeds the DER header of a SEQUENCE into the signature checker.
    private void verifySequenceHeader(int length) {
        com.objsys.asn1j.runtime.Asn1DerEncodeBuffer headerBuffer = new com.objsys.asn1j.runtime.Asn1DerEncodeBuffer();
        // For example, a length of 300 gives the DER header 30 82 01 2C, where 0x82 announces two
        // length bytes holding 0x012C.
        headerBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, length);
        signChecker.update(headerBuffer.getMsgCopy());
    }

    // Feeds the DER header of the given tag into the signature checker.
    private void verifyTagHeader(Asn1Tag tag, int length) {
        com.objsys.asn1j.runtime.Asn1DerEncodeBuffer headerBuffer = new com.objsys.asn1j.runtime.Asn1DerEncodeBuffer();
        headerBuffer.encodeTagAndLength(tag, length);
        signChecker.update(headerBuffer.getMsgCopy());
    }

    private void decodeTbsCertList(Asn1BerDecodeBuffer _dbuf, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int l1;
        if (explicit) {
            try {
                l1 = matchTag(_dbuf, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception e) {
                throw e;
            }
        } else {
            l1 = implicitLength;
        }
        // The header goes to the checker before any component, matching its place in the encoded
        // tbsCertList.
        verifySequenceHeader(l1);

        // Resets the fields so that optional parts absent from the input stay unset.
        tbsCertList.init();

        Asn1BerDecodeContext context = new Asn1BerDecodeContext(_dbuf, l1);
        IntHolder elemLen = new IntHolder();
        try {
            // The version INTEGER (tag 2) is optional; when it is absent, nothing is fed to the
            // checker for it.
            if (context.matchElemTag((short) 0x00, (short) 0x00, 2, elemLen, false)) {
                tbsCertList.version = new Version();
                tbsCertList.version.decode(_dbuf, true, elemLen.value);
                signChecker.update(tbsCertList.version);
            }
        } catch (Asn1Exception e) {
            throw e;
        }

        try {
            if (context.matchElemTag((short) 0x00, (short) 0x20, 0x10, elemLen, false)) {
                tbsCertList.signature = new AlgorithmIdentifier();
                tbsCertList.signature.decode(_dbuf, true, elemLen.value);
                signChecker.update(tbsCertList.signature);
            } else {
                throw new Asn1MissingRequiredException(_dbuf);
            }

            if (context.matchElemTag((short) 0x00, (short) 0x20, 0x10, elemLen, false)) {
                tbsCertList.issuer = new Name();
                tbsCertList.issuer.decode(_dbuf, true, elemLen.value);
                signChecker.update(tbsCertList.issuer);
            } else {
                throw new Asn1MissingRequiredException(_dbuf);
            }

            // thisUpdate is required and must be a UTCTime (0x17) or a GeneralizedTime (0x18). An
            // exhausted context or any other tag raises Asn1MissingRequiredException.
            if (!context.expired()) {
                Asn1Tag temp = _dbuf.peekTag();
                if (temp.equals((short) 0x00, (short) 0x00, 0x17) || temp.equals((short) 0x00, (short) 0x00, 0x18)) {
                    tbsCertList.thisUpdate = new Time();
                    tbsCertList.thisUpdate.decode(_dbuf, true, elemLen.value);
                    signChecker.update(tbsCertList.thisUpdate);
                } else {
                    throw new Asn1MissingRequiredException(_dbuf);
                }
            } else {
                throw new Asn1MissingRequiredException(_dbuf);
            }

            // nextUpdate is optional and accepts the same two time types; any other tag leaves it
            // unset.
            if (!context.expired()) {
                Asn1Tag temp = _dbuf.peekTag();
                if (temp.equals((short) 0x00, (short) 0x00, 0x17) || temp.equals((short) 0x00, (short) 0x00, 0x18)) {
                    tbsCertList.nextUpdate = new Time();
                    tbsCertList.nextUpdate.decode(_dbuf, true, elemLen.value);
                    signChecker.update(tbsCertList.nextUpdate);
                }
            }

            // The SeqOf object is created but left empty; decodeRevokedCertificates stores each
            // entry in revokedEntries instead.
            if (context.matchElemTag((short) 0x00, (short) 0x20, 0x10,
                    elemLen, false)) {
                tbsCertList.revokedCertificates = new _SeqOfTBSCertList_revokedCertificates_element();
                decodeRevokedCertificates(_dbuf, true, elemLen.value);
            }

            Asn1Tag temp = _dbuf.peekTag();
            // Context-specific class 0x80, constructed, number 0 is the explicit [0] wrapper
            // around crlExtensions.
            Asn1Tag extensionsTag = new Asn1Tag((short) 0x80, (short) 0x20, 0x00);
            if (temp != null && temp.equals(extensionsTag)) {
                temp = extensionsTag;
                // decodeTagAndLength consumes the [0] wrapper and returns its length, which is
                // re-encoded so that the checker sees the wrapper header before the Extensions
                // themselves.
                verifyTagHeader(temp, _dbuf.decodeTagAndLength(temp));

                tbsCertList.crlExtensions = new Extensions();
                tbsCertList.crlExtensions.decode(_dbuf);
                signChecker.update(tbsCertList.crlExtensions);
            }
        } catch (Asn1Exception e) {
            throw e;
        }
    }

    /**
     * The header of the revoked list goes to the checker, then entries are decoded one by one
     * until the list's length is used up.
     */
    private void decodeRevokedCertificates(Asn1BerDecodeBuffer _dbuf, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
        int l1;
        if (explicit) {
            try {
                l1 = matchTag(_dbuf, Asn1Tag.SEQUENCE);
            } catch (Asn1Exception e) {
                throw e;
            }
        } else {
            l1 = implicitLength;
        }
        verifySequenceHeader(l1);
        int initCount = 0;
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(_dbuf, l1);
        while (!context.expired()) {
            revokedEntries.add(decodeRevokedEntry(_dbuf));
        }
    }

    /**
     * Expects the buffer at the start of one entry SEQUENCE holding a serial INTEGER, a required
     * revocation Time and optional entry extensions. Each part is fed to the checker as it is
     * read.
     */
    public Map.Entry<byte[], RevokedCertificateInfo> decodeRevokedEntry(Asn1BerDecodeBuffer _dbuf) throws Asn1Exception, IOException {
        int l1;

        l1 = matchTag(_dbuf, Asn1Tag.SEQUENCE);

        verifySequenceHeader(l1);

        Asn1BerDecodeContext context = new Asn1BerDecodeContext(_dbuf, l1);
        IntHolder elemLen = new IntHolder();
        byte[] serialBytes;
        if (context.matchElemTag((short) 0x00, (short) 0x00, 2, elemLen, false)) {
            Asn1BigInteger serial = new Asn1BigInteger();
            serial.decode(_dbuf, true, elemLen.value);
            // The key is the minimal big-endian two's-complement form, so serial 255 gives the
            // bytes 00 FF and serial 1 gives 01.
            serialBytes = serial.value.toByteArray();
            signChecker.update(serial);
        } else {
            throw new Asn1MissingRequiredException(_dbuf);
        }

        if (!context.expired()) {
            Asn1Tag temp = _dbuf.peekTag();
            if (temp.equals((short) 0x00, (short) 0x00, 0x17) || temp.equals((short) 0x00, (short) 0x00, 0x18)) {
                Time revocationDate = new Time();
                revocationDate.decode(_dbuf, true, elemLen.value);
                signChecker.update(revocationDate);

                // Stays 0 when there are no entry extensions or no reason extension; if several
                // reason extensions appear, the last one read sets the value.
                byte reason = 0;
                if (context.matchElemTag((short) 0x00, (short) 0x20, 0x10, elemLen, false)) {
                    Extensions extentions = new Extensions();
                    extentions.decode(_dbuf, true, elemLen.value);
                    signChecker.update(extentions);

                    byte[] value;
                    for (Extension extension : extentions.elements) {
                        // The extension OID is compared element by element with the CRL reason
                        // identifier.
                        if (Arrays.equals(extension.extnID.value, _ImplicitValues.id_ce_cRLReasons)) {
                            value = extension.extnValue.value;
                            // The extension value bytes are decoded as an enumerated value and
                            // narrowed to a byte.
                            reason = (byte) new Asn1DerDecodeBuffer(value).decodeEnumValue(CRLReason.TAG, false, value.length);
                        }
                    }
                }

                // The revocation time is stored as milliseconds since the epoch, taken from the
                // Date that UtilTime builds.
                RevokedCertificateInfo info = new RevokedCertificateInfo(UtilTime.timeToDate(revocationDate).getTime(), reason);
                return new SimpleEntry<byte[], RevokedCertificateInfo>(serialBytes, info);
            } else {
                throw new Asn1MissingRequiredException(_dbuf);
            }
        } else {
            throw new Asn1MissingRequiredException(_dbuf);
        }
    }

    public int encode(Asn1BerEncodeBuffer _ebuf, boolean explicit) throws Asn1Exception {
        // Only decoding is implemented; encoding always throws.
        throw new UnsupportedOperationException(messages[1]);
    }

    public void print(PrintStream _out, String _varName, int _level) {
        // Printing always throws as well.
        throw new UnsupportedOperationException(messages[0]);
    }

    public List<Map.Entry<byte[], RevokedCertificateInfo>> getRevokedEntries() {
        // Returns the live list, so changes made by the caller affect this object.
        return revokedEntries;
    }

    /**
     * A mutable Map.Entry whose equality and hash combine key and value, as the Map.Entry contract
     * describes.
     */
    public static class SimpleEntry<K, V> implements Map.Entry<K, V> {

        K key;
        V value;

        public SimpleEntry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Copies the key and value out of another entry.
         */
        public SimpleEntry(Map.Entry<K, V> e) {
            this.key =  e.getKey();
            this.value = e.getValue();
        }

        public K getKey() {
            return key;
        }

        public V getValue() {
            return value;
        }

        public V setValue(V value) {
            // Returns the value that was replaced.
            V oldValue = this.value;
            this.value = value;
            return oldValue;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Map.Entry)) {
                return false;
            }
            Map.Entry e = (Map.Entry) o;
            return eq(key, e.getKey()) && eq(value, e.getValue());
        }

        @Override
        public int hashCode() {
            // A null key or value counts as 0, and the two hashes are combined with XOR.
            return ((key == null) ? 0 : key.hashCode()) ^ ((value == null) ? 0 : value.hashCode());
        }

        @Override
        public String toString() {
            return key + "" + value;
        }

        private static boolean eq(Object o1, Object o2) {
            // Null-safe equality: two nulls are equal, and a null is never equal to a non-null
            // value.
            return (o1 == null) ? o2 == null : o1.equals(o2);
        }
    }
}
