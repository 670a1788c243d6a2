import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Choose the scanner, toggle its own interface, scan pages; choose a scan template; the template list's events. */
class ScanJobsTest
{
	@TempDir File dir;
	Harness a;
	
	@AfterEach
	void close() throws Exception { if(a!=null) a.close(); }
	
	@Test
	void selectToggleScanWithTemplates() throws Exception
	{
		Harness.write(dir, "1.png", Harness.text("BIR"));
		Harness.write(dir, "2.png", Harness.text("IKI"));
		Harness.write(new File(dir, "tray"), "x.png", Harness.text("TEPSI"));
		a=new Harness(dir);
		
		// the source chosen in the select dialog is the one scanned: its single page arrives
		a.clickLater("Tarayıcı Seç");
		Harness.answer("tray");
		a.click("Tarama Yap");
		Harness.await(() -> a.pages().size()==1);
		// the "Baskılı Metin" template scans black and white, stored indexed
		assertEquals(BufferedImage.TYPE_BYTE_INDEXED, a.pages().get(0).getImage().getType());
		
		a.clickLater("Tarayıcı Seç");
		Harness.answer(dir.getName());
		// a second template: its label and gray pages
		javax.swing.JComboBox<?> templates=Harness.find(a.applet, XComboBox.class, x -> true);
		a.edt(() -> templates.setSelectedIndex(1));
		assertTrue(Harness.find(a.applet, JLabel.class, l -> l.getText().equals("(Gri Tonlama,300 dpi,OCR)"))!=null);
		// with the scanner's own interface on, its dialog asks first; both pages of the folder follow
		a.click("Tarayıcı Arayüzü");
		assertTrue(((JCheckableButton)a.button("Tarayıcı Arayüzü")).getChecked());
		a.click("Tarama Yap");
		assertTrue(Harness.answer().startsWith("2 page(s), 300 dpi, Gray"));
		Harness.await(() -> a.pages().size()==3);
		BufferedImage gray=a.pages().get(1).getImage();
		assertEquals(BufferedImage.TYPE_BYTE_GRAY, gray.getType());
		assertEquals(1240, gray.getWidth());
		assertTrue(Harness.find(a.applet, JLabel.class, l -> l.getText().equals("3/3"))!=null);
	}
	
	@Test
	void templateEventsAndSelectionFollowRemovals()
	{
		TaramaSablonuList list=new TaramaSablonuList();
		for(String name : new String[]{"A", "B", "C"})
			list.addTaramaSablonu(new TaramaSablonu(name, 300, TaramaSablonu.PIXELTYPE.BW, true, false));
		List<Integer> changed=new ArrayList<>();
		list.addItemValueChangedListener(changed::add);
		list.setSelectedIndex(2);
		list.removeTaramaSablonu(0);
		list.get(1).setDPI(200);
		// C, now second, reports its new place and stays selected
		assertEquals(List.of(1), changed);
		assertEquals(1, list.getSelectedIdex());
		// the selected last one goes: the new last one is selected; with none left, the next one added is
		list.removeTaramaSablonu(1);
		assertEquals(0, list.getSelectedIdex());
		list.removeTaramaSablonu(0);
		list.addTaramaSablonu(new TaramaSablonu("D", 300, TaramaSablonu.PIXELTYPE.GRAY, true, false));
		assertEquals(0, list.getSelectedIdex());
	}
}
