package org.tempuri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element name="getScannerLibsResult" type="{http://tempuri.org/}ScannerDllsCls" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getScannerLibsResult"})
@XmlRootElement(name = "getScannerLibsResponse")
public class GetScannerLibsResponse {

	// Null when the response omits the element, since the schema sets minOccurs to 0.
	protected ScannerDllsCls getScannerLibsResult;

	/**
	 * Gets the value of the getScannerLibsResult property.
	 * 
	 * @return possible object is {@link ScannerDllsCls }
	 * 
	 */
	public ScannerDllsCls getGetScannerLibsResult() {
		// Returns the ScannerDllsCls object itself, so changes made by the caller affect this
		// response.
		return getScannerLibsResult;
	}

	/**
	 * Sets the value of the getScannerLibsResult property.
	 * 
	 * @param value
	 *            allowed object is {@link ScannerDllsCls }
	 * 
	 */
	public void setGetScannerLibsResult(ScannerDllsCls value) {
		this.getScannerLibsResult = value;
	}

}
