/*
 * Applet shown inside a web page that collects page images from a TWAIN scanner or from files,
 * lets the user order, rotate, deskew and mark text regions on them, and then saves, prints or
 * uploads them. init reads the px applet parameters and calls reqFuctions.LoadLibrary, and start
 * builds the working Swing layout only if init got that far without an exception. Scanned images
 * arrive through update: during negotiation it applies the selected scan template's resolution and
 * pixel type, and each acquired image is appended to basicInfoList. basicInfoList is the shared
 * model: toolbar handlers read, reorder and delete its entries, and its selection and state
 * listeners keep nip, the page counter and the deskew toggle in step. dosyaGonder builds a PDF
 * from the checked pages, posts it to the SOAP endpoint named by px1 and passes the region texts
 * to a script function in the hosting page.
 */
import syberix.JTesseract;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.awt.print.PrinterJob;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.print.DocFlavor;
import javax.print.SimpleDoc;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.filechooser.FileNameExtensionFilter;

import netscape.javascript.JSObject;

import org.tempuri.ScannerDlls;
import org.tempuri.ScannerDllsSoap;

import uk.co.mmscomputing.device.scanner.Scanner;
import uk.co.mmscomputing.device.scanner.ScannerIOException;
import uk.co.mmscomputing.device.scanner.ScannerIOMetadata;
import uk.co.mmscomputing.device.scanner.ScannerListener;
import uk.co.mmscomputing.device.twain.TwainCapability;
import uk.co.mmscomputing.device.twain.TwainIOMetadata;
import uk.co.mmscomputing.device.twain.TwainSource;

public class SyberixScanner extends JApplet implements ScannerListener {
    /**
     * Assigned only in start, and only when hasScanner is true; this applet registers itself as
     * the listener, so every acquisition event from the device comes back through update.
     */
    private Scanner scanner;
    
    /**
     * Scan templates. getTaramaSablonlari fills this list, and update and DosyaAcClick read the
     * selected entry for OCR, original flag, DPI and pixel type. When the list is empty those
     * readers fall back to OCR on, original off, 300 dpi and black-and-white.
     */
    private TaramaSablonuList taramaSablonuList;
    /**
     * Ordered list of page entries that every page action edits. It is created in start from px2,
     * px4 and threadCount and handed to nip and pw, so the viewer, the side panel and the toolbar
     * all work on the same pages and the same selection index.
     */
    private BasicInfoList basicInfoList;
    /**
     * Main viewer. getImagePanel switches it to the new page ID on every selection change, and its
     * waiter overlay is shown during conversion and upload.
     */
    private NavigableImagePanel nip;
	
    private Previewer pw;

    private JPanel preImagePanel;
    /**
     * Toggle read in update during NEGOTIATE to decide whether the driver shows its own interface.
     * It is created in start before getButtonsPanel runs, because getButtonsPanel1 styles and
     * wires this same instance instead of making a new one.
     */
    private JCheckableButton tarayiciGUI;

    private int threadCount=4;
    
    /**
     * Applet parameters read in init. px1 is also parsed as the web service URL in dosyaGonder;
     * px2 and px4 are passed to the BasicInfoList and nip constructors and to every JTesseract
     * call; px3, px6 and px7 are passed to LoadLibrary and to the upload call.
     */
    private String px1;
	private String px2;
	private String px3;
	private String px4;
	private String px5;
	private String px6;
	private String px7;

	/**
	 * Set only after every getParameter call and LoadLibrary have returned without an exception.
	 * While it is false, start returns at once and the error label from init stays on screen.
	 */
	private boolean isHealt=false;
	/**
	 * Holds the return value of LoadLibrary and decides whether start asks for a scanner device.
	 */
	private boolean hasScanner=false;

    /**
     * Runs before start. A failure to switch to Nimbus is only printed, and the default look and
     * feel stays. Any exception while reading parameters or loading the library replaces the
     * content with an error label and returns with isHealt still false. On success the content
     * becomes a loading screen, with a logo at the top, an animated label in the middle and a
     * second logo at the bottom, and start later clears all of it.
     */
    @Override
	public void init(){
    	setFocusable(true);
    	
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
        
        try {
	    	px1=getParameter("px1");
	    	px2=getParameter("px2");
			px3=getParameter("px3");
			px4=getParameter("px4");
			px5=getParameter("px5");
			px6=getParameter("px6");
			px7=getParameter("px7");

			// LoadLibrary receives the fixed language code "tur" between px2 and px3. Its boolean
			// result only selects whether a scanner is opened; isHealt is set whatever that result
			// is.
			hasScanner=reqFuctions.LoadLibrary(px1, px2, "tur", px3, px6, px7);
			isHealt=true;
			
		} catch (Exception ex) {
    		JLabel errorLabel=new JLabel("Hata: Parametre Hatası! ");
    		errorLabel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    		ImageIcon image = new ImageIcon(getClass().getResource("/Images/iptal1.png"));
    		errorLabel.setIcon(image);
    		errorLabel.setHorizontalAlignment(SwingConstants.CENTER);
    		
    		getContentPane().add(errorLabel);
    		return;
		}
		
		
		// removeAll runs first so that the loading screen replaces anything already placed in the
		// content pane.
		getContentPane().removeAll();
		getContentPane().setBackground(new Color(255,255,255));
		getContentPane().setLayout(new BorderLayout());
        
		getContentPane().add(new LoadImgPanel("/Images/edys.png"), BorderLayout.NORTH);
		
        JLabel loadingLabel=new JLabel("Yükleniyor, Lütfen Bekleyiniz.");
        loadingLabel.setFont(new Font("Times new roman", Font.BOLD, 14));
        loadingLabel.setForeground(new Color(0,0,0));
        loadingLabel.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        ImageIcon image = new ImageIcon(getClass().getResource("/Images/loading.gif"));
        loadingLabel.setIcon(image);
        loadingLabel.setHorizontalAlignment(SwingConstants.CENTER);
        getContentPane().add(loadingLabel, BorderLayout.CENTER);
        
        getContentPane().add(new LoadImgPanel("/Images/syberix.png"), BorderLayout.SOUTH);
	}
	
	/**
	 * Builds the working interface. The order matters: basicInfoList must exist before nip, pw and
	 * the panel builders, because they keep it or register listeners on it, and tarayiciGUI must
	 * exist before getButtonsPanel styles it.
	 */
	@Override
	public void start(){
		if(!isHealt)return;
		
		getContentPane().removeAll();
        
        // The template list starts empty here; getDownPanel, which is called last below, is what
        // adds the three built-in templates.
        taramaSablonuList=new TaramaSablonuList();

        basicInfoList=new BasicInfoList(px2, px4, threadCount);
    	nip=new NavigableImagePanel(px2, px4);
    	nip.setBasicInfoList(basicInfoList);
    	pw=new Previewer();
    	pw.setBasicInfoList(basicInfoList);
    	
		// With no scanner, scanner stays null and update is never called; the remaining features
		// work on pages loaded from files.
		if(hasScanner){
			scanner=Scanner.getDevice();
	        scanner.addListener(this);
		}
        
        // Kept in a field so that the viewPreviewer toggle can later show or hide the whole
        // left-hand panel.
        preImagePanel=getPreImagePanel();
        tarayiciGUI=new JCheckableButton();

        getContentPane().setLayout(new BorderLayout());
        
        getContentPane().add(getButtonsPanel(), BorderLayout.NORTH);
        getContentPane().add(preImagePanel, BorderLayout.WEST);
        getContentPane().add(getImagePanel(), BorderLayout.CENTER);
        getContentPane().add(getDownPanel(), BorderLayout.SOUTH);

        setFocusable(true);
        // Any wheel turn over the applet first moves focus into the applet window and then to nip,
        // so that later wheel and key input goes to the viewer.
        addMouseWheelListener(new MouseWheelListener() {
			@Override
			public void mouseWheelMoved(MouseWheelEvent e) {
				requestFocusInWindow();
				nip.requestFocus();
			}
        });
        // Keyboard shortcuts: Ctrl+O opens files and Ctrl+S saves. A KeyListener receives keys
        // only while the applet component itself has focus, so the shortcuts do not fire while a
        // child control such as the zoom editor holds focus.
        addKeyListener(new KeyListener() {
			@Override
			public void keyTyped(KeyEvent e) {
			}
			@Override
			public void keyPressed(KeyEvent e) {
				if(e.isControlDown() && e.getKeyCode()==KeyEvent.VK_O){
					DosyaAcClick();
				}else if(e.isControlDown() && e.getKeyCode()==KeyEvent.VK_S){
					KaydetMenuClick();
				}
			}
			@Override
			public void keyReleased(KeyEvent e) {
			}
        });
        setVisible(true);
	}
	
	 /**
	  * Receives every event type from the scanner library. ACQUIRED stores a page, STATECHANGE
	  * prints the state text, EXCEPTION prints the stack trace, and NEGOTIATE configures the TWAIN
	  * source before pages are transferred. The outer catch prints any exception, so a failure
	  * never propagates back into the library.
	  */
	 @Override
	    public void update(ScannerIOMetadata.Type type, ScannerIOMetadata metadata) {

	        try{
		        if(type.equals(ScannerIOMetadata.ACQUIRED)) {
					BufferedImage image=metadata.getImage();
					if(image==null)return;
					
					// These defaults hold only while no template exists: OCR on, original off,
					// black-and-white.
					boolean OCR=true;
					boolean orginal=false;
					
					TaramaSablonu.PIXELTYPE pixelType=TaramaSablonu.PIXELTYPE.BW;
					
					// getSelectedIdex is the template list's own spelling of its selected-index
					// accessor; the chosen template overrides all three defaults together.
					if(taramaSablonuList.size()>0){
						TaramaSablonu taramaSablonu=taramaSablonuList.get(taramaSablonuList.getSelectedIdex());
						OCR=taramaSablonu.getOCR();
						orginal=taramaSablonu.getOrginal();
						pixelType=taramaSablonu.getPIXELTYPE();
					}
					
					
		        	// Black-and-white pages are redrawn into a TYPE_BYTE_INDEXED copy of the same
		        	// width and height, which uses one byte per pixel with Java's default palette.
		        	// The scanner's original image is then flushed and dropped, so only the copy
		        	// is stored. Gray and colour pages are stored exactly as the scanner delivered
		        	// them.
		        	if(pixelType==TaramaSablonu.PIXELTYPE.BW){
			        	BufferedImage bufferedImage=new BufferedImage(
								image.getWidth(), image.getHeight(), 
								BufferedImage.TYPE_BYTE_INDEXED);
						bufferedImage.getGraphics().drawImage(image, 0, 0, null);
						invalidate();
						image.flush();
						image=null;
						image=bufferedImage;
		        	}
		        	
					// System.gc only requests a collection after the full-size source has been
					// released; the copy is stored whether or not a collection happens.
					System.gc();
					
					// The OCR and original flags travel with the page into basicInfoList; the
					// pixel type is used only for the conversion above.
					basicInfoList.addBasicInfo(image, OCR, orginal);
				}else if(type.equals(ScannerIOMetadata.STATECHANGE)) {
					System.out.println(metadata.getStateStr());
					if(metadata.isFinished()){
					}
				}else if(type.equals(ScannerIOMetadata.EXCEPTION)) {
					metadata.getException().printStackTrace();
				}else if(type.equals(ScannerIOMetadata.NEGOTIATE)) {
					// Used as they are when no template exists: 300 dpi and TWAIN pixel type 0.
					int Resolution=300;
					int twainPixelType=0;
					
					if(taramaSablonuList.size()>0){
						TaramaSablonu taramaSablonu=taramaSablonuList.get(taramaSablonuList.getSelectedIdex());
						Resolution=taramaSablonu.getDPI();
						
						// TWAIN pixel types: 0 = BW, 1 = gray, 2 = RGB
						if(taramaSablonu.getPIXELTYPE()==TaramaSablonu.PIXELTYPE.BW){
							twainPixelType=0;
						}else if(taramaSablonu.getPIXELTYPE()==TaramaSablonu.PIXELTYPE.GRAY){
							twainPixelType=1;
						}else if(taramaSablonu.getPIXELTYPE()==TaramaSablonu.PIXELTYPE.COLOR){
							twainPixelType=2;
						}
					}
					
					// Capabilities can only be set on a TwainSource, so for metadata of any other
					// kind no settings are applied and scanning uses the device's current setup.
					if(metadata instanceof TwainIOMetadata) {

						TwainSource source=((TwainIOMetadata)metadata).getSource();
						// These calls run in order. The first one that throws skips the rest of
						// the block, and its exception is only printed, so for example a rejected
						// resolution also leaves the feeder settings and the UI flags unset.
						try{
							source.setResolution(Resolution);
							
							// 4395 = ICAP_BITDEPTH, 2 = TWQC_SET, 257 = ICAP_PIXELTYPE
							TwainCapability tcBitDepth=source.getCapability(4395);
			                if(tcBitDepth.querySupport(2))
			                	source.setCapability(257, twainPixelType);
			                
			                // 4098 = CAP_FEEDERENABLED, 4103 = CAP_AUTOFEED
			                source.setCapability(4098, true);
			                source.setCapability(4103, true);
			                
							// Both UI setters take the same toggle value, so the driver interface
							// and its setting move together; the progress bar is requested on
							// every scan.
							source.setShowUserInterface(tarayiciGUI.getChecked());
							source.setShowUI(tarayiciGUI.getChecked());
							source.setShowProgressBar(true);
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				}
	        }catch(Exception ex){
	        	ex.printStackTrace();
	        }
        }

	    /**
	     * Uploads the checked pages and sends the marked region texts back to the hosting page. It
	     * first builds the PDF with createMixPdfFile, which can block while conversion runs, then
	     * gathers the text of every region on every checked page, posts the PDF, and calls
	     * CloseScannerDialog in the parent window only when the service returns a non-negative
	     * code. Every exception is caught and printed, so a failure leaves the dialog open.
	     */
	    private void dosyaGonder() {
	    	try{
	    		byte [] fileBytes=createMixPdfFile();
	    		
				String SAYI="",KONU="",GYER="",EKLER="",ILGI="",DOSYAACK="",EVRAKACK="";
				// Pages are visited in list order and regions in each page's own order, so the
				// joined text follows the page order first and then the order in which regions
				// were drawn.
				for(int i=0;i<basicInfoList.size();i++){
					if(basicInfoList.get(i).getChecked()){
						Vector<AreaSelect> areaSelectList=basicInfoList.get(i).areaSelectList;
						for(int j=0;j<areaSelectList.size();j++){
							String txt="";
							// Regions that already hold hOCR text use it trimmed. For the others,
							// the region rectangle is cast to int, which cuts fractional
							// coordinates toward zero (x 12.7 becomes 12), that part of the page
							// is recognised by JTesseract, and angle brackets in the result are
							// replaced by spaces.
							if(areaSelectList.get(j).hOCR()){
								txt=areaSelectList.get(j).getText().trim();
							}else{
								Rectangle rect=new Rectangle(
										(int)areaSelectList.get(j).rectangle.x, (int)areaSelectList.get(j).rectangle.y, 
										(int)areaSelectList.get(j).rectangle.width, (int)areaSelectList.get(j).rectangle.height);

								txt=JTesseract.ConvertImagetoText(px2, px4,
										basicInfoList.get(i).getImage(), rect, 
										JTesseract.LangPath, JTesseract.Lang, false).replace('<', ' ').replace('>', ' ').trim();
							}
	
							AreaSelect.SECIMTIPI secimTipi=areaSelectList.get(j).secimtipi;
							
							// Empty text is skipped. Non-empty text is appended to the string of
							// its region type, with one space before it if that string already
							// holds text: two KONU regions reading "A" and "B" give "A B". Types
							// without a branch here, such as NONE and ALL, contribute nothing.
							if(txt.length()>0){
								if(secimTipi==AreaSelect.SECIMTIPI.SAYI){
									SAYI+=(SAYI==""?txt:" "+txt);
								}else if(secimTipi==AreaSelect.SECIMTIPI.KONU){
									KONU+=(KONU==""?txt:" "+txt);
								}else if(secimTipi==AreaSelect.SECIMTIPI.GYER){
									GYER+=(GYER==""?txt:" "+txt);
								}else if(secimTipi==AreaSelect.SECIMTIPI.EKLER){
									EKLER+=(EKLER==""?txt:" "+txt);
								}else if(secimTipi==AreaSelect.SECIMTIPI.ILGI){
									ILGI+=(ILGI==""?txt:" "+txt);
								}else if(secimTipi==AreaSelect.SECIMTIPI.DOSYAACK){
									DOSYAACK+=(DOSYAACK==""?txt:" "+txt);
								}else if(secimTipi==AreaSelect.SECIMTIPI.EVRAKACK){
									EVRAKACK+=(EVRAKACK==""?txt:" "+txt);
								}
							}
						}
					}
				}
	    			
	    			
				// A null result means that no page was checked or that the PDF merge failed; the
				// user sees an error and nothing is sent.
				if(fileBytes==null){
					JOptionPane.showMessageDialog(this, "Gönderilecek data null olamaz", "Hata", JOptionPane.ERROR_MESSAGE);
				}else{
					// The waiter is shown without its label during the upload and hidden again
					// whatever the call returns.
					nip.setWaiterLabel(false);
					nip.setWaiter(true);
		
					int retCode=-1;
		
					// Of the seven collected texts only DOSYAACK goes to the service, next to the
					// PDF bytes and the px parameters. Any exception while building the client or
					// calling it is mapped to -404, which sends it to the error branch below.
					try{
						ScannerDllsSoap soap=new ScannerDlls(new URL(px1)).getScannerDllsSoap();
						retCode=soap.scannerToGxEvrak(fileBytes, null, px3, "", DOSYAACK, px6, px7, px2);
					}catch(Exception ex){
						ex.printStackTrace();
						retCode=-404;
					}
					
					nip.setWaiter(false);
					
					// The dialog shows the raw code. For example, a service that cannot be reached
					// shows "Hata Oluştu (-404)", and the page script is not called.
					if(retCode<0){
						JOptionPane.showMessageDialog(this, "Hata Oluştu ("+retCode+")", "Hata", JOptionPane.ERROR_MESSAGE);
					}else{
						// The function is looked up on window.parent of the window holding the
						// applet. When the page is not inside a frame, that parent is the window
						// itself, so the function must exist in one of the two. The six arguments
						// are passed in a fixed order, each with angle brackets replaced by spaces
						// and trimmed.
						JSObject win = JSObject.getWindow(this);
						JSObject parent = (JSObject) win.getMember("parent");
						parent.call("CloseScannerDialog",
								SAYI	.replace('<', ' ').replace('>', ' ').trim(),
								KONU	.replace('<', ' ').replace('>', ' ').trim(),
								GYER	.replace('<', ' ').replace('>', ' ').trim(),
								EKLER	.replace('<', ' ').replace('>', ' ').trim(),
								ILGI	.replace('<', ' ').replace('>', ' ').trim(),
								EVRAKACK.replace('<', ' ').replace('>', ' ').trim());
					}
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
	    }

		/**
		 * Ends the whole Java VM, not only this applet. The call runs inside doPrivileged, so the
		 * permission check uses this class's own rights and ignores callers further up the stack,
		 * such as page scripts.
		 */
		public void killApplet(){
		    AccessController.doPrivileged( new PrivilegedAction<Void>() {
		        public Void run(){
		            System.exit(0);
		            return null;
		        }
		    });
		  }

	/**
	 * Top bar: the editing toolbar on the left and the upload button on the right.
	 */
	private JPanel getButtonsPanel(){
		JPanel buttonsPanel=new JPanel(new BorderLayout());
		
		buttonsPanel.add(getButtonsPanel1(),BorderLayout.WEST);
		buttonsPanel.add(getGonderButton(),BorderLayout.EAST);
		
		return buttonsPanel;
	}

	/**
	 * Builds the main toolbar. Buttons share one style: an empty border, a 30x36 preferred size
	 * and an icon loaded from /Images on the classpath. Most handlers catch and print their own
	 * exceptions, so a failed action leaves the rest of the toolbar usable.
	 */
	private JPanel getButtonsPanel1(){
		JPanel buttonsPanel=new JPanel(new FlowLayout());

        JButton dosyaAc = new JButton();
        dosyaAc.setToolTipText("Dosya Aç");
        dosyaAc.setBorder(BorderFactory.createEmptyBorder());
        dosyaAc.setPreferredSize(new Dimension(30,36));
        ImageIcon dosyaAcImage = new ImageIcon(getClass().getResource("/Images/dosyaAc.png"));
        dosyaAc.setIcon(dosyaAcImage);
		dosyaAc.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				DosyaAcClick();
			}
		});
        
        
        // Opens the scanner library's source selection; the chosen device is used by later acquire
        // calls.
        JButton tarayiciSec = new JButton();
        tarayiciSec.setToolTipText("Tarayıcı Seç");
        tarayiciSec.setBorder(BorderFactory.createEmptyBorder());
        tarayiciSec.setPreferredSize(new Dimension(30,36));
        ImageIcon tarayiciSecImage = new ImageIcon(getClass().getResource("/Images/tarayiciSec.png"));
        tarayiciSec.setIcon(tarayiciSecImage);
        tarayiciSec.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
        		try{
					scanner.select();
	        	}catch(Exception ex){
	        		ex.printStackTrace();
	        	}
        	}
        });

        
        // Styles the tarayiciGUI instance created in start. A click only flips its checked state;
        // the value takes effect at the next NEGOTIATE event in update.
        tarayiciGUI.setToolTipText("Tarayıcı Arayüzü");
        tarayiciGUI.setBorder(BorderFactory.createEmptyBorder());
        tarayiciGUI.setPreferredSize(new Dimension(30,36));
        ImageIcon tarayiciGUIImage = new ImageIcon(getClass().getResource("/Images/tarayiciGUI.png"));
        tarayiciGUI.setIcon(tarayiciGUIImage);
        tarayiciGUI.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
        		try{
        			tarayiciGUI.setChecked(!tarayiciGUI.getChecked());
	        	}catch(Exception ex){
	        		ex.printStackTrace();
	        	}
        	}
        });
        
        JButton taramaYap = new JButton();
        taramaYap.setToolTipText("Tarama Yap");
        taramaYap.setBorder(BorderFactory.createEmptyBorder());
        taramaYap.setPreferredSize(new Dimension(30,36));
        ImageIcon taramaYapImage = new ImageIcon(getClass().getResource("/Images/taramaYap.png"));
        taramaYap.setIcon(taramaYapImage);
        // acquire only starts the scan; the pages then arrive through update, one ACQUIRED event
        // per image.
        taramaYap.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try{
					scanner.acquire();
				}catch(ScannerIOException ex){
					ex.printStackTrace();
				}
			}
        });
        
        JButton yazdir = new JButton();
        yazdir.setToolTipText("Yazdır");
        yazdir.setBorder(BorderFactory.createEmptyBorder());
        yazdir.setPreferredSize(new Dimension(30,36));
        ImageIcon yazdirImage = new ImageIcon(getClass().getResource("/Images/yazdir.png"));
        yazdir.setIcon(yazdirImage);
        yazdir.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
        		YazdirMenuClick();
        	}
        });
        
        JButton kaydet = new JButton();
        kaydet.setToolTipText("Kaydet");
        kaydet.setBorder(BorderFactory.createEmptyBorder());
        kaydet.setPreferredSize(new Dimension(30,36));
        ImageIcon kaydetImage = new ImageIcon(getClass().getResource("/Images/kaydet.png"));
        kaydet.setIcon(kaydetImage);
        kaydet.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
        		KaydetMenuClick();
        	}
        });
        
        JButton pdfUygula = new JButton();
        pdfUygula.setToolTipText("PDF OCR Uygula");
        pdfUygula.setBorder(BorderFactory.createEmptyBorder());
        pdfUygula.setPreferredSize(new Dimension(30,36));
        ImageIcon pdfUygulaImage = new ImageIcon(getClass().getResource("/Images/pdfUygula.png"));
        pdfUygula.setIcon(pdfUygulaImage);
        // Calls startConvStruct for each checked page by index. The state changes that this
        // conversion produces drive the waiter overlay set up in getImagePanel, and createPdfFile
        // later waits for the same Ready state.
        pdfUygula.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
        		try{
        			for(int i=0;i<basicInfoList.size();i++){
        				if(basicInfoList.get(i).getChecked()){
        					basicInfoList.startConvStruct(i);
        				}
        			}
        		}catch(Exception ex){
        			ex.printStackTrace();
        		}
        	}
        });
        
        JButton sil = new JButton();
        sil.setToolTipText("Sil");
        sil.setBorder(BorderFactory.createEmptyBorder());
        sil.setPreferredSize(new Dimension(30,36));
        ImageIcon silImage = new ImageIcon(getClass().getResource("/Images/sil.png"));
        sil.setIcon(silImage);
        sil.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
        		try{
        			// Removes every checked page and tries to keep the selection on the same
        			// surviving page.
        			int selectedIndex=basicInfoList.getSelectedIndex();
        			
        			for(int i=0;i<basicInfoList.size();i++){
    					if(basicInfoList.get(i).getChecked()){
    						basicInfoList.removeBasicInfo(i);
    						// Removing item i shifts every later item one slot left, so i is
    						// stepped back to test the item that moved into slot i. The selection
    						// follows the same shift: with selection 4 and item 2 removed, i
    						// becomes 1, 4 > 1 holds, and selection becomes 3.
    						if(selectedIndex>--i){
    							selectedIndex--;
    						}
    					}
    				}
	    			
        			// If the selected page itself was removed, the selection moves to the page
        			// before it. When that was the first page the index drops to -1, and it is
        			// reset to 0 while pages remain. With selection 0 and page 0 removed from
        			// three pages, the index becomes -1 and then 0; with every page removed, -1 is
        			// passed on.
        			if(selectedIndex<0 && basicInfoList.size()>0){
        				selectedIndex=0;
        			}
        			
        			basicInfoList.setSelectedIndex(selectedIndex);
	        	}catch(Exception ex){
	        		ex.printStackTrace();
	        	}
        	}
        });

        JButton rotateLeft = new JButton();
        rotateLeft.setBorder(BorderFactory.createEmptyBorder());
        rotateLeft.setToolTipText("Sol Tarafa Döndür");
        rotateLeft.setPreferredSize(new Dimension(30,36));
        ImageIcon rotateLeftImage = new ImageIcon(getClass().getResource("/Images/rotateLeft.png"));
        rotateLeft.setIcon(rotateLeftImage);
        rotateLeft.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
        		try{
        			// The rotate, flip and deskew buttons act only on the selected page, and -1
        			// means that nothing is selected. nip is repainted so the change shows at
        			// once.
        			int index=basicInfoList.getSelectedIndex();
        			if(index<0)return;
        			
        			basicInfoList.get(index).rotateLeft();
	        		nip.repaint();
	        	}catch(Exception ex){
	        		ex.printStackTrace();
	        	}
        	}
        });

        // Same pattern as rotateLeft, turning the page the other way.
        JButton rotateRight = new JButton();
        rotateRight.setBorder(BorderFactory.createEmptyBorder());
        rotateRight.setToolTipText("Sağ Tarafa Döndür");
        rotateRight.setPreferredSize(new Dimension(30,36));
        ImageIcon rotateRightImage = new ImageIcon(getClass().getResource("/Images/rotateRight.png"));
        rotateRight.setIcon(rotateRightImage);
        rotateRight.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
        		try{
        			int index=basicInfoList.getSelectedIndex();
        			if(index<0)return;
        			
        			basicInfoList.get(index).rotateRight();
	        		nip.repaint();
	        	}catch(Exception ex){
	        		ex.printStackTrace();
	        	}
        	}
        });
        
        JButton flipX = new JButton();
        flipX.setToolTipText("Flips Uygula");
        flipX.setBorder(BorderFactory.createEmptyBorder());
        flipX.setPreferredSize(new Dimension(30,36));
        ImageIcon flipXImage = new ImageIcon(getClass().getResource("/Images/flipX.png"));
        flipX.setIcon(flipXImage);
        flipX.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
        		try{
        			int index=basicInfoList.getSelectedIndex();
        			if(index<0)return;
        			
        			basicInfoList.get(index).rotateFlipX();
	        		nip.repaint();
	        	}catch(Exception ex){
	        		ex.printStackTrace();
	        	}
        	}
        });
        
        // Per-page toggle. The first press keeps the current image as the last image and replaces
        // it with JTesseract.DeskewImage's result. The next press puts the kept image back and
        // flushes the deskewed one, so the original can be restored exactly once per toggle.
        final JCheckableButton deskew = new JCheckableButton();
        deskew.setToolTipText("AutoDeskew Uygula"); 
        deskew.setBorder(BorderFactory.createEmptyBorder());
        deskew.setPreferredSize(new Dimension(30,36));
        ImageIcon deskewImage = new ImageIcon(getClass().getResource("/Images/deskew.png"));
        deskew.setIcon(deskewImage);
        deskew.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
        		try{
        			int index=basicInfoList.getSelectedIndex();
        			if(index<0)return;
        			
        			BasicInfo bi=basicInfoList.get(index);
        			// Restore branch: the page points back at the kept image before the deskewed
        			// copy is flushed and the kept reference is cleared.
        			if(bi.getDeskewed()){
        				BufferedImage tmpImg=bi.getImage();
        				bi.setImage(bi.getLastImage());
	        			if(index==basicInfoList.getSelectedIndex()){
		        			nip.repaint();
		        		}
        				tmpImg.flush();
        				tmpImg=null;
        				bi.setLastImage(null);

	        			if(index==basicInfoList.getSelectedIndex()){
		        			nip.repaint();
		        		}
        			}else{
        				// The current image must be saved as the last image before setImage
        				// replaces it, or the restore branch would have nothing to return to.
        				bi.setLastImage(bi.getImage());
        				
	        			bi.setImage(JTesseract.DeskewImage(px2, px4, bi.getImage()));
	        			
	        			if(index==basicInfoList.getSelectedIndex()){
		        			nip.repaint();
		        		}
        			}
        			// The flag flips only after the image swap, and the button copies the page's
        			// new flag so it matches the page on screen. reloadpImage follows the new
        			// image.
        			bi.setDeskewed(!bi.getDeskewed());
        			deskew.setChecked(bi.getDeskewed());
        			bi.reloadpImage();
        			
        			System.gc();
        			
        			nip.repaint();
        			// Passes the current selection index to setSelectedIndex again, so the
        			// selection listeners get a chance to refresh with the changed image.
        			basicInfoList.setSelectedIndex(basicInfoList.getSelectedIndex());
	        	}catch(Exception ex){
	        		ex.printStackTrace();
	        	}
        	}
        });
        // Keeps the deskew toggle in step with whichever page becomes selected. When the index is
        // -1 the toggle keeps its previous state.
        basicInfoList.addSelectedIndexListener(new BasicInfoList.SelectedIndexChangeEvent() {
			@Override
			public void SelectedIndexChanged(int ID) {
	        	int index=basicInfoList.getSelectedIndex();
    			if(index<0)return;
    			
    			BasicInfo bi= basicInfoList.get(index);
    			deskew.setChecked(bi.getDeskewed());
			}
        });
		

        
        // Starts checked with the left panel visible. Each click flips the state, switches the
        // tooltip between hide and show, and sets the panel's visibility to match.
        final JCheckableButton viewPreviewer = new JCheckableButton();
        viewPreviewer.setChecked(true);
        viewPreviewer.setToolTipText("Önizleyiciyi Gizle");
        viewPreviewer.setPreferredSize(new Dimension(30,36));
        ImageIcon viewPreviewerImage = new ImageIcon(getClass().getResource("/Images/viewPreviewer.png"));
        viewPreviewer.setIcon(viewPreviewerImage);
        viewPreviewer.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try{
					viewPreviewer.setChecked(!viewPreviewer.getChecked());
	        		viewPreviewer.setToolTipText(viewPreviewer.getChecked()?"Önizleyiciyi Gizle":"Önizleyiciyi Göster");
	        		preImagePanel.setVisible(viewPreviewer.getChecked());
				}catch(Exception ex){
					ex.printStackTrace();
				}
        	}
        });

        
        
        // Toolbar order: scanner controls, file actions, conversion, reordering, delete, image
        // edits, then the panel toggle. Vertical separators split the groups.
        buttonsPanel.add(tarayiciSec);
        buttonsPanel.add(tarayiciGUI);
        buttonsPanel.add(taramaYap);
        buttonsPanel.add(getSeperator(JSeparator.VERTICAL,2,30));
        buttonsPanel.add(dosyaAc);
        buttonsPanel.add(yazdir);
        buttonsPanel.add(kaydet);
        buttonsPanel.add(getSeperator(JSeparator.VERTICAL,2,30));
        buttonsPanel.add(pdfUygula);
        buttonsPanel.add(getSeperator(JSeparator.VERTICAL,2,30));
        buttonsPanel.add(getTasimaButtons());
        buttonsPanel.add(getSeperator(JSeparator.VERTICAL,2,30));
        buttonsPanel.add(sil);
        buttonsPanel.add(getSeperator(JSeparator.VERTICAL,2,30));
        buttonsPanel.add(deskew);
        buttonsPanel.add(rotateLeft);
        buttonsPanel.add(rotateRight);
        buttonsPanel.add(flipX);
        buttonsPanel.add(getSeperator(JSeparator.VERTICAL,2,30));
        buttonsPanel.add(viewPreviewer);
        
		return buttonsPanel;
	}
	
	/**
	 * FlowLayout honours the preferred size, so a fixed width and height give the separator a
	 * visible line; the toolbar uses 2x30 and the bottom bar 2x20.
	 */
	private JSeparator getSeperator(int orientation, int w, int h){
		JSeparator sp=new JSeparator(orientation);
		sp.setPreferredSize(new Dimension(w,h));
		return sp;
	}
	
	/**
	 * Reordering buttons. All of them work through moveBasicInfo, and the selection bookkeeping in
	 * the two bulk moves treats moveBasicInfo(a, b) as exchanging the pages at a and b.
	 */
	private JPanel getTasimaButtons(){
		JPanel panel=new JPanel(new FlowLayout());

        JButton yukariTasi = new JButton();
        yukariTasi.setToolTipText("İşaretli Sayfaları Sola Taşı");
        yukariTasi.setBorder(BorderFactory.createEmptyBorder());
        yukariTasi.setPreferredSize(new Dimension(30,36));
        ImageIcon yukariTasiImage = new ImageIcon(getClass().getResource("/Images/yukariTasi.png"));
        yukariTasi.setIcon(yukariTasiImage);
        yukariTasi.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
        		try{
        			// Zero or one page leaves nothing to reorder.
        			if(basicInfoList.size()<=1)return;
					int selectedID=basicInfoList.getSelectedIndex();
					// For every unchecked slot, cI is the first checked index after it, so the
					// checked pages keep their order. The selection index is swapped
					// along with any move so the same page stays selected.
					for(int i=0;i<basicInfoList.size()-1;i++){
						if(basicInfoList.get(i).getChecked()==false){
							int cI=-1;
							for(int j=i;j<basicInfoList.size();j++){
								if(basicInfoList.get(j).getChecked()){
									cI=j;
									break;
								}
							}
							// Worked example with four pages, unchecked, checked, unchecked,
							// checked: at i=0, cI=1 and the exchange gives C,U,U,C; at i=1, cI=3
							// and gives C,C,U,U; at i=2 no checked page follows, so cI stays -1
							// and nothing moves.
							if(cI!=-1){
								basicInfoList.moveBasicInfo(i, cI);
								if(i==selectedID){
									selectedID=cI;
								}else if(cI==selectedID){
									selectedID=i;
								}
							}
						}
					}
					basicInfoList.setSelectedIndex(selectedID);
					nip.repaint();
	        	}catch(Exception ex){
	        		ex.printStackTrace();
	        	}
        	}
        });

        JButton ilkSayfaYap = new JButton();
        ilkSayfaYap.setToolTipText("Seçili Sayfayı İlk Sayfa Yap");
        ilkSayfaYap.setBorder(BorderFactory.createEmptyBorder());
        ilkSayfaYap.setPreferredSize(new Dimension(30,36));
        ImageIcon ilkSayfaYapImage = new ImageIcon(getClass().getResource("/Images/ilkSayfaYap.png"));
        ilkSayfaYap.setIcon(ilkSayfaYapImage);
        ilkSayfaYap.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
        		try{
        			// Guard: one page or fewer, or the selection already at 0 or -1, means there
        			// is nothing to move.
        			if(basicInfoList.size()<=1 || basicInfoList.getSelectedIndex()<=0) return;
					
        			int selectedIndex=basicInfoList.getSelectedIndex();
        			
        			while(selectedIndex!=0){
        				// Arguments are evaluated left to right, so the post-decrement passes the
        				// old index first. From index 3 the calls are (3,2), (2,1) and (1,0),
        				// carrying the page to the front one step at a time.
        				basicInfoList.moveBasicInfo(selectedIndex--, selectedIndex);
        			}
	        	}catch(Exception ex){
	        		ex.printStackTrace();
	        	}
        	}
        });

        JButton seciliSolaTasi = new JButton();
        seciliSolaTasi.setToolTipText("Seçili Sayfayı Sola Taşı");
        seciliSolaTasi.setBorder(BorderFactory.createEmptyBorder());
        seciliSolaTasi.setPreferredSize(new Dimension(30,36));
        ImageIcon seciliSolaTasiImage = new ImageIcon(getClass().getResource("/Images/seciliSolaTasi.png"));
        seciliSolaTasi.setIcon(seciliSolaTasiImage);
        seciliSolaTasi.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
        		try{
        			// A single step left; the same guard keeps the first page and a missing
        			// selection in place.
        			if(basicInfoList.size()<=1 || basicInfoList.getSelectedIndex()<=0) return;
					
        			basicInfoList.moveBasicInfo(basicInfoList.getSelectedIndex(), basicInfoList.getSelectedIndex()-1);
	        	}catch(Exception ex){
	        		ex.printStackTrace();
	        	}
        	}
        });

        JButton seciliSagaTasi = new JButton();
        seciliSagaTasi.setToolTipText("Seçili Sayfayı Sağa Taşı");
        seciliSagaTasi.setBorder(BorderFactory.createEmptyBorder());
        seciliSagaTasi.setPreferredSize(new Dimension(30,36));
        ImageIcon seciliSagaTasiImage = new ImageIcon(getClass().getResource("/Images/seciliSagaTasi.png"));
        seciliSagaTasi.setIcon(seciliSagaTasiImage);
        seciliSagaTasi.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
        		try{
        			// The last page cannot move right, and one page or fewer leaves nothing to
        			// exchange.
        			if(basicInfoList.size()<=1 || basicInfoList.getSelectedIndex()+1>=basicInfoList.size()) return;
					
        			basicInfoList.moveBasicInfo(basicInfoList.getSelectedIndex(), basicInfoList.getSelectedIndex()+1);
	        	}catch(Exception ex){
	        		ex.printStackTrace();
	        	}
        	}
        });

        JButton sonSayfaYap = new JButton();
        sonSayfaYap.setToolTipText("Seçili Sayfayı Son Sayfa Yap");
        sonSayfaYap.setBorder(BorderFactory.createEmptyBorder());
        sonSayfaYap.setPreferredSize(new Dimension(30,36));
        ImageIcon sonSayfaYapImage = new ImageIcon(getClass().getResource("/Images/sonSayfaYap.png"));
        sonSayfaYap.setIcon(sonSayfaYapImage);
        sonSayfaYap.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
        		try{
        			// Guard: a page that is already last, or a list of one page or fewer, needs no
        			// move.
        			if(basicInfoList.size()<=1 || basicInfoList.getSelectedIndex()>=basicInfoList.size()-1) return;
					
        			int selectedIndex=basicInfoList.getSelectedIndex();
        			
        			while(selectedIndex!=basicInfoList.size()-1){
        				// With four pages and selection 1, the calls are (1,2) and then (2,3), and
        				// the loop stops when the index reaches size-1 = 3.
        				basicInfoList.moveBasicInfo(selectedIndex++, selectedIndex);
        			}
	        	}catch(Exception ex){
	        		ex.printStackTrace();
	        	}
        	}
        });

        JButton asagiTasi = new JButton();
        asagiTasi.setToolTipText("İşaretli Sayfaları Sağa Taşı");
        asagiTasi.setBorder(BorderFactory.createEmptyBorder());
        asagiTasi.setPreferredSize(new Dimension(30,36));
        ImageIcon asagiTasiImage = new ImageIcon(getClass().getResource("/Images/asagiTasi.png"));
        asagiTasi.setIcon(asagiTasiImage);
        asagiTasi.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
        		try{
        			if(basicInfoList.size()<=1)return;
					int selectedID=basicInfoList.getSelectedIndex();
					// Mirror of the move-checked-left loop: for every unchecked slot from the end, cI
					// is the first checked index before it. The move only runs when one was found.
					for(int i=basicInfoList.size()-1;i>0;i--){
						if(basicInfoList.get(i).getChecked()==false){
							int cI=-1;
							for(int j=i;j>=0;j--){
								if(basicInfoList.get(j).getChecked()){
									cI=j;
									break;
								}
							}
								
							// Worked example with four pages, checked, unchecked, checked,
							// unchecked: at i=3, cI=2 and the exchange gives C,U,U,C; at i=2, cI=0
							// and gives U,U,C,C; at i=1 no checked page lies at or before it, so
							// nothing moves. Slot 0 is never a target because the loop stops at
							// i>0.
							if(cI!=-1){
								basicInfoList.moveBasicInfo(i, cI);
								if(i==selectedID){
									selectedID=cI;
								}else if(cI==selectedID){
									selectedID=i;
								}
							}
						}
					}
					basicInfoList.setSelectedIndex(selectedID);
					nip.repaint();
	        	}catch(Exception ex){
	        		ex.printStackTrace();
	        	}
        	}
        });
        
        panel.add(yukariTasi);
        panel.add(ilkSayfaYap);
        panel.add(seciliSolaTasi);
        panel.add(seciliSagaTasi);
        panel.add(sonSayfaYap);
        panel.add(asagiTasi);
		
		return panel;
	}
	/**
	 * Right-aligned panel holding the single upload button, which runs dosyaGonder.
	 */
	private JPanel getGonderButton(){
		JPanel panel=new JPanel(new FlowLayout(FlowLayout.RIGHT));

        JButton dosyaEkle = new JButton();
        dosyaEkle.setToolTipText("Taranan Dosyayı Sisteme Ekle");
        dosyaEkle.setBorder(BorderFactory.createEmptyBorder());
        dosyaEkle.setPreferredSize(new Dimension(30,36));
        ImageIcon dosyaEkleImage = new ImageIcon(getClass().getResource("/Images/dosyaEkle.png"));
        dosyaEkle.setIcon(dosyaEkleImage);
        dosyaEkle.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
        		dosyaGonder();
        	}
        });

        panel.add(dosyaEkle);
        
        return panel;
	}
	/**
	 * Connects nip to the shared list: every selection change loads that page ID into nip, and the
	 * item state listener drives nip's waiter overlay.
	 */
	private JPanel getImagePanel(){
		JPanel panel=new JPanel(new BorderLayout());

    	basicInfoList.addSelectedIndexListener(new BasicInfoList.SelectedIndexChangeEvent() {
			@Override
			public void SelectedIndexChanged(int ID) {
				nip.setBasicInfoID(ID);
			}
        });
        basicInfoList.addItemStateChangedListener(new BasicInfoList.ItemStateChangedEvent() {
			@Override
			public void ItemStateChanged(int ID, BasicInfo.State state) {
				// A page entering Started shows the labelled waiter at once.
				if(state==BasicInfo.State.Started){
					nip.setWaiterLabel(true);
					nip.setWaiter(true);
					return;
				}
    			
				// Any other state change hides the waiter only when no page is still Started. With
				// three pages converting, the overlay stays until the last of the three leaves
				// Started.
				boolean isFinish=true;
				for(BasicInfo bi:basicInfoList){
					if(bi.getState()==BasicInfo.State.Started){
						isFinish=false;
						break;
					}
				}
				if(isFinish)nip.setWaiter(false);
			}
        });

		panel.add(nip,BorderLayout.CENTER);
		panel.add(getImageMenuPanel(),BorderLayout.SOUTH);
		
		return panel;
	}
	/**
	 * Bottom strip under the viewer: fit and 100% buttons on the left, page navigation in the
	 * centre, zoom controls on the right.
	 */
	private JPanel getImageMenuPanel(){
		JPanel panel=new JPanel(new BorderLayout());
		
		JPanel p1=getImagePanel1();
		JPanel p2=getImagePanel2();
		JPanel p3=getImagePanel3();

		panel.add(p1,BorderLayout.WEST);
		panel.add(p2,BorderLayout.CENTER);
		panel.add(p3,BorderLayout.EAST);
		
		return panel;
	}
	/**
	 * Buttons for fitting the page to the view and for showing it at actual size.
	 */
	private JPanel getImagePanel1(){
		JPanel p1=new JPanel(new FlowLayout());

		
		JButton viewFit = new JButton();
        viewFit.setToolTipText("Otomatik Fit Boyut Uygula");
        viewFit.setBorder(BorderFactory.createEmptyBorder());
        viewFit.setPreferredSize(new Dimension(36, 36));
        ImageIcon viewFitimage = new ImageIcon(getClass().getResource("/Images/view-restore.png"));
        viewFit.setIcon(viewFitimage);
        viewFit.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
	        	try{
	        		nip.zoomFit();
	        	}catch(Exception ex){
	        		ex.printStackTrace();
	        	}
        	}
        });

		JButton viewFull = new JButton();
        viewFull.setToolTipText("%100 Zoom Uygula");
        viewFull.setBorder(BorderFactory.createEmptyBorder());
        viewFull.setPreferredSize(new Dimension(36, 36));
        ImageIcon viewFullimage = new ImageIcon(getClass().getResource("/Images/view-fullscreen.png"));
        viewFull.setIcon(viewFullimage);
        viewFull.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The 0.005 tolerance skips setScale when the zoom is already within half a
				// percent of 100%. A zoom of 0.997 is left alone, while 0.99 fails 0.99 + 0.005 <
				// 1.0 the other way and is reset to 1.0.
				double realScale=nip.getZoom();
				
				if((realScale-0.005>1.0 || realScale+0.005<1.0)){
					nip.setScale(1.0d);
				}
        	}
        });
		
		p1.add(viewFit);
		p1.add(viewFull);
		
		return p1;
	}
	/**
	 * Page navigation. Each button only changes the selection index, and the selection listeners
	 * then update nip, the counter and the deskew toggle.
	 */
	private JPanel getImagePanel2(){
		JPanel p2=new JPanel(new FlowLayout());

		
		JButton ilkSayfa = new JButton();
        ilkSayfa.setToolTipText("İlk Sayfa");
        ilkSayfa.setBorder(BorderFactory.createEmptyBorder());
        ilkSayfa.setPreferredSize(new Dimension(30,36));
        ImageIcon ilkSayfaimage = new ImageIcon(getClass().getResource("/Images/ilkSayfa.png"));
        ilkSayfa.setIcon(ilkSayfaimage);
        ilkSayfa.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// With only one page there is nowhere to go, so the first, previous, next and last
				// buttons all require more than one page.
				if(basicInfoList.size()>1 && basicInfoList.getSelectedIndex()!=0){
					basicInfoList.setSelectedIndex(0);
				}
        	}
        });
        
		JButton geri = new JButton();
        geri.setToolTipText("Önceki Sayfa");
        geri.setBorder(BorderFactory.createEmptyBorder());
        geri.setPreferredSize(new Dimension(30,36));
        ImageIcon geriImage = new ImageIcon(getClass().getResource("/Images/geri.png"));
        geri.setIcon(geriImage);
        geri.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if(basicInfoList.size()>1 && basicInfoList.getSelectedIndex()>0){
					basicInfoList.setSelectedIndex(basicInfoList.getSelectedIndex()-1);
				}
        	}
        });
        
		JButton ileri = new JButton();
        ileri.setToolTipText("Sonraki Sayfa");
        ileri.setBorder(BorderFactory.createEmptyBorder());
        ileri.setPreferredSize(new Dimension(30,36));
        ImageIcon ileriImage = new ImageIcon(getClass().getResource("/Images/ileri.png"));
        ileri.setIcon(ileriImage);
        ileri.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if(basicInfoList.size()>1 && basicInfoList.getSelectedIndex()<basicInfoList.size()-1){
					basicInfoList.setSelectedIndex(basicInfoList.getSelectedIndex()+1);
				}
        	}
        });
		JButton sonSayfa = new JButton();
        sonSayfa.setToolTipText("En Son Sayfa");
        sonSayfa.setBorder(BorderFactory.createEmptyBorder());
        sonSayfa.setPreferredSize(new Dimension(30,36));
        ImageIcon sonSayfaImage = new ImageIcon(getClass().getResource("/Images/sonSayfa.png"));
        sonSayfa.setIcon(sonSayfaImage);
        sonSayfa.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if(basicInfoList.size()>1 && basicInfoList.getSelectedIndex()<basicInfoList.size()-1){
					basicInfoList.setSelectedIndex(basicInfoList.size()-1);
				}
        	}
        });
		JPanel infoPanel=new JPanel(new FlowLayout());
		infoPanel.setPreferredSize(new Dimension(50, 36));

		// Shows the selection as a one-based position over the list size: ID 0 of 5 pages reads
		// "1/5". The text changes only when a selection event arrives.
		final JLabel info=new JLabel("0/0");
		info.setFont(new Font("Arial",Font.BOLD,22));
    	basicInfoList.addSelectedIndexListener(new BasicInfoList.SelectedIndexChangeEvent() {
			@Override
			public void SelectedIndexChanged(int ID) {
				info.setText((ID+1)+"/"+basicInfoList.size());
			}
        });
		infoPanel.add(info);
		
		p2.add(ilkSayfa);
		p2.add(geri);
		p2.add(infoPanel);
		p2.add(ileri);
		p2.add(sonSayfa);
		
		return p2;
	}
	
	/**
	 * Zoom controls: out and in buttons around an editable percentage box that both shows and sets
	 * the zoom.
	 */
	private JPanel getImagePanel3(){
		JPanel p3=new JPanel(new FlowLayout());
		
		JButton zoomIn = new JButton();
        zoomIn.setToolTipText("Yaklaştır");
        zoomIn.setBorder(BorderFactory.createEmptyBorder());
        zoomIn.setPreferredSize(new Dimension(36, 36));
        ImageIcon ZoomInimage = new ImageIcon(getClass().getResource("/Images/viewzoomin.png"));
        zoomIn.setIcon(ZoomInimage);
        zoomIn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
	        	try{
	        		nip.zoomIn();
	        	}catch(Exception ex){
	        		ex.printStackTrace();
	        	}
        	}
        });
		
		// Editable box with preset percentages. The editor starts blank and is later overwritten
		// by ZoomChanged with the truncated current zoom, so 1.257 shows "125%".
		final JComboBox zoomCB = new JComboBox();
		zoomCB.setUI(new PopUpMetalComboBoxUI());
		zoomCB.setEditable(true);

		zoomCB.addItem("10%");
		zoomCB.addItem("25%");
		zoomCB.addItem("50%");
		zoomCB.addItem("75%");
		zoomCB.addItem("100%");
		zoomCB.addItem("125%");
		zoomCB.addItem("150%");
		zoomCB.addItem("200%");
		zoomCB.addItem("300%");
		zoomCB.addItem("400%");
		zoomCB.addItem("500%");
		zoomCB.addItem("1000%");
		
		JTextField tfListText=(JTextField) zoomCB.getEditor().getEditorComponent();
		tfListText.setText("");
		zoomCB.setFont(new Font("Tahoma", Font.PLAIN, 11));
		zoomCB.setPreferredSize(new Dimension(75, 23));
		// Reads the editor text instead of the selected item, strips "%" and parses it as an int.
		// Text such as "12.5%" fails to parse and is ignored. The scale changes only when it
		// differs from the current zoom by more than 0.005.
		zoomCB.addItemListener(new java.awt.event.ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				JTextField tfListText=(JTextField) zoomCB.getEditor().getEditorComponent();
				String sg=tfListText.getText().replace("%","");
				try{
					int value=Integer.parseInt(sg);
					double k=value/100d;
					double realScale=nip.getZoom();
					
					if((realScale-0.005>k || realScale+0.005<k)){
						nip.setScale(k);
					}
				}catch(Exception ex){
					
				}
			}
		});
		// Enter applies typed text in the same way. When the scale changes, the text is rewritten
		// with a "%" suffix, so typing "150" leaves "150%" in the box.
		zoomCB.getEditor().getEditorComponent().addKeyListener(new KeyListener() {
			@Override
			public void keyTyped(KeyEvent e) {
			}
			
			@Override
			public void keyReleased(KeyEvent e) {
			}
			
			@Override
			public void keyPressed(KeyEvent e) {
				if(e.getKeyCode()==KeyEvent.VK_ENTER){
					JTextField tfListText=(JTextField) zoomCB.getEditor().getEditorComponent();
					String sg=tfListText.getText().replace("%","");
					try{
						int value=Integer.parseInt(sg);
						double k=value/100d;
						double realScale=nip.getZoom();
						
						if((realScale-0.005>k || realScale+0.005<k)){
							nip.setScale(k);
							tfListText.setText(value+"%");
						}
					}catch(Exception ex){
						
					}
				}
			}
		});
		// Any zoom change in nip, from buttons, wheel or fit, is shown in the box as a whole
		// percentage.
		nip.addZoomChangeListener(new NavigableImagePanel.ZoomChangeEvent() {
			@Override
			public void ZoomChanged(double zoom) {
				JTextField tfListText=(JTextField) zoomCB.getEditor().getEditorComponent();
				tfListText.setText(((int)(zoom*100))+"%");
			}
		});
		

		JButton zoomOut = new JButton();
        zoomOut.setToolTipText("Uzaklaştır");
        zoomOut.setBorder(BorderFactory.createEmptyBorder());
        ImageIcon ZoomOutimage = new ImageIcon(getClass().getResource("/Images/viewzoomout.png"));
        zoomOut.setIcon(ZoomOutimage);
        zoomOut.setPreferredSize(new Dimension(36, 36));
        zoomOut.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
	        	try{
	        		nip.zoomOut();
	        	}catch(Exception ex){
	        		ex.printStackTrace();
	        	}
        	}
        });
		
		p3.add(zoomOut);
		p3.add(zoomCB);
		p3.add(zoomIn);
		
		return p3;
	}
	
	/**
	 * Left panel: pw inside a scroll pane with wheel scrolling, above a small bar of check and
	 * size buttons.
	 */
	private JPanel getPreImagePanel(){
        JPanel panel=new JPanel(new BorderLayout());
		
        JScrollPane sp=new JScrollPane(pw);
        sp.setWheelScrollingEnabled(true);
        
		panel.add(sp,BorderLayout.CENTER);
		panel.add(getPreImageMenuPanel(),BorderLayout.SOUTH);
		
        return panel;
	}
	private JPanel getPreImageMenuPanel(){
        JPanel panel=new JPanel(new BorderLayout());
		
		panel.add(getpreImagePanel1(),BorderLayout.WEST);
		panel.add(getpreImagePanel2(),BorderLayout.EAST);
		
        return panel;
	}
	/**
	 * These three buttons change only the per-page checked flag, and that flag decides what
	 * delete, bulk move, conversion, PDF save and upload act on.
	 */
	private JPanel getpreImagePanel1(){
        JPanel p1=new JPanel(new FlowLayout());
        
        JButton tumuSec = new JButton();
        tumuSec.setToolTipText("Tümünü Seç");
        tumuSec.setBorder(BorderFactory.createEmptyBorder());
        ImageIcon tumuSecImage1 = new ImageIcon(getClass().getResource("/Images/tumu.png"));
        tumuSec.setIcon(tumuSecImage1);
        tumuSec.setPreferredSize(new Dimension(30, 36));
        tumuSec.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				for(int i=0;i<basicInfoList.size();i++){
					if(basicInfoList.get(i).getChecked()==false){
						basicInfoList.get(i).setChecked(true);
					}
				}
        	}
        });
        
        
        JButton tersiSec = new JButton();
        tersiSec.setToolTipText("Tersini Seç");
        tersiSec.setBorder(BorderFactory.createEmptyBorder());
        ImageIcon tersiSecImage = new ImageIcon(getClass().getResource("/Images/tersi.png"));
        tersiSec.setIcon(tersiSecImage);
        tersiSec.setPreferredSize(new Dimension(30, 36));
        tersiSec.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Invert flips every page's flag, so checked pages become unchecked and the other
				// way round.
				for(int i=0;i<basicInfoList.size();i++){
					basicInfoList.get(i).setChecked(!basicInfoList.get(i).getChecked());
				}
        	}
        });
        
        
        JButton hicbiriSec = new JButton();
        hicbiriSec.setToolTipText("Hiçbirini Seçme");
        hicbiriSec.setBorder(BorderFactory.createEmptyBorder());
        ImageIcon hicbiriSecImage = new ImageIcon(getClass().getResource("/Images/hicbiri.png"));
        hicbiriSec.setIcon(hicbiriSecImage);
        hicbiriSec.setPreferredSize(new Dimension(30, 36));
        hicbiriSec.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				for(int i=0;i<basicInfoList.size();i++){
					if(basicInfoList.get(i).getChecked()){
						basicInfoList.get(i).setChecked(false);
					}
				}
        	}
        });
        
        
        
        p1.add(tumuSec);
        p1.add(tersiSec);
        p1.add(hicbiriSec);
        
		return p1;
	}
	private JPanel getpreImagePanel2(){
        JPanel p2=new JPanel(new FlowLayout());


        JButton preZoomIn = new JButton();
        preZoomIn.setToolTipText("Büyüt");
        preZoomIn.setBorder(BorderFactory.createEmptyBorder());
        ImageIcon preZoomInImage = new ImageIcon(getClass().getResource("/Images/preZoomIn.png"));
        preZoomIn.setIcon(preZoomInImage);
        preZoomIn.setPreferredSize(new Dimension(30, 36));
        preZoomIn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
	        	try{
	        		pw.zoomIn();
	        	}catch(Exception ex){
	        		ex.printStackTrace();
	        	}
        	}
        });
        
        JButton preZoomOut = new JButton();
        preZoomOut.setToolTipText("Küçült");
        preZoomOut.setBorder(BorderFactory.createEmptyBorder());
        ImageIcon preZoomOutImage = new ImageIcon(getClass().getResource("/Images/preZoomOut.png"));
        preZoomOut.setIcon(preZoomOutImage);
        preZoomOut.setPreferredSize(new Dimension(30, 36));
        preZoomOut.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
	        	try{
	        		pw.zoomOut();
	        	}catch(Exception ex){
	        		ex.printStackTrace();
	        	}
        	}
        });
		
        p2.add(preZoomOut);
        p2.add(preZoomIn);
        
		return p2;
	}
	
	/**
	 * Adds pages from one or more chosen files. The preselected "Available Files" filter lists the
	 * image extensions but not pdf, which has its own filter. Each file is first read with ImageIO
	 * and added as one page; if that read or add throws, the raw bytes go to JTesseract.IMG2BMP
	 * and each image it returns is added as a separate page, in order. A failure on one file is
	 * printed and the loop goes on to the next file.
	 */
	private void DosyaAcClick(){
		JFileChooser fc=new JFileChooser();
		
		FileNameExtensionFilter ff1=new FileNameExtensionFilter("Available Files", 
				"bmp", "dip", "rle", 
				"jpg", "jpeg", "jpe", "jfif", 
				"gif", "tif", "tiff", 
				"png");
		FileNameExtensionFilter ff2=new FileNameExtensionFilter("Bitmap Image",
				"bmp", "dip", "rle");
		FileNameExtensionFilter ff3=new FileNameExtensionFilter("TIF Image",
				"tif", "tiff");
		FileNameExtensionFilter ff4=new FileNameExtensionFilter("PDF File",
				"pdf");
		FileNameExtensionFilter ff5=new FileNameExtensionFilter("Jpeg Image",
				"jpg", "jpeg", "jpe", "jfif");
		FileNameExtensionFilter ff6=new FileNameExtensionFilter("PNG Image",
				"png");

		fc.addChoosableFileFilter(ff1);
		fc.addChoosableFileFilter(ff2);
		fc.addChoosableFileFilter(ff3);
		fc.addChoosableFileFilter(ff4);
		fc.addChoosableFileFilter(ff5);
		fc.addChoosableFileFilter(ff6);
		
		fc.setFileFilter(ff1);
		fc.setMultiSelectionEnabled(true);
		
		int returnVal = fc.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION){
			File[] files=fc.getSelectedFiles();

			for(File file:files){
				try{
					// The same template defaults as in update. Only the OCR and original flags are
					// applied to files; the template's pixel type is not.
					boolean OCR=true;
					boolean orginal=false;
					
					if(taramaSablonuList.size()>0){
						TaramaSablonu taramaSablonu=taramaSablonuList.get(taramaSablonuList.getSelectedIdex());
						OCR=taramaSablonu.getOCR();
						orginal=taramaSablonu.getOrginal();
					}
					try{
						basicInfoList.addBasicInfo(ImageIO.read(file),OCR,orginal);
					}catch (Exception ex) {
						int len=0;
						byte []buf= new byte[1024];
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						FileInputStream fis = new FileInputStream(file);
						
						// Copies the file in 1024-byte chunks; read returns -1 at the end of the
						// file, which ends the loop.
						while ((len=fis.read(buf))>0){
							baos.write(buf,0,len);
						}
						byte[] imgBytes=baos.toByteArray();
						baos.flush();
						baos.close();
						
						Vector<BufferedImage> biList=JTesseract.IMG2BMP(px2, px4, imgBytes);
						
						if(biList==null || biList.size()==0)return;
						
						for (BufferedImage image : biList) {
							basicInfoList.addBasicInfo(image,OCR,orginal);
						}
					}
					
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Saves according to the chosen filter. The two PDF filters save every checked page, with or
	 * without conversion results, while the image filters save only the selected page. An empty
	 * list returns before any dialog is shown.
	 */
	private void KaydetMenuClick(){
		if(basicInfoList.size()==0)return;
		
		JFileChooser fc=new JFileChooser();
		
		FileNameExtensionFilter ff1=new FileNameExtensionFilter("PDF (OCR) File",
				"pdf");
		FileNameExtensionFilter ff2=new FileNameExtensionFilter("PDF File",
				"pdf");
		FileNameExtensionFilter ff3=new FileNameExtensionFilter("TIF Image",
				"tif");
		FileNameExtensionFilter ff4=new FileNameExtensionFilter("Jpeg Image",
				"jpg");
		FileNameExtensionFilter ff5=new FileNameExtensionFilter("PNG Image",
				"png");
		FileNameExtensionFilter ff6=new FileNameExtensionFilter("BMP Image",
				"bmp");

		fc.addChoosableFileFilter(ff1);
		fc.addChoosableFileFilter(ff2);
		fc.addChoosableFileFilter(ff3);
		fc.addChoosableFileFilter(ff4);
		fc.addChoosableFileFilter(ff5);
		fc.addChoosableFileFilter(ff6);
		fc.setFileFilter(ff1);
		

		int returnVal = fc.showSaveDialog(this);
	    if (returnVal == JFileChooser.APPROVE_OPTION) {
	    	// ff1 and ff2 share the pdf extension, so they are told apart by which filter object
	    	// is selected, not by the file name. Both PDF branches write to the chosen name
	    	// unchanged, without adding an extension.
	    	if(fc.getFileFilter()==ff1){
	    		try{
	    			byte[]PdfBytes=createPdfFile();
					if(PdfBytes==null){
						JOptionPane.showMessageDialog(this, "Kayıt Yapılacak Data bulunamadı.", "Hata", JOptionPane.ERROR_MESSAGE);
					}else{
						
		    			FileOutputStream os=new FileOutputStream(new File(fc.getSelectedFile().toString()));
		    			os.write(PdfBytes);
		    			os.close();
		    			
		    			JOptionPane.showMessageDialog(this, "Kayıt İşlemi Başarıyla Gerçekleşti", "Bilgi", JOptionPane.INFORMATION_MESSAGE);
					}
				}catch(Exception ex){
					JOptionPane.showMessageDialog(this, "Kayıt İşlemi Gerçekleşemedi.", "Hata", JOptionPane.ERROR_MESSAGE);
				}		    		
	    	}else if(fc.getFileFilter()==ff2){
	    		try{
	    			byte[]PdfBytes=createPdfXFile();
					if(PdfBytes==null){
						JOptionPane.showMessageDialog(this, "Kayıt Yapılacak Data bulunamadı.", "Hata", JOptionPane.ERROR_MESSAGE);
					}else{
						
		    			FileOutputStream os=new FileOutputStream(new File(fc.getSelectedFile().toString()));
		    			os.write(PdfBytes);
		    			os.close();
		    			
		    			JOptionPane.showMessageDialog(this, "Kayıt İşlemi Başarıyla Gerçekleşti", "Bilgi", JOptionPane.INFORMATION_MESSAGE);
					}
				}catch(Exception ex){
					JOptionPane.showMessageDialog(this, "Kayıt İşlemi Gerçekleşemedi.", "Hata", JOptionPane.ERROR_MESSAGE);
				}		    		
	    	}else if(fc.getFileFilter()==ff3){
				// The image branches save the selected page only. An index of -1 fails in get, and
				// the catch below shows the failure message.
				try{
					BufferedImage bi=basicInfoList.get(basicInfoList.getSelectedIndex()).getImage();
					String outputfileStr=fc.getSelectedFile().toString();
					// The extension is added only when it is missing, and the check ignores case:
					// "scan" becomes "scan.tif", while "SCAN.TIF" is kept as typed.
					if(!outputfileStr.toLowerCase().endsWith(".tif")){
						outputfileStr+=".tif";
					}
					
					// TIF bytes are produced by JTesseract.Img2TIF and written directly; the other
					// image formats go through ImageIO.write.
					byte[] imageData=JTesseract.Img2TIF(px2, px4, bi);
					FileOutputStream fos=new FileOutputStream(new File(outputfileStr));
					fos.write(imageData);
					fos.close();
					
					JOptionPane.showMessageDialog(this, "Kayıt İşlemi Başarıyla Gerçekleşti", "Bilgi", JOptionPane.INFORMATION_MESSAGE);
				}catch(Exception ex){
					JOptionPane.showMessageDialog(this, "Kayıt İşlemi Gerçekleşemedi.", "Hata", JOptionPane.ERROR_MESSAGE);
				}
	    	}else if(fc.getFileFilter()==ff4){
				try{
					BufferedImage bi=basicInfoList.get(basicInfoList.getSelectedIndex()).getImage();
					String outputfileStr=fc.getSelectedFile().toString();
					if(!outputfileStr.toLowerCase().endsWith(".jpg")){
						outputfileStr+=".jpg";
					}
					
					ImageIO.write(bi, "jpg", new File(outputfileStr));
					
					JOptionPane.showMessageDialog(this, "Kayıt İşlemi Başarıyla Gerçekleşti", "Bilgi", JOptionPane.INFORMATION_MESSAGE);
				}catch(Exception ex){
					JOptionPane.showMessageDialog(this, "Kayıt İşlemi Gerçekleşemedi.", "Hata", JOptionPane.ERROR_MESSAGE);
				}
	    	}else if(fc.getFileFilter()==ff5){
				try{
					BufferedImage bi=basicInfoList.get(basicInfoList.getSelectedIndex()).getImage();
					String outputfileStr=fc.getSelectedFile().toString();
					if(!outputfileStr.toLowerCase().endsWith(".png")){
						outputfileStr+=".png";
					}
					
					ImageIO.write(bi, "png", new File(outputfileStr));
					
					JOptionPane.showMessageDialog(this, "Kayıt İşlemi Başarıyla Gerçekleşti", "Bilgi", JOptionPane.INFORMATION_MESSAGE);
				}catch(Exception ex){
					JOptionPane.showMessageDialog(this, "Kayıt İşlemi Gerçekleşemedi.", "Hata", JOptionPane.ERROR_MESSAGE);
				}
	    	}else if(fc.getFileFilter()==ff6){
				try{
					BufferedImage bi=basicInfoList.get(basicInfoList.getSelectedIndex()).getImage();
					String outputfileStr=fc.getSelectedFile().toString();
					if(!outputfileStr.toLowerCase().endsWith(".bmp")){
						outputfileStr+=".bmp";
					}
					
					ImageIO.write(bi, "bmp", new File(outputfileStr));
					
					JOptionPane.showMessageDialog(this, "Kayıt İşlemi Başarıyla Gerçekleşti", "Bilgi", JOptionPane.INFORMATION_MESSAGE);
				}catch(Exception ex){
					JOptionPane.showMessageDialog(this, "Kayıt İşlemi Gerçekleşemedi.", "Hata", JOptionPane.ERROR_MESSAGE);
				}
	    	}else{
				try{
					BufferedImage bi=basicInfoList.get(basicInfoList.getSelectedIndex()).getImage();
					File outputfile = fc.getSelectedFile();
					
					ImageIO.write(bi, "bmp", outputfile);
					
					JOptionPane.showMessageDialog(this, "Kayıt İşlemi Başarıyla Gerçekleşti", "Bilgi", JOptionPane.INFORMATION_MESSAGE);
				}catch(Exception ex){
					JOptionPane.showMessageDialog(this, "Kayıt İşlemi Gerçekleşemedi.", "Hata", JOptionPane.ERROR_MESSAGE);
				}
	    	}
	    }
	}

	/**
	 * Prints the selected page only. The bounds check returns early on -1 or on an empty list.
	 */
	private void YazdirMenuClick(){
		int selectedIdex=basicInfoList.getSelectedIndex();
		if(selectedIdex<0 || selectedIdex>=basicInfoList.size())return;
		
        try {
			PrinterJob job = PrinterJob.getPrinterJob();
			BufferedImage bi=basicInfoList.get(selectedIdex).getImage();
			job.setPrintable(new MyPrintable(bi));
			
			// Nothing is printed if the dialog is cancelled or the page image is null. job.print
			// uses the MyPrintable that was passed to setPrintable before the dialog opened.
			if (job.printDialog()){
				DocFlavor flavor=DocFlavor.SERVICE_FORMATTED.PRINTABLE;
				if(bi == null) {
					JOptionPane.showMessageDialog(this, "Resim Değeri null olamaz", "Hata", JOptionPane.ERROR_MESSAGE);
				}else{
					new SimpleDoc(new MyPrintable(bi), flavor, null);
					job.print();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds the upload PDF from the checked pages in list order. For a page whose OCR flag is
	 * set, it blocks the calling thread and polls every 10 ms until the page reaches Ready,
	 * starting conversion once if the page is still None. Each page's image and StructBytes then
	 * go in as one MergeInfo. It returns null when no page is checked or when the merge throws an
	 * IOException.
	 */
	private byte[] createMixPdfFile() {
		Vector<JTesseract.MergeInfo> mergeInfoList=new Vector<JTesseract.MergeInfo>();
		
		for(int i=0;i<basicInfoList.size();i++){
			if(basicInfoList.get(i).getChecked()){
				if(basicInfoList.get(i).getOCR())
				while(basicInfoList.get(i).getState()!=BasicInfo.State.Ready){
					if(basicInfoList.get(i).getState()==BasicInfo.State.None){
						nip.setWaiterLabel(true);
						nip.setWaiter(true);
						basicInfoList	.startConvStruct(i);
					}
					try {
						Thread.sleep(10);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				
				mergeInfoList.add(new JTesseract.MergeInfo(	basicInfoList.get(i).getImage(), 
													basicInfoList.get(i).StructBytes)
							);
			}
		}
		
		if(mergeInfoList.size()==0)return null;
		
		try {
			return JTesseract.MergeStuctPDF(px2, px4, JTesseract.LangPath, mergeInfoList);
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Same as createMixPdfFile, except that every checked page is waited on whatever its OCR flag,
	 * so every page carries conversion results. It backs the "PDF (OCR)" save.
	 */
	private byte[] createPdfFile() {
		Vector<JTesseract.MergeInfo> mergeInfoList=new Vector<JTesseract.MergeInfo>();
		
		for(int i=0;i<basicInfoList.size();i++){
			if(basicInfoList.get(i).getChecked()){
				while(basicInfoList.get(i).getState()!=BasicInfo.State.Ready){
					if(basicInfoList.get(i).getState()==BasicInfo.State.None){
						nip.setWaiterLabel(true);
						nip.setWaiter(true);
						basicInfoList	.startConvStruct(i);
					}
					try {
						Thread.sleep(10);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				
				mergeInfoList.add(new JTesseract.MergeInfo(	basicInfoList.get(i).getImage(), 
													basicInfoList.get(i).StructBytes)
							);
			}
		}
		
		if(mergeInfoList.size()==0)return null;
		
		try {
			return JTesseract.MergeStuctPDF(px2, px4, JTesseract.LangPath, mergeInfoList);
			
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Image-only PDF: each checked page goes in with null structure bytes, so no conversion is
	 * started or waited for.
	 */
	private byte[] createPdfXFile() {
		Vector<JTesseract.MergeInfo> mergeInfoList=new Vector<JTesseract.MergeInfo>();
		
		for(int i=0;i<basicInfoList.size();i++){
			if(basicInfoList.get(i).getChecked()){
				mergeInfoList.add(new JTesseract.MergeInfo(basicInfoList.get(i).getImage(),null));
			}
		}
		
		if(mergeInfoList.size()==0)return null;
		
		try {
			return JTesseract.MergeStuctPDF(px2, px4, JTesseract.LangPath, mergeInfoList);
			
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Bottom bar: the template picker on the left and the region type buttons on the right, 30
	 * pixels high.
	 */
	private JPanel getDownPanel(){
		JPanel panel=new JPanel(new BorderLayout());
		
        panel.setPreferredSize(new Dimension(200,30));
        
        panel.add(getTaramaSablonlari(),BorderLayout.WEST);
        panel.add(getAreaSelectPanel(),BorderLayout.EAST);
        
		return panel;
	}
	
	/**
	 * Template picker. The listeners are registered before the three templates are added, so any
	 * events fired by addTaramaSablonu already reach the label. Choosing an entry in the combo box
	 * sets the list's selected index, and the label then reads, for example, "(<pixel name>,300
	 * dpi,OCR)", with ",Orjinal" added when the original flag is set.
	 */
	private JPanel getTaramaSablonlari(){
		JPanel panel=new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		final XComboBox xComboBox=new XComboBox(taramaSablonuList);
		xComboBox.setPreferredSize(new Dimension(125, 23));
		
		final JLabel label=new JLabel("");
		// A value change refreshes the label only when it concerns the template that is currently
		// selected.
		taramaSablonuList.addItemValueChangedListener(new TaramaSablonuList.ItemValueChangedEvent() {
			@Override
			public void ItemValueChanged(int ID) {
				if(taramaSablonuList.getSelectedIdex()==ID){
					TaramaSablonu taramaSablonu=taramaSablonuList.get(ID);
					label.setText("("+taramaSablonu.getPIXELName()+","+taramaSablonu.getDPI()+" dpi"+(taramaSablonu.getOCR()?",OCR":"")+(taramaSablonu.getOrginal()?",Orjinal":"")+")");
				}
			}
		});
		taramaSablonuList.addSelectedItemChangedListener(new TaramaSablonuList.SelectedItemChangedEvent() {
			@Override
			public void SelectedItemChanged(int ID) {
				TaramaSablonu taramaSablonu=taramaSablonuList.get(ID);

				label.setText("("+taramaSablonu.getPIXELName()+","+taramaSablonu.getDPI()+" dpi"+(taramaSablonu.getOCR()?",OCR":"")+(taramaSablonu.getOrginal()?",Orjinal":"")+")");
			}
		});
		// The combo box and the list share index positions, since the combo box is built on
		// taramaSablonuList.
		xComboBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				taramaSablonuList.setSelectedIndex(xComboBox.getSelectedIndex());
			}
		});
		

		// Three built-in templates, all at 300 dpi and with the same two flags, differing only in
		// pixel type; update turns these into TWAIN pixel types 0, 1 and 2.
		taramaSablonuList.addTaramaSablonu(	new TaramaSablonu(
				"Baskılı Metin",
				300,
				TaramaSablonu.PIXELTYPE.BW,
				true,
				false)
		);
		taramaSablonuList.addTaramaSablonu(	new TaramaSablonu(
				"Gri Tonlama",
				300,
				TaramaSablonu.PIXELTYPE.GRAY,
				true,
				false)
		);
		taramaSablonuList.addTaramaSablonu(	new TaramaSablonu(
				"Renkli Metin",
				300,
				TaramaSablonu.PIXELTYPE.COLOR,
				true,
				false)
		);

		panel.add(xComboBox);
		panel.add(label);
		
		return panel;
	}
	
	/**
	 * Label showing the total page count, recomputed from basicInfoList.size on every insert and
	 * every delete.
	 */
	private JPanel getInfoPanel(){
		JPanel panel=new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.setPreferredSize(new Dimension(200,30));
            
        final JLabel label=new JLabel("Toplam 0 Sayfa");
        basicInfoList.addInsertAddItemListener(new BasicInfoList.InsertItemChangeEvent() {
        	@Override
			public void InsertingNewItem(int ID, String text, boolean checked) {
        		label.setText("Toplam "+basicInfoList.size()+" Sayfa");
        	}
        });
        basicInfoList.addItemDeletedListener(new BasicInfoList.ItemDeletedEvent() {
        	@Override
			public void ItemDeleted(int ID) {
        		label.setText("Toplam "+basicInfoList.size()+" Sayfa");
        	}
        });
        panel.add(label);

		return panel;
	}
	
	/**
	 * Region type picker. Each coloured button sets the mode nip uses for new region selections,
	 * and each colour comes from its type's getColor. NONE starts checked as pan mode. SAYI
	 * through EVRAKACK are the types that dosyaGonder collects text for.
	 */
	private JPanel getAreaSelectPanel(){
		JPanel panel=new JPanel(new FlowLayout(FlowLayout.LEFT));

		JCheckableColorButton noneBtn = new JCheckableColorButton();
		noneBtn.setToolTipText("PAN Modu");
        noneBtn.setBorder(BorderFactory.createEmptyBorder());
        noneBtn.setPreferredSize(new Dimension(25, 25));
        noneBtn.setColor(AreaSelect.SECIMTIPI.NONE.getColor());
        noneBtn.setChecked(true);
        noneBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try{
					nip.setSecimTipi(AreaSelect.SECIMTIPI.NONE);
				}catch(Exception ex){
					ex.printStackTrace();
				}
        	}
        });
		JCheckableColorButton allBtn = new JCheckableColorButton();
		allBtn.setToolTipText("Seçim Modu");
        allBtn.setBorder(BorderFactory.createEmptyBorder());
        allBtn.setPreferredSize(new Dimension(25, 25));
        allBtn.setColor(AreaSelect.SECIMTIPI.ALL.getColor());
        allBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try{
					nip.setSecimTipi(AreaSelect.SECIMTIPI.ALL);
				}catch(Exception ex){
					ex.printStackTrace();
				}
        	}
        });
		
		// The group is created before the buttons but filled only at the end, together with their
		// placement in the panel.
		JCheckableButtonGroup bg=new JCheckableButtonGroup();
		
		JCheckableColorButton sayiBtn = new JCheckableColorButton();
		sayiBtn.setToolTipText("Sayı");
        sayiBtn.setBorder(BorderFactory.createEmptyBorder());
        sayiBtn.setPreferredSize(new Dimension(25, 25));
        sayiBtn.setColor(AreaSelect.SECIMTIPI.SAYI.getColor());
        sayiBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try{
					nip.setSecimTipi(AreaSelect.SECIMTIPI.SAYI);
				}catch(Exception ex){
					ex.printStackTrace();
				}
        	}
        });
        
        
		
		JCheckableColorButton konuBtn = new JCheckableColorButton();
		konuBtn.setToolTipText("Konu");
        konuBtn.setBorder(BorderFactory.createEmptyBorder());
        konuBtn.setPreferredSize(new Dimension(25, 25));
        konuBtn.setColor(AreaSelect.SECIMTIPI.KONU.getColor());
        konuBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try{
					nip.setSecimTipi(AreaSelect.SECIMTIPI.KONU);
				}catch(Exception ex){
					ex.printStackTrace();
				}
        	}
        });
        
        
		JCheckableColorButton gYerBtn = new JCheckableColorButton();
		gYerBtn.setToolTipText("G. Yer");
        gYerBtn.setBorder(BorderFactory.createEmptyBorder());
        gYerBtn.setPreferredSize(new Dimension(25, 25));
        gYerBtn.setColor(AreaSelect.SECIMTIPI.GYER.getColor());
        gYerBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try{
					nip.setSecimTipi(AreaSelect.SECIMTIPI.GYER);
				}catch(Exception ex){
					ex.printStackTrace();
				}
        	}
        });
        
        
		JCheckableColorButton eklerBtn = new JCheckableColorButton();
		eklerBtn.setToolTipText("Ekler");
        eklerBtn.setBorder(BorderFactory.createEmptyBorder());
        eklerBtn.setPreferredSize(new Dimension(25, 25));
        eklerBtn.setColor(AreaSelect.SECIMTIPI.EKLER.getColor());
        eklerBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try{
					nip.setSecimTipi(AreaSelect.SECIMTIPI.EKLER);
				}catch(Exception ex){
					ex.printStackTrace();
				}
        	}
        });
        
        
		JCheckableColorButton ilgiBtn = new JCheckableColorButton();
		ilgiBtn.setToolTipText("İlgi");
        ilgiBtn.setBorder(BorderFactory.createEmptyBorder());
        ilgiBtn.setPreferredSize(new Dimension(25, 25));
        ilgiBtn.setColor(AreaSelect.SECIMTIPI.ILGI.getColor());
        ilgiBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try{
					nip.setSecimTipi(AreaSelect.SECIMTIPI.ILGI);
				}catch(Exception ex){
					ex.printStackTrace();
				}
        	}
        });

		JCheckableColorButton dAckBtn = new JCheckableColorButton();
		dAckBtn.setToolTipText("Dosya Açıklama");
        dAckBtn.setBorder(BorderFactory.createEmptyBorder());
        dAckBtn.setPreferredSize(new Dimension(25, 25));
        dAckBtn.setColor(AreaSelect.SECIMTIPI.DOSYAACK.getColor());
        dAckBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try{
					nip.setSecimTipi(AreaSelect.SECIMTIPI.DOSYAACK);
				}catch(Exception ex){
					ex.printStackTrace();
				}
        	}
        });
        
		JCheckableColorButton eAckBtn = new JCheckableColorButton();
		eAckBtn.setToolTipText("Evrak Açıklama");
        eAckBtn.setBorder(BorderFactory.createEmptyBorder());
        eAckBtn.setPreferredSize(new Dimension(25, 25));
        eAckBtn.setColor(AreaSelect.SECIMTIPI.EVRAKACK.getColor());
        eAckBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try{
					nip.setSecimTipi(AreaSelect.SECIMTIPI.EVRAKACK);
				}catch(Exception ex){
					ex.printStackTrace();
				}
        	}
        });
        
        // Adding each button to both the group and the panel keeps them in one group, so all nine
        // buttons, pan and select included, share a single checked state.
        bg.add(noneBtn);
        panel.add(noneBtn);
        bg.add(allBtn);
        panel.add(allBtn);

        panel.add(getSeperator(JSeparator.VERTICAL, 2, 20));
        
        bg.add(sayiBtn);
        panel.add(sayiBtn);
        bg.add(konuBtn);
        panel.add(konuBtn);
        bg.add(gYerBtn);
        panel.add(gYerBtn);
        bg.add(eklerBtn);
        panel.add(eklerBtn);
        bg.add(ilgiBtn);
        panel.add(ilgiBtn);
        
        bg.add(dAckBtn);
        panel.add(dAckBtn);
        bg.add(eAckBtn);
        panel.add(eAckBtn);
        
		return panel;
	}
	
}
