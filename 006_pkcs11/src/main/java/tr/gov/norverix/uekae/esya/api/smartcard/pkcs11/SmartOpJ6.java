package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.smartcardio.Card;
import javax.smartcardio.CardException;
import javax.smartcardio.CardTerminal;
import javax.smartcardio.CardTerminals;
import javax.smartcardio.TerminalFactory;

import sun.security.pkcs11.wrapper.PKCS11Exception;

import tr.gov.norverix.uekae.esya.api.common.util.bag.Pair;
import tr.gov.norverix.uekae.esya.api.smartcard.bundle.E_KEYS;
import tr.gov.norverix.uekae.esya.api.smartcard.bundle.SmartCardI18n;

class SmartOpJ6 extends SmartOpCommon {
  private static final String[] messages = new String[8];

  static {
    // Message literals are stored XOR-obfuscated and decoded once here
    String[] encoded = {"", "", "", "", "", "", "", ""};
    for (int i = 0; i < encoded.length; i++)
      messages[i] = decode(encoded[i]);
  }

  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 20;
          break;
        case 1:
          key = 23;
          break;
        case 2:
          key = 13;
          break;
        case 3:
          key = 72;
          break;
        default:
          key = 86;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  @Override
  public Pair<Long, CardType> detectCard(Application application) throws SmartCardException {
    try {
      TerminalFactory tf = TerminalFactory.getDefault();
      CardTerminal terminal = null;
      List<CardTerminal> terminals = listTerminals(tf, CardTerminals.State.CARD_PRESENT);
      int count = terminals.size();
      String terminalName = "";
      Long slotId = null;

      while (true) {
        if (count == 0)
          throw new SmartCardException(messages[6]);
        else if (count == 1) {
          terminalName = terminals.get(0).getName();
          terminal = terminals.get(0);
          break;
        }
        else {
          int i = selectTerminal(terminals);

          // -1: no terminal was selected, list the terminals again
          if (i == -1) {
            terminals = listTerminals(tf, CardTerminals.State.CARD_PRESENT);
            count = terminals.size();
          }
          else {
            terminalName = terminals.get(i).getName();
            terminal = tf.terminals().getTerminal(terminalName);
            break;
          }
        }
      }

      Card card = terminal.connect("");
      String atrString = bytesToHex(card.getATR().getBytes());
      card.disconnect(false);

      // If card-type is known, get the respective slot-id of the card.
      CardType cType = CardType.getCardTypeFromATR(atrString, application);
      if (cType == CardType.UNKNOWN) {
        return new Pair<Long, CardType>(null, cType);
      }
      try {
        slotId = getSlotId(cType, terminalName);
      }
      catch (Exception e) {
        // ignore, slot-id could not be obtained
      }

      return new Pair<Long, CardType>(slotId, cType);
    }
    catch (SmartCardException e) {
      throw e;
    }
    catch (Exception e) {
      throw new SmartCardException(messages[5], e);
    }
  }

  @Override
  public List<Pair<Long, CardType>> detectAllCards(Application application) throws SmartCardException {
    try {
      TerminalFactory tf = TerminalFactory.getDefault();
      List<CardTerminal> terminalList = listTerminals(tf, CardTerminals.State.CARD_PRESENT);
      if (terminalList.size() == 0) {
        throw new SmartCardException(messages[6]);
      }
      List<Pair<Long, CardType>> cards = new ArrayList<Pair<Long, CardType>>();
      for (CardTerminal term : terminalList) {
        String termName = term.getName();
        Card card = term.connect("");
        String atrString = bytesToHex(card.getATR().getBytes());
        card.disconnect(false);

        CardType cType = SmartCard.findCardType(atrString, application);
        if (cType == CardType.UNKNOWN) {
          cards.add(new Pair<Long, CardType>(null, cType));
          continue;
        }

        Long slotId = null;
        try {
          slotId = getSlotId(cType, termName);
        }
        catch (Exception e) {
          // ignore, slot-id could not be obtained
        }

        cards.add(new Pair<Long, CardType>(slotId, cType));

      }
      return cards;
    }
    catch (Exception e) {
      throw new SmartCardException(messages[5], e);
    }
  }

  public Pair<Long, CardType> getESignatureCard() throws SmartCardException {
    return detectCard(Application.ESIGNATURE);
  }

  public List<Pair<Long, CardType>> getESignatureCards() throws SmartCardException {
    return detectAllCards(Application.ESIGNATURE);
  }

  /**
   * A wrapper method on {@code TerminalFactory.terminals().list(state)}. Basically, the method calls {@code
   * tf.terminals().list(state)} and returns the value got from the API. However, a {@code CardException} whose
   * cause message contains a known text is swallowed and an empty {@code List<CardTerminal>} is returned instead.
   *
   * @param tf    The {@link TerminalFactory} to use for getting the card terminals.
   * @param state The card terminal {@link CardTerminals.State state}.
   * @return A {@link List} of card terminals if any, or an empty one if the exception was swallowed.
   * @throws CardException If the terminals cannot be listed for any other reason.
   */
  private List<CardTerminal> listTerminals(TerminalFactory tf, CardTerminals.State state) throws CardException {
    List<CardTerminal> terminals = new ArrayList<CardTerminal>();

    try {
      terminals = tf.terminals().list(state);
    }
    catch (CardException e) {
      if (!e.getCause().getMessage().contains(messages[2]))
        throw e;
    }
    return terminals;
  }

  private static int selectTerminal(List<CardTerminal> cardTerminals) {
    int i;
    int count = cardTerminals.size();
    String[] termStringList = new String[count];
    for (i = 0; i < count; i++)
      termStringList[i] = cardTerminals.get(i).getName();

    String soru = messages[7];

    String[] cevaplar = new String[1];
    cevaplar[0] = SmartCardI18n.getMsg(E_KEYS.OK, null);

    return secenekSor(null, null, termStringList, soru, cevaplar);
  }

  private static Long getSlotId(CardType cardType, String terminalName) throws PKCS11Exception, IOException {
    Long slotId = null;

    SmartCard smartCard = new SmartCard(cardType);
    long[] slots = smartCard.getTokenPresentSlotList();
    for (long slot : slots) {
      // Finds a matching slot-id for the current card-type
      if (terminalName.contains(new String(smartCard.getSlotInfo(slot).slotDescription).trim())) {
        slotId = slot;
        break;
      }
    }

    return slotId;
  }

  //Converts byte array into hex form
  private static String bytesToHex(byte[] b) {
    char[] hexDigit = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    if (b == null)
      return messages[3];
    else if (b.length == 0)
      return messages[4];

    byte[] buf = new byte[b.length * 2];

    int x = 0;
    for (byte _b : b) { // loop thru bytes and convert each to hex
      buf[x++] = (byte) hexDigit[(_b & 0xf0) >> 4]; // top 4 bits
      buf[x++] = (byte) hexDigit[_b & 0x0f];        // bottom 4 bits
    }

    return new String(buf);
  }

  @Override
  public String[] getTerminalNames() throws SmartCardException {
    try {
      TerminalFactory tf = TerminalFactory.getDefault();
      List<CardTerminal> terminals = listTerminals(tf, CardTerminals.State.CARD_PRESENT);
      String[] arr = new String[terminals.size()];
      for (int i = 0; i < terminals.size(); i++) {
        arr[i] = terminals.get(i).getName();
      }
      return arr;
    }
    catch (CardException e) {
      throw new SmartCardException(messages[0], e);
    }
  }

  @Override
  public Pair<Long, CardType> getCard(String terminalName) throws SmartCardException {
    return getCardOfType(terminalName, Application.ESIGNATURE);
  }

  @Override
  public Pair<Long, CardType> getCardOfType(String terminalName, Application application) throws SmartCardException {
    try {
      TerminalFactory tf = TerminalFactory.getDefault();
      CardTerminal terminal = tf.terminals().getTerminal(terminalName);
      Card card = terminal.connect("");

      byte[] atr = card.getATR().getBytes();
      String atrString = bytesToHex(atr);

      card.disconnect(false);
      CardType cType = CardType.getCardTypeFromATR(atrString, application);
      Long slotId = null;
      try {
        if (cType != CardType.UNKNOWN)
          slotId = getSlotId(cType, terminalName);
      }
      catch (Exception e) {
        // ignore, slot-id could not be obtained
      }
      return new Pair<Long, CardType>(slotId, cType);
    }
    catch (Exception e) {
      throw new SmartCardException(messages[1], e);
    }
  }
}
