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
    "getXFlsAuto2Result"
})
@XmlRootElement(name = "getXFlsAuto2Response")
public class GetXFlsAuto2Response {

    // JAXB binds this field directly under XmlAccessType.FIELD, so renaming it changes the XML
    // element name unless an XmlElement name is added; the value stays null when the element is
    // absent.
    protected String getXFlsAuto2Result;

    /**
     * Gets the value of the getXFlsAuto2Result property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGetXFlsAuto2Result() {
        // Returns the stored reference as is, which may be null.
        return getXFlsAuto2Result;
    }

    /**
     * Sets the value of the getXFlsAuto2Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGetXFlsAuto2Result(String value) {
        this.getXFlsAuto2Result = value;
    }

}
