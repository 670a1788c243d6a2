/*
 * Collects, for one signer, its name, signing time, check lines, nested counter-signer results and
 * verdict, and prints them as an indented text tree. The fields are package-private, left for code
 * in this package to set.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.validation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.cmssignature.validation.check.ValidationState;

/**
 * The checks made on one signer (and its counter signers) and what they found.
 */
public class SignatureValidationResult {

    final boolean mCounterSigner;
    /**
     * "?" until a signer name is set.
     */
    String mSigner = "?";
    Calendar mSigningTime;
    final List<String> mChecks = new ArrayList<String>();
    final List<SignatureValidationResult> mCounterSigners = new ArrayList<SignatureValidationResult>();
    /**
     * mState is printed only when mValid is true.
     */
    boolean mValid;
    ValidationState mState;

    SignatureValidationResult(boolean counterSigner) {
        mCounterSigner = counterSigner;
    }

    /** PREMATURE or MATURE for a valid signature, null for one that is not valid. */
    public ValidationState getValidationState() {
        return mState;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        append(sb, "");
        return sb.toString();
    }

    /**
     * Each nesting level adds two spaces. Counter signers are printed before their parent's Result
     * line, which ends, for example, as "  Result: VALID, MATURE".
     */
    private void append(StringBuilder sb, String indent) {
        sb.append(indent).append(mCounterSigner ? "Counter signer: " : "Signer: ").append(mSigner).append('\n');
        if (mSigningTime != null)
            sb.append(indent).append("  Signing time: ")
                    .append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z").format(mSigningTime.getTime())).append('\n');
        for (String check : mChecks)
            sb.append(indent).append("  ").append(check).append('\n');
        for (SignatureValidationResult counter : mCounterSigners)
            counter.append(sb, indent + "  ");
        sb.append(indent).append("  Result: ").append(mValid ? "VALID, " + mState : "NOT VALID").append('\n');
    }
}
