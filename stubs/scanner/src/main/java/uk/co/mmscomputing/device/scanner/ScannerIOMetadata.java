/*
 * Stands in for mmscomputing's ScannerIOMetadata: what one report of a scanner device carries
 * (the kind of report, the acquired page, the device state, an exception).
 */
package uk.co.mmscomputing.device.scanner;

import java.awt.image.BufferedImage;

public class ScannerIOMetadata {

    public static class Type {
    }

    public static final Type NEGOTIATE = new Type(), ACQUIRED = new Type(), STATECHANGE = new Type(),
            EXCEPTION = new Type();

    /** Device states, lowest first; acquiring ends back at CLOSED. */
    public static final int CLOSED = 1, OPEN = 2, READY = 3, TRANSFERRING = 4;
    private static final String[] STATES = {"", "closed", "open", "ready", "transferring"};

    private BufferedImage image;
    private int lastState, state;
    private Exception exception;

    public BufferedImage getImage() {
        return image;
    }

    public void setImage(BufferedImage image) {
        this.image = image;
    }

    public void setState(int state) {
        this.lastState = this.state;
        this.state = state;
    }

    public String getStateStr() {
        return STATES[lastState] + " -> " + STATES[state];
    }

    /** True once the device has gone back to closed after an acquire. */
    public boolean isFinished() {
        return state == CLOSED && lastState > CLOSED;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
