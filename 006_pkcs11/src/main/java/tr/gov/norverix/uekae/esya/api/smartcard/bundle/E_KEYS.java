package tr.gov.norverix.uekae.esya.api.smartcard.bundle;

/**
 * Keys of the smart-card messages.
 */
public enum E_KEYS {
    /**
     * The constant's name is the key read from the bundle.
     */
    OK
}
