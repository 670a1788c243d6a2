/*
 * Checked exception of the API; the two-argument form keeps the underlying failure as its cause.
 */
package tr.gov.norverix.uekae.esya.api.common;

public class ESYAException extends Exception {

    public ESYAException(String message) {
        super(message);
    }

    public ESYAException(String message, Throwable cause) {
        super(message, cause);
    }
}
