package tr.gov.norverix.uekae.esya.api.asn.x509;

import java.util.Arrays;

import com.objsys.asn1j.runtime.Asn1DerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1PrintableString;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.AttributeTypeAndValue;
import tr.gov.norverix.uekae.esya.asn.x509.Name;
import tr.gov.norverix.uekae.esya.asn.x509.RDNSequence;
import tr.gov.norverix.uekae.esya.asn.x509.RelativeDistinguishedName;

public class EName extends BaseASNWrapper<Name> {

    // id-at-serialNumber (RFC 5280)
    private static final int[] ID_AT_SERIAL_NUMBER = {2, 5, 4, 5};

    public EName(Name aObject) {
        super(aObject);
    }

    /** The value of the serialNumber attribute of this name, or "" when it has none. */
    public String getSerialNumberAttribute() {
        RDNSequence rdns = (RDNSequence) mObject.getElement();
        for (RelativeDistinguishedName rdn : rdns.elements)
            for (AttributeTypeAndValue atv : rdn.elements)
                if (Arrays.equals(atv.type.value, ID_AT_SERIAL_NUMBER)) {
                    Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
                    // Re-encoding the stored value and decoding it as a PrintableString yields its
                    // text; a value that does not decode that way gives "", the same result as a
                    // name without the attribute.
                    atv.value.encode(buffer, true);
                    Asn1PrintableString value = new Asn1PrintableString();
                    try {
                        value.decode(new Asn1DerDecodeBuffer(buffer.getMsgCopy()));
                    } catch (Exception ex) {
                        return "";
                    }
                    return value.value;
                }
        return "";
    }
}
