/*
 * Stands in for mmscomputing's TwainSource: the data source a scan is negotiated with. It keeps
 * the settings it is given and applies them to the pages it transfers: resolution (the folder's
 * files are taken as pages seen at 300 dpi), pixel type (0 BW, 1 gray, 2 RGB), the feeder (off:
 * only the first page, as on the glass) and whether its own user interface is shown.
 */
package uk.co.mmscomputing.device.twain;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import uk.co.mmscomputing.device.scanner.ScannerIOException;

public class TwainSource {

    static final int ICAP_PIXELTYPE = 257, CAP_FEEDERENABLED = 4098, CAP_AUTOFEED = 4103,
            ICAP_XRESOLUTION = 4376, ICAP_YRESOLUTION = 4377;
    static final double FILE_DPI = 300;

    private final File folder;
    private final Map<Integer, Object> settings = new HashMap<>();
    private boolean showUserInterface = true, showUI = true, showProgressBar;

    TwainSource(File folder) {
        this.folder = folder;
        settings.put(ICAP_XRESOLUTION, FILE_DPI);
        settings.put(ICAP_PIXELTYPE, 2);
        settings.put(CAP_FEEDERENABLED, false);
        settings.put(CAP_AUTOFEED, false);
    }

    String getName() {
        return folder.getName();
    }

    public TwainCapability getCapability(int cap) {
        return new TwainCapability();
    }

    public void setResolution(double dpi) throws ScannerIOException {
        settings.put(ICAP_XRESOLUTION, dpi);
        settings.put(ICAP_YRESOLUTION, dpi);
    }

    public void setCapability(int cap, int value) throws ScannerIOException {
        settings.put(cap, value);
    }

    public void setCapability(int cap, boolean value) throws ScannerIOException {
        settings.put(cap, value);
    }

    public void setShowUserInterface(boolean show) {
        showUserInterface = show;
    }

    public void setShowUI(boolean show) {
        showUI = show;
    }

    public void setShowProgressBar(boolean show) {
        showProgressBar = show;
    }

    boolean showsUserInterface() {
        return showUserInterface && showUI;
    }

    double getResolution() {
        return (Double) settings.get(ICAP_XRESOLUTION);
    }

    int getPixelType() {
        return (Integer) settings.get(ICAP_PIXELTYPE);
    }

    /** The image files the feeder holds, by name; without the feeder only the first. */
    File[] pages() {
        File[] files = folder.listFiles((dir, name) -> name.matches("(?i).*\\.(png|jpe?g|gif|bmp)"));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return (Boolean) settings.get(CAP_FEEDERENABLED) || files.length == 0 ? files : Arrays.copyOf(files, 1);
    }

    /** The page as this source delivers it at the negotiated resolution and pixel type. */
    BufferedImage scan(BufferedImage page) {
        double k = getResolution() / FILE_DPI;
        int w = Math.max(1, (int) Math.round(page.getWidth() * k)), h = Math.max(1, (int) Math.round(page.getHeight() * k));
        int type = new int[]{BufferedImage.TYPE_BYTE_BINARY, BufferedImage.TYPE_BYTE_GRAY, BufferedImage.TYPE_INT_RGB}[getPixelType()];
        BufferedImage out = new BufferedImage(w, h, type);
        java.awt.Graphics2D g = out.createGraphics();
        g.drawImage(page.getScaledInstance(w, h, Image.SCALE_SMOOTH), 0, 0, null);
        g.dispose();
        return out;
    }
}
