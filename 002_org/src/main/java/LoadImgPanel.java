import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Panel that paints an image from the class path, centred, at its own size.
 */
public class LoadImgPanel extends JPanel
{
	private Image image;
	
	public LoadImgPanel(String resourcePath)
	{
		// The resource must exist: getResource gives null for a missing path, and ImageIcon then
		// throws.
		ImageIcon icon=new ImageIcon(getClass().getResource(resourcePath));
		image=icon.getImage();
		// Not opaque, so the parent shows around the image.
		setOpaque(false);
		setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
	}
	
	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		// Centred; an image larger than the panel is cut evenly on both sides.
		g.drawImage(image, (getWidth()-image.getWidth(this))/2, (getHeight()-image.getHeight(this))/2, this);
	}
}
