/*
 * Holds one message as a protocol type, a message string, a tcKimlikNo string and up to two byte
 * arrays; each overloaded constructor takes a subset of these and fills the rest with "?" for
 * strings and null for arrays.
 */
package landavia;

public class MsgPackage {

    int protoType;
    String msg;
    String tcKimlikNo;
    byte[] bytes;
    /**
     * Only the five-argument constructor sets this; every other constructor leaves it null.
     */
    byte[] bytes2;

    public MsgPackage(int protoType, String msg, String tcKimlikNo, byte[] bytes, byte[] bytes2) {
        this.protoType = protoType;
        this.msg = msg;
        this.tcKimlikNo = tcKimlikNo;
        this.bytes = bytes;
        this.bytes2 = bytes2;
    }

    public MsgPackage(int protoType, String msg, String tcKimlikNo, byte[] bytes) {
        this.protoType = protoType;
        this.msg = msg;
        this.tcKimlikNo = tcKimlikNo;
        this.bytes = bytes;
        this.bytes2 = null;
    }

    public MsgPackage(int protoType, String msg, byte[] bytes) {
        this.protoType = protoType;
        this.msg = msg;
        this.tcKimlikNo = "?";
        this.bytes = bytes;
        this.bytes2 = null;
    }

    public MsgPackage(int protoType, byte[] bytes) {
        this.protoType = protoType;
        this.msg = "?";
        this.tcKimlikNo = "?";
        this.bytes = bytes;
        this.bytes2 = null;
    }

    /**
     * Both byte arrays stay null here, so code reading bytes from such a package must handle null.
     */
    public MsgPackage(int protoType) {
        this.protoType = protoType;
        this.msg = "?";
        this.tcKimlikNo = "?";
        this.bytes = null;
        this.bytes2 = null;
    }

    public MsgPackage(int protoType, String msg) {
        this.protoType = protoType;
        this.msg = msg;
        this.tcKimlikNo = "?";
        this.bytes = null;
        this.bytes2 = null;
    }

}
