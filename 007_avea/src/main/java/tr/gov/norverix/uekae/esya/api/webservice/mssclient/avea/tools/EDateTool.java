/*
 * Supplies the current date and time as an XMLGregorianCalendar for request timestamps.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.tools;

import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class EDateTool
{
    public static XMLGregorianCalendar getCurrentDtGreg( )
    {
        // A new GregorianCalendar holds the current instant in the default time zone, which the
        // factory then converts.
        GregorianCalendar aCal = new GregorianCalendar();
        DatatypeFactory dtf = null;
        try
        {
            dtf = DatatypeFactory.newInstance();
        }
        catch (DatatypeConfigurationException e)
        {
            e.printStackTrace();
        }
        return dtf.newXMLGregorianCalendar(aCal);
    }
    public static int checkFlag;

}
