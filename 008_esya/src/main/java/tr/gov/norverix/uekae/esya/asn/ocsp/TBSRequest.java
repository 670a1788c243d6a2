/*
 * Reads and writes the signed part of an OCSP request: an optional version, an optional requestor
 * name, a required list of requests and optional extensions. The fields are read in schema order,
 * and absent optional ones stay null, except version, which init sets to 0. Encoding writes them
 * in reverse order into a buffer that fills back to front and omits version when it holds 0.
 * fields() gives equals, hashCode and print the same fixed order.
 */
package tr.gov.norverix.uekae.esya.asn.ocsp;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1InvalidLengthException;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

import tr.gov.norverix.uekae.esya.asn.x509.Extensions;
import tr.gov.norverix.uekae.esya.asn.x509.GeneralName;

// TBSRequest ::= SEQUENCE { version [0] EXPLICIT Version DEFAULT v1, requestorName [1] EXPLICIT GeneralName OPTIONAL,
//   requestList SEQUENCE OF Request, requestExtensions [2] EXPLICIT Extensions OPTIONAL }   (RFC 6960 4.1.1)
public class TBSRequest extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public Version version;
    public GeneralName requestorName;
    public _SeqOfRequest requestList;
    public Extensions requestExtensions;

    public TBSRequest() {
        init();
    }

    /**
     * version starts at 0, so a request that leaves it out still reports version 0.
     */
    public void init() {
        version = new Version(0L);
        requestorName = null;
        requestList = null;
        requestExtensions = null;
    }

    /**
     * The order here must match the names array in print.
     */
    private Asn1Type[] fields() {
        return new Asn1Type[]{version, requestorName, requestList, requestExtensions};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TBSRequest)) return false;
        // Compares all four fields pairwise with each field's own equals, and null only matches
        // null.
        return Arrays.equals(fields(), ((TBSRequest) obj).fields());
    }

    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        int llen = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        // Resets every field first, so nothing from an earlier decode of this object survives into
        // a request that omits an optional field.
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();
        // Class 128 with form 32 is an explicit context tag, and elemLen receives the length of
        // its content. After the inner decode, the bytes consumed must equal that length; a
        // mismatch throws. The check is skipped only when elemLen holds -9999.
        if (context.matchElemTag((short) 128, (short) 32, 0, elemLen, true)) {
            int start = buffer.getByteCount();
            version = new Version();
            version.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        if (context.matchElemTag((short) 128, (short) 32, 1, elemLen, true)) {
            int start = buffer.getByteCount();
            requestorName = new GeneralName();
            requestorName.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
        // requestList has no context tag and is found by its universal SEQUENCE tag (16). If the
        // next element is anything else, decoding stops with a missing-field error.
        if (context.matchElemTag((short) 0, (short) 32, 16, elemLen, false)) {
            requestList = new _SeqOfRequest();
            requestList.decode(buffer, true, elemLen.value);
        } else
            throw new Asn1MissingRequiredException(buffer, "requestList");
        if (context.matchElemTag((short) 128, (short) 32, 2, elemLen, true)) {
            int start = buffer.getByteCount();
            requestExtensions = new Extensions();
            requestExtensions.decode(buffer, true, elemLen.value);
            if (buffer.getByteCount() - start != elemLen.value && elemLen.value != -9999)
                throw new Asn1InvalidLengthException();
        }
    }

    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0, l;
        // Fields are emitted last to first so that they end up in schema order once the buffer
        // fills back to front.
        if (requestExtensions != null) {
            l = requestExtensions.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 2, l);
        }
        if (requestList != null) {
            len += requestList.encode(buffer, true);
        } else
            throw new Asn1MissingRequiredException("requestList");
        if (requestorName != null) {
            l = requestorName.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 1, l);
        }
        // A version of 0 or null is not written at all. A decoded request that spelled out version
        // 0 therefore re-encodes without it.
        if (version != null && !version.equals(0L)) {
            l = version.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 0, l);
        }
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String[] names = {"version", "requestorName", "requestList", "requestExtensions"};
        Asn1Type[] f = fields();
        indent(_out, _level);
        _out.println(_varName + " {");
        for (int i = 0; i < f.length; i++)
            if (f[i] != null)
                f[i].print(_out, names[i], _level + 1);
        indent(_out, _level);
        _out.println("}");
    }
}
