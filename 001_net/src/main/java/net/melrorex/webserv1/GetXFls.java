/*
 * JAXB request wrapper for the getXFls operation: a getXFls root element carrying two strings, _p1
 * then _p2. The JAX-WS runtime fills it from the method's arguments because @RequestWrapper names
 * this class.
 */
package net.melrorex.webserv1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "p1", "p2" })
@XmlRootElement(name = "getXFls")
public class GetXFls
{
    @XmlElement(name = "_p1")
    protected String p1;
    @XmlElement(name = "_p2")
    protected String p2;
    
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
