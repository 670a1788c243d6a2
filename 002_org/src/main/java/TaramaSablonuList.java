/*
 * A Vector of scan templates that also tracks a selected index and fires five kinds of events.
 * addTaramaSablonu hooks each template's own name and value events and forwards them with the
 * template's index at the time of the change. It then fires insert and selects the template if
 * nothing is selected. removeTaramaSablonu detaches those hooks, shifts the selection and fires
 * delete. Listener vectors are created on first add, and firing with none registered does nothing.
 */
import java.util.Vector;

public class TaramaSablonuList extends Vector<TaramaSablonu>
{
	/**
	 * -1 means no template is selected.
	 */
	private int selectedIndex=-1;
	
	public int getSelectedIdex() {return this.selectedIndex;}
	
	/**
	 * Fires only on a real change. removeTaramaSablonu adjusts the field directly, so its shifts
	 * raise no selection event.
	 */
	public void setSelectedIndex(int selectedIndex)
	{
		if(this.selectedIndex==selectedIndex) return;
		this.selectedIndex=selectedIndex;
		fireSelectedItemChangedEvent(selectedIndex);
	}
	
	/**
	 * The forwarded index is the template's place in the list when it changes.
	 */
	protected void addTaramaSablonu(TaramaSablonu taramaSablonu)
	{
		super.add(taramaSablonu);
		// Index of the new template, used for the insert event and the first selection. Example: a
		// template added at 2 later reports 1 through indexOf if template 0 is removed.
		final int item=size()-1;
		
		taramaSablonu.addItemNameChangedListener(new TaramaSablonu.ItemNameChangedEvent() 
		{	
			@Override
			public void ItemNameChanged() 
			{
				fireItemNameChangedEvent(indexOf(taramaSablonu));			
			}
		});
		
		taramaSablonu.addItemValueChangedListener(new TaramaSablonu.ItemValueChangedEvent() 
		{
			@Override
			public void ItemValueChanged()
			{
				fireItemValueChangedEvent(indexOf(taramaSablonu));
			}
		});
		
		// Insert is fired before the selection, so a listener such as XComboBox already holds the
		// entry when it hears about the selection.
		fireItemInsertEvent(item);
		
		if(getSelectedIdex()<0) setSelectedIndex(item);
	}
	
	protected void removeTaramaSablonu(int ID)
	{
		// IDs at or past the end are ignored. A negative ID is not checked and makes get throw.
		if(size()<= ID) return;
		TaramaSablonu taramaSablonu=get(ID);
		// Clearing before removal stops the detached template from forwarding events with indexOf
		// returning -1.
		taramaSablonu.clearItemNameChangedListener();
		taramaSablonu.clearItemValueChangedListener();
		super.remove(ID);
		// Removing an earlier template keeps the selection on its template; when the selected last one
		// goes, the selection moves to the new last one, or to none, so the next one added is selected.
		if(ID<selectedIndex || selectedIndex>=size()) selectedIndex--;
		// Delete listeners receive the removed index, after the Vector has already shifted later
		// templates down.
		fireItemDeletedEvent(ID);
	}
	
	///EVENTS
	public static interface ItemValueChangedEvent
	{
		public void ItemValueChanged(int ID);
	}
	
	public static interface ItemNameChangedEvent
	{
		public void ItemNameChanged(int ID);
	}
	
	public static interface ItemInsertEvent
	{
		public void ItemInsert(int ID);
	}
	
	public static interface ItemDeletedEvent
	{
		public void ItemDeleted(int ID);
	}
	
	public static interface SelectedItemChangedEvent
	{
		public void SelectedItemChanged(int ID);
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
	 * Calls value listeners in registration order with the template's current index.
	 */
	protected void fireItemValueChangedEvent(int ID)
	{
		if(_ItemValueChangedListeners!=null)
		{
			for(ItemValueChangedEvent e : this._ItemValueChangedListeners)
			{
		       e.ItemValueChanged(ID);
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

	protected void fireItemNameChangedEvent(int ID)
	{
		if(_ItemNameChangedListeners!=null)
		{
			for(ItemNameChangedEvent e : this._ItemNameChangedListeners)
			{
				e.ItemNameChanged(ID);
			}
		}
	}
	
	protected Vector<ItemInsertEvent> _ItemInsertListeners; 
	public void addItemInsertListener(ItemInsertEvent listener)
	{
		if(_ItemInsertListeners==null)
		{
			_ItemInsertListeners = new Vector<ItemInsertEvent>();
		}
		_ItemInsertListeners.addElement(listener);
	}

	protected void fireItemInsertEvent(int ID)
	{
		if(_ItemInsertListeners!=null)
		{
			for(ItemInsertEvent e : this._ItemInsertListeners)
			{
				e.ItemInsert(ID);
			}
		}
	}

	
	
	protected Vector<ItemDeletedEvent> _ItemDeletedListeners; 
	public void addItemDeletedListener(ItemDeletedEvent listener)
	{
		if(_ItemDeletedListeners==null)
		{
			_ItemDeletedListeners = new Vector<ItemDeletedEvent>();
		}
		_ItemDeletedListeners.addElement(listener);
	}

	protected void fireItemDeletedEvent(int ID)
	{
		if(_ItemDeletedListeners!=null)
		{
			for(ItemDeletedEvent e : this._ItemDeletedListeners)
			{
				e.ItemDeleted(ID);
			}
		}
	}
	
	protected Vector<SelectedItemChangedEvent> _SelectedItemChangedListeners; 
	public void addSelectedItemChangedListener(SelectedItemChangedEvent listener)
	{
		if(_SelectedItemChangedListeners==null)
		{
			_SelectedItemChangedListeners = new Vector<SelectedItemChangedEvent>();
		}
		_SelectedItemChangedListeners.addElement(listener);
	}

	/**
	 * Fired only from setSelectedIndex, with the new index, which can be -1.
	 */
	protected void fireSelectedItemChangedEvent(int ID)
	{
		if(_SelectedItemChangedListeners!=null)
		{
			for(SelectedItemChangedEvent e : this._SelectedItemChangedListeners)
			{
				e.SelectedItemChanged(ID);
			}
		}
	}
}
