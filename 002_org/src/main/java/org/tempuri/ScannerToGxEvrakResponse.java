package org.tempuri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ScannerToGxEvrakResult" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"scannerToGxEvrakResult"})
@XmlRootElement(name = "ScannerToGxEvrakResponse")
public class ScannerToGxEvrakResponse {

	// A primitive int, so an unmarshalled response that lacks this element reads as 0.
	@XmlElement(name = "ScannerToGxEvrakResult")
	protected int scannerToGxEvrakResult;

	/**
	 * Gets the value of the scannerToGxEvrakResult property.
	 * 
	 */
	public int getScannerToGxEvrakResult() {
		return scannerToGxEvrakResult;
	}

	/**
	 * Sets the value of the scannerToGxEvrakResult property.
	 * 
	 */
	public void setScannerToGxEvrakResult(int value) {
		this.scannerToGxEvrakResult = value;
	}

}
