#!/usr/bin/env bash
# Stands in for the user's smart card: makes a SoftHSM2 token (its own softhsm2.conf, user PIN 123456)
# holding an RSA key and its certificate (subject with a serialNumber), issued by a test CA made here,
# and a library-path link lib/libsofthsm2.so to SoftHSM2's PKCS#11 library, the library of the card type
# CardType.SOFTHSM, so that the project's PKCS#11 code finds the token as that card.
# Also an empty CRL of the CA (ca.crl) and a validation policy naming both (policy.xml, absolute paths).
# Idempotent: does nothing when build/ already holds a complete token.
#   export SOFTHSM2_CONF=stubs/token/build/softhsm2.conf; java -Djava.library.path=stubs/token/build/lib ...
set -euo pipefail
cd "$(dirname "$0")"
B="$PWD/build"
[ -f "$B/token.done" ] && exit 0

for lib in ${SOFTHSM_LIB:-} /usr/lib/softhsm/libsofthsm2.so /usr/lib/*/softhsm/libsofthsm2.so; do
  if [ -f "$lib" ]; then SOFTHSM_LIB=$lib; break; fi
done
[ -f "${SOFTHSM_LIB:-}" ] || { echo "libsofthsm2.so not found (apt-get install softhsm2)" >&2; exit 1; }
PIN=123456
rm -rf "$B"
mkdir -p "$B/tokens" "$B/lib"
cat > "$B/softhsm2.conf" <<CONF
directories.tokendir = $B/tokens
objectstore.backend = file
log.level = ERROR
slots.removable = false
CONF
export SOFTHSM2_CONF="$B/softhsm2.conf"
ln -s "$SOFTHSM_LIB" "$B/lib/libsofthsm2.so"

softhsm2-util --init-token --free --label "EDYS TEST" --pin $PIN --so-pin 87654321 >/dev/null

cd "$B"
openssl req -x509 -newkey rsa:2048 -nodes -keyout ca.key -out ca.pem -days 3650 -sha256 \
  -subj "/C=TR/O=Test CA/CN=Test Root CA" \
  -addext "basicConstraints=critical,CA:TRUE" -addext "keyUsage=critical,keyCertSign,cRLSign" 2>/dev/null
openssl req -newkey rsa:2048 -nodes -keyout user.key -out user.csr \
  -subj "/C=TR/O=Test/serialNumber=12345678901/CN=Test User" 2>/dev/null
printf 'basicConstraints=CA:FALSE\nkeyUsage=critical,digitalSignature,nonRepudiation\n' > user.ext
openssl x509 -req -in user.csr -CA ca.pem -CAkey ca.key -CAcreateserial -out user.pem -days 3650 \
  -sha256 -extfile user.ext 2>/dev/null
openssl pkcs8 -topk8 -nocrypt -in user.key -outform DER -out user.p8.der
openssl x509 -in user.pem -outform DER -out user.der
# an empty CRL of the CA, for validators that check revocation
touch index.txt; echo 01 > crlnumber
printf '[ca]\ndefault_ca=test\n[test]\ndatabase=index.txt\ncrlnumber=crlnumber\ndefault_md=sha256\n' > ca.cnf
openssl ca -config ca.cnf -gencrl -keyfile ca.key -cert ca.pem -crldays 3650 -out ca.crl 2>/dev/null
printf '<validationPolicy>\n  <trustedRoot file="%s/ca.pem"/>\n  <crl file="%s/ca.crl"/>\n  <gracePeriod seconds="0"/>\n</validationPolicy>\n' "$B" "$B" > policy.xml

P11="pkcs11-tool --module $SOFTHSM_LIB --login --pin $PIN"
$P11 --write-object user.p8.der --type privkey --id 01 --label "Test User" --usage-sign >/dev/null 2>&1
$P11 --write-object user.der --type cert --id 01 --label "Test User" >/dev/null 2>&1
rm -f user.csr user.ext user.p8.der ca.cnf
touch token.done
echo "token made in $B (PIN $PIN)"
