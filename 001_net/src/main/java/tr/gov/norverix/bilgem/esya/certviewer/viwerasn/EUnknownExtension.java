/*
 * Fallback ECertExtension that shows an extension's raw value as space-separated hex. It works
 * from a sun.security.x509 Extension given to setAsnObject, or from an OID string and value bytes
 * given to the constructor or encode. Once an Extension is set, it takes precedence in getName,
 * getShortTitle and isCritical.
 */
package tr.gov.norverix.bilgem.esya.certviewer.viwerasn;

import sun.security.x509.Extension;

import tr.gov.norverix.bilgem.esya.certviewer.EByteTools;

public class EUnknownExtension implements ECertExtension {

    String oid;

    byte[] value;

    Extension extension = null;

    public EUnknownExtension(){
    }

    public EUnknownExtension(String oid, byte[] value){
        this.oid = oid;
        this.value = value;
    }

    @Override
    public String getName() {
        // The name is the runtime class as printed by Class.toString, such as "class ...",
        // followed by the extension OID in parentheses.
        if(extension != null)
            return  extension.getClass() + "("
                    +extension.getExtensionId().toString() +")";

        return oid;
    }

    @Override
    public String getShortTitle() {
        if(extension != null)
            return EByteTools.toHexString(extension.getExtensionValue()," ");

        return EByteTools.toHexString(value, " ");
    }

    @Override
    public String getLongTitle() {
         return getShortTitle();
    }

    @Override
    public boolean isCritical() {
        // Without a stored Extension there is no flag to read, so false is reported.
        if(extension != null)
            return extension.isCritical();

        return false;
    }

    /**
     * This only replaces the byte fallback. A stored Extension still wins in getShortTitle.
     */
    @Override
    public void encode(byte[] data) {
        this.value = data;
    }

    @Override
    public void setAsnObject(Object asnObject) {
        if(asnObject instanceof  Extension) {
            this.extension = (Extension)asnObject;
        }
    }
}
