/*
 * Stands in for the vendor's native OCR and imaging library behind syberix.JTesseract: the JNI
 * methods the applet calls, done with Debian's libtesseract, libleptonica and libpoppler-glib
 * (PDF pages). The two key arguments (px1, px2) are passed through by every wrapper; this library
 * has no licensing of its own.
 *
 * Images come in as encoded bytes (the wrappers send PNG). The page "structure" is Tesseract's
 * hOCR of the page; mergeStuctPDF reads its words back for the invisible text layer of the PDF.
 * Failures throw java.io.IOException, which the Java wrappers declare.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <zlib.h>
#include <leptonica/allheaders.h>
#include <tesseract/capi.h>
#include <poppler.h>

typedef struct { char *d; size_t n, cap; } Buf;

static void bput(Buf *b, const void *p, size_t len) {
	if (b->n + len > b->cap) {
		b->cap = (b->n + len) * 2 + 4096;
		b->d = realloc(b->d, b->cap);
	}
	memcpy(b->d + b->n, p, len);
	b->n += len;
}

static void bprintf(Buf *b, const char *fmt, ...) {
	char *tmp = NULL;
	va_list ap;
	va_start(ap, fmt);
	int len = vasprintf(&tmp, fmt, ap);
	va_end(ap);
	if (len > 0)
		bput(b, tmp, len);
	free(tmp);
}

static void fail(JNIEnv *env, const char *msg) {
	if (!(*env)->ExceptionCheck(env))
		(*env)->ThrowNew(env, (*env)->FindClass(env, "java/io/IOException"), msg);
}

static jbyteArray toJava(JNIEnv *env, const void *p, size_t len) {
	jbyteArray a = (*env)->NewByteArray(env, (jsize) len);
	if (a)
		(*env)->SetByteArrayRegion(env, a, 0, (jsize) len, (const jbyte *) p);
	return a;
}

/* Decodes one image; a transparent one is laid on white, as it shows on screen. */
static PIX *decode(const l_uint8 *p, size_t len) {
	PIX *pix = pixReadMem(p, len);
	if (pix && pixGetDepth(pix) == 32 && pixGetSpp(pix) == 4) {
		PIX *t = pixAlphaBlendUniform(pix, 0xffffff00);
		pixDestroy(&pix);
		pix = t;
	}
	return pix;
}

/* Every page of a PDF, drawn on white at the scan templates' 300 dpi (poppler). NULL when unreadable. */
static PIXA *readPdf(const l_uint8 *p, size_t len) {
	GBytes *bytes = g_bytes_new(p, len);
	PopplerDocument *doc = poppler_document_new_from_bytes(bytes, NULL, NULL);
	g_bytes_unref(bytes);
	if (!doc)
		return NULL;
	PIXA *pixa = pixaCreate(0);
	for (int i = 0; i < poppler_document_get_n_pages(doc); i++) {
		PopplerPage *page = poppler_document_get_page(doc, i);
		double w, h;
		poppler_page_get_size(page, &w, &h);
		int pw = (int) (w * 300 / 72 + 0.5), ph = (int) (h * 300 / 72 + 0.5);
		cairo_surface_t *s = cairo_image_surface_create(CAIRO_FORMAT_RGB24, pw, ph);
		cairo_t *cr = cairo_create(s);
		cairo_set_source_rgb(cr, 1, 1, 1);
		cairo_paint(cr);
		cairo_scale(cr, 300 / 72.0, 300 / 72.0);
		poppler_page_render(page, cr);
		cairo_destroy(cr);
		cairo_surface_flush(s);
		/* cairo's pixels are 0xXXRRGGBB words, leptonica's 0xRRGGBBAA */
		PIX *pix = pixCreate(pw, ph, 32);
		pixSetResolution(pix, 300, 300);
		for (int y = 0; y < ph; y++) {
			l_uint32 *src = (l_uint32 *) (cairo_image_surface_get_data(s) + y * cairo_image_surface_get_stride(s));
			l_uint32 *dst = pixGetData(pix) + y * pixGetWpl(pix);
			for (int x = 0; x < pw; x++)
				dst[x] = src[x] << 8;
		}
		pixaAddPix(pixa, pix, L_INSERT);
		cairo_surface_destroy(s);
		g_object_unref(page);
	}
	g_object_unref(doc);
	return pixa;
}

static PIX *readPix(JNIEnv *env, jbyteArray arr) {
	jsize len = (*env)->GetArrayLength(env, arr);
	jbyte *p = (*env)->GetByteArrayElements(env, arr, NULL);
	PIX *pix = decode((const l_uint8 *) p, (size_t) len);
	(*env)->ReleaseByteArrayElements(env, arr, p, JNI_ABORT);
	if (!pix)
		fail(env, "unreadable image");
	return pix;
}

static PIX *deskew(PIX *pix) {
	PIX *d = pixDeskew(pix, 0);
	if (d) {
		pixDestroy(&pix);
		return d;
	}
	return pix;
}

static char *jstr(JNIEnv *env, jstring s) {
	if (!s)
		return NULL;
	const char *c = (*env)->GetStringUTFChars(env, s, NULL);
	char *r = strdup(c);
	(*env)->ReleaseStringUTFChars(env, s, c);
	return r;
}

/* Tesseract on one image: its plain text, or its hOCR. The result is freed with TessDeleteText. */
static char *ocr(JNIEnv *env, PIX *pix, jstring jpath, jstring jlang, int hocr) {
	char *path = jstr(env, jpath), *lang = jstr(env, jlang);
	char *text = NULL;
	TessBaseAPI *api = TessBaseAPICreate();
	if (TessBaseAPIInit3(api, path, lang) != 0) {
		fail(env, "tesseract: no language data");
	} else {
		TessBaseAPISetImage2(api, pix);
		if (pixGetXRes(pix) < 70)
			TessBaseAPISetSourceResolution(api, 300);
		text = hocr ? TessBaseAPIGetHOCRText(api, 0) : TessBaseAPIGetUTF8Text(api);
		if (!text)
			fail(env, "tesseract: recognition failed");
	}
	TessBaseAPIEnd(api);
	TessBaseAPIDelete(api);
	free(path);
	free(lang);
	return text;
}

/* ---------------------------------------------------------------- PDF */

static int resolution(PIX *pix) {
	int res = pixGetXRes(pix);
	return res < 70 ? 300 : res;
}

/* Appends an image XObject (Flate) for pix. */
static void pdfImage(Buf *b, PIX *pix) {
	PIX *p = pixRemoveColormap(pix, REMOVE_CMAP_BASED_ON_SRC);
	int d = pixGetDepth(p);
	if (d != 1 && d != 8 && d != 32) {
		PIX *t = pixConvertTo8(p, 0);
		pixDestroy(&p);
		p = t;
		d = 8;
	}
	int w = pixGetWidth(p), h = pixGetHeight(p), wpl = pixGetWpl(p);
	int rowbytes = d == 1 ? (w + 7) / 8 : d == 8 ? w : 3 * w;
	size_t rawlen = (size_t) rowbytes * h;
	l_uint8 *raw = malloc(rawlen), *q = raw;
	l_uint32 *data = pixGetData(p);
	for (int y = 0; y < h; y++) {
		l_uint32 *line = data + (size_t) y * wpl;
		if (d == 32) {
			for (int x = 0; x < w; x++) {
				l_int32 r, g, bl;
				extractRGBValues(line[x], &r, &g, &bl);
				*q++ = r;
				*q++ = g;
				*q++ = bl;
			}
		} else {
			for (int x = 0; x < rowbytes; x++)
				*q++ = GET_DATA_BYTE(line, x);
		}
	}
	uLongf clen = compressBound(rawlen);
	l_uint8 *comp = malloc(clen);
	compress2(comp, &clen, raw, rawlen, 6);
	/* leptonica's 1 bpp has 1 for black, PDF's DeviceGray 1 for white */
	bprintf(b, "<< /Type /XObject /Subtype /Image /Width %d /Height %d /ColorSpace /%s"
			" /BitsPerComponent %d%s /Filter /FlateDecode /Length %lu >>\nstream\n",
			w, h, d == 32 ? "DeviceRGB" : "DeviceGray", d == 1 ? 1 : 8,
			d == 1 ? " /Decode [1 0]" : "", (unsigned long) clen);
	bput(b, comp, clen);
	bprintf(b, "\nendstream");
	free(raw);
	free(comp);
	pixDestroy(&p);
}

/* Value of attribute name="..." or name='...' inside the tag [s, e); NULL when absent. */
static const char *attr(const char *s, const char *e, const char *name, size_t *len) {
	size_t nl = strlen(name);
	for (const char *p = s; p + nl + 2 < e; p++) {
		if (strncmp(p, name, nl) == 0 && p[nl] == '=' && (p[nl + 1] == '\'' || p[nl + 1] == '"')) {
			const char *v = p + nl + 2, *end = memchr(v, p[nl + 1], e - v);
			if (!end)
				return NULL;
			*len = end - v;
			return v;
		}
	}
	return NULL;
}

/* Decodes one UTF-8 sequence at *p (advancing it); returns the code point. */
static unsigned utf8(const char **p, const char *e) {
	const unsigned char *s = (const unsigned char *) *p;
	unsigned c = *s++;
	int more = c >= 0xF0 ? 3 : c >= 0xE0 ? 2 : c >= 0xC0 ? 1 : 0;
	if (more)
		c &= 0x3F >> more;
	while (more-- && (const char *) s < e && (*s & 0xC0) == 0x80)
		c = (c << 6) | (*s++ & 0x3F);
	*p = (const char *) s;
	return c;
}

/* Appends the word's text [s, e) (tags dropped, entities decoded) as UTF-16 hex; returns code units. */
static int hexText(Buf *b, const char *s, const char *e) {
	int n = 0;
	while (s < e) {
		unsigned c;
		if (*s == '<') {
			const char *t = memchr(s, '>', e - s);
			s = t ? t + 1 : e;
			continue;
		}
		if (*s == '&') {
			static const struct { const char *ent; unsigned c; } ents[] = {
				{"&lt;", '<'}, {"&gt;", '>'}, {"&amp;", '&'}, {"&quot;", '"'}, {"&#39;", '\''}};
			c = 0;
			for (size_t i = 0; i < sizeof ents / sizeof ents[0]; i++) {
				size_t l = strlen(ents[i].ent);
				if ((size_t) (e - s) >= l && strncmp(s, ents[i].ent, l) == 0) {
					c = ents[i].c;
					s += l;
					break;
				}
			}
			if (!c)
				c = (unsigned char) *s++;
		} else {
			c = utf8(&s, e);
		}
		if (c > 0xFFFF) {
			c -= 0x10000;
			bprintf(b, "%04X%04X", 0xD800 + (c >> 10), 0xDC00 + (c & 0x3FF));
			n += 2;
		} else {
			bprintf(b, "%04X", c);
			n++;
		}
	}
	return n;
}

/* The content stream of a page: the image over the whole page, then the hOCR words invisibly
 * (render mode 3) on their lines' baselines, each word stretched to its box. */
static void pageContent(Buf *c, double pw, double ph, int imgh, double k, const char *hocr, size_t hlen) {
	bprintf(c, "q %.3f 0 0 %.3f 0 0 cm /Im0 Do Q\n", pw, ph);
	if (!hocr)
		return;
	const char *e = hocr + hlen;
	double base = 0, slope = 0, lsize = 10;
	int lx0 = 0, ly1 = 0;
	bprintf(c, "BT 3 Tr\n");
	for (const char *p = hocr; p < e && (p = memmem(p, e - p, "<span", 5)); p++) {
		const char *te = memchr(p, '>', e - p);
		if (!te)
			break;
		size_t tl, cl;
		const char *title = attr(p, te, "title", &tl), *cls = attr(p, te, "class", &cl);
		if (!title)
			continue;
		int x0, y0, x1, y1;
		char t[256];
		snprintf(t, sizeof t, "%.*s", (int) (tl < 255 ? tl : 255), title);
		if (sscanf(t, "bbox %d %d %d %d", &x0, &y0, &x1, &y1) != 4)
			continue;
		const char *bl = strstr(t, "baseline ");
		if (bl) {
			double s = 0, o = 0;
			sscanf(bl, "baseline %lf %lf", &s, &o);
			lx0 = x0;
			ly1 = y1;
			slope = s;
			base = o;
			lsize = (y1 - y0) * k;
			if (lsize < 1)
				lsize = 1;
		} else if (cls && cl == 9 && strncmp(cls, "ocrx_word", 9) == 0) {
			const char *ws = te + 1, *we = memmem(ws, e - ws, "</span>", 7);
			if (!we)
				break;
			Buf hex = {0};
			int n = hexText(&hex, ws, we);
			if (n > 0) {
				double by = ly1 + base + slope * (x0 - lx0);
				double tz = 100.0 * (x1 - x0) * k / (n * lsize * 0.5);
				bprintf(c, "/F1 %.2f Tf %.2f Tz 1 0 0 1 %.2f %.2f Tm <", lsize, tz > 0 ? tz : 100,
						x0 * k, (imgh - by) * k);
				bput(c, hex.d, hex.n);
				bprintf(c, "> Tj\n");
			}
			free(hex.d);
		}
	}
	bprintf(c, "ET\n");
}

/* A PDF of the given pages; hocr[i] NULL gives an image-only page. NULL when an image is unreadable. */
static Buf *writePdf(int n, PIX **pix, const char **hocr, const size_t *hlen) {
	Buf *b = calloc(1, sizeof *b);
	int nobj = 6 + 3 * n;
	size_t *off = calloc(nobj + 1, sizeof *off);
	bprintf(b, "%%PDF-1.5\n%%\xE2\xE3\xCF\xD3\n");
	off[1] = b->n;
	bprintf(b, "1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
	off[2] = b->n;
	bprintf(b, "2 0 obj\n<< /Type /Pages /Count %d /Kids [", n);
	for (int i = 0; i < n; i++)
		bprintf(b, " %d 0 R", 7 + 3 * i);
	bprintf(b, " ] >>\nendobj\n");
	/* a font with no glyphs of its own: CIDs are UTF-16 code units, each 500 units wide */
	off[3] = b->n;
	bprintf(b, "3 0 obj\n<< /Type /Font /Subtype /Type0 /BaseFont /GlyphLessFont /Encoding /Identity-H"
			" /DescendantFonts [4 0 R] /ToUnicode 6 0 R >>\nendobj\n");
	off[4] = b->n;
	bprintf(b, "4 0 obj\n<< /Type /Font /Subtype /CIDFontType2 /BaseFont /GlyphLessFont"
			" /CIDSystemInfo << /Registry (Adobe) /Ordering (Identity) /Supplement 0 >>"
			" /FontDescriptor 5 0 R /DW 500 /CIDToGIDMap /Identity >>\nendobj\n");
	off[5] = b->n;
	bprintf(b, "5 0 obj\n<< /Type /FontDescriptor /FontName /GlyphLessFont /Flags 5"
			" /FontBBox [0 0 500 1000] /ItalicAngle 0 /Ascent 1000 /Descent 0 /CapHeight 1000"
			" /StemV 80 >>\nendobj\n");
	const char *cmap = "/CIDInit /ProcSet findresource begin 12 dict begin begincmap\n"
			"/CIDSystemInfo << /Registry (Adobe) /Ordering (UCS) /Supplement 0 >> def\n"
			"/CMapName /Adobe-Identity-UCS def /CMapType 2 def\n"
			"1 begincodespacerange <0000> <FFFF> endcodespacerange\n"
			"1 beginbfrange <0000> <FFFF> <0000> endbfrange\n"
			"endcmap CMapName currentdict /CMap defineresource pop end end\n";
	off[6] = b->n;
	bprintf(b, "6 0 obj\n<< /Length %d >>\nstream\n%sendstream\nendobj\n", (int) strlen(cmap), cmap);
	for (int i = 0; i < n; i++) {
		double k = 72.0 / resolution(pix[i]);
		double pw = pixGetWidth(pix[i]) * k, ph = pixGetHeight(pix[i]) * k;
		int o = 7 + 3 * i;
		off[o] = b->n;
		bprintf(b, "%d 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 %.3f %.3f]"
				" /Contents %d 0 R /Resources << /XObject << /Im0 %d 0 R >> /Font << /F1 3 0 R >> >> >>\nendobj\n",
				o, pw, ph, o + 1, o + 2);
		Buf c = {0};
		pageContent(&c, pw, ph, pixGetHeight(pix[i]), k, hocr ? hocr[i] : NULL, hlen ? hlen[i] : 0);
		off[o + 1] = b->n;
		bprintf(b, "%d 0 obj\n<< /Length %lu >>\nstream\n", o + 1, (unsigned long) c.n);
		bput(b, c.d, c.n);
		bprintf(b, "endstream\nendobj\n");
		free(c.d);
		off[o + 2] = b->n;
		bprintf(b, "%d 0 obj\n", o + 2);
		pdfImage(b, pix[i]);
		bprintf(b, "\nendobj\n");
	}
	size_t xref = b->n;
	bprintf(b, "xref\n0 %d\n0000000000 65535 f \n", nobj + 1);
	for (int i = 1; i <= nobj; i++)
		bprintf(b, "%010lu 00000 n \n", (unsigned long) off[i]);
	bprintf(b, "trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%lu\n%%%%EOF\n", nobj + 1, (unsigned long) xref);
	free(off);
	return b;
}

static jbyteArray pdfResult(JNIEnv *env, Buf *b) {
	jbyteArray r = toJava(env, b->d, b->n);
	free(b->d);
	free(b);
	return r;
}

/* ---------------------------------------------------------------- the natives */

/* Every page of an image file as BMP: [4-byte little-endian length][BMP bytes], page after page.
 * NULL when the bytes are no image leptonica reads and no PDF. */
JNIEXPORT jbyteArray JNICALL Java_syberix_JTesseract_img2bmp(JNIEnv *env, jclass cls, jstring px1, jstring px2,
		jbyteArray arr) {
	if (!arr || (*env)->GetArrayLength(env, arr) < 12)
		return NULL;
	jsize len = (*env)->GetArrayLength(env, arr);
	jbyte *p = (*env)->GetByteArrayElements(env, arr, NULL);
	l_int32 format = IFF_UNKNOWN;
	findFileFormatBuffer((const l_uint8 *) p, &format);
	PIXA *pixa = NULL;
	if (L_FORMAT_IS_TIFF(format)) {
		pixa = pixaReadMemMultipageTiff((const l_uint8 *) p, (size_t) len);
	} else if (format == IFF_LPDF) {
		pixa = readPdf((const l_uint8 *) p, (size_t) len);
	} else {
		PIX *pix = decode((const l_uint8 *) p, (size_t) len);
		if (pix) {
			pixa = pixaCreate(1);
			pixaAddPix(pixa, pix, L_INSERT);
		}
	}
	(*env)->ReleaseByteArrayElements(env, arr, p, JNI_ABORT);
	if (!pixa)
		return NULL;
	Buf b = {0};
	for (int i = 0; i < pixaGetCount(pixa); i++) {
		PIX *pix = pixaGetPix(pixa, i, L_CLONE);
		if (pixGetDepth(pix) == 16 || pixGetDepth(pix) == 2) {
			PIX *t = pixConvertTo8(pix, 0);
			pixDestroy(&pix);
			pix = t;
		}
		if (pixGetDepth(pix) == 32)
			pixSetSpp(pix, 3);
		l_uint8 *bmp = NULL;
		size_t n = 0;
		if (pixWriteMemBmp(&bmp, &n, pix) == 0) {
			l_uint8 h[4] = {n & 0xFF, (n >> 8) & 0xFF, (n >> 16) & 0xFF, (n >> 24) & 0xFF};
			bput(&b, h, 4);
			bput(&b, bmp, n);
		}
		lept_free(bmp);
		pixDestroy(&pix);
	}
	pixaDestroy(&pixa);
	jbyteArray r = b.n ? toJava(env, b.d, b.n) : NULL;
	free(b.d);
	return r;
}

/* The image as a TIFF file: G4 for black and white, LZW otherwise. */
JNIEXPORT jbyteArray JNICALL Java_syberix_JTesseract_img2tif(JNIEnv *env, jclass cls, jstring px1, jstring px2,
		jbyteArray arr) {
	PIX *pix = readPix(env, arr);
	if (!pix)
		return NULL;
	l_uint8 *tif = NULL;
	size_t n = 0;
	jbyteArray r = NULL;
	if (pixWriteMemTiff(&tif, &n, pix, pixGetDepth(pix) == 1 ? IFF_TIFF_G4 : IFF_TIFF_LZW) == 0)
		r = toJava(env, tif, n);
	else
		fail(env, "tiff encoding failed");
	lept_free(tif);
	pixDestroy(&pix);
	return r;
}

/* The image turned upright by its measured skew, as PNG. */
JNIEXPORT jbyteArray JNICALL Java_syberix_JTesseract_deskewImage(JNIEnv *env, jclass cls, jstring px1, jstring px2,
		jbyteArray arr) {
	PIX *pix = readPix(env, arr);
	if (!pix)
		return NULL;
	pix = deskew(pix);
	l_uint8 *png = NULL;
	size_t n = 0;
	jbyteArray r = NULL;
	if (pixWriteMemPng(&png, &n, pix, 0.0) == 0)
		r = toJava(env, png, n);
	else
		fail(env, "png encoding failed");
	lept_free(png);
	pixDestroy(&pix);
	return r;
}

JNIEXPORT jstring JNICALL Java_syberix_JTesseract_convertImagetoText(JNIEnv *env, jclass cls, jstring px1,
		jstring px2, jbyteArray arr, jstring langPath, jstring lang, jboolean hasDeskew) {
	PIX *pix = readPix(env, arr);
	if (!pix)
		return NULL;
	if (hasDeskew)
		pix = deskew(pix);
	char *text = ocr(env, pix, langPath, lang, 0);
	pixDestroy(&pix);
	if (!text)
		return NULL;
	jstring r = (*env)->NewStringUTF(env, text);
	TessDeleteText(text);
	return r;
}

/* The page structure: Tesseract's hOCR of the page (UTF-8). */
JNIEXPORT jbyteArray JNICALL Java_syberix_JTesseract_convertImagetoStruct(JNIEnv *env, jclass cls, jstring px1,
		jstring px2, jbyteArray arr, jstring langPath, jstring lang, jboolean hasDeskew) {
	PIX *pix = readPix(env, arr);
	if (!pix)
		return NULL;
	if (hasDeskew)
		pix = deskew(pix);
	char *hocr = ocr(env, pix, langPath, lang, 1);
	pixDestroy(&pix);
	if (!hocr)
		return NULL;
	jbyteArray r = toJava(env, hocr, strlen(hocr));
	TessDeleteText(hocr);
	return r;
}

/* One PDF of all pages in order: imgs[i] bytes of iBytes are page i's image, strs[i] bytes of sBytes
 * its structure (0: no text layer). */
JNIEXPORT jbyteArray JNICALL Java_syberix_JTesseract_mergeStuctPDF(JNIEnv *env, jclass cls, jstring px1,
		jstring px2, jstring langPath, jintArray imgs, jbyteArray iBytes, jintArray strs, jbyteArray sBytes) {
	int n = (*env)->GetArrayLength(env, imgs);
	jint *il = (*env)->GetIntArrayElements(env, imgs, NULL), *sl = (*env)->GetIntArrayElements(env, strs, NULL);
	jbyte *ib = (*env)->GetByteArrayElements(env, iBytes, NULL), *sb = (*env)->GetByteArrayElements(env, sBytes, NULL);
	PIX **pix = calloc(n, sizeof *pix);
	const char **hocr = calloc(n, sizeof *hocr);
	size_t *hlen = calloc(n, sizeof *hlen), io = 0, so = 0;
	int ok = 1;
	for (int i = 0; i < n && ok; i++) {
		pix[i] = decode((const l_uint8 *) ib + io, il[i]);
		if (sl[i] > 0) {
			hocr[i] = (const char *) sb + so;
			hlen[i] = sl[i];
		}
		io += il[i];
		so += sl[i];
		ok = pix[i] != NULL;
	}
	jbyteArray r = NULL;
	if (ok)
		r = pdfResult(env, writePdf(n, pix, hocr, hlen));
	for (int i = 0; i < n; i++)
		pixDestroy(&pix[i]);
	free(pix);
	free(hocr);
	free(hlen);
	(*env)->ReleaseByteArrayElements(env, iBytes, ib, JNI_ABORT);
	(*env)->ReleaseByteArrayElements(env, sBytes, sb, JNI_ABORT);
	(*env)->ReleaseIntArrayElements(env, imgs, il, JNI_ABORT);
	(*env)->ReleaseIntArrayElements(env, strs, sl, JNI_ABORT);
	if (!ok)
		fail(env, "bad page data");
	return r;
}
