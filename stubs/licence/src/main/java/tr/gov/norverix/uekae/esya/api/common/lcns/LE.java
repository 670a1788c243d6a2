/*
 * Stand-in: the licence error thrown by the refusing licence check (LV).
 */
package tr.gov.norverix.uekae.esya.api.common.lcns;

public class LE extends Exception {

    public LE(String message) {
        super(message);
    }
}
