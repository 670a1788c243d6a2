import java.awt.Rectangle;

import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

/**
 * Metal combo box UI whose popup is as wide as its widest item, even when the box is narrower.
 */
public class PopUpMetalComboBoxUI extends MetalComboBoxUI
{
	@Override
	protected ComboPopup createPopup()
	{
		return new BasicComboPopup(comboBox)
		{
			@Override
			protected Rectangle computePopupBounds(int px, int py, int pw, int ph)
			{
				// The list's preferred width plus the scroll bar's width, so the bar, when shown,
				// leaves item text visible.
				int w=list.getPreferredSize().width+scroller.getVerticalScrollBar().getPreferredSize().width;
				// The popup is never narrower than the box.
				return super.computePopupBounds(px, py, Math.max(pw, w), ph);
			}
		};
	}
}
