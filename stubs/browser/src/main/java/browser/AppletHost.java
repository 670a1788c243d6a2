/*
 * Stands in for the browser and its Java plug-in: shows an applet in a window, hands it
 * the <param>s given on the command line (name=value), gives it its AppletStub and
 * AppletContext, calls init() then start(), and on closing stop() then destroy().
 * Calls into the page (netscape.javascript.JSObject) and showDocument/showStatus are
 * printed on standard output.
 *
 *   java --limit-modules <applet.modules> -cp ... browser.AppletHost AppletClass px1=... px2=...
 *
 * The attributes width= and height= (default 1024x768) size the applet as in the tag.
 */
package browser;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.imageio.ImageIO;
import javax.imageio.spi.IIORegistry;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

@SuppressWarnings("removal")
public class AppletHost implements AppletStub, AppletContext {

    public final Applet applet;
    public final JFrame frame;
    private final Map<String, String> params;
    private volatile boolean active;

    private AppletHost(Applet applet, Map<String, String> params) {
        this.applet = applet;
        this.params = params;
        this.frame = new JFrame(applet.getClass().getName());
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("usage: browser.AppletHost AppletClass [name=value ...]");
            System.exit(2);
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 1; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            params.put(eq < 0 ? args[i] : args[i].substring(0, eq), eq < 0 ? "" : args[i].substring(eq + 1));
        }
        Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        AppletHost host = start(applet, params);
        host.frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    }

    /** Puts the applet in a window as the page would, then calls init() and start(). */
    public static AppletHost start(Applet applet, Map<String, String> params) {
        // The plug-in's ImageIO had no TIFF reader (the JDK's came in Java 9): the applets were
        // written for that, so the JDK's is taken out here.
        ImageIO.getImageReadersByFormatName("tiff")
                .forEachRemaining(r -> IIORegistry.getDefaultInstance().deregisterServiceProvider(r.getOriginatingProvider()));
        AppletHost host = new AppletHost(applet, params);
        applet.setStub(host);
        host.frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        host.frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                host.active = false;
                applet.stop();
                applet.destroy();
            }
        });
        host.frame.getContentPane().add(applet, BorderLayout.CENTER);
        applet.setPreferredSize(new Dimension(size(params.get("width"), 1024), size(params.get("height"), 768)));
        host.frame.pack();
        host.frame.setVisible(true);
        applet.init();
        host.active = true;
        applet.start();
        applet.validate();
        applet.repaint();
        return host;
    }

    private static int size(String value, int otherwise) {
        try {
            return value == null ? otherwise : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    // AppletStub

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public URL getDocumentBase() {
        try {
            // A browser gives the URL of the page that holds the applet; this always gives
            // index.html in the working directory, whether or not that file exists.
            return new File(System.getProperty("user.dir"), "index.html").toURI().toURL();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public URL getCodeBase() {
        try {
            return applet.getClass().getProtectionDomain().getCodeSource().getLocation();
        } catch (Exception e) {
            return getDocumentBase();
        }
    }

    @Override
    public String getParameter(String name) {
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (p.getKey().equalsIgnoreCase(name)) {
                return p.getValue();
            }
        }
        return null;
    }

    @Override
    public AppletContext getAppletContext() {
        return this;
    }

    @Override
    public void appletResize(int width, int height) {
        applet.setPreferredSize(new Dimension(width, height));
        frame.pack();
    }

    // AppletContext

    @Override
    public AudioClip getAudioClip(URL url) {
        return Applet.newAudioClip(url);
    }

    @Override
    public Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    @Override
    public Applet getApplet(String name) {
        // A browser returns the applet of that name on the page; this always gives null.
        return null;
    }

    @Override
    public Enumeration<Applet> getApplets() {
        return Collections.enumeration(Collections.singletonList(applet));
    }

    @Override
    public void showDocument(URL url) {
        showDocument(url, "_self");
    }

    @Override
    public void showDocument(URL url, String target) {
        System.out.println("[page] showDocument(\"" + url + "\", \"" + target + "\")");
    }

    @Override
    public void showStatus(String status) {
        System.out.println("[page] status: " + status);
    }

    /**
     * A browser keeps the stream under its key for getStream; this drops it, so getStream always
     * gives null.
     */
    @Override
    public void setStream(String key, InputStream stream) {
    }

    @Override
    public InputStream getStream(String key) {
        return null;
    }

    @Override
    public Iterator<String> getStreamKeys() {
        return Collections.emptyIterator();
    }
}
