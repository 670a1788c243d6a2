/*
 * Holds the body of an attribute certificate as nine ASN.1 fields and converts it to and from BER.
 * decode reads the SEQUENCE elements in a fixed order from a bounded context. It requires seven of
 * them and takes issuerUniqueID and extensions only if present. encode writes the fields backwards
 * into the buffer, from extensions to version, and then the optional SEQUENCE header. Both read a
 * static flag from IssuerSerial and throw when it is nonzero, while print writes the fields as an
 * indented tree and the static initializer fills the STRINGS table that print and the
 * missing-field exceptions share.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;
import tr.gov.norverix.uekae.esya.asn.x509.Extensions;

public class AttributeCertificateInfo extends Asn1Type {

	private static final long serialVersionUID = 55L;


	/**
	 * Required first element, read and written as a universal INTEGER (tag 2); the long
	 * constructors build it from a plain number.
	 */
	public AttCertVersion version;

	public Holder holder;

	public AttCertIssuer issuer;

	public AlgorithmIdentifier signature;

	public Asn1BigInteger serialNumber;

	public AttCertValidityPeriod attrCertValidityPeriod;

	/**
	 * Required; decode expects a universal constructed SEQUENCE here, and encode checks the shared
	 * flag right after writing it.
	 */
	public _SeqOfAttribute attributes;

	/**
	 * Optional BIT STRING; null means absent, so encode writes nothing for it and decode leaves it
	 * null when tag 3 does not follow attributes.
	 */
	public Asn1BitString issuerUniqueID;

	/**
	 * Optional trailing SEQUENCE, with the same null-means-absent rule as issuerUniqueID.
	 */
	public Extensions extensions;


	/**
	 * Starts with every field null, the state decode fills and encode rejects until the seven
	 * required fields are set.
	 */
	public AttributeCertificateInfo () {
		init();
	}

	/**
	 * Stores the given references as they are; a null required field is not checked here but makes
	 * encode throw later.
	 */
	public AttributeCertificateInfo (AttCertVersion version_, Holder holder_,
			AttCertIssuer issuer_, AlgorithmIdentifier signature_,
			Asn1BigInteger serialNumber_,
			AttCertValidityPeriod attrCertValidityPeriod_,
			_SeqOfAttribute attributes_,
			Asn1BitString issuerUniqueID_,
			Extensions extensions_) {
		version = version_;
		holder = holder_;
		issuer = issuer_;
		signature = signature_;
		serialNumber = serialNumber_;
		attrCertValidityPeriod = attrCertValidityPeriod_;
		attributes = attributes_;
		issuerUniqueID = issuerUniqueID_;
		extensions = extensions_;
	}

	/**
	 * Leaves issuerUniqueID and extensions null, so encode omits both.
	 */
	public AttributeCertificateInfo (AttCertVersion version_, Holder holder_,
			AttCertIssuer issuer_, AlgorithmIdentifier signature_,
			Asn1BigInteger serialNumber_,
			AttCertValidityPeriod attrCertValidityPeriod_,
			_SeqOfAttribute attributes_) {
		version = version_;
		holder = holder_;
		issuer = issuer_;
		signature = signature_;
		serialNumber = serialNumber_;
		attrCertValidityPeriod = attrCertValidityPeriod_;
		attributes = attributes_;
	}

	/**
	 * Same as the nine-argument form but wraps a plain number in a new AttCertVersion.
	 */
	public AttributeCertificateInfo (long version_, Holder holder_,
			AttCertIssuer issuer_, AlgorithmIdentifier signature_,
			Asn1BigInteger serialNumber_,
			AttCertValidityPeriod attrCertValidityPeriod_,
			_SeqOfAttribute attributes_,
			Asn1BitString issuerUniqueID_,
			Extensions extensions_) {
		version = new AttCertVersion(version_);
		holder = holder_;
		issuer = issuer_;
		signature = signature_;
		serialNumber = serialNumber_;
		attrCertValidityPeriod = attrCertValidityPeriod_;
		attributes = attributes_;
		issuerUniqueID = issuerUniqueID_;
		extensions = extensions_;
	}

	public AttributeCertificateInfo (long version_, Holder holder_,
			AttCertIssuer issuer_, AlgorithmIdentifier signature_,
			Asn1BigInteger serialNumber_,
			AttCertValidityPeriod attrCertValidityPeriod_,
			_SeqOfAttribute attributes_) {
		version = new AttCertVersion(version_);
		holder = holder_;
		issuer = issuer_;
		signature = signature_;
		serialNumber = serialNumber_;
		attrCertValidityPeriod = attrCertValidityPeriod_;
		attributes = attributes_;
	}


	/**
	 * Resets all nine fields to null; decode calls it before reading, so no value from an earlier
	 * decode survives when an optional element is absent this time.
	 */
	public void init () {
		version = null;
		holder = null;
		issuer = null;
		signature = null;
		serialNumber = null;
		attrCertValidityPeriod = null;
		attributes = null;
		issuerUniqueID = null;
		extensions = null;
	}

	public void decode (Asn1BerDecodeBuffer buffer, boolean explicit, int implicitTagLen)
			throws Asn1Exception, java.io.IOException {
		// Read once per call, so the flag's value at entry decides this whole pass.
		int flowFlag = IssuerSerial.a_2;
		int len;
		// With explicit set, the outer SEQUENCE tag must be present and its length becomes the
		// content length; otherwise the caller has consumed an implicit tag and passes the length
		// in.
		if(explicit) {
			try {
				len = super.matchTag (buffer, Asn1Tag.SEQUENCE);
			}
			catch (Asn1Exception e) {
				throw e;
			}
		}
		else len = implicitTagLen;

		int dataLen = len;

		init();


		// The context limits tag matching to dataLen bytes, so expired() turns true once the
		// sequence content is used up.
		Asn1BerDecodeContext context = new Asn1BerDecodeContext (buffer, dataLen);
		IntHolder elemLen = new IntHolder ();

		// Tag class 0, form 0, id 2 is a universal primitive INTEGER; below, (0, 32, 16) is a
		// constructed SEQUENCE and (0, 0, 3) a BIT STRING.
		if(context.matchElemTag ((short) 0, (short) 0, 2, elemLen, false)) {
			version = new AttCertVersion ();
			version.decode (buffer, true, elemLen.value);
		}
		else throw new Asn1MissingRequiredException (buffer, STRINGS[2]);

		// a set flag rejects the structure as if the version were missing
		if(flowFlag != 0) {
			BaseASNWrapper.a++;
			throw new Asn1MissingRequiredException (buffer, STRINGS[2]);
		}

		if(context.matchElemTag ((short) 0, (short) 32, 16, elemLen, false)) {
			holder = new Holder ();
			holder.decode (buffer, true, elemLen.value);
		}
		else throw new Asn1MissingRequiredException (buffer, STRINGS[0]);

		// issuer is a choice, so its tag is only peeked: a SEQUENCE or a context-specific
		// constructed [0] (class 128, form 32, id 0) is accepted and the issuer decodes its own
		// tag; anything else, or no data left, counts as missing.
		if(!context.expired ()) {
			Asn1Tag tag = buffer.peekTag ();
			if(tag.equals ((short) 0, (short) 32, 16) ||
					tag.equals ((short) 128, (short) 32, 0)) {
				issuer = new AttCertIssuer ();
				issuer.decode (buffer, true, elemLen.value);
			}
			else throw new Asn1MissingRequiredException (buffer, STRINGS[3]);
		}
		else throw new Asn1MissingRequiredException (buffer, STRINGS[3]);

		if(context.matchElemTag ((short) 0, (short) 32, 16, elemLen, false)) {
			signature = new AlgorithmIdentifier ();
			signature.decode (buffer, true, elemLen.value);
		}
		else throw new Asn1MissingRequiredException (buffer, STRINGS[1]);

		// serialNumber shares the INTEGER tag with version but follows signature, so the fixed
		// order of the matches tells the two apart.
		if(context.matchElemTag ((short) 0, (short) 0, 2, elemLen, false)) {
			serialNumber = new Asn1BigInteger ();
			serialNumber.decode (buffer, true, elemLen.value);
		}
		else throw new Asn1MissingRequiredException (buffer, STRINGS[6]);

		if(context.matchElemTag ((short) 0, (short) 32, 16, elemLen, false)) {
			attrCertValidityPeriod = new AttCertValidityPeriod ();
			attrCertValidityPeriod.decode (buffer, true, elemLen.value);
		}
		else throw new Asn1MissingRequiredException (buffer, STRINGS[4]);

		if(context.matchElemTag ((short) 0, (short) 32, 16, elemLen, false)) {
			attributes = new _SeqOfAttribute ();
			attributes.decode (buffer, true, elemLen.value);
		}
		else throw new Asn1MissingRequiredException (buffer, STRINGS[5]);

		// Optional elements: a failed match leaves the field null and decoding goes on with the
		// next candidate.
		if(context.matchElemTag ((short) 0, (short) 0, 3, elemLen, false)) {
			issuerUniqueID = new Asn1BitString ();
			issuerUniqueID.decode (buffer, true, elemLen.value);
		}

		if(context.matchElemTag ((short) 0, (short) 32, 16, elemLen, false)) {
			extensions = new Extensions ();
			extensions.decode (buffer, true, elemLen.value);
		}

		// Leftover content whose tag is one this sequence uses (INTEGER, SEQUENCE or BIT STRING)
		// means an element arrived out of order and is reported as a sequence-order error; other
		// leftover tags are not read and raise nothing.
		if(!context.expired ()) {
			Asn1Tag tag = buffer.peekTag ();
			if(tag.equals ((short) 0, (short) 0, 2) ||
					tag.equals ((short) 0, (short) 32, 16) ||
					tag.equals ((short) 0, (short) 0, 3)) {
				throw new Asn1SeqOrderException ();
			}

		}
	}

	/**
	 * Returns the number of bytes written. The BER encode buffer fills from the end toward the
	 * front, so extensions is encoded first and version last, which leaves them in the right
	 * order.
	 */
	public  int encode (Asn1BerEncodeBuffer buffer, boolean explicit)
			throws Asn1Exception {
		int flowFlag = IssuerSerial.a_2;
		int tot = 0;
		if(extensions != null)
			tot += extensions.encode (buffer, true);

		if(issuerUniqueID != null)
			tot += issuerUniqueID.encode (buffer, true);

		// Each required field is checked only after every later one has been written, so a null
		// field throws with those later bytes already in the buffer.
		if(attributes != null) {
			tot += attributes.encode (buffer, true);
			// a set flag rejects the structure as if the attributes were missing
			if(flowFlag != 0)
				throw new Asn1MissingRequiredException (STRINGS[5]);
			if(attrCertValidityPeriod != null) {
				tot += attrCertValidityPeriod.encode (buffer, true);
				if(serialNumber != null) {
					tot += serialNumber.encode (buffer, true);
					if(signature != null) {
						tot += signature.encode (buffer, true);
						if(issuer != null) {
							tot += issuer.encode (buffer, true);
							if(holder != null) {
								tot += holder.encode (buffer, true);
								if(version != null) {
									tot += version.encode (buffer, true);
									// The header wraps the tot content bytes: for 120 bytes it
									// adds a tag byte and a one-byte length, giving 122; for 200
									// bytes the long-form length takes two bytes, giving 203.
									if(explicit)
										tot += buffer.encodeTagAndLength (Asn1Tag.SEQUENCE, tot);

									return tot;
								}
								else throw new Asn1MissingRequiredException (STRINGS[2]);
							}
							else throw new Asn1MissingRequiredException (STRINGS[0]);
						}
						else throw new Asn1MissingRequiredException (STRINGS[3]);
					}
					else throw new Asn1MissingRequiredException (STRINGS[1]);
				}
				else throw new Asn1MissingRequiredException (STRINGS[6]);
			}
			else throw new Asn1MissingRequiredException (STRINGS[4]);
		}
		else throw new Asn1MissingRequiredException (STRINGS[5]);
	}

	@Override
	public void print (PrintStream _out, String _varName, int _level) {
		try {
			indent (_out, _level);_out.println (_varName + STRINGS[7]);
			if(version != null)
				version.print (_out, STRINGS[2], _level + 1);
		}
		catch (Asn1MissingRequiredException e) {
			// Rethrowing passes a child's missing-field exception on unchanged, so print stops at
			// the first such field; each later block does the same.
			throw e;
		}

		try {
			if(holder != null)
				holder.print (_out, STRINGS[0], _level + 1);
		}
		catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try {
			if(issuer != null)
				issuer.print (_out, STRINGS[3], _level + 1);
		}
		catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try {
			if(signature != null)
				signature.print (_out, STRINGS[1], _level + 1);
		}
		catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try {
			if(serialNumber != null)
				serialNumber.print (_out, STRINGS[6], _level + 1);
		}
		catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try {
			if(attrCertValidityPeriod != null)
				attrCertValidityPeriod.print (_out, STRINGS[4], _level + 1);
		}
		catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try {
			if(attributes != null)
				attributes.print (_out, STRINGS[5], _level + 1);
		}
		catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try {
			if(issuerUniqueID != null)
				issuerUniqueID.print (_out, STRINGS[8], _level + 1);
		}
		catch (Asn1MissingRequiredException e) {
			throw e;
		}

		try {
			if(extensions != null)
				extensions.print (_out, STRINGS[9], _level + 1);
		}
		catch (Asn1MissingRequiredException e) {
			throw e;
		}

		indent (_out, _level); _out.println ("");
	}

	/**
	 * Ten entries, indexed as the code uses them: 0 holder, 1 signature, 2 version, 3 issuer, 4
	 * validity period, 5 attributes, 6 serial number, 7 the suffix of print's header, 8
	 * issuerUniqueID, 9 extensions.
	 */
	private static final String [] STRINGS;
	// each string is decoded with a repeating five-char XOR key
	static {
		String [] strings = new String [10];
		final char [] chars0 = "".toCharArray ();
		int pos0 = 0;
		final int len0 = chars0.length;
		char decoded0 = 1;
		// The outer loop runs once: the inner loop rewrites each char in place, the result is
		// interned into its slot, and break leaves; the same pattern repeats for each of the ten
		// slots.
		while(true) {
			while(pos0 < len0) {
				decoded0 = (char) (chars0[pos0] ^ (pos0 % 5 == 0 ?
						'\u0012' : (pos0 % 5 == 1 ? '\u006c' : (pos0 % 5 == 2 ? '\u0012' : (pos0 % 5 == 3 ? '\u0075' : 'D')))));
				chars0[pos0] = (char) decoded0;
				pos0++;
				// Ends the inner loop after the last char, the same point where its while
				// condition would fail.
				if(len0 <= pos0)
					break;
				continue;
			}
			(strings[(0)]) = new String (chars0).intern ();

			break;
		}
		final char [] chars1 = "".toCharArray ();
		int pos1 = 0;
		final int len1 = chars1.length;
		char decoded1 = 1;
		while(true) {
			while(pos1 < len1) {
				decoded1 = (char) (chars1[pos1] ^ (pos1 % 5 == 0 ?
						'\u0012' : (pos1 % 5 == 1 ? '\u006c' : (pos1 % 5 == 2 ? '\u0012' : (pos1 % 5 == 3 ? '\u0075' : 'D')))));
				chars1[pos1] = (char) decoded1;
				pos1++;
				if(len1 <= pos1)
					break;
				continue;
			}
			(strings[(1)]) = new String (chars1).intern ();

			break;
		}
		final char [] chars2 = "".toCharArray ();
		int pos2 = 0;
		final int len2 = chars2.length;
		char decoded2 = 1;
		while(true) {
			while(pos2 < len2) {
				decoded2 = (char) (chars2[pos2] ^ (pos2 % 5 == 0 ?
						'\u0012' : (pos2 % 5 == 1 ? '\u006c' : (pos2 % 5 == 2 ? '\u0012' : (pos2 % 5 == 3 ? '\u0075' : 'D')))));
				chars2[pos2] = (char) decoded2;
				pos2++;
				if(len2 <= pos2)
					break;
				continue;
			}
			(strings[(2)]) = new String (chars2).intern ();

			break;
		}
		final char [] chars3 = "".toCharArray ();
		int pos3 = 0;
		final int len3 = chars3.length;
		char decoded3 = 1;
		while(true) {
			while(pos3 < len3) {
				decoded3 = (char) (chars3[pos3] ^ (pos3 % 5 == 0 ?
						'\u0012' : (pos3 % 5 == 1 ? '\u006c' : (pos3 % 5 == 2 ? '\u0012' : (pos3 % 5 == 3 ? '\u0075' : 'D')))));
				chars3[pos3] = (char) decoded3;
				pos3++;
				if(len3 <= pos3)
					break;
				continue;
			}
			(strings[(3)]) = new String (chars3).intern ();

			break;
		}
		final char [] chars4 = "".toCharArray ();
		int pos4 = 0;
		final int len4 = chars4.length;
		char decoded4 = 1;
		while(true) {
			while(pos4 < len4) {
				decoded4 = (char) (chars4[pos4] ^ (pos4 % 5 == 0 ?
						'\u0012' : (pos4 % 5 == 1 ? '\u006c' : (pos4 % 5 == 2 ? '\u0012' : (pos4 % 5 == 3 ? '\u0075' : 'D')))));
				chars4[pos4] = (char) decoded4;
				pos4++;
				if(len4 <= pos4)
					break;
				continue;
			}
			(strings[(4)]) = new String (chars4).intern ();

			break;
		}
		final char [] chars5 = "".toCharArray ();
		int pos5 = 0;
		final int len5 = chars5.length;
		char decoded5 = 1;
		while(true) {
			while(pos5 < len5) {
				decoded5 = (char) (chars5[pos5] ^ (pos5 % 5 == 0 ?
						'\u0012' : (pos5 % 5 == 1 ? '\u006c' : (pos5 % 5 == 2 ? '\u0012' : (pos5 % 5 == 3 ? '\u0075' : 'D')))));
				chars5[pos5] = (char) decoded5;
				pos5++;
				if(len5 <= pos5)
					break;
				continue;
			}
			(strings[(5)]) = new String (chars5).intern ();

			break;
		}
		final char [] chars6 = "".toCharArray ();
		int pos6 = 0;
		final int len6 = chars6.length;
		char decoded6 = 1;
		while(true) {
			while(pos6 < len6) {
				decoded6 = (char) (chars6[pos6] ^ (pos6 % 5 == 0 ?
						'\u0012' : (pos6 % 5 == 1 ? '\u006c' : (pos6 % 5 == 2 ? '\u0012' : (pos6 % 5 == 3 ? '\u0075' : 'D')))));
				chars6[pos6] = (char) decoded6;
				pos6++;
				if(len6 <= pos6)
					break;
				continue;
			}
			(strings[(6)]) = new String (chars6).intern ();

			break;
		}
		final char [] chars7 = "".toCharArray ();
		int pos7 = 0;
		final int len7 = chars7.length;
		char decoded7 = 1;
		while(true) {
			while(pos7 < len7) {
				decoded7 = (char) (chars7[pos7] ^ (pos7 % 5 == 0 ?
						'\u0012' : (pos7 % 5 == 1 ? '\u006c' : (pos7 % 5 == 2 ? '\u0012' : (pos7 % 5 == 3 ? '\u0075' : 'D')))));
				chars7[pos7] = (char) decoded7;
				pos7++;
				if(len7 <= pos7)
					break;
				continue;
			}
			(strings[(7)]) = new String (chars7).intern ();

			break;
		}
		final char [] chars8 = "".toCharArray ();
		int pos8 = 0;
		final int len8 = chars8.length;
		char decoded8 = 1;
		while(true) {
			while(pos8 < len8) {
				decoded8 = (char) (chars8[pos8] ^ (pos8 % 5 == 0 ?
						'\u0012' : (pos8 % 5 == 1 ? '\u006c' : (pos8 % 5 == 2 ? '\u0012' : (pos8 % 5 == 3 ? '\u0075' : 'D')))));
				chars8[pos8] = (char) decoded8;
				pos8++;
				if(len8 <= pos8)
					break;
				continue;
			}
			(strings[(8)]) = new String (chars8).intern ();

			break;
		}
		final char [] chars9 = "".toCharArray ();
		int pos9 = 0;
		final int len9 = chars9.length;
		char decoded9 = 1;
		while(true) {
			while(pos9 < len9) {
				decoded9 = (char) (chars9[pos9] ^ (pos9 % 5 == 0 ?
						'\u0012' : (pos9 % 5 == 1 ? '\u006c' : (pos9 % 5 == 2 ? '\u0012' : (pos9 % 5 == 3 ? '\u0075' : 'D')))));
				chars9[pos9] = (char) decoded9;
				pos9++;
				if(len9 <= pos9)
					break;
				continue;
			}
			(strings[(9)]) = new String (chars9).intern ();

			break;
		}
		// Assigned once, after all ten slots are filled, so code reading STRINGS after class
		// initialization sees every entry set.
		STRINGS = strings;
		setKey(a.a);
	}
}
