#!/bin/bash
# Unpacks the AARs that Maven copied into <target>/aars: each classes.jar (and libs/*.jar) goes to
# <target>/aar-jars, each res/ folder to <target>/aar-res/<name>, fixed where aapt v1 rejects it;
# <target>/aar-res/list.txt names "<res dir> <package>" for every AAR that has resources.
set -euo pipefail
T=${1:-target}
rm -rf "$T/aar-jars" "$T/aar-res" "$T/aar-x"
mkdir -p "$T/aar-jars" "$T/aar-res" "$T/aar-x"
: > "$T/aar-res/list.txt"
for aar in "$T"/aars/*.aar; do
  [ -e "$aar" ] || continue
  n=$(basename "$aar" .aar)
  x="$T/aar-x/$n"
  unzip -q -o "$aar" -d "$x"
  [ -f "$x/classes.jar" ] && cp "$x/classes.jar" "$T/aar-jars/$n.jar"
  for lib in "$x"/libs/*.jar; do [ -e "$lib" ] && cp "$lib" "$T/aar-jars/$n-$(basename "$lib")"; done
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    mv "$x/res" "$T/aar-res/$n"
    find "$T/aar-res/$n" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)" ?/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    # aapt v1 takes no forward reference to an id: declare each one where it is used
    find "$T/aar-res/$n" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    pkg=$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    echo "$T/aar-res/$n $pkg" >> "$T/aar-res/list.txt"
  fi
done
rm -rf "$T/aar-x"
