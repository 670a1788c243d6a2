/*
 * Stand-in for the library's licence check. The vendor's key that verifies a licence cannot be had,
 * so no licence is ever valid: every check refuses.
 */
package tr.gov.norverix.uekae.esya.api.common.lcns;

public class LV {

    public enum Urunler { MOBILIMZA }

    public static LV getInstance() throws LE {
        throw new LE("Licence not valid: it cannot be verified");
    }

    public void checkLD(Urunler product) throws LE {
        throw new LE("Licence not valid for " + product);
    }
}
