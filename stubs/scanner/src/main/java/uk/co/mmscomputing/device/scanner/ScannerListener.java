/* Stands in for mmscomputing's ScannerListener: what a scanner device reports to. */
package uk.co.mmscomputing.device.scanner;

public interface ScannerListener {

    void update(ScannerIOMetadata.Type type, ScannerIOMetadata metadata);
}
