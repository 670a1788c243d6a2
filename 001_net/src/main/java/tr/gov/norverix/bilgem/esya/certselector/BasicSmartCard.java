package tr.gov.norverix.bilgem.esya.certselector;

import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.BaseSmartCard;

/**
 * The card in a reader, with the open session to it.
 */
public class BasicSmartCard {

    private final BaseSmartCard baseSmartCard;

    /**
     * Built by EReaderCertTreePanel.loadTree for each card it could read.
     */
    BasicSmartCard(BaseSmartCard baseSmartCard) {
        this.baseSmartCard = baseSmartCard;
    }

    public BaseSmartCard getBaseSmartCard() {
        return baseSmartCard;
    }
}
