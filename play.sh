#!/bin/sh
# Builds SportsMatch and starts it in MicroEmulator's window. The stand-in score service
# (stubs/scoreservice) runs on this machine while the game runs; the game reaches it through the
# JVM's HTTP proxy settings. Record stores are kept on disk, and quitting the game ends it all.
set -e
cd "$(dirname "$0")"
mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
PORT=${SCORE_PORT:-8642}
java -cp target/classes scoreservice.ScoreService "$PORT" &
SERVICE=$!
trap 'kill $SERVICE' EXIT
java -Dfile.encoding=UTF-8 -Dhttp.proxyHost=localhost -Dhttp.proxyPort="$PORT" \
  -cp "target/classes:$(cat target/classpath.txt)" org.microemu.app.Main \
  --device device/sportsmatch.xml --rms file --quit sk.minotra.sportsmatch.X --propertiesjad SportsMatch.jad
