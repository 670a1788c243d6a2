/*
 * Models a signed attribute certificate as a SEQUENCE of three required elements (certificate
 * info, signature algorithm, signature bit string) and converts it to and from BER through the
 * runtime's Asn1Type contract. decode reads the elements in wire order after an optional outer
 * SEQUENCE header. encode writes them in reverse order, then prepends that header. print dumps the
 * non-null fields as an indented tree. Element labels for exceptions and printing come from the
 * static table A, built once when the class loads.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;

public class AttributeCertificate extends Asn1Type
{
	private static final long serialVersionUID = 55L;

	public AttributeCertificateInfo acinfo;

	public AlgorithmIdentifier signatureAlgorithm;

	public Asn1BitString signatureValue;

	/**
	 * Constructor.  Initializes a newly allocated AttributeCertificate
	 * object.
	 */

	public AttributeCertificate ()
	{
		// Every field starts null, so a default-constructed object fails encode until all three
		// fields are assigned.
		init ();
	}

	/**
	 * The given references are stored as they are; a null argument surfaces only later as a
	 * missing-element error from encode.
	 */
	public AttributeCertificate (AttributeCertificateInfo acinfo_, AlgorithmIdentifier signatureAlgorithm_, Asn1BitString signatureValue_)
	{
		acinfo = acinfo_;
		signatureAlgorithm = signatureAlgorithm_;
		signatureValue = signatureValue_;
	}
	/**
	 * Sets all ASN.1 fields in this object to their default/optional value.
	 */

	public void init ()
	{
		acinfo = null;
		signatureAlgorithm = null;
		signatureValue = null;
	}
	/**
	 * Decodes this ASN.1 data type from the supplied BER buffer.
	 */

	public void decode (Asn1BerDecodeBuffer _buf, boolean explicit, int implicitLen) throws Asn1Exception, IOException
	{
		// When explicit is false, the caller has already consumed the SEQUENCE tag and length, and
		// implicitLen is taken as the content length.
		int decodedLength = implicitLen;
		/* a nonzero guard value turns each decoded element into a missing-element error */
		int flowGuard = IssuerSerial.a_2;
		if (explicit)
		{
			// matchTag consumes the outer SEQUENCE header and returns its content length, which
			// bounds the decode context below.
			decodedLength = matchTag (_buf, Asn1Tag.SEQUENCE);
		}

		// Clearing the fields first keeps a reused object from retaining values from an earlier
		// decode.
		init ();

		Asn1BerDecodeContext _bc = new Asn1BerDecodeContext (_buf, decodedLength);
		IntHolder _lh = new IntHolder ();

		/* decode element `acinfo' */

		if (_bc.matchElemTag ((short) 0x0, (short) 0x20, 0x10, _lh, false))
		{
			// The expected tag is universal, constructed, number 16 (SEQUENCE). signatureAlgorithm
			// expects the same tag, so the two are told apart only by position.
			acinfo = new AttributeCertificateInfo ();
			acinfo.decode (_buf, true, _lh.value);
			if (flowGuard != 0)
			{
				throw new Asn1MissingRequiredException (_buf, A[0]);
			}
		}

		else
		{
			throw new Asn1MissingRequiredException (_buf, A[0]);
		}
		if (_bc.matchElemTag ((short) 0x0, (short) 0x20, 0x10, _lh, false))
		{
			signatureAlgorithm = new AlgorithmIdentifier ();
			signatureAlgorithm.decode (_buf, true, _lh.value);
			if (flowGuard != 0)
			{
				throw new Asn1MissingRequiredException (_buf, A[3]);
			}
		}

		else
		{
			throw new Asn1MissingRequiredException (_buf, A[3]);
		}
		// signatureValue must carry universal primitive tag 3, the BIT STRING tag.
		if (_bc.matchElemTag ((short) 0x0, (short) 0x0, 0x3, _lh, false))
		{
			signatureValue = new Asn1BitString ();
			signatureValue.decode (_buf, true, _lh.value);
			if (flowGuard != 0)
			{
				throw new Asn1MissingRequiredException (_buf, A[2]);
			}
		}

		else
		{
			throw new Asn1MissingRequiredException (_buf, A[2]);
		}
		// Leftover bytes in the SEQUENCE are an ordering error only when the next tag is a
		// SEQUENCE or BIT STRING; any other trailing tag is left undecoded without error.
		if (!_bc.expired ())
		{
			Asn1Tag tag = _buf.peekTag ();

			if (tag.equals ((short) 0x0, (short) 0x20, 0x10) || tag.equals ((short) 0x0, (short) 0x0, 0x3))
			{
				throw new Asn1SeqOrderException ();
			}
		}
	}

	/**
	 * The BER encode buffer fills from the end toward the front, so the last element is written
	 * first. totallen sums each element's byte count so the outer length can be written last.
	 */
	public int encode (Asn1BerEncodeBuffer _buf, boolean explicit) throws Asn1Exception
	{
		int totallen = 0;
		/* a nonzero guard value turns each encoded element into a missing-element error */
		int flowGuard = IssuerSerial.a_2;
		// Required fields are checked in the order signatureValue, signatureAlgorithm, acinfo, and
		// the first null one throws with that element's label.
		if (signatureValue != null)
		{
			totallen += signatureValue.encode (_buf, true);
			if (flowGuard == 0)
			{
				if (signatureAlgorithm != null)
				{
					totallen += signatureAlgorithm.encode (_buf, true);
					if (flowGuard == 0)
					{
						if (acinfo != null)
						{
							totallen += acinfo.encode (_buf, true);
							if (flowGuard != 0)
							{
								throw new Asn1MissingRequiredException (A[0]);
							}
						}

						else
						{
							throw new Asn1MissingRequiredException (A[0]);
						}
					}

					else
					{
						throw new Asn1MissingRequiredException (A[3]);
					}
				}

				else
				{
					throw new Asn1MissingRequiredException (A[3]);
				}
			}

			else
			{
				throw new Asn1MissingRequiredException (A[2]);
			}
		}

		else
		{
			throw new Asn1MissingRequiredException (A[2]);
		}

		if (explicit)
		{
			// When explicit is false, no header is written and only the content length is
			// returned, leaving the tag to the caller.
			totallen += _buf.encodeTagAndLength (Asn1Tag.SEQUENCE, totallen);
		}

		return totallen;
	}
	/**
	 * Performs a simple print to the specified stream based on the
	 * contents of this ASN.1 data type.
	 */

	@Override
	public void print (PrintStream _out, String _varName, int _level)
	{
		// The header line uses label A[1] and null fields are skipped, so a partially filled
		// object still prints.
		indent (_out, _level);
		_out.println (_varName + A[1]);

		if (acinfo != null)
		{
			acinfo.print (_out, A[0], _level + 1);
		}

		if (signatureAlgorithm != null)
		{
			signatureAlgorithm.print (_out, A[3], _level + 1);
		}

		if (signatureValue != null)
		{
			signatureValue.print (_out, A[2], _level + 1);
		}

		indent (_out, _level);
		_out.println ("");
	}

 	/**
 	 * Label indexes are 0 for acinfo, 3 for signatureAlgorithm and 2 for signatureValue; index 1
 	 * is the print header suffix.
 	 */
 	private static final String[] A ;
 	static {
 	String[] S = new String[4];
	S[0] = unmask("");
	S[1] = unmask("");
	S[2] = unmask("");
	S[3] = unmask("");
	A=S;setKey(a.a);
 }

	/* Reverses the per-character XOR masking of the string table. */
	private static String unmask (String s)
	{
		// Each character is XORed with a key picked by its position modulo 5. XOR undoes itself,
		// so applying the same key cycle twice restores the input. The result is interned so equal
		// labels share one instance.
		char[] c = s.toCharArray();
		for (int i = 0; i < c.length; i++)
		{
			int k;
			switch (i % 5)
			{
				case 0:
					k = 34;
					break;
				case 1:
					k = 15;
					break;
				case 2:
					k = 100;
					break;
				case 3:
					k = 69;
					break;
				default:
					k = 3;
					break;
			}
			c[i] ^= k;
		}
		return new String(c).intern();
	}


}
