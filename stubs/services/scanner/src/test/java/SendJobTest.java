import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.io.File;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Send: checked pages merged into one PDF, each marked area's text read, ScannerToGxEvrak, CloseScannerDialog. */
class SendJobTest
{
	@TempDir File dir;
	Harness a;
	
	@AfterEach
	void close() throws Exception { a.close(); }
	
	@Test
	void sendCheckedPagesAndAreaTexts() throws Exception
	{
		Harness.write(dir, "1.png", Harness.text("SAYI 2026/11", "KONU Tarama denemesi", "ANKARA"));
		Harness.write(dir, "2.png", Harness.text("EKLER"));
		Harness.write(dir, "3.png", Harness.text("Gonderilmeyecek"));
		a=new Harness(dir);
		a.click("Tarama Yap");
		Harness.await(() -> a.pages().size()==3);
		a.edt(() -> { a.pages().get(2).setChecked(false); a.pages().setSelectedIndex(0); });
		a.mark("Sayı", new Rectangle(100, 130, 800, 100));
		a.mark("Konu", new Rectangle(100, 280, 900, 100));
		a.mark("Dosya Açıklama", new Rectangle(100, 430, 600, 100));
		a.edt(() -> a.pages().setSelectedIndex(1));
		a.mark("Ekler", new Rectangle(100, 130, 400, 100));
		Harness.pageCalls();
		
		a.click("Taranan Dosyayı Sisteme Ekle");
		// the stand-in stores upload n as n.pdf and n.properties, n counting from 1
		long n=Files.list(Harness.store).filter(f -> f.toString().endsWith(".pdf")).count();
		String pdf=Files.readString(Harness.store.resolve(n+".pdf"), StandardCharsets.ISO_8859_1);
		assertTrue(pdf.startsWith("%PDF"));
		assertEquals(2, OutputJobsTest.pages(pdf));
		Properties up=new Properties();
		try(Reader r=Files.newBufferedReader(Harness.store.resolve(n+".properties"))) { up.load(r); }
		assertEquals("grp", up.get("gxGroup"));
		assertEquals("", up.get("flname"));
		assertEquals("ANKARA", up.get("flexp"));
		assertEquals("ayse", up.get("userName"));
		assertEquals("10.0.0.9", up.get("adress"));
		assertEquals("sess", up.get("px2"));
		assertEquals("[page] window.getMember(\"parent\")\n"
				+"[page] window.parent.call(\"CloseScannerDialog\", \"SAYI 2026/11\", \"KONU Tarama denemesi\", \"\", \"EKLER\", \"\", \"\")\n",
				Harness.pageCalls());
	}
	
	@Test
	void nothingCheckedAndFailedUpload() throws Exception
	{
		Harness.write(dir, "1.png", Harness.text("SAYI 1"));
		// a service whose store is a file cannot keep the upload
		File full=new File(dir, "full");
		full.createNewFile();
		a=new Harness(dir, Harness.serve(full.toPath()));
		a.click("Tarama Yap");
		Harness.await(() -> a.pages().size()==1);
		Harness.pageCalls();
		
		a.click("Hiçbirini Seçme");
		a.clickLater("Taranan Dosyayı Sisteme Ekle");
		assertEquals("Gönderilecek data null olamaz", Harness.answer());
		
		a.click("Tümünü Seç");
		a.clickLater("Taranan Dosyayı Sisteme Ekle");
		assertEquals("Hata Oluştu (-2)", Harness.answer());
		assertEquals("", Harness.pageCalls());
	}
}
