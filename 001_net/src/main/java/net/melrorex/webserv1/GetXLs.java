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
    "px2",
    "px4"
})
@XmlRootElement(name = "getXLs")
public class GetXLs {

    // The XmlElement names keep the leading underscore on the wire while the Java field drops it;
    // both names must stay in step with the schema.
    @XmlElement(name = "_px2")
    protected String px2;
    // propOrder lists px2 before px4, so marshalling always writes px2 first regardless of field
    // order here.
    @XmlElement(name = "_px4")
    protected String px4;

    /**
     * Gets the value of the px2 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPx2() {
        // Null when unset; an absent element is then left out of the marshalled request.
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
