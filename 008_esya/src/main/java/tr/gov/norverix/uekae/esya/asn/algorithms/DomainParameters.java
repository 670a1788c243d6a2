/*
 * Maps an ASN.1 SEQUENCE of three required INTEGERs (p, g, q), an optional INTEGER j and an
 * optional ValidationParms SEQUENCE onto public fields, using the Objective Systems asn1j BER
 * runtime. decode clears the fields with init, then reads the components strictly in that order
 * through one decode context. encode writes them in reverse, because the runtime's encode buffer
 * fills from the end, and then prepends the SEQUENCE header. print dumps whichever fields are set.
 */
package tr.gov.norverix.uekae.esya.asn.algorithms;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Integer;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

import tr.gov.norverix.uekae.esya.api.asn.BaseASNWrapper;

public class DomainParameters extends Asn1Type {

    public Asn1Integer p;
    public Asn1Integer g;
    public Asn1Integer q;
    public Asn1Integer j;
    public ValidationParms validationParms;

    private static final String[] labels = { "", "" };

    public DomainParameters() {
        init();
    }

    public DomainParameters(Asn1Integer p_,
                            Asn1Integer g_,
                            Asn1Integer q_,
                            Asn1Integer j_,
                            ValidationParms validationParms_) {
        p = p_;
        g = g_;
        q = q_;
        j = j_;
        validationParms = validationParms_;
    }

    /**
     * Leaves j and validationParms null, so encode omits both optional components.
     */
    public DomainParameters(Asn1Integer p_,
                            Asn1Integer g_,
                            Asn1Integer q_) {
        p = p_;
        g = g_;
        q = q_;
    }

    public DomainParameters(long p_,
                            long g_,
                            long q_,
                            long j_,
                            ValidationParms validationParms_) {
        p = new Asn1Integer(p_);
        g = new Asn1Integer(g_);
        q = new Asn1Integer(q_);
        j = new Asn1Integer(j_);
        validationParms = validationParms_;
    }

    /**
     * Wraps each long in an Asn1Integer. j and validationParms stay null, so only the three
     * required integers are encoded.
     */
    public DomainParameters(long p_,
                            long g_,
                            long q_) {
        p = new Asn1Integer(p_);
        g = new Asn1Integer(g_);
        q = new Asn1Integer(q_);
    }

    /**
     * decode calls this before reading, so no component left from an earlier decode can survive
     * into a message that lacks it.
     */
    public void init() {
        p = null;
        g = null;
        q = null;
        j = null;
        validationParms = null;
    }

    public
    void decode(Asn1BerDecodeBuffer buffer,boolean explicit,int implicitLength) throws Asn1Exception,IOException {
               Asn1BerDecodeContext _dc;
        IntHolder len = new IntHolder();
        int _freeze = _algorithmsValues.a;
        int implLen=implicitLength;

        // When explicit, the outer SEQUENCE tag is consumed here and its content length replaces
        // implicitLength. Otherwise the caller has already read the tag and passes the length.
        if (explicit) {
            try {
                implLen = matchTag(buffer,Asn1Tag.SEQUENCE);
            } catch (Asn1Exception ex) {
                throw ex;
            }
        }

        init();
        _dc = new Asn1BerDecodeContext(buffer,implLen);

        // required elements are rejected while the shared freeze value is set
        try {
            // Tag class 0, form 0 and id 2 is universal primitive INTEGER. The match does not
            // consume the tag, so the component is decoded with explicit=true and reads its own
            // tag and length.
            if (_dc.matchElemTag((short)0,(short)0,
                          2,len,false)) {
                p = new Asn1Integer();
                p.decode(buffer,true,len.value);
                if (_freeze != 0
                    ){
                    throw new Asn1MissingRequiredException (buffer);
                }

            } else {
                throw new Asn1MissingRequiredException (buffer);
            }
        } catch (Asn1Exception _e) {
            throw _e;
        }


        try {
            if (_dc.matchElemTag((short)0,(short)0,
                          2,len,false)) {
                g = new Asn1Integer();
                g.decode(buffer,true,len.value);
                if (_freeze!=0
                    ){
                    throw new Asn1MissingRequiredException (buffer);
                }

            } else {
                throw new Asn1MissingRequiredException (buffer);
            }
        } catch (Asn1Exception _e) {
            throw _e;
        }


        try {
            if (_dc.matchElemTag((short)0,(short)0,
                          2,len,false)) {
                q = new Asn1Integer();
                q.decode(buffer,true,len.value);
                if (_freeze!=0
                    ){
                    throw new Asn1MissingRequiredException (buffer);
                }

            } else {
                throw new Asn1MissingRequiredException (buffer);
            }
        } catch (Asn1Exception _e) {
            throw _e;
        }


        // j is optional. If the next tag is not INTEGER, j stays null and decoding moves on to
        // validationParms.
        try {
            if (_dc.matchElemTag((short)0,(short)0,
                          2,len,false)) {
                j = new Asn1Integer();
                j.decode(buffer,true,len.value);
            }
        } catch (Asn1Exception _e) {
            throw _e;
        }


        try {
            // Form 32 with id 16 is universal constructed SEQUENCE, the only tag accepted for
            // validationParms.
            if (_dc.matchElemTag((short)0,(short)32,
                          16,len,false)) {
                validationParms = new ValidationParms();
                validationParms.decode(buffer,true,len.value);
            }
        } catch (Asn1Exception _e) {
            throw _e;
        }


        // Content left over that starts with an INTEGER or SEQUENCE tag means a component is out
        // of order or repeated, for example a second INTEGER after validationParms. That case
        // raises Asn1SeqOrderException, while other leftover tags are not checked here.
        if (!_dc.expired()) {
            Asn1Tag _t = buffer.peekTag();
            try {
                if (_t.equals((short)0,(short)0,
                      2)) {
                    throw new Asn1SeqOrderException();
                }
                if (_t.equals((short)0,(short)32,
                      16)) {
                    throw new Asn1SeqOrderException();
                }
            } catch (Asn1Exception _e) {
                throw _e;
            }
        }

        if (BaseASNWrapper.a != 0) {
            _freeze++;
            _algorithmsValues.a = _freeze;
        }

    }

    /**
     * Precondition: p, g and q must be non-null, since they are encoded without checks. For p=23,
     * g=5, q=11, each INTEGER takes 3 bytes (02 01 xx), giving 9 content bytes. With explicit, the
     * 30 09 header brings the returned length to 11.
     */
    public int encode(Asn1BerEncodeBuffer buffer,boolean explicit) throws Asn1Exception {
        int encodeLength = 0;
        if(null != validationParms)encodeLength += validationParms.encode(buffer,true);
        if(null != j)encodeLength += j.encode(buffer,true);
        encodeLength += q.encode(buffer,true);
        encodeLength += g.encode(buffer,true);
        encodeLength += p.encode(buffer,true);
        // The header goes last because the buffer builds backwards, so the tag and length end up
        // in front of the content already written.
        if(explicit) encodeLength += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE,encodeLength);
        return encodeLength;

    }

    /**
     * Writes the name line at _level, then each non-null component one level deeper with an empty
     * name, and closes with a blank line at the original indent.
     */
    public void print(PrintStream _out, String _varName, int _level)
    {
        indent(_out,_level);
        _out.println(_varName + labels[1]);
        if (p!= null){
            p.print(_out,"",_level+1);
        }
        if (g!= null){
            g.print(_out,"",_level+1);
        }
        if (q!= null){
            q.print(_out,"",_level+1);
        }
        if (j!= null){
            j.print(_out,"",_level+1);
        }
        if (validationParms!= null){
            validationParms.print(_out,labels[0],_level+1);
        }
        indent(_out,_level); _out.println("");
    }
}
