import java.awt.Rectangle;

import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Combo box UI whose popup is as wide as its widest item, even when the box is narrower.
 */
public class PopUpComboBoxUI extends BasicComboBoxUI
{
	@Override
	protected ComboPopup createPopup()
	{
		return new BasicComboPopup(comboBox)
		{
			@Override
			protected Rectangle computePopupBounds(int px, int py, int pw, int ph)
			{
				// Widest item plus the vertical scroll bar's width, so a shown scroll bar does not
				// cover item text.
				int w=list.getPreferredSize().width+scroller.getVerticalScrollBar().getPreferredSize().width;
				// Math.max keeps the box's own width when the items are narrower.
				return super.computePopupBounds(px, py, Math.max(pw, w), ph);
			}
		};
	}
}
