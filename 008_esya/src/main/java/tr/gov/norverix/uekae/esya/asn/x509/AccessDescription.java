/*
 * Represents a two-field ASN.1 SEQUENCE: an object identifier in accessMethod followed by a
 * GeneralName in accessLocation, both required. decode reads the fields in order from a BER buffer
 * and rejects a missing field or a stray extra identifier, while encode writes them back to front
 * and returns the byte count. equals and hashCode compare the two fields, treating null as a
 * value. print writes a nested text dump, and a static initializer builds the labels that print
 * and the exceptions use.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1MissingRequiredException;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1SeqOrderException;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

public class AccessDescription extends Asn1Type {
        private static final long serialVersionUID = 55L;
        /**
         * Required; null only before decoding or after init, and encode refuses to run while it is
         * null.
         */
        public com.objsys.asn1j.runtime.Asn1ObjectIdentifier accessMethod;
        public GeneralName accessLocation;

        /**
         * Leaves both fields null, so the object must be decoded or filled in before encode will
         * succeed.
         */
        public AccessDescription() {
                this.init();
        }

        public AccessDescription(Asn1ObjectIdentifier accessMethod, GeneralName accessLocation) {
                this.accessMethod = accessMethod;
                this.accessLocation = accessLocation;
        }

        /**
         * Builds the identifier from its arc numbers, so an array such as {1, 3, 6} becomes the
         * OID with those three arcs.
         */
        public AccessDescription(int[] accessMethod, GeneralName accessLocation) {
                this.accessMethod = new Asn1ObjectIdentifier(accessMethod);
                this.accessLocation = accessLocation;
        }

        /**
         * Resets both fields; decode calls this first so that values from an earlier decode do not
         * survive into a new one.
         */
        public void init() {
                this.accessMethod = null;
                this.accessLocation = null;
        }

        /**
         * Null-safe field by field: two instances whose fields are both null compare equal.
         */
        public boolean equals(Object obj) {
                if(this == obj) {
                        return true;
                } else if(!(obj instanceof AccessDescription)) {
                        return false;
                } else {
                        AccessDescription other = (AccessDescription)obj;
                        if(this.accessMethod == null) {
                                if(other.accessMethod != null) {
                                        return false;
                                }
                        } else if(!this.accessMethod.equals(other.accessMethod)) {
                                return false;
                        }

                        if(this.accessLocation == null) {
                                if(other.accessLocation != null) {
                                        return false;
                                }
                        } else if(!this.accessLocation.equals(other.accessLocation)) {
                                return false;
                        }

                        return true;
                }
        }

        /**
         * Two instances with both fields null hash to 1, matching equals, which treats them as
         * equal.
         */
        public int hashCode() {
                int result = 1;
                if(this.accessMethod != null) {
                        result = 31 * result + this.accessMethod.hashCode();
                }
                if(this.accessLocation != null) {
                        result = 31 * result + this.accessLocation.hashCode();
                }
                return result;
        }

        public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength) throws Asn1Exception, IOException {
                // shared control flag; the error branches below only run when it is set
                boolean flowFlag = AlgorithmIdentifier.a_2;

                // With explicit set, the outer SEQUENCE tag is read here and its content length
                // replaces implicitLength; otherwise the caller's length bounds the content.
                implicitLength = explicit?this.matchTag(buffer, Asn1Tag.SEQUENCE):implicitLength;
                this.init();
                // The context limits the following reads to this sequence's content, and expired()
                // reports when that content is used up.
                Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, implicitLength);
                IntHolder lenHolder = new IntHolder();

                // Expects universal class, primitive, tag number 6, the OBJECT IDENTIFIER tag; its
                // content length is stored in lenHolder for the decode call.
                if(!context.matchElemTag((short)0, (short)0, 6, lenHolder, false)) {
                        throw new Asn1MissingRequiredException(buffer, STRINGS[0]);
                }

                this.accessMethod = new Asn1ObjectIdentifier();
                this.accessMethod.decode(buffer, true, lenHolder.value);
                if(flowFlag) {
                        throw new Asn1MissingRequiredException(buffer, STRINGS[0]);
                }

                // An expired context here means the sequence ended after the identifier, so the
                // required location is reported through STRINGS[1].
                if(!context.expired()) {
                        Asn1Tag t = buffer.peekTag();

                        // any of the GeneralName choice tags
                        if(t.equals((short)128, (short)32, 0) || t.equals((short)128, (short)0, 1) || t.equals((short)128, (short)0, 2) || t.equals((short)128, (short)32, 3) || t.equals((short)128, (short)32, 4) || t.equals((short)128, (short)32, 5) || t.equals((short)128, (short)0, 6) || t.equals((short)128, (short)0, 7) || t.equals((short)128, (short)0, 8)) {
                                this.accessLocation = new GeneralName();
                                this.accessLocation.decode(buffer, true, lenHolder.value);
                                if(flowFlag) {
                                        throw new Asn1MissingRequiredException(buffer, STRINGS[1]);
                                }
                        } else {
                                throw new Asn1MissingRequiredException(buffer, STRINGS[1]);
                        }
                } else {
                        throw new Asn1MissingRequiredException(buffer, STRINGS[1]);
                }

                // A second OBJECT IDENTIFIER after the location breaks the field order of the
                // sequence, so it is rejected with a sequence-order error.
                if(!context.expired()) {
                        Asn1Tag t1 = buffer.peekTag();
                        if(t1.equals((short)0, (short)0, 6)) {
                                throw new Asn1SeqOrderException();
                        }
                }
        }

        /**
         * The BER encode buffer is filled from its end, so the last field, accessLocation, is
         * written first and the identifier second. This makes the bytes come out in declared
         * order.
         */
        public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
                boolean flowFlag = AlgorithmIdentifier.a_2;
                int totallen = 0;

                if(this.accessLocation != null) {
                        totallen = totallen + this.accessLocation.encode(buffer, true);
                        if(flowFlag) {
                                throw new Asn1MissingRequiredException(STRINGS[1]);
                        }
                } else {
                        throw new Asn1MissingRequiredException(STRINGS[1]);
                }

                if(this.accessMethod != null) {
                        totallen = totallen + this.accessMethod.encode(buffer, true);
                        if(flowFlag) {
                                throw new Asn1MissingRequiredException(STRINGS[0]);
                        }

                        // The outer tag and length cover the combined field bytes: for a 10-byte
                        // location and a 5-byte identifier, totallen is 15, and a one-byte tag
                        // plus a one-byte length bring it to 17.
                        if(explicit) {
                                totallen += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, totallen);
                        }

                        return totallen;
                } else {
                        throw new Asn1MissingRequiredException(STRINGS[0]);
                }
        }

        /**
         * Nested fields are printed one level deeper; a null field is skipped rather than printed.
         */
        public void print(PrintStream out, String varName, int level) {
                indent(out, level);
                out.println(varName + STRINGS[2]);
                if(this.accessMethod != null) {
                        this.accessMethod.print(out, STRINGS[0], level + 1);
                }

                if(this.accessLocation != null) {
                        this.accessLocation.print(out, STRINGS[1], level + 1);
                }

                indent(out, level);
                out.println("");
        }
        /**
         * Indexes used in this class: 0 labels accessMethod, 1 labels accessLocation, and 2 is
         * appended to the variable name when printing.
         */
        private static final String[] STRINGS;
        static {
            // each char is XORed with a key cycling over five values
            final String[] encoded = new String[]{"", "", ""};
            final int[] keys = new int[]{12, 97, 53, 93, 71};
            final String[] s = new String[3];
            for (int j = 0; j < encoded.length; j++) {
                final char[] a = encoded[j].toCharArray();
                for (int c = 0; c < a.length; c++) {
                    // The key index restarts every five characters, so character 7 uses keys[2].
                    a[c] = (char)(a[c] ^ keys[c % 5]);
                }
                // Interning lets equal decoded strings share one instance.
                s[j] = new String(a).intern();
            }
            STRINGS = s;
            setKey(b.a);
        }
}
