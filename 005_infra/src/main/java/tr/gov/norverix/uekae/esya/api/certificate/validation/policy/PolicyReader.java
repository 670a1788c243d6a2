/*
 * Parses the policy XML with DOCTYPE declarations refused. Each trustedRoot file is loaded as a
 * certificate and each crl file as a CRL, through one X.509 factory. The first gracePeriod gives
 * the seconds. Any failure, such as a missing file, a bad encoding or a missing gracePeriod, is
 * wrapped into one ESYAException, so no partial policy is returned.
 */
package tr.gov.norverix.uekae.esya.api.certificate.validation.policy;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

/**
 * Reads a validation policy:
 * <pre>
 * &lt;validationPolicy&gt;
 *   &lt;trustedRoot file="root.cer"/&gt;   (one or more, DER or PEM)
 *   &lt;crl file="root.crl"/&gt;           (zero or more, DER or PEM)
 *   &lt;gracePeriod seconds="86400"/&gt;
 * &lt;/validationPolicy&gt;
 * </pre>
 * Relative file names are taken from the working directory.
 */
public class PolicyReader {

    public static ValidationPolicy readValidationPolicy(InputStream xml) throws ESYAException {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Refusing DOCTYPE declarations blocks external entities and entity expansion in the
            // policy file.
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = dbf.newDocumentBuilder().parse(xml);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            List<X509Certificate> roots = new ArrayList<X509Certificate>();
            // Elements are found by tag name anywhere in the document, not only directly under the
            // root, and their order in the file is kept.
            for (String file : files(doc, "trustedRoot"))
                try (InputStream in = new FileInputStream(file)) {
                    roots.add((X509Certificate) cf.generateCertificate(in));
                }
            List<X509CRL> crls = new ArrayList<X509CRL>();
            for (String file : files(doc, "crl"))
                try (InputStream in = new FileInputStream(file)) {
                    crls.add((X509CRL) cf.generateCRL(in));
                }
            // Only the first gracePeriod element counts. Without one, item(0) is null,
            // getAttribute throws, and the whole read fails. Example: seconds=" 86400 " trims to
            // 86400, which is one day.
            long grace = Long.parseLong(((Element) doc.getElementsByTagName("gracePeriod").item(0)).getAttribute("seconds").trim());
            return new ValidationPolicy(roots, crls, grace);
        } catch (Exception e) {
            throw new ESYAException("Validation policy cannot be read: " + e, e);
        }
    }

    private static List<String> files(Document doc, String tag) {
        List<String> files = new ArrayList<String>();
        NodeList nl = doc.getElementsByTagName(tag);
        for (int i = 0; i < nl.getLength(); i++)
            files.add(((Element) nl.item(i)).getAttribute("file").trim());
        return files;
    }
}
