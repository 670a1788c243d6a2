/*
 * Holds one named scan template: DPI, pixel type, and two boolean flags. Every setter returns
 * early on an unchanged value and otherwise notifies listeners. A name change goes to name
 * listeners, and every other field goes to value listeners. Both listener vectors are created on
 * first add and set back to null by the clear methods. The constructor fires nothing, so listeners
 * only hear later changes.
 */
import java.util.Vector;

public class TaramaSablonu 
{
	private String  name;
	private int     DPI;
	public  enum    PIXELTYPE{ BW(1),GRAY(2),COLOR(3) ; private int value; private PIXELTYPE(int value) { this.value =value;};}; 
	private PIXELTYPE pixelType;    
	private boolean OCR;
	private boolean Orginal;
	
	public String getName() {return name;}
	public void setName(String name) 
	{ 
		// Compares by reference, so setting an equal but distinct String object still stores it
		// and fires the name event.
		if(this.name==name) return;
		this.name = name; 
		fireItemNameChangedEvent();
	}
	
	public int getDPI() {return DPI;}
	
	public void setDPI(int DPI) 
	{
		if(this.DPI==DPI) return;
		this.DPI = DPI; 
		fireItemValueChangedEvent();
	}
	
	public static interface ItemValueChangedEvent
	{
		public void ItemValueChanged();
	}
	
	public static interface ItemNameChangedEvent
	{
		public void ItemNameChanged();
	}
	
	public PIXELTYPE getPIXELTYPE() {return pixelType;}
	
	/**
	 * Maps each pixel type to its display text. A null pixelType falls through to the empty
	 * string.
	 */
	public String getPIXELName() 
	{
		if(pixelType==PIXELTYPE.BW)
		{
		  return "Siyah-Beyaz";
		}
		else if(pixelType==PIXELTYPE.GRAY)
		{
			return "Gri Tonlama";
		}
		else if(pixelType==PIXELTYPE.COLOR)
		{
			return "Renkli";
		}
		else
		{
			return "";
		}
	}
		
	public void setPIXELTYPE(PIXELTYPE pixelType)
	{
		if(this.pixelType==pixelType) return;
		this.pixelType = pixelType;
	    fireItemValueChangedEvent();
	}
		
	public boolean getOCR() {return OCR;}
	
	public void setOCR(boolean OCR)
	{
		if(this.OCR==OCR) return;
		this.OCR = OCR;
		fireItemValueChangedEvent();
	}
		
	public boolean getOrginal() {return Orginal;}
	
	public void setOrginal(boolean Orginal)
	{
		if(this.Orginal==Orginal) return;
		this.Orginal = Orginal;
		fireItemValueChangedEvent();
	}
	
	public TaramaSablonu(String name,int DPI, PIXELTYPE pixelType,boolean OCR,boolean Orginal)
	{
		this.name=name;
		this.DPI=DPI;
		this.pixelType=pixelType;
		this.OCR=OCR;
		this.Orginal=Orginal; 
	}
	
	
	protected Vector<ItemValueChangedEvent> _ItemValueChangedListeners; 
	public void addItemValueChangedListener(ItemValueChangedEvent listener)
	{
		if(_ItemValueChangedListeners==null)
		{
			_ItemValueChangedListeners = new Vector<ItemValueChangedEvent>();
		}
		_ItemValueChangedListeners.addElement(listener);
	}
       
	/**
	 * Nulling the vector makes fire a no-op, and the next add starts a fresh vector.
	 */
	public void clearItemValueChangedListener()
	{
		if(_ItemValueChangedListeners==null)
			return;
		
	    _ItemValueChangedListeners.clear();
	    _ItemValueChangedListeners=null;
	}
	
	protected void fireItemValueChangedEvent()
	{
		if(_ItemValueChangedListeners!=null)
		{
			// Listeners run in the order they were added. Adding a listener from inside one while
			// this loop runs makes the Vector iterator throw ConcurrentModificationException.
			for(ItemValueChangedEvent e : this._ItemValueChangedListeners)
			{
		       e.ItemValueChanged();
			}
		}
	}
	
	protected Vector<ItemNameChangedEvent> _ItemNameChangedListeners; 
	public void addItemNameChangedListener(ItemNameChangedEvent listener)
	{
		if(_ItemNameChangedListeners==null)
		{
			_ItemNameChangedListeners = new Vector<ItemNameChangedEvent>();
		}
		_ItemNameChangedListeners.addElement(listener);
	}
   
    public void clearItemNameChangedListener()
	{
		if(_ItemNameChangedListeners==null)
			return;		
        _ItemNameChangedListeners.clear();
        _ItemNameChangedListeners=null;
	}

	protected void fireItemNameChangedEvent()
	{
		if(_ItemNameChangedListeners!=null)
		{
			for(ItemNameChangedEvent e : this._ItemNameChangedListeners)
			{
				e.ItemNameChanged();
			}
		}
	}
}
