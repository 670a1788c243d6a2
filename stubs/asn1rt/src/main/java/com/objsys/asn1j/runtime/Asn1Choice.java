// Stand-in for the ASN1C runtime class Asn1Choice, written for this project.
package com.objsys.asn1j.runtime;

import java.io.*;

public abstract class Asn1Choice extends Asn1Type {
  public int getChoiceID() { return 0; }
  public Asn1Type getElement() { return null; }
  public void setElement(int choiceID, Asn1Type element) {}
}
