package net.melrorex.webserv1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for XFILESIGRANUTES complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "XFILESIGRANUTES", propOrder = {
    "sigranutes",
    "sigranutescrc32",
    "recordstatus"
})
public class XFILESIGRANUTES {

    // The XmlElement names map the lower-case fields to the upper-case schema elements; propOrder
    // uses the field names.
    @XmlElement(name = "SIGRANUTES")
    protected byte[] sigranutes;
    // A primitive int cannot be null, so a missing element reads as 0, indistinguishable from a
    // sent 0.
    @XmlElement(name = "SIGRANUTES_CRC32")
    protected int sigranutescrc32;
    // Like the CRC field, an absent RECORDSTATUS unmarshals to 0.
    @XmlElement(name = "RECORDSTATUS")
    protected int recordstatus;

    /**
     * Gets the value of the sigranutes property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getSIGRANUTES() {
        // Returns the stored array without copying it.
        return sigranutes;
    }

    /**
     * Sets the value of the sigranutes property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setSIGRANUTES(byte[] value) {
        // Keeps the caller's array; it is sent base64 encoded when marshalled.
        this.sigranutes = value;
    }

    /**
     * Gets the value of the sigranutescrc32 property.
     * 
     */
    public int getSIGRANUTESCRC32() {
        return sigranutescrc32;
    }

    /**
     * Sets the value of the sigranutescrc32 property.
     * 
     */
    public void setSIGRANUTESCRC32(int value) {
        this.sigranutescrc32 = value;
    }

    /**
     * Gets the value of the recordstatus property.
     * 
     */
    public int getRECORDSTATUS() {
        return recordstatus;
    }

    /**
     * Sets the value of the recordstatus property.
     * 
     */
    public void setRECORDSTATUS(int value) {
        this.recordstatus = value;
    }

}
