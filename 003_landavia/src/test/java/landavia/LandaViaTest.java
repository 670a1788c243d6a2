/*
 * Runs each numbered job of ServerProcess end to end over a loopback socket and checks the reply's
 * head, first text and second payload. The @BeforeAll step builds the certificate fixtures, writes
 * the CA certificate and CRL into a temp folder, and sets LandaVia's static ExcDir, licence and
 * policy fields. It then starts the server on a free port and waits until the server answers.
 * Tests talk to the server only through call, which writes a request header and its payloads, and
 * Reply, which splits the response. Tests that swap LandaVia.policyByteArray restore the mature
 * policy in finally, because every later test reads that shared static field.
 */
package landavia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.cms.Time;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509CRLHolder;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * LandaVia's jobs on a loopback socket, behind its licence check: ServerProcess is started with
 * the policy and licence bytes put in LandaVia's fields. Fixtures: a CA, a signer whose subject
 * has a serialNumber, a revoked signer in the CA's CRL, a signer of an untrusted CA.
 */
class LandaViaTest {

    /**
     * The content is non-ASCII, so its UTF-8 byte count is larger than its character count;
     * request headers must carry byte lengths.
     */
    static final byte[] CONTENT = "belge içeriği".getBytes(StandardCharsets.UTF_8);
    /**
     * One day in milliseconds. Every validity window, CRL date and signing time below is an offset
     * from the current time.
     */
    static final long DAY = 86400000L;
    static KeyPair caKey, signerKey, revokedKey, otherKey;
    static X509Certificate ca, signer, revoked, untrusted;
    static byte[] maturePolicy, prematurePolicy;
    /**
     * Set once in start and read by every call; the server keeps listening on it for the whole
     * class.
     */
    static int port;

    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        caKey = kpg.generateKeyPair();
        signerKey = kpg.generateKeyPair();
        revokedKey = kpg.generateKeyPair();
        otherKey = kpg.generateKeyPair();
        KeyPair otherCaKey = kpg.generateKeyPair();
        // The CA is self-signed: subject and issuer are the same name and it is signed with its
        // own key. Each certificate gets a distinct serial, and the CRL entry below depends on
        // that.
        ca = cert("CN=Test CA,C=TR", caKey, "CN=Test CA,C=TR", caKey.getPrivate(), 1, true);
        X509Certificate otherCa = cert("CN=Other CA,C=TR", otherCaKey, "CN=Other CA,C=TR", otherCaKey.getPrivate(), 2, true);
        // The SERIALNUMBER attribute is what the server echoes as the third header field, as in
        // "1|+OK|12345678901".
        signer = cert("CN=Test Signer,SERIALNUMBER=12345678901,C=TR", signerKey, "CN=Test CA,C=TR", caKey.getPrivate(), 10, false);
        revoked = cert("CN=Revoked Signer,SERIALNUMBER=22222222222,C=TR", revokedKey, "CN=Test CA,C=TR", caKey.getPrivate(), 11, false);
        // This signer chains to otherCa, which is never written to the policy folder, so path
        // validation for it has no trusted root.
        untrusted = cert("CN=Stranger,SERIALNUMBER=33333333333,C=TR", otherKey, "CN=Other CA,C=TR", otherCaKey.getPrivate(), 12, false);

        // The CRL is issued one day ago and is good for 30 more days. The revoked signer's entry
        // is dated two days back, near its certificate's notBefore.
        X509v2CRLBuilder crl = new X509v2CRLBuilder(new X500Name("CN=Test CA,C=TR"), new Date(System.currentTimeMillis() - DAY));
        crl.setNextUpdate(new Date(System.currentTimeMillis() + 30 * DAY));
        crl.addCRLEntry(revoked.getSerialNumber(), new Date(System.currentTimeMillis() - 2 * DAY), CRLReason.keyCompromise);
        X509CRLHolder crlHolder = crl.build(new JcaContentSignerBuilder("SHA256withRSA").build(caKey.getPrivate()));
        Files.write(dir.resolve("ca.cer"), ca.getEncoded());
        Files.write(dir.resolve("ca.crl"), crlHolder.getEncoded());
        // A grace period of 0 lets a fresh signature be judged at once (MATURE). 3600 seconds
        // keeps a signature made now inside the grace period (PREMATURE).
        maturePolicy = policy(dir, 0);
        prematurePolicy = policy(dir, 3600);

        LandaVia.ExcDir = dir.toString();
        LandaVia.lisansByteArray = "<lisans/>".getBytes(StandardCharsets.UTF_8);
        LandaVia.policyByteArray = maturePolicy;
        // Port 0 makes the OS pick a free port. The socket is closed again so that ServerProcess
        // can bind the same number.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        new ServerProcess(port);
        // Polls up to 100 times, 50 ms apart, for about 5 seconds. Each try sends a type-5 header
        // with zero lengths and reads the reply to its end. If no connection succeeds, start
        // returns quietly and the tests fail on their first call.
        for (int i = 0; i < 100; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                s.getOutputStream().write("5|?|?|0|0#".getBytes());
                s.getInputStream().readAllBytes();
                return;
            } catch (java.io.IOException ex) {
                Thread.sleep(50);
            }
        }
    }

    // ---- the jobs

    @Test
    void type1VerifiesDetachedSignature() throws Exception {
        // Type 1 is a detached check: the content goes as the first payload and the
        // non-encapsulated signature as the second.
        Reply r = call(1, CONTENT, bcSign(CONTENT, signerKey.getPrivate(), signer, false));
        assertEquals("1|+OK|12345678901", r.head());
        assertTrue(r.text().contains("Signature verified"), r.text());
        assertTrue(r.text().contains("Certificate VALID"), r.text());
        // The maturity verdict comes back as the second payload.
        assertEquals("MATURE", r.text2());
    }

    @Test
    void type2VerifiesAttachedSignatureWithMaturity() throws Exception {
        // Type 2 takes the encapsulated signature alone as the first payload.
        Reply r = call(2, bcSign(CONTENT, signerKey.getPrivate(), signer, true), null);
        assertEquals("2|+OK|12345678901", r.head());
        assertEquals("MATURE", r.text2());
        // The premature policy is in force only for this one call. finally puts the mature policy
        // back even when the call throws.
        LandaVia.policyByteArray = prematurePolicy;
        try {
            r = call(2, bcSign(CONTENT, signerKey.getPrivate(), signer, true), null);
        } finally {
            LandaVia.policyByteArray = maturePolicy;
        }
        assertEquals("2|+OK|12345678901", r.head());
        assertEquals("PREMATURE", r.text2());
    }

    @Test
    void type6VerifiesAttachedSignatureWithoutMaturity() throws Exception {
        Reply r = call(6, bcSign(CONTENT, signerKey.getPrivate(), signer, true), null);
        assertEquals("6|+OK|12345678901", r.head());
        assertTrue(r.text().startsWith("Signed data: ALL_VALID"), r.text());
        // Type 6 validates without a maturity verdict, so its second payload is empty.
        assertEquals(0, r.bytes2.length);
    }

    @Test
    void type3ChecksEverySignersCertificateNow() throws Exception {
        Reply r = call(3, bcSign(CONTENT, signerKey.getPrivate(), signer, true), null);
        assertEquals("3|+OK|12345678901", r.head());
        assertTrue(r.text().startsWith("12345678901 - Certificate is valid"), r.text());
        // No signing time is given, so the revoked certificate is judged against the CRL as of now
        // and the header turns to -ER.
        r = call(3, bcSign(CONTENT, revokedKey.getPrivate(), revoked, true), null);
        assertEquals("3|-ER|22222222222", r.head());
        assertTrue(r.text().contains("revoked"), r.text());
    }

    @Test
    void types4And5AndUnknownType() throws Exception {
        // Type 4 sends back the licence bytes exactly as they were put in
        // LandaVia.lisansByteArray.
        Reply r = call(4, null, null);
        assertEquals("4|+OK|?", r.head());
        assertArrayEquals(LandaVia.lisansByteArray, r.bytes);
        // Type 5 answers with a bare header and zero lengths, so the raw bytes are compared whole.
        assertEquals("5|+OK|?|0|0#", new String(call(5, null, null).raw, StandardCharsets.UTF_8));
        // An unknown type is answered with -1 in place of the type number.
        r = call(9, null, null);
        assertEquals("-1|-ER|?", r.head());
        assertEquals("Geçersiz ProtoType : 9", r.text());
    }

    // ---- the rules the jobs rest on

    @Test
    void tamperedContentFails() throws Exception {
        byte[] other = "başka içerik".getBytes(StandardCharsets.UTF_8);
        // The signature covers CONTENT, but different bytes are sent as the content, so the
        // message digest no longer matches and no verdict is sent.
        Reply r = call(1, other, bcSign(CONTENT, signerKey.getPrivate(), signer, false));
        assertEquals("1|-ER|12345678901", r.head());
        assertTrue(r.text().contains("Message digest does not match the content"), r.text());
        assertEquals(0, r.bytes2.length);
    }

    @Test
    void signerIsCheckedAtSigningTimeWithLaterCRLs(@TempDir Path dir) throws Exception {
        // 3*DAY/2 is 1.5 days ago. That is after the revocation entry (2 days ago) and before the
        // CRL's issue time (1 day ago), so the CRL postdates the signing time.
        Date beforeCrl = new Date(System.currentTimeMillis() - 3 * DAY / 2);
        assertEquals("2|+OK|12345678901", call(2, bcSign(CONTENT, signerKey.getPrivate(), signer, true, beforeCrl), null).head());
        // The same signing time is used, but this certificate was already revoked when the
        // signature was made.
        Reply r = call(2, bcSign(CONTENT, revokedKey.getPrivate(), revoked, true, beforeCrl), null);
        assertEquals("2|-ER|22222222222", r.head());
        assertTrue(r.text().contains("Certificate REVOKED"), r.text());
        r = call(6, bcSign(CONTENT, otherKey.getPrivate(), untrusted, true), null);
        assertEquals("6|-ER|33333333333", r.head());
        assertTrue(r.text().contains("Certificate PATH_VALIDATION_FAILURE"), r.text());
        // a CRL issued before the signing time cannot tell that the certificate was not revoked since
        X509v2CRLBuilder stale = new X509v2CRLBuilder(new X500Name("CN=Test CA,C=TR"), new Date(System.currentTimeMillis() - 10 * DAY));
        stale.setNextUpdate(new Date(System.currentTimeMillis() - 5 * DAY));
        // These files go in this test's own temp dir, so the shared ca.crl used by the other tests
        // stays unchanged.
        Files.write(dir.resolve("ca.cer"), ca.getEncoded());
        Files.write(dir.resolve("ca.crl"), stale.build(new JcaContentSignerBuilder("SHA256withRSA").build(caKey.getPrivate())).getEncoded());
        LandaVia.policyByteArray = policy(dir, 0);
        try {
            r = call(2, bcSign(CONTENT, signerKey.getPrivate(), signer, true), null);
        } finally {
            LandaVia.policyByteArray = maturePolicy;
        }
        // The signer is not revoked, but the stale CRL (issued 10 days ago, expired 5 days ago)
        // cannot vouch for the signing time, so validation fails.
        assertEquals("2|-ER|12345678901", r.head());
    }

    @Test
    void emptyOrNonSignatureInputGetsErrorReplies() throws Exception {
        // With no signature payload, type 1 replies with only an -ER header and zero lengths.
        assertEquals("1|-ER|?|0|0#", new String(call(1, CONTENT, null).raw, StandardCharsets.UTF_8));
        Reply r = call(2, null, null);
        assertEquals("2|-ER|?", r.head());
        assertEquals("İmzalanan veri değeri null olmaz", r.text());
        r = call(3, null, null);
        assertEquals("3|-ER|?", r.head());
        // Plain content is not a ContentInfo, so the parse fails and the error text comes back as
        // the first payload.
        r = call(6, CONTENT, null);
        assertEquals("6|-ER|?", r.head());
        assertTrue(r.text().startsWith("Not a CMS signed data"), r.text());
        r = call(3, CONTENT, null);
        assertEquals("3|-ER|?", r.head());
        assertTrue(r.text().contains("Not a CMS signed data"), r.text());
    }

    // ---- fixtures and the client

    static X509Certificate cert(String subject, KeyPair key, String issuer, PrivateKey issuerKey, long serial, boolean isCa)
            throws Exception {
        // Each certificate is valid from two days ago to a year ahead. The signing times used in
        // the tests and the revocation date fall inside that window.
        JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(new X500Name(issuer), BigInteger.valueOf(serial),
                new Date(System.currentTimeMillis() - 2 * DAY), new Date(System.currentTimeMillis() + 365 * DAY),
                new X500Name(subject), key.getPublic());
        // Both extensions are critical. CA certificates may sign certificates and CRLs; signer
        // certificates carry digitalSignature and nonRepudiation.
        b.addExtension(Extension.basicConstraints, true, new BasicConstraints(isCa));
        b.addExtension(Extension.keyUsage, true, new KeyUsage(isCa ? KeyUsage.keyCertSign | KeyUsage.cRLSign
                : KeyUsage.digitalSignature | KeyUsage.nonRepudiation));
        X509CertificateHolder h = b.build(new JcaContentSignerBuilder("SHA256withRSA").build(issuerKey));
        return new JcaX509CertificateConverter().getCertificate(h);
    }

    /**
     * Builds the policy XML from absolute paths to ca.cer and ca.crl in dir and the given grace
     * period in seconds.
     */
    static byte[] policy(Path dir, int graceSeconds) {
        return ("<validationPolicy><trustedRoot file=\"" + dir.resolve("ca.cer") + "\"/><crl file=\""
                + dir.resolve("ca.crl") + "\"/><gracePeriod seconds=\"" + graceSeconds + "\"/></validationPolicy>")
                .getBytes(StandardCharsets.UTF_8);
    }

    /**
     * encapsulate true puts the content inside the signature (attached); false makes it detached.
     * An optional signingTime becomes a signed attribute, so the library does not add the current
     * time in its place.
     */
    static byte[] bcSign(byte[] content, PrivateKey key, X509Certificate cert, boolean encapsulate, Date... signingTime)
            throws Exception {
        CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
        JcaSimpleSignerInfoGeneratorBuilder b = new JcaSimpleSignerInfoGeneratorBuilder();
        if (signingTime.length > 0)
            b.setSignedAttributeGenerator(new AttributeTable(new Attribute(CMSAttributes.signingTime, new DERSet(new Time(signingTime[0])))));
        gen.addSignerInfoGenerator(b.build("SHA256withRSA", key, cert));
        // The signer's certificate travels inside the signature, so the server can find it by the
        // signer identifier.
        gen.addCertificate(new X509CertificateHolder(cert.getEncoded()));
        return gen.generate(new CMSProcessableByteArray(content), encapsulate).getEncoded();
    }

    /**
     * Sends the header "type|msg|tc|len1|len2#" in ASCII, then the two payloads back to back; a
     * null payload counts as length 0. For example, call(4, null, null) sends "4|msg|tc|0|0#".
     */
    static Reply call(int type, byte[] bytes, byte[] bytes2) throws Exception {
        try (Socket s = new Socket("127.0.0.1", port)) {
            OutputStream os = s.getOutputStream();
            os.write((type + "|msg|tc|" + (bytes == null ? 0 : bytes.length) + "|" + (bytes2 == null ? 0 : bytes2.length) + "#")
                    .getBytes(StandardCharsets.US_ASCII));
            if (bytes != null)
                os.write(bytes);
            if (bytes2 != null)
                os.write(bytes2);
            os.flush();
            // Reply reads until the server closes the stream. This runs inside the try, so the
            // socket is closed only after the whole reply has arrived.
            return new Reply(s.getInputStream());
        }
    }

    static class Reply {
        final byte[] raw;
        final String[] fields;
        final byte[] bytes, bytes2;

        /**
         * Splits the reply at the first '#': the header fields come before it, fields[3] bytes
         * follow as the first payload, and the rest is the second payload, whose length must equal
         * fields[4]. For example, "4|+OK|?|9|0#<lisans/>" gives 9 bytes and an empty bytes2. A
         * reply with no '#' fails with an index error.
         */
        Reply(InputStream in) throws Exception {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            in.transferTo(bos);
            raw = bos.toByteArray();
            int hash = 0;
            while (raw[hash] != '#')
                hash++;
            fields = new String(raw, 0, hash, StandardCharsets.UTF_8).split("\\|");
            int len1 = Integer.parseInt(fields[3]);
            bytes = java.util.Arrays.copyOfRange(raw, hash + 1, hash + 1 + len1);
            bytes2 = java.util.Arrays.copyOfRange(raw, hash + 1 + len1, raw.length);
            assertEquals(Integer.parseInt(fields[4]), bytes2.length);
        }

        /**
         * Only type, status and signer id are returned; the two length fields are left out.
         */
        String head() {
            return fields[0] + "|" + fields[1] + "|" + fields[2];
        }

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }

        String text2() {
            return new String(bytes2, StandardCharsets.UTF_8);
        }
    }
}
