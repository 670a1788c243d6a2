package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

/**
 * A kind of card and the PKCS#11 library that reaches it. The library is looked up by its name on
 * java.library.path.
 */
public class CardType {

    public static final CardType UNKNOWN = new CardType("UNKNOWN", null);
    public static final CardType SOFTHSM = new CardType("SOFTHSM", "softhsm2");

    private static final CardType[] CARD_TYPES = {SOFTHSM};

    private final String name;
    private final String libName;
    private final String[] atrs;

    private CardType(String name, String libName, String... atrs) {
        this.name = name;
        this.libName = libName;
        this.atrs = atrs;
    }

    public String getLibName() {
        return libName;
    }

    public static CardType[] values() {
        return CARD_TYPES.clone();
    }

    /**
     * The card type whose known ATRs begin the given ATR (hex, upper case), or UNKNOWN.
     */
    public static CardType getCardTypeFromATR(String atrHex, Application application) {
        for (CardType type : CARD_TYPES)
            for (String atr : type.atrs)
                if (atrHex.startsWith(atr))
                    return type;
        return UNKNOWN;
    }

    @Override
    public String toString() {
        return name;
    }
}
