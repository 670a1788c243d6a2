/*
 * Wraps an ASN.1 INTEGER whose only named value, v1, is 0; the second constructor sets a starting
 * value.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1Integer;

// Version ::= INTEGER { v1(0) }  (RFC 6960 4.1.1)
public class Version extends Asn1Integer {

    private static final long serialVersionUID = 55L;

    public static final int v1 = 0;

    public Version() {
        super();
    }

    public Version(long value_) {
        super(value_);
    }
}
