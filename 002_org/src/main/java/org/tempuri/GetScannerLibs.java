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
 *         &lt;element name="_osx" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="_lang" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="gxGroup" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="px2" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="__OnlyHash" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="__scannerLib" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="__lanDic" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="_userName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="_IpAdress" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"osx", "lang", "gxGroup", "px2", "onlyHash",
		"scannerLib", "lanDic", "userName", "ipAdress"})
@XmlRootElement(name = "getScannerLibs")
public class GetScannerLibs {

	// Field names differ from the XML names, so each mapping is set explicitly here. propOrder
	// refers to the Java field names.
	@XmlElement(name = "_osx")
	protected String osx;
	@XmlElement(name = "_lang")
	protected String lang;
	// With no annotation, gxGroup and px2 use their field names as the element names.
	protected String gxGroup;
	protected String px2;
	// The boolean fields are primitives, so they are always written and default to false when
	// never set.
	@XmlElement(name = "__OnlyHash")
	protected boolean onlyHash;
	@XmlElement(name = "__scannerLib")
	protected boolean scannerLib;
	@XmlElement(name = "__lanDic")
	protected boolean lanDic;
	@XmlElement(name = "_userName")
	protected String userName;
	// The spelling "ipAdress" must match the service's element name "_IpAdress", so it cannot be
	// corrected on one side alone.
	@XmlElement(name = "_IpAdress")
	protected String ipAdress;

	/**
	 * Gets the value of the osx property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOsx() {
		return osx;
	}

	/**
	 * Sets the value of the osx property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setOsx(String value) {
		this.osx = value;
	}

	/**
	 * Gets the value of the lang property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLang() {
		return lang;
	}

	/**
	 * Sets the value of the lang property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLang(String value) {
		this.lang = value;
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

	/**
	 * Gets the value of the onlyHash property.
	 * 
	 */
	public boolean isOnlyHash() {
		return onlyHash;
	}

	/**
	 * Sets the value of the onlyHash property.
	 * 
	 */
	public void setOnlyHash(boolean value) {
		this.onlyHash = value;
	}

	/**
	 * Gets the value of the scannerLib property.
	 * 
	 */
	public boolean isScannerLib() {
		return scannerLib;
	}

	/**
	 * Sets the value of the scannerLib property.
	 * 
	 */
	public void setScannerLib(boolean value) {
		this.scannerLib = value;
	}

	/**
	 * Gets the value of the lanDic property.
	 * 
	 */
	public boolean isLanDic() {
		return lanDic;
	}

	/**
	 * Sets the value of the lanDic property.
	 * 
	 */
	public void setLanDic(boolean value) {
		this.lanDic = value;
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
	 * Gets the value of the ipAdress property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIpAdress() {
		return ipAdress;
	}

	/**
	 * Sets the value of the ipAdress property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setIpAdress(String value) {
		this.ipAdress = value;
	}

}
