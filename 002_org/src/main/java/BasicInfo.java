import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.Vector;

/**
 * One page: its image (and the one before a deskew), a thumbnail, the OCR structure with its
 * state, the checked flag and the marked areas. Checked and state changes go to the listeners
 * (the BasicInfoList that holds the page).
 */
public class BasicInfo
{
	/**
	 * None means no structure and Started means OCR is running. Ready means OCR has ended, and
	 * StructBytes can still be null there when OCR failed.
	 */
	public enum State { None, Started, Ready }
	
	private BufferedImage image;
	private BufferedImage lastImage;
	public BufferedImage pimage;
	public byte[] StructBytes;
	public Vector<AreaSelect> areaSelectList=new Vector<AreaSelect>();
	
	/**
	 * Pages start checked.
	 */
	private boolean checked=true;
	private boolean OCR;
	private boolean deskewed;
	/**
	 * Volatile because the OCR pool thread sets the state while the event thread reads it.
	 */
	private volatile State state=State.None;
	
	public BasicInfo(BufferedImage image, boolean OCR)
	{
		this.OCR=OCR;
		// No listeners exist yet and the state is already None, so this fires nothing.
		setImage(image);
	}
	
	public boolean getChecked() { return checked; }
	
	public void setChecked(boolean checked)
	{
		if(this.checked==checked) return;
		this.checked=checked;
		fireCheckedChangedEvent();
	}
	
	public BufferedImage getImage() { return image; }
	
	/**
	 * A new image drops the OCR structure made from the old one.
	 */
	public void setImage(BufferedImage image)
	{
		this.image=image;
		reloadpImage();
		// Dropped together with the old image so a structure never pairs with a turned page; the
		// page has to be OCR'd again.
		StructBytes=null;
		setState(State.None);
	}
	
	public BufferedImage getLastImage() { return lastImage; }
	public void setLastImage(BufferedImage lastImage) { this.lastImage=lastImage; }
	
	public boolean getDeskewed() { return deskewed; }
	public void setDeskewed(boolean deskewed) { this.deskewed=deskewed; }
	
	public boolean getOCR() { return OCR; }
	
	public State getState() { return state; }
	
	protected void setState(State state)
	{
		if(this.state==state) return;
		this.state=state;
		fireStateChangedEvent();
	}
	
	/**
	 * Rebuilds the thumbnail, at most 110x150 (the previewer's largest zoom).
	 */
	public void reloadpImage()
	{
		// The factor is never above 1. A 2200x3000 page gives min(0.05, 0.05) = 0.05, so the
		// thumbnail is 110x150, and smaller images keep their size.
		double k=Math.min(1, Math.min(110d/image.getWidth(), 150d/image.getHeight()));
		// Kept at least 1 pixel wide and high, because a very thin image would otherwise round
		// down to 0, which BufferedImage rejects.
		int w=Math.max(1, (int)(image.getWidth()*k)), h=Math.max(1, (int)(image.getHeight()*k));
		BufferedImage p=new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g=p.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, 0, 0, w, h, null);
		g.dispose();
		pimage=p;
	}
	
	/** Quarter turn counter-clockwise; the marked areas turn with the page. */
	public void rotateLeft()
	{
		// Maps (x, y) to (y, W-x), matching the raster copy in turn(). W is read here, before the
		// image changes.
		turn(0, new AffineTransform(0, -1, 1, 0, 0, image.getWidth()));
	}
	
	/** Quarter turn clockwise. */
	public void rotateRight()
	{
		// Maps (x, y) to (H-y, x), where H is the height before the turn.
		turn(1, new AffineTransform(0, 1, -1, 0, image.getHeight(), 0));
	}
	
	/** Mirror left to right. */
	public void rotateFlipX()
	{
		// Maps (x, y) to (W-x, y).
		turn(2, new AffineTransform(-1, 0, 0, 1, image.getWidth(), 0));
	}
	
	/**
	 * Moves the pixels row by row, sample values as they are (no colour conversion): each source
	 * row becomes a column (left: reversed, right: as is) or a reversed row (flip).
	 */
	private void turn(int kind, AffineTransform t)
	{
		Raster src=image.getRaster();
		int w=src.getWidth(), h=src.getHeight(), nb=src.getNumBands();
		ColorModel cm=image.getColorModel();
		// A quarter turn swaps width and height and a flip keeps them. The colour model stays the
		// same, so sample values copy across unchanged.
		WritableRaster dst=cm.createCompatibleWritableRaster(kind==2?w:h, kind==2?h:w);
		// getPixels reuses row after the first call; rev holds the current row reversed.
		int[] row=null, rev=new int[w*nb];
		for(int y=0;y<h;y++)
		{
			row=src.getPixels(0, y, w, 1, row);
			for(int x=0;x<w;x++) System.arraycopy(row, x*nb, rev, (w-1-x)*nb, nb);
			// Left turn: row y becomes column y bottom-up. Right turn: row y becomes column h-1-y
			// top-down. Flip: row y is reversed in place.
			if(kind==0) dst.setPixels(y, 0, 1, w, rev);
			else if(kind==1) dst.setPixels(h-1-y, 0, 1, w, row);
			else dst.setPixels(0, y, w, 1, rev);
		}
		// The transform uses the size from before the turn, so the areas must move before setImage
		// replaces the image.
		for(AreaSelect area:areaSelectList)
		{
			// For a quarter turn or a flip, the bounds are exactly the turned rectangle.
			Rectangle2D r=t.createTransformedShape(area.rectangle).getBounds2D();
			area.rectangle=new Rectangle2D.Double(r.getX(), r.getY(), r.getWidth(), r.getHeight());
		}
		// Runs last because it rebuilds the thumbnail, drops the structure and fires a change back
		// to None. lastImage is left as it is.
		setImage(new BufferedImage(cm, dst, cm.isAlphaPremultiplied(), null));
	}
	
	///EVENTS
	public static interface CheckedChangedEvent
	{
		public void CheckedChanged(BasicInfo bi);
	}
	
	public static interface StateChangedEvent
	{
		public void StateChanged(BasicInfo bi);
	}
	
	protected Vector<CheckedChangedEvent> _CheckedChangedListeners=new Vector<CheckedChangedEvent>();
	public void addCheckedChangedListener(CheckedChangedEvent listener) { _CheckedChangedListeners.addElement(listener); }
	
	protected void fireCheckedChangedEvent()
	{
		// Listeners run on the caller's thread, and for state changes that can be the OCR pool
		// thread.
		for(CheckedChangedEvent e:_CheckedChangedListeners)
		{
			e.CheckedChanged(this);
		}
	}
	
	protected Vector<StateChangedEvent> _StateChangedListeners=new Vector<StateChangedEvent>();
	public void addStateChangedListener(StateChangedEvent listener) { _StateChangedListeners.addElement(listener); }
	
	protected void fireStateChangedEvent()
	{
		for(StateChangedEvent e:_StateChangedListeners)
		{
			e.StateChanged(this);
		}
	}
	
	/**
	 * Called when the page leaves the list, so its later changes no longer reach the list.
	 */
	public void clearListeners()
	{
		_CheckedChangedListeners.clear();
		_StateChangedListeners.clear();
	}
}
