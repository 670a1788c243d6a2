// Stand-in for the ASN1C runtime class Asn1Tag, written for this project: an identifier octet (class, form, id).
package com.objsys.asn1j.runtime;

import java.io.Serializable;

public class Asn1Tag implements Serializable {
   public static final short CTXT = 0x80, CTX = 0x80, CONS = 0x20;
   public static final Asn1Tag SEQUENCE = new Asn1Tag((short) 0, CONS, 16);
   public static final Asn1Tag SET = new Asn1Tag((short) 0, CONS, 17);

   short mClass, mForm;
   int mIDCode;

   public Asn1Tag() {
   }

   public Asn1Tag(short tagClass, short tagForm, int idCode) {
      mClass = tagClass;
      mForm = tagForm;
      mIDCode = idCode;
   }

   public boolean equals(short tagClass, short tagForm, int idCode) {
      return mClass == tagClass && mForm == tagForm && mIDCode == idCode;
   }

   public boolean equals(Object o) {
      return o instanceof Asn1Tag && equals(((Asn1Tag) o).mClass, ((Asn1Tag) o).mForm, ((Asn1Tag) o).mIDCode);
   }

   public int hashCode() {
      return (mClass | mForm) * 31 + mIDCode;
   }

   public String toString() {
      String[] cls = {"UNIVERSAL", "APPLICATION", "CONTEXT", "PRIVATE"};
      return "[" + cls[(mClass >> 6) & 3] + " " + mIDCode + (mForm != 0 ? " CONS]" : " PRIM]");
   }
}
