/*
 * Wraps a JDK SubjectKeyIdentifierExtension so the viewer can show its key identifier as
 * space-separated hex bytes. setAsnObject stores the extension. getShortTitle, which getLongTitle
 * reuses, walks the extension's attribute names and formats each value that is not null.
 */
package tr.gov.norverix.bilgem.esya.certviewer.viwerasn;

import java.io.IOException;
import java.util.Enumeration;

import sun.security.x509.KeyIdentifier;
import sun.security.x509.SubjectKeyIdentifierExtension;

import tr.gov.norverix.bilgem.esya.certviewer.Bundle;
import tr.gov.norverix.bilgem.esya.certviewer.EByteTools;

public class ESubjectKeyIdentifierExtension implements ECertExtension {

    SubjectKeyIdentifierExtension subjectKeyIdentifierExtension;

    @Override
    public String getName() {
        return Bundle.getString("ECertField.SubjectKeyIdentifier");
    }

    @Override
    public String getShortTitle() {
        String retShortTitle = "";

        Enumeration elements =  subjectKeyIdentifierExtension.getElements();
        while(elements.hasMoreElements()){
            Object o = elements.nextElement();
            // Only String entries are used as attribute names; other enumeration entries are
            // skipped.
            if(o instanceof String) {
                String elementName = (String) o;
                try {
                    Object elementObject = subjectKeyIdentifierExtension.get(elementName);
                    if(elementObject == null)
                        continue;

                    // A KeyIdentifier appends its identifier bytes in hex plus a newline. Any
                    // other value replaces everything built so far with the hex of the whole
                    // encoded extension value, so the order of the elements decides the result.
                    if(elementObject instanceof KeyIdentifier) {
                        KeyIdentifier keyId =  (KeyIdentifier) elementObject;
                        retShortTitle += EByteTools.toHexString(keyId.getIdentifier()," ") + "\n";
                    }
                    else{
                        retShortTitle = EByteTools.toHexString(subjectKeyIdentifierExtension.getExtensionValue()," ");
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return retShortTitle;
    }

    @Override
    public String getLongTitle() {
        return getShortTitle();
    }

    @Override
    public boolean isCritical() {
        return subjectKeyIdentifierExtension.isCritical();
    }

    @Override
    public void encode(byte[] data) {
    }

    @Override
    public void setAsnObject(Object asnObject) {
        // Other object types are ignored.
        if(asnObject instanceof SubjectKeyIdentifierExtension)
            this.subjectKeyIdentifierExtension = (SubjectKeyIdentifierExtension) asnObject;
    }
}
