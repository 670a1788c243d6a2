/*
 * Declares the endpoint interface that JAX-WS maps onto two SOAP operations. Each method is bound
 * to an operation name and a SOAPAction. Its parameters become child elements of a request wrapper
 * bean, and its return value is taken from a response wrapper bean. The WebParam names must match
 * the XmlElement names and field order of the wrapper classes named in RequestWrapper and
 * ResponseWrapper, and @XmlSeeAlso on ObjectFactory makes those beans known to the JAXB context.
 * ScannerDlls hands out proxies of this type.
 */
package org.tempuri;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://tempuri.org/",
		name = "ScannerDllsSoap")
@XmlSeeAlso({ObjectFactory.class})
public interface ScannerDllsSoap {

	// The nine arguments fill GetScannerLibs in its propOrder. The three booleans are primitives,
	// so they are always sent, even as false, while null strings are simply left out. The return
	// value is getScannerLibsResult from GetScannerLibsResponse, and because that element has
	// minOccurs 0, a reply without it yields null.
	@WebMethod(operationName = "getScannerLibs",
			action = "http://tempuri.org/getScannerLibs")
	@WebResult(name = "getScannerLibsResult",
			targetNamespace = "http://tempuri.org/")
	@RequestWrapper(localName = "getScannerLibs",
			targetNamespace = "http://tempuri.org/",
			className = "org.tempuri.GetScannerLibs")
	@ResponseWrapper(localName = "getScannerLibsResponse",
			targetNamespace = "http://tempuri.org/",
			className = "org.tempuri.GetScannerLibsResponse")
	public ScannerDllsCls getScannerLibs(
			@WebParam(name = "_osx",
					targetNamespace = "http://tempuri.org/") String osx,
			@WebParam(name = "_lang",
					targetNamespace = "http://tempuri.org/") String lang,
			@WebParam(name = "gxGroup",
					targetNamespace = "http://tempuri.org/") String gxGroup,
			@WebParam(name = "px2",
					targetNamespace = "http://tempuri.org/") String px2,
			@WebParam(name = "__OnlyHash",
					targetNamespace = "http://tempuri.org/") boolean onlyHash,
			@WebParam(name = "__scannerLib",
					targetNamespace = "http://tempuri.org/") boolean scannerLib,
			@WebParam(name = "__lanDic",
					targetNamespace = "http://tempuri.org/") boolean lanDic,
			@WebParam(name = "_userName",
					targetNamespace = "http://tempuri.org/") String userName,
			@WebParam(name = "_IpAdress",
					targetNamespace = "http://tempuri.org/") String ipAdress);

	// The byte arrays are carried as base64Binary elements, and the argument order matches the
	// propOrder of ScannerToGxEvrak, with px2 last. The int result is required in the response
	// schema and comes from ScannerToGxEvrakResponse.
	@WebMethod(operationName = "ScannerToGxEvrak",
			action = "http://tempuri.org/ScannerToGxEvrak")
	@WebResult(name = "ScannerToGxEvrakResult",
			targetNamespace = "http://tempuri.org/")
	@RequestWrapper(localName = "ScannerToGxEvrak",
			targetNamespace = "http://tempuri.org/",
			className = "org.tempuri.ScannerToGxEvrak")
	@ResponseWrapper(localName = "ScannerToGxEvrakResponse",
			targetNamespace = "http://tempuri.org/",
			className = "org.tempuri.ScannerToGxEvrakResponse")
	public int scannerToGxEvrak(
			@WebParam(name = "_flex",
					targetNamespace = "http://tempuri.org/") byte[] flex,
			@WebParam(name = "_fleCopyx",
					targetNamespace = "http://tempuri.org/") byte[] fleCopyx,
			@WebParam(name = "gxGroup",
					targetNamespace = "http://tempuri.org/") String gxGroup,
			@WebParam(name = "_flname",
					targetNamespace = "http://tempuri.org/") String flname,
			@WebParam(name = "_flexp",
					targetNamespace = "http://tempuri.org/") String flexp,
			@WebParam(name = "_userName",
					targetNamespace = "http://tempuri.org/") String userName,
			@WebParam(name = "_adress",
					targetNamespace = "http://tempuri.org/") String adress,
			@WebParam(name = "px2",
					targetNamespace = "http://tempuri.org/") String px2);
}
