/*
 * Wraps a byte array as signable content and returns the same array it was given.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature;

public class SignableByteArray implements ISignable {

    private final byte[] mData;

    public SignableByteArray(byte[] data) {
        mData = data;
    }

    public byte[] getContentData() {
        return mData;
    }
}
