package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1Enumerated;

import java.io.PrintStream;

// islemTipi ENUMERATED of ESYASertifikaIptalTalep
// ENUMERATED of the product's own module; its named values are not known here, so valueOf keeps any value.
public class ESYASertifikaIptalTalep_islemTipi extends Asn1Enumerated {
    // flags read by the esya classes
    public static boolean a_2;
    /**
     * Non-final statics shared by all users. a_2 starts false and a starts 0 until assigned.
     */
    public static int a;

    private static final long serialVersionUID = 55L;

    public ESYASertifikaIptalTalep_islemTipi() {
        super();
    }

    protected ESYASertifikaIptalTalep_islemTipi(int value) {
        super(value);
    }

    /**
     * Builds a new object on every call, so two results are never the same reference. Compare
     * values, not references.
     */
    public static ESYASertifikaIptalTalep_islemTipi valueOf(int value) {
        return new ESYASertifikaIptalTalep_islemTipi(value);
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + " = " + value);
    }
}
