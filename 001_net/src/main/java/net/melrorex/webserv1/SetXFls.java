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
    "xEdysPackage1"
})
@XmlRootElement(name = "setXFls")
public class SetXFls {

    // The field name is the XML element name under field access, so its spelling must match the
    // schema exactly.
    protected EDYSPACKAGE1 xEdysPackage1;

    /**
     * Gets the value of the xEdysPackage1 property.
     * 
     * @return
     *     possible object is
     *     {@link EDYSPACKAGE1 }
     *     
     */
    public EDYSPACKAGE1 getXEdysPackage1() {
        // Null until set or unmarshalled.
        return xEdysPackage1;
    }

    /**
     * Sets the value of the xEdysPackage1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link EDYSPACKAGE1 }
     *     
     */
    public void setXEdysPackage1(EDYSPACKAGE1 value) {
        this.xEdysPackage1 = value;
    }

}
