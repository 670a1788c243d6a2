/*
 * Holds a BER sequence of a required status info, an optional integer error code and optional
 * free-text details. decode first clears the public fields through init, then reads the three
 * fields in that fixed order within a length-bounded context. encode writes them back-to-front and
 * adds a SEQUENCE header when explicit is set. print shows each present field one level deeper.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class ErrorMsgContent extends Asn1Type {

	private static final long serialVersionUID = 55L;

	public PKIStatusInfo pKIStatusInfo;

	public Asn1Integer errorCode;

	public PKIFreeText errorDetails;

	// Element names used in error reports and printing
	private static final String[] STRINGS = { "", "", "", "" };

	static
	{
		setKey(a.a);
	}

	public ErrorMsgContent() {
		init();
	}

	public ErrorMsgContent(PKIStatusInfo pKIStatusInfo, Asn1Integer errorCode,
			PKIFreeText errorDetails) {
		this.pKIStatusInfo = pKIStatusInfo;
		this.errorCode = errorCode;
		this.errorDetails = errorDetails;
	}

	/**
	 * errorCode and errorDetails stay null, so encode leaves both out.
	 */
	public ErrorMsgContent(PKIStatusInfo pKIStatusInfo) {
		this.pKIStatusInfo = pKIStatusInfo;
	}

	public ErrorMsgContent(PKIStatusInfo pKIStatusInfo, long errorCode,
			PKIFreeText errorDetails) {
		this.pKIStatusInfo = pKIStatusInfo;
		this.errorCode = new Asn1Integer(errorCode);
		this.errorDetails = errorDetails;
	}

	/**
	 * decode calls this first, so fields from an earlier decode never carry over into a message
	 * that omits them.
	 */
	public void init() {
		pKIStatusInfo = null;
		errorCode = null;
		errorDetails = null;
	}

	public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLen) throws Asn1Exception,
      IOException {
		int seqLen;

		// Check tag first if present
		if (explicit) {
			// With explicit tagging the SEQUENCE tag is consumed here and its length bounds the
			// content; otherwise the caller has already read the tag and passes the length in.
			seqLen = matchTag(buffer, Asn1Tag.SEQUENCE);
		}
		else {
			seqLen = implicitLen;
		}

		// Init members
		init();

		// Decode sequence record

		Asn1BerDecodeContext subctx = new Asn1BerDecodeContext(buffer,
				seqLen);
		IntHolder lenHolder = new IntHolder();

		// PKIStatusInfo
		while (true) {
        // The status info must come first, as a universal constructed tag 16; any other tag fails
        // the whole decode.
        if (!subctx.matchElemTag((short) 0, (short) 32, 16, lenHolder, false)) {
				throw new Asn1MissingRequiredException(buffer, STRINGS[0]);
			}
			pKIStatusInfo = new PKIStatusInfo();
			pKIStatusInfo.decode(buffer, true, lenHolder.value);
			break;
		}

		// ErrorCode
		while (true) {
        // If the next tag is not a universal primitive INTEGER, errorCode stays null and decoding
        // moves on to the details.
        if (!subctx.matchElemTag((short) 0, (short) 0, 2, lenHolder, false)) {
				break;
			}
			errorCode = new Asn1Integer();
			errorCode.decode(buffer, true, lenHolder.value);
			break;
		}

		// ErrorDetails
		while (true) {
        if (!subctx.matchElemTag((short) 0, (short) 32, 16, lenHolder, false)) {
				break;
			}
			errorDetails = new PKIFreeText();
			errorDetails.decode(buffer, true, lenHolder.value);
			break;
		}

		// A known element left over means the elements were out of order
		if (!subctx.expired()) {
			// Only a SEQUENCE or INTEGER tag still inside the bounds raises the order error; any
			// other leftover tag passes without one.
			Asn1Tag valueTag = buffer.peekTag();
			if (valueTag.equals((short) 0, (short) 32, 16)
					|| valueTag.equals((short) 0, (short) 0, 2)) {
				throw new Asn1SeqOrderException();
			}
		}

	}

	public int encode(Asn1BerEncodeBuffer _bb, boolean explicit)
			throws Asn1Exception {
		int _enclen = 0;

		// The buffer fills from its end, so fields are encoded last-to-first to come out in
		// sequence order. A 5-byte status plus a 3-byte code gives 8, and the explicit header adds
		// 2 more for a total of 10.
		if (errorDetails != null) 
			_enclen += errorDetails.encode(_bb, true);
		if (errorCode != null) 
			_enclen += errorCode.encode(_bb, true);
		if (pKIStatusInfo != null) 
			_enclen += pKIStatusInfo.encode(_bb, true);
		else
			throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(STRINGS[0]);
		if (explicit) {
			_enclen += _bb.encodeTagAndLength(Asn1Tag.SEQUENCE, _enclen);
		}
		return _enclen;
	}

	/**
	 * Prints a header line for the sequence, then each non-null field one indentation level
	 * deeper.
	 */
	public void print(PrintStream _out, String _varName, int _level) {
		indent(_out, _level);
		_out.println(_varName + STRINGS[2]);
		if (pKIStatusInfo != null) 
			pKIStatusInfo.print(_out, STRINGS[0], _level + 1);
		if (errorCode != null) 
			errorCode.print(_out, STRINGS[3], _level + 1);
		if (errorDetails != null) 
			errorDetails.print(_out, STRINGS[1], _level + 1);
		indent(_out, _level);
		_out.println("");
	}

}
