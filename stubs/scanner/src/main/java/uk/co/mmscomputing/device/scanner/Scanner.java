/*
 * Stands in for mmscomputing's Scanner: the scanner device an application asks for with
 * getDevice(), which reports to its listeners. The device here is a folder of image files
 * (uk.co.mmscomputing.device.twain.TwainScanner); getDevice() gives null when no folder is set,
 * as the original does when no scanner API is installed.
 */
package uk.co.mmscomputing.device.scanner;

import java.util.Vector;

import uk.co.mmscomputing.device.twain.TwainScanner;

public abstract class Scanner {

    private final Vector<ScannerListener> listeners = new Vector<>();

    public static Scanner getDevice() {
        return TwainScanner.folder() == null ? null : new TwainScanner();
    }

    public void addListener(ScannerListener listener) {
        listeners.add(listener);
    }

    protected void fireListenerUpdate(ScannerIOMetadata.Type type, ScannerIOMetadata metadata) {
        for (ScannerListener listener : new Vector<>(listeners)) {
            listener.update(type, metadata);
        }
    }

    /** Lets the user choose the source the next acquire() reads from. */
    public abstract void select() throws ScannerIOException;

    /** Starts acquiring on the device's own thread; pages arrive as ACQUIRED reports. */
    public abstract void acquire() throws ScannerIOException;
}
