package edys;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.xml.ws.Endpoint;

import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import browser.AppletHost;
import com.syberix.esign.EdysSign;
import tr.gov.norverix.bilgem.esya.certselector.CertInfo;
import tr.gov.norverix.bilgem.esya.certselector.ReaderCertListTree;
import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.PolicyReader;

/**
 * EdysSign's jobs through its own code in the browser stand-in, against this service and the SoftHSM2
 * token (stubs/token/make-token.sh; PIN 123456, px5 "aDgWGf" in the page's letter code). The auto-sign
 * loop keeps the card logged in, so it runs last.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class EdysSignTest {

    private static final StringBuffer page = new StringBuffer();

    @TempDir
    Path dir;
    private File files;
    private File signatures;
    private Endpoint endpoint;
    private String px1;
    private final List<AppletHost> hosts = new ArrayList<>();

    @BeforeAll
    static void capturePage() {
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                out.write(b, off, len);
                page.append(new String(b, off, len, StandardCharsets.UTF_8));
            }
        }, true, StandardCharsets.UTF_8));
    }

    @BeforeEach
    void serve() throws Exception {
        files = dir.resolve("files").toFile();
        files.mkdirs();
        Files.writeString(files.toPath().resolve("a.txt"), "belge a");
        Files.writeString(files.toPath().resolve("b.txt"), "belge b");
        signatures = dir.resolve("signatures").toFile();
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        try (FileInputStream policy = new FileInputStream("../../token/build/policy.xml")) {
            endpoint = new EdysDgtalSgnaturesServer(files, signatures, PolicyReader.readValidationPolicy(policy)).publish(port);
        }
        px1 = "http://127.0.0.1:" + port + EdysDgtalSgnaturesServer.PATH;
    }

    @AfterEach
    void stop() {
        endpoint.stop();
        for (AppletHost host : hosts)
            host.frame.dispose();
    }

    @Test
    @Order(1)
    void signingIsRefusedWithoutCertificateOrPinAndWithAWrongPin() throws Exception {
        AppletHost host = open("EdysSign", "aDgWGf");
        click(host, "İMZALA");
        assertEquals("Sertifika Seçiniz", dialog());

        selectCertificate(host);
        click(host, "<- sİL", "<- sİL", "<- sİL", "<- sİL", "<- sİL", "<- sİL", "İMZALA");
        assertEquals("PIN BOŞ", dialog());

        click(host, "0", "0", "0", "0", "İMZALA");
        assertTrue(dialog().contains("CKR_PIN_INCORRECT"));
        assertFalse(signatures.exists() && signatures.list().length > 0);
    }

    @Test
    @Order(2)
    void aPackageWithNegativeReturnIdStopsAtTheError() throws Exception {
        for (File file : files.listFiles())
            file.delete();
        EdysSign applet = new EdysSign();
        new Thread(() -> hosts.add(AppletHost.start(applet, params("EdysSign", "aDgWGf")))).start();
        assertEquals("İmzalanacak dosya yok", dialog());
        await(() -> labels(applet).contains("Hata: İmzalanacak dosya yok"));
    }

    @Test
    @Order(3)
    void aboutReloadAndCancel() throws Exception {
        AppletHost host = open("EdysSign", "aDgWGf");
        click(host, "Hakkında");
        assertTrue(dialog().startsWith("Acme E-İmza Uygulaması"));

        selectCertificate(host);
        click(host, "Yeniden Yükle");
        await(() -> tree(host).isSelectionEmpty() && certificateNode(host) != null);

        click(host, "İPTAL");
        await(() -> all(host.applet, JLabel.class).stream().anyMatch(l -> l.isShowing() && l.getWidth() > 0
                && l.getHeight() > 0 && "Akıllı kart imzalama işlemi iptal edildi".equals(l.getText())));
    }

    @Test
    @Order(4)
    void loginWithThePinFromTheKeypad() throws Exception {
        AppletHost host = open("EdysLogin", "");
        selectCertificate(host);
        int mark = page.length();
        click(host, "1", "2", "3", "4", "5", "6", "9", "<- sİL", "GİRİŞ");
        String call = awaitPage(mark, "window.call(\"yeahh\", \"px2=session-1&sn=12345678901&@@@=");
        assertEquals("123456", ((EdysSign) host.applet).d_vcx(call.substring(call.indexOf("@@@=") + 4, call.lastIndexOf('"'))));
    }

    @Test
    @Order(5)
    void signThenCounterSign() throws Exception {
        AppletHost host = open("EdysSign", "aDgWGf");
        selectCertificate(host);
        int mark = page.length();
        click(host, "İMZALA");
        awaitPage(mark, "window.call(\"refresh1\")");
        for (String name : new String[]{"a.txt", "b.txt"}) {
            CMSSignedData signed = stored(name);
            assertNull(signed.getSignedContent());
            SignerInformation signer = signed.getSignerInfos().getSigners().iterator().next();
            assertEquals(0, signer.getCounterSignatures().size());
        }

        host = open("EdysSign", "aDgWGf");
        selectCertificate(host);
        mark = page.length();
        click(host, "İMZALA");
        awaitPage(mark, "window.call(\"refresh1\")");
        SignerInformation signer = stored("a.txt").getSignerInfos().getSigners().iterator().next();
        assertEquals(1, signer.getCounterSignatures().size());
    }

    @Test
    @Order(6)
    void autoSignSignsWhatIsWaiting() throws Exception {
        int mark = page.length();
        AppletHost host = open("EdysSignAuto", "aDgWGf");
        selectCertificate(host);
        awaitPage(mark, "window.call(\"jappesigon\")", 120);
        awaitPage(mark, "window.call(\"jappesigoff\")", 30);
        JTextArea log = all(host.applet, JTextArea.class).get(0);
        assertTrue(log.getText().contains("imza atildi. surec basarili."), log.getText());
        assertEquals(2, signatures.list((d, n) -> n.endsWith(".p7s")).length);

        Files.writeString(files.toPath().resolve("c.txt"), "belge c");
        mark = page.length();
        awaitPage(mark, "window.call(\"jappesigoff\")", 120);
        assertEquals(3, signatures.list((d, n) -> n.endsWith(".p7s")).length);
        for (String name : new String[]{"a.txt", "b.txt", "c.txt"})
            assertEquals(0, stored(name).getSignerInfos().getSigners().iterator().next().getCounterSignatures().size());
    }

    // helpers

    private Map<String, String> params(String mode, String px5) {
        return Map.of("px1", px1, "px2", "session-1", "px3", mode, "px4", "access-1", "px5", px5);
    }

    private AppletHost open(String mode, String px5) throws Exception {
        AppletHost host = TryEdysSign.launch(params(mode, px5));
        hosts.add(host);
        return host;
    }

    private CMSSignedData stored(String name) throws Exception {
        return new CMSSignedData(Files.readAllBytes(new File(signatures, name + ".p7s").toPath()));
    }

    private static void click(AppletHost host, String... texts) {
        for (String text : texts)
            SwingUtilities.invokeLater(() -> all(host.applet, JButton.class).stream()
                    .filter(b -> text.equals(b.getText())).findFirst().orElseThrow().doClick());
    }

    private static ReaderCertListTree tree(AppletHost host) {
        return all(host.applet, ReaderCertListTree.class).get(0);
    }

    private static DefaultMutableTreeNode certificateNode(AppletHost host) {
        Enumeration<?> nodes = ((DefaultMutableTreeNode) tree(host).getModel().getRoot()).depthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            if (node.getUserObject() instanceof CertInfo)
                return node;
        }
        return null;
    }

    private static void selectCertificate(AppletHost host) throws Exception {
        SwingUtilities.invokeAndWait(() -> tree(host).setSelectionPath(new TreePath(certificateNode(host).getPath())));
    }

    /** The message of the next option pane shown, which is then closed. */
    private static String dialog() throws Exception {
        JDialog[] shown = new JDialog[1];
        await(() -> {
            for (Window window : Window.getWindows())
                if (window instanceof JDialog && window.isShowing() && !all((JDialog) window, JOptionPane.class).isEmpty())
                    shown[0] = (JDialog) window;
            return shown[0] != null;
        });
        String message = String.valueOf(all(shown[0], JOptionPane.class).get(0).getMessage());
        SwingUtilities.invokeAndWait(shown[0]::dispose);
        return message;
    }

    private static List<String> labels(Container container) {
        List<String> texts = new ArrayList<>();
        for (JLabel label : all(container, JLabel.class))
            texts.add(label.getText());
        return texts;
    }

    private static String awaitPage(int from, String call) throws Exception {
        return awaitPage(from, call, 30);
    }

    private static String awaitPage(int from, String call, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            int at = page.indexOf(call, from);
            if (at >= 0) {
                int eol = page.indexOf("\n", at);
                if (eol > 0)
                    return page.substring(at, eol).trim();
            }
            Thread.sleep(100);
        }
        throw new AssertionError("page got no " + call + " in:\n" + page.substring(from));
    }

    private interface Condition {
        boolean holds() throws Exception;
    }

    private static void await(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            boolean[] holds = new boolean[1];
            SwingUtilities.invokeAndWait(() -> {
                try {
                    holds[0] = condition.holds();
                } catch (Exception e) {
                    holds[0] = false;
                }
            });
            if (holds[0])
                return;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    private static <T> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : container.getComponents()) {
            if (type.isInstance(c))
                found.add(type.cast(c));
            if (c instanceof Container)
                found.addAll(all((Container) c, type));
        }
        return found;
    }
}
