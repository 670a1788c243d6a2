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
 *         &lt;element name="_flex" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="_fleCopyx" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="gxGroup" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="_flname" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="_flexp" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="_userName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="_adress" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="px2" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"flex", "fleCopyx", "gxGroup", "flname",
		"flexp", "userName", "adress", "px2"})
@XmlRootElement(name = "ScannerToGxEvrak")
public class ScannerToGxEvrak {

	// Both byte arrays are sent as base64Binary and may be omitted when left null.
	@XmlElement(name = "_flex")
	protected byte[] flex;
	@XmlElement(name = "_fleCopyx")
	protected byte[] fleCopyx;
	// gxGroup and px2 have no annotation, so their element names are the same as the field names.
	protected String gxGroup;
	@XmlElement(name = "_flname")
	protected String flname;
	@XmlElement(name = "_flexp")
	protected String flexp;
	@XmlElement(name = "_userName")
	protected String userName;
	// "adress" matches the service's "_adress" element and must stay spelled this way to serialize
	// correctly.
	@XmlElement(name = "_adress")
	protected String adress;
	protected String px2;

	/**
	 * Gets the value of the flex property.
	 * 
	 * @return possible object is byte[]
	 */
	public byte[] getFlex() {
		// Returns the stored array itself rather than a copy.
		return flex;
	}

	/**
	 * Sets the value of the flex property.
	 * 
	 * @param value
	 *            allowed object is byte[]
	 */
	public void setFlex(byte[] value) {
		this.flex = value;
	}

	/**
	 * Gets the value of the fleCopyx property.
	 * 
	 * @return possible object is byte[]
	 */
	public byte[] getFleCopyx() {
		return fleCopyx;
	}

	/**
	 * Sets the value of the fleCopyx property.
	 * 
	 * @param value
	 *            allowed object is byte[]
	 */
	public void setFleCopyx(byte[] value) {
		this.fleCopyx = value;
	}

	/**
	 * Gets the value of the gxGroup property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getGxGroup() {
		return gxGroup;
	}

	/**
	 * Sets the value of the gxGroup property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setGxGroup(String value) {
		this.gxGroup = value;
	}

	/**
	 * Gets the value of the flname property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFlname() {
		return flname;
	}

	/**
	 * Sets the value of the flname property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFlname(String value) {
		this.flname = value;
	}

	/**
	 * Gets the value of the flexp property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFlexp() {
		return flexp;
	}

	/**
	 * Sets the value of the flexp property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFlexp(String value) {
		this.flexp = value;
	}

	/**
	 * Gets the value of the userName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * Sets the value of the userName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUserName(String value) {
		this.userName = value;
	}

	/**
	 * Gets the value of the adress property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAdress() {
		return adress;
	}

	/**
	 * Sets the value of the adress property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAdress(String value) {
		this.adress = value;
	}

	/**
	 * Gets the value of the px2 property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPx2() {
		return px2;
	}

	/**
	 * Sets the value of the px2 property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPx2(String value) {
		this.px2 = value;
	}

}
