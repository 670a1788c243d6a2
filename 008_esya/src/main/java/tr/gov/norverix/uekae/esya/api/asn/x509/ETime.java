/*
 * Wraps an ASN.1 Time choice that holds either a UTC time or a generalized time. An instance is
 * built from an existing Time, from encoded bytes passed to the base wrapper with a fresh Time, or
 * empty. getTime reads whichever alternative is set as a Calendar, and the two setters replace the
 * held choice with an alternative built from a calendar.
 */
package tr.gov.norverix.uekae.esya.api.asn.x509;

import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1UTCTime;

import java.util.Calendar;
import java.util.GregorianCalendar;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.x509.Time;

public class ETime extends BaseASNWrapper<Time> {
    private final static String[] STRINGS = new String[]{"", ""};
    public ETime(Time aTime) {
        super(aTime);
    }

    public ETime(byte[] aBytes) throws ESYAException {
        super(aBytes, new Time());
    }

    public ETime() {
        super(new Time());
    }

    /**
     * Any choice other than 1 or 2 raises ESYAException, including a Time with no alternative set.
     * An Asn1Exception from reading the element is wrapped the same way.
     */
    public Calendar getTime() throws ESYAException {
        try {
            // choice 1: utcTime, choice 2: generalTime
            if (mObject.getChoiceID() == 1) {
                Asn1UTCTime utcTime = (Asn1UTCTime) mObject.getElement();
                return utcTime.getTime();
            }
            else if (mObject.getChoiceID() == 2) {
                Asn1GeneralizedTime genTime = (Asn1GeneralizedTime) mObject.getElement();
                return genTime.getTime();
            }
            else
                throw new ESYAException(STRINGS[1]);
        }
        catch (Asn1Exception ex) {
            throw new ESYAException(STRINGS[0], ex);
        }
    }

    /**
     * This replaces whichever alternative was held before, so a later getTime takes the choice 2
     * branch.
     */
    public void setGeneralTime(GregorianCalendar gc) throws Asn1Exception {
        Asn1GeneralizedTime atime = new Asn1GeneralizedTime();
        atime.setTime(gc);
        mObject.set_generalTime(atime);
    }

    /**
     * This is the counterpart to setGeneralTime, and a later getTime takes the choice 1 branch.
     */
    public void setUTCTime(GregorianCalendar gc) throws Asn1Exception {
        Asn1UTCTime autc_time = new Asn1UTCTime();
        autc_time.setTime(gc);
        mObject.set_utcTime(autc_time);
    }
}
