/*
 * JAXB request wrapper for getXFlsAuto2, written as a getXFlsAuto2 root element with three strings
 * in the order _p0, _p1, _p2. The JAX-WS runtime builds it from the interface method's three
 * arguments. A null field is left out of the XML because these elements are not marked nillable.
 */
package net.melrorex.webserv1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "p0", "p1", "p2" })
@XmlRootElement(name = "getXFlsAuto2")
public class GetXFlsAuto2
{
    @XmlElement(name = "_p0")
    protected String p0;
    @XmlElement(name = "_p1")
    protected String p1;
    @XmlElement(name = "_p2")
    protected String p2;
    
    public String getP0() {
        return this.p0;
    }
    
    public void setP0(final String value) {
        this.p0 = value;
    }
    
    public String getP1() {
        return this.p1;
    }
    
    public void setP1(final String value) {
        this.p1 = value;
    }
    
    public String getP2() {
        return this.p2;
    }
    
    public void setP2(final String value) {
        this.p2 = value;
    }
}
