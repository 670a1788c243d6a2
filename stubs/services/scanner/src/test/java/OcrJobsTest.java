import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Deskew; PDF OCR of the checked pages; mark areas by field type. */
class OcrJobsTest
{
	@TempDir File dir;
	Harness a;
	
	@AfterEach
	void close() throws Exception { a.close(); }
	
	@Test
	void deskewOcrAndMarkAreas() throws Exception
	{
		BufferedImage straight=Harness.text("SAYI 2026/11", "KONU Tarama denemesi");
		BufferedImage skewed=new BufferedImage(1240, 1754, BufferedImage.TYPE_INT_RGB);
		Graphics2D g=skewed.createGraphics();
		g.setColor(java.awt.Color.white);
		g.fillRect(0, 0, 1240, 1754);
		g.rotate(Math.toRadians(4), 620, 877);
		g.drawImage(straight, 0, 0, null);
		g.dispose();
		Harness.write(dir, "1.png", straight);
		Harness.write(dir, "2.png", skewed);
		a=new Harness(dir);
		a.click("Tarama Yap");
		Harness.await(() -> a.pages().size()==2);
		
		// deskew turns page 2 back; the second click restores the scanned image
		BasicInfo page=a.pages().get(1);
		BufferedImage scanned=page.getImage();
		a.click("AutoDeskew Uygula");
		assertTrue(page.getDeskewed());
		assertTrue(((JCheckableButton)a.button("AutoDeskew Uygula")).getChecked());
		assertNotSame(scanned, page.getImage());
		assertTrue(inkRows(page.getImage())<inkRows(scanned)*0.6, "text lines are level again");
		a.click("AutoDeskew Uygula");
		assertSame(scanned, page.getImage());
		assertFalse(page.getDeskewed());
		
		// PDF OCR of the checked page only: its structure holds the words, the waiter is gone after
		a.click("Hiçbirini Seçme");
		a.edt(() -> a.pages().get(0).setChecked(true));
		a.click("PDF OCR Uygula");
		Harness.await(() -> a.pages().get(0).getState()==BasicInfo.State.Ready);
		String hocr=new String(a.pages().get(0).StructBytes, StandardCharsets.UTF_8);
		assertTrue(hocr.contains("ocrx_word") && hocr.contains("2026/11"), hocr);
		assertEquals(BasicInfo.State.None, a.pages().get(1).getState());
		Harness.await(() -> !Harness.find(a.view(), PdfOcrWait.class, x -> true).isVisible());
		
		// areas by field type on page 1, read from its OCR structure
		a.edt(() -> a.pages().setSelectedIndex(0));
		a.mark("Sayı", new Rectangle(100, 130, 800, 100));
		a.mark("Konu", new Rectangle(100, 280, 900, 100));
		a.mark("İlgi", new Rectangle(100, 900, 300, 100));
		assertTrue(((JCheckableButton)a.button("İlgi")).getChecked());
		assertFalse(((JCheckableButton)a.button("Sayı")).getChecked());
		java.util.Vector<AreaSelect> areas=a.pages().get(0).areaSelectList;
		assertEquals(3, areas.size());
		assertEquals(AreaSelect.SECIMTIPI.SAYI, areas.get(0).secimtipi);
		assertEquals(AreaSelect.SECIMTIPI.KONU, areas.get(1).secimtipi);
		assertEquals(AreaSelect.SECIMTIPI.ILGI, areas.get(2).secimtipi);
		assertEquals(100, areas.get(0).rectangle.x, 2);
		assertTrue(areas.get(0).hOCR());
		assertEquals("SAYI 2026/11", areas.get(0).getText());
		assertEquals("KONU Tarama denemesi", areas.get(1).getText());
	}
	
	/** Rows holding dark pixels: level text lines cover fewer rows than skewed ones. */
	static int inkRows(BufferedImage im)
	{
		int n=0;
		for(int y=0;y<im.getHeight();y++)
		{
			for(int x=0;x<im.getWidth();x+=2)
			{
				if((im.getRGB(x, y)&0xFF)<100) { n++; break; }
			}
		}
		return n;
	}
}
