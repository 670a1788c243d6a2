/*
 * Checks that three encodings written by other software decode into this package's types and
 * encode back to identical bytes. Each test obtains DER bytes, decodes them, asserts one decoded
 * field, and then compares the output of the shared encode helper with the input.
 */
package tr.gov.norverix.uekae.esya.asn;

import static org.junit.jupiter.api.Assertions.*;

import com.objsys.asn1j.runtime.Asn1DerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1IA5String;
import com.objsys.asn1j.runtime.Asn1Type;

import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.junit.jupiter.api.Test;

import tr.gov.norverix.uekae.esya.asn.algorithms.ECDSA_Sig_Value;
import tr.gov.norverix.uekae.esya.asn.cms.NoticeReference;
import tr.gov.norverix.uekae.esya.asn.crmf.CertReqMsg;
import tr.gov.norverix.uekae.esya.asn.crmf.ProofOfPossession;

/** Encodings the standards allow and other software makes: each decodes, and encodes back the same. */
class StandardEncodingsTest {

    /**
     * Encodes with the outer tag included and returns a copy of the finished bytes, so results can
     * be compared with assertArrayEquals.
     */
    static byte[] encode(Asn1Type t) {
        Asn1DerEncodeBuffer buf = new Asn1DerEncodeBuffer();
        t.encode(buf, true);
        return buf.getMsgCopy();
    }

    @Test
    void ecdsaSignatureOfTheCurveOrderSize() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC");
        kpg.initialize(new ECGenParameterSpec("secp256r1"));
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(kpg.generateKeyPair().getPrivate());
        signature.update("belge".getBytes());
        // A P-256 signature is a SEQUENCE of two INTEGERs of up to 32 bytes each. A value whose
        // top bit is set gets a leading zero byte, so lengths vary from run to run.
        byte[] der = signature.sign();

        ECDSA_Sig_Value value = new ECDSA_Sig_Value();
        value.decode(new Asn1DerDecodeBuffer(der));
        // BouncyCastle parses the same bytes independently, which gives a reference value for r.
        assertEquals(ASN1Integer.getInstance(ASN1Sequence.getInstance(der).getObjectAt(0)).getValue(), value.r.value);
        assertArrayEquals(der, encode(value));
    }

    @Test
    void noticeReferenceWithAnIA5StringOrganization() throws Exception {
        // SEQUENCE { IA5String "Acme", SEQUENCE { INTEGER 1 } }
        byte[] der = {0x30, 0x0b, 0x16, 0x04, 'A', 'c', 'm', 'e', 0x30, 0x03, 0x02, 0x01, 0x01};
        // The outer length 0x0b counts the 6-byte IA5String (tag 0x16) and the 5-byte SEQUENCE
        // that holds INTEGER 1.
        NoticeReference reference = new NoticeReference();
        reference.decode(new Asn1DerDecodeBuffer(der));
        // The organization is a choice, and tag 0x16 must select its IA5String alternative.
        assertEquals("Acme", ((Asn1IA5String) reference.organization.getElement()).value);
        assertArrayEquals(der, encode(reference));
    }

    @Test
    void certReqMsgWithRaVerifiedProofOfPossession() throws Exception {
        // SEQUENCE { certReq SEQUENCE { INTEGER 1, certTemplate SEQUENCE {} }, pop [0] NULL }
        byte[] der = {0x30, 0x09, 0x30, 0x05, 0x02, 0x01, 0x01, 0x30, 0x00, (byte) 0x80, 0x00};
        CertReqMsg msg = new CertReqMsg();
        msg.decode(new Asn1DerDecodeBuffer(der));
        // Outer length 9 is the 7-byte certReq plus the 2-byte pop. [0] with length 0 (0x80 0x00)
        // is the implicitly tagged NULL that selects raVerified.
        assertEquals(ProofOfPossession._RAVERIFIED, msg.pop.getChoiceID());
        assertArrayEquals(der, encode(msg));
    }
}
