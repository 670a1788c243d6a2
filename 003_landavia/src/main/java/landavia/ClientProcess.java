/*
 * Serves one connected client per thread: it reads one request package from the socket, carries
 * out the operation chosen by the package's protoType, writes one response package back and then
 * closes the socket. Requests and responses share a framing of a text header
 * "protoType|msg|tcKimlikNo|len1|len2#" followed by len1 raw bytes and then len2 raw bytes, parsed
 * by receiveMessage and readBytes and produced by sendMessage. Types 1, 2 and 6 verify CMS
 * signatures, type 3 checks the status of every signer certificate, type 4 returns the loaded
 * license bytes and type 5 answers a health query. Policy and license bytes are read from static
 * fields filled by LandaVia at startup.
 */
package landavia;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Calendar;
import java.util.Hashtable;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.certificate.validation.CertificateStatus;
import tr.gov.norverix.uekae.esya.api.certificate.validation.CertificateValidation;
import tr.gov.norverix.uekae.esya.api.certificate.validation.ValidationSystem;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.PolicyReader;
import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.ValidationPolicy;
import tr.gov.norverix.uekae.esya.api.cmssignature.SignableByteArray;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.EParameters;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BaseSignedData;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignedDataValidation;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignedDataValidationResult;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignedData_Status;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.ValidationState;

/**
 * Each accepted socket gets its own instance, so requests are handled concurrently and share only
 * the static byte arrays in LandaVia.
 */
public class ClientProcess extends Thread {

    private Socket clientSocket;

    public ClientProcess(Socket clientSocket)
    {
        this.clientSocket = clientSocket;
        // The thread starts from inside the constructor, after clientSocket is assigned, so run
        // always sees the socket.
        this.start();
    }

    public void run()
    {
        // Both streams start as null so the cleanup after the main try can run even when opening a
        // stream failed; a null stream only makes its own guarded close throw.
        OutputStream os = null;
        InputStream is = null;
        try
        {
            os = clientSocket.getOutputStream();
            os.flush();
            is = clientSocket.getInputStream();
            // Blocks until the header and both declared payloads have fully arrived; an early end
            // of stream ends up in the outer catch and only gets logged.
            MsgPackage msgPackage = receiveMessage(is);
            LandaVia.writeLog("Yeni Mesaj Paketi Al\u0131nd\u0131 Msg Code= "+msgPackage.protoType+
                    " ("+clientSocket.getInetAddress().getHostAddress()+":)\n",false);
            // In a detached request, bytes is the signed content and bytes2 is the signature; each
            // missing part gets a bare "-ER" with no payload.
            if (msgPackage.protoType == 1) {//Ayrık imza doğrulama
                if (msgPackage.bytes == null || msgPackage.bytes.length == 0)//İmzalanan alan null gelirse
                {
                    sendMessage(os,new MsgPackage(1,"-ER"));
                    LandaVia.writeLog("\u0130mzalanan Dosya De\u011feri Null Geldi: -ER hata kodu g\u00f6nderildi ("+
                            clientSocket.getInetAddress().getHostAddress()+":)\n",false);
                } else if (msgPackage.bytes2 == null || msgPackage.bytes2.length == 0)//İmza dosyası null gelirse
                {
                    sendMessage(os,new MsgPackage(1,"-ER"));
                    LandaVia.writeLog("imza Dosyas\u0131 Null Geldi: -ER hata kodu g\u00f6nderildi ("+
                            clientSocket.getInetAddress().getHostAddress()+":)\n",false);
                } else {
                    // The response starts with msg and tcKimlikNo set to "?", and these
                    // placeholders are what goes out if a field is never filled.
                    MsgPackage sendPackage = new MsgPackage(1);
                    try {
                        // The policy is parsed again from the shared byte array, so every request
                        // works on its own ValidationPolicy object.
                        ValidationPolicy policy = PolicyReader.readValidationPolicy(new ByteArrayInputStream(LandaVia.policyByteArray));
                        // Passing the content as external content lets the verifier check the
                        // signature in bytes2 against the separately sent bytes.
                        SignableByteArray array = new SignableByteArray(msgPackage.bytes);
                        Hashtable params = new Hashtable();
                        params.put(EParameters.P_CERT_VALIDATION_POLICY, policy);
                        params.put(EParameters.P_EXTERNAL_CONTENT, array);
                        SignedDataValidation sdv = new SignedDataValidation();
                        SignedDataValidationResult sdvr = sdv.verify(msgPackage.bytes2, params);
                        // Only ALL_VALID gives "+OK"; any other overall status gives "-ER", but
                        // the full result text is sent in both cases.
                        if (sdvr.getSDStatus() == SignedData_Status.ALL_VALID) {
                            sendPackage.msg = "+OK";
                            // Maturity is read from the first signer's result only, and bytes2
                            // stays null for any state other than PREMATURE or MATURE.
                            ValidationState vs = sdvr.getSDValidationResults().get(0).
                                    getValidationState();
                            if ( vs == ValidationState.PREMATURE)
                                sendPackage.bytes2 = "PREMATURE".getBytes("UTF-8");
                            else if ( vs == ValidationState.MATURE)
                                sendPackage.bytes2 = "MATURE".getBytes("UTF-8");
                        } else {
                            sendPackage.msg = "-ER";
                        }
                        sendPackage.bytes = sdvr.toString().getBytes("UTF-8");
                        // The signature is parsed a second time here only to reach the first
                        // signer's certificate; a parse failure jumps to the catch, which replaces
                        // msg with "-ER".
                        BaseSignedData bsd = new BaseSignedData(msgPackage.bytes2);
                        ECertificate cert = bsd.getSignerList().get(0).getSignerCertificate();
                        // The subject serial number goes into the tcKimlikNo header field, where
                        // sendMessage removes any '|' or '#' from it.
                        sendPackage.tcKimlikNo = cert.getSubject().getSerialNumberAttribute();
                        sendPackage.bytes = sdvr.toString().getBytes("UTF-8");
                        sendMessage(os,sendPackage);
                        LandaVia.writeLog("\u0130mza Do\u011frulama A\u015famalar\u0131 Sonucu " + sendPackage.msg + " :\n" +
                                sdvr.toString() + " ("+clientSocket.getInetAddress().getHostAddress()+":)\n",false);
                    }
                    catch(Exception ex)
                    {
                        // On any failure the exception message becomes the payload, so the client
                        // receives "-ER" together with the error text.
                        sendPackage.bytes = ex.getMessage().getBytes("UTF-8");
                        sendPackage.msg = "-ER";
                        sendMessage(os,sendPackage);
                        LandaVia.writeLog("Gelen Imza Dosyas\u0131 De\u011fil: -ER kodu g\u00f6nderildi ("
                                +clientSocket.getInetAddress().getHostAddress()+":)\n",false);
                    }
                }
            } else if (msgPackage.protoType == 2) {//Gömülü imza doğrulama
                // An embedded signature (type 2) carries its content inside bytes, so only bytes
                // is needed and bytes2 is ignored.
                if (msgPackage.bytes == null || msgPackage.bytes.length == 0)//İmzalanan alan null gelirse
                {
                    sendMessage(os,new MsgPackage(2,"-ER","\u0130mzalanan veri de\u011feri null olmaz".getBytes("UTF-8")));
                    LandaVia.writeLog("\u0130mzalanan veri de\u011feri null olmaz -ER kodu g\u00f6nderildi : ("+
                            clientSocket.getInetAddress().getHostAddress()+":)\n",false);
                }else
                {
                    MsgPackage sendPackage = new MsgPackage(2);
                    try {
                        ValidationPolicy policy = PolicyReader.readValidationPolicy(new ByteArrayInputStream(LandaVia.policyByteArray));
                        Hashtable params = new Hashtable();
                        params.put(EParameters.P_CERT_VALIDATION_POLICY, policy);
                        SignedDataValidation sdv = new SignedDataValidation();
                        // No external content parameter is given, so the verifier uses the content
                        // embedded in the signature.
                        SignedDataValidationResult sdvr = sdv.verify(msgPackage.bytes, params);
                        if (sdvr.getSDStatus() == SignedData_Status.ALL_VALID) {
                            sendPackage.msg = "+OK";
                            ValidationState vs = sdvr.getSDValidationResults().get(0).
                                    getValidationState();
                            if ( vs == ValidationState.PREMATURE)
                                sendPackage.bytes2 = "PREMATURE".getBytes("UTF-8");
                            else if ( vs == ValidationState.MATURE)
                                sendPackage.bytes2 = "MATURE".getBytes("UTF-8");
                        } else {
                            sendPackage.msg = "-ER";
                        }
                        sendPackage.bytes = sdvr.toString().getBytes("UTF-8");
                        BaseSignedData bsd = new BaseSignedData(msgPackage.bytes);
                        ECertificate cert = bsd.getSignerList().get(0).getSignerCertificate();
                        sendPackage.tcKimlikNo = cert.getSubject().getSerialNumberAttribute();
                        sendPackage.bytes = sdvr.toString().getBytes("UTF-8");
                        sendMessage(os,sendPackage);
                        LandaVia.writeLog("\u0130mza Do\u011frulama A\u015famalar\u0131 Sonucu " + sendPackage.msg + " :\n" +
                                sdvr.toString() + " ("+clientSocket.getInetAddress().getHostAddress()+":)\n",false);
                    }
                    catch(Exception ex)
                    {
                        sendPackage.bytes = ex.getMessage().getBytes("UTF-8");
                        sendPackage.msg = "-ER";
                        sendMessage(os,sendPackage);
                        LandaVia.writeLog("Gelen Imza Dosyas\u0131 De\u011fil: -ER kodu g\u00f6nderildi ("
                                +clientSocket.getInetAddress().getHostAddress()+":)\n",false);
                    }
                }
            }else if (msgPackage.protoType == 3) { //Sertifika sağlık kontrolü
                // Type 3 checks each signer certificate on its own against the policy, without
                // verifying the signature over the content.
                if (msgPackage.bytes == null || msgPackage.bytes.length == 0)//İmzalanan alan null gelirse
                {
                    sendMessage(os,new MsgPackage(3,"-ER",
                            "Sertifikalar\u0131n kontrol\u00fc yap\u0131lmas\u0131 i\u00e7in al\u0131nan imza dosyas\u0131 de\u011feri null olmaz".getBytes("UTF-8")));
                    LandaVia.writeLog("Sertifikalar\u0131n kontrol\u00fc yap\u0131lmas\u0131 i\u00e7in al\u0131nan imza dosyas\u0131 de\u011feri null olmaz -ER kodu g\u00f6nderildi : ("+
                            clientSocket.getInetAddress().getHostAddress()+":)\n",false);
                }else
                {
                    try
                    {
                        // The response package is created inside the try, so a parse failure
                        // answers through the catch with a new package instead.
                        BaseSignedData bsd = new BaseSignedData(msgPackage.bytes);
                        MsgPackage sendPackage = new MsgPackage(3);
                        // The header identity comes from the first signer, even when several
                        // signers are listed below.
                        sendPackage.tcKimlikNo = bsd.getSignerList().get(0).getSignerCertificate().getSubject().getSerialNumberAttribute();
                        boolean isHealt = true;
                        String body = "";
                        // The loop builds one line per signer, "serial - detailed message"; a
                        // single non-VALID certificate is enough to turn the verdict into "-ER",
                        // yet the loop still reports every signer.
                        for ( Signer signer : bsd.getSignerList()) {
                            ECertificate cert = signer.getSignerCertificate();
                            ValidationPolicy policy = PolicyReader.readValidationPolicy(new ByteArrayInputStream(LandaVia.policyByteArray));
                            ValidationSystem vs = CertificateValidation.createValidationSystem(policy);
                            // The validation time is set to the current moment, so the status
                            // reflects revocation and expiry as of this request.
                            vs.setBaseValidationTime(Calendar.getInstance());
                            CertificateStatusInfo csi = CertificateValidation.validateCertificate(vs, cert);
                            if (csi.getCertificateStatus() != CertificateStatus.VALID)
                                isHealt = false;
                            body += cert.getSubject().getSerialNumberAttribute() + " - " + csi.getDetailedMessage() + "\n";
                        }
                        sendPackage.msg = isHealt ? "+OK" : "-ER";
                        sendPackage.bytes = body.getBytes("UTF-8");
                        sendMessage(os, sendPackage);
                        LandaVia.writeLog("Sertifika do\u011frulama A\u015famalar\u0131 Sonucu " + sendPackage.msg + " :\n" + body +
                                " ("+clientSocket.getInetAddress().getHostAddress()+":)\n",false);
                    }catch(Exception ex)
                    {
                        // The four-argument constructor leaves tcKimlikNo as the given "?" and
                        // bytes2 as null.
                        sendMessage(os, new MsgPackage(3,
                                "-ER","?",("Sertifikalar\u0131n kontrol\u00fc yap\u0131lmak i\u00e7in al\u0131nan dosya imza Dosyas\u0131 De\u011fil! :\n"
                                + ex.getMessage()).getBytes("UTF-8")));
                        LandaVia.writeLog("Sertifikalar\u0131n kontrol\u00fc yap\u0131lmak i\u00e7in al\u0131nan dosya imza Dosyas\u0131 De\u011fil -ER g\u00f6nderildi :\n"+
                                ex.getMessage() + " (" + clientSocket.getInetAddress().getHostAddress() + ":)\n", false);
                    }
                }
            }else if (msgPackage.protoType == 4) { //Lisans dosyası gönder
                // The stored license bytes are returned as they are, with "+OK" and no check of
                // the request fields.
                sendMessage(os, new MsgPackage(4,"+OK",LandaVia.lisansByteArray));
                LandaVia.writeLog("Lisans dosyas\u0131 g\u00f6nderildi ("+clientSocket.getInetAddress().getHostAddress() + ":)\n",false);
            } 
            else if (msgPackage.protoType == 5) {
                // A health reply is just the header "5|+OK|?|0|0#" with no payload.
                sendMessage(os, new MsgPackage(5,"+OK"));
                LandaVia.writeLog("Healt Durumu Soruldu +OK G\u00f6nderildi (" +
                    clientSocket.getInetAddress().getHostAddress() + ":)\n",false);
            }
            else if (msgPackage.protoType == 6) {//Gömülü imza doğrulama, olgunluk bilgisi olmadan
                // Type 6 repeats the embedded verification of type 2 but never sets bytes2, so no
                // maturity label is sent.
                if (msgPackage.bytes == null || msgPackage.bytes.length == 0)//İmzalanan alan null gelirse
                {
                    sendMessage(os,new MsgPackage(6,"-ER","\u0130mzalanan veri de\u011feri null olmaz".getBytes("UTF-8")));
                    LandaVia.writeLog("\u0130mzalanan veri de\u011feri null olmaz -ER kodu g\u00f6nderildi : ("+
                            clientSocket.getInetAddress().getHostAddress()+":)\n",false);
                }else
                {
                    MsgPackage sendPackage = new MsgPackage(6);
                    try {
                        ValidationPolicy policy = PolicyReader.readValidationPolicy(new ByteArrayInputStream(LandaVia.policyByteArray));
                        Hashtable params = new Hashtable();
                        params.put(EParameters.P_CERT_VALIDATION_POLICY, policy);
                        SignedDataValidation sdv = new SignedDataValidation();
                        SignedDataValidationResult sdvr = sdv.verify(msgPackage.bytes, params);
                        if (sdvr.getSDStatus() == SignedData_Status.ALL_VALID) {
                            sendPackage.msg = "+OK";
                        } else {
                            sendPackage.msg = "-ER";
                        }
                        sendPackage.bytes = sdvr.toString().getBytes("UTF-8");
                        BaseSignedData bsd = new BaseSignedData(msgPackage.bytes);
                        ECertificate cert = bsd.getSignerList().get(0).getSignerCertificate();
                        sendPackage.tcKimlikNo = cert.getSubject().getSerialNumberAttribute();
                        sendPackage.bytes = sdvr.toString().getBytes("UTF-8");
                        sendMessage(os,sendPackage);
                        LandaVia.writeLog("\u0130mza Do\u011frulama A\u015famalar\u0131 Sonucu " + sendPackage.msg + " :\n" +
                                sdvr.toString() + " ("+clientSocket.getInetAddress().getHostAddress()+":)\n",false);
                    }
                    catch(Exception ex)
                    {
                        sendPackage.bytes = ex.getMessage().getBytes("UTF-8");
                        sendPackage.msg = "-ER";
                        sendMessage(os,sendPackage);
                        LandaVia.writeLog("Gelen Imza Dosyas\u0131 De\u011fil: -ER kodu g\u00f6nderildi ("
                                +clientSocket.getInetAddress().getHostAddress()+":)\n",false);
                    }
                }
            } 
            else {
                // An unknown type is answered with protoType -1 and an error text that includes
                // the value received.
                sendMessage(os,new MsgPackage(-1,"-ER",("Ge\u00e7ersiz ProtoType : " +
                        msgPackage.protoType).getBytes("UTF-8")));
                LandaVia.writeLog("Ge\u00e7ersiz ProtoType : "+msgPackage.protoType +" Al\u0131nd\u0131 (" +
                        clientSocket.getInetAddress().getHostAddress()+":)\n",false);
            }
        }
        catch(Exception ex)
        {
            // Any failure outside the per-branch catches, including a broken read or write, is
            // only logged and no reply is attempted.
            LandaVia.writeLog("Beklenmeyen hata blok ClientProcess : " + ex.getMessage()+" (" +
                    clientSocket.getInetAddress().getHostAddress()+":)\n",false);
        }
        // Each close sits in its own try so that a failure in one of them does not skip the rest.
        try { os.flush(); os.close(); }catch(Exception ex) {}
        try { is.close(); } catch(Exception ex) {}
        try{ clientSocket.close(); }catch (Exception er) {}
        clientSocket = null;
        System.gc();
    }

    /**
     * Parses the header as text, then reads the two payloads whose lengths it declares. For
     * example, "1|x|?|3|0#abc" gives protoType 1, bytes "abc" and bytes2 null.
     */
    private MsgPackage receiveMessage(InputStream is) throws IOException {
        int c;
        String rawValue = "";
        // Reads one byte at a time up to the first '#' and turns each byte straight into a char,
        // so the header is read one byte per character; end of stream before '#' raises
        // EOFException.
        while((c = is.read()) != '#')
        {
            if (c == -1)
                throw new EOFException();
            rawValue += (char)c;
        }
        String[] regularValues = rawValue.split("\\|");
        // A header that does not split into exactly five fields yields null instead of a package.
        if ( regularValues.length != 5)
        {
            return null;
        }
        int protoType = Integer.parseInt(regularValues[0]);
        // Fields 3 and 4 are payload lengths; a non-numeric value throws NumberFormatException out
        // of this method.
        int bytesLenght = Integer.parseInt(regularValues[3]);
        int bytes2Lenght = Integer.parseInt(regularValues[4]);
        byte[] bytes = null;
        byte[] bytes2 = null;
        // A zero or negative length leaves that array null, which is why the handlers test for
        // both null and empty.
        if (bytesLenght > 0)
        {
            bytes = readBytes(is, bytesLenght);
        }
        if (bytes2Lenght > 0)
        {
            bytes2 = readBytes(is, bytes2Lenght);
        }
        return new MsgPackage(protoType,regularValues[1],regularValues[2],bytes,bytes2);
    }

    /**
     * Reads exactly length bytes, because a single read may return fewer. For length 2500, reads
     * take at most 1024, 1024 and then 452 bytes; end of stream before that raises EOFException.
     */
    private byte[] readBytes(InputStream is, int length) throws IOException {
        // The initial capacity is capped at 1024 so that a large declared length does not allocate
        // its full size before any data arrives.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.min(length, 1024));
        byte[] buffer = new byte[1024];
        int remaining = length;
        while (remaining > 0) {
            int readCount = is.read(buffer, 0, Math.min(remaining, buffer.length));
            if (readCount == -1)
                throw new EOFException();
            bos.write(buffer, 0, readCount);
            remaining -= readCount;
        }
        return bos.toByteArray();
    }

    /**
     * Writes the header followed by bytes and then bytes2 in a single write. For example,
     * protoType 1, msg "+OK", tcKimlikNo "123", a 10-byte bytes and null bytes2 produce
     * "1|+OK|123|10|0#" followed by the 10 bytes.
     */
    private void sendMessage(OutputStream os, MsgPackage msgPackage) throws IOException{
        // Removing '|' and '#' from the two text fields keeps the header splittable into five
        // fields on the receiving side; msg and tcKimlikNo must not be null.
        byte[] rawValue = (msgPackage.protoType + "|" +
                msgPackage.msg.replaceAll("\\|","").replaceAll("#","") + "|" +
                msgPackage.tcKimlikNo.replaceAll("\\|","").replaceAll("#","") + "|" +
                (msgPackage.bytes == null ? 0 : msgPackage.bytes.length) + "|" +
                (msgPackage.bytes2 == null ? 0 : msgPackage.bytes2.length) + "#").getBytes();
        // When there is no payload the header is written alone; otherwise header and payloads are
        // copied into one array.
        if (msgPackage.bytes == null && msgPackage.bytes2 == null) {
            os.write(rawValue, 0, rawValue.length);
        } else {
            byte[] tmp = new byte[rawValue.length +
                            (msgPackage.bytes == null ? 0 : msgPackage.bytes.length) +
                            (msgPackage.bytes2 == null ? 0 : msgPackage.bytes2.length)];
            System.arraycopy(rawValue, 0, tmp, 0, rawValue.length);
            int offset = rawValue.length;
            if (msgPackage.bytes != null && msgPackage.bytes.length > 0) {
                System.arraycopy(msgPackage.bytes,0,tmp,offset,msgPackage.bytes.length);
                offset += msgPackage.bytes.length;
            }
            if (msgPackage.bytes2 != null && msgPackage.bytes2.length > 0) {
                System.arraycopy(msgPackage.bytes2,0,tmp,offset,msgPackage.bytes2.length);
            }
            os.write(tmp, 0, tmp.length);
        }
        // The flush makes sure the response has been handed to the socket before run closes it.
        os.flush();
    }

}

/**
 * A plain holder for one request or response, mirroring the five header fields plus the two
 * payloads.
 */
class MsgPackage
{
    /**
     * The operation code that selects the handler branch and is echoed back in the reply.
     */
    int protoType;
    /**
     * The status text, "+OK" or "-ER" in replies, or "?" when not set.
     */
    String msg;
    /**
     * Holds the signer certificate's subject serial number in replies, or "?" when none is known.
     */
    String tcKimlikNo;
    /**
     * First payload: signed content or signature on input, result or error text on output.
     */
    byte[] bytes;
    /**
     * Second payload: the detached signature on input, or the maturity label on output.
     */
    byte[] bytes2;

    public MsgPackage(int protoType,String msg,String tcKimlikNo,byte[] bytes,byte[] bytes2)
    {
        this.protoType = protoType;
        this.msg = msg;
        this.tcKimlikNo = tcKimlikNo;
        this.bytes = bytes;
        this.bytes2 = bytes2;
    }
    public MsgPackage(int protoType,String msg,String tcKimlikNo,byte[] bytes)
    {
        this.protoType = protoType;
        this.msg = msg;
        this.tcKimlikNo = tcKimlikNo;
        this.bytes = bytes;
    }
    /**
     * Sets tcKimlikNo to "?" because sendMessage cannot handle a null value there.
     */
    public MsgPackage(int protoType,String msg,byte[] bytes)
    {
        this.protoType = protoType;
        this.msg = msg;
        this.bytes = bytes;
        this.tcKimlikNo = "?";
    }
    public MsgPackage(int protoType,String msg)
    {
        this.protoType = protoType;
        this.msg = msg;
        this.bytes = null;
        this.tcKimlikNo = "?";
    }
    /**
     * Builds a reply shell whose msg is "?" until a handler fills it in.
     */
    public MsgPackage(int protoType)
    {
        this.protoType = protoType;
        this.msg = "?";
        this.bytes = null;
        this.tcKimlikNo = "?";
    }
}
