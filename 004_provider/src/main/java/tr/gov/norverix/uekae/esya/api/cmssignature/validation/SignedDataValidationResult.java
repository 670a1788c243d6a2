/*
 * Carries the overall status from verify and the per-signer results in signer order; toString
 * prints the status line, then each result's own text.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.validation;

import java.util.List;

public class SignedDataValidationResult {

    private final SignedData_Status mStatus;
    private final List<SignatureValidationResult> mResults;

    /**
     * Package-private, so only the validation code builds results; the list is stored as given,
     * not copied.
     */
    SignedDataValidationResult(SignedData_Status status, List<SignatureValidationResult> results) {
        mStatus = status;
        mResults = results;
    }

    public SignedData_Status getSDStatus() {
        return mStatus;
    }

    /** One result per signer of the signed data (counter signers are inside their signer's). */
    public List<SignatureValidationResult> getSDValidationResults() {
        return mResults;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Signed data: ").append(mStatus).append('\n');
        for (SignatureValidationResult result : mResults)
            sb.append(result);
        return sb.toString();
    }
}
