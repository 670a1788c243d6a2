/* Stands in for mmscomputing's TwainCapability: one capability of a source and what it supports. */
package uk.co.mmscomputing.device.twain;

public class TwainCapability {

    /** TWQC_* operations: get, set, get default, get current, reset. */
    static final int ALL_OPERATIONS = 1 | 2 | 4 | 8 | 16;

    private final int operations;

    TwainCapability(int operations) {
        this.operations = operations;
    }

    /** True when every TWQC_* operation in the mask is supported. */
    public boolean querySupport(int mask) {
        return (operations & mask) == mask;
    }
}
