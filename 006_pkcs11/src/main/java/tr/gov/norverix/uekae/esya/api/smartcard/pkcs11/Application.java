package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

/**
 * The application on a card that a caller looks for.
 */
public enum Application {
    /**
     * Passed on to the card-type lookup by ATR.
     */
    ESIGNATURE
}
