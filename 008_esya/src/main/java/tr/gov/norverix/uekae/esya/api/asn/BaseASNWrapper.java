/*
 * Wraps a single ASN.1 runtime object so API classes can hold, decode and re-encode it. The byte
 * constructor fills the empty object it is given from DER input and rethrows runtime or I/O
 * failures as ESYAException with the cause attached. getObject hands out the same live object that
 * getEncoded serializes, so edits made through it change the next encoding.
 */
package tr.gov.norverix.uekae.esya.api.asn;

import com.objsys.asn1j.runtime.Asn1DerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Type;

import java.io.IOException;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class BaseASNWrapper<T extends Asn1Type> {

    // flag the generated asn classes read and step
    public static int a;

    protected T mObject;

    public BaseASNWrapper(T aObject) {
        mObject = aObject;
    }

    public BaseASNWrapper(byte[] aBytes, T aObject) throws ESYAException {
        mObject = aObject;
        try {
            mObject.decode(new Asn1DerDecodeBuffer(aBytes));
        } catch (Asn1Exception | IOException ex) {
            throw new ESYAException(ex.getMessage(), ex);
        }
    }

    public T getObject() {
        return mObject;
    }

    public byte[] getEncoded() {
        Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
        mObject.encode(buffer);
        return buffer.getMsgCopy();
    }
}
