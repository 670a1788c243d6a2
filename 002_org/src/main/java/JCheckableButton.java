import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JButton;

/**
 * Button with a checked state that its owner sets; a checked button is drawn pressed-in with a
 * tinted background.
 */
public class JCheckableButton extends JButton
{
	private boolean checked=false;
	
	public boolean getChecked() { return checked; }
	
	public void setChecked(boolean checked)
	{
		if(this.checked==checked) return;
		this.checked=checked;
		repaint();
	}
	
	@Override
	protected void paintComponent(Graphics g)
	{
		if(checked)
		{
			// The translucent tint is drawn before the button paints itself, so the label lies
			// over it.
			g.setColor(new Color(0,0,128,60));
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		super.paintComponent(g);
		if(checked)
		{
			g.setColor(Color.darkGray);
			// The -1 keeps the right and bottom edges of the frame inside the component.
			g.drawRect(0, 0, getWidth()-1, getHeight()-1);
		}
	}
}
