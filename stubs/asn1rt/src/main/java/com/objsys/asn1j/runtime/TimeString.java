// Helper of the stand-in for the ASN1C runtime (written for this project): the common part of
// GeneralizedTime and UTCTime, a time text under a universal tag, read into and set from a Calendar.
// Times set from a Calendar are written in the DER form (UTC, ending in Z).
package com.objsys.asn1j.runtime;

import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

abstract class TimeString extends Asn1Type {
   private static final TimeZone UTC = TimeZone.getTimeZone("UTC");
   String value;
   private final int id;
   private final Pattern pattern;

   TimeString(String value, int id, String pattern) {
      this.value = value;
      this.id = id;
      this.pattern = Pattern.compile(pattern);
   }

   public Calendar getTime() throws Asn1Exception {
      Matcher m = value == null ? null : pattern.matcher(value);
      if (m == null || !m.matches()) {
         throw new Asn1Exception("not a valid time: " + value);
      }
      String zone = m.group(8);
      GregorianCalendar c = new GregorianCalendar(zone == null ? TimeZone.getDefault()
            : zone.equals("Z") ? UTC : TimeZone.getTimeZone("GMT" + zone.substring(0, 3) + ":" + zone.substring(3)));
      c.clear();
      c.setLenient(false);
      int year = Integer.parseInt(m.group(1));
      c.set(m.group(1).length() == 4 ? year : year < 50 ? 2000 + year : 1900 + year, Integer.parseInt(m.group(2)) - 1,
            Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)), m.group(5) == null ? 0 : Integer.parseInt(m.group(5)),
            m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
      if (m.group(7) != null && m.group(7).length() > 1) {
         c.set(Calendar.MILLISECOND, Integer.parseInt((m.group(7).substring(1) + "00").substring(0, 3)));
      }
      try {
         c.getTimeInMillis();
      } catch (IllegalArgumentException e) {
         throw new Asn1Exception("not a valid time: " + value);
      }
      return c;
   }

   public void setTime(Calendar time) throws Asn1Exception {
      GregorianCalendar c = new GregorianCalendar(UTC);
      c.setTimeInMillis(time.getTimeInMillis());
      value = format(c);
   }

   abstract String format(Calendar utc);

   public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
      value = new String(buffer.decodeContents(explicit, implicitLength, id), StandardCharsets.ISO_8859_1);
   }

   public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
      return encodeContents(buffer, explicit, value.getBytes(StandardCharsets.ISO_8859_1), id);
   }

   public void print(PrintStream out, String varName, int level) {
      printValue(out, varName, level, value);
   }

   public boolean equals(Object o) {
      return o instanceof TimeString && ((TimeString) o).id == id && Objects.equals(((TimeString) o).value, value);
   }

   public int hashCode() {
      return Objects.hashCode(value);
   }
}
