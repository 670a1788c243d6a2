/*
 * Loads a PKCS#11 library through the JDK's PKCS#11 wrapper and exposes thin calls on it: slots,
 * sessions, login, object search, attribute reads and one-shot signing. Sessions and object
 * handles are plain longs handed back to callers such as BaseSmartCard, which must keep a session
 * open while it uses handles from it. findObjects runs the whole Init, Find, Final sequence in one
 * call, and PKCS#11 allows only one active search per session.
 */
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_CLASS;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_ID;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKA_VALUE;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKF_OS_LOCKING_OK;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKF_SERIAL_SESSION;
import static sun.security.pkcs11.wrapper.PKCS11Constants.CKU_USER;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import sun.security.pkcs11.wrapper.CK_ATTRIBUTE;
import sun.security.pkcs11.wrapper.CK_C_INITIALIZE_ARGS;
import sun.security.pkcs11.wrapper.CK_MECHANISM;
import sun.security.pkcs11.wrapper.CK_SLOT_INFO;
import sun.security.pkcs11.wrapper.PKCS11;
import sun.security.pkcs11.wrapper.PKCS11Exception;

/**
 * The PKCS#11 library of a card type: its slots, sessions, objects and signatures.
 */
public class SmartCard {

    private final PKCS11 pkcs11;

    /**
     * Loads the card type's library, found by its name in a folder of java.library.path.
     */
    public SmartCard(CardType cardType) throws PKCS11Exception, IOException {
        CK_C_INITIALIZE_ARGS initArgs = new CK_C_INITIALIZE_ARGS();
        // CKF_OS_LOCKING_OK lets the library use operating-system locks, so it can be called from
        // several threads.
        initArgs.flags = CKF_OS_LOCKING_OK;
        pkcs11 = PKCS11.getInstance(libraryPath(cardType.getLibName()), "C_GetFunctionList", initArgs, false);
    }

    /**
     * Searches the folders of java.library.path in order for the platform file name, for example
     * foo becomes libfoo.so on Linux and foo.dll on Windows. The first regular file found wins;
     * otherwise an IOException names the missing file.
     */
    private static String libraryPath(String libName) throws IOException {
        String fileName = System.mapLibraryName(libName);
        for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
            File lib = new File(dir, fileName);
            if (lib.isFile())
                return lib.getAbsolutePath();
        }
        throw new IOException(fileName + " not found on java.library.path");
    }

    public long[] getTokenPresentSlotList() throws PKCS11Exception {
        // true asks only for slots that have a token present.
        return pkcs11.C_GetSlotList(true);
    }

    public CK_SLOT_INFO getSlotInfo(long slotId) throws PKCS11Exception {
        return pkcs11.C_GetSlotInfo(slotId);
    }

    static CardType findCardType(String atrHex, Application application) {
        // CardType returns UNKNOWN for every ATR and application.
        return CardType.getCardTypeFromATR(atrHex, application);
    }

    public long openSession(long slotId) throws PKCS11Exception {
        // Opens a serial session without CKF_RW_SESSION, so it is read-only; login, object reads
        // and signing need no write access.
        return pkcs11.C_OpenSession(slotId, CKF_SERIAL_SESSION, null, null);
    }

    public void login(long session, String pin) throws PKCS11Exception {
        pkcs11.C_Login(session, CKU_USER, pin.toCharArray());
    }

    public void logout(long session) throws PKCS11Exception {
        pkcs11.C_Logout(session);
    }

    /**
     * The objects of the given class (CKO_...) that match the CKA_ID, or all of the class when id is null.
     */
    public long[] findObjects(long session, long objectClass, byte[] id) throws PKCS11Exception {
        // The class attribute always filters the search. Adding CKA_ID narrows it to objects that
        // share that id, which is how a certificate finds its private key.
        CK_ATTRIBUTE[] template = id == null
                ? new CK_ATTRIBUTE[]{new CK_ATTRIBUTE(CKA_CLASS, objectClass)}
                : new CK_ATTRIBUTE[]{new CK_ATTRIBUTE(CKA_CLASS, objectClass), new CK_ATTRIBUTE(CKA_ID, id)};
        List<Long> found = new ArrayList<Long>();
        pkcs11.C_FindObjectsInit(session, template);
        try {
            long[] objects;
            // Fetches up to 16 handles per call until the token returns none, so any number of
            // matches is collected.
            while ((objects = pkcs11.C_FindObjects(session, 16)).length > 0)
                for (long object : objects)
                    found.add(object);
        }
        finally {
            // C_FindObjectsFinal runs even when a fetch throws, leaving the session free. Without
            // it, the next C_FindObjectsInit on this session would find a search still active.
            pkcs11.C_FindObjectsFinal(session);
        }
        long[] result = new long[found.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = found.get(i);
        return result;
    }

    public byte[] getId(long session, long object) throws PKCS11Exception {
        return getAttribute(session, object, CKA_ID);
    }

    public byte[] getValue(long session, long object) throws PKCS11Exception {
        return getAttribute(session, object, CKA_VALUE);
    }

    /**
     * Reads one attribute as bytes; for a certificate object, CKA_VALUE is its DER encoding.
     */
    private byte[] getAttribute(long session, long object, long type) throws PKCS11Exception {
        CK_ATTRIBUTE[] attributes = {new CK_ATTRIBUTE(type)};
        pkcs11.C_GetAttributeValue(session, object, attributes);
        return attributes[0].getByteArray();
    }

    public byte[] sign(long session, long mechanism, long key, byte[] data) throws PKCS11Exception {
        // Single-part signing: the init binds the mechanism and key, then C_Sign takes all the
        // data at once and ends the operation.
        pkcs11.C_SignInit(session, new CK_MECHANISM(mechanism), key);
        return pkcs11.C_Sign(session, data);
    }
}
