#!/usr/bin/env bash
# Makes the backend stand-in's TLS files in DIR (default target/tls) if missing: server.p12 (a
# self-signed certificate for every host the app calls), trust.p12 (trusts it) and hosts (maps
# those hosts and localhost to 127.0.0.1 for -Djdk.net.hosts.file). Called by Maven
# (exec-maven-plugin, before the tests) and by ./start.
# usage: tls.sh [DIR]
set -euo pipefail
D=${1:-target/tls}
HOSTS="data.team.example mix.team.example baas.team.example lottery-dev.example lottery.example store.team.example"
[ -f "$D/server.p12" ] && [ -f "$D/trust.p12" ] && [ -f "$D/hosts" ] && exit 0
mkdir -p "$D"; rm -f "$D/server.p12" "$D/trust.p12" "$D/server.crt"
KT=keytool; [ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/keytool" ] && KT=$JAVA_HOME/bin/keytool
SAN=$(printf 'dns:%s,' $HOSTS)dns:localhost,ip:127.0.0.1
"$KT" -genkeypair -alias stand-in -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=data.team.example" \
  -ext "SAN=$SAN" -keystore "$D/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit 2>/dev/null
"$KT" -exportcert -alias stand-in -keystore "$D/server.p12" -storepass changeit -rfc -file "$D/server.crt" 2>/dev/null
"$KT" -importcert -noprompt -alias stand-in -file "$D/server.crt" -keystore "$D/trust.p12" -storetype PKCS12 \
  -storepass changeit 2>/dev/null
echo "127.0.0.1 $HOSTS localhost" > "$D/hosts"
echo "tls: made $D/server.p12, trust.p12, hosts"
