package net.melrorex.webserv1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getXLsResult"
})
@XmlRootElement(name = "getXLsResponse")
public class GetXLsResponse {

    // Decoded from base64 text by JAXB; null when the element is absent.
    protected byte[] getXLsResult;

    /**
     * Gets the value of the getXLsResult property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getGetXLsResult() {
        // Returns the stored array itself, not a copy.
        return getXLsResult;
    }

    /**
     * Sets the value of the getXLsResult property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setGetXLsResult(byte[] value) {
        this.getXLsResult = value;
    }

}
