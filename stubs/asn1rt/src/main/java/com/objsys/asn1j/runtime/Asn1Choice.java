// Stand-in for the ASN1C runtime class Asn1Choice, written for this project: the base of CHOICE types,
// holding the chosen alternative and its number. Subclasses decode, encode and print it.
package com.objsys.asn1j.runtime;

public abstract class Asn1Choice extends Asn1Type {
   private int choiceID;
   private Asn1Type element;

   public int getChoiceID() {
      return choiceID;
   }

   public Asn1Type getElement() {
      return element;
   }

   public void setElement(int choiceID, Asn1Type element) {
      this.choiceID = choiceID;
      this.element = element;
   }
}
