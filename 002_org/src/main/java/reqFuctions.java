import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;

import org.tempuri.ScannerDlls;
import org.tempuri.ScannerDllsCls;
import org.tempuri.ScannerDllsSoap;

import syberix.JTesseract;
import uk.co.mmscomputing.device.scanner.Scanner;

/**
 * Gets the native OCR library and the language data from the ScannerDlls service, keeps them in
 * a folder under java.io.tmpdir (fetched again only when the service's hash differs), loads the
 * library and points JTesseract at the language data.
 */
public class reqFuctions {

	/**
	 * Returns whether a scanner device is there. Throws when the service gives no file for this
	 * platform or language, or a file that does not match its hash.
	 */
	public static boolean LoadLibrary(String px1, String px2, String lang,
			String gxGroup, String userName, String ipAdress) throws Exception {
		String osx = JTesseract.getOsSubDir();
		ScannerDllsSoap soap = new ScannerDlls(new URL(px1)).getScannerDllsSoap();
		// Asks only for the hashes (true, false, false); the files come in a second call, and only
		// those whose hash differs.
		ScannerDllsCls hashes = soap.getScannerLibs(osx, lang, gxGroup, px2,
				true, false, false, userName, ipAdress);
		if (hashes == null || hashes.getScannerLibHash() == null
				|| hashes.getLanDicHash() == null) {
			throw new IOException("no scanner library for " + osx + "/" + lang);
		}
		File dir = new File(System.getProperty("java.io.tmpdir"), "syberix"
				+ File.separator + osx);
		// Returns false also when the folder already exists.
		dir.mkdirs();
		File lib = new File(dir, System.mapLibraryName("jtesseract"));
		File dic = new File(dir, lang + ".traineddata");
		// hash(lib) is null for a missing file, so a missing file is always fetched.
		boolean getLib = !hashes.getScannerLibHash().equals(hash(lib));
		boolean getDic = !hashes.getLanDicHash().equals(hash(dic));
		if (getLib || getDic) {
			ScannerDllsCls files = soap.getScannerLibs(osx, lang, gxGroup, px2,
					false, getLib, getDic, userName, ipAdress);
			if (getLib) {
				store(lib, files.getScannerLib(), hashes.getScannerLibHash());
			}
			if (getDic) {
				store(dic, files.getLanDic(), hashes.getLanDicHash());
			}
		}
		// By now the file on disk matches the service's hash, whether it was just fetched or kept.
		System.load(lib.getAbsolutePath());
		JTesseract.LangPath = dir.getAbsolutePath();
		JTesseract.Lang = lang;
		return Scanner.getDevice() != null;
	}

	// Written beside the target and moved over it, so a library already loaded from the old file
	// stays intact.
	private static void store(File file, byte[] data, String hash)
			throws Exception {
		// A null file or a hash other than the one from the first call is refused before anything
		// is written.
		if (data == null || !hash.equals(hash(data))) {
			throw new IOException("bad download: " + file.getName());
		}
		File tmp = File.createTempFile(file.getName(), ".part",
				file.getParentFile());
		Files.write(tmp.toPath(), data);
		Files.move(tmp.toPath(), file.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * null for a missing file, which never equals a service hash.
	 */
	private static String hash(File file) throws Exception {
		return file.isFile() ? hash(Files.readAllBytes(file.toPath())) : null;
	}

	/** SHA-256 in lower-case hex, as the service gives it. */
	private static String hash(byte[] data) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
			// %02x keeps leading zeros, so each byte gives two digits: 32 bytes give 64
			// characters.
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}
}
