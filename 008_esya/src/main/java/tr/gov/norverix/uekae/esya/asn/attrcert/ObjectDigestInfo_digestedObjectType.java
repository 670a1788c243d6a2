/*
 * Represents the ENUMERATED that tells which kind of object a digest covers, with three known
 * values 0 to 2. valueOf builds an instance only for those numbers. print shows the value's name,
 * or the plain number for anything else.
 */
package tr.gov.norverix.uekae.esya.asn.attrcert;

import com.objsys.asn1j.runtime.Asn1Enumerated;

import java.io.PrintStream;

// digestedObjectType ENUMERATED { publicKey(0), publicKeyCert(1), otherObjectTypes(2) }  (RFC 5755 ObjectDigestInfo)
public class ObjectDigestInfo_digestedObjectType extends Asn1Enumerated {

    private static final long serialVersionUID = 55L;

    public static final int _PUBLICKEY = 0;
    public static final int _PUBLICKEYCERT = 1;
    public static final int _OTHEROBJECTTYPES = 2;

    public ObjectDigestInfo_digestedObjectType() {
        super();
    }

    protected ObjectDigestInfo_digestedObjectType(int value) {
        super(value);
    }

    // the value with this number, or null if the ENUMERATED has no such value
    public static ObjectDigestInfo_digestedObjectType valueOf(int value) {
        // Values 0, 1 and 2 fall through to one constructor call, while valueOf(3) returns null,
        // so callers must check the result.
        switch (value) {
            case _PUBLICKEY:
            case _PUBLICKEYCERT:
            case _OTHEROBJECTTYPES:
                return new ObjectDigestInfo_digestedObjectType(value);
            default:
                return null;
        }
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String name;
        // value is the inherited number and may lie outside 0 to 2. In that case it prints as the
        // bare number, so 7 prints as "name = 7".
        switch (value) {
            case _PUBLICKEY: name = "publicKey"; break;
            case _PUBLICKEYCERT: name = "publicKeyCert"; break;
            case _OTHEROBJECTTYPES: name = "otherObjectTypes"; break;
            default: name = String.valueOf(value);
        }
        indent(_out, _level);
        _out.println(_varName + " = " + name);
    }
}
