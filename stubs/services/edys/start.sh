#!/usr/bin/env bash
# Starts the EdysDgtalSgnatures stand-in on 127.0.0.1 (settings: stubs/services/edys/edys.properties),
# after making the SoftHSM2 token whose CA the service trusts. Build first (README).
set -euo pipefail
cd "$(dirname "$0")/../../.."
bash stubs/token/make-token.sh
mvn -B -q -Dstyle.color=never -pl stubs/services/edys dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
exec java --add-exports java.base/sun.security.x509=ALL-UNNAMED --add-exports java.base/sun.security.util=ALL-UNNAMED \
  -cp stubs/services/edys/target/classes:$(cat stubs/services/edys/target/classpath.txt) \
  edys.EdysDgtalSgnaturesServer stubs/services/edys/edys.properties
