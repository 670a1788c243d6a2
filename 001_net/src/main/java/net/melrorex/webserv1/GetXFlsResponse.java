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
    "getXFlsResult"
})
@XmlRootElement(name = "getXFlsResponse")
public class GetXFlsResponse {

    // The field name doubles as the XML element name under field access, so renaming it breaks
    // unmarshalling of the response.
    protected EDYSPACKAGE1 getXFlsResult;

    /**
     * Gets the value of the getXFlsResult property.
     * 
     * @return
     *     possible object is
     *     {@link EDYSPACKAGE1 }
     *     
     */
    public EDYSPACKAGE1 getGetXFlsResult() {
        // Null if the service response omitted the result.
        return getXFlsResult;
    }

    /**
     * Sets the value of the getXFlsResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link EDYSPACKAGE1 }
     *     
     */
    public void setGetXFlsResult(EDYSPACKAGE1 value) {
        this.getXFlsResult = value;
    }

}
