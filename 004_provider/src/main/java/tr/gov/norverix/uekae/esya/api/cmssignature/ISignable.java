package tr.gov.norverix.uekae.esya.api.cmssignature;

/**
 * Content that is signed, or whose signature is checked.
 */
public interface ISignable {

    /**
     * The bytes that are signed or checked.
     */
    byte[] getContentData();
}
