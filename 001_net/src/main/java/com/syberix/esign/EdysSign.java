package com.syberix.esign;

import java.awt.BorderLayout;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;

import net.melrorex.webserv1.EDYSPACKAGE1;
import net.melrorex.webserv1.EDYSXDOCUMENTS;
import net.melrorex.webserv1.EDYSXFILES;
import net.melrorex.webserv1.EDYSXFILESRETURN;
import net.melrorex.webserv1.EdysDgtalSgnatures;
import net.melrorex.webserv1.EdysDgtalSgnaturesSoap;
import net.melrorex.webserv1.XFILESIGRANUTES;

import netscape.javascript.JSObject;

import tr.gov.norverix.bilgem.esya.certselector.CertInfo;
import tr.gov.norverix.bilgem.esya.certselector.EReaderCertTreePanel;
import tr.gov.norverix.bilgem.esya.certselector.ReaderCertListTree;
import tr.gov.norverix.bilgem.esya.certselector.ReaderInfo;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.ISignable;
import tr.gov.norverix.uekae.esya.api.cmssignature.SignableByteArray;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.EParameters;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BaseSignedData;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.ESignatureType;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.crypto.Algorithms;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.common.util.LicenseUtil;
import tr.gov.norverix.uekae.esya.api.common.util.bag.Pair;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.BaseSmartCard;

public class EdysSign extends JApplet {

    private String _vers = "Acme E-İmza Uygulaması\r\nv2.150610-2";
    public EDYSPACKAGE1 edysPackage;
    public URL ServerAddress_var1;
    public String var2_from_web = new String();
    private String usingType;
    private String accessCode;
    public String var5_from_web;
    public String autoSing_VAL;
    public String autoSing_VAL_HASH;
    public String _uma = "";
    private InputStream xmlLicStr;
    private String loginSignString = "";
    private javax.swing.JPanel BilgiPanel;
    private javax.swing.JButton Numaralar[];
    private javax.swing.JButton NumaraSil;
    private javax.swing.JButton btnReloadTree;
    private javax.swing.JButton btnOk1;
    private javax.swing.JButton btnIptal1;
    private javax.swing.JButton btnHakkinda;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private EReaderCertTreePanel jTree1;
    private javax.swing.JPasswordField parola;
    private JTextArea jTextArea1;

    // Each row holds the five letters that may stand for the digit equal to the row index
    private static final String[][] encodeTable = {
        {"q", "w", "p", "o", "C"},
        {"a", "Q", "t", "F", "b"},
        {"D", "P", "r", "K", "V"},
        {"g", "h", "s", "i", "n"},
        {"W", "O", "A", "x", "B"},
        {"G", "R", "d", "e", "m"},
        {"f", "H", "T", "k", "N"},
        {"Y", "S", "E", "z", "c"},
        {"u", "j", "L", "X", "M"},
        {"J", "Z", "y", "U", "v"}};

    // Replaces every digit of the PIN with a randomly chosen letter of its row
    public String e_vcx(String pin) {
        String encoded = "";
        Random rnd = new Random();
        for (int i = 0; i < pin.length(); i++) {
            Integer col = rnd.nextInt(5);
            Integer digit = Integer.parseInt(String.valueOf(pin.charAt(i)));
            encoded += encodeTable[digit][col];
        }
        return encoded;
    }

    // Turns every letter back into the index of the row it is found in; unknown letters are skipped
    public String d_vcx(String encodedValue) {
        String decoded = "";
        for (int i = 0; i < encodedValue.length(); i++) {
            Integer digit = -1;
            Boolean found = false;
            for (int row = 0; row < 10; row++) {
                digit++;
                for (int col = 0; col < 5; col++) {
                    if (encodeTable[row][col].equals(String.valueOf(encodedValue.charAt(i)))) {
                        decoded += String.valueOf(digit);
                        found = true;
                        break;
                    }
                }
                if (found) {
                    break;
                }
            }
        }
        return decoded;
    }

    public static byte[] streamToByteArray(InputStream stream) throws IOException {
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int bytesRead = 0;
        while ((bytesRead = stream.read(buffer)) != -1) {
            os.write(buffer, 0, bytesRead);
        }
        stream.close();
        os.flush();
        os.close();
        return os.toByteArray();
    }

    private void initTest() {
        xmlLicStr = getClass().getResourceAsStream("/resources/lisans.xml");
        System.out.println("LOG_initTest");
        try {
            ServerAddress_var1 = new URL("http://localhost:6161/e-evrak/edysdgtalSgnatures.asmx");
        } catch (MalformedURLException ex) {
            Logger.getLogger(EdysSign.class.getName()).log(Level.SEVERE, null, ex);
        }
        var2_from_web = "523cd86a900a9cceb900b9a5eef80abc14bb5bf444707115a21883ade75e46e0";
        usingType = "EdysLogin";
        accessCode = "MDZwdk5reTQ0QXBMSENWMGNMd1dhUzBvbDArWGtFd1BZUXpSNTR1elBiazk2bDFVK3EyNFJ3PT0=";
        var5_from_web = "aaaaa";
    }

    private void initOrijinal() {
        xmlLicStr = getClass().getResourceAsStream("/resources/lisans.xml");
        try {
            ServerAddress_var1 = new URL(getParameter("px1"));
            var2_from_web = getParameter("px2");
            usingType = getParameter("px3");
            accessCode = getParameter("px4");
            var5_from_web = getParameter("px5");
            System.out.println("DK_HTTP_ADDRESS");
            System.out.println(ServerAddress_var1.toString());
        } catch (Exception ex) {
            JLabel imzaLoading = new JLabel("Hata: Parametre Hatası!");
            imzaLoading.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
            ImageIcon image = new ImageIcon(getClass().getResource("/Images/iptal1.png"));
            imzaLoading.setIcon(image);
            imzaLoading.setHorizontalAlignment(SwingConstants.CENTER);
            getContentPane().add(imzaLoading);
            return;
        }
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
    }

    @Override
    public void init() {

        initOrijinal();//Test Ortamında değil


        getContentPane().removeAll();

        getContentPane().setBackground(new java.awt.Color(255, 255, 255));

        getContentPane().setLayout(new java.awt.BorderLayout());

        String loadingText;
        loadingText = "<html><div style=\"width:250px; text-align:center; font-family:Tahoma; font-size:15px;\">"
                + "<b>EDYS</b><br><br>"
                + "E-İmza Uygulaması <b>v2</b> Yükleniyor.<br>"
                + "Lütfen Bekleyiniz...<br><br>"
                + "<u>www.acme.example</u><br><u>www.tracker.example</u>"
                + "</div></html>";

        JLabel imzaLoading = new JLabel();
        imzaLoading.setText(loadingText);
        imzaLoading.setForeground(new java.awt.Color(0, 0, 0));
        imzaLoading.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        imzaLoading.setHorizontalAlignment(SwingConstants.CENTER);
        getContentPane().add(imzaLoading, java.awt.BorderLayout.CENTER);
    }

    private void startTest() {
        System.out.println("LOG_startTest");
        try {
            LicenseUtil.setLicenseXml(xmlLicStr);
            initComponents();
        } catch (Exception ex) {
            Logger.getLogger(EdysSign.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void startOrijinal() {
        boolean isHealt = false;
        try {
            _uma = getMacAddress.getMacAddress1();
        } catch (Exception ex) {
        }
        try {

            EdysDgtalSgnatures service = new EdysDgtalSgnatures(ServerAddress_var1);
            EdysDgtalSgnaturesSoap service_soap = service.getEdysDgtalSgnaturesSoap();
            if (this.usingType.equals("EdysLogin")) {
                loginSignString = new String(service_soap.getXLs(var2_from_web, accessCode), "UTF-8");
                isHealt = true;
            } else if (this.usingType.equals("EdysSign")) {
                edysPackage = service_soap.getXFls(var2_from_web, _uma);
            } else if (this.usingType.equals("EdysSignAuto")) {
                edysPackage = service_soap.getXFlsAuto(var2_from_web, _uma);
            } else {
                JLabel imzaHata = new JLabel("Hata: Parametre Hatası");
                imzaHata.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
                ImageIcon imageHata = new ImageIcon(getClass().getResource("/Images/iptal1.png"));
                imzaHata.setIcon(imageHata);
                imzaHata.setHorizontalAlignment(SwingConstants.CENTER);
                getContentPane().add(imzaHata);
                return;
            }
            if (edysPackage != null) {
                if (edysPackage.getRETURNID() < 0) {
                    JOptionPane.showMessageDialog(EdysSign.this, edysPackage.getRETURNMESSAGE(), getClass().getSimpleName() + "!", JOptionPane.ERROR_MESSAGE);
                } else {
                    isHealt = true;
                }
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(EdysSign.this, ex.getMessage(), "HATA!", JOptionPane.ERROR_MESSAGE);
        }
        if (!isHealt) {
            getContentPane().removeAll();
            JLabel imzaHata = new JLabel("Hata!");
            imzaHata.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
            ImageIcon imageHata = new ImageIcon(getClass().getResource("/Images/iptal1.png"));
            imzaHata.setIcon(imageHata);
            imzaHata.setHorizontalAlignment(SwingConstants.CENTER);
            getContentPane().add(imzaHata);
            if (edysPackage != null && edysPackage.getRETURNMESSAGE() != null && edysPackage.getRETURNMESSAGE().length() > 0) {
                imzaHata.setText("Hata: " + edysPackage.getRETURNMESSAGE());
            }
            return;
        }
        try {
            LicenseUtil.setLicenseXml(xmlLicStr);
            initComponents();
        } catch (ESYAException ex) {
            Logger.getLogger(EdysSign.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public void start() {
        startOrijinal();
    }

    private void imzalaProcessAuto() {
        String _cpin = "";//cPIN
        JSObject jsObject = JSObject.getWindow(this);
        jTextArea1.append("Thread baslatiliyor\n");
        try {
            _cpin = d_vcx(var5_from_web);
            Thread.sleep(10 * 1000);
        } catch (InterruptedException ex) {
            Logger.getLogger(EdysSign.class.getName()).log(Level.SEVERE, null, ex);
        }
        jTextArea1.append("Thread baslatildi\n");
        CertInfo cert = getSelectedCertificate();
        if (cert == null) {
            jTextArea1.append("setfikika secimi yapilamadi. otoimza sonlandirildi\n");
            return;
        }
        if (_cpin.length() == 0) {
            jTextArea1.append("PIN bos. otoimza sonlandirildi\n");
            return;
        }
        jTextArea1.append("setfifika secimi yapildi\n");
        Pair<ReaderInfo, CertInfo> selectionInfo = getSelectionInfo();
        BaseSmartCard sc = selectionInfo.getObject1().getBasicSmartCard().getBaseSmartCard();
        try {
            sc.login(_cpin);
            jTextArea1.append("PIN girildi\n");
            BaseSigner signer = sc.getSigner(cert.geteCertViewerCert().getX509Cert(), Algorithms.SIGNATURE_RSA_SHA256);
            ECertificate eCert = new ECertificate(cert.geteCertViewerCert().getX509Cert().getEncoded());

            Thread.sleep(2 * 1000);

            EdysDgtalSgnatures service = new EdysDgtalSgnatures(ServerAddress_var1);
            EdysDgtalSgnaturesSoap port = service.getEdysDgtalSgnaturesSoap();
            jTextArea1.append("otoeimza dongusune girildi\n");
            while (true) {
                // Poll the server once a minute for documents waiting to be signed
                Thread.sleep(60 * 1000);
                var2_from_web = port.getXFlsAuto2(autoSing_VAL, autoSing_VAL_HASH, _uma);
                if (!var2_from_web.equals("")) {
                    jsObject.call("jappesigon", null);
                    jTextArea1.append("imzalanacak evrak bulundu. parametreler alinacak\n");
                    edysPackage = port.getXFls(var2_from_web, _uma);
                    if (edysPackage.getRETURNID() >= 0) {
                        jTextArea1.append("----- otoeimza basladi -----\n");
                        jTextArea1.append("parametreler alindi. otoimza sureci basladi\n");
                        edysPackage.setLICENCEXML(null);
                        edysPackage.setRETURNID(1);
                        edysPackage.setRETURNMESSAGE(var2_from_web);
                        for (EDYSXDOCUMENTS edysDocuments : edysPackage.getXDOCUMENTS().getEDYSXDOCUMENTS()) {
                            for (EDYSXFILES edysXFiles : edysDocuments.getXFILES().getEDYSXFILES()) {
                                BaseSignedData bs = new BaseSignedData();
                                ISignable signable = new SignableByteArray(edysXFiles.getXFILE());
                                bs.addContent(signable, false);
                                HashMap<String, Object> params = new HashMap<String, Object>();
                                params.put(EParameters.P_VALIDATE_CERTIFICATE_BEFORE_SIGNING, false);
                                if (edysXFiles.getXSIGRANUTES() != null && edysXFiles.getXSIGRANUTES().getXFILESIGRANUTES() != null && edysXFiles.getXSIGRANUTES().getXFILESIGRANUTES().size() > 0) {
                                    for (XFILESIGRANUTES xfileSignature : edysXFiles.getXSIGRANUTES().getXFILESIGRANUTES()) {
                                        bs = new BaseSignedData(xfileSignature.getSIGRANUTES());
                                        bs.attachExternalContent(signable);
                                    }
                                    Signer firstSigner = bs.getSignerList().get(0);
                                    firstSigner.addCounterSigner(ESignatureType.TYPE_BES, eCert, signer, null, params);
                                } else {
                                    bs.addSigner(ESignatureType.TYPE_BES, eCert, signer, null, params);
                                }

                                edysXFiles.setXFILE(bs.getEncoded());
                                edysXFiles.setXSIGRANUTES(null);
                            }
                        }
                        EDYSXFILESRETURN result = port.setXFls(edysPackage);
                        if (result.getRETURNID() > 0) {
                            jTextArea1.append("imza atildi. surec basarili.\n");
                        } else {
                            jTextArea1.append("imza atilamadi. Surec BASARISIZ!\n");
                        }
                        jTextArea1.append("----- otoeimza bitti -----\n");
                    }
                    jsObject.call("jappesigoff", null);
                }
            }
        } catch (Exception ex) {
            jsObject.call("jappesigoff", null);
            jTextArea1.append("__OTO_IMZA_Hata__ISLEM_DURDU!\n");
            Logger.getLogger(EdysSign.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void initComponents() {

        getContentPane().removeAll();

        if (this.usingType.equals("EdysLogin")) {
            getContentPane().setBackground(new java.awt.Color(161, 176, 210));
        } else if (this.usingType.equals("EdysSignAuto")) {
            getContentPane().setBackground(new java.awt.Color(161, 176, 210));
        } else {
            getContentPane().setBackground(new java.awt.Color(255, 255, 255));
        }

        jScrollPane1 = new javax.swing.JScrollPane();
        BilgiPanel = new javax.swing.JPanel();

        BilgiPanel.setVisible(this.usingType.equals("EdysLogin"));

        jTree1 = new EReaderCertTreePanel();
        jTree1.loadTree();


        jScrollPane1.setViewportView(jTree1);


        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));


        if (this.usingType.equals("EdysSignAuto")) {
            jScrollPane2 = new JScrollPane();
            jTextArea1 = new JTextArea();
            jTextArea1.setColumns(20);
            jTextArea1.setRows(5);
            jTextArea1.setEditable(false);
            jScrollPane2.setViewportView(jTextArea1);
            GroupLayout layout = new GroupLayout(getContentPane());
            getContentPane().setLayout(layout);
            layout.setHorizontalGroup(
                    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE))
                    .addContainerGap())
                    );
            layout.setVerticalGroup(
                    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
                    .addContainerGap())
                    );

            jTextArea1.append("acme.example e-imza modulu yuklendi\n");
            if (edysPackage.getID1() != 1) {
                jTextArea1.append("Baslangic icin parametreler okunamadi (getID1)\n");
                return;
            }
            jTextArea1.append("Parametreler yuklendi\n");
            autoSing_VAL = edysPackage.getRETURNMESSAGE();
            autoSing_VAL_HASH = edysPackage.getID1HASH();
            Thread signThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    EdysSign.this.imzalaProcessAuto();
                }
            });
            signThread.start();

            return;
        }

        Numaralar = new javax.swing.JButton[10];

        for (int i = 0; i < 10; i++) {

            Numaralar[i] = new JButton();
            Numaralar[i].setText("" + i);
            Numaralar[i].setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 12));
            Numaralar[i].setMaximumSize(new java.awt.Dimension(50, 25));
            Numaralar[i].setMinimumSize(new java.awt.Dimension(50, 25));
            Numaralar[i].setPreferredSize(new java.awt.Dimension(50, 25));
            int k = i;
            Numaralar[i].addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    EdysSign.this.parola.setText(EdysSign.this.parola.getText() + EdysSign.this.Numaralar[k].getText());
                }
            });

        }

        parola = new javax.swing.JPasswordField();
        NumaraSil = new javax.swing.JButton();
        btnOk1 = new javax.swing.JButton();
        btnIptal1 = new javax.swing.JButton();
        btnHakkinda = new javax.swing.JButton();

        parola.setBackground(new java.awt.Color(255, 255, 255));
        parola.setEditable(false);
        parola.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 20));
        parola.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        btnReloadTree = new javax.swing.JButton();
        btnReloadTree.setText("Yeniden Yükle");
        btnReloadTree.setMaximumSize(new java.awt.Dimension(40, 20));
        btnReloadTree.setMinimumSize(new java.awt.Dimension(40, 20));
        btnReloadTree.setPreferredSize(new java.awt.Dimension(40, 20));
        btnReloadTree.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                EdysSign.this.jTree1.loadTree();
            }
        });
        btnReloadTree.setIcon(new ImageIcon(getClass().getResource("/Images/synaptic.png")));

        NumaraSil.setText("<- sİL");
        NumaraSil.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 12));
        NumaraSil.setMaximumSize(new java.awt.Dimension(40, 20));
        NumaraSil.setMinimumSize(new java.awt.Dimension(40, 20));
        NumaraSil.setPreferredSize(new java.awt.Dimension(40, 20));

        NumaraSil.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                if (EdysSign.this.parola.getText().length() > 0) {
                    EdysSign.this.parola.setText(EdysSign.this.parola.getText().substring(0, EdysSign.this.parola.getText().length() - 1));
                }
            }
        });

        btnOk1.setIcon(new ImageIcon(getClass().getResource("/Images/tamam1.png")));
        if (this.usingType.equals("EdysSign")) {
            btnOk1.setText("İMZALA");
        } else if (this.usingType.equals("EdysLogin")) {
            btnOk1.setText("GİRİŞ");
        } else {
            return;
        }
        btnOk1.setMaximumSize(new java.awt.Dimension(40, 20));
        btnOk1.setMinimumSize(new java.awt.Dimension(40, 20));
        btnOk1.setPreferredSize(new java.awt.Dimension(40, 20));
        btnOk1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Thread signThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        EdysSign.this.imzalaProcess();
                    }
                });
                signThread.start();
            }
        });

        btnIptal1.setIcon(new ImageIcon(getClass().getResource("/Images/iptal1.png")));
        btnIptal1.setText("İPTAL");
        btnIptal1.setMaximumSize(new java.awt.Dimension(40, 20));
        btnIptal1.setMinimumSize(new java.awt.Dimension(40, 20));
        btnIptal1.setPreferredSize(new java.awt.Dimension(40, 20));
        btnIptal1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                EdysSign.this.iptalProcess();
            }
        });

        btnHakkinda.setIcon(new ImageIcon(getClass().getResource("/Images/hakkinda.png")));

        btnHakkinda.setText("Hakkında");
        btnHakkinda.setMaximumSize(new java.awt.Dimension(40, 20));
        btnHakkinda.setMinimumSize(new java.awt.Dimension(40, 20));
        btnHakkinda.setPreferredSize(new java.awt.Dimension(40, 20));
        btnHakkinda.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                JOptionPane.showMessageDialog(EdysSign.this, EdysSign.this._vers, "İmzager", JOptionPane.INFORMATION_MESSAGE);
            }
        });

        JPanel jPanel1;
        jPanel1 = new javax.swing.JPanel();
        jPanel1.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(Numaralar[4])
                .addComponent(Numaralar[1])
                .addComponent(Numaralar[0])
                .addComponent(Numaralar[7]))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(Numaralar[5])
                .addComponent(Numaralar[2])
                .addComponent(Numaralar[8]))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(Numaralar[6])
                .addComponent(Numaralar[3])
                .addComponent(Numaralar[9])))
                .addComponent(NumaraSil, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addComponent(parola))
                .addContainerGap(14, Short.MAX_VALUE))
                );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(parola, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(Numaralar[1], GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addComponent(Numaralar[2], GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addComponent(Numaralar[3], GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(Numaralar[4], GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addComponent(Numaralar[5], GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addComponent(Numaralar[6], GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(Numaralar[7], GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addComponent(Numaralar[8], GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addComponent(Numaralar[9], GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(Numaralar[0], GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addComponent(NumaraSil, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(btnIptal1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(btnHakkinda, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                .addComponent(btnOk1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(btnReloadTree, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap())
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createSequentialGroup()
                .addComponent(btnHakkinda, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnReloadTree, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnIptal1, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnOk1, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
                );

        if (var5_from_web.length() > 0) {
            parola.setText(d_vcx(var5_from_web));
        }
    }

    public void imzalaProcess() {
        CertInfo cert = getSelectedCertificate();
        if (cert == null) {
            JOptionPane.showMessageDialog(this, "Sertifika Seçiniz", getClass().getSimpleName() + "!", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (parola.getText() == null || parola.getText().length() == 0) {
            JOptionPane.showMessageDialog(this, "PIN BOŞ", getClass().getSimpleName() + "!", JOptionPane.ERROR_MESSAGE);
            return;
        }
        final DlgProgress dlgProgress = new DlgProgress((this.usingType.equals("EdysSign") ? "İmza Atılıyor" : "Giriş Yapılıyor"), this);
        EdysSign.this.setEnabled(false);
        dlgProgress.threadBaslat();
        Pair<ReaderInfo, CertInfo> selectionInfo = getSelectionInfo();
        BaseSmartCard sc = selectionInfo.getObject1().getBasicSmartCard().getBaseSmartCard();
        try {
            sc.login(parola.getText());
            BaseSigner signer = sc.getSigner(cert.geteCertViewerCert().getX509Cert(), Algorithms.SIGNATURE_RSA_SHA256);
            ECertificate eCert = new ECertificate(cert.geteCertViewerCert().getX509Cert().getEncoded());


            if (this.usingType.equals("EdysSign")) {

                edysPackage.setLICENCEXML(null);
                edysPackage.setRETURNID(1);
                edysPackage.setRETURNMESSAGE(this.var2_from_web);
                for (EDYSXDOCUMENTS edysDocuments : edysPackage.getXDOCUMENTS().getEDYSXDOCUMENTS()) {
                    for (EDYSXFILES edysXFiles : edysDocuments.getXFILES().getEDYSXFILES()) {
                        BaseSignedData bs = new BaseSignedData();
                        ISignable signable = new SignableByteArray(edysXFiles.getXFILE());
                        bs.addContent(signable, false);
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put(EParameters.P_VALIDATE_CERTIFICATE_BEFORE_SIGNING, false);
                        if (edysXFiles.getXSIGRANUTES() != null && edysXFiles.getXSIGRANUTES().getXFILESIGRANUTES() != null && edysXFiles.getXSIGRANUTES().getXFILESIGRANUTES().size() > 0) {
                            for (XFILESIGRANUTES xfileSignature : edysXFiles.getXSIGRANUTES().getXFILESIGRANUTES()) {
                                bs = new BaseSignedData(xfileSignature.getSIGRANUTES());
                                bs.attachExternalContent(signable);
                            }
                            Signer firstSigner = bs.getSignerList().get(0);
                            firstSigner.addCounterSigner(ESignatureType.TYPE_BES, eCert, signer, null, params);
                        } else {
                            bs.addSigner(ESignatureType.TYPE_BES, eCert, signer, null, params);
                        }

                        edysXFiles.setXFILE(bs.getEncoded());
                        edysXFiles.setXSIGRANUTES(null);
                    }
                }
                sc.logout();
                EdysDgtalSgnatures service = new EdysDgtalSgnatures(ServerAddress_var1);
                EdysDgtalSgnaturesSoap port = service.getEdysDgtalSgnaturesSoap();
                EDYSXFILESRETURN mesaj = port.setXFls(edysPackage);
                dlgProgress.threadBitir();
                EdysSign.this.setEnabled(true);
                if (mesaj.getRETURNID() > 0) {
                    JSObject jsObject = JSObject.getWindow(this);
                    jsObject.call("refresh1", null);
                } else {
                    JOptionPane.showMessageDialog(this, mesaj.getRETURNMESSAGE(), getClass().getSimpleName() + "Hata!", JOptionPane.ERROR_MESSAGE);
                }

            } else {
                System.out.println("__begin_login");
                BaseSignedData bs = new BaseSignedData();
                ISignable signable = new SignableByteArray(loginSignString.getBytes("UTF-8"));
                bs.addContent(signable);
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put(EParameters.P_VALIDATE_CERTIFICATE_BEFORE_SIGNING, false);
                bs.addSigner(ESignatureType.TYPE_BES, eCert, signer, null, params);
                byte[] loginImza = bs.getEncoded();
                sc.logout();
                EdysDgtalSgnatures service = new EdysDgtalSgnatures(ServerAddress_var1);
                EdysDgtalSgnaturesSoap port = service.getEdysDgtalSgnaturesSoap();
                EDYSXFILESRETURN loginReply = port.getXLs2(loginImza, var2_from_web, accessCode);
                dlgProgress.threadBitir();
                EdysSign.this.setEnabled(true);
                if (loginReply != null && loginReply.getRETURNID() != -1 && loginReply.getRETURNMESSAGE().length() > 0) {
                    String replyWithPin = loginReply.getRETURNMESSAGE() + "&@@@=" + e_vcx(parola.getText());
                    System.out.println("__login_js");
                    JSObject jsObject = JSObject.getWindow(this);
                    jsObject.call("yeahh", new Object[]{replyWithPin});
                } else {
                    JOptionPane.showMessageDialog(this, loginReply.getRETURNMESSAGE(), "Hata!", JOptionPane.ERROR_MESSAGE);
                }
            }
        } catch (Exception ex) {
            try {
                sc.logout();
            } catch (Exception exv) {
            }
            JOptionPane.showMessageDialog(this, ex.getMessage(), getClass().getSimpleName() + "Hata!", JOptionPane.ERROR_MESSAGE);
            dlgProgress.threadBitir();
            EdysSign.this.setEnabled(true);
        }
    }

    public void iptalProcess() {

        EdysDgtalSgnatures service = new EdysDgtalSgnatures(ServerAddress_var1);
        EdysDgtalSgnaturesSoap port = service.getEdysDgtalSgnaturesSoap();
        EDYSXFILESRETURN cancelReply = port.getXLs2(null, "", "");
        if (cancelReply != null && cancelReply.getRETURNID() == -2 && cancelReply.getRETURNMESSAGE().length() > 0) {
            JSObject jsObject = JSObject.getWindow(this);
            jsObject.call("yeahh", new Object[]{cancelReply.getRETURNMESSAGE()});
        } else {
            getContentPane().removeAll();
            JLabel imzaLoading = new JLabel();
            if (this.usingType.equals("EdysSign")) {
                imzaLoading.setText("Akıllı kart imzalama işlemi iptal edildi");
            } else if (this.usingType.equals("EdysLogin")) {
                imzaLoading.setText("Akıllı kart giriş işlemi iptal edildi");
            }
            getContentPane().setLayout(new BorderLayout());
            imzaLoading.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
            ImageIcon image = new ImageIcon(getClass().getResource("/Images/iptal1.png"));
            imzaLoading.setIcon(image);
            imzaLoading.setHorizontalAlignment(SwingConstants.CENTER);
            getContentPane().add(imzaLoading, BorderLayout.CENTER);
            validate();
            repaint();
        }
    }

    public void loginClicked() {
        CertInfo cert = getSelectedCertificate();
        if (cert == null) {
            JOptionPane.showMessageDialog(this, "Sertifika Seçiniz", getClass().getSimpleName() + "!", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (parola.getText() == null || parola.getText().length() == 0) {
            JOptionPane.showMessageDialog(this, "PIN BOŞ", getClass().getSimpleName() + "!", JOptionPane.ERROR_MESSAGE);
            return;
        }
        final DlgProgress dlgProgress = new DlgProgress("Giriş Doğrulanıyor", this);
        dlgProgress.threadBaslat();
        Pair<ReaderInfo, CertInfo> selectionInfo = getSelectionInfo();
        BaseSmartCard sc = selectionInfo.getObject1().getBasicSmartCard().getBaseSmartCard();
        try {
            sc.login(parola.getText());
            ECertificate eCert = new ECertificate(cert.geteCertViewerCert().getX509Cert().getEncoded());
            byte[] certBytes = eCert.getEncoded();
            sc.logout();
            EdysDgtalSgnatures service = new EdysDgtalSgnatures(ServerAddress_var1);
            EdysDgtalSgnaturesSoap port = service.getEdysDgtalSgnaturesSoap();
            EDYSXFILESRETURN loginReply = port.getXLs2(certBytes, this.var2_from_web, this.accessCode);
            dlgProgress.threadBitir();
            if (loginReply != null && loginReply.getRETURNID() != -1 && loginReply.getRETURNMESSAGE().length() > 0) {
                JSObject jsObject = JSObject.getWindow(this);
                jsObject.call("yeahh", new Object[]{loginReply.getRETURNMESSAGE()});
            } else {
                JOptionPane.showMessageDialog(this, loginReply.getRETURNMESSAGE(), "Hata!", JOptionPane.ERROR_MESSAGE);
            }
        } catch (Exception ex) {
            try {
                sc.logout();
            } catch (Exception exv) {
            }
            JOptionPane.showMessageDialog(this, ex.getMessage(), getClass().getSimpleName() + "Hata!", JOptionPane.ERROR_MESSAGE);
            dlgProgress.threadBitir();
        }
    }

    public CertInfo getSelectedCertificate() {
        return getSelectionInfo().getObject2();
    }

    public Pair<ReaderInfo, CertInfo> getSelectionInfo() {
        CertInfo selectedCertInfo = null;
        ReaderInfo selectedCertReaderInfo = null;
        try {
            ReaderCertListTree readerCertListTree = jTree1.getReaderCertListTree();
            DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) readerCertListTree.getLastSelectedPathComponent();
            if (selectedNode != null) {
                Object selectedNodeUserObject = selectedNode.getUserObject();
                if (selectedNodeUserObject instanceof CertInfo) {
                    selectedCertInfo = (CertInfo) selectedNode.getUserObject();
                }
                DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) selectedNode.getParent();
                if (parentNode != null) {
                    Object userObject = parentNode.getUserObject();
                    if (userObject instanceof ReaderInfo) {
                        selectedCertReaderInfo = (ReaderInfo) userObject;
                    }
                }
            }
        } catch (ClassCastException ex) {
        }
        return new Pair<ReaderInfo, CertInfo>(selectedCertReaderInfo, selectedCertInfo);
    }

}
