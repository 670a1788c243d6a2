package org.tempuri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ScannerDllsCls complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ScannerDllsCls">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="scannerLib" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="lanDic" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="scannerLib_hash" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="lanDic_hash" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScannerDllsCls",
		propOrder = {"scannerLib", "lanDic", "scannerLibHash", "lanDicHash"})
public class ScannerDllsCls {

	// base64Binary elements map to byte arrays, and each may be null when omitted, for example on
	// a hash-only request.
	protected byte[] scannerLib;
	protected byte[] lanDic;
	// Underscored XML names map to camel-case fields. propOrder uses the field names, not the XML
	// names.
	@XmlElement(name = "scannerLib_hash")
	protected String scannerLibHash;
	@XmlElement(name = "lanDic_hash")
	protected String lanDicHash;

	/**
	 * Gets the value of the scannerLib property.
	 * 
	 * @return possible object is byte[]
	 */
	public byte[] getScannerLib() {
		// The getters and setters share the array rather than copying it, so callers should not
		// modify it after handing it over.
		return scannerLib;
	}

	/**
	 * Sets the value of the scannerLib property.
	 * 
	 * @param value
	 *            allowed object is byte[]
	 */
	public void setScannerLib(byte[] value) {
		this.scannerLib = value;
	}

	/**
	 * Gets the value of the lanDic property.
	 * 
	 * @return possible object is byte[]
	 */
	public byte[] getLanDic() {
		return lanDic;
	}

	/**
	 * Sets the value of the lanDic property.
	 * 
	 * @param value
	 *            allowed object is byte[]
	 */
	public void setLanDic(byte[] value) {
		this.lanDic = value;
	}

	/**
	 * Gets the value of the scannerLibHash property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScannerLibHash() {
		return scannerLibHash;
	}

	/**
	 * Sets the value of the scannerLibHash property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setScannerLibHash(String value) {
		this.scannerLibHash = value;
	}

	/**
	 * Gets the value of the lanDicHash property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLanDicHash() {
		return lanDicHash;
	}

	/**
	 * Sets the value of the lanDicHash property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLanDicHash(String value) {
		this.lanDicHash = value;
	}

}
