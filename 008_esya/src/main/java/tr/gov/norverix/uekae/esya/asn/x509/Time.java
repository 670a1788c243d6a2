/*
 * Holds a certificate or CRL time as either a UTCTime or a GeneralizedTime. decode peeks at the
 * universal tag to choose the type and lets that element read its own tag and content, and encode
 * writes the element with its universal tag. The two setters fill the choice directly with the
 * matching ID. equals and hashCode use the choice ID as well as the value, so the same instant
 * held in the two forms is unequal.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Choice;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1UTCTime;

import java.io.IOException;
import java.io.PrintStream;

// Time ::= CHOICE { utcTime UTCTime, generalTime GeneralizedTime }  (RFC 5280)
public class Time extends Asn1Choice {

    private static final long serialVersionUID = 55L;

    public static final byte _UTCTIME = 1;
    public static final byte _GENERALTIME = 2;

    public Time() {
        super();
    }

    public String getElemName() {
        switch (getChoiceID()) {
            case _UTCTIME: return "utcTime";
            case _GENERALTIME: return "generalTime";
            default: return "UNDEFINED";
        }
    }

    /**
     * Sets choice ID 1, so encode later writes a UTCTime tag (byte 0x17).
     */
    public void set_utcTime(Asn1UTCTime value) {
        setElement(_UTCTIME, value);
    }

    /**
     * Sets choice ID 2, so encode later writes a GeneralizedTime tag (byte 0x18).
     */
    public void set_generalTime(Asn1GeneralizedTime value) {
        setElement(_GENERALTIME, value);
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Time)) return false;
        Time other = (Time) obj;
        if (getChoiceID() != other.getChoiceID()) return false;
        return getElement() == null ? other.getElement() == null : getElement().equals(other.getElement());
    }

    public int hashCode() {
        return getChoiceID() * 31 + (getElement() == null ? 0 : getElement().hashCode());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        Asn1Tag tag = buffer.peekTag();
        // Universal primitive tag 23 is UTCTime and 24 is GeneralizedTime. The tag is only peeked,
        // because the element decodes with explicit=true and matches it itself.
        if (tag.equals((short) 0, (short) 0, 23)) {
            Asn1UTCTime utcTime = new Asn1UTCTime(true);
            utcTime.decode(buffer, true, implicitLength);
            setElement(_UTCTIME, utcTime);
        } else if (tag.equals((short) 0, (short) 0, 24)) {
            Asn1GeneralizedTime generalTime = new Asn1GeneralizedTime(true);
            generalTime.decode(buffer, true, implicitLength);
            setElement(_GENERALTIME, generalTime);
        } else
            throw new Asn1Exception("invalid choice option: " + tag);
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        switch (getChoiceID()) {
            case _UTCTIME:
            case _GENERALTIME:
                // No outer tag is added, since the two alternatives are told apart by their own
                // universal tags.
                return getElement().encode(buffer, true);
            default:
                throw new Asn1Exception("invalid choice option: " + getChoiceID());
        }
    }

    public void print(PrintStream _out, String _varName, int _level) {
        indent(_out, _level);
        _out.println(_varName + " {");
        if (getElement() != null)
            getElement().print(_out, getElemName(), _level + 1);
        indent(_out, _level);
        _out.println("}");
    }
}
