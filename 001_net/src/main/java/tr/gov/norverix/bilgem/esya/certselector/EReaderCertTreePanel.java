/*
 * Puts a ReaderCertListTree in the centre of the panel and fills it on each loadTree call. For
 * each card type, loadTree opens a SmartCard and asks for the slots that hold a token. It opens
 * each slot and parses that slot's signature certificates as X.509. The collected ReaderInfo list
 * goes to the tree, which drops its previous contents.
 */
package tr.gov.norverix.bilgem.esya.certselector;

import java.awt.BorderLayout;
import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import tr.gov.norverix.bilgem.esya.certviewer.ECertViewerCert;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.BaseSmartCard;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.CardType;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCard;

/**
 * Lets the user pick a signing certificate on a card: the readers of every known card type, each
 * with the certificates on its card.
 */
public class EReaderCertTreePanel extends JPanel {

    private static final Logger LOG = Logger.getLogger(EReaderCertTreePanel.class.getName());

    private final ReaderCertListTree readerCertListTree = new ReaderCertListTree();

    public EReaderCertTreePanel() {
        super(new BorderLayout());
        add(readerCertListTree, BorderLayout.CENTER);
    }

    /**
     * Reads the readers and their cards' certificates again. A card type whose library is not
     * installed, or a card that cannot be read, is left out.
     */
    public void loadTree() {
        List<ReaderInfo> readers = new ArrayList<ReaderInfo>();
        // Every card type is tried, so readers of several types can appear together.
        for (CardType cardType : CardType.values()) {
            SmartCard smartCard;
            long[] slots;
            try {
                smartCard = new SmartCard(cardType);
                slots = smartCard.getTokenPresentSlotList();
            } catch (Exception e) {
                LOG.log(Level.FINE, cardType + ": " + e.getMessage());
                continue;
            }
            for (long slot : slots) {
                try {
                    BaseSmartCard card = new BaseSmartCard(smartCard, slot);
                    // generateCertificate reads one DER or PEM encoded certificate from each byte
                    // array.
                    CertificateFactory cf = CertificateFactory.getInstance("X.509");
                    List<CertInfo> certs = new ArrayList<CertInfo>();
                    for (byte[] cert : card.getSignatureCertificates())
                        certs.add(new CertInfo(new ECertViewerCert(
                                (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(cert)))));
                    // The PKCS#11 slot description is a fixed-width, space-padded field, hence the
                    // trim. The bytes are decoded with the platform's default charset.
                    String name = new String(smartCard.getSlotInfo(slot).slotDescription).trim();
                    readers.add(new ReaderInfo(name, new BasicSmartCard(card), certs));
                } catch (Exception e) {
                    LOG.log(Level.WARNING, cardType + " slot " + slot + ": " + e.getMessage());
                }
            }
        }
        // Called even with an empty list, so the tree is cleared when no card is found.
        readerCertListTree.setReaders(readers);
    }

    public ReaderCertListTree getReaderCertListTree() {
        return readerCertListTree;
    }
}
