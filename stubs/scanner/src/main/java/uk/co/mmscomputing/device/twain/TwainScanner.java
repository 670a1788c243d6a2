/*
 * Stands in for mmscomputing's TwainScanner: a scanner device whose sources are a folder of
 * image files and its subfolders. The folder is named by the system property scanner.dir or the
 * environment variable SCANNER_DIR. acquire() runs on the device's own thread: open, NEGOTIATE
 * through a TwainSource, the source's own dialog if its user interface is on, one ACQUIRED
 * report per page file, then closed.
 */
package uk.co.mmscomputing.device.twain;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

import uk.co.mmscomputing.device.scanner.Scanner;
import uk.co.mmscomputing.device.scanner.ScannerIOException;
import uk.co.mmscomputing.device.scanner.ScannerIOMetadata;

public class TwainScanner extends Scanner {

    private File selected = folder();
    private volatile boolean busy;

    public static File folder() {
        String dir = System.getProperty("scanner.dir", System.getenv("SCANNER_DIR"));
        return dir != null && new File(dir).isDirectory() ? new File(dir) : null;
    }

    private static List<File> sources() {
        List<File> sources = new ArrayList<>();
        File folder = folder();
        if (folder != null) {
            sources.add(folder);
            File[] subs = folder.listFiles(File::isDirectory);
            if (subs != null) {
                java.util.Arrays.sort(subs);
                sources.addAll(List.of(subs));
            }
        }
        return sources;
    }

    /**
     * Unlike TWAIN, where the source manager shows its own Select Source dialog listing the
     * installed sources, this stub offers the scanner folder and its subfolders in a Swing list;
     * cancelling returns null, which matches no name, so the earlier choice stays selected.
     */
    @Override
    public void select() throws ScannerIOException {
        List<File> sources = sources();
        if (sources.isEmpty()) {
            throw new ScannerIOException("no source");
        }
        String[] names = sources.stream().map(File::getName).toArray(String[]::new);
        Object choice = JOptionPane.showInputDialog(null, "Select Source", "Select Source",
                JOptionPane.QUESTION_MESSAGE, null, names, selected == null ? names[0] : selected.getName());
        for (File source : sources) {
            if (source.getName().equals(choice)) {
                selected = source;
            }
        }
    }

    @Override
    public void acquire() throws ScannerIOException {
        if (selected == null || !selected.isDirectory()) {
            throw new ScannerIOException("no source");
        }
        if (busy) {
            throw new ScannerIOException("source is busy");
        }
        busy = true;
        TwainSource source = new TwainSource(selected);
        Thread thread = new Thread(() -> transfer(source), "twain-" + source.getName());
        thread.setDaemon(true);
        thread.start();
    }

    private void transfer(TwainSource source) {
        try {
            state(source, ScannerIOMetadata.OPEN);
            state(source, ScannerIOMetadata.READY);
            fireListenerUpdate(ScannerIOMetadata.NEGOTIATE, new TwainIOMetadata(source));
            File[] pages = source.pages();
            if (!source.showsUserInterface() || JOptionPane.showConfirmDialog(null,
                    pages.length + " page(s), " + (int) source.getResolution() + " dpi, "
                            + new String[]{"BW", "Gray", "RGB"}[source.getPixelType()],
                    source.getName(), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
                state(source, ScannerIOMetadata.TRANSFERRING);
                for (File page : pages) {
                    BufferedImage image = ImageIO.read(page);
                    if (image == null) {
                        throw new ScannerIOException("cannot read " + page);
                    }
                    TwainIOMetadata metadata = new TwainIOMetadata(source);
                    metadata.setImage(source.scan(image));
                    fireListenerUpdate(ScannerIOMetadata.ACQUIRED, metadata);
                }
            }
        } catch (Exception e) {
            TwainIOMetadata metadata = new TwainIOMetadata(source);
            metadata.setException(e);
            fireListenerUpdate(ScannerIOMetadata.EXCEPTION, metadata);
        } finally {
            busy = false;
            state(source, ScannerIOMetadata.CLOSED);
        }
    }

    private int state = ScannerIOMetadata.CLOSED;

    private void state(TwainSource source, int next) {
        TwainIOMetadata metadata = new TwainIOMetadata(source);
        metadata.setState(state);
        metadata.setState(next);
        state = next;
        fireListenerUpdate(ScannerIOMetadata.STATECHANGE, metadata);
    }
}
