/*
 * JAX-WS endpoint interface declaring the six operations of the service. Each method is a wrapped
 * SOAP call: its annotations give the SOAPAction and the request and response wrapper classes.
 * EdysDgtalSgnatures hands out proxies for this interface. @XmlSeeAlso adds ObjectFactory to the
 * JAXB context so the types it registers can be bound. The Java parameter names p0, p1 and p2 do
 * not matter on the wire, but the @WebParam names do, so renaming those changes the messages
 * exchanged.
 */
package net.melrorex.webserv1;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(name = "EdysDgtalSgnaturesSoap", targetNamespace = "http://melrorex.net/webserv1/")
@XmlSeeAlso({ ObjectFactory.class })
public interface EdysDgtalSgnaturesSoap
{
    // Sends two strings as _px2 and _px4 and returns raw bytes, which JAXB carries as base64 text
    // in getXLsResult.
    @WebMethod(action = "http://melrorex.net/webserv1/getXLs")
    @WebResult(name = "getXLsResult", targetNamespace = "http://melrorex.net/webserv1/")
    @RequestWrapper(localName = "getXLs", targetNamespace = "http://melrorex.net/webserv1/", className = "net.melrorex.webserv1.GetXLs")
    @ResponseWrapper(localName = "getXLsResponse", targetNamespace = "http://melrorex.net/webserv1/", className = "net.melrorex.webserv1.GetXLsResponse")
    byte[] getXLs(@WebParam(name = "_px2", targetNamespace = "http://melrorex.net/webserv1/") final String p0, @WebParam(name = "_px4", targetNamespace = "http://melrorex.net/webserv1/") final String p1);
    
    // Sends a byte array as _sig along with the same _px2 and _px4 strings as getXLs, and gets
    // back an EDYSXFILESRETURN with a code and message.
    @WebMethod(action = "http://melrorex.net/webserv1/getXLs2")
    @WebResult(name = "getXLs2Result", targetNamespace = "http://melrorex.net/webserv1/")
    @RequestWrapper(localName = "getXLs2", targetNamespace = "http://melrorex.net/webserv1/", className = "net.melrorex.webserv1.GetXLs2")
    @ResponseWrapper(localName = "getXLs2Response", targetNamespace = "http://melrorex.net/webserv1/", className = "net.melrorex.webserv1.GetXLs2Response")
    EDYSXFILESRETURN getXLs2(@WebParam(name = "_sig", targetNamespace = "http://melrorex.net/webserv1/") final byte[] p0, @WebParam(name = "_px2", targetNamespace = "http://melrorex.net/webserv1/") final String p1, @WebParam(name = "_px4", targetNamespace = "http://melrorex.net/webserv1/") final String p2);
    
    // Uses the same parameter names, _p1 and _p2, and the same return type as getXFls. Only the
    // SOAPAction and the wrapper element names differ.
    @WebMethod(action = "http://melrorex.net/webserv1/getXFlsAuto")
    @WebResult(name = "getXFlsAutoResult", targetNamespace = "http://melrorex.net/webserv1/")
    @RequestWrapper(localName = "getXFlsAuto", targetNamespace = "http://melrorex.net/webserv1/", className = "net.melrorex.webserv1.GetXFlsAuto")
    @ResponseWrapper(localName = "getXFlsAutoResponse", targetNamespace = "http://melrorex.net/webserv1/", className = "net.melrorex.webserv1.GetXFlsAutoResponse")
    EDYSPACKAGE1 getXFlsAuto(@WebParam(name = "_p1", targetNamespace = "http://melrorex.net/webserv1/") final String p0, @WebParam(name = "_p2", targetNamespace = "http://melrorex.net/webserv1/") final String p1);
    
    // Unlike getXFlsAuto, it takes a third string, sent first as _p0, and returns a plain string
    // instead of an EDYSPACKAGE1.
    @WebMethod(action = "http://melrorex.net/webserv1/getXFlsAuto2")
    @WebResult(name = "getXFlsAuto2Result", targetNamespace = "http://melrorex.net/webserv1/")
    @RequestWrapper(localName = "getXFlsAuto2", targetNamespace = "http://melrorex.net/webserv1/", className = "net.melrorex.webserv1.GetXFlsAuto2")
    @ResponseWrapper(localName = "getXFlsAuto2Response", targetNamespace = "http://melrorex.net/webserv1/", className = "net.melrorex.webserv1.GetXFlsAuto2Response")
    String getXFlsAuto2(@WebParam(name = "_p0", targetNamespace = "http://melrorex.net/webserv1/") final String p0, @WebParam(name = "_p1", targetNamespace = "http://melrorex.net/webserv1/") final String p1, @WebParam(name = "_p2", targetNamespace = "http://melrorex.net/webserv1/") final String p2);
    
    // Returns the full EDYSPACKAGE1 tree. Its nested wrapper objects may be null wherever the
    // response leaves them out.
    @WebMethod(action = "http://melrorex.net/webserv1/getXFls")
    @WebResult(name = "getXFlsResult", targetNamespace = "http://melrorex.net/webserv1/")
    @RequestWrapper(localName = "getXFls", targetNamespace = "http://melrorex.net/webserv1/", className = "net.melrorex.webserv1.GetXFls")
    @ResponseWrapper(localName = "getXFlsResponse", targetNamespace = "http://melrorex.net/webserv1/", className = "net.melrorex.webserv1.GetXFlsResponse")
    EDYSPACKAGE1 getXFls(@WebParam(name = "_p1", targetNamespace = "http://melrorex.net/webserv1/") final String p0, @WebParam(name = "_p2", targetNamespace = "http://melrorex.net/webserv1/") final String p1);
    
    // Sends a whole EDYSPACKAGE1 under the element name xEdysPackage1 and returns an
    // EDYSXFILESRETURN.
    @WebMethod(action = "http://melrorex.net/webserv1/setXFls")
    @WebResult(name = "setXFlsResult", targetNamespace = "http://melrorex.net/webserv1/")
    @RequestWrapper(localName = "setXFls", targetNamespace = "http://melrorex.net/webserv1/", className = "net.melrorex.webserv1.SetXFls")
    @ResponseWrapper(localName = "setXFlsResponse", targetNamespace = "http://melrorex.net/webserv1/", className = "net.melrorex.webserv1.SetXFlsResponse")
    EDYSXFILESRETURN setXFls(@WebParam(name = "xEdysPackage1", targetNamespace = "http://melrorex.net/webserv1/") final EDYSPACKAGE1 p0);
}
