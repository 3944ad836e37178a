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
# assets go in with Python's zipfile: aapt v1 refuses names that aren't ASCII (fonts/站酷酷黑.ttf),
# and zipfile marks such names UTF-8 (flag bit 11), which AssetManager needs to open them
if [ -d src/main/assets ]; then (cd src/main && python3 -c 'import sys, os, zipfile
with zipfile.ZipFile(sys.argv[1], "a", zipfile.ZIP_DEFLATED) as z:
    for d, _, fs in sorted(os.walk("assets")): [z.write(os.path.join(d, f)) for f in sorted(fs)]' "$OLDPWD/$T/resources.ap_"); fi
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
