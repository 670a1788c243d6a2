#!/usr/bin/env bash
# Tries EdysSign behind the refused licence: as 001_net/start.sh, but through the test-only launcher
# edys.TryEdysSign, which builds the applet's UI with its own initComponents() after start().
# Usage: stubs/services/edys/try.sh EdysLogin|EdysSign|EdysSignAuto [name=value ...] (service running)
set -euo pipefail
cd "$(dirname "$0")/../../.."
MODE=${1:-EdysSign}; shift || true
bash stubs/token/make-token.sh
mvn -B -q -Dstyle.color=never -pl stubs/services/edys test-compile dependency:build-classpath \
  -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt
M=stubs/services/edys/target
SOFTHSM2_CONF=$PWD/stubs/token/build/softhsm2.conf exec java \
  --limit-modules java.se,java.smartcardio,jdk.crypto.cryptoki,jdk.unsupported,jdk.httpserver,jdk.xml.dom \
  --add-exports jdk.crypto.cryptoki/sun.security.pkcs11.wrapper=ALL-UNNAMED \
  --add-exports java.base/sun.security.x509=ALL-UNNAMED --add-exports java.base/sun.security.util=ALL-UNNAMED \
  -Djava.library.path=stubs/token/build/lib \
  -cp $M/test-classes:$M/classes:$(cat $M/test-classpath.txt) \
  edys.TryEdysSign width=520 height=420 \
  px1=http://127.0.0.1:8461/edysdgtalSgnatures.asmx px2=session-1 px3=$MODE px4=access-1 px5=aDgWGf "$@"
