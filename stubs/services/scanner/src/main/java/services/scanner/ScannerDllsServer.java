/*
 * Stands in for the ScannerDlls SOAP service (org.tempuri) the SyberixScanner applet talks to: it
 * serves the native OCR library and the Tesseract language data with their SHA-256 hashes, and
 * stores each uploaded PDF with its fields. JAX-WS RI Endpoint on 127.0.0.1.
 *
 * Settings (system properties): scanner.port (default 8082), scanner.lib
 * (the library built by `make -C stubs/jtesseract`), scanner.tessdata (folder of <lang>.traineddata),
 * scanner.store (folder for uploads).
 */
package services.scanner;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.tempuri.ScannerDllsCls;
import org.tempuri.ScannerDllsSoap;

@WebService(endpointInterface = "org.tempuri.ScannerDllsSoap", targetNamespace = "http://tempuri.org/",
        serviceName = "ScannerDlls", portName = "ScannerDllsSoap")
public class ScannerDllsServer implements ScannerDllsSoap {

    private static final Logger LOG = LoggerFactory.getLogger(ScannerDllsServer.class);

    private final Path lib;
    private final Path tessdata;
    private final Path store;

    public ScannerDllsServer(Path lib, Path tessdata, Path store) {
        this.lib = lib;
        this.tessdata = tessdata;
        this.store = store;
    }

    /** The library of the platform this server runs on, named as reqFuctions asks for it. */
    static String platform() {
        String os = System.getProperty("os.name"), arch = System.getProperty("os.arch");
        String bits = arch.endsWith("64") ? "64" : "32";
        return os.startsWith("Linux") ? "linux" + bits : os.startsWith("Windows") ? "win" + bits
                : os.startsWith("Mac") ? "mac" : "";
    }

    @Override
    public ScannerDllsCls getScannerLibs(String osx, String lang, String gxGroup, String px2, boolean onlyHash,
            boolean scannerLib, boolean lanDic, String userName, String ipAdress) {
        LOG.info("getScannerLibs osx={} lang={} gxGroup={} user={} ip={} onlyHash={}", osx, lang, gxGroup,
                userName, ipAdress, onlyHash);
        ScannerDllsCls cls = new ScannerDllsCls();
        byte[] l = platform().equals(osx) ? read(lib) : null;
        byte[] d = read(tessdata.resolve(lang + ".traineddata"));
        if (l != null) {
            cls.setScannerLibHash(sha256(l));
            if (!onlyHash && scannerLib) {
                cls.setScannerLib(l);
            }
        }
        if (d != null) {
            cls.setLanDicHash(sha256(d));
            if (!onlyHash && lanDic) {
                cls.setLanDic(d);
            }
        }
        return cls;
    }

    /** Stores _flex as <id>.pdf and the other fields as <id>.properties; returns the id. */
    @Override
    public synchronized int scannerToGxEvrak(byte[] flex, byte[] fleCopyx, String gxGroup, String flname,
            String flexp, String userName, String adress, String px2) {
        try {
            Files.createDirectories(store);
            int id = 1;
            while (Files.exists(store.resolve(id + ".pdf"))) {
                id++;
            }
            Files.write(store.resolve(id + ".pdf"), flex);
            Properties p = new Properties();
            String[][] fields = {{"gxGroup", gxGroup}, {"flname", flname}, {"flexp", flexp},
                    {"userName", userName}, {"adress", adress}, {"px2", px2}};
            for (String[] f : fields) {
                p.setProperty(f[0], f[1] == null ? "" : f[1]);
            }
            try (Writer w = Files.newBufferedWriter(store.resolve(id + ".properties"))) {
                p.store(w, null);
            }
            LOG.info("ScannerToGxEvrak stored {}.pdf ({} bytes) gxGroup={} user={}", id, flex.length, gxGroup,
                    userName);
            return id;
        } catch (IOException e) {
            LOG.error("ScannerToGxEvrak", e);
            return -2;
        }
    }

    private static byte[] read(Path p) {
        try {
            return Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
        } catch (IOException e) {
            LOG.error("read " + p, e);
            return null;
        }
    }

    private static String sha256(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Publishes the service at http://127.0.0.1:<port>/ScannerDlls.asmx (WSDL: ?wsdl). */
    public static Endpoint publish(int port, ScannerDllsServer server) {
        return Endpoint.publish("http://127.0.0.1:" + port + "/ScannerDlls.asmx", server);
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(System.getProperty("scanner.port", "8082"));
        ScannerDllsServer server = new ScannerDllsServer(
                new File(System.getProperty("scanner.lib", "stubs/jtesseract/build/libjtesseract.so")).toPath(),
                new File(System.getProperty("scanner.tessdata", "/usr/share/tesseract-ocr/5/tessdata")).toPath(),
                new File(System.getProperty("scanner.store", "scanner-uploads")).toPath());
        publish(port, server);
        LOG.info("ScannerDlls at http://127.0.0.1:{}/ScannerDlls.asmx?wsdl (library {}, tessdata {}, uploads {})",
                port, server.lib.toAbsolutePath(), server.tessdata, server.store.toAbsolutePath());
    }
}
