import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Save as PDF with OCR text, PDF, TIF, JPG, PNG, BMP; print the selected page. */
class OutputJobsTest
{
	@TempDir File dir;
	Harness a;
	
	@AfterEach
	void close() throws Exception { a.close(); }
	
	@Test
	void saveEachFormat() throws Exception
	{
		Harness.write(dir, "1.png", Harness.text("SAYI 2026/11"));
		Harness.write(dir, "2.png", Harness.text("KONU Kayit"));
		a=new Harness(dir);
		a.click("Tarama Yap");
		Harness.await(() -> a.pages().size()==2);
		
		String ocrPdf=new String(save("PDF (OCR) File", "ocr.pdf"), StandardCharsets.ISO_8859_1);
		String pdf=new String(save("PDF File", "plain.pdf"), StandardCharsets.ISO_8859_1);
		assertTrue(ocrPdf.startsWith("%PDF") && pdf.startsWith("%PDF"));
		assertEquals(2, pages(ocrPdf));
		assertEquals(2, pages(pdf));
		// the invisible text layer is there only in the OCR file
		assertTrue(ocrPdf.contains("> Tj"));
		assertFalse(pdf.contains("> Tj"));
		assertEquals(BasicInfo.State.Ready, a.pages().get(1).getState());
		
		byte[] tif=save("TIF Image", "page");
		assertTrue(tif[0]=='I' && tif[1]=='I' || tif[0]=='M' && tif[1]=='M');
		for(String[] f:new String[][]{{"Jpeg Image", "jpg"}, {"PNG Image", "png"}, {"BMP Image", "bmp"}})
		{
			save(f[0], "page");
			assertEquals(1240, ImageIO.read(new File(dir, "page."+f[1])).getWidth());
		}
	}
	
	@Test
	void printSelectedPage() throws Exception
	{
		Harness.write(dir, "1.png", Harness.text("YAZDIR"));
		a=new Harness(dir);
		a.click("Tarama Yap");
		Harness.await(() -> a.pages().size()==1);
		a.clickLater("Yazdır");
		JButton print=Harness.dialog(JButton.class);
		// the job, named in the dialog, comes out of CUPS' PDF queue (stubs/printer/setup.sh) as ~/PDF/<name>....pdf
		String job="yazdir"+System.currentTimeMillis();
		JTextField name=Harness.find(print.getRootPane(), JTextField.class, t -> "Java Printing".equals(t.getText()));
		a.edt(() -> name.setText(job));
		for(FocusListener l:name.getFocusListeners()) a.edt(() -> l.focusLost(new FocusEvent(name, FocusEvent.FOCUS_LOST)));
		JButton ok=Harness.find(print.getRootPane(), JButton.class, b -> "Print".equals(b.getText()));
		a.edt(ok::doClick);
		// it holds the page's image, 1240x1754
		File out=new File(System.getProperty("user.home"), "PDF");
		Harness.await(() -> images(out, job).matches("(?s).*\\s1240\\s+1754\\s.*"));
	}
	
	/** pdfimages' list of the images in the job's PDF in folder d ("" while there is none). */
	static String images(File d, String job)
	{
		File[] f=d.listFiles((x, n) -> n.startsWith(job));
		if(f==null || f.length==0) return "";
		try
		{
			return new String(new ProcessBuilder("pdfimages", "-list", f[0].getPath()).start().getInputStream().readAllBytes());
		}
		catch(java.io.IOException e)
		{
			throw new java.io.UncheckedIOException(e);
		}
	}
	
	/** Saves through the dialog with the filter, returning the file written. */
	byte[] save(String filter, String name) throws Exception
	{
		a.clickLater("Kaydet");
		Harness.choose(filter, new File(dir, name));
		assertEquals("Kayıt İşlemi Başarıyla Gerçekleşti", Harness.answer());
		File[] f=dir.listFiles((d, n) -> n.startsWith(name));
		return Files.readAllBytes(f[0].toPath());
	}
	
	static int pages(String pdf)
	{
		return pdf.split("/Type\\s*/Page[^s]").length-1;
	}
}
