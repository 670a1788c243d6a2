/*
 * Draws the current BasicInfo's image shifted by originX/originY and scaled, with its marked areas
 * as tinted frames on top. A drag either pans the page or, converted back to image pixels, becomes
 * a new area. Zoom changes go to the ZoomChange listeners in the order they were added. The panel
 * does not watch the list itself: setBasicInfoList must come before setBasicInfoID, which the
 * caller invokes for the page to show.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Main view of the selected page of a BasicInfoList: zoom (fit, steps, any scale) and pan by
 * dragging. In an area mode (any SECIMTIPI but NONE) a drag marks an AreaSelect
 * of that type on the page. PdfOcrWait is shown over the page while the list works.
 */
public class NavigableImagePanel extends JPanel
{
	/**
	 * zoomIn multiplies and zoomOut divides the scale by this step, so one of each returns to the
	 * same scale.
	 */
	private static final double ZOOM_STEP=1.2;
	
	private BasicInfoList basicInfoList;
	private BasicInfo basicInfo;
	/**
	 * View pixels per image pixel. Image point (x,y) is drawn at (originX+x*scale,
	 * originY+y*scale).
	 */
	private double scale=1;
	private double originX;
	private double originY;
	/**
	 * Set when a fit is asked for before the panel has a size. The next paint then does the fit.
	 */
	private boolean fitPending;
	private AreaSelect.SECIMTIPI secimTipi=AreaSelect.SECIMTIPI.NONE;
	/**
	 * Null when no drag is in progress. dragEnd holds the last mouse point of the drag.
	 */
	private Point dragStart;
	private Point dragEnd;
	private PdfOcrWait waiter=new PdfOcrWait();
	
	public NavigableImagePanel(String px2, String px4)
	{
		// No layout manager, so doLayout places the waiter itself.
		setLayout(null);
		setBackground(Color.gray);
		setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
		waiter.setVisible(false);
		add(waiter);
		
		MouseAdapter mouse=new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				// Without a page no drag starts, so the drag and release handlers do nothing.
				if(basicInfo==null) return;
				dragStart=e.getPoint();
				dragEnd=e.getPoint();
			}
			
			@Override
			public void mouseDragged(MouseEvent e)
			{
				if(dragStart==null) return;
				if(secimTipi==AreaSelect.SECIMTIPI.NONE)
				{
					// Pans by the movement since the last event, so the image follows the pointer.
					originX+=e.getX()-dragEnd.x;
					originY+=e.getY()-dragEnd.y;
				}
				dragEnd=e.getPoint();
				repaint();
			}
			
			@Override
			public void mouseReleased(MouseEvent e)
			{
				if(dragStart==null) return;
				if(secimTipi!=AreaSelect.SECIMTIPI.NONE)
				{
					// Converts view points to image pixels by subtracting the origin and dividing
					// by the scale. With scale 0.5 and origin (10,20), a drag from (110,220) to
					// (30,60) gives x 40, y 80, width 160 and height 320.
					Rectangle2D.Double r=new Rectangle2D.Double(
							(Math.min(dragStart.x, e.getX())-originX)/scale, (Math.min(dragStart.y, e.getY())-originY)/scale,
							Math.abs(e.getX()-dragStart.x)/scale, Math.abs(e.getY()-dragStart.y)/scale);
					BufferedImage image=basicInfo.getImage();
					// Clipped to the image so that an area never reaches past the page. A drag
					// entirely outside the page leaves a zero or negative size.
					Rectangle2D.intersect(r, new Rectangle2D.Double(0, 0, image.getWidth(), image.getHeight()), r);
					// Areas under 2 pixels in either direction, such as a plain click, are
					// dropped.
					if(r.width>=2 && r.height>=2)
					{
						basicInfo.areaSelectList.add(new AreaSelect(r, secimTipi, basicInfo));
					}
				}
				dragStart=null;
				repaint();
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}
	
	public void setBasicInfoList(BasicInfoList basicInfoList)
	{
		this.basicInfoList=basicInfoList;
	}
	
	/**
	 * Shows page ID of the list (none for an index out of range); another page is fitted to the view.
	 */
	public void setBasicInfoID(int ID)
	{
		// An index of -1 or one out of range clears the view.
		BasicInfo bi=(ID>=0 && ID<basicInfoList.size())?basicInfoList.get(ID):null;
		// Compared by identity, so choosing the same page again keeps its zoom and pan.
		boolean other=bi!=basicInfo;
		basicInfo=bi;
		if(other && bi!=null) zoomFit();
		repaint();
	}
	
	public void setSecimTipi(AreaSelect.SECIMTIPI secimTipi)
	{
		this.secimTipi=secimTipi;
		setCursor(Cursor.getPredefinedCursor(secimTipi==AreaSelect.SECIMTIPI.NONE?Cursor.MOVE_CURSOR:Cursor.CROSSHAIR_CURSOR));
	}
	
	public void setWaiter(boolean wait)
	{
		waiter.setVisible(wait);
		// Painted at once, since the caller may keep the event thread busy while it waits.
		if(wait && isShowing()) paintImmediately(getVisibleRect());
	}
	
	public void setWaiterLabel(boolean ocr)
	{
		waiter.setLabel(ocr);
	}
	
	public double getZoom() { return scale; }
	
	public void zoomFit()
	{
		if(basicInfo==null) return;
		// Before layout the size is 0, so the fit is put off until paintComponent.
		if(getWidth()<=0 || getHeight()<=0)
		{
			fitPending=true;
			return;
		}
		fitPending=false;
		BufferedImage image=basicInfo.getImage();
		// The smaller ratio fits the whole page. A 1000x2000 image in a 500x500 view gets 0.25,
		// with originX 125 and originY 0.
		scale=Math.min((double)getWidth()/image.getWidth(), (double)getHeight()/image.getHeight());
		originX=(getWidth()-image.getWidth()*scale)/2;
		originY=(getHeight()-image.getHeight()*scale)/2;
		fireZoomChangeEvent(scale);
		repaint();
	}
	
	public void zoomIn() { setScale(scale*ZOOM_STEP); }
	
	public void zoomOut() { setScale(scale/ZOOM_STEP); }
	
	/** Sets the scale keeping the point in the middle of the view where it is. */
	public void setScale(double k)
	{
		// The view centre c maps to image point (c-origin)/scale, and the new origin keeps that
		// point at c. With width 400, originX 0 and a scale going from 1 to 2, originX becomes
		// 200-200*2 = -200.
		originX=getWidth()/2-(getWidth()/2-originX)*k/scale;
		originY=getHeight()/2-(getHeight()/2-originY)*k/scale;
		scale=k;
		fireZoomChangeEvent(scale);
		repaint();
	}
	
	@Override
	public void doLayout()
	{
		Dimension d=waiter.getPreferredSize();
		// Centres the waiter at its preferred size each time the panel is laid out, resizes
		// included.
		waiter.setBounds((getWidth()-d.width)/2, (getHeight()-d.height)/2, d.width, d.height);
	}
	
	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if(basicInfo==null) return;
		// Completes a fit that was put off while the panel had no size.
		if(fitPending) zoomFit();
		BufferedImage image=basicInfo.getImage();
		// Works on a copy so the interpolation hint and the dashed stroke do not carry over to
		// later painting.
		Graphics2D g2=(Graphics2D)g.create();
		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g2.drawImage(image, (int)originX, (int)originY, (int)(image.getWidth()*scale), (int)(image.getHeight()*scale), null);
		for(AreaSelect area:basicInfo.areaSelectList)
		{
			Rectangle r=new Rectangle((int)(originX+area.rectangle.x*scale), (int)(originY+area.rectangle.y*scale),
					(int)(area.rectangle.width*scale), (int)(area.rectangle.height*scale));
			Color c=area.secimtipi.getColor();
			// Fills at alpha 50 of 255 so the page shows through, then draws an opaque frame in
			// the full colour.
			g2.setColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), 50));
			g2.fill(r);
			g2.setColor(c);
			g2.draw(r);
		}
		// While marking, the pending area follows the mouse in view coordinates as a dashed
		// rectangle. In NONE mode the drag pans instead.
		if(dragStart!=null && secimTipi!=AreaSelect.SECIMTIPI.NONE)
		{
			g2.setColor(secimTipi.getColor());
			g2.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[]{4, 4}, 0));
			g2.drawRect(Math.min(dragStart.x, dragEnd.x), Math.min(dragStart.y, dragEnd.y),
					Math.abs(dragEnd.x-dragStart.x), Math.abs(dragEnd.y-dragStart.y));
		}
		g2.dispose();
	}
	
	///EVENTS
	public static interface ZoomChangeEvent
	{
		public void ZoomChanged(double zoom);
	}
	
	protected Vector<ZoomChangeEvent> _ZoomChangeListeners=new Vector<ZoomChangeEvent>();
	public void addZoomChangeListener(ZoomChangeEvent listener) { _ZoomChangeListeners.addElement(listener); }
	
	protected void fireZoomChangeEvent(double zoom)
	{
		for(ZoomChangeEvent e:_ZoomChangeListeners)
		{
			e.ZoomChanged(zoom);
		}
	}
}
