/*
 * JAXB bean for one file entry. It holds a master ID with its hash, the file bytes, a CRC32 field
 * for them, and a nested list of XFILESIGRANUTES entries. The elements are written in propOrder
 * sequence. The CRC32 value is stored exactly as given and is never computed from xfile here, so
 * the sender must keep the two consistent.
 */
package net.melrorex.webserv1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EDYSXFILES", propOrder = { "masterid2", "masterid2HASH", "xfile", "xfilecrc32", "xsigranutes" })
public class EDYSXFILES
{
    @XmlElement(name = "MASTERID2")
    protected int masterid2;
    @XmlElement(name = "MASTERID2HASH")
    protected String masterid2HASH;
    // Under JAXB's default mapping, a byte array travels as base64 text inside the XFILE element.
    @XmlElement(name = "XFILE")
    protected byte[] xfile;
    @XmlElement(name = "XFILE_CRC32")
    protected int xfilecrc32;
    // Stays null until it is set or unmarshalled. The list inside it is created by its own getter
    // on first access.
    @XmlElement(name = "XSIGRANUTES")
    protected ArrayOfXFILESIGRANUTES xsigranutes;
    
    public int getMASTERID2() {
        return this.masterid2;
    }
    
    public void setMASTERID2(final int value) {
        this.masterid2 = value;
    }
    
    public String getMASTERID2HASH() {
        return this.masterid2HASH;
    }
    
    public void setMASTERID2HASH(final String value) {
        this.masterid2HASH = value;
    }
    
    public byte[] getXFILE() {
        return this.xfile;
    }
    
    public void setXFILE(final byte[] value) {
        this.xfile = value;
    }
    
    public int getXFILECRC32() {
        return this.xfilecrc32;
    }
    
    public void setXFILECRC32(final int value) {
        this.xfilecrc32 = value;
    }
    
    public ArrayOfXFILESIGRANUTES getXSIGRANUTES() {
        return this.xsigranutes;
    }
    
    public void setXSIGRANUTES(final ArrayOfXFILESIGRANUTES value) {
        this.xsigranutes = value;
    }
}
