/*
 * Builds JAX-WS client proxies for a SOAP service whose WSDL location is fixed in the static
 * initializer at the bottom of the class. The constructors that take no URL read that location
 * through __getWsdlLocation, which rethrows any WebServiceException recorded while parsing it, so
 * a bad URL fails when a ScannerDlls is constructed rather than when the class loads. The other
 * constructors take a caller-supplied WSDL URL and, optionally, a service QName and features. Each
 * getter asks the Service base class for a ScannerDllsSoap proxy, and the getters differ only in
 * the port name they request.
 */
package org.tempuri;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ScannerDlls",
		wsdlLocation = "http://203.0.113.10/edys3/ScannerDlls.asmx?WSDL",
		targetNamespace = "http://tempuri.org/")
public class ScannerDlls extends Service {

	/**
	 * The fixed service QName is used here, so the WSDL at the given URL must declare a service
	 * with that namespace and local name.
	 */
	public ScannerDlls(URL wsdlLocation) {
		super(wsdlLocation, SCANNERDLLS_QNAME);
	}

	public ScannerDlls(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	/**
	 * The default WSDL URL is used, so this constructor throws if the static initializer failed to
	 * parse it.
	 */
	public ScannerDlls() {
		super(__getWsdlLocation(), SCANNERDLLS_QNAME);
	}

	public ScannerDlls(WebServiceFeature... features) {
		super(__getWsdlLocation(), SCANNERDLLS_QNAME, features);
	}

	public ScannerDlls(URL wsdlLocation, WebServiceFeature... features) {
		super(wsdlLocation, SCANNERDLLS_QNAME, features);
	}

	public ScannerDlls(URL wsdlLocation, QName serviceName,
			WebServiceFeature... features) {
		super(wsdlLocation, serviceName, features);
	}

	/**
	 *
	 * @return returns ScannerDllsSoap
	 */
	@WebEndpoint(name = "ScannerDllsSoap")
	public ScannerDllsSoap getScannerDllsSoap() {
		// The port QName must match a port declared in the WSDL. Both port names are bound to the
		// same ScannerDllsSoap interface, so a caller chooses a binding only by which getter it
		// calls.
		return super.getPort(new QName("http://tempuri.org/",
				"ScannerDllsSoap"), ScannerDllsSoap.class);
	}

	/**
	 *
	 * @param features
	 *            A list of {@link javax.xml.ws.WebServiceFeature} to configure
	 *            on the proxy. Supported features not in the
	 *            <code>features</code> parameter will have their default
	 *            values.
	 * @return returns ScannerDllsSoap
	 */
	@WebEndpoint(name = "ScannerDllsSoap")
	public ScannerDllsSoap getScannerDllsSoap(WebServiceFeature... features) {
		return super.getPort(new QName("http://tempuri.org/",
				"ScannerDllsSoap"), ScannerDllsSoap.class, features);
	}

	/**
	 *
	 * @return returns ScannerDllsSoap
	 */
	@WebEndpoint(name = "ScannerDllsSoap12")
	public ScannerDllsSoap getScannerDllsSoap12() {
		return super.getPort(new QName("http://tempuri.org/",
				"ScannerDllsSoap12"), ScannerDllsSoap.class);
	}

	/**
	 *
	 * @param features
	 *            A list of {@link javax.xml.ws.WebServiceFeature} to configure
	 *            on the proxy. Supported features not in the
	 *            <code>features</code> parameter will have their default
	 *            values.
	 * @return returns ScannerDllsSoap
	 */
	@WebEndpoint(name = "ScannerDllsSoap12")
	public ScannerDllsSoap getScannerDllsSoap12(WebServiceFeature... features) {
		return super.getPort(new QName("http://tempuri.org/",
				"ScannerDllsSoap12"), ScannerDllsSoap.class, features);
	}

	/**
	 * Defers the URL parse failure to this point: it throws the stored exception if one exists,
	 * and otherwise returns the parsed URL.
	 */
	private static URL __getWsdlLocation() {
		if (ScannerDlls.SCANNERDLLS_EXCEPTION != null) {
			throw ScannerDlls.SCANNERDLLS_EXCEPTION;
		}
		return ScannerDlls.SCANNERDLLS_WSDL_LOCATION;
	}

	private final static URL SCANNERDLLS_WSDL_LOCATION;
	private final static WebServiceException SCANNERDLLS_EXCEPTION;
	private final static QName SCANNERDLLS_QNAME = new QName(
			"http://tempuri.org/", "ScannerDlls");

	static {
		// The MalformedURLException is caught and stored instead of thrown, so the class still
		// loads. Both final fields are assigned exactly once, and when parsing fails the URL is
		// left null.
		URL url = null;
		WebServiceException e = null;
		try {
			url = new URL("http://203.0.113.10/edys3/ScannerDlls.asmx?WSDL");
		} catch (MalformedURLException ex) {
			e = new WebServiceException(ex);
		}
		SCANNERDLLS_WSDL_LOCATION = url;
		SCANNERDLLS_EXCEPTION = e;
	}

}
