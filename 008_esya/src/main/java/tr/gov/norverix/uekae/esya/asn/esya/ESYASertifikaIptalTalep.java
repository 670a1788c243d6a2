/*
 * Holds a three-element ASN.1 SEQUENCE of kartSeriNo, kayitciAdi and islemTipi, all of them
 * required, and converts it to and from BER with the asn1j runtime. decode reads the elements in
 * that order and throws when one is missing or when one is repeated after the last. encode writes
 * them in reverse, because the encode buffer fills from the end. print dumps them as indented
 * text. A static table of four labels names the elements in error messages and in printed output.
 */
package tr.gov.norverix.uekae.esya.asn.esya;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.Asn1UTF8String;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

/**
 * ASN.1 type ESYASertifikaIptalTalep
 */
public class ESYASertifikaIptalTalep extends Asn1Type {

    /**
     * Labels shared by decode, encode and print: index 2 names kartSeriNo, 0 names kayitciAdi, 3
     * names islemTipi, and 1 is appended after the variable name when printing.
     */
    private final static String[] STRINGS;

    static {
        // Each label is produced by passing its characters through an XOR loop keyed on the
        // position mod 5, then interned.
        String[] lStrings = new String[4];
        char buf_0001 [] = "".toCharArray();
        for (int i_0002 = (buf_0001.length-1); i_0002 >=0; i_0002--) {
            switch (i_0002%5) {
                case 0: buf_0001[i_0002] ^= 43; break;
                case 1: buf_0001[i_0002] ^= 76; break;
                case 2: buf_0001[i_0002] ^= 6; break;
                case 3: buf_0001[i_0002] ^= 29; break;
                case 4: default: buf_0001[i_0002] ^= 64; break;
            }
        }
        lStrings[0] =  new String(buf_0001).intern();
        char buf_0003 [] = "".toCharArray();
        for (int i_0004 = (buf_0003.length-1); i_0004 >=0; i_0004--) {
            switch (i_0004%5) {
                case 0: buf_0003[i_0004] ^= 43; break;
                case 1: buf_0003[i_0004] ^= 76; break;
                case 2: buf_0003[i_0004] ^= 6; break;
                case 3: buf_0003[i_0004] ^= 29; break;
                case 4: default: buf_0003[i_0004] ^= 64; break;
            }
        }
        lStrings[1] =  new String(buf_0003).intern();
        char buf_0005 [] = "".toCharArray();
        for (int i_0006 = (buf_0005.length-1); i_0006 >=0; i_0006--) {
            switch (i_0006%5) {
                case 0: buf_0005[i_0006] ^= 43; break;
                case 1: buf_0005[i_0006] ^= 76; break;
                case 2: buf_0005[i_0006] ^= 6; break;
                case 3: buf_0005[i_0006] ^= 29; break;
                case 4: default: buf_0005[i_0006] ^= 64; break;
            }
        }
        lStrings[2] =  new String(buf_0005).intern();
        char buf_0007 [] = "".toCharArray();
        for (int i_0008 = (buf_0007.length-1); i_0008 >=0; i_0008--) {
            switch (i_0008%5) {
                case 0: buf_0007[i_0008] ^= 43; break;
                case 1: buf_0007[i_0008] ^= 76; break;
                case 2: buf_0007[i_0008] ^= 6; break;
                case 3: buf_0007[i_0008] ^= 29; break;
                case 4: default: buf_0007[i_0008] ^= 64; break;
            }
        }
        lStrings[3] =  new String(buf_0007).intern();
        STRINGS = lStrings;
        setKey(tr.gov.norverix.uekae.esya.asn.esya.a.a);
    }
    

    private static final long serialVersionUID = 55L;

    /**
     * Required first element of the sequence; it stays null until set by a constructor or filled
     * by decode.
     */
    public ESYASertifikaIptalTalep_kartSeriNo kartSeriNo;
    public com.objsys.asn1j.runtime.Asn1UTF8String kayitciAdi;
    public tr.gov.norverix.uekae.esya.asn.esya.ESYASertifikaIptalTalep_islemTipi islemTipi = null;

    public ESYASertifikaIptalTalep () {
        init();
    }

    /**
     * Stores the given references without checks; a null passed here is accepted but makes encode
     * throw later.
     */
    public ESYASertifikaIptalTalep (
        tr.gov.norverix.uekae.esya.asn.esya.ESYASertifikaIptalTalep_kartSeriNo kartSeriNo,
        com.objsys.asn1j.runtime.Asn1UTF8String kayitciAdi,
        tr.gov.norverix.uekae.esya.asn.esya.ESYASertifikaIptalTalep_islemTipi islemTipi) {

        this.kartSeriNo = kartSeriNo;
        this.kayitciAdi = kayitciAdi;
        this.islemTipi = islemTipi;    
    }

    /**
     * Same as the previous constructor, except the plain string is wrapped in a new
     * Asn1UTF8String.
     */
    public ESYASertifikaIptalTalep (
        tr.gov.norverix.uekae.esya.asn.esya.ESYASertifikaIptalTalep_kartSeriNo kartSeriNo,
        String kayitciAdi,
        tr.gov.norverix.uekae.esya.asn.esya.ESYASertifikaIptalTalep_islemTipi islemTipi) {

        this.kartSeriNo = kartSeriNo;
        this.kayitciAdi = new Asn1UTF8String(kayitciAdi);
        this.islemTipi = islemTipi;    
    }

    /**
     * Clears every element; decode calls it first so that values from an earlier decode don't
     * survive into the new one.
     */
    public void init () {
        kartSeriNo = null;
        kayitciAdi = null;
        islemTipi = null;    
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int tlen)
        throws com.objsys.asn1j.runtime.Asn1Exception, IOException {
        Asn1BerDecodeContext context0;

        // With explicit tagging, the outer SEQUENCE tag is consumed here and its length replaces
        // tlen; otherwise the caller's tlen bounds the contents.
        if (explicit) {
            tlen = matchTag(buffer, Asn1Tag.SEQUENCE);
        }

        init();
        context0 = new Asn1BerDecodeContext(buffer, tlen);

        IntHolder lenHolder = new IntHolder();

        // Class 0, form 32, number 16 is the universal constructed SEQUENCE tag; kartSeriNo must
        // come first, and its absence throws with label 2.
        if(context0.matchElemTag((short)0,(short)32,16,lenHolder,false)) {
            this.kartSeriNo = new ESYASertifikaIptalTalep_kartSeriNo();
            this.kartSeriNo.decode(buffer, true, lenHolder.value);
        } else {
            throw new Asn1MissingRequiredException(buffer, ESYASertifikaIptalTalep.STRINGS[2]);
        }

        // Universal primitive tag 12 is UTF8String; this second element is required and its
        // absence throws with label 0.
        if(context0.matchElemTag((short)0,(short)0,12,lenHolder,false)) {
            this.kayitciAdi = new Asn1UTF8String();
            this.kayitciAdi.decode(buffer, true, lenHolder.value);
        } else {
            throw new Asn1MissingRequiredException(buffer, ESYASertifikaIptalTalep.STRINGS[0]);
        }

        if(context0.matchElemTag((short)0,(short)0,10,lenHolder,false)) {
            // The ENUMERATED integer is read using the type's own tag and mapped to an islemTipi
            // value through valueOf.
            int val=buffer.decodeEnumValue(tr.gov.norverix.uekae.esya.asn.esya.ESYASertifikaIptalTalep_islemTipi.TAG,true,lenHolder.value);
            this.islemTipi = tr.gov.norverix.uekae.esya.asn.esya.ESYASertifikaIptalTalep_islemTipi.valueOf(val);
        } else {
            throw new Asn1MissingRequiredException(buffer, ESYASertifikaIptalTalep.STRINGS[3]);
        }

        // a repeated element of this sequence after the last one is out of order
        if(!context0.expired()) {
            // Only the three element tags are rejected here; a trailing element with any other tag
            // is left unread without error.
            Asn1Tag lookAheadTag = buffer.peekTag();
            if(lookAheadTag.equals((short)0,(short)32,16)||lookAheadTag.equals((short)0,(short)0,12)||lookAheadTag.equals((short)0,(short)0,10)) {
                throw new Asn1SeqOrderException();
            }
        }
    }

    public int encode (Asn1BerEncodeBuffer buffer, boolean explicit)
        throws com.objsys.asn1j.runtime.Asn1Exception {
        int tlen = 0;
        // The encode buffer grows from the end, so the elements go in last to first: islemTipi,
        // then kayitciAdi, then kartSeriNo, which ends up first in the output. A null element
        // throws before the elements ahead of it are written, but the ones after it may already be
        // in the buffer.
        if (this.islemTipi != null) {
            tlen += this.islemTipi.encode (buffer, true);
        } else {
            throw new Asn1MissingRequiredException(ESYASertifikaIptalTalep.STRINGS[3]);
        }
        if (this.kayitciAdi != null) {
            tlen += this.kayitciAdi.encode (buffer, true);
        } else {
            throw new Asn1MissingRequiredException(ESYASertifikaIptalTalep.STRINGS[0]);
        }
        if (this.kartSeriNo != null) {
            tlen += this.kartSeriNo.encode (buffer, true);
        } else {
            throw new Asn1MissingRequiredException(ESYASertifikaIptalTalep.STRINGS[2]);
        }


        // At this point tlen is the content length only; for example, 20 content bytes gain a
        // SEQUENCE tag and a one-byte length, so 22 is returned.
        if (explicit) {
            tlen += buffer.encodeTagAndLength (Asn1Tag.SEQUENCE, tlen);
        }
        return tlen;

    }

    public void print(PrintStream _p, String varName, int _indent) {
        indent(_p, _indent);
        // The header line is the variable name followed by label 1; each non-null element is then
        // printed one indent level deeper, and null elements are skipped without any output.
        _p.println(varName + ESYASertifikaIptalTalep.STRINGS[1]);
        try {
            if (this.kartSeriNo!= null) {
                this.kartSeriNo.print (_p, ESYASertifikaIptalTalep.STRINGS[2], _indent + 1);

            }
            if (this.kayitciAdi!= null) {
                this.kayitciAdi.print (_p, ESYASertifikaIptalTalep.STRINGS[0], _indent + 1);

            }
            if (this.islemTipi!= null) {
                this.islemTipi.print (_p, ESYASertifikaIptalTalep.STRINGS[3], _indent + 1);

            }
        } catch (Asn1MissingRequiredException e) {
            throw e;
        }
        // Closes the block with an empty line at the caller's original indent.
        indent(_p, _indent);
        _p.println("");
    }

}
