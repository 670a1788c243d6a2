package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

import java.awt.Component;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import tr.gov.norverix.uekae.esya.api.common.util.bag.Pair;

/**
 * Finds the card readers and the cards in them.
 */
abstract class SmartOpCommon {

    public abstract String[] getTerminalNames() throws SmartCardException;

    public abstract Pair<Long, CardType> getCard(String terminalName) throws SmartCardException;

    public abstract Pair<Long, CardType> detectCard(Application application) throws SmartCardException;

    public abstract List<Pair<Long, CardType>> detectAllCards(Application application) throws SmartCardException;

    public abstract Pair<Long, CardType> getCardOfType(String terminalName, Application application) throws SmartCardException;

    /**
     * Asks the user to pick one of the options; returns its index, or -1 when nothing is picked.
     */
    static int secenekSor(Component parent, Icon icon, String[] options, String title, String[] buttons) {
        JComboBox<String> list = new JComboBox<String>(options);
        // buttons must hold at least one label, since the first one is the default button.
        int answer = JOptionPane.showOptionDialog(parent, list, title, JOptionPane.DEFAULT_OPTION,
                JOptionPane.QUESTION_MESSAGE, icon, buttons, buttons[0]);
        // A dialog closed without pressing any button gives a negative answer. Any button press
        // returns the combo box selection, whichever button it was.
        if (answer < 0)
            return -1;
        return list.getSelectedIndex();
    }
}
