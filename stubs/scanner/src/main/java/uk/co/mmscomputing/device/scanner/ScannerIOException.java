/* Stands in for mmscomputing's ScannerIOException: a scanner device failure. */
package uk.co.mmscomputing.device.scanner;

import java.io.IOException;

public class ScannerIOException extends IOException {

    public ScannerIOException(String message) {
        super(message);
    }
}
