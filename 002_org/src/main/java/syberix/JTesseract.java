/*
 * Wraps a set of native image and OCR routines. Each Java overload encodes its BufferedImage input
 * as PNG bytes in memory and passes those bytes, together with the two leading string arguments,
 * to a native method, which it calls once. Where the native side returns encoded images, the
 * overload decodes them again through ImageIO. The native methods must be linked by a loaded
 * native library before any call, or they throw UnsatisfiedLinkError. getOsSubDir picks a platform
 * subdirectory name from system properties.
 */
package syberix;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Vector;

import javax.imageio.ImageIO;

public class JTesseract {
	/**
	 * Tesseract Lang Data Dir Path
	 */
	public static String LangPath;
	/**
	 * Tesseract Language Code
	 */
	public static String Lang;

	private static void extract(File outfile, URL resource) throws IOException {
		InputStream ins = resource.openStream();
		FileOutputStream fos = new FileOutputStream(outfile);
		byte[] buffer = new byte[4096];
		int r = 0;
		while ((r = ins.read(buffer)) > 0) {
			fos.write(buffer, 0, r);
		}
		fos.close();
		ins.close();
	}

	/**
	 * On Linux and Windows the word size is taken from whether os.arch ends in "64": "amd64" on
	 * Windows gives "win64" and "x86" gives "win32". Mac ignores the architecture, and any other
	 * OS gives an empty string.
	 */
	public static String getOsSubDir() {
		String osName = System.getProperty("os.name");
		if (osName.startsWith("Linux")) {
			String arch = System.getProperty("os.arch");
			if (arch.endsWith("64")) {
				return "linux64";
			}
			return "linux32";
		} else if (osName.startsWith("Windows")) {
			String arch = System.getProperty("os.arch");
			if (arch.endsWith("64")) {
				return "win64";
			}
			return "win32";
		} else if (osName.startsWith("Mac")) {
			return "mac";
		}
		return "";
	}

	public static native byte[] img2bmp(String px1, String px2, byte[] byteList);

	public static native byte[] img2tif(String px1, String px2, byte[] byteList);

	public static native byte[] deskewImage(String px1, String px2,
			byte[] byteList);

	public static native String convertImagetoText(String px1, String px2,
			byte[] byteList, String LANGPATH, String LANG, boolean hasDeskew);

	public static native byte[] convertImagetoPDFX(String px1, String px2,
			byte[] byteList);

	public static native byte[] convertImagetoPDF(String px1, String px2,
			byte[] byteList, String LANGPATH, String LANG, boolean hasDeskew);

	public static native byte[] convertImagetoStruct(String px1, String px2,
			byte[] byteList, String LANGPATH, String LANG, boolean hasDeskew);

	/**
	 * The images and structs are passed as two concatenated blobs. imgs[i] and strs[i] give the
	 * byte length of the i-th slice in each blob, so the native side splits the blobs by running
	 * sums of those lengths.
	 */
	public static native byte[] mergeStuctPDF(String px1, String px2,
			String LANGPATH, int[] imgs, byte[] iBytes, int[] strs, byte[] sBytes);

	/**
	 * PNG is a lossless format, so the pixels reach the native code unchanged, though the alpha
	 * channel and color model follow what the PNG writer supports.
	 */
	public static String ConvertImagetoText(String px1, String px2,
			BufferedImage bi, String LANGPATH, String LANG, boolean hasDeskew)
			throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ImageIO.write(bi, "png", baos);
		String ret = convertImagetoText(px1, px2, baos.toByteArray(), LANGPATH,
				LANG, hasDeskew);
		baos.flush();
		baos.close();
		return ret;
	}

	/**
	 * If the width or height is zero or negative, or the image is null, this returns "" without
	 * calling native code. The origin is clamped to 0, and the width and height are cut at the
	 * image's edge. For example, a 100x80 image with rect (90,70,30,30) gives x=90, y=70, w=10 and
	 * h=10.
	 */
	public static String ConvertImagetoText(String px1, String px2,
			BufferedImage bi, Rectangle rect, String LANGPATH, String LANG,
			boolean hasDeskew) throws IOException {
		if (rect.width > 0 && rect.height > 0 && bi != null) {
			int x = Math.max(0, rect.x);
			int y = Math.max(0, rect.y);
			// clip the region to the image bounds
			int w = (x + rect.width) > bi.getWidth()
					? bi.getWidth() - x
					: rect.width;
			int h = (y + rect.height) > bi.getHeight()
					? bi.getHeight() - y
					: rect.height;
			// getSubimage shares its raster with the source image. Encoding to PNG copies the
			// pixels, so dropping the sub-image afterwards does not affect the bytes sent.
			bi = bi.getSubimage(x, y, w, h);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ImageIO.write(bi, "png", baos);
			bi.flush();
			bi = null;
			String ret = convertImagetoText(px1, px2, baos.toByteArray(),
					LANGPATH, LANG, hasDeskew);
			baos.flush();
			baos.close();
			return ret;
		} else {
			return "";
		}

	}

	/**
	 * Follows the same pattern as ConvertImagetoText: encode as PNG, make one native call, and
	 * return its bytes as they come.
	 */
	public static byte[] ConvertImagetoPDF(String px1, String px2,
			BufferedImage bi, String LANGPATH, String LANG, boolean hasDeskew)
			throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ImageIO.write(bi, "png", baos);
		byte[] ret = convertImagetoPDF(px1, px2, baos.toByteArray(), LANGPATH,
				LANG, hasDeskew);
		baos.flush();
		baos.close();
		return ret;
	}

	public static byte[] ConvertImagetoStruct(String px1, String px2,
			BufferedImage bi, String LANGPATH, String LANG, boolean hasDeskew)
			throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ImageIO.write(bi, "png", baos);
		byte[] ret = convertImagetoStruct(px1, px2, baos.toByteArray(),
				LANGPATH, LANG, hasDeskew);
		baos.flush();
		baos.close();
		return ret;
	}

	/**
	 * Pairs one page image with its optional struct bytes for MergeStuctPDF. A null structData is
	 * allowed and is sent as a zero-length slice.
	 */
	public static class MergeInfo {
		BufferedImage bufferedImage;
		byte[] structData;

		public MergeInfo(BufferedImage bufferedImage, byte[] structData) {
			this.bufferedImage = bufferedImage;
			this.structData = structData;
		}
	}

	/**
	 * Entries are packed in list order. For example, PNG sizes 500 and 700 with structs of 120
	 * bytes and null give imageLengths [500,700] over a 1200-byte image blob, and structLengths
	 * [120,0] over a 120-byte struct blob.
	 */
	public static byte[] MergeStuctPDF(String px1, String px2, String LANGPATH,
			Vector<MergeInfo> list) throws IOException {
		ByteArrayOutputStream images = new ByteArrayOutputStream();
		ByteArrayOutputStream structs = new ByteArrayOutputStream();
		int[] imageLengths = new int[list.size()];
		int[] structLengths = new int[list.size()];
		for (int i = 0; i < list.size(); i++) {
			ByteArrayOutputStream temp = new ByteArrayOutputStream();
			ImageIO.write(list.get(i).bufferedImage, "png", temp);
			byte[] data = temp.toByteArray();
			images.write(data);
			imageLengths[i] = data.length;
			byte[] structData = list.get(i).structData;
			if (structData != null) {
				structs.write(structData);
				structLengths[i] = structData.length;
			} else {
				structLengths[i] = 0;
			}

		}
		byte[] ret = mergeStuctPDF(px1, px2, LANGPATH, imageLengths,
				images.toByteArray(), structLengths, structs.toByteArray());
		images.flush();
		images.close();
		structs.flush();
		structs.close();
		return ret;
	}

	public static byte[] ConvertImagetoPDFX(String px1, String px2,
			BufferedImage bi) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ImageIO.write(bi, "png", baos);
		byte[] ret = convertImagetoPDFX(px1, px2, baos.toByteArray());
		baos.flush();
		baos.close();
		return ret;
	}

	/**
	 * Returns null, not an empty vector, when the native result is null or empty. ImageIO.read
	 * yields null for bytes that no installed reader accepts, so an entry in the vector can itself
	 * be null.
	 */
	public static Vector<BufferedImage> IMG2BMP(String px1, String px2,
			byte[] fileBytes) throws IOException {
		byte[] byteList = img2bmp(px1, px2, fileBytes);
		if (byteList == null || byteList.length == 0) {
			return null;
		} else {
			Vector<BufferedImage> imageList = new Vector<BufferedImage>();
			int i = 0;
			// each entry: 4-byte little-endian length followed by the image bytes
			do {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] lengthHeader = {byteList[i + 3], byteList[i + 2],
						byteList[i + 1], byteList[i + 0]};
				// The header bytes are reversed so that ByteBuffer's big-endian getInt reads them
				// as little-endian. The bytes 10 27 00 00 become 0x00002710, which is 10000, so
				// the image spans i+4 to i+10003 and the next entry starts at i+10004.
				int length = ByteBuffer.wrap(lengthHeader).getInt();
				baos.write(byteList, i + 4, length);
				byte[] bs = baos.toByteArray();
				baos.flush();
				baos.close();
				imageList.add(ImageIO.read(new ByteArrayInputStream(bs)));
				i += (length + 4);
			} while (i < byteList.length);
			return imageList;
		}
	}

	public static byte[] Img2TIF(String px1, String px2, BufferedImage bi)
			throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ImageIO.write(bi, "png", baos);
		byte[] ret = img2tif(px1, px2, baos.toByteArray());
		baos.flush();
		baos.close();
		return ret;
	}

	/**
	 * The native result must be encoded image bytes in a format ImageIO can read. The returned
	 * image is a fresh decode, not the input object.
	 */
	public static BufferedImage DeskewImage(String px1, String px2,
			BufferedImage bi) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ImageIO.write(bi, "png", baos);
		byte[] ret = deskewImage(px1, px2, baos.toByteArray());
		baos.flush();
		baos.close();
		bi = ImageIO.read(new ByteArrayInputStream(ret));
		return bi;
	}
}
