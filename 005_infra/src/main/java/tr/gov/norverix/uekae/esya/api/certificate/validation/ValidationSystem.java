/*
 * Pairs a policy with the time certificates are checked at. The time defaults to the moment of
 * construction, and setBaseValidationTime replaces the Calendar reference without copying it.
 */
package tr.gov.norverix.uekae.esya.api.certificate.validation;

import java.util.Calendar;

import tr.gov.norverix.uekae.esya.api.certificate.validation.policy.ValidationPolicy;

/**
 * A validation policy together with the time at which certificates are checked.
 */
public class ValidationSystem {

    private final ValidationPolicy mPolicy;
    /**
     * Taken once at creation, so a system that is never set validates at its creation time, not at
     * the time of each call.
     */
    private Calendar mBaseValidationTime = Calendar.getInstance();

    ValidationSystem(ValidationPolicy policy) {
        mPolicy = policy;
    }

    public ValidationPolicy getPolicy() {
        return mPolicy;
    }

    public Calendar getBaseValidationTime() {
        return mBaseValidationTime;
    }

    public void setBaseValidationTime(Calendar time) {
        mBaseValidationTime = time;
    }
}
