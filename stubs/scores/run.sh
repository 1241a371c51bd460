#!/usr/bin/env bash
# Starts the score server stand-in, runs the command given, then stops the stand-in.
# Makes in .stand-in/ its key pair and what points the JVM at it: a hosts file naming this
# machine for server.example and scores.example, and a trust store with the stand-in's certificate.
set -u
cd "$(dirname "$0")/../.."
dir=.stand-in
pass=stand-in
if [ ! -f "$dir/trust.p12" ]; then
	mkdir -p "$dir"
	echo "127.0.0.1 server.example scores.example" > "$dir/hosts"
	keytool -genkeypair -keyalg RSA -keysize 2048 -validity 3650 -alias server -dname CN=server.example \
		-ext SAN=dns:server.example,dns:scores.example -keystore "$dir/server.p12" -storetype PKCS12 \
		-storepass "$pass" -keypass "$pass" -noprompt
	keytool -exportcert -alias server -keystore "$dir/server.p12" -storepass "$pass" -file "$dir/server.crt"
	keytool -importcert -alias server -file "$dir/server.crt" -keystore "$dir/trust.p12" -storetype PKCS12 \
		-storepass "$pass" -noprompt
fi
java stubs/scores/ScoreServer.java "$dir/server.p12" "$pass" &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for i in $(seq 1 100); do
	(exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break
	sleep 0.2
done
"$@"
