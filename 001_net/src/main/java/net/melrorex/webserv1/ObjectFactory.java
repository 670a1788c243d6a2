package net.melrorex.webserv1;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the net.melrorex.webserv1 package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: net.melrorex.webserv1
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GetXLs2Response }
     * 
     */
    public GetXLs2Response createGetXLs2Response() {
        // JAXB finds this factory through XmlRegistry; each create method gives an empty instance
        // with all references null and all ints zero.
        return new GetXLs2Response();
    }

    /**
     * Create an instance of {@link EDYSXFILESRETURN }
     * 
     */
    public EDYSXFILESRETURN createEDYSXFILESRETURN() {
        // Each call builds a new instance; nothing is cached or shared between calls.
        return new EDYSXFILESRETURN();
    }

    /**
     * Create an instance of {@link GetXFlsAuto }
     * 
     */
    public GetXFlsAuto createGetXFlsAuto() {
        return new GetXFlsAuto();
    }

    /**
     * Create an instance of {@link GetXFlsResponse }
     * 
     */
    public GetXFlsResponse createGetXFlsResponse() {
        return new GetXFlsResponse();
    }

    /**
     * Create an instance of {@link EDYSPACKAGE1 }
     * 
     */
    public EDYSPACKAGE1 createEDYSPACKAGE1() {
        return new EDYSPACKAGE1();
    }

    /**
     * Create an instance of {@link GetXLs }
     * 
     */
    public GetXLs createGetXLs() {
        return new GetXLs();
    }

    /**
     * Create an instance of {@link GetXFlsAutoResponse }
     * 
     */
    public GetXFlsAutoResponse createGetXFlsAutoResponse() {
        return new GetXFlsAutoResponse();
    }

    /**
     * Create an instance of {@link GetXFlsAuto2 }
     * 
     */
    public GetXFlsAuto2 createGetXFlsAuto2() {
        return new GetXFlsAuto2();
    }

    /**
     * Create an instance of {@link SetXFls }
     * 
     */
    public SetXFls createSetXFls() {
        return new SetXFls();
    }

    /**
     * Create an instance of {@link GetXLsResponse }
     * 
     */
    public GetXLsResponse createGetXLsResponse() {
        return new GetXLsResponse();
    }

    /**
     * Create an instance of {@link GetXFls }
     * 
     */
    public GetXFls createGetXFls() {
        return new GetXFls();
    }

    /**
     * Create an instance of {@link SetXFlsResponse }
     * 
     */
    public SetXFlsResponse createSetXFlsResponse() {
        return new SetXFlsResponse();
    }

    /**
     * Create an instance of {@link GetXLs2 }
     * 
     */
    public GetXLs2 createGetXLs2() {
        return new GetXLs2();
    }

    /**
     * Create an instance of {@link GetXFlsAuto2Response }
     * 
     */
    public GetXFlsAuto2Response createGetXFlsAuto2Response() {
        return new GetXFlsAuto2Response();
    }

    /**
     * Create an instance of {@link ArrayOfEDYSXDOCUMENTS }
     * 
     */
    public ArrayOfEDYSXDOCUMENTS createArrayOfEDYSXDOCUMENTS() {
        // Adding a type to the package needs a matching create method here so a JAXBContext built
        // from this factory knows it.
        return new ArrayOfEDYSXDOCUMENTS();
    }

    /**
     * Create an instance of {@link EDYSXFILES }
     * 
     */
    public EDYSXFILES createEDYSXFILES() {
        return new EDYSXFILES();
    }

    /**
     * Create an instance of {@link EDYSXDOCUMENTS }
     * 
     */
    public EDYSXDOCUMENTS createEDYSXDOCUMENTS() {
        return new EDYSXDOCUMENTS();
    }

    /**
     * Create an instance of {@link ArrayOfEDYSXFILES }
     * 
     */
    public ArrayOfEDYSXFILES createArrayOfEDYSXFILES() {
        return new ArrayOfEDYSXFILES();
    }

    /**
     * Create an instance of {@link ArrayOfXFILESIGRANUTES }
     * 
     */
    public ArrayOfXFILESIGRANUTES createArrayOfXFILESIGRANUTES() {
        return new ArrayOfXFILESIGRANUTES();
    }

    /**
     * Create an instance of {@link XFILESIGRANUTES }
     * 
     */
    public XFILESIGRANUTES createXFILESIGRANUTES() {
        // The order of these methods carries no meaning for binding.
        return new XFILESIGRANUTES();
    }

}
