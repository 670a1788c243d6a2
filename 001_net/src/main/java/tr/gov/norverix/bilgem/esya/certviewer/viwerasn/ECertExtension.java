package tr.gov.norverix.bilgem.esya.certviewer.viwerasn;

/**
 * A certificate extension as the viewer shows it.
 */
public interface ECertExtension {

    String getName();

    String getShortTitle();

    String getLongTitle();

    boolean isCritical();

    void encode(byte[] data);

    void setAsnObject(Object asnObject);
}
