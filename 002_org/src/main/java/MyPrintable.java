/*
 * Prints one image as a single page. print reports only index 0 as existing, so a print job stops
 * after one page.
 */
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/**
 * One page holding the image, scaled to fit the printable area (never enlarged) and centred.
 */
public class MyPrintable implements Printable
{
	private BufferedImage image;
	
	public MyPrintable(BufferedImage image)
	{
		this.image=image;
	}
	
	@Override
	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException
	{
		if(pageIndex>0) return NO_SUCH_PAGE;
		// The factor is capped at 1. A 600x800 image in a 300x400 area gets 0.5 and fills it,
		// while a 100x100 image keeps its size and is centred.
		double k=Math.min(1, Math.min(pf.getImageableWidth()/image.getWidth(), pf.getImageableHeight()/image.getHeight()));
		double w=image.getWidth()*k, h=image.getHeight()*k;
		Graphics2D g2=(Graphics2D)g;
		g2.drawImage(image, (int)(pf.getImageableX()+(pf.getImageableWidth()-w)/2), (int)(pf.getImageableY()+(pf.getImageableHeight()-h)/2),
				(int)w, (int)h, null);
		return PAGE_EXISTS;
	}
}
