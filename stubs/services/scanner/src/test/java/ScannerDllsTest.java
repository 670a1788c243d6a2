import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.Vector;
import java.util.stream.Stream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.tempuri.ScannerDlls;
import org.tempuri.ScannerDllsCls;

import services.scanner.ScannerDllsServer;
import syberix.JTesseract;

/**
 * The ScannerDlls service and the native OCR library, through the applet's own classes:
 * reqFuctions.LoadLibrary, JTesseract and the org.tempuri client. Needs `make -C stubs/jtesseract`.
 */
class ScannerDllsTest {

	static final Path LIB = Paths.get("../../jtesseract/build/libjtesseract.so").toAbsolutePath().normalize();
	static final String LINE1 = "Güzel günler çiçekli bahçeler", LINE2 = "Şişli ılık İstanbul öğretmen";

	@TempDir
	static Path dir;
	static Path tessdata, store;
	static Endpoint endpoint;
	static String url;

	@BeforeAll
	static void start() throws Exception {
		try (Stream<Path> s = Files.list(Paths.get("/usr/share/tesseract-ocr"))) {
			tessdata = s.map(p -> p.resolve("tessdata")).filter(p -> Files.exists(p.resolve("tur.traineddata")))
					.findFirst().orElseThrow();
		}
		store = dir.resolve("store");
		int port = freePort();
		endpoint = ScannerDllsServer.publish(port, new ScannerDllsServer(LIB, tessdata, store));
		url = "http://127.0.0.1:" + port + "/ScannerDlls.asmx?wsdl";
		assertFalse(load(url, "first"), "no scanner folder is set");
	}

	@AfterAll
	static void stop() {
		endpoint.stop();
	}

	static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/** reqFuctions.LoadLibrary as the applet calls it, keeping its files under dir/tmp. */
	static boolean load(String wsdl, String tmp) throws Exception {
		String old = System.getProperty("java.io.tmpdir");
		System.setProperty("java.io.tmpdir", dir.resolve(tmp).toString());
		try {
			Files.createDirectories(dir.resolve(tmp));
			return reqFuctions.LoadLibrary(wsdl, "k2", "tur", "grp", "ali", "127.0.0.1");
		} finally {
			System.setProperty("java.io.tmpdir", old);
		}
	}

	static BufferedImage page(double degrees) {
		BufferedImage bi = new BufferedImage(1400, 420, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = bi.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 1400, 420);
		g.rotate(Math.toRadians(degrees), 700, 210);
		g.setColor(Color.BLACK);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setFont(new Font(Font.SERIF, Font.PLAIN, 48));
		g.drawString(LINE1, 40, 100);
		g.drawString(LINE2, 40, 200);
		g.fillRect(40, 330, 1300, 5);
		g.dispose();
		return bi;
	}

	static String words(String s) {
		return s.trim().replaceAll("\\s+", " ");
	}

	@Test
	void loadLibraryThenOcrOfPageAndArea() throws Exception {
		assertEquals("tur", JTesseract.Lang);
		assertTrue(Files.exists(Paths.get(JTesseract.LangPath, "tur.traineddata")));
		BufferedImage bi = page(0);
		assertEquals(LINE1 + " " + LINE2, words(JTesseract.ConvertImagetoText("k2", "k4", bi, JTesseract.LangPath,
				JTesseract.Lang, false)));
		assertEquals(LINE2, words(JTesseract.ConvertImagetoText("k2", "k4", bi, new Rectangle(0, 130, 1400, 100),
				JTesseract.LangPath, JTesseract.Lang, false)));
	}

	@Test
	void mergedPdfHasTextLayerOnlyWhereThePageHasStructure() throws Exception {
		BufferedImage bi = page(0);
		Vector<JTesseract.MergeInfo> pages = new Vector<>();
		pages.add(new JTesseract.MergeInfo(bi, JTesseract.ConvertImagetoStruct("k2", "k4", bi, JTesseract.LangPath,
				JTesseract.Lang, false)));
		pages.add(new JTesseract.MergeInfo(bi, null));
		Path pdf = dir.resolve("merged.pdf");
		Files.write(pdf, JTesseract.MergeStuctPDF("k2", "k4", JTesseract.LangPath, pages));
		assertEquals(LINE1 + " " + LINE2, words(pdftotext(pdf, 1)));
		assertEquals("", words(pdftotext(pdf, 2)));
	}

	static String pdftotext(Path pdf, int page) throws Exception {
		Process p = new ProcessBuilder("pdftotext", "-f", "" + page, "-l", "" + page, pdf.toString(), "-")
				.redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, p.waitFor(), out);
		return out;
	}

	@Test
	void img2bmpGivesEveryPageOfATiff() throws Exception {
		ByteArrayOutputStream tiff = new ByteArrayOutputStream();
		ImageWriter w = ImageIO.getImageWritersByFormatName("tiff").next();
		try (ImageOutputStream os = ImageIO.createImageOutputStream(tiff)) {
			w.setOutput(os);
			w.prepareWriteSequence(null);
			for (int type : new int[] {BufferedImage.TYPE_BYTE_BINARY, BufferedImage.TYPE_BYTE_GRAY,
					BufferedImage.TYPE_INT_RGB}) {
				w.writeToSequence(new IIOImage(new BufferedImage(300 + type, 100, type), null, null), null);
			}
			w.endWriteSequence();
		}
		Vector<BufferedImage> list = JTesseract.IMG2BMP("k2", "k4", tiff.toByteArray());
		assertEquals(3, list.size());
		assertEquals(312, list.get(0).getWidth());
		assertEquals(310, list.get(1).getWidth());
		assertEquals(301, list.get(2).getWidth());
		assertNull(JTesseract.IMG2BMP("k2", "k4", "no image".getBytes()));
	}

	@Test
	void img2tifKeepsThePixels() throws Exception {
		BufferedImage bw = new BufferedImage(200, 80, BufferedImage.TYPE_BYTE_BINARY);
		Graphics2D g = bw.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 200, 80);
		g.setColor(Color.BLACK);
		g.fillRect(20, 10, 50, 30);
		g.dispose();
		BufferedImage back = ImageIO.read(new ByteArrayInputStream(JTesseract.Img2TIF("k2", "k4", bw)));
		for (int y = 0; y < 80; y++) {
			for (int x = 0; x < 200; x++) {
				assertEquals(bw.getRGB(x, y), back.getRGB(x, y), x + "," + y);
			}
		}
	}

	@Test
	void deskewStraightensThePage() throws Exception {
		assertTrue(barRows(page(3)) > 40);
		assertTrue(barRows(JTesseract.DeskewImage("k2", "k4", page(3))) < 15);
	}

	/** Rows holding dark pixels of the bar below the text, between x 300 and 1100. */
	static int barRows(BufferedImage bi) {
		int top = bi.getHeight(), bottom = 0;
		for (int y = 280; y < bi.getHeight(); y++) {
			for (int x = 300; x < 1100; x++) {
				if ((bi.getRGB(x, y) & 0xff) < 100) {
					top = Math.min(top, y);
					bottom = Math.max(bottom, y);
				}
			}
		}
		return bottom - top + 1;
	}

	@Test
	void uploadStoresThePdfWithItsFields() throws Exception {
		byte[] pdf = {'%', 'P', 'D', 'F', '-', '1'};
		int id = new ScannerDlls(new URL(url)).getScannerDllsSoap().scannerToGxEvrak(pdf, null, "grp", "",
				"Dosya açıklaması", "ali", "127.0.0.1", "k2");
		assertTrue(id >= 0);
		assertArrayEquals(pdf, Files.readAllBytes(store.resolve(id + ".pdf")));
		Properties p = new Properties();
		try (Reader r = Files.newBufferedReader(store.resolve(id + ".properties"))) {
			p.load(r);
		}
		assertEquals("grp", p.getProperty("gxGroup"));
		assertEquals("Dosya açıklaması", p.getProperty("flexp"));
		assertEquals("ali", p.getProperty("userName"));
		assertEquals("127.0.0.1", p.getProperty("adress"));
		assertEquals("k2", p.getProperty("px2"));
	}

	@Test
	void uploadWithoutPdfGivesAnErrorCode() throws Exception {
		assertTrue(new ScannerDlls(new URL(url)).getScannerDllsSoap().scannerToGxEvrak(null, null, "grp", "", "",
				"ali", "127.0.0.1", "k2") < 0);
	}

	@Test
	void damagedLocalCopyIsFetchedAgain() throws Exception {
		Path dic = dir.resolve("first/syberix").toFile().listFiles()[0].toPath().resolve("tur.traineddata");
		Files.write(dic, new byte[] {1, 2, 3});
		load(url, "first");
		assertArrayEquals(Files.readAllBytes(tessdata.resolve("tur.traineddata")), Files.readAllBytes(dic));
	}

	/** Sends the library with one byte changed, under the right hash. */
	@WebService(endpointInterface = "org.tempuri.ScannerDllsSoap", targetNamespace = "http://tempuri.org/",
			serviceName = "ScannerDlls", portName = "ScannerDllsSoap")
	public static class Tampering extends ScannerDllsServer {
		public Tampering() {
			super(LIB, tessdata, store);
		}

		@Override
		public ScannerDllsCls getScannerLibs(String osx, String lang, String gxGroup, String px2, boolean onlyHash,
				boolean scannerLib, boolean lanDic, String userName, String ipAdress) {
			ScannerDllsCls c = super.getScannerLibs(osx, lang, gxGroup, px2, onlyHash, scannerLib, lanDic, userName,
					ipAdress);
			if (c.getScannerLib() != null) {
				c.getScannerLib()[100] ^= 1;
			}
			return c;
		}
	}

	@Test
	void loadLibraryFailsOnABadOrMissingDownload() throws Exception {
		int port = freePort();
		Endpoint bad = ScannerDllsServer.publish(port, new Tampering());
		try {
			assertThrows(IOException.class, () -> load("http://127.0.0.1:" + port + "/ScannerDlls.asmx?wsdl", "bad"));
		} finally {
			bad.stop();
		}
		int port2 = freePort();
		Endpoint none = ScannerDllsServer.publish(port2, new ScannerDllsServer(dir.resolve("no.so"), tessdata, store));
		try {
			assertThrows(IOException.class, () -> load("http://127.0.0.1:" + port2 + "/ScannerDlls.asmx?wsdl", "none"));
		} finally {
			none.stop();
		}
	}
}
