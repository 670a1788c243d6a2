/*
 * Holds what one reader node of the tree stands for, with all fields set once in the constructor.
 * The tree lists the certificates from getCerts under the node and shows the reader name through
 * toString. The list is kept as given, not copied.
 */
package tr.gov.norverix.bilgem.esya.certselector;

import java.util.List;

/**
 * A card reader, the card in it and the certificates on that card.
 */
public class ReaderInfo {

    private final String readerName;
    private final BasicSmartCard basicSmartCard;
    private final List<CertInfo> certs;

    ReaderInfo(String readerName, BasicSmartCard basicSmartCard, List<CertInfo> certs) {
        this.readerName = readerName;
        this.basicSmartCard = basicSmartCard;
        this.certs = certs;
    }

    public BasicSmartCard getBasicSmartCard() {
        return basicSmartCard;
    }

    List<CertInfo> getCerts() {
        return certs;
    }

    @Override
    public String toString() {
        return readerName;
    }
}
