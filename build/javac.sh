#!/bin/bash
# Compiles the app's Java files (after kotlinc, against its output), then puts the AAR classes into
# target/classes so that the tests and the start command find them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${BUILD_DIR:-target}
if [ -s $T/java-sources.txt ]; then
  javac -nowarn -encoding UTF-8 -source 8 -target 8 -Xlint:-options -proc:none -d $T/classes \
    -cp "$T/classes:$(cat $T/javac-cp.txt)" @$T/java-sources.txt
fi
for j in $T/aar-jars/*.jar; do unzip -q -o "$j" -x 'META-INF/*' -d $T/classes; done
