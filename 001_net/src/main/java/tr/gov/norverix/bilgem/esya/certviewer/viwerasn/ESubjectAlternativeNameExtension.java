/*
 * Wraps a JDK SubjectAlternativeNameExtension so the viewer can display it through ECertExtension.
 * setAsnObject must store the extension before the other methods are called. getShortTitle and
 * getLongTitle list each general name on its own line, and isCritical reports the stored flag.
 */
package tr.gov.norverix.bilgem.esya.certviewer.viwerasn;

import java.io.IOException;

import sun.security.x509.GeneralName;
import sun.security.x509.GeneralNames;
import sun.security.x509.SubjectAlternativeNameExtension;

import tr.gov.norverix.bilgem.esya.certviewer.Bundle;

public class ESubjectAlternativeNameExtension implements ECertExtension {

    SubjectAlternativeNameExtension subjectAlternativeNameExtension;


    @Override
    public String getName() {
        return Bundle.getString("ESubjectAlternativeNameExtension.Name");
    }

    @Override
    public String getShortTitle() {
        GeneralNames names = null;

        StringBuilder sb = new StringBuilder();
        try {

            // get the subject alternative names from the extension

            names =  subjectAlternativeNameExtension.get(SubjectAlternativeNameExtension.SUBJECT_NAME);

            for(GeneralName name : names.names()) {
                sb.append(name);
                sb.append("\n");
            }


        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    @Override
    public String getLongTitle() {
        return getShortTitle();
    }

    @Override
    public boolean isCritical() {
        return subjectAlternativeNameExtension.isCritical();
    }

    @Override
    public void encode(byte[] data) {
    }

    @Override
    public void setAsnObject(Object asnObject) {
        // Objects of any other type are ignored and leave the previous value in place.
        if(asnObject instanceof SubjectAlternativeNameExtension)
            this.subjectAlternativeNameExtension = (SubjectAlternativeNameExtension) asnObject;
    }
}
