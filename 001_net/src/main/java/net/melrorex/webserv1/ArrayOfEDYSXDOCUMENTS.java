/*
 * JAXB wrapper type that holds a list of EDYSXDOCUMENTS entries, written as repeated
 * EDYSXDOCUMENTS elements. EDYSPACKAGE1 uses it for its XDOCUMENTS element.
 */
package net.melrorex.webserv1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfEDYSXDOCUMENTS", propOrder = { "edysxdocuments" })
public class ArrayOfEDYSXDOCUMENTS
{
    @XmlElement(name = "EDYSXDOCUMENTS", nillable = true)
    protected List<EDYSXDOCUMENTS> edysxdocuments;
    
    // Creates the list on first call, so it never returns null. There is no setter, so callers add
    // entries to the returned list itself.
    public List<EDYSXDOCUMENTS> getEDYSXDOCUMENTS() {
        if (this.edysxdocuments == null) {
            this.edysxdocuments = new ArrayList<EDYSXDOCUMENTS>();
        }
        return this.edysxdocuments;
    }
}
