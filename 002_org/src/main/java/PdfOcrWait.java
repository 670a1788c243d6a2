/*
 * Shows a gray wait panel holding a white, lowered bevel box, with an animated wait icon on the
 * left and a bold two-line HTML message in the center. isWait starts true, so the first text is
 * the OCR message. setLabel later switches the same label between the OCR text and the
 * file-sending text.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class PdfOcrWait extends JPanel
{
	private JLabel label;
	private boolean isWait=true;
	
	/**
	 * Rebuilds the same HTML the constructor uses, so both texts must be changed together. It
	 * writes to the field label, which exists only after the constructor has run.
	 */
	public void setLabel(boolean iswait)
	{
		isWait=iswait;
		label.setText("<html><b><p text-align:'center'>"+(isWait?"PDF-OCR Uygulanıyor.":"Dosya Gönderiliyor")+"<br/>Lütfen Bekleyiniz</p></b></html>");
	}
	
	public PdfOcrWait()
	{
		this.setLayout(new FlowLayout());
		this.setBackground(Color.gray);
		
		this.setPreferredSize(new Dimension(229,54));
		JPanel p=new JPanel(new BorderLayout());
		p.setBackground(Color.white);
		p.setPreferredSize(new Dimension(218,42));
		p.setBorder(new BevelBorder(BevelBorder.LOWERED));
							
		JPanel p1=new JPanel(new FlowLayout());
		p1.setPreferredSize(new Dimension(42,42));
		// This local label only holds the icon. The message label is the field assigned below, and
		// setLabel rewrites that one.
		JLabel label=new JLabel();
		ImageIcon icon = new ImageIcon(getClass().getResource("/Images/wait.gif"));
		label.setIcon(icon);
		p1.setBackground(Color.white);
		p1.add(label);
		p.add(p1,BorderLayout.WEST);
		
		JPanel p2=new JPanel(new FlowLayout());				
		
		this.label=new JLabel("<html><b><p text-align:'center'>"+(isWait?"PDF-OCR Uygulanıyor.":"Dosya Gönderiliyor")+"<br/>Lütfen Bekleyiniz</p></b></html>");
		p2.add(this.label);
		p2.setBackground(Color.white);
		p.add(p1,BorderLayout.WEST);
		p.add(p2,BorderLayout.CENTER);
		this.add(p);
	}
}
