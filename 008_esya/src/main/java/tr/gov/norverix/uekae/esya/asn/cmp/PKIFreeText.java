/*
 * Holds a list of UTF8String values and converts it to and from BER as a SEQUENCE OF that must
 * contain at least one element. decode collects elements until the enclosing length is used up,
 * then checks the minimum. encode checks the same minimum before writing the elements in reverse
 * into a backward-growing buffer. print dumps each element under an indexed name.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

public class PKIFreeText extends com.objsys.asn1j.runtime.Asn1Type
{
    private static final long serialVersionUID = 55L;

    public com.objsys.asn1j.runtime.Asn1UTF8String elements[];

    public PKIFreeText ()
    {
        elements = null;
    }

    /**
     * Allocates numRecords null slots; every slot must be filled before encode, which calls encode
     * on each entry.
     */
    public PKIFreeText (int numRecords)
    {
        elements = new com.objsys.asn1j.runtime.Asn1UTF8String[numRecords];
    }

    /**
     * Keeps the caller's array itself, so later changes to that array show in this object.
     */
    public PKIFreeText
	(com.objsys.asn1j.runtime.Asn1UTF8String[] elements_)
    {
        elements = elements_;
    }

    public int getLength ()
    {
        return elements.length;
    }

    // Decode
    public void decode (com.objsys.asn1j.runtime.Asn1BerDecodeBuffer _b, boolean explicit, int totalLength)
        throws com.objsys.asn1j.runtime.Asn1Exception, java.io.IOException
    {
      int totalLen = totalLength;

      if (explicit) {
        try {
          totalLen = matchTag (_b, com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE);
        }
        catch (com.objsys.asn1j.runtime.Asn1Exception e) {
          throw e;
        }
      }

      java.util.LinkedList _list = new java.util.LinkedList ();
      com.objsys.asn1j.runtime.Asn1BerDecodeContext _context = new com.objsys.asn1j.runtime.Asn1BerDecodeContext (_b, totalLen);

      // Reads one element per pass until the context's length is consumed; each element decodes
      // its own tag and length.
      while (! _context.expired ()) {
        com.objsys.asn1j.runtime.Asn1UTF8String elm = new com.objsys.asn1j.runtime.Asn1UTF8String ();
        elm.decode (_b, true, 0);
        _list.add (elm);
      }

      try {
        elements = new com.objsys.asn1j.runtime.Asn1UTF8String[_list.size ()];
        _list.toArray (elements);

        // The size check runs only after reading, so an empty SEQUENCE reaches it and fails with
        // Asn1ConsVioException carrying the count 0.
        if (elements.length < 1) {
          throw new com.objsys.asn1j.runtime.Asn1ConsVioException (CONSTRAINT_NAME, elements.length);
        }
      }
      catch (com.objsys.asn1j.runtime.Asn1Exception e) {
        throw e;
      }
    } // decode()

    // Encode
    public int encode
	(com.objsys.asn1j.runtime.Asn1BerEncodeBuffer _b, boolean explicit)
        throws com.objsys.asn1j.runtime.Asn1Exception
    {
      int stagCount = 0;

      try {
        if (elements.length < 1) {
          throw new com.objsys.asn1j.runtime.Asn1ConsVioException (CONSTRAINT_NAME, elements.length);
        }
      }
      catch (com.objsys.asn1j.runtime.Asn1Exception e) {
        throw e;
      }

      // Elements are written last to first because the buffer grows backward; with three elements,
      // index 2 is written first and index 0 ends up at the front.
      for (int i = elements.length - 1; i >= 0; i --) {
        stagCount += elements[i].encode (_b, true);
      }

      if (explicit) {
        stagCount += _b.encodeTagAndLength
	    (com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE, stagCount);
      }

      return stagCount;
    } // encode()

    public void print (java.io.PrintStream _out, String _varName, int _level)
    {
      if (elements != null) {
        String tmpName = null;
        for (int i = 0; i < elements.length; i ++) {
          // The index is appended to the variable name, e.g. "text" gives "text0", "text1";
          // elements print at the caller's level, not nested.
          tmpName = _varName + "" + i + "";
          elements[i].print (_out, tmpName, _level);
        }
      }
    } // print()

    private static final String CONSTRAINT_NAME;

    // Decodes the XOR-masked name used in constraint violation messages
    static {
      // Unmasks the constraint name with a key chosen by position modulo 5, in the same way as the
      // name table in PBMParameter.
      char[] temp = "".toCharArray();
      for (int count = 0; count < temp.length; count++) {
        int key = switch (count % 5) {
          case 0 -> 51;
          case 1 -> 21;
          case 2 -> 25;
          case 3 -> 45;
          default -> 59;
        };
        temp[count] ^= key;
      }
      CONSTRAINT_NAME = new String(temp).intern();
      setKey(a.a);
    }
}
