import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import syberix.JTesseract;

/** Open files; check, invert, select; navigate; zoom view and thumbnails; reorder; delete; rotate and flip. */
class PagesJobsTest
{
	@TempDir File dir;
	Harness a;
	
	@AfterEach
	void close() throws Exception { a.close(); }
	
	@Test
	void openCheckNavigateZoom() throws Exception
	{
		a=new Harness(null);
		File[] files={Harness.write(dir, "a.png", Harness.text("A")), Harness.write(dir, "b.jpg", Harness.text("B")),
				Harness.write(dir, "c.bmp", Harness.text("C")), ppm(new File(dir, "d.ppm"), 40, 30)};
		a.clickLater("Dosya Aç");
		Harness.choose(null, files);
		Harness.await(() -> a.pages().size()==4);
		// the PPM, which ImageIO cannot read, came through IMG2BMP
		assertEquals(40, a.pages().get(3).getImage().getWidth());
		assertEquals(0xFF0000, a.pages().get(3).getImage().getRGB(1, 1)&0xFFFFFF);
		Previewer pw=(Previewer)a.field("pw");
		assertEquals(4, pw.getComponentCount());
		
		a.click("Hiçbirini Seçme");
		assertEquals("FFFF", checks());
		JCheckBox box=Harness.find((Previewer.ImageContent)pw.getComponent(1), JCheckBox.class, x -> true);
		a.edt(box::doClick);
		assertEquals("FTFF", checks());
		a.click("Tersini Seç");
		assertEquals("TFTT", checks());
		assertFalse(box.isSelected());
		a.click("Tümünü Seç");
		assertEquals("TTTT", checks());
		
		// the last page opened is the selected one
		assertEquals(3, a.pages().getSelectedIndex());
		a.click("İlk Sayfa");
		a.click("Sonraki Sayfa");
		assertEquals(1, a.pages().getSelectedIndex());
		a.click("En Son Sayfa");
		a.click("Önceki Sayfa");
		assertEquals(2, a.pages().getSelectedIndex());
		assertNotNull(Harness.find(a.applet, JLabel.class, l -> l.getText().equals("3/4")));
		
		NavigableImagePanel nip=a.view();
		JComboBox<?> zoom=Harness.find(a.applet, JComboBox.class, c -> c.isEditable());
		JTextField zoomText=(JTextField)zoom.getEditor().getEditorComponent();
		a.click("%100 Zoom Uygula");
		assertEquals(1.0, nip.getZoom(), 1e-9);
		assertEquals("100%", zoomText.getText());
		a.click("Yaklaştır");
		assertEquals("120%", zoomText.getText());
		a.click("Uzaklaştır");
		assertEquals(1.0, nip.getZoom(), 1e-9);
		a.edt(() -> zoom.setSelectedItem("50%"));
		assertEquals(0.5, nip.getZoom(), 1e-9);
		a.click("Otomatik Fit Boyut Uygula");
		assertEquals(Math.min(nip.getWidth()/1240d, nip.getHeight()/1754d), nip.getZoom(), 1e-9);
		
		int w=pw.getComponent(0).getPreferredSize().width;
		a.click("Büyüt");
		assertEquals(w+5, pw.getComponent(0).getPreferredSize().width);
		a.click("Küçült");
		assertEquals(w, pw.getComponent(0).getPreferredSize().width);
		a.click("Önizleyiciyi Gizle");
		assertFalse(pw.isShowing());
		a.click("Önizleyiciyi Göster");
		assertTrue(pw.isShowing());
	}
	
	@Test
	void openPdfAndTiffWithAllTheirPages() throws Exception
	{
		a=new Harness(null);
		// two pages, the second half black: a PDF (the applet's own writer, at 300 dpi) and an LZW TIFF
		BufferedImage half=new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB);
		Graphics2D g=half.createGraphics();
		g.setColor(Color.white);
		g.fillRect(300, 0, 300, 300);
		g.dispose();
		Vector<JTesseract.MergeInfo> pages=new Vector<>(List.of(new JTesseract.MergeInfo(Harness.text("BIR"), null),
				new JTesseract.MergeInfo(half, null)));
		File pdf=new File(dir, "a.pdf"), tif=new File(dir, "b.tif");
		Files.write(pdf.toPath(), JTesseract.MergeStuctPDF("k", "k", null, pages));
		ImageWriter w=ImageIO.getImageWritersByFormatName("tiff").next();
		ImageWriteParam p=w.getDefaultWriteParam();
		p.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		p.setCompressionType("LZW");
		try(ImageOutputStream os=ImageIO.createImageOutputStream(tif))
		{
			w.setOutput(os);
			w.prepareWriteSequence(null);
			w.writeToSequence(new IIOImage(Harness.text("BIR"), null, null), p);
			w.writeToSequence(new IIOImage(half, null, null), p);
			w.endWriteSequence();
		}
		a.clickLater("Dosya Aç");
		Harness.choose(null, pdf, tif);
		Harness.await(() -> a.pages().size()==4);
		for(int i=0;i<4;i++)
		{
			BufferedImage im=a.pages().get(i).getImage();
			assertEquals(i%2==0?1240:600, im.getWidth());
			if(i%2==1) assertEquals(List.of(0x000000, 0xFFFFFF), List.of(im.getRGB(100, 150)&0xFFFFFF, im.getRGB(500, 150)&0xFFFFFF));
		}
	}
	
	@Test
	void reorderDeleteRotateFlip() throws Exception
	{
		for(int i=0;i<6;i++) Harness.write(dir, i+".png", Harness.text("P"+i));
		a=new Harness(dir);
		a.click("Tarama Yap");
		Harness.await(() -> a.pages().size()==6);
		List<BasicInfo> p=new ArrayList<>(a.pages());
		
		select(2);
		a.click("Seçili Sayfayı Sola Taşı");
		assertEquals(order(p, 0, 2, 1, 3, 4, 5), order());
		a.click("Seçili Sayfayı Sağa Taşı");
		a.click("Seçili Sayfayı Son Sayfa Yap");
		assertEquals(order(p, 0, 1, 3, 4, 5, 2), order());
		a.click("Seçili Sayfayı İlk Sayfa Yap");
		assertEquals(order(p, 2, 0, 1, 3, 4, 5), order());
		assertEquals(0, a.pages().getSelectedIndex());
		
		// checked pages 1 and 4 (at slots 2 and 4) go to the front in their order, and the selection stays on its page
		a.click("Hiçbirini Seçme");
		a.edt(() -> { p.get(1).setChecked(true); p.get(4).setChecked(true); });
		a.click("İşaretli Sayfaları Sola Taşı");
		assertEquals("TTFFFF", checks());
		assertEquals(List.of(p.get(1), p.get(4)), a.pages().subList(0, 2));
		assertEquals(p.get(2), a.pages().get(a.pages().getSelectedIndex()));
		a.click("İşaretli Sayfaları Sağa Taşı");
		assertEquals("FFFFTT", checks());
		assertEquals(List.of(p.get(1), p.get(4)), a.pages().subList(4, 6));
		assertEquals(p.get(2), a.pages().get(a.pages().getSelectedIndex()));
		
		// deleting the page right after the selected one keeps the selection on its page
		List<BasicInfo> before=new ArrayList<>(a.pages());
		select(2);
		a.click("Hiçbirini Seçme");
		a.edt(() -> before.get(3).setChecked(true));
		a.click("Sil");
		assertEquals(5, a.pages().size());
		assertEquals(before.get(2), a.pages().get(a.pages().getSelectedIndex()));
		assertEquals(5, ((Previewer)a.field("pw")).getComponentCount());
		
		BasicInfo page=a.pages().get(2);
		BufferedImage im=page.getImage();
		int w=im.getWidth(), h=im.getHeight(), x=130, y=170, rgb=im.getRGB(x, y);
		a.click("Sağ Tarafa Döndür");
		assertEquals(h, page.getImage().getWidth());
		assertEquals(rgb, page.getImage().getRGB(h-1-y, x));
		a.click("Sol Tarafa Döndür");
		assertArrayEquals(im.getRGB(0, 0, w, h, null, 0, w), page.getImage().getRGB(0, 0, w, h, null, 0, w));
		a.click("Flips Uygula");
		assertEquals(rgb, page.getImage().getRGB(w-1-x, y));
	}
	
	void select(int i) throws Exception { a.edt(() -> a.pages().setSelectedIndex(i)); }
	
	String checks() throws Exception
	{
		StringBuilder sb=new StringBuilder();
		for(BasicInfo b:a.pages()) sb.append(b.getChecked()?'T':'F');
		return sb.toString();
	}
	
	List<BasicInfo> order() throws Exception { return new ArrayList<>(a.pages()); }
	
	static List<BasicInfo> order(List<BasicInfo> p, int... idx)
	{
		List<BasicInfo> l=new ArrayList<>();
		for(int i:idx) l.add(p.get(i));
		return l;
	}
	
	/** A red binary PPM, a format ImageIO does not read. */
	static File ppm(File f, int w, int h) throws Exception
	{
		ByteArrayOutputStream b=new ByteArrayOutputStream();
		b.write(("P6\n"+w+" "+h+"\n255\n").getBytes());
		for(int i=0;i<w*h;i++) { b.write(255); b.write(0); b.write(0); }
		Files.write(f.toPath(), b.toByteArray());
		return f;
	}
}
