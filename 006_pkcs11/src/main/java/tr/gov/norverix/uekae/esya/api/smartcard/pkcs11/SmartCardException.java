/*
 * Reports card errors as an ESYAException, so signing callers can handle them together with other
 * ESYA failures; the PKCS#11 cause is kept when one is wrapped.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class SmartCardException extends ESYAException {

    public SmartCardException(String message) {
        super(message);
    }

    public SmartCardException(String message, Throwable cause) {
        super(message, cause);
    }
}
