import java.awt.Color;
import java.awt.Graphics;

/**
 * Checkable button that shows a colour swatch; checked, the swatch gets a heavy frame.
 */
public class JCheckableColorButton extends JCheckableButton
{
	private Color color=Color.white;
	
	public void setColor(Color color)
	{
		this.color=color;
		repaint();
	}
	
	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		g.setColor(color);
		// The swatch is inset 4 pixels on each side, so a 24-pixel button gets a 16x16 swatch.
		g.fillRect(4, 4, getWidth()-8, getHeight()-8);
		g.setColor(getChecked()?Color.black:Color.gray);
		g.drawRect(3, 3, getWidth()-7, getHeight()-7);
		// A second frame one pixel further out makes the checked frame two pixels thick.
		if(getChecked()) g.drawRect(2, 2, getWidth()-5, getHeight()-5);
	}
}
