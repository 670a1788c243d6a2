/*
 * Pairs an integer number with a byte payload and converts the pair to and from a BER SEQUENCE of
 * an INTEGER followed by an OCTET STRING. decode clears the fields with init, reads the INTEGER
 * and then the OCTET STRING within the length of the enclosing SEQUENCE, and fails if either is
 * missing or appears again afterwards. encode requires both fields to be non-null and writes them
 * last field first, since the BER encode buffer is filled from its end; the optional outer header
 * is added last. print writes an indented dump of whichever fields are set.
 */
package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;

/**
 * <p>
 * Description: Talep gonderiminde kullanilacak veri verilecek
 * </p>
 *
 */
public class ESYAVTVeri extends Asn1Type
{

    private static final long serialVersionUID = 55L;

    public Asn1Integer anahNo;
    public Asn1OctetString veri;

    public ESYAVTVeri()
    {
        init();
    }

    public ESYAVTVeri(Asn1Integer _anahNo, Asn1OctetString _veri)
    {
        anahNo = _anahNo;
        veri = _veri;
    }

    /**
     * The long becomes an ASN.1 INTEGER and the array an OCTET STRING; a number of 5 later encodes
     * as the three bytes 02 01 05.
     */
    public ESYAVTVeri(long anahNo, byte[] veri)
    {
        this.anahNo = new Asn1Integer(anahNo);
        this.veri = new Asn1OctetString(veri);
    }

    public void init()
    {
        anahNo = null;
        veri = null;
    }

    public void decode(Asn1BerDecodeBuffer asn1BerDecodeBuffer, boolean isExplicit, int lenTag) throws Asn1Exception,
        IOException
    {

        IntHolder lenHolder;
        Asn1BerDecodeContext lcontext;
        // An explicit call reads the SEQUENCE tag itself and takes its length as the content
        // bound; an implicit call trusts the lenTag passed in.
        if (isExplicit)
        {

            try
            {
                lenTag = matchTag(asn1BerDecodeBuffer, Asn1Tag.SEQUENCE);
            }
            catch (Asn1Exception e)
            {
                throw e;
            }

        }

        // Clearing first means a failed decode leaves no field from an earlier decode behind.
        init();
        lcontext = new Asn1BerDecodeContext(asn1BerDecodeBuffer, lenTag);
        lenHolder = new IntHolder();

        // Decode Field AnahNo
        try
        {
            // Universal primitive tag 2 is INTEGER; it must be the first element, or the
            // required-field exception is raised.
            if (lcontext.matchElemTag((short) 0, (short) 0, 2, lenHolder, false))
            {
                try
                {
                    anahNo = new Asn1Integer();
                    anahNo.decode(asn1BerDecodeBuffer, true, lenHolder.value);
                }
                catch (Asn1Exception e)
                {
                    throw e;
                }
            }
            else
                throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, A[AnahNoIndex]);
        }
        catch (Asn1Exception e)
        {
            throw e;
        }

        // Decode Field Veri
        try
        {

            // Universal primitive tag 4 is OCTET STRING and must directly follow the INTEGER.
            if (lcontext.matchElemTag((short) 0, (short) 0, 4, lenHolder, false))
            {
                try
                {
                    veri = new Asn1OctetString();
                    veri.decode(asn1BerDecodeBuffer, true, lenHolder.value);
                }
                catch (Asn1Exception e)
                {
                    throw e;
                }
            }
            else
                throw new Asn1MissingRequiredException(asn1BerDecodeBuffer, A[VeriIndex]);
        }
        catch (Asn1Exception e)
        {
            throw e;
        }

        // Content left inside the SEQUENCE is checked only for a repeated INTEGER or OCTET STRING
        // tag, which signals a duplicate or misordered field; other trailing elements do not cause
        // an error.
        if (!lcontext.expired())
        {
            Asn1Tag lenTag2 = asn1BerDecodeBuffer.peekTag();
            try
            {
                if (lenTag2.equals((short) 0, (short) 0, 2) || lenTag2.equals((short) 0, (short) 0, 4))
                {
                    throw new Asn1SeqOrderException();
                }
            }
            catch (Asn1Exception e)
            {
                throw e;
            }
        }

    }

    public int encode(Asn1BerEncodeBuffer asn1BerEncodeBuffer, boolean isExplic) throws Asn1Exception
    {

        int byteWritten = 0;

        // Encode Field Veri

        try
        {
            // Fields are written in reverse of the decode order. Example: number 5 gives 3 bytes
            // and a 4-byte payload gives 6, so 9 bytes are counted before the header.
            if (veri != null)
            {
                byteWritten += veri.encode(asn1BerEncodeBuffer, true);
            }
            else
                throw new Asn1MissingRequiredException(A[VeriIndex]);
        }
        catch (Asn1Exception e)
        {
            throw e;
        }

        // Encode Field AnahNo
        try
        {
            if (anahNo != null)
            {
                byteWritten += anahNo.encode(asn1BerEncodeBuffer, true);
            }
            else
            {
                throw new Asn1MissingRequiredException(A[AnahNoIndex]);
            }
        }
        catch (Asn1Exception e)
        {
            throw e;
        }
        // With the header, the 9 content bytes of the example gain the two bytes 30 09, and 11 is
        // returned.
        if (isExplic)
            byteWritten += asn1BerEncodeBuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, byteWritten);

        return byteWritten;
    }

    /**
     * Only non-null fields are printed, each one level deeper than the header line, so a partly
     * filled object can still be dumped.
     */
    public void print(java.io.PrintStream _out, String _varName, int _level)
    {

        indent(_out, _level);
        _out.println(_varName + A[STypeIndex]);

        try
        {
            if (anahNo != null)
            {
                char lstr[] = A[AnahNoIndex].toCharArray();
                anahNo.print(_out, new String(lstr).intern(), _level + 1);
            }
        }
        catch (Asn1MissingRequiredException all)
        {
            throw all;
        }

        try
        {
            if (veri != null)
            {
                char lstr[] = A[VeriIndex].toCharArray();
                veri.print(_out, new String(lstr).intern(), _level + 1);
            }
        }
        catch (Asn1MissingRequiredException all)
        {
            throw all;
        }

        indent(_out, _level);
        _out.println("");
    }

    private static final int VeriIndex = 0;

    private static final int AnahNoIndex = 1;

    private static final int STypeIndex = 2;

    private static final String[] A = { "".intern(), "".intern(), "".intern() };

    static
    {
        setKey(a.a);
    }

}
