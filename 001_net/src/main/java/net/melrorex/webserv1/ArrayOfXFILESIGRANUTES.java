/*
 * JAXB wrapper type that holds a list of XFILESIGRANUTES entries, written as repeated
 * XFILESIGRANUTES elements. EDYSXFILES uses it for its XSIGRANUTES element.
 */
package net.melrorex.webserv1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfXFILESIGRANUTES", propOrder = { "xfilesigranutes" })
public class ArrayOfXFILESIGRANUTES
{
    @XmlElement(name = "XFILESIGRANUTES", nillable = true)
    protected List<XFILESIGRANUTES> xfilesigranutes;
    
    // Creates the list on first call, so it never returns null. There is no setter, so callers add
    // entries to the returned list itself.
    public List<XFILESIGRANUTES> getXFILESIGRANUTES() {
        if (this.xfilesigranutes == null) {
            this.xfilesigranutes = new ArrayList<XFILESIGRANUTES>();
        }
        return this.xfilesigranutes;
    }
}
