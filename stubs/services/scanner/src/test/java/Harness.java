import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import browser.AppletHost;
import services.scanner.ScannerDllsServer;

/**
 * Test fixture: SyberixScanner started in the browser stand-in against the ScannerDlls stand-in on
 * 127.0.0.1, serving the native library built by stubs/prepare.sh and Debian's language data and
 * keeping uploads in store. Pages are drawn text, put in a scanner folder. The UI is driven by its
 * buttons' tool tips and its dialogs.
 */
public class Harness
{
	static final Path LIB=Path.of("../../jtesseract/build/libjtesseract.so");
	static final Path TESSDATA=Path.of("/usr/share/tesseract-ocr/5/tessdata");
	static Path store;
	static final ByteArrayOutputStream page=new ByteArrayOutputStream();
	static String url;
	
	final SyberixScanner applet;
	final AppletHost host;
	
	/** The ScannerDlls stand-in keeping uploads in store, on a free port: its WSDL address. */
	static String serve(Path store) throws Exception
	{
		return serve(new ScannerDllsServer(LIB, TESSDATA, store));
	}
	
	/** The server on a free port: its WSDL address. */
	static String serve(ScannerDllsServer server) throws Exception
	{
		int port;
		try(ServerSocket s=new ServerSocket(0)) { port=s.getLocalPort(); }
		ScannerDllsServer.publish(port, server);
		return "http://127.0.0.1:"+port+"/ScannerDlls.asmx?wsdl";
	}
	
	/** Starts the applet with the scanner folder dir (none: no scanner). */
	Harness(File dir) throws Exception
	{
		this(dir, null);
	}
	
	/** Likewise against the service at wsdl (null: the shared one). */
	Harness(File dir, String wsdl) throws Exception
	{
		synchronized(Harness.class)
		{
			if(url==null)
			{
				store=Files.createTempDirectory("uploads");
				url=serve(store);
				PrintStream out=System.out;
				System.setOut(new PrintStream(new java.io.OutputStream()
				{
					@Override public void write(int b) { out.write(b); synchronized(page) { page.write(b); } }
				}, true));
			}
		}
		if(dir==null) System.clearProperty("scanner.dir"); else System.setProperty("scanner.dir", dir.getPath());
		applet=new SyberixScanner();
		host=AppletHost.start(applet, Map.of("px1", wsdl!=null?wsdl:url, "px2", "sess", "px3", "grp", "px4", "key",
				"px6", "ayse", "px7", "10.0.0.9", "width", "1100", "height", "750"));
		idle();
	}
	
	void close() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> host.frame.dispose());
		System.clearProperty("scanner.dir");
	}
	
	/** A white page with the lines drawn in black, as a scan at 300 dpi would hold them. */
	static BufferedImage text(String... lines)
	{
		BufferedImage bi=new BufferedImage(1240, 1754, BufferedImage.TYPE_INT_RGB);
		Graphics2D g=bi.createGraphics();
		g.setColor(java.awt.Color.white);
		g.fillRect(0, 0, bi.getWidth(), bi.getHeight());
		g.setColor(java.awt.Color.black);
		g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 48));
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		for(int i=0;i<lines.length;i++) g.drawString(lines[i], 120, 200+150*i);
		g.dispose();
		return bi;
	}
	
	static File write(File dir, String name, BufferedImage bi) throws Exception
	{
		dir.mkdirs();
		File f=new File(dir, name);
		ImageIO.write(bi, name.substring(name.lastIndexOf('.')+1), f);
		return f;
	}
	
	BasicInfoList pages() { return (BasicInfoList)field("basicInfoList"); }
	
	NavigableImagePanel view() { return (NavigableImagePanel)field("nip"); }
	
	Object field(String name)
	{
		try
		{
			Field f=SyberixScanner.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(applet);
		}
		catch(ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}
	
	static <T extends Component> T find(Container c, Class<T> type, java.util.function.Predicate<T> p)
	{
		for(Component k:c.getComponents())
		{
			if(type.isInstance(k) && p.test(type.cast(k))) return type.cast(k);
			if(k instanceof Container)
			{
				T t=find((Container)k, type, p);
				if(t!=null) return t;
			}
		}
		return null;
	}
	
	AbstractButton button(String tip)
	{
		AbstractButton b=find(applet, AbstractButton.class, x -> tip.equals(x.getToolTipText()));
		if(b==null) throw new AssertionError("no button "+tip);
		return b;
	}
	
	/** Clicks and waits for what the click does on the event thread. */
	void click(String tip) throws Exception
	{
		AbstractButton b=button(tip);
		SwingUtilities.invokeAndWait(b::doClick);
		idle();
	}
	
	/**
	 * Marks the area r (image pixels) of the shown page with the field button tip, dragging the
	 * mouse over the fitted view.
	 */
	void mark(String tip, java.awt.Rectangle r) throws Exception
	{
		click(tip);
		NavigableImagePanel nip=view();
		click("Otomatik Fit Boyut Uygula");
		BufferedImage im=pages().get(pages().getSelectedIndex()).getImage();
		double k=nip.getZoom(), ox=(nip.getWidth()-im.getWidth()*k)/2, oy=(nip.getHeight()-im.getHeight()*k)/2;
		int x1=(int)Math.round(ox+r.x*k), y1=(int)Math.round(oy+r.y*k);
		int x2=(int)Math.round(ox+(r.x+r.width)*k), y2=(int)Math.round(oy+(r.y+r.height)*k);
		mouse(java.awt.event.MouseEvent.MOUSE_PRESSED, x1, y1, java.awt.event.InputEvent.BUTTON1_DOWN_MASK, 1);
		mouse(java.awt.event.MouseEvent.MOUSE_DRAGGED, x2, y2, java.awt.event.InputEvent.BUTTON1_DOWN_MASK, 1);
		mouse(java.awt.event.MouseEvent.MOUSE_RELEASED, x2, y2, 0, 1);
	}
	
	void mouse(int id, int x, int y, int mods, int button) throws Exception
	{
		NavigableImagePanel nip=view();
		edt(() -> nip.dispatchEvent(new java.awt.event.MouseEvent(nip, id, System.currentTimeMillis(), mods, x, y, 1, false, button)));
	}
	
	/** Clicks without waiting, for a click that opens a modal dialog. */
	void clickLater(String tip)
	{
		AbstractButton b=button(tip);
		SwingUtilities.invokeLater(b::doClick);
	}
	
	void edt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}
	
	static void idle() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {});
	}
	
	static void await(BooleanSupplier done) throws Exception
	{
		long end=System.currentTimeMillis()+120_000;
		while(!done.getAsBoolean())
		{
			if(System.currentTimeMillis()>end) throw new AssertionError("timed out");
			Thread.sleep(50);
		}
		idle();
	}
	
	/** The showing modal dialog holding a component of the type. */
	static <T extends Component> T dialog(Class<T> type) throws Exception
	{
		Object[] found=new Object[1];
		await(() ->
		{
			for(Window w:Window.getWindows())
			{
				if(w instanceof JDialog && w.isShowing())
				{
					T t=find(((JDialog)w).getContentPane(), type, x -> true);
					if(t!=null) { found[0]=t; return true; }
				}
			}
			return false;
		});
		return type.cast(found[0]);
	}
	
	/** In the file dialog: picks the filter named filter (null: keep) and approves the files. */
	static void choose(String filter, File... files) throws Exception
	{
		JFileChooser fc=dialog(JFileChooser.class);
		SwingUtilities.invokeAndWait(() ->
		{
			for(FileFilter f:fc.getChoosableFileFilters())
			{
				if(f.getDescription().equals(filter)) fc.setFileFilter(f);
			}
			if(fc.isMultiSelectionEnabled()) fc.setSelectedFiles(files); else fc.setSelectedFile(files[0]);
			fc.approveSelection();
		});
	}
	
	/** Answers the showing message or option dialog with its first option (OK), returning its text. */
	static String answer() throws Exception
	{
		return answer(null);
	}
	
	/** Like answer(), choosing input in an input dialog. */
	static String answer(Object input) throws Exception
	{
		JOptionPane op=dialog(JOptionPane.class);
		String[] text=new String[1];
		SwingUtilities.invokeAndWait(() ->
		{
			text[0]=String.valueOf(op.getMessage());
			Object[] options=op.getOptions();
			op.setValue(options!=null?options[0]:Integer.valueOf(JOptionPane.OK_OPTION));
			op.setInputValue(input!=null?input:op.getInitialSelectionValue());
			SwingUtilities.getWindowAncestor(op).dispose();
		});
		idle();
		return text[0];
	}
	
	/** The page calls printed since the last call of this method. */
	static String pageCalls()
	{
		synchronized(page)
		{
			String s=page.toString(java.nio.charset.StandardCharsets.UTF_8);
			page.reset();
			StringBuilder sb=new StringBuilder();
			for(String line:s.split("\n")) if(line.startsWith("[page]")) sb.append(line).append('\n');
			return sb.toString();
		}
	}
}
