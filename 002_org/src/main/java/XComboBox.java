/*
 * A combo box with a custom popup UI that mirrors a TaramaSablonuList's names. Inserts append the
 * name, and deletes remove the entry at the same index. Index parity holds only if this box is
 * built before any template is added, since earlier ones are never shown.
 */
import javax.swing.JComboBox;

public class XComboBox extends JComboBox
{
	private TaramaSablonuList taramaSablonuList;
	public XComboBox(TaramaSablonuList ts)
	{
		taramaSablonuList=ts;
		
		this.setUI(new PopUpComboBoxUI());
		taramaSablonuList.addItemInsertListener(new TaramaSablonuList.ItemInsertEvent() {
			
			@Override
			public void ItemInsert(int ID) 
			{
				addItem(taramaSablonuList.get(ID).getName());			
			}
		});
		
		taramaSablonuList.addItemDeletedListener(new TaramaSablonuList.ItemDeletedEvent() 
		{			
			@Override
			public void ItemDeleted(int ID) 
			{
				// Uses the list's index directly, which matches because both sides only append.
				removeItemAt(ID);				
			}
		});
		
		taramaSablonuList.addItemNameChangedListener(new TaramaSablonuList.ItemNameChangedEvent() 
		{		
			@Override
			public void ItemNameChanged(int ID) 
			{
			}
		});
		
	}
}
