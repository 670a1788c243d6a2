/*
 * Stand-in for the library's licence loader. The real one verifies the licence file against the
 * vendor's key, which cannot be had here; this one refuses every licence.
 */
package tr.gov.norverix.uekae.esya.api.common.util;

import java.io.InputStream;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.lcns.LE;
import tr.gov.norverix.uekae.esya.api.common.lcns.LV;

public class LicenseUtil {

    public static void setLicenseXml(InputStream licenseStream) throws ESYAException {
        try {
            LV.getInstance();
        } catch (LE e) {
            throw new ESYAException("Error in setting license: " + e.getMessage(), e);
        }
    }
}
