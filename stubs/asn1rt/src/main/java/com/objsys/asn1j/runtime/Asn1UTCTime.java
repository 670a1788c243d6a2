// Stand-in for the ASN1C runtime class Asn1UTCTime, written for this project: UTCTime
// (YYMMDDHHMM[SS][Z|+-hhmm], years 50-99 are 19xx), universal tag 23.
package com.objsys.asn1j.runtime;

import java.util.Calendar;

public class Asn1UTCTime extends TimeString {
   private static final String PATTERN = "(\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d)?()(Z|[+-]\\d{4})?";

   public Asn1UTCTime() {
      super(null, 23, PATTERN);
   }

   /** The rules flag is accepted for the callers; times set here are always written in DER form. */
   public Asn1UTCTime(boolean useDerRules) {
      this();
   }

   public Asn1UTCTime(String value) {
      super(value, 23, PATTERN);
   }

   String format(Calendar c) {
      return String.format("%02d%02d%02d%02d%02d%02dZ", c.get(Calendar.YEAR) % 100, c.get(Calendar.MONTH) + 1,
            c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
   }
}
