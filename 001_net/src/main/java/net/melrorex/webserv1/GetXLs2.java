package net.melrorex.webserv1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sig",
    "px2",
    "px4"
})
@XmlRootElement(name = "getXLs2")
public class GetXLs2 {

    // JAXB writes a byte array as base64 text by default, so callers pass raw bytes, not encoded
    // text.
    @XmlElement(name = "_sig")
    protected byte[] sig;
    // The element names carry a leading underscore that the field names lack; propOrder uses the
    // field names.
    @XmlElement(name = "_px2")
    protected String px2;
    // propOrder fixes the sequence sig, px2, px4 in the marshalled element.
    @XmlElement(name = "_px4")
    protected String px4;

    /**
     * Gets the value of the sig property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getSig() {
        // Returns the same array that is stored, so changes by the caller show up in this object.
        return sig;
    }

    /**
     * Sets the value of the sig property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setSig(byte[] value) {
        // Keeps the caller's array without copying it; later changes to it alter what gets sent.
        this.sig = value;
    }

    /**
     * Gets the value of the px2 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPx2() {
        return px2;
    }

    /**
     * Sets the value of the px2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPx2(String value) {
        this.px2 = value;
    }

    /**
     * Gets the value of the px4 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPx4() {
        return px4;
    }

    /**
     * Sets the value of the px4 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPx4(String value) {
        this.px4 = value;
    }

}
