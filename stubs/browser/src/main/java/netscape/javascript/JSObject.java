/*
 * Stands in for the browser Java plug-in's netscape.javascript.JSObject (LiveConnect):
 * an object of the host page. Each call the applet makes into the page is printed on
 * standard output, one line each, by the page's window (browser.AppletHost's stand-in).
 */
package netscape.javascript;

import java.applet.Applet;

public class JSObject {

    private final String path;

    private JSObject(String path) {
        this.path = path;
    }

    /** The window of the page that holds the applet. */
    public static JSObject getWindow(Applet applet) {
        return new JSObject("window");
    }

    public Object getMember(String name) {
        page(path + ".getMember(" + js(name) + ")");
        return new JSObject(path + "." + name);
    }

    public Object call(String methodName, Object... args) {
        StringBuilder line = new StringBuilder(path).append(".call(").append(js(methodName));
        if (args != null) {
            for (Object arg : args) {
                line.append(", ").append(js(arg));
            }
        }
        page(line.append(")").toString());
        // LiveConnect returns the function's result; this always gives null.
        return null;
    }

    private static void page(String line) {
        synchronized (System.out) {
            System.out.println("[page] " + line);
            System.out.flush();
        }
    }

    private static String js(Object value) {
        if (!(value instanceof String)) {
            return String.valueOf(value);
        }
        return "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r") + "\"";
    }
}
