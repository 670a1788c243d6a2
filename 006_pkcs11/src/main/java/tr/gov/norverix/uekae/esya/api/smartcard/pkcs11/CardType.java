package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

/**
 * A kind of card and the PKCS#11 library that reaches it. The library is looked up by its name on
 * java.library.path.
 */
public class CardType {

    /**
     * Has no library name: a SmartCard of this type fails, and values() leaves it out.
     */
    public static final CardType UNKNOWN = new CardType("UNKNOWN", null);
    public static final CardType SOFTHSM = new CardType("SOFTHSM", "softhsm2");

    private final String name;
    private final String libName;

    private CardType(String name, String libName) {
        this.name = name;
        this.libName = libName;
    }

    public String getLibName() {
        return libName;
    }

    public static CardType[] values() {
        // A new array on each call, so callers may change it.
        return new CardType[]{SOFTHSM};
    }

    /**
     * The card type of a card with the given ATR: UNKNOWN, as no known card type is told by its ATR.
     */
    public static CardType getCardTypeFromATR(String atrHex, Application application) {
        return UNKNOWN;
    }

    @Override
    public String toString() {
        return name;
    }
}
