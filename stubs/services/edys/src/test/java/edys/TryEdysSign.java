package edys;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import browser.AppletHost;
import com.syberix.esign.EdysSign;

/**
 * Test-only launcher for tries behind the refused licence: starts EdysSign in the browser stand-in
 * with the given params (name=value), then builds its UI with its own initComponents(), as start()
 * would after an accepted licence.
 */
public class TryEdysSign {

    public static AppletHost launch(Map<String, String> params) throws Exception {
        EdysSign applet = new EdysSign();
        AppletHost host = AppletHost.start(applet, params);
        Method initComponents = EdysSign.class.getDeclaredMethod("initComponents");
        initComponents.setAccessible(true);
        SwingUtilities.invokeAndWait(() -> {
            try {
                initComponents.invoke(applet);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            applet.validate();
        });
        return host;
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        for (String arg : args)
            params.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
        launch(params).frame.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
    }
}
