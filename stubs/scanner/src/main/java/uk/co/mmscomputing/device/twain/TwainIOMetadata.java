/* Stands in for mmscomputing's TwainIOMetadata: a report that also carries the TWAIN source. */
package uk.co.mmscomputing.device.twain;

import uk.co.mmscomputing.device.scanner.ScannerIOMetadata;

public class TwainIOMetadata extends ScannerIOMetadata {

    private final TwainSource source;

    public TwainIOMetadata(TwainSource source) {
        this.source = source;
    }

    public TwainSource getSource() {
        return source;
    }
}
