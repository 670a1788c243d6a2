/*
 * Loads the smart-card message bundle for the default locale once, when the class is first used,
 * and returns the text stored under the key's enum name.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.bundle;

import java.util.ResourceBundle;

/**
 * The smart-card messages in the user's language.
 */
public class SmartCardI18n {

    private static final ResourceBundle BUNDLE =
            ResourceBundle.getBundle("tr.gov.norverix.uekae.esya.api.smartcard.bundle.smartcard");

    public static String getMsg(E_KEYS key, String... args) {
        return BUNDLE.getString(key.name());
    }
}
