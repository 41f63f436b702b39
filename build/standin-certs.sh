#!/usr/bin/env bash
# Makes the stand-in server's TLS key and the trust store that the test JVM uses (idempotent). $1 = output folder
set -euo pipefail
OUT=$1; mkdir -p "$OUT"
HOSTS="$(dirname "$0")/../stubs/hosts"
[ -f "$OUT/server.p12" ] && [ -f "$OUT/trust.p12" ] && [ "$OUT/server.p12" -nt "$HOSTS" ] && exit 0
rm -f "$OUT/server.p12" "$OUT/trust.p12" "$OUT/server.crt"
SAN=$(awk '!/^#/ && NF>1 {printf "%sdns:%s", (n++ ? "," : ""), $2}' "$HOSTS")
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=localhost" \
  -ext "SAN=$SAN,ip:127.0.0.1" -keystore "$OUT/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit -noprompt
keytool -exportcert -rfc -alias standin -keystore "$OUT/server.p12" -storepass changeit -file "$OUT/server.crt"
keytool -importcert -noprompt -alias standin -file "$OUT/server.crt" -keystore "$OUT/trust.p12" -storetype PKCS12 -storepass changeit
