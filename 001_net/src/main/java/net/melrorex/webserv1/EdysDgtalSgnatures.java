/*
 * JAX-WS client that builds the EdysDgtalSgnatures service from a WSDL document and returns typed
 * EdysDgtalSgnaturesSoap proxies. A static block parses the default WSDL URL once, when the class
 * loads. A parse failure is stored rather than thrown, and the constructors without a URL rethrow
 * it through __getWsdlLocation. Constructors that take a URL bypass the default entirely. The four
 * port getters return proxies for the Soap and Soap12 ports, and both are typed as the same
 * interface.
 */
package net.melrorex.webserv1;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "EdysDgtalSgnatures", targetNamespace = "http://melrorex.net/webserv1/", wsdlLocation = "http://localhost:6161/edysdgtalSgnatures.asmx?wsdl")
public class EdysDgtalSgnatures extends Service
{
    /**
     * Null only when parsing failed, and then EDYSDGTALSGNATURES_EXCEPTION holds the error
     * instead. Exactly one of the two is non-null.
     */
    private static final URL EDYSDGTALSGNATURES_WSDL_LOCATION;
    private static final WebServiceException EDYSDGTALSGNATURES_EXCEPTION;
    private static final QName EDYSDGTALSGNATURES_QNAME;
    
    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("http://localhost:6161/edysdgtalSgnatures.asmx?wsdl");
        }
        catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        // Assigned after the try/catch so that each static final field is set exactly once on
        // either path.
        EDYSDGTALSGNATURES_WSDL_LOCATION = url;
        EDYSDGTALSGNATURES_EXCEPTION = e;
        EDYSDGTALSGNATURES_QNAME = new QName("http://melrorex.net/webserv1/", "EdysDgtalSgnatures");
    }
    
    public EdysDgtalSgnatures() {
        // Throws the stored WebServiceException here if the default URL could not be parsed.
        super(__getWsdlLocation(), EdysDgtalSgnatures.EDYSDGTALSGNATURES_QNAME);
    }
    
    public EdysDgtalSgnatures(final WebServiceFeature... features) {
        super(__getWsdlLocation(), EdysDgtalSgnatures.EDYSDGTALSGNATURES_QNAME, features);
    }
    
    public EdysDgtalSgnatures(final URL wsdlLocation) {
        super(wsdlLocation, EdysDgtalSgnatures.EDYSDGTALSGNATURES_QNAME);
    }
    
    public EdysDgtalSgnatures(final URL wsdlLocation, final WebServiceFeature... features) {
        super(wsdlLocation, EdysDgtalSgnatures.EDYSDGTALSGNATURES_QNAME, features);
    }
    
    public EdysDgtalSgnatures(final URL wsdlLocation, final QName serviceName) {
        super(wsdlLocation, serviceName);
    }
    
    public EdysDgtalSgnatures(final URL wsdlLocation, final QName serviceName, final WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }
    
    @WebEndpoint(name = "EdysDgtalSgnaturesSoap")
    public EdysDgtalSgnaturesSoap getEdysDgtalSgnaturesSoap() {
        // Builds a new QName on each call. getPort returns a proxy for the port with that name in
        // the service.
        return super.getPort(new QName("http://melrorex.net/webserv1/", "EdysDgtalSgnaturesSoap"), EdysDgtalSgnaturesSoap.class);
    }
    
    @WebEndpoint(name = "EdysDgtalSgnaturesSoap")
    public EdysDgtalSgnaturesSoap getEdysDgtalSgnaturesSoap(final WebServiceFeature... features) {
        return super.getPort(new QName("http://melrorex.net/webserv1/", "EdysDgtalSgnaturesSoap"), EdysDgtalSgnaturesSoap.class, features);
    }
    
    @WebEndpoint(name = "EdysDgtalSgnaturesSoap12")
    public EdysDgtalSgnaturesSoap getEdysDgtalSgnaturesSoap12() {
        // Returns the same interface type as the Soap port. Only the port QName,
        // EdysDgtalSgnaturesSoap12, chooses which WSDL port the proxy uses.
        return super.getPort(new QName("http://melrorex.net/webserv1/", "EdysDgtalSgnaturesSoap12"), EdysDgtalSgnaturesSoap.class);
    }
    
    @WebEndpoint(name = "EdysDgtalSgnaturesSoap12")
    public EdysDgtalSgnaturesSoap getEdysDgtalSgnaturesSoap12(final WebServiceFeature... features) {
        return super.getPort(new QName("http://melrorex.net/webserv1/", "EdysDgtalSgnaturesSoap12"), EdysDgtalSgnaturesSoap.class, features);
    }
    
    /**
     * Rethrows the same exception instance on every call, since the static block created it only
     * once.
     */
    private static URL __getWsdlLocation() {
        if (EdysDgtalSgnatures.EDYSDGTALSGNATURES_EXCEPTION != null) {
            throw EdysDgtalSgnatures.EDYSDGTALSGNATURES_EXCEPTION;
        }
        return EdysDgtalSgnatures.EDYSDGTALSGNATURES_WSDL_LOCATION;
    }
}
