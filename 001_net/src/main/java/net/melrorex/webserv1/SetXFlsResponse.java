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
    "setXFlsResult"
})
@XmlRootElement(name = "setXFlsResponse")
public class SetXFlsResponse {

    // Bound by field name; null when the response has no result element.
    protected EDYSXFILESRETURN setXFlsResult;

    /**
     * Gets the value of the setXFlsResult property.
     * 
     * @return
     *     possible object is
     *     {@link EDYSXFILESRETURN }
     *     
     */
    public EDYSXFILESRETURN getSetXFlsResult() {
        // May return null if the element was missing.
        return setXFlsResult;
    }

    /**
     * Sets the value of the setXFlsResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link EDYSXFILESRETURN }
     *     
     */
    public void setSetXFlsResult(EDYSXFILESRETURN value) {
        this.setXFlsResult = value;
    }

}
