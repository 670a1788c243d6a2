// Stand-in for the ASN1C runtime class Asn1GeneralizedTime, written for this project: GeneralizedTime
// (YYYYMMDDHH[MM[SS[.fff]]][Z|+-hhmm]), universal tag 24.
package com.objsys.asn1j.runtime;

import java.util.Calendar;

public class Asn1GeneralizedTime extends TimeString {
   private static final String PATTERN = "(\\d{4})(\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d)?(\\d\\d)?([.,]\\d+)?(Z|[+-]\\d{4})?";

   public Asn1GeneralizedTime() {
      super(null, 24, PATTERN);
   }

   /** The rules flag is accepted for the callers; times set here are always written in DER form. */
   public Asn1GeneralizedTime(boolean useDerRules) {
      this();
   }

   public Asn1GeneralizedTime(String value) {
      super(value, 24, PATTERN);
   }

   String format(Calendar c) {
      String ms = c.get(Calendar.MILLISECOND) == 0 ? ""
            : String.format(".%03d", c.get(Calendar.MILLISECOND)).replaceAll("0+$", "");
      return String.format("%04d%02d%02d%02d%02d%02d%sZ", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
            c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND), ms);
   }
}
