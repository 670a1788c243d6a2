/*
 * Represents a user notice made of an optional notice reference and an optional display text, each
 * held in a nullable field, and moves it to and from BER. decode clears both fields with init,
 * then reads the reference only if a SEQUENCE comes first and the text only if one of four string
 * tags follows. encode writes the present fields in reverse order and optionally wraps them in a
 * SEQUENCE header. equals, hashCode and print all treat a null field as an absent element.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class UserNotice extends Asn1Type {

	private static final long serialVersionUID = 55L; 
	/**
	 * Null means the optional reference is absent, and encode then skips it.
	 */
	public NoticeReference noticeRef;
	public DisplayText explicitText;

	public UserNotice() {
		init();
	}

	public UserNotice(NoticeReference noticeRef_, DisplayText explicitText_) {
		noticeRef = noticeRef_;
		explicitText = explicitText_;
	}

	/**
	 * Resets both fields to absent; decode calls it first so values from an earlier decode do not
	 * survive.
	 */
	public void init() {
		noticeRef = null;
		explicitText = null;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof UserNotice)) {
			return false;
		}
		// A null field on this side matches only a null field on the other, and a non-null field
		// defers to its own equals.
		UserNotice other = (UserNotice)obj;
		if (noticeRef == null && other.noticeRef != null) {
			return false;
		}
		if (noticeRef != null) {
			if (!noticeRef.equals(other.noticeRef)) {
				return false;
			}
		}
		if (explicitText == null && other.explicitText != null) {
			return false;
		}
		if (explicitText != null) {
			if (!explicitText.equals(other.explicitText)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Absent fields add nothing, so an empty notice hashes to 1, and one with only explicitText
	 * hashes to 31 + explicitText.hashCode().
	 */
	public int hashCode() {
		int result = 1;
		if (noticeRef != null) {
			result = 31 * result + noticeRef.hashCode();
		}
		if (explicitText != null) {
			result = 31 * result + explicitText.hashCode();
		}
		return result;
	}

	public void decode(Asn1BerDecodeBuffer bb_, boolean berOptional, int expLen_) throws Asn1Exception, IOException {
		int explicitlistlen_ = berOptional ? matchTag(bb_,Asn1Tag.SEQUENCE) : expLen_;

		init();

		Asn1BerDecodeContext ctxt_ = new Asn1BerDecodeContext(bb_, explicitlistlen_);

		Asn1Tag tag_ = null;

		IntHolder elemLen_ = new IntHolder();
		// The reference is recognised by the universal constructed SEQUENCE tag (class 0, form 32,
		// number 16); if the tag does not match, noticeRef stays null and the text is tried next.
		if (ctxt_.matchElemTag((short)0,(short)32,16, elemLen_, false)) {
			noticeRef = new NoticeReference();
			noticeRef.decode(bb_, true, elemLen_.value);
		}

		if (!ctxt_.expired()) {
			tag_ = bb_.peekTag();
			// Universal tags 12, 22, 26 and 30 are UTF8String, IA5String, VisibleString and
			// BMPString; any other tag leaves explicitText null.
			if ((tag_.equals((short)0,(short)0,12))||(tag_.equals((short)0,(short)0,22))||(tag_.equals((short)0,(short)0,26))||(tag_.equals((short)0,(short)0,30))) {
				explicitText = new DisplayText();
				explicitText.decode(bb_, true, elemLen_.value);
			}
		}

		// A SEQUENCE still left after the text means the reference came after it, so the
		// out-of-order input is rejected.
		if (!ctxt_.expired()) {
			tag_ = bb_.peekTag();
			if (tag_.equals((short)0,(short)32,16)) {
				throw new Asn1SeqOrderException();
			}
		}

	}

	public int encode(Asn1BerEncodeBuffer bb_, boolean explicit) throws Asn1Exception {
		int encodelen_ = 0;

		// The text is written before the reference because the buffer is filled back to front,
		// which puts the reference first in the output, the order decode expects.
		if (explicitText != null) {
			encodelen_ += explicitText.encode(bb_, true);
		}

		if (noticeRef != null) {
			encodelen_ += noticeRef.encode(bb_, true);
		}

		if (explicit) {
			encodelen_ += bb_.encodeTagAndLength(Asn1Tag.SEQUENCE, encodelen_);
		}

		return encodelen_;
	}

	/**
	 * Prints the name line and each present field one level deeper, using labels from the messages
	 * table, then an indented empty line.
	 */
	public void print(PrintStream _out, String _varName, int _level) {
		try {
			indent(_out, _level);
			_out.println(_varName + messages[2]);

			if (noticeRef != null) {
				noticeRef.print(_out, messages[0], _level + 1);
			}
		}
		catch (Asn1SeqOrderException ex) {
			throw ex;
		}
		try {
			if (explicitText != null) {
				explicitText.print(_out, messages[1], _level + 1);
			}
		}
		catch (Asn1SeqOrderException ex) {
			throw ex;
		}

		indent(_out, _level);
		_out.println();
	}


	/**
	 * Labels for print, set once by the static block.
	 */
	private static final String[] messages;

	// XOR-decode the message table, then register the runtime key
	static {
		String[] tmp_ = new String[3];

   char[] chars = "".toCharArray();
      for (int i = 0, len = chars.length; i < len; i++)
         chars[i] ^= (i % 5 == 1) ? 56 :(i % 5 == 0) ? 74 :(i % 5 == 2) ? 44 :(i % 5 == 3) ? 10 : 110;
   tmp_[0] = (new String(chars)).intern();;
   chars = "".toCharArray();
      for (int i = 0, len = chars.length; i < len; i++)
         chars[i] ^= (i % 5 == 1) ? 56 :(i % 5 == 0) ? 74 :(i % 5 == 2) ? 44 :(i % 5 == 3) ? 10 : 110;
   tmp_[1] = (new String(chars)).intern();;
   chars = "".toCharArray();
      for (int i = 0, len = chars.length; i < len; i++)
         chars[i] ^= (i % 5 == 1) ? 56 :(i % 5 == 0) ? 74 :(i % 5 == 2) ? 44 :(i % 5 == 3) ? 10 : 110;
   tmp_[2] = (new String(chars)).intern();;
		messages = tmp_;
		setKey(b.a);
	}

}
