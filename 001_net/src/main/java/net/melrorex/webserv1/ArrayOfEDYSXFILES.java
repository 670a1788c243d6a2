/*
 * JAXB wrapper type that holds a list of EDYSXFILES entries, written as repeated EDYSXFILES
 * elements. EDYSXDOCUMENTS uses it for its XFILES element.
 */
package net.melrorex.webserv1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfEDYSXFILES", propOrder = { "edysxfiles" })
public class ArrayOfEDYSXFILES
{
    @XmlElement(name = "EDYSXFILES", nillable = true)
    protected List<EDYSXFILES> edysxfiles;
    
    // Creates the list on first call, so it never returns null. Callers add to the returned list
    // because there is no setter.
    public List<EDYSXFILES> getEDYSXFILES() {
        if (this.edysxfiles == null) {
            this.edysxfiles = new ArrayList<EDYSXFILES>();
        }
        return this.edysxfiles;
    }
}
