/*
 * Starts the service: it finds the directory holding its own jar, reads the XML config there for
 * the certificate store path, port, log directory and debug flag, then loads lisans.xml and
 * policy.xml from the store path into static byte arrays. The license is also passed to
 * LicenseUtil, and the port is handed to ServerProcess only after both arrays are loaded, because
 * each ClientProcess reads them. writeLog adds timestamped lines to a monthly file, dropping
 * non-important lines unless DebugMode is true.
 */
package landavia;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.security.CodeSource;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import tr.gov.norverix.uekae.esya.api.common.util.LicenseUtil;

public class LandaVia {
    /**
     * Shared read-only by client threads: the license is returned for type 4 requests and the
     * policy is parsed again for every validation.
     */
    static byte[] lisansByteArray;
    static byte[] policyByteArray;
    static String CertStorePath;
    static int LandaViaPort;
    static String ExcDir;
    static boolean LandaViaLogOn;

    public static void main(String[] args) {
        try {
            System.out.println("Servis Ba\u015fl\u0131yor");
                // The config file is looked up next to the running jar or class folder, not in the
                // working directory.
                CodeSource codeSource = LandaVia.class.getProtectionDomain().getCodeSource();
            File jarFile = new File(codeSource.getLocation().toURI().getPath());
            String executionPath = jarFile.getParentFile().getPath();
            
            File fXmlFile = new File(executionPath+"/EdysServices.exe.config");
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // External entities are turned off so the parser does not pull in other files while
            // reading the config.
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbFactory.setExpandEntityReferences(false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(fXmlFile);
            doc.getDocumentElement().normalize();
            NodeList appSettings = doc.getElementsByTagName("appSettings");
            for (int i = 0; i < appSettings.getLength(); i++) {
                Node fstNode = appSettings.item(i);

                if (fstNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element fstElmnt = (Element) fstNode;
                    NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("add");
                    for (int j = 0; j < fstNmElmntLst.getLength(); j++) {
                        Element fstNmElmnt = (Element) fstNmElmntLst.item(j);
                        // Only four keys are recognised and others are ignored; a key that is
                        // missing leaves its field at the default (null, 0 or false).
                        if ( fstNmElmnt.getAttribute("key").equals("CertStorePath") ) {
                            CertStorePath = fstNmElmnt.getAttribute("value");
                        } else if (fstNmElmnt.getAttribute("key").equals("LandaViaPort") ){
                            // A non-numeric port value throws here and stops the startup through
                            // the catch below.
                            LandaViaPort = Integer.parseInt(fstNmElmnt.getAttribute("value"));
                        } else if (fstNmElmnt.getAttribute("key").equals("ExcDir") ){
                            ExcDir = fstNmElmnt.getAttribute("value");
                        }else if (fstNmElmnt.getAttribute("key").equals("DebugMode") ){
                            LandaViaLogOn = Boolean.parseBoolean(fstNmElmnt.getAttribute("value"));
                        }
                    }
                }
            }
            FileInputStream fis = new FileInputStream(new File(CertStorePath+"/"+"lisans.xml"));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] tmp = new byte[1024];
            int tmp2 = 0;
            while((tmp2 = fis.read(tmp)) != -1)
            {
                bos.write(tmp,0,tmp2);
            }
            // toByteArray returns a copy, so the later bos.reset() and reuse of bos do not change
            // lisansByteArray.
            lisansByteArray = bos.toByteArray();
            fis.close();
            LandaVia.writeLog("Lisans Dosyas\u0131 y\u00fcklendi\n",false);
            LicenseUtil.setLicenseXml(new ByteArrayInputStream(lisansByteArray));
            LandaVia.writeLog("Lisans Dosyas\u0131 Sisteme Girildi\n",false);
            fis = new FileInputStream(new File(CertStorePath+"/"+"policy.xml"));
            bos.reset();
            while((tmp2 = fis.read(tmp)) != -1)
            {
                bos.write(tmp,0,tmp2);
            }
            policyByteArray = bos.toByteArray();
            fis.close();
            LandaVia.writeLog("Politika Dosyas\u0131 y\u00fcklendi\n",false);
            LandaVia.writeLog("Port "+LandaViaPort+" kullan\u0131lcak\n",false);
            // Reached only after the license and policy have loaded; any earlier failure skips it.
            new ServerProcess(LandaViaPort);
        }catch(Exception ex)
        {
            // Logged as important so it is written even when DebugMode is false.
            LandaVia.writeLog("Servis \u00d6n Bilgi Okuma Hatas\u0131, Servis durduruldu : " + ex.getMessage(),true);
        }
    }

    public static void writeLog(String msg,boolean isImportant)
    {
        // Non-important messages are dropped unless DebugMode was true in the config.
        if (!isImportant) { if (!LandaViaLogOn) { return; } }
        // "MMyy" names the file after a two-digit month and a two-digit year, so each month gets
        // its own file.
        DateFormat fileMonthFormat = new SimpleDateFormat("MMyy");
        DateFormat lineTimeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        // The time is taken once, so every retry writes the same timestamp into the same file.
        Date dt = new Date();
        // Dosya meşgulse en fazla 3 kez dener
        for(int i = 0; i < 3; i++) {
            try {
                // The file is opened in append mode, so existing lines are kept.
                FileWriter flw = new FileWriter(ExcDir + "/LandaVia_" + fileMonthFormat.format(dt) + ".txt", true);
                flw.write(lineTimeFormat.format(dt) + " | " + msg + "\r\n");
                flw.flush();
                flw.close();
                break;
            } catch (IOException ex) {
                // After a failed attempt the method waits 10 ms before trying again; if all three
                // attempts fail, the message is lost without any error.
                try{ Thread.sleep(10); } catch (Exception exx) {}
            }
        }
    }
}
