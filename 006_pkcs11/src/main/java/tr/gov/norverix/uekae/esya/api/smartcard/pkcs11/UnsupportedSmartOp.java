/*
 * Implements each card and terminal operation of SmartOpCommon by failing at once with an
 * unchecked RuntimeException, so no method here ever reaches a terminal, a card or a slot. All
 * seven methods throw with the same shared message.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

import java.util.List;

import tr.gov.norverix.uekae.esya.api.common.util.bag.Pair;

class UnsupportedSmartOp extends SmartOpCommon {

  // Message literal is stored XOR-obfuscated
  private static final String message = decode("");

  /**
   * Rebuilds the text by XORing each character with one of five keys chosen by its index mod 5, so
   * indexes 0 and 5 share a key, then interns the result.
   */
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 41;
          break;
        case 1:
          key = 72;
          break;
        case 2:
          key = 117;
          break;
        case 3:
          key = 6;
          break;
        default:
          key = 96;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  public Pair<Long, CardType> getESignatureCard() throws SmartCardException {
    // RuntimeException is unchecked, so it escapes any caller that only catches the declared
    // SmartCardException.
    throw new RuntimeException(message);
  }

  public List<Pair<Long, CardType>> getESignatureCards() throws SmartCardException {
    throw new RuntimeException(message);
  }

  @Override
  public String[] getTerminalNames() {
    throw new RuntimeException(message);
  }

  @Override
  public Pair<Long, CardType> getCard(String terminalName) {
    throw new RuntimeException(message);
  }

  @Override
  public Pair<Long, CardType> detectCard(Application application) throws SmartCardException {
    throw new RuntimeException(message);
  }

  @Override
  public List<Pair<Long, CardType>> detectAllCards(Application application) throws SmartCardException {
    throw new RuntimeException(message);
  }

  @Override
  public Pair<Long, CardType> getCardOfType(String terminalName, Application application) throws SmartCardException {
    throw new RuntimeException(message);
  }

}
