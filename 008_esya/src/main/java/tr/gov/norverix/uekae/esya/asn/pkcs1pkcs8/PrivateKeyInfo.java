/*
 * Models a PKCS #8 style private-key record as an ASN.1 SEQUENCE of a version, an algorithm
 * identifier, the key bytes as an OCTET STRING and optional attributes under context tag [0], and
 * converts it to and from BER using the asn1j runtime. Callers either fill it through a
 * constructor or the public fields and call encode, or create an empty one and call decode, which
 * clears every field with init before reading the elements in wire order. Encoding writes the
 * fields back to front and then adds the SEQUENCE header, and print dumps the set fields as an
 * indented tree.
 */
package tr.gov.norverix.uekae.esya.asn.pkcs1pkcs8;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.pkcs10.Attributes;
import tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier;
import tr.gov.norverix.uekae.esya.asn.x509.Version;

public class PrivateKeyInfo extends Asn1Type
{

    public Version version;
    public AlgorithmIdentifier privateKeyAlgorithm;
    public Asn1OctetString privateKey;
    /**
     * Optional member: when null, encode writes no [0] element, and decode leaves it null if the
     * input has none.
     */
    public Attributes attributes;
    public static int decodeFlag;

    public PrivateKeyInfo()
    {
        init();
    }

    public PrivateKeyInfo(Version version_, AlgorithmIdentifier privateKeyAlgorithm_, Asn1OctetString privateKey_, Attributes attributes_)
    {
        version = version_;
        privateKeyAlgorithm = privateKeyAlgorithm_;
        privateKey = privateKey_;
        attributes = attributes_;
    }

    /**
     * Leaves attributes null, so the encoded form carries no [0] element.
     */
    public PrivateKeyInfo(Version version_, AlgorithmIdentifier privateKeyAlgorithm_, Asn1OctetString privateKey_)
    {
        version = version_;
        privateKeyAlgorithm = privateKeyAlgorithm_;
        privateKey = privateKey_;
    }

    /**
     * Wraps the plain number in a Version and the raw key bytes in an Asn1OctetString, so callers
     * need not build those types themselves.
     */
    public PrivateKeyInfo(long version_, AlgorithmIdentifier privateKeyAlgorithm_, byte[] privateKey_, Attributes attributes_)
    {
        version = new Version(version_);
        privateKeyAlgorithm = privateKeyAlgorithm_;
        privateKey = new Asn1OctetString(privateKey_);
        attributes = attributes_;
    }

    public PrivateKeyInfo(long version_, AlgorithmIdentifier privateKeyAlgorithm_, byte[] privateKey_)
    {
        version = new Version(version_);
        privateKeyAlgorithm = privateKeyAlgorithm_;
        privateKey = new Asn1OctetString(privateKey_);
    }

    public void init()
    {
        // Decode calls this first, so a reused instance keeps nothing from an earlier decode, such
        // as attributes left over when the new input has none.
        version = null;
        privateKeyAlgorithm = null;
        privateKey = null;
        attributes = null;
    }

    public void decode(Asn1BerDecodeBuffer asn1berdecodebuffer, boolean flag, int i)
            throws Asn1Exception, IOException
    {
        int j = decodeFlag;
        // With flag set, the outer SEQUENCE tag is matched here and i becomes its content length;
        // with flag clear, the caller has already read the tag and passes that length in i.
        if(flag)
            i = matchTag(asn1berdecodebuffer, Asn1Tag.SEQUENCE);
        init();
        Asn1BerDecodeContext asn1berdecodecontext = new Asn1BerDecodeContext(asn1berdecodebuffer, i);
        IntHolder intholder = new IntHolder();
        try
        {
            // Tag triples are class, form and id: universal primitive 2 is INTEGER, universal
            // constructed 16 is SEQUENCE and universal primitive 4 is OCTET STRING, and each of
            // these three required elements raises Asn1MissingRequiredException when absent.
            if(asn1berdecodecontext.matchElemTag((short)0, (short)0, 2, intholder, false))
            {
                version = new Version();
                version.decode(asn1berdecodebuffer, true, intholder.value);
                if(j != 0)
                    throw new Asn1MissingRequiredException(asn1berdecodebuffer);
            }
            else
                throw new Asn1MissingRequiredException(asn1berdecodebuffer);
            if(asn1berdecodecontext.matchElemTag((short)0, (short)32, 16, intholder, false))
            {
                privateKeyAlgorithm = new AlgorithmIdentifier();
                privateKeyAlgorithm.decode(asn1berdecodebuffer, true, intholder.value);
                if(j != 0)
                    throw new Asn1MissingRequiredException(asn1berdecodebuffer);
            }
            else
                throw new Asn1MissingRequiredException(asn1berdecodebuffer);
            if(asn1berdecodecontext.matchElemTag((short)0, (short)0, 4, intholder, false))
            {
                privateKey = new Asn1OctetString();
                privateKey.decode(asn1berdecodebuffer, true, intholder.value);
                if(j != 0)
                    throw new Asn1MissingRequiredException(asn1berdecodebuffer);
            }
            else
                throw new Asn1MissingRequiredException(asn1berdecodebuffer);
            // Context-specific constructed tag [0] marks the optional attributes, so unlike the
            // required elements there is no else branch.
            if(asn1berdecodecontext.matchElemTag((short)128, (short)32, 0, intholder, true))
            {
                int k = asn1berdecodebuffer.getByteCount();
                attributes = new Attributes();
                // Decoded with flag false because the [0] tag replaces the Attributes' own tag;
                // the byte counts taken around this call give the bytes actually consumed.
                attributes.decode(asn1berdecodebuffer, false, intholder.value);
                int l = asn1berdecodebuffer.getByteCount() - k;
                // A consumed count that differs from the element length raises
                // Asn1InvalidLengthException, apart from the one held length value the inner check
                // exempts.
                if(l != intholder.value)
                    if(intholder.value == -9999);
                    else
                        throw new Asn1InvalidLengthException();
            }
            // Leftover content that starts with any of the four known tags means an element is
            // repeated or out of order; other trailing tags raise nothing here.
            if(!asn1berdecodecontext.expired())
            {
                Asn1Tag asn1tag1 = asn1berdecodebuffer.peekTag();
                if(asn1tag1.equals((short)0, (short)0, 2) || asn1tag1.equals((short)0, (short)32, 16) || asn1tag1.equals((short)0, (short)0, 4) || asn1tag1.equals((short)128, (short)32, 0))
                    throw new Asn1SeqOrderException();
            }
        }
        catch(Asn1Exception asn1exception)
        {
            throw asn1exception;
        }
    }

    public int encode(Asn1BerEncodeBuffer asn1berencodebuffer, boolean flag)
            throws Asn1Exception
    {
        int i = 0;
        // The encode buffer is filled from the end, so members go in last to first and the version
        // ends up at the front.
        if(attributes != null)
        {
            int j = attributes.encode(asn1berencodebuffer, false);
            // The Attributes content is written without its own tag and wrapped in constructed
            // [0]; for 10 content bytes, j is 10 and the tag and one length byte bring the total
            // to 12.
            i += j + asn1berencodebuffer.encodeTagAndLength((short)128, (short)32, 0, j);
        }
        i += privateKey.encode(asn1berencodebuffer, true);
        i += privateKeyAlgorithm.encode(asn1berencodebuffer, true);
        i += version.encode(asn1berencodebuffer, true);
        // The SEQUENCE header is added only when the caller asks for the tag, using the summed
        // length i of all members.
        if(flag)
            i += asn1berencodebuffer.encodeTagAndLength(Asn1Tag.SEQUENCE, i);
        return i;
    }

    public void print(PrintStream printstream, String s, int i)
    {
        indent(printstream, i);
        // Prints the label, then each non-null member one indent level deeper, then an empty line
        // at the caller's indent.
        printstream.println(s + STRINGS[2]);
        if(version != null)
            version.print(printstream, STRINGS[0], i + 1);
        if(privateKeyAlgorithm != null)
            privateKeyAlgorithm.print(printstream, STRINGS[3], i + 1);
        if(privateKey != null)
            privateKey.print(printstream, STRINGS[4], i + 1);
        if(attributes != null)
            attributes.print(printstream, STRINGS[1], i + 1);
        indent(printstream, i);
        printstream.println("");
    }

    /**
     * Labels for print, built once at class load: index 2 heads the record, and 0, 3, 4 and 1 name
     * version, algorithm, key and attributes.
     */
    private static final String STRINGS[];

    static 
    {
        String as[] = new String[5];
        as[0] = decodeString("");
        as[1] = decodeString("");
        as[2] = decodeString("");
        as[3] = decodeString("");
        as[4] = decodeString("");
        STRINGS = as;
    }

    // Undoes the XOR masking of the embedded strings
    private static String decodeString(String s)
    {
        char ac[] = s.toCharArray();
        // Each character is combined with a key chosen by its position modulo 5, so the key
        // repeats every five characters; interning lets equal labels share one instance.
        for(int i = 0; i < ac.length; i++)
        {
            char c4;
            switch(i % 5)
            {
            case 0: // '\0'
                c4 = '\023';
                break;

            case 1: // '\001'
                c4 = '!';
                break;

            case 2: // '\002'
                c4 = '\003';
                break;

            case 3: // '\003'
                c4 = 'l';
                break;

            default:
                c4 = ',';
                break;
            }
            ac[i] = (char)(ac[i] ^ c4);
        }
        return (new String(ac)).intern();
    }
}
