/*
 * JAXB bean for the EDYSPACKAGE1 complex type. It holds a licence byte array with a CRC32 field,
 * an ID with a hash string, a nested document list, and a return code with a message. Each field
 * maps to one XML element, and the elements are written in propOrder sequence.
 * EdysDgtalSgnaturesSoap returns this type from getXFls and getXFlsAuto and takes it as input to
 * setXFls.
 */
package net.melrorex.webserv1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EDYSPACKAGE1", propOrder = { "licencexml", "licencexmlcrc32", "id1", "id1HASH", "xdocuments", "returnid", "returnmessage" })
public class EDYSPACKAGE1
{
    @XmlElement(name = "LICENCEXML")
    protected byte[] licencexml;
    // This is a plain int that holds whatever was set or received. Nothing here computes it from
    // the licence bytes, and an absent element leaves it at 0.
    @XmlElement(name = "LICENCEXML_CRC32")
    protected int licencexmlcrc32;
    @XmlElement(name = "ID1")
    protected int id1;
    @XmlElement(name = "ID1HASH")
    protected String id1HASH;
    // Stays null until it is set or unmarshalled. Unlike the wrapper's inner list, this getter
    // does not create it, so callers must check for null before calling getEDYSXDOCUMENTS.
    @XmlElement(name = "XDOCUMENTS")
    protected ArrayOfEDYSXDOCUMENTS xdocuments;
    // Same rule as the other int fields: it defaults to 0 when nothing is set, so a 0 cannot be
    // told apart from a missing value.
    @XmlElement(name = "RETURNID")
    protected int returnid;
    @XmlElement(name = "RETURNMESSAGE")
    protected String returnmessage;
    
    public byte[] getLICENCEXML() {
        return this.licencexml;
    }
    
    public void setLICENCEXML(final byte[] value) {
        this.licencexml = value;
    }
    
    public int getLICENCEXMLCRC32() {
        return this.licencexmlcrc32;
    }
    
    public void setLICENCEXMLCRC32(final int value) {
        this.licencexmlcrc32 = value;
    }
    
    public int getID1() {
        return this.id1;
    }
    
    public void setID1(final int value) {
        this.id1 = value;
    }
    
    public String getID1HASH() {
        return this.id1HASH;
    }
    
    public void setID1HASH(final String value) {
        this.id1HASH = value;
    }
    
    public ArrayOfEDYSXDOCUMENTS getXDOCUMENTS() {
        return this.xdocuments;
    }
    
    public void setXDOCUMENTS(final ArrayOfEDYSXDOCUMENTS value) {
        this.xdocuments = value;
    }
    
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
}
