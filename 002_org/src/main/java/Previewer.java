/*
 * Shows a column of page thumbnails that mirrors a BasicInfoList. Each ImageContent holds a
 * checkbox, an ImagePanel that draws the page image scaled to fit, and a page label. Listeners
 * added in setBasicInfoList keep the container in step with the list: inserts append a thumbnail,
 * deletes remove and renumber, moves swap two thumbnails, and checked changes flow both ways. Most
 * handlers find a thumbnail by container index, so a thumbnail's index must equal its ID. zoomIn
 * and zoomOut resize every thumbnail and then the panel's own height.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Previewer extends JPanel
{	
	private BasicInfoList basicInfoList;	
		
	/**
	 * Scale applied to every thumbnail. zoomIn and zoomOut keep it near 0.5 to 2 in steps of 0.1.
	 */
	private double zoom=1;
	
	public void zoomIn()
	{
		// The check comes before the step, so from 1.0 ten calls reach about 2.0, and then further
		// calls do nothing.
		if(zoom<2)
		{
			zoom+=0.1;
			RefleshPreferedSize();
		}
	}
	
	public void zoomOut()
	{
		if(zoom>0.5)
		{
			zoom-=0.1;
			RefleshPreferedSize();
		}
	}	
	
	/**
	 * Must be called before thumbnails are painted or clicked, because ImageContent and ImagePanel
	 * read basicInfoList directly. Each call registers another full set of listeners.
	 */
	public void setBasicInfoList(BasicInfoList bil)
	{
		this.basicInfoList=bil;
		basicInfoList.addSelectedIndexListener(new BasicInfoList.SelectedIndexChangeEvent()
		{
			@Override
			public void SelectedIndexChanged(int ID)
			{
				// Repaints so the translucent selection overlay moves to the newly selected page.
				updateUI();
			}
		
		});
		
		basicInfoList.addInsertAddItemListener(new BasicInfoList.InsertItemChangeEvent() 
		{
			
			@Override
			public void InsertingNewItem(int ID,String text,boolean checked)
			{
				// The thumbnail is appended at the end whatever ID is. The index-based handlers
				// below therefore rely on new IDs always being the last index.
				add(new ImageContent(ID,text,checked,zoom));
				RefleshMyPreferedSize();
			}
		});	
		
		basicInfoList.addItemDeletedListener(new BasicInfoList.ItemDeletedEvent()
		{
			@Override
			public void ItemDeleted(int ID)
			{				
				// Finds the thumbnail by ID and removes it. It then renumbers from ID on. Example:
				// deleting 2 of 5 gives the old thumbnails 3 and 4 the IDs 2 and 3, with labels
				// "Sayfa 3" and "Sayfa 4".
				for(Component component:getComponents())
				{
					if(component instanceof ImageContent)
					{
						ImageContent ic=(ImageContent)component;
						if(ic.getID()==ID)
						{
							remove(ic);
							RefleshItems(ID);						
							break;
						}
					}
				}				
				RefleshMyPreferedSize();
				repaint();
			}
		});
		
		basicInfoList.addItemMovedListener(new BasicInfoList.ItemMovedEvent() {
			
			@Override
			public void ItemMoved(int ID,int newID)
			{
				// Swaps two thumbnails by container order, then exchanges their IDs so the labels
				// and drawn pages follow.
				ImageContent ic1=(ImageContent)getComponent(ID);
				ImageContent ic2=(ImageContent)getComponent(newID);		
				setComponentZOrder(ic1, newID);
				setComponentZOrder(ic2, ID);
				ic1.setID(newID);
				ic2.setID(ID);
			}
		});
		
		basicInfoList.addCheckedChangeListener(new BasicInfoList.CheckedChangeEvent() 
		{
			
			@Override
			public void CheckedChanged(int ID,boolean ischecked)
			{
				// getComponent throws for an out-of-range index, so IDs without a thumbnail are
				// ignored.
				if(ID>=0&&getComponents().length>ID)
				{
					ImageContent ic1=(ImageContent)getComponent(ID);
					ic1.checkbox.setSelected(ischecked);
				}
			}
		});
	}	
	
	/**
	 * Sets each thumbnail's ID to its container index from startPoint on. setID then updates the
	 * page label and copies the checked state from the list.
	 */
	public void RefleshItems(int startPoint)
	{
		for(int i=startPoint;i<getComponents().length;i++)
		{
			if(this.getComponent(i) instanceof ImageContent)
			{
			   ImageContent ic=(ImageContent)this.getComponent(i);
			   ic.setID(i);
			}
		}
	}
	
	private void RefleshPreferedSize()
	{
		for(int i=0;i<getComponents().length;i++)
		{
			if(this.getComponent(i) instanceof ImageContent)
			{
			   ImageContent ic=(ImageContent)this.getComponent(i);
			   ic.RefleshPreferedSize(zoom);
			}
		}
		RefleshMyPreferedSize();
	}
	
	/**
	 * validate runs first so the last component's location reflects the current layout. Height is
	 * 10 + its y + its height + 20. Example: a last thumbnail at y 305 with height 99 gives 434.
	 * Width stays 200, so FlowLayout wraps the thumbnails into rows.
	 */
	public void RefleshMyPreferedSize()
	{
		this.validate();
		int height=10;
		if(getComponents().length>0)
		{
		  height+=getComponent(getComponents().length-1).getLocation().y;
		  height+=getComponent(getComponents().length-1).getHeight();
		  height+=20;
		}
		this.setPreferredSize(new Dimension(200,height));
	}
	
	public Previewer()
	{
		this.setLayout(new FlowLayout(FlowLayout.LEFT));
		// The cast applies to zoom before the multiply, so at zoom 1 this is 10, the same empty
		// height RefleshMyPreferedSize uses.
		this.setPreferredSize(new Dimension(200,(int)zoom*10));
	}
	 /**
	  * One thumbnail: checkbox on the west, and in the center the image above a red page label.
	  */
	 public class ImageContent extends JPanel
	 {
		 private JLabel label;
		 private JCheckBox checkbox;
		 private int ID;
		 private ImagePanel imagePanel;
		 
		 public boolean getChecked(){ return checkbox.isSelected(); }
		 
		 public void setChecked(boolean checked)
		 {
		   if(checkbox.isSelected()!=checked)
			  checkbox.setSelected(checked);
		 }
		 
		 public int getID(){ return this.ID; }
		 public void setID(int id)
		 { 
			 // Returns early when the ID is unchanged. The constructor sets ID without going
			 // through here, so its text argument stays the label until the first real renumber.
			 if(this.ID==id) return;
			 ID=id; 
			 imagePanel.setID(ID);
			 label.setText("Sayfa "+ (1+id));
			 
			 // Copies the list's checked state only when ID is in range and differs. setSelected
			 // then triggers the item listener, which finds the values equal and writes nothing
			 // back.
			 if(ID<basicInfoList.size()&& basicInfoList.get(ID).getChecked()!=checkbox.isSelected())
			 {
				 checkbox.setSelected(basicInfoList.get(ID).getChecked());
			 }
		 }
		
		 public void RefleshPreferedSize(double zoom)
		 {
			 // Example: zoom 1 gives 76x99, and zoom 0.5 gives 48x61, since 27.5 and 37.5 truncate
			 // to 27 and 37.
			 setPreferredSize(new Dimension((int)(zoom*55)+21,(int)(zoom*75)+24)); 
			 updateUI();
		 }
		 
		 public ImageContent(int IDX,String text,boolean isChecked,double zoom)
		 {
			ID=IDX;
			setLayout(new BorderLayout());
			setPreferredSize(new Dimension((int)(zoom*55)+21,(int)(zoom*75)+24));
			
		    imagePanel=new ImagePanel(ID);
		    JPanel p2=new JPanel(new BorderLayout());
		    JPanel p3=new JPanel(new FlowLayout());
		 	label=new JLabel(text);
		 	label.setForeground(Color.red);
		 	label.setFont(new Font("Arial", Font.PLAIN, 11));
		 	checkbox=new JCheckBox();
		 	checkbox.setSelected(isChecked);
		 	checkbox.addItemListener(new ItemListener()
		 	{
				
				@Override
				public void itemStateChanged(ItemEvent e)
				{
					// Writes only on a real difference. This stops a loop between this checkbox
					// and the list's CheckedChanged event.
					if(basicInfoList.get(ID).getChecked()!=checkbox.isSelected())
					{
						basicInfoList.get(ID).setChecked(checkbox.isSelected());
					}
				}
			});
		 	
		 	p2.add(imagePanel,BorderLayout.CENTER);
		 	p3.add(label);
		 	p2.add(p3, BorderLayout.SOUTH);
		 	
		 	this.add(p2,BorderLayout.CENTER);
		 	this.add(checkbox,BorderLayout.WEST);
		 	
		 }		 
	 }
	
	public class ImagePanel extends Component implements ImageObserver
	{
		private int  ID=-1;  
		public void setID(int ID)
		{
			if(this.ID==ID) return;
			this.ID=ID;
			repaint();
		}
		public void setBufferedImage(int ID)
		{
			this.ID=ID; 
		}
		
		public ImagePanel(int IDX)
		{ 
			ID=IDX;
			addMouseListener(new MouseListener() 
			{				
				@Override
				public void mouseReleased(MouseEvent arg0) {	
				}				
				@Override
				public void mousePressed(MouseEvent arg0)
				{
					// A press selects the page. A double click also toggles its checked state in
					// the list, which reaches the checkbox through CheckedChanged.
					selectPage();
				}	
				
				@Override
				public void mouseExited(MouseEvent arg0) {						
				}				
				@Override
				public void mouseEntered(MouseEvent arg0)
				{
					
				}				
				@Override
				public void mouseClicked(MouseEvent e) 
				{
					 if(e.getClickCount() == 2)
					 { 
						 basicInfoList.get(ID).setChecked(!basicInfoList.get(ID).getChecked());
					 } 
				}
			});
		}
		
		private void selectPage()
		{
			basicInfoList.setSelectedIndex(ID);			
		} 
		
	    @Override
	    public void paint(Graphics g)
	    {   
	    	// Skips painting while the ID is past the list's end, as can happen between a delete
	    	// and renumbering.
	    	if(basicInfoList.size()<=ID) return;
	    	BufferedImage image=basicInfoList.get(ID).pimage;
	    	if(image==null) return;
	        // Dividing by the larger ratio fits the whole image while keeping its aspect, and the
	        // image is then centered. Example: 2000x1000 in 55x75 gives ratios 36.36 and 13.33, so
	        // the image is drawn 55x27.5 at y 23.
	        double rateX  = (double)image.getWidth()  / this.getWidth();
	        double rateY = (double)image.getHeight() / this.getHeight(); 	  	            
	        
	        double MaxRate=Math.max( rateX , rateY);
	         
	        double W = image.getWidth()/ MaxRate;
	        double H= image.getHeight()/ MaxRate; 
	        double startX = (this.getWidth() - W) / 2;
	        double startY = (this.getHeight() - H) / 2; 
	        
	        g.drawImage(image, (int)startX, (int)startY, (int)W,(int) H, this);  
	        
	        if(basicInfoList.getSelectedIndex()==ID)
	        {
	        	// Alpha 50 makes a light blue wash over the selected page.
	        	Color brush=new Color(0,0,255,50);
				g.setColor(brush);
				g.fillRect(0, 0, getWidth(), getHeight());
	        }
	    }
	    @Override
	    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) 
	    {
	        return true;
	    }
	}
}
