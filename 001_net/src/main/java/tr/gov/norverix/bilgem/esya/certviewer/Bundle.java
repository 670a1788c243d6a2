package tr.gov.norverix.bilgem.esya.certviewer;

import java.util.ResourceBundle;

/**
 * The certificate viewer's texts in the user's language.
 */
public class Bundle {

    /**
     * Loaded once for the default locale; a missing key throws MissingResourceException.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("tr.gov.norverix.bilgem.esya.certviewer.bundle");

    public static String getString(String key) {
        return BUNDLE.getString(key);
    }
}
