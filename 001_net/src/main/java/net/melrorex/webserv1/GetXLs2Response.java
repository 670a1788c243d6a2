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
    "getXLs2Result"
})
@XmlRootElement(name = "getXLs2Response")
public class GetXLs2Response {

    // Named after the field under field access; null when the response has no result element.
    protected EDYSXFILESRETURN getXLs2Result;

    /**
     * Gets the value of the getXLs2Result property.
     * 
     * @return
     *     possible object is
     *     {@link EDYSXFILESRETURN }
     *     
     */
    public EDYSXFILESRETURN getGetXLs2Result() {
        // May be null if the element was absent.
        return getXLs2Result;
    }

    /**
     * Sets the value of the getXLs2Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link EDYSXFILESRETURN }
     *     
     */
    public void setGetXLs2Result(EDYSXFILESRETURN value) {
        this.getXLs2Result = value;
    }

}
