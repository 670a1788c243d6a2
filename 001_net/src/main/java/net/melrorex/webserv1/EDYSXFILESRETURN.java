/*
 * JAXB bean for the result of setXFls and getXLs2. It carries an int return code, a message, and
 * two plain strings for file IDs and document numbers. Any structure inside those strings is left
 * to the caller to interpret.
 */
package net.melrorex.webserv1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EDYSXFILESRETURN", propOrder = { "returnid", "returnmessage", "fileids", "xDocNumbers" })
public class EDYSXFILESRETURN
{
    @XmlElement(name = "RETURNID")
    protected int returnid;
    @XmlElement(name = "RETURNMESSAGE")
    protected String returnmessage;
    @XmlElement(name = "FILEIDS")
    protected String fileids;
    // This field has no @XmlElement, so with FIELD access JAXB uses the field name xDocNumbers as
    // the element name. That differs from the upper-case names of the other fields, and renaming
    // the field would change the XML.
    protected String xDocNumbers;
    
    public int getRETURNID() {
        return this.returnid;
    }
    
    public void setRETURNID(final int value) {
        this.returnid = value;
    }
    
    public String getRETURNMESSAGE() {
        return this.returnmessage;
    }
    
    public void setRETURNMESSAGE(final String value) {
        this.returnmessage = value;
    }
    
    public String getFILEIDS() {
        return this.fileids;
    }
    
    public void setFILEIDS(final String value) {
        this.fileids = value;
    }
    
    public String getXDocNumbers() {
        return this.xDocNumbers;
    }
    
    public void setXDocNumbers(final String value) {
        this.xDocNumbers = value;
    }
}
