/*
 * Models a two-element ASN.1 SEQUENCE in BER: an integer attribute type limited to 0..256 under
 * context tag [0], and an open-type value under constructed context tag [1]. decode reads the
 * elements in that order from a context bounded by the sequence length, checking the integer's
 * range and length. encode writes them in reverse into a buffer filled from the end, then
 * optionally adds the SEQUENCE header. Both fields are required: encode throws if either is null,
 * and decode throws if either tag is absent. Error and print labels come from a static NAMES table
 * built when the class loads.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

/**
* SEQUENCE holding an extension attribute type (0..256) and its value
* as an open type.
*/
public class ExtensionAttribute extends com.objsys.asn1j.runtime.Asn1Type {

    /**
     * Must hold 0..256 for encode to succeed; decode enforces the same range.
     */
    public com.objsys.asn1j.runtime.Asn1Integer extension_attribute_type;
    /**
     * Holds a complete inner TLV, written inside the explicit [1] wrapper.
     */
    public com.objsys.asn1j.runtime.Asn1OpenType extension_attribute_value;

    /**
    * Default constructor for this class.
    */
    public ExtensionAttribute() {
        init();
    }

    /**
    * Constructor for this class.
    */
    public ExtensionAttribute(
      com.objsys.asn1j.runtime.Asn1Integer extension_attribute_type_, com.objsys.asn1j.runtime.Asn1OpenType extension_attribute_value_) {
        extension_attribute_type = extension_attribute_type_;
        extension_attribute_value = extension_attribute_value_;
    }

    /**
     * Wraps the long without a range check, so an out-of-range value such as 257 is only rejected
     * later, when encode runs.
     */
    public ExtensionAttribute(
      long extension_attribute_type_, com.objsys.asn1j.runtime.Asn1OpenType extension_attribute_value_) {
        extension_attribute_type = new com.objsys.asn1j.runtime.Asn1Integer(extension_attribute_type_);
        extension_attribute_value = extension_attribute_value_;
    }
    /**
    * Initialize object.
    */
    public void init() {
        // Both fields are nulled so that a decode which throws part way leaves no values from an
        // earlier decode.
        extension_attribute_type = null;
        extension_attribute_value = null;
    }
    /**
    * Compare this object with another for equality.
    */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ExtensionAttribute))
            return false;
        ExtensionAttribute other = (ExtensionAttribute) obj;

        // A null field equals only a null field, matching hashCode, which skips null fields.
        if (extension_attribute_type == null) {
            if (other.extension_attribute_type != null)
                return false;
        }
        else if (!this.extension_attribute_type.equals(other.extension_attribute_type))
            return false;
        if (extension_attribute_value == null) {
            if (other.extension_attribute_value != null)
                return false;
        }
        else if (!this.extension_attribute_value.equals(other.extension_attribute_value))
            return false;

        return true;
    }
    /** 
    * Generate hashCode for this object.
    */ 
    public int hashCode() {
        // With only the type set and its hash h, the result is 31*1 + h; each non-null field folds
        // in with factor 31.
        int hash = 1;

        if (extension_attribute_type != null)
            hash = 31*hash + this.extension_attribute_type.hashCode();
        if (extension_attribute_value != null)
            hash = 31*hash + this.extension_attribute_value.hashCode();

        return hash;
    }
    /**
    * Decode this object from the given buffer and tag class/number.
    * @param buf   Buffer containing BER-encoded data.
    * @param explicit    True if explicit encoding was used
    *                 for this object
    * @param implicitTagLen expected tag len
    */
    public void decode(com.objsys.asn1j.runtime.Asn1BerDecodeBuffer buf, boolean explicit
                        , int implicitTagLen )
            throws com.objsys.asn1j.runtime.Asn1Exception, java.io.IOException {
        int totalLen = 0;
        // When not explicit, the caller has already consumed the SEQUENCE header and passes its
        // length in implicitTagLen.
        if( explicit) {
            totalLen = this.matchTag( buf, com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE );
        }
        else totalLen = implicitTagLen;
        init();

        com.objsys.asn1j.runtime.Asn1BerDecodeContext context =
            new com.objsys.asn1j.runtime.Asn1BerDecodeContext (buf, totalLen);

        com.objsys.asn1j.runtime.IntHolder len = new com.objsys.asn1j.runtime.IntHolder();
        // Matches context class, primitive form, tag 0, and stores the element length in len.
        if(context.matchElemTag((short) 0x80, (short) 0, 0, len, true )){
            int curLen = buf.getByteCount();
            this.extension_attribute_type = new com.objsys.asn1j.runtime.Asn1Integer();
            this.extension_attribute_type.decode( buf, false, len.value);
            // Rejects values outside 0..256; for example, 300 throws Asn1ConsVioException.
            if((this.extension_attribute_type.value < 0L) || (this.extension_attribute_type.value > 256L))
                throw new com.objsys.asn1j.runtime.Asn1ConsVioException(NAMES[0], extension_attribute_type.value);

            // The byte-count difference must equal the declared length, unless the length is
            // indefinite.
            int bytesDecoded = buf.getByteCount() - curLen;
            // -9999 stands for an indefinite length
            if((bytesDecoded != len.value) && (len.value != -9999))
                throw new com.objsys.asn1j.runtime.Asn1InvalidLengthException();
        }
        else
            throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(buf, NAMES[1]);
        // Form 32 marks a constructed tag, because [1] wraps the value explicitly.
        if(context.matchElemTag((short) 0x80, (short) 32, 1, len, true )){
            this.extension_attribute_value = new com.objsys.asn1j.runtime.Asn1OpenType();
            // Decodes explicitly, so the open type reads its own inner tag and length.
            this.extension_attribute_value.decode(buf, true, 0);
        }
        else
            throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(buf);

        // Bytes left over are not rejected in general; only a second [0] element is treated as an
        // ordering error.
        if(!context.expired())
        {
            com.objsys.asn1j.runtime.Asn1Tag nextTag = buf.peekTag();
            if( nextTag.equals((short) 0x80, (short) 0, 0))
                throw new com.objsys.asn1j.runtime.Asn1SeqOrderException();
        }
    }

    /**
    * Encode this object into the given encode buffer.
    * @param buf   Buffer to encode data into.
    * @param explicit    True if explicit encoding is to be used
    *                 for this object
    * @return The length of the encoded data.
    */
    public int encode(com.objsys.asn1j.runtime.Asn1BerEncodeBuffer buf, boolean explicit )
            throws com.objsys.asn1j.runtime.Asn1Exception {
        int bytesEncoded = 0;
        int explicitLen = 0;
        // The value is written first because the buffer grows backwards, which leaves the type
        // element first in the output, as decode expects.
        if(extension_attribute_value != null){
            int len = this.extension_attribute_value.encode( buf, true);
            bytesEncoded += len;
            // Each wrapper's returned length is added, so bytesEncoded covers the full [1] TLV.
            bytesEncoded += buf.encodeTagAndLength((short) 0x80, (short) 32, 1, len );
        }
        else
            throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(NAMES[2]);
        if(extension_attribute_type != null){
            if((this.extension_attribute_type.value < 0L) || (this.extension_attribute_type.value > 256L))
                throw new com.objsys.asn1j.runtime.Asn1ConsVioException(NAMES[0], extension_attribute_type.value);
            int len = this.extension_attribute_type.encode(buf, false);
            bytesEncoded += len;
            bytesEncoded += buf.encodeTagAndLength((short) 0x80, (short) 0, 0, len );
        }
        else
            throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException(NAMES[1]);
        // The SEQUENCE header is written last so it lands in front of both elements, and its
        // length covers both.
        if( explicit) explicitLen = buf.encodeTagAndLength( com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE, bytesEncoded );
        return bytesEncoded + explicitLen;
    }

    /**
    * @param _level    Amount to indent this printed object.
    */
    public void print(java.io.PrintStream _out, String _varName, int _level) {
        // Prints the name line, then any non-null field one level deeper, then a blank line at the
        // original level.
        indent(_out, _level);
        _out.println (_varName + NAMES[3]);
        if(extension_attribute_type != null)
            extension_attribute_type.print(_out, NAMES[1], _level+1);
        if(extension_attribute_value != null)
            extension_attribute_value.print(_out, NAMES[2], _level+1);

        indent(_out, _level);
        _out.println ("");
    }

    private static final String[] NAMES;

    static {
      // setKey runs after unmask, so the table is built before that call.
      NAMES = new String [] {unmask(""), unmask(""), unmask(""), unmask("")};
      setKey(a.a);
    }

    /**
    * Removes the XOR mask from a stored string.
    */
    private static String unmask(String masked) {
        // XORs each character with a key picked by its position modulo 5, cycling through five
        // fixed values; an empty input returns an empty string.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 33;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 19;
                    break;
                case 3:
                    key = 10;
                    break;
                default:
                    key = 113;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning returns the canonical pooled instance for equal strings.
        return new String(chars).intern();
    }

    private static final long serialVersionUID = 55L;
}
