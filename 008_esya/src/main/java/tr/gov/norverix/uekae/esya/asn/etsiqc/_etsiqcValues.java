/*
 * Static holder for ETSI qualified-certificate identifier arrays and a flag that MonetaryValue
 * reads at each encode and decode.
 */
package tr.gov.norverix.uekae.esya.asn.etsiqc;

public class _etsiqcValues
{

    public _etsiqcValues()
    {
    }

    public static final int id_etsi_qcs[] = {};
    public static final int id_etsi_qcs_QcCompliance[] = {};
    public static final int id_etsi_qcs_QcLimitValue[] = {};
    public static final int id_etsi_qcs_QcRetentionPeriod[] = {};
    public static boolean a;
}
