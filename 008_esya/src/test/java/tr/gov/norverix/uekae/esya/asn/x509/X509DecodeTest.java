/*
 * Decodes a certificate built with BouncyCastle and checks the serial, version, a subject
 * attribute and both validity times, then requires the re-encoding to match the original bytes
 * exactly. A second test checks that cut-off input is refused both by the certificate decoder and
 * by the time wrapper. makeFixtures builds the certificate once, and both tests share it.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import static org.junit.jupiter.api.Assertions.*;

import com.objsys.asn1j.runtime.Asn1DerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Type;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tr.gov.norverix.uekae.esya.api.asn.x509.EName;
import tr.gov.norverix.uekae.esya.api.asn.x509.ETime;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;

class X509DecodeTest {

    /**
     * Both values are whole seconds (their last three digits are 000), so the millisecond
     * comparisons below hold even for a time form that stores no fraction, as UTCTime does.
     */
    static final Date NOT_BEFORE = new Date(1700000000000L), NOT_AFTER = new Date(2600000000000L);
    static final X500Name ISSUER = new X500Name("CN=Test CA,O=Test,C=TR");
    static byte[] certDer;

    @BeforeAll
    static void makeFixtures() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        KeyPair kp = kpg.generateKeyPair();
        ContentSigner signer = new JcaContentSignerBuilder("SHA256withRSA").build(kp.getPrivate());
        // notAfter past 2049 is a GeneralizedTime, notBefore a UTCTime: both Time alternatives
        certDer = new JcaX509v3CertificateBuilder(ISSUER, BigInteger.valueOf(0x1234567890L), NOT_BEFORE, NOT_AFTER,
                new X500Name("C=TR,O=Test,SERIALNUMBER=12345678901,CN=Ayse Test"), kp.getPublic())
                .addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature))
                .build(signer).getEncoded();
    }

    static byte[] encode(Asn1Type t) {
        Asn1DerEncodeBuffer buf = new Asn1DerEncodeBuffer();
        t.encode(buf, true);
        return buf.getMsgCopy();
    }

    @Test
    void certificateDecodesAndReencodes() throws Exception {
        Certificate cert = new Certificate();
        cert.decode(new Asn1DerDecodeBuffer(certDer));
        TBSCertificate tbs = cert.tbsCertificate;

        assertEquals(BigInteger.valueOf(0x1234567890L), tbs.serialNumber.value);
        // The version field counts from zero, so 2 means an X.509 v3 certificate, which the
        // key-usage extension requires.
        assertEquals(2L, tbs.version.value);
        assertEquals("12345678901", new EName(tbs.subject).getSerialNumberAttribute());

        assertEquals(Time._UTCTIME, tbs.validity.notBefore.getChoiceID());
        assertEquals(Time._GENERALTIME, tbs.validity.notAfter.getChoiceID());
        // ETime is tried on the decoded Time object here and on its encoded bytes on the next
        // line.
        assertEquals(NOT_BEFORE.getTime(), new ETime(tbs.validity.notBefore).getTime().getTimeInMillis());
        assertEquals(NOT_AFTER.getTime(), new ETime(encode(tbs.validity.notAfter)).getTime().getTimeInMillis());

        // Byte equality covers the signed part too, so any change in how a field is re-encoded
        // shows up here.
        assertArrayEquals(certDer, encode(cert));
    }

    @Test
    void truncatedInputIsRefused() throws Exception {
        // Dropping 20 bytes leaves the outer SEQUENCE length pointing past the end of the data.
        byte[] cut = Arrays.copyOf(certDer, certDer.length - 20);
        assertThrows(Asn1Exception.class, () -> new Certificate().decode(new Asn1DerDecodeBuffer(cut)));
        Certificate cert = new Certificate();
        cert.decode(new Asn1DerDecodeBuffer(certDer));
        byte[] time = encode(cert.tbsCertificate.validity.notBefore);
        // A DER UTCTime with seconds is 15 bytes (tag, length 13, YYMMDDHHMMSSZ). Cutting two
        // bytes leaves a length that claims more content than remains.
        assertThrows(ESYAException.class, () -> new ETime(Arrays.copyOf(time, time.length - 2)));
    }
}
