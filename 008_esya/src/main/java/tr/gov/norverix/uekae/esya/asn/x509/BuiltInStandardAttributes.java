/*
 * Maps the nine optional built-in standard attributes to and from BER. decode clears every field,
 * then reads the components in schema order, each one only if its tag is next. encode writes the
 * present components back in reverse order. Two components carry their own application tags, four
 * are implicitly tagged strings, two are implicitly tagged constructed types and one is explicitly
 * tagged, and each decode or encode call passes the explicit flag that fits its case. fields()
 * gives equals, hashCode and print one ordered view, which must stay aligned with the names array
 * in print.
 */
package tr.gov.norverix.uekae.esya.asn.x509;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerDecodeContext;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1NumericString;
import com.objsys.asn1j.runtime.Asn1PrintableString;
import com.objsys.asn1j.runtime.Asn1Tag;
import com.objsys.asn1j.runtime.Asn1Type;
import com.objsys.asn1j.runtime.IntHolder;

import java.io.IOException;
import java.io.PrintStream;

/*
 * BuiltInStandardAttributes ::= SEQUENCE {
 *   country-name CountryName OPTIONAL, administration-domain-name AdministrationDomainName OPTIONAL,
 *   network-address [0] IMPLICIT NetworkAddress OPTIONAL, terminal-identifier [1] IMPLICIT TerminalIdentifier OPTIONAL,
 *   private-domain-name [2] PrivateDomainName OPTIONAL, organization-name [3] IMPLICIT OrganizationName OPTIONAL,
 *   numeric-user-identifier [4] IMPLICIT NumericUserIdentifier OPTIONAL, personal-name [5] IMPLICIT PersonalName OPTIONAL,
 *   organizational-unit-names [6] IMPLICIT OrganizationalUnitNames OPTIONAL }      (RFC 5280 PKIX1Explicit88)
 */
public class BuiltInStandardAttributes extends Asn1Type {

    private static final long serialVersionUID = 55L;

    public CountryName country_name;
    public AdministrationDomainName administration_domain_name;
    /**
     * This component is implicitly tagged [0]. It is stored as a plain NumericString and decoded
     * without its universal tag.
     */
    public Asn1NumericString network_address;
    public Asn1PrintableString terminal_identifier;
    /**
     * This is the only context-tagged component with an explicit tag, [2]. Its own encoding, tag
     * included, sits inside that wrapper.
     */
    public PrivateDomainName private_domain_name;
    public Asn1PrintableString organization_name;
    public Asn1NumericString numeric_user_identifier;
    public PersonalName personal_name;
    public OrganizationalUnitNames organizational_unit_names;

    public BuiltInStandardAttributes() {
        init();
    }

    public void init() {
        country_name = null;
        administration_domain_name = null;
        network_address = null;
        terminal_identifier = null;
        private_domain_name = null;
        organization_name = null;
        numeric_user_identifier = null;
        personal_name = null;
        organizational_unit_names = null;
    }

    private Asn1Type[] fields() {
        return new Asn1Type[]{country_name, administration_domain_name, network_address, terminal_identifier,
                private_domain_name, organization_name, numeric_user_identifier, personal_name, organizational_unit_names};
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BuiltInStandardAttributes)) return false;
        return java.util.Arrays.equals(fields(), ((BuiltInStandardAttributes) obj).fields());
    }

    public int hashCode() {
        return java.util.Arrays.hashCode(fields());
    }

    public void decode(Asn1BerDecodeBuffer buffer, boolean explicit, int implicitLength)
            throws Asn1Exception, IOException {
        int llen = explicit ? matchTag(buffer, Asn1Tag.SEQUENCE) : implicitLength;
        init();
        Asn1BerDecodeContext context = new Asn1BerDecodeContext(buffer, llen);
        IntHolder elemLen = new IntHolder();

        // country-name and administration-domain-name are matched on their [APPLICATION 1] and
        // [APPLICATION 2] tags without consuming them. CountryName.decode and
        // AdministrationDomainName.decode match those tags themselves when explicit is true.
        if (context.matchElemTag((short) 64, (short) 32, 1, elemLen, false)) {
            country_name = new CountryName();
            country_name.decode(buffer, true, elemLen.value);
        }
        if (context.matchElemTag((short) 64, (short) 32, 2, elemLen, false)) {
            administration_domain_name = new AdministrationDomainName();
            administration_domain_name.decode(buffer, true, elemLen.value);
        }
        // Form 0 means a primitive tag: [0] replaces the NumericString tag. The true flag consumes
        // it, and the string is decoded with explicit false, using elemLen as its content length.
        if (context.matchElemTag((short) 128, (short) 0, 0, elemLen, true)) {
            network_address = new Asn1NumericString();
            network_address.decode(buffer, false, elemLen.value);
        }
        if (context.matchElemTag((short) 128, (short) 0, 1, elemLen, true)) {
            terminal_identifier = new Asn1PrintableString();
            terminal_identifier.decode(buffer, false, elemLen.value);
        }
        // Unlike its neighbours, [2] is a constructed explicit wrapper. The child is therefore
        // decoded with explicit true and reads its own inner tag.
        if (context.matchElemTag((short) 128, (short) 32, 2, elemLen, true)) {
            private_domain_name = new PrivateDomainName();
            private_domain_name.decode(buffer, true, elemLen.value);
        }
        if (context.matchElemTag((short) 128, (short) 0, 3, elemLen, true)) {
            organization_name = new Asn1PrintableString();
            organization_name.decode(buffer, false, elemLen.value);
        }
        if (context.matchElemTag((short) 128, (short) 0, 4, elemLen, true)) {
            numeric_user_identifier = new Asn1NumericString();
            numeric_user_identifier.decode(buffer, false, elemLen.value);
        }
        // [5] and [6] are implicit yet constructed (form 32). The context tag replaces the child's
        // own tag, so the children decode with explicit false and take their content length from
        // elemLen.
        if (context.matchElemTag((short) 128, (short) 32, 5, elemLen, true)) {
            personal_name = new PersonalName();
            personal_name.decode(buffer, false, elemLen.value);
        }
        if (context.matchElemTag((short) 128, (short) 32, 6, elemLen, true)) {
            organizational_unit_names = new OrganizationalUnitNames();
            organizational_unit_names.decode(buffer, false, elemLen.value);
        }
    }

    /**
     * Components are encoded in reverse schema order because the buffer fills from its end.
     * Implicit children are encoded with explicit false, and the context tag is added here. For
     * example, a 3-digit numeric-user-identifier gives l = 3 plus the header 84 03, so len grows
     * by 5.
     */
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        int len = 0, l;
        if (organizational_unit_names != null) {
            l = organizational_unit_names.encode(buffer, false);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 6, l);
        }
        if (personal_name != null) {
            l = personal_name.encode(buffer, false);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 5, l);
        }
        if (numeric_user_identifier != null) {
            l = numeric_user_identifier.encode(buffer, false);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 0, 4, l);
        }
        if (organization_name != null) {
            l = organization_name.encode(buffer, false);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 0, 3, l);
        }
        if (private_domain_name != null) {
            l = private_domain_name.encode(buffer, true);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 32, 2, l);
        }
        if (terminal_identifier != null) {
            l = terminal_identifier.encode(buffer, false);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 0, 1, l);
        }
        if (network_address != null) {
            l = network_address.encode(buffer, false);
            len += l + buffer.encodeTagAndLength((short) 128, (short) 0, 0, l);
        }
        // No header is added for these two, because their encode with explicit true already writes
        // the application tag, as AdministrationDomainName.encode shows for [APPLICATION 2].
        if (administration_domain_name != null)
            len += administration_domain_name.encode(buffer, true);
        if (country_name != null)
            len += country_name.encode(buffer, true);
        if (explicit)
            len += buffer.encodeTagAndLength(Asn1Tag.SEQUENCE, len);
        return len;
    }

    public void print(PrintStream _out, String _varName, int _level) {
        String[] names = {"country-name", "administration-domain-name", "network-address", "terminal-identifier",
                "private-domain-name", "organization-name", "numeric-user-identifier", "personal-name",
                "organizational-unit-names"};
        Asn1Type[] f = fields();
        indent(_out, _level);
        _out.println(_varName + " {");
        for (int i = 0; i < f.length; i++)
            if (f[i] != null)
                f[i].print(_out, names[i], _level + 1);
        indent(_out, _level);
        _out.println("}");
    }
}
