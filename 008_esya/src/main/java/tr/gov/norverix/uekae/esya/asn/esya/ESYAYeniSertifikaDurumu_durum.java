package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1Enumerated;

import java.io.PrintStream;

// durum ENUMERATED of ESYAYeniSertifikaDurumu
// ENUMERATED of the product's own module; its named values are not known here, so valueOf keeps any value.
public class ESYAYeniSertifikaDurumu_durum extends Asn1Enumerated {

    private static final long serialVersionUID = 55L;

    public ESYAYeniSertifikaDurumu_durum() {
        super();
    }

    protected ESYAYeniSertifikaDurumu_durum(int value) {
        super(value);
    }

    /**
     * Every call builds a new object, so results must be compared by value, never with ==.
     */
    public static ESYAYeniSertifikaDurumu_durum valueOf(int value) {
        return new ESYAYeniSertifikaDurumu_durum(value);
    }

    /**
     * Prints the bare number, because no names are known for the values.
     */
    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + " = " + value);
    }
}
