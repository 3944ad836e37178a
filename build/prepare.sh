#!/bin/bash
# Makes what the app's compile needs: AAR contents, R.java and the resource package (Debian's
# aapt), the test config that points Robolectric at them, a copy of android-all without its
# Kotlin 1.9 module files for kotlinc, and kotlinc's argument file (sources less build/left-out.txt).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${BUILD_DIR:-target}
# every build compiles anew: the AAR classes copied into target/classes last time must not reach kotlinc
rm -rf $T/classes; mkdir -p $T/classes
bash build/aars.sh $T
FW=/usr/share/android-framework-res/framework-res.apk
S=(); P=()
while read -r dir pkg; do S+=(-S "$dir"); P+=("$pkg"); done < $T/aar-res/list.txt
EXTRA=$(printf '%s\n' "${P[@]}" com.zz.lib | sort -u | paste -sd: -)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${S[@]}" -I $FW -J $T/generated-sources/r --extra-packages "$EXTRA" \
  -F $T/resources.ap_
# assets go in with zip: aapt v1 refuses names that aren't ASCII (fonts/站酷酷黑.ttf)
if [ -d src/main/assets ]; then (cd src/main && zip -q -r "$OLDPWD/$T/resources.ap_" assets); fi
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.caltenex.kjshenqi
PROPS
# kotlinc 1.7 can't read android-all's Kotlin 1.9 module files: compile Kotlin against a copy without them
ALL=$(tr ':' '\n' < $T/cp.txt | grep '/android-all-' | head -1)
if [ ! -f $T/android-all-nokt.jar ]; then
  cp "$ALL" $T/android-all-nokt.jar
  zip -q -d $T/android-all-nokt.jar 'META-INF/*.kotlin_module' 'kotlin/*' >/dev/null || true
fi
