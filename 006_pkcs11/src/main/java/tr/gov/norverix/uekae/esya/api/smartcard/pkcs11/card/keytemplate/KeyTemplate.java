package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.card.keytemplate;

import java.util.LinkedHashMap;
import java.util.Map;

import sun.security.pkcs11.wrapper.CK_ATTRIBUTE;

/**
 * The attributes of a key object to make on a card, one per attribute type.
 */
public abstract class KeyTemplate {

    /**
     * LinkedHashMap keeps the order of first insertion. Replacing an attribute of the same type
     * keeps its original position.
     */
    private final Map<Long, CK_ATTRIBUTE> attributes = new LinkedHashMap<Long, CK_ATTRIBUTE>();

    protected KeyTemplate(String label) {
    }

    /**
     * Puts the attribute, replacing one of the same type.
     */
    public KeyTemplate add(CK_ATTRIBUTE attribute) {
        attributes.put(attribute.type, attribute);
        return this;
    }
}
