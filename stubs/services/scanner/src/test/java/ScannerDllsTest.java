import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.jws.WebService;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.tempuri.ScannerDllsCls;

import services.scanner.ScannerDllsServer;

/**
 * reqFuctions.LoadLibrary as the applet calls it, against the ScannerDlls stand-in: it keeps its
 * copies, fetches a damaged one again and refuses a bad or missing download.
 */
class ScannerDllsTest {

	@TempDir
	static Path dir;
	static String url;

	@BeforeAll
	static void start() throws Exception {
		url = Harness.serve(dir.resolve("store"));
		assertFalse(load(url, "first"), "no scanner folder is set");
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

	@Test
	void damagedLocalCopyIsFetchedAgain() throws Exception {
		Path dic = dir.resolve("first/syberix").toFile().listFiles()[0].toPath().resolve("tur.traineddata");
		Files.write(dic, new byte[] {1, 2, 3});
		load(url, "first");
		assertArrayEquals(Files.readAllBytes(Harness.TESSDATA.resolve("tur.traineddata")), Files.readAllBytes(dic));
	}

	/** Sends the library with one byte changed, under the right hash. */
	@WebService(endpointInterface = "org.tempuri.ScannerDllsSoap", targetNamespace = "http://tempuri.org/",
			serviceName = "ScannerDlls", portName = "ScannerDllsSoap")
	public static class Tampering extends ScannerDllsServer {
		public Tampering() {
			super(Harness.LIB, Harness.TESSDATA, null);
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
		String bad = Harness.serve(new Tampering());
		assertThrows(IOException.class, () -> load(bad, "bad"));
		String none = Harness.serve(new ScannerDllsServer(dir.resolve("no.so"), Harness.TESSDATA, null));
		assertThrows(IOException.class, () -> load(none, "none"));
	}
}
