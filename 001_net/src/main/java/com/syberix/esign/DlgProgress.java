/*
 * Builds a modeless dialog whose title and label both carry the message, above a progress bar.
 * threadBaslat and threadBitir show and dispose it through the Swing event queue.
 */
package com.syberix.esign;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * A small window with a message and a running progress bar, shown while a job runs.
 */
public class DlgProgress {

    private final JDialog dialog;

    public DlgProgress(String message, Component owner) {
        Window window = owner == null ? null : SwingUtilities.getWindowAncestor(owner);
        // Modeless, so the owner window stays usable while the job runs. A null owner gives a
        // dialog with no owner window.
        dialog = new JDialog(window, message, Dialog.ModalityType.MODELESS);
        // The user cannot close it, so only threadBitir removes it.
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(new JLabel(message));
        panel.add(bar);
        dialog.add(panel);
        dialog.pack();
        // With a null owner the dialog is centred on the screen.
        dialog.setLocationRelativeTo(owner);
    }

    /** Shows the window. */
    public void threadBaslat() {
        // Queued on the event thread in call order, so a threadBitir that follows at once still
        // disposes after the show.
        SwingUtilities.invokeLater(() -> dialog.setVisible(true));
    }

    /** Closes the window. */
    public void threadBitir() {
        SwingUtilities.invokeLater(dialog::dispose);
    }
}
