/*
 * Holds an issuer GeneralName and an INTEGER serial number, and converts them to and from a BER
 * SEQUENCE with the asn1j runtime. decode reads the SEQUENCE header when tagging is explicit,
 * requires the issuer and then the serial number inside the bounded content, and rejects a second
 * INTEGER after them. encode writes the two fields in reverse order because the encode buffer
 * fills from its end, then prepends the header.
 */
package tr.gov.norverix.uekae.esya.asn.crmf;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BigInteger;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;

public class CertId extends Asn1Type {
    public static int a_2;

    public GeneralName issuer;
    public Asn1BigInteger serialNumber;
    /**
     * Shared with CertReqMessages and copied into a local at the start of each call. While it is
     * 0, decoding runs normally. A nonzero value makes decode here throw right after the issuer is
     * read.
     */
    public static int flag = 0;

    public CertId() {
        this.init();
    }

    public CertId(GeneralName issuer_, Asn1BigInteger serialNumber_) {
        this.issuer = issuer_;
        this.serialNumber = serialNumber_;
    }

    public void init() {
        this.issuer = null;
        this.serialNumber = null;
    }

    public void decode(Asn1BerDecodeBuffer asn1BerDecodeBuffer_, boolean explicit, int implicitLen) throws IOException, Asn1Exception {
        int flag = CertId.flag;

        try {
            int len_ = 0;
            // With explicit tagging, the SEQUENCE tag and its length are read from the buffer
            // here. Otherwise the caller has already read the tag and passes in the content
            // length.
            if(explicit) {
                len_ = this.matchTag(asn1BerDecodeBuffer_, Asn1Tag.SEQUENCE);
            } else {
                len_ = implicitLen;
            }

            this.init();
            Asn1BerDecodeContext parentContext = new Asn1BerDecodeContext(asn1BerDecodeBuffer_, len_);
            IntHolder intHolder = new IntHolder();
            // Empty content means the required issuer is absent, so control falls to the else
            // branch and throws.
            if(!parentContext.expired()) {
                Asn1Tag tag = asn1BerDecodeBuffer_.peekTag();

                // issuer is a GeneralName CHOICE, so any of its context tags [0]..[8] starts it
                if(!tag.equals((short)128, (short)32, 0)
                        && !tag.equals((short)128, (short)0, 1)
                        && !tag.equals((short)128, (short)0, 2)
                        && !tag.equals((short)128, (short)32, 3)
                        && !tag.equals((short)128, (short)32, 4)
                        && !tag.equals((short)128, (short)32, 5)
                        && !tag.equals((short)128, (short)0, 6)
                        && !tag.equals((short)128, (short)0, 7)
                        && !tag.equals((short)128, (short)0, 8)) {
                    throw new Asn1MissingRequiredException(asn1BerDecodeBuffer_);
                }

                this.issuer = new GeneralName();
                // intHolder has not been filled yet, so 0 is passed. With explicit true, that
                // length goes unused, just as in this class's own decode.
                this.issuer.decode(asn1BerDecodeBuffer_, true, intHolder.value);
                if(flag != 0) {
                    throw new Asn1MissingRequiredException(asn1BerDecodeBuffer_);
                }

                // Matches a universal, primitive tag number 2, which is INTEGER, and leaves the
                // element's length in intHolder. A missing or different tag falls through to the
                // throw below.
                if(parentContext.matchElemTag((short)0, (short)0, 2, intHolder, false)) {
                    try {
                        this.serialNumber = new Asn1BigInteger();
                        this.serialNumber.decode(asn1BerDecodeBuffer_, true, intHolder.value);
                    } catch (Asn1Exception serialException) {
                        throw serialException;
                    }

                    if(flag == 0) {
                        if(!parentContext.expired()) {
                            tag = asn1BerDecodeBuffer_.peekTag();
                            // A second INTEGER after the serial number is reported as an order
                            // error. Any other trailing tag is left unread.
                            if(tag.equals((short)0, (short)0, 2)) {
                                throw new Asn1SeqOrderException();
                            }
                        }

                        return;
                    }
                }

                throw new Asn1MissingRequiredException(asn1BerDecodeBuffer_);
            } else {
                throw new Asn1MissingRequiredException(asn1BerDecodeBuffer_);
            }
        } catch (Asn1Exception decodeException) {
            throw decodeException;
        }
    }

    /**
     * Both fields must be non-null, since they are used directly. As an example, a 10-byte issuer
     * and a 3-byte serial sum to 13, and the explicit 2-byte header makes 15.
     */
    public int encode(Asn1BerEncodeBuffer asn1BerEncodeBuffer_, boolean explicit) throws Asn1Exception {
        int totLen = 0;
        totLen += this.serialNumber.encode(asn1BerEncodeBuffer_, true);
        totLen += this.issuer.encode(asn1BerEncodeBuffer_, true);
        if(explicit) {
            totLen += asn1BerEncodeBuffer_.encodeTagAndLength(Asn1Tag.SEQUENCE, totLen);
        }

        return totLen;
    }

    /**
     * Prints the name line, then each present field one level deeper; null fields are skipped.
     */
    public void print(PrintStream _out, String _varName, int _level) {
        this.indent(_out, _level);
        _out.println(_varName + labels[1]);
        if(this.issuer != null) {
            this.issuer.print(_out, labels[2], _level + 1);
        }

        if(this.serialNumber != null) {
            this.serialNumber.print(_out, labels[0], _level + 1);
        }

        this.indent(_out, _level);
        _out.println("");
    }

    private static final String[] labels = new String[]{"", "", ""};

}
