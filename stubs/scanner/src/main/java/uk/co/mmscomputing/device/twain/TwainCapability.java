/* Stands in for mmscomputing's TwainCapability: one capability of a source; each supports every operation. */
package uk.co.mmscomputing.device.twain;

public class TwainCapability {

    public boolean querySupport(int mask) {
        // Always true here, for any mask; the real class asks the source.
        return true;
    }
}
