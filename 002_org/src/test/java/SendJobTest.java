import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.io.File;
import java.nio.charset.StandardCharsets;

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
		Harness.service.code=41;
		
		a.click("Taranan Dosyayı Sisteme Ekle");
		java.util.Map<String, Object> up=Harness.service.upload;
		String pdf=new String((byte[])up.get("pdf"), StandardCharsets.ISO_8859_1);
		assertTrue(pdf.startsWith("%PDF"));
		assertEquals(2, OutputJobsTest.pages(pdf));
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
		a=new Harness(dir);
		a.click("Tarama Yap");
		Harness.await(() -> a.pages().size()==1);
		Harness.service.upload=null;
		Harness.pageCalls();
		
		a.click("Hiçbirini Seçme");
		a.clickLater("Taranan Dosyayı Sisteme Ekle");
		assertEquals("Gönderilecek data null olamaz", Harness.answer());
		assertNull(Harness.service.upload);
		
		a.click("Tümünü Seç");
		Harness.service.code=-5;
		a.clickLater("Taranan Dosyayı Sisteme Ekle");
		assertEquals("Hata Oluştu (-5)", Harness.answer());
		assertEquals("", Harness.pageCalls());
	}
}
