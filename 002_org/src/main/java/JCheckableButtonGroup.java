import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Like ButtonGroup for checkable buttons: clicking a button checks it and unchecks the others.
 */
public class JCheckableButtonGroup
{
	private Vector<JCheckableButton> buttons=new Vector<JCheckableButton>();
	
	public void add(final JCheckableButton button)
	{
		buttons.add(button);
		button.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Clicking checks this button and unchecks all others. Clicking a checked button
				// keeps it checked, so clicks never leave none checked.
				for(JCheckableButton b:buttons)
				{
					b.setChecked(b==button);
				}
			}
		});
	}
}
