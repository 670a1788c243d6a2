package tr.gov.norverix.uekae.esya.api.cmssignature.validation.check;

/**
 * Of a valid signature: PREMATURE while the policy's grace period after its signing time has not
 * passed (revocation published later could still concern that time), MATURE after.
 */
public enum ValidationState {
    /**
     * Set only on valid signatures; without a signing time, counted from the check.
     */
    PREMATURE,
    MATURE
}
