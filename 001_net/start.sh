#!/usr/bin/env bash
# Starts EdysSign in the browser stand-in against the EdysDgtalSgnatures stand-in (stubs/services/edys/start.sh)
# and the SoftHSM2 token. Usage: 001_net/start.sh EdysLogin|EdysSign|EdysSignAuto [name=value ...]
# Defaults: px1 the service at 127.0.0.1:8461, px2/px4 a session and access code, px5 the token's PIN
# (123456) in the page's letter code. Build first (README).
set -euo pipefail
cd "$(dirname "$0")/.."
MODE=${1:-EdysSign}; shift || true
bash stubs/token/make-token.sh
mvn -B -q -Dstyle.color=never -pl 001_net dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
SOFTHSM2_CONF=$PWD/stubs/token/build/softhsm2.conf exec java \
  --limit-modules java.se,java.smartcardio,jdk.crypto.cryptoki,jdk.unsupported,jdk.httpserver,jdk.xml.dom \
  --add-exports jdk.crypto.cryptoki/sun.security.pkcs11.wrapper=ALL-UNNAMED \
  --add-exports java.base/sun.security.x509=ALL-UNNAMED --add-exports java.base/sun.security.util=ALL-UNNAMED \
  -Djava.library.path=stubs/token/build/lib \
  -cp 001_net/target/classes:$(cat 001_net/target/classpath.txt) \
  browser.AppletHost com.syberix.esign.EdysSign width=520 height=420 \
  px1=http://127.0.0.1:8461/edysdgtalSgnatures.asmx px2=session-1 px3=$MODE px4=access-1 px5=aDgWGf "$@"
