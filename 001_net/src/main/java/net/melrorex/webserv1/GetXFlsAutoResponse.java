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
    "getXFlsAutoResult"
})
@XmlRootElement(name = "getXFlsAutoResponse")
public class GetXFlsAutoResponse {

    // Bound by field access, so the field name is the element name; null when the response carries
    // no result element.
    protected EDYSPACKAGE1 getXFlsAutoResult;

    /**
     * Gets the value of the getXFlsAutoResult property.
     * 
     * @return
     *     possible object is
     *     {@link EDYSPACKAGE1 }
     *     
     */
    public EDYSPACKAGE1 getGetXFlsAutoResult() {
        // May return null when the element was missing.
        return getXFlsAutoResult;
    }

    /**
     * Sets the value of the getXFlsAutoResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link EDYSPACKAGE1 }
     *     
     */
    public void setGetXFlsAutoResult(EDYSPACKAGE1 value) {
        this.getXFlsAutoResult = value;
    }

}
