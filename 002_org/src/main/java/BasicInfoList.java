import java.awt.image.BufferedImage;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.SwingUtilities;

import syberix.JTesseract;

/**
 * Vector of pages that re-emits page changes as indexed events, like TaramaSablonuList; selection
 * starts at -1, meaning none. The OCR structure of a page is made on a pool of threadCount threads.
 */
public class BasicInfoList extends Vector<BasicInfo>
{
	private String px2;
	private String px4;
	private ExecutorService pool;
	/**
	 * -1 means no page is selected.
	 */
	private int selectedIndex=-1;
	
	public BasicInfoList(String px2, String px4, int threadCount)
	{
		this.px2=px2;
		this.px4=px4;
		// threadCount must be at least 1. The threads are daemons, so running OCR does not keep
		// the JVM alive, and jobs beyond threadCount wait in the queue.
		pool=Executors.newFixedThreadPool(threadCount, r -> { Thread t=new Thread(r, "ocr"); t.setDaemon(true); return t; });
	}
	
	public int getSelectedIndex() {return this.selectedIndex;}
	
	/**
	 * Fires even when the index is unchanged, so the views reload the page.
	 */
	public void setSelectedIndex(int selectedIndex)
	{
		this.selectedIndex=selectedIndex;
		fireSelectedIndexEvent(selectedIndex);
	}
	
	/**
	 * Adds a checked page on the event thread (scanned pages arrive on the scanner's thread); the
	 * new page becomes the selected one, so the views show it and its number.
	 */
	public void addBasicInfo(final BufferedImage image, final boolean OCR, final boolean orginal)
	{
		// invokeAndWait cannot be called from the event thread itself, hence this check. It blocks
		// the caller until the page is in the list, so pages keep their arrival order.
		if(!SwingUtilities.isEventDispatchThread())
		{
			try
			{
				SwingUtilities.invokeAndWait(() -> addBasicInfo(image, OCR, orginal));
			}
			catch(Exception ex)
			{
				// A failure on the event thread comes back unwrapped from its
				// InvocationTargetException.
				throw new IllegalStateException(ex.getCause()!=null?ex.getCause():ex);
			}
			return;
		}
		final BasicInfo bi=new BasicInfo(image, OCR);
		super.add(bi);
		int item=size()-1;
		
		bi.addCheckedChangedListener(new BasicInfo.CheckedChangedEvent()
		{
			@Override
			public void CheckedChanged(BasicInfo b)
			{
				// The index is looked up when the event fires, because moves and removals shift
				// it.
				fireCheckedChangeEvent(indexOf(b), b.getChecked());
			}
		});
		bi.addStateChangedListener(new BasicInfo.StateChangedEvent()
		{
			@Override
			public void StateChanged(final BasicInfo b)
			{
				final BasicInfo.State state=b.getState();
				// The state is read now, on the thread that changed it. The event is sent later on
				// the event thread and is dropped if the page has left the list by then.
				SwingUtilities.invokeLater(() -> { if(indexOf(b)>=0) fireItemStateChangedEvent(indexOf(b), state); });
			}
		});
		
		// Labels count from 1, so item 0 is "Sayfa 1".
		fireInsertAddItemEvent(item, "Sayfa "+(item+1), bi.getChecked());
		
		// Selected after the insert event, so the views already hold the new item when they
		// reload.
		setSelectedIndex(item);
	}
	
	public void removeBasicInfo(int ID)
	{
		BasicInfo bi=get(ID);
		// Listeners are cleared first, so an OCR job of this page that ends later fires nothing.
		bi.clearListeners();
		super.remove(ID);
		fireItemDeletedEvent(ID);
	}
	
	/**
	 * Swaps two pages; the selection stays on the page it was on.
	 */
	public void moveBasicInfo(int ID, int newID)
	{
		// Swaps in place. When ID equals newID the list stays the same, but the move event still
		// fires.
		BasicInfo bi=get(ID);
		set(ID, get(newID));
		set(newID, bi);
		fireItemMovedEvent(ID, newID);
		// The selection follows the page: one selected at ID ends at newID, and the other way
		// round.
		if(selectedIndex==ID) setSelectedIndex(newID);
		else if(selectedIndex==newID) setSelectedIndex(ID);
	}
	
	/**
	 * Makes the page's OCR structure on the pool: Started, then Ready. A failed OCR leaves the page
	 * Ready without structure, so it goes into a PDF as image only.
	 */
	public void startConvStruct(int ID)
	{
		final BasicInfo bi=get(ID);
		// A page already in OCR is not submitted twice, but a Ready page is done again.
		if(bi.getState()==BasicInfo.State.Started) return;
		// Set on the caller's thread before the job is submitted, so a second call sees Started at
		// once.
		bi.setState(BasicInfo.State.Started);
		// The image is taken now; the job compares it with the page's image when it ends.
		final BufferedImage image=bi.getImage();
		pool.submit(() ->
		{
			// Catching Throwable means any failure, Errors included, still leads to Ready below
			// with a null structure.
			byte[] struct=null;
			try
			{
				struct=JTesseract.ConvertImagetoStruct(px2, px4, image, JTesseract.LangPath, JTesseract.Lang, false);
			}
			catch(Throwable ex)
			{
				ex.printStackTrace();
			}
			// A page rotated or deskewed meanwhile has dropped back to None and keeps it.
			if(bi.getImage()==image)
			{
				// The structure is written before the volatile state, so a listener that sees
				// Ready also finds it.
				bi.StructBytes=struct;
				bi.setState(BasicInfo.State.Ready);
			}
		});
	}
	
	///EVENTS
	public static interface SelectedIndexChangeEvent
	{
		public void SelectedIndexChanged(int ID);
	}
	
	public static interface ItemStateChangedEvent
	{
		public void ItemStateChanged(int ID, BasicInfo.State state);
	}
	
	public static interface InsertItemChangeEvent
	{
		public void InsertingNewItem(int ID, String text, boolean checked);
	}
	
	public static interface ItemDeletedEvent
	{
		public void ItemDeleted(int ID);
	}
	
	public static interface ItemMovedEvent
	{
		public void ItemMoved(int ID, int newID);
	}
	
	public static interface CheckedChangeEvent
	{
		public void CheckedChanged(int ID, boolean checked);
	}
	
	protected Vector<SelectedIndexChangeEvent> _SelectedIndexListeners=new Vector<SelectedIndexChangeEvent>();
	public void addSelectedIndexListener(SelectedIndexChangeEvent listener) { _SelectedIndexListeners.addElement(listener); }
	
	/**
	 * Listeners run in the order they were added, on the caller's thread.
	 */
	protected void fireSelectedIndexEvent(int ID)
	{
		for(SelectedIndexChangeEvent e:_SelectedIndexListeners)
		{
			e.SelectedIndexChanged(ID);
		}
	}
	
	protected Vector<ItemStateChangedEvent> _ItemStateChangedListeners=new Vector<ItemStateChangedEvent>();
	public void addItemStateChangedListener(ItemStateChangedEvent listener) { _ItemStateChangedListeners.addElement(listener); }
	
	protected void fireItemStateChangedEvent(int ID, BasicInfo.State state)
	{
		for(ItemStateChangedEvent e:_ItemStateChangedListeners)
		{
			e.ItemStateChanged(ID, state);
		}
	}
	
	protected Vector<InsertItemChangeEvent> _InsertAddItemListeners=new Vector<InsertItemChangeEvent>();
	public void addInsertAddItemListener(InsertItemChangeEvent listener) { _InsertAddItemListeners.addElement(listener); }
	
	protected void fireInsertAddItemEvent(int ID, String text, boolean checked)
	{
		for(InsertItemChangeEvent e:_InsertAddItemListeners)
		{
			e.InsertingNewItem(ID, text, checked);
		}
	}
	
	protected Vector<ItemDeletedEvent> _ItemDeletedListeners=new Vector<ItemDeletedEvent>();
	public void addItemDeletedListener(ItemDeletedEvent listener) { _ItemDeletedListeners.addElement(listener); }
	
	protected void fireItemDeletedEvent(int ID)
	{
		for(ItemDeletedEvent e:_ItemDeletedListeners)
		{
			e.ItemDeleted(ID);
		}
	}
	
	protected Vector<ItemMovedEvent> _ItemMovedListeners=new Vector<ItemMovedEvent>();
	public void addItemMovedListener(ItemMovedEvent listener) { _ItemMovedListeners.addElement(listener); }
	
	protected void fireItemMovedEvent(int ID, int newID)
	{
		for(ItemMovedEvent e:_ItemMovedListeners)
		{
			e.ItemMoved(ID, newID);
		}
	}
	
	protected Vector<CheckedChangeEvent> _CheckedChangeListeners=new Vector<CheckedChangeEvent>();
	public void addCheckedChangeListener(CheckedChangeEvent listener) { _CheckedChangeListeners.addElement(listener); }
	
	protected void fireCheckedChangeEvent(int ID, boolean checked)
	{
		for(CheckedChangeEvent e:_CheckedChangeListeners)
		{
			e.CheckedChanged(ID, checked);
		}
	}
}
