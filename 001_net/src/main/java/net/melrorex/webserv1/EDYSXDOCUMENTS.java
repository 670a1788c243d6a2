/*
 * JAXB bean for one document entry. It holds a master ID, that ID's hash string, and a nested
 * ArrayOfEDYSXFILES list, written in that element order. Entries sit in ArrayOfEDYSXDOCUMENTS
 * inside EDYSPACKAGE1.
 */
package net.melrorex.webserv1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EDYSXDOCUMENTS", propOrder = { "masterid1", "masterid1HASH", "xfiles" })
public class EDYSXDOCUMENTS
{
    @XmlElement(name = "MASTERID1")
    protected int masterid1;
    @XmlElement(name = "MASTERID1HASH")
    protected String masterid1HASH;
    // Stays null until it is set or unmarshalled from an XFILES element. Check it before calling
    // getEDYSXFILES on it.
    @XmlElement(name = "XFILES")
    protected ArrayOfEDYSXFILES xfiles;
    
    public int getMASTERID1() {
        return this.masterid1;
    }
    
    public void setMASTERID1(final int value) {
        this.masterid1 = value;
    }
    
    public String getMASTERID1HASH() {
        return this.masterid1HASH;
    }
    
    public void setMASTERID1HASH(final String value) {
        this.masterid1HASH = value;
    }
    
    public ArrayOfEDYSXFILES getXFILES() {
        return this.xfiles;
    }
    
    public void setXFILES(final ArrayOfEDYSXFILES value) {
        this.xfiles = value;
    }
}
