/*
 * Decodes the DER bytes of the extension with OID 1.3.6.1.5.5.7.1.3 in its constructor, keeping
 * only three recognised statements: ETSI_NES_ID, TK_NES_ID and MONEY_LIMIT_ID. Each statement is a
 * SEQUENCE that starts with an OID. The items after it are read against the last recognised OID,
 * which fills either a text field or the currency, amount and exponent. toString then builds a
 * multi-line summary from whichever statements were found. The CertAttrSet methods do nothing or
 * return fixed values.
 */
package tr.gov.norverix.bilgem.esya.certviewer.viwerasn;

import java.io.IOException;
import java.io.OutputStream;
import java.security.cert.CertificateException;
import java.util.Enumeration;

import sun.security.util.DerInputStream;
import sun.security.util.DerValue;
import sun.security.util.ObjectIdentifier;
import sun.security.x509.CertAttrSet;
import sun.security.x509.Extension;

import tr.gov.norverix.bilgem.esya.certviewer.Bundle;

public class QCStatementExtension extends Extension implements CertAttrSet {

    /**
     * Stays null unless this statement's OID was seen. toString uses it as the presence flag, and
     * the paired String holds the UTF8String that followed it.
     */
    ObjectIdentifier etsiNesStatementObjId = null;

    String etsiNesStatementStr = "";

    ObjectIdentifier tkNesStatementObjId = null;

    String tkNesStatementStr = "";

    /**
     * Set only when the money-limit OID was seen. toString then prints the limit.
     */
    ObjectIdentifier moneyLimitId = null;

    /**
     * Filled by position from the limit's inner SEQUENCE: currency first, then amount, then
     * exponent. Items after the third are ignored.
     */
    String currency;
    int amount;
    int exponent;

    ObjectIdentifier complianceObjectIdentifier;

    ObjectIdentifier moneyObjectIdentifier;

    ObjectIdentifier nesStatementObjId;

    String nesStatementStr;

    final static String ETSI_NES_ID = "0.4.0.1862.1.1";

    final static String TK_NES_ID  =  "2.16.792.1.61.0.1.5070.1.1";

    final static String  MONEY_LIMIT_ID = "0.4.0.1862.1.2";

    /**
     * The constructor and getExtensionId both use this, so they report the same OID.
     */
    public static String getExtensionIdStr()
    {
        return  "1.3.6.1.5.5.7.1.3";
    }

    public String toString()
    {
        StringBuilder stringBuilder = new StringBuilder();

        if(etsiNesStatementObjId != null) {
            stringBuilder.append(Bundle.getString("QCStatementExtension.ETSICompliance") + "\n");
            stringBuilder.append("\t" + etsiNesStatementStr + "\n");
        }

        if(tkNesStatementObjId != null){
            stringBuilder.append(Bundle.getString("QCStatementExtension.TKCompliance")  + ":" + "\n");
            stringBuilder.append("\t" + tkNesStatementStr + "\n");
        }

        if(moneyLimitId != null){
            stringBuilder.append(Bundle.getString("QCStatementExtension.MoneyLimit") + ":" + "\n");

            // The limit is amount times ten to the exponent. For example, amount 5 and exponent 3
            // give 5 * 1000 = 5000, printed as "5000 " plus the currency. The exponent value is a
            // double from Math.pow, truncated to int.
            int exponentValue   = (int) Math.pow(10,exponent);
            int moneyLimitAmount = amount*exponentValue;

            stringBuilder.append("\t" + moneyLimitAmount + " " +currency);

        }

        return  stringBuilder.toString();

    }


    /**
     * Keeps the raw bytes as the extension value. Throws IOException when value is not a byte
     * array or the outer DER value is not a SEQUENCE.
     */
    public QCStatementExtension(Boolean critical, Object value) throws IOException {

        this.extensionId = new ObjectIdentifier(getExtensionIdStr());

        this.critical = critical.booleanValue();

        if (!(value instanceof byte[]))
            throw new IOException("Illegal argument type");

        this.extensionValue = (byte[])value;

        DerValue val = new DerValue(this.extensionValue);

        if (val.tag != DerValue.tag_Sequence) {
            throw new IOException("Sequence tag missing for QCStatement.");
        }

        // The contents of the outer SEQUENCE. Each DER value read from it is one statement.
        DerInputStream in = val.data;

        while ((in != null) && (in.available() != 0)) {
            DerValue element = in.getDerValue();

            byte tag = element.tag;

            if (val.tag != DerValue.tag_Sequence) {
                throw new IOException(
                        "Sequence tag missing for QCStatement.");
            }

            // topObjectIdentifier is declared inside this loop, so it starts as null for every
            // statement and info is never matched to another statement's OID.
            DerInputStream statementIn = element.data;

            // each statement is an OID optionally followed by its statement info
            ObjectIdentifier topObjectIdentifier = null;

            while ((statementIn != null) && (statementIn.available() != 0)) {
                DerValue elementValue = statementIn.getDerValue();
                tag = elementValue.tag;
                if (tag == DerValue.tag_ObjectIdentifier) {
                    try {
                        // It is cleared before matching. An unrecognised OID, or one that fails to
                        // decode (the trace is printed), therefore makes the following items of
                        // the statement be skipped.
                        topObjectIdentifier = null;
                        elementValue.getAsString();
                        ObjectIdentifier oid = elementValue.getOID();
                        if(oid.equals(new ObjectIdentifier(ETSI_NES_ID))) {
                            this.etsiNesStatementObjId = oid;
                            topObjectIdentifier = etsiNesStatementObjId;
                        }
                        else if(oid.equals(new ObjectIdentifier(TK_NES_ID))) {
                            this.tkNesStatementObjId = oid;
                            topObjectIdentifier = tkNesStatementObjId;
                        }
                        else if(oid.equals(new ObjectIdentifier(MONEY_LIMIT_ID))){
                            this.moneyLimitId = oid;
                            topObjectIdentifier = moneyLimitId;
                        }

                    } catch (Exception e){
                        e.printStackTrace();
                    }

                } else if (topObjectIdentifier != null) {
                    // This reference comparison works because topObjectIdentifier always holds the
                    // same object as the field it was copied from.
                    if(topObjectIdentifier == moneyLimitId){
                        // Only a SEQUENCE is read as limit info; items with other tags are
                        // ignored.
                        if(elementValue.tag ==  DerValue.tag_Sequence){
                            int ind = 0;
                            DerInputStream moneyIn = elementValue.data;
                            while ((moneyIn != null) && (moneyIn.available() != 0)){
                                DerValue elementVal = moneyIn.getDerValue();
                                if(ind==0) currency = elementVal.getPrintableString();
                                else if(ind==1) amount = elementVal.getInteger();
                                else if(ind==2) exponent = elementVal.getInteger();
                                ind++;
                            }
                        }
                    }
                    else if (tag == DerValue.tag_UTF8String) {
                        if(topObjectIdentifier == etsiNesStatementObjId)  this.etsiNesStatementStr = elementValue.getUTF8String();
                        else if(topObjectIdentifier == tkNesStatementObjId)  this.tkNesStatementStr = elementValue.getUTF8String();
                    }

                }
            }
        }

    }

    public void encode(OutputStream out)
            throws IOException
    {
    }

    public void set(String name, Object obj)
            throws CertificateException, IOException
    {
    }

    /**
     * Returns the same fixed text as getName, whatever name is passed.
     */
    public Object get(String name)
            throws CertificateException, IOException
    {
        return Bundle.getString("QCStatementExtension.name");
    }

    public void delete(String name)
            throws CertificateException, IOException
    {
    }

    public Enumeration getElements()
    {
        return null;
    }

    public String getName()
    {
        return Bundle.getString("QCStatementExtension.name");
    }


    /**
     * Builds a new ObjectIdentifier from the constant on each call. If that throws, the trace is
     * printed and the superclass's extensionId is returned.
     */
    public ObjectIdentifier getExtensionId(){

        try {
            return  new ObjectIdentifier(getExtensionIdStr());
        } catch (IOException e) {
            e.printStackTrace();
            return super.getExtensionId();
        }

    }

}
