/*
 * Holds four required values (an octet-string salt, two algorithm identifiers and an integer
 * iteration count) and converts them to and from BER as a SEQUENCE. decode reads the values in the
 * order salt, owf, iterationCount, mac and fails on any that is absent. encode writes them in
 * reverse into a buffer that grows backward, then prepends the SEQUENCE header. print writes an
 * indented dump, and the static initializer builds the element names that errors and print use.
 */
package tr.gov.norverix.uekae.esya.asn.cmp;

public class PBMParameter extends com.objsys.asn1j.runtime.Asn1Type
{
    private static final long serialVersionUID = 55L;

    /**
     * All four fields are required: encode throws Asn1MissingRequiredException for whichever is
     * null, and decode fails if any one is absent.
     */
    public com.objsys.asn1j.runtime.Asn1OctetString salt;
    public tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier owf;
    public com.objsys.asn1j.runtime.Asn1Integer iterationCount;
    public tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier mac;

    public PBMParameter ()
    {
        init ();
    }

    /**
     * Stores the given objects by reference without null checks, so a null part only surfaces when
     * encode runs.
     */
    public PBMParameter
	(com.objsys.asn1j.runtime.Asn1OctetString salt_,
         tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier owf_,
         com.objsys.asn1j.runtime.Asn1Integer iterationCount_,
         tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier mac_)
    {
        salt = salt_;
        owf = owf_;
        iterationCount = iterationCount_;
        mac = mac_;
    }

    /**
     * Wraps raw values: the byte array becomes an octet string and the long becomes an ASN.1
     * integer, e.g. 10000 yields an Asn1Integer holding 10000.
     */
    public PBMParameter
	(byte[] salt_,
         tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier owf_,
         long iterationCount_,
         tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier mac_)
    {
        salt = new com.objsys.asn1j.runtime.Asn1OctetString (salt_);
        owf = owf_;
        iterationCount = new com.objsys.asn1j.runtime.Asn1Integer (iterationCount_);
        mac = mac_;
    }

    /**
     * Clears all four parts; decode calls this before reading, so a reused object starts empty.
     */
    public void init ()
    {
        salt = null;
        owf = null;
        iterationCount = null;
        mac = null;
    }

    // Decode
    public void decode (com.objsys.asn1j.runtime.Asn1BerDecodeBuffer _b, boolean explicit, int totalLength)
        throws com.objsys.asn1j.runtime.Asn1Exception, java.io.IOException
    {
      int totalLen = totalLength;

      // When explicit, the outer SEQUENCE tag and length are consumed here and the parsed length
      // replaces totalLength; otherwise totalLength from the caller bounds the content.
      if (explicit) {
        try {
          totalLen = matchTag (_b, com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE);
        }
        catch (com.objsys.asn1j.runtime.Asn1Exception e) {
          throw e;
        }
      }

      init ();

      // The context tracks how much of totalLen remains, so expired() later tells whether bytes
      // are left inside this SEQUENCE.
      com.objsys.asn1j.runtime.Asn1BerDecodeContext _context = new com.objsys.asn1j.runtime.Asn1BerDecodeContext (_b, totalLen);
      com.objsys.asn1j.runtime.IntHolder llen = new com.objsys.asn1j.runtime.IntHolder ();

      try {
        // Components are matched strictly in sequence order; each element's decode is passed
        // explicit=true so that it reads its own tag and length.
        if (_context.matchElemTag ((short)0, (short)0, 4, llen, false)) // UNIVERSAL 4: OCTET STRING
        {
          try {
            salt = new com.objsys.asn1j.runtime.Asn1OctetString ();
            salt.decode (_b, true, llen.value);
          }
          catch (com.objsys.asn1j.runtime.Asn1Exception e) {
            throw e;
          }
        }
        else {
          // A missing or mis-tagged first element fails here, with STRINGS[0] as its name, before
          // any later element is tried.
          throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (_b, STRINGS[0]);
        }
      }
      catch (com.objsys.asn1j.runtime.Asn1Exception e) {
        throw e;
      }

      try {
        if (_context.matchElemTag ((short)0, (short)32, 16, llen, false)) // UNIVERSAL 16, constructed: SEQUENCE
        {
          try {
            owf = new tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier ();
            owf.decode (_b, true, llen.value);
          }
          catch (com.objsys.asn1j.runtime.Asn1Exception e) {
            throw e;
          }
        }
        else {
          throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (_b, STRINGS[1]);
        }
      }
      catch (com.objsys.asn1j.runtime.Asn1Exception e) {
        throw e;
      }

      try {
        if (_context.matchElemTag ((short)0, (short)0, 2, llen, false)) // UNIVERSAL 2: INTEGER
        {
          try {
            iterationCount = new com.objsys.asn1j.runtime.Asn1Integer ();
            iterationCount.decode (_b, true, llen.value);
          }
          catch (com.objsys.asn1j.runtime.Asn1Exception e) {
            throw e;
          }
        }
        else {
          // The error names are indexed per field: salt 0, owf 1, mac 3 and iterationCount 4,
          // while index 2 serves as the print header.
          throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (_b, STRINGS[4]);
        }
      }
      catch (com.objsys.asn1j.runtime.Asn1Exception e) {
        throw e;
      }

      try {
        if (_context.matchElemTag ((short)0, (short)32, 16, llen, false)) // UNIVERSAL 16, constructed: SEQUENCE
        {
          try {
            mac = new tr.gov.norverix.uekae.esya.asn.x509.AlgorithmIdentifier ();
            mac.decode (_b, true, llen.value);
          }
          catch (com.objsys.asn1j.runtime.Asn1Exception e) {
            throw e;
          }
        }
        else {
          throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (_b, STRINGS[3]);
        }
      }
      catch (com.objsys.asn1j.runtime.Asn1Exception e) {
        throw e;
      }

      // If bytes remain in the SEQUENCE after the four parts and they start with any component's
      // tag, that part is repeated or misplaced, so Asn1SeqOrderException is raised; other tags
      // are not rejected here.
      if (! _context.expired()) {
        com.objsys.asn1j.runtime.Asn1Tag peekTag = _b.peekTag ();
        try {
          if ((peekTag.equals
            ((short)0, (short)0, 4))                 // OCTET STRING
            || (peekTag.equals
            ((short)0, (short)32, 16))               // SEQUENCE
            || (peekTag.equals
            ((short)0, (short)0, 2)))                // INTEGER
          {
            throw new com.objsys.asn1j.runtime.Asn1SeqOrderException ();
          }
        }
        catch (com.objsys.asn1j.runtime.Asn1Exception e) {
          throw e;
        }
      }
    } // decode()

    // Encode
    public int encode
	(com.objsys.asn1j.runtime.Asn1BerEncodeBuffer _b, boolean explicit)
        throws com.objsys.asn1j.runtime.Asn1Exception
    {
      // The buffer is filled from its end toward its start, so the parts are written last to first
      // (mac, iterationCount, owf, salt) to come out in sequence order.
      int stagCount = 0;

      if (mac != null) {
        try {
          // Each encode returns the bytes it wrote, including its own tag and length, and these
          // are summed into stagCount.
          stagCount += mac.encode (_b, true);
        }
        catch (com.objsys.asn1j.runtime.Asn1Exception e) {
          throw e;
        }
      }
      else {
        throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (STRINGS[3]);
      }

      if (iterationCount != null) {
        try {
          stagCount += iterationCount.encode (_b, true);
        }
        catch (com.objsys.asn1j.runtime.Asn1Exception e) {
          throw e;
        }
      }
      else {
        throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (STRINGS[4]);
      }

      if (owf != null) {
        try {
          stagCount += owf.encode (_b, true);
        }
        catch (com.objsys.asn1j.runtime.Asn1Exception e) {
          throw e;
        }
      }
      else {
        throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (STRINGS[1]);
      }

      if (salt != null) {
        try {
          stagCount += salt.encode (_b, true);
        }
        catch (com.objsys.asn1j.runtime.Asn1Exception e) {
          throw e;
        }
      }
      else {
        throw new com.objsys.asn1j.runtime.Asn1MissingRequiredException (STRINGS[0]);
      }


      // With the content length now known, the SEQUENCE header is prepended: for 40 bytes of
      // content it adds 2 bytes (tag plus a one-byte length), so 42 is returned.
      if (explicit) {
        stagCount += _b.encodeTagAndLength
	    (com.objsys.asn1j.runtime.Asn1Tag.SEQUENCE, stagCount);
      }

      return stagCount;
    } // encode()

    /**
     * Writes the header line at _level and each non-null part one level deeper, then an indented
     * blank line; null parts are skipped silently.
     */
    public void print (java.io.PrintStream _out, String _varName, int _level)
    {
      indent (_out, _level);
      _out.println (_varName + STRINGS[2]);

      try {
        if (salt != null) {
          salt.print (_out, STRINGS[0], _level + 1);
        }
      }
      catch (com.objsys.asn1j.runtime.Asn1MissingRequiredException e) {
        throw e;
      }

      try {
        if (owf != null) {
          owf.print (_out, STRINGS[1], _level + 1);
        }
      }
      catch (com.objsys.asn1j.runtime.Asn1MissingRequiredException e) {
        throw e;
      }

      try {
        if (iterationCount != null) {
          iterationCount.print (_out, STRINGS[4], _level + 1);
        }
      }
      catch (com.objsys.asn1j.runtime.Asn1MissingRequiredException e) {
        throw e;
      }

      try {
        if (mac != null) {
          mac.print (_out, STRINGS[3], _level + 1);
        }
      }
      catch (com.objsys.asn1j.runtime.Asn1MissingRequiredException e) {
        throw e;
      }
      indent (_out, _level);
      _out.println ("");
    } // print()

    private static final String[] STRINGS;

    // Decodes the XOR-masked element names used in error messages and printing
    static {
      String[] temp = new String[5];
      String[] encoded = { "", "", "", "", "" };
      // Each entry is unmasked character by character, with the key chosen by position modulo 5,
      // so the sixth character reuses the first key; intern() makes equal strings share one
      // instance.
      for (int n = 0; n < encoded.length; n++) {
        char[] chars = encoded[n].toCharArray();
        for (int count = 0; count < chars.length; count++) {
          int key = switch (count % 5) {
            case 0 -> 34;
            case 1 -> 89;
            case 2 -> 80;
            case 3 -> 83;
            default -> 25;
          };
          chars[count] ^= key;
        }
        temp[n] = new String(chars).intern();
      }
      STRINGS = temp;
      setKey(a.a);
    }

}
