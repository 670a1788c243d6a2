/*
 * Maps a CMP certified key pair to BER and back as a SEQUENCE with a required certOrEncCert and
 * two optional fields, privateKey under context tag [0] and publicationInfo under [1]. decode
 * clears the fields with init, reads the required choice, then each optional element in order, and
 * rejects a leftover [0] or [1] tag. encode writes the fields in reverse order and then the
 * SEQUENCE header. print writes the set fields as an indented tree.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.crmf.EncryptedValue;
import tr.gov.norverix.uekae.esya.asn.crmf.PKIPublicationInfo;

public class CertifiedKeyPair extends Asn1Type {

	private static final long serialVersionUID = 55L;

	public CertOrEncCert certOrEncCert;

	public EncryptedValue privateKey;

	public PKIPublicationInfo publicationInfo;

	public CertifiedKeyPair() {
		init();
	}

	/**
	 * Stores the three references as given; any of them may be null, but encode throws when
	 * certOrEncCert is null.
	 */
	public CertifiedKeyPair(CertOrEncCert certOrEncCert_,
			EncryptedValue privateKey_, PKIPublicationInfo publicationInfo_) {
		certOrEncCert = certOrEncCert_;
		privateKey = privateKey_;
		publicationInfo = publicationInfo_;
	}

	/**
	 * Sets only the required field; the two optional fields keep their default null.
	 */
	public CertifiedKeyPair(CertOrEncCert certOrEncCert_) {
		certOrEncCert = certOrEncCert_;
	}

	public void init() {
		certOrEncCert = null;
		privateKey = null;
		publicationInfo = null;
	}

	/**
	 * When __explicit is false the caller has already read the SEQUENCE header and passes its
	 * content length as implLen.
	 */
	public void decode(Asn1BerDecodeBuffer all, boolean __explicit, int implLen)
			throws Asn1Exception, IOException {
		boolean explicit = CMPCertificate.a_2;
		int elemLen;

		{
			try {
				if (__explicit) {
					elemLen = matchTag(all, Asn1Tag.SEQUENCE);
				} else
					elemLen = implLen;
			} catch (Asn1Exception ex) {
				throw ex;
			}
		}

		// Clears all fields before reading, so a reused instance keeps no values from an earlier
		// decode.
		init();
		Asn1BerDecodeContext elemContext = new Asn1BerDecodeContext(all, elemLen);
		IntHolder size = new IntHolder();

		try {
			// An empty SEQUENCE cannot hold the required certOrEncCert, so it fails here before
			// any tag is read.
			if (elemContext.expired()) {
				throw (new Asn1MissingRequiredException(all, STRINGS[0]));
			}
		} catch (Asn1Exception ex) {
			throw ex;
		}

		{
			try {
				Asn1Tag tag = all.peekTag();

				try {
					// The first element must be a constructed context tag [0] or [1], the two
					// alternatives CertOrEncCert accepts; any other tag means the required field
					// is absent.
					if (tag.equals((short) 128, (short) 32, 0)
							|| tag.equals((short) 128, (short) 32, 1)) {
						certOrEncCert = new CertOrEncCert();
						certOrEncCert.decode(all, true, size.value);
						if (explicit) {
							throw (new Asn1MissingRequiredException(all, STRINGS[0]));
						}
					} else {
						throw (new Asn1MissingRequiredException(all, STRINGS[0]));
					}
				} catch (Asn1Exception ex) {
					throw ex;
				}

				if (explicit)
					throw (new Asn1MissingRequiredException(all, STRINGS[0]));

				{
					// matchElemTag consumes the [0] header only if it is next and writes its
					// content length into size; this [0] now means privateKey because the choice's
					// [0] was already consumed.
					if (elemContext.matchElemTag((short) 128, (short) 32, 0,
							size, true)) {
						int size_size = all.getByteCount();
						privateKey = new EncryptedValue();
						privateKey.decode(all, true, size.value);
						// Bytes read by the nested decode are the buffer count after minus before;
						// for a 40-byte [0] element, decoded must also be 40.
						int decoded = all.getByteCount() - size_size;

						{
							try {
								if ((decoded != size.value)
										&& (size.value != -9999))
									throw (new Asn1InvalidLengthException());
							} catch (Asn1Exception ex) {
								throw ex;
							}
						}
					}
				}
				{
					if (elemContext.matchElemTag((short) 128, (short) 32, 1,
							size, true)) {
						int size_size = all.getByteCount();
						publicationInfo = new PKIPublicationInfo();
						publicationInfo.decode(all, true, size.value);
						int decoded = all.getByteCount() - size_size;

						{
							try {
								if ((decoded != size.value)
										&& (size.value != -9999))
									throw (new Asn1InvalidLengthException());
							} catch (Asn1Exception ex) {
								throw ex;
							}
						}
					}
				}
				// Any [0] or [1] still present after both optional slots means a repeated or
				// out-of-order element, so the sequence is rejected.
				if (!elemContext.expired()) {
					tag = all.peekTag();

					try {
						if (tag.equals((short) 128, (short) 32, 0)
								|| tag.equals((short) 128, (short) 32, 1)) {
							throw (new Asn1SeqOrderException());
						}
					} catch (Asn1Exception ex) {
						throw ex;
					}
				}
			} catch (Asn1Exception ex) {
				throw ex;
			}
		}
	}

	/**
	 * The encode buffer grows backwards, so the last field is written first and the SEQUENCE
	 * header last.
	 */
	public int encode(Asn1BerEncodeBuffer all, boolean explicit)
			throws Asn1Exception {
		int size = 0;
		int back_1 = 0;
		if (publicationInfo != null) {
			// back_1 marks the size before this field, so size - back_1 is the field's own length;
			// a 10-byte publicationInfo gets a 2-byte [1] header, making size 12.
			back_1 = size;
			size += publicationInfo.encode(all, true);
			size += all.encodeTagAndLength((short) 128, (short) 32, 1, size
					- back_1);
		}
		if (privateKey != null) {
			back_1 = size;
			size += privateKey.encode(all, true);
			size += all.encodeTagAndLength((short) 128, (short) 32, 0, size
					- back_1);
		}
		{
			if (certOrEncCert != null) {
				size += certOrEncCert.encode(all, true);
				// When CMPCertificate.a_2 is true, encoding fails here even though certOrEncCert
				// was written.
				if (CMPCertificate.a_2)
					throw (new Asn1MissingRequiredException(STRINGS[0]));
				if (explicit) {
					// The SEQUENCE length is the sum of all field bytes written so far, including
					// their tag headers.
					size += all.encodeTagAndLength(Asn1Tag.SEQUENCE, size);
				}
				return size;
			} else {
				throw (new Asn1MissingRequiredException(STRINGS[0]));
			}
		}
	}

	@Override
	public void print(PrintStream _out, String _varName, int _level) {
		try {
			indent(_out, _level);
			_out.println(_varName + STRINGS[3]);
			if (certOrEncCert != null) {
				certOrEncCert.print(_out, STRINGS[0], _level + 1);
			}
		} catch (Asn1MissingRequiredException ex) {
			throw ex;
		}

		try {
			if (privateKey != null) {
				privateKey.print(_out, STRINGS[1], _level + 1);
			}
		} catch (Asn1MissingRequiredException ex) {
			throw ex;
		}

		try {
			if (publicationInfo != null) {
				publicationInfo.print(_out, STRINGS[2], _level + 1);
			}
		} catch (Asn1MissingRequiredException ex) {
			throw ex;
		}
		indent(_out, _level);
		_out.println("");
	}

	/**
	 * Holds the element names used in the missing-field errors and in print output.
	 */
	private static final String[] STRINGS;

	// Decodes the XOR-masked string table
	static {
		String[] STRS = new String[4];
		char[] DATA = "".toCharArray();
		int DATALEN = DATA.length;
		for (int x = 0; x < DATALEN; x++) {
			int key;
			switch (x % 5) {
			case 0: key = 73; break;
			case 1: key = 36; break;
			case 2: key = 6; break;
			case 3: key = 94; break;
			default: key = 104; break;
			}
			DATA[x] = (char) (DATA[x] ^ key);
		}
		STRS[0] = new String(DATA).intern();
		DATA = "".toCharArray();
		DATALEN = DATA.length;
		for (int x = 0; x < DATALEN; x++) {
			int key;
			switch (x % 5) {
			case 0: key = 73; break;
			case 1: key = 36; break;
			case 2: key = 6; break;
			case 3: key = 94; break;
			default: key = 104; break;
			}
			DATA[x] = (char) (DATA[x] ^ key);
		}
		STRS[1] = new String(DATA).intern();
		DATA = "".toCharArray();
		DATALEN = DATA.length;
		for (int x = 0; x < DATALEN; x++) {
			int key;
			switch (x % 5) {
			case 0: key = 73; break;
			case 1: key = 36; break;
			case 2: key = 6; break;
			case 3: key = 94; break;
			default: key = 104; break;
			}
			DATA[x] = (char) (DATA[x] ^ key);
		}
		STRS[2] = new String(DATA).intern();
		DATA = "".toCharArray();
		DATALEN = DATA.length;
		for (int x = 0; x < DATALEN; x++) {
			int key;
			switch (x % 5) {
			case 0: key = 73; break;
			case 1: key = 36; break;
			case 2: key = 6; break;
			case 3: key = 94; break;
			default: key = 104; break;
			}
			DATA[x] = (char) (DATA[x] ^ key);
		}
		STRS[3] = new String(DATA).intern();

		// Assigned only after all four entries are built, so the STRINGS[0] to STRINGS[3] lookups
		// in the methods above always find an entry.
		STRINGS = STRS;
		setKey(tr.gov.norverix.uekae.esya.asn.cmp.a.a);
	}

}
