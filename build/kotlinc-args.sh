#!/bin/bash
# Writes the class paths (AAR jars as they stand after the jetify step) and kotlinc's argument
# file: every source under src/main/java less build/left-out.txt, with the generated R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${BUILD_DIR:-target}
KCP=$( (tr ':' '\n' < $T/cp.txt | grep -v "^$PWD/$T/classes\$" | grep -v '/android-all-' | grep -v '\.aar$'; ls $T/aar-jars/*.jar; echo $T/android-all-nokt.jar) | paste -sd: -)
JCP=$( (tr ':' '\n' < $T/cp.txt | grep -v '\.aar$'; ls $T/aar-jars/*.jar) | paste -sd: -)
echo "$JCP" > $T/javac-cp.txt
find src/main/java -name '*.kt' -o -name '*.java' | sort > $T/all-sources.txt
sed 's#^#src/main/java/#' build/left-out.txt | grep -v '^src/main/java/$' | sort > $T/left-out-paths.txt || true
comm -23 $T/all-sources.txt $T/left-out-paths.txt > $T/sources.txt
find $T/generated-sources/r -name '*.java' >> $T/sources.txt
grep '\.java$' $T/sources.txt > $T/java-sources.txt || true
RT=$(tr ':' '\n' < $T/cp.txt | grep 'kotlin-android-extensions-runtime' | head -1)
PLUGIN=$(ls $T/kotlinc/kotlin-android-extensions-*.jar | grep -v runtime | head -1)
{
  echo "-d"; echo "$T/classes"
  echo "-jvm-target"; echo "1.8"
  echo "-no-stdlib"; echo "-no-reflect"; echo "-nowarn"
  # android-all carries the framework's nullability annotations, which the SDK's android.jar
  # leaves out, and the code was written against support libraries read as platform types
  echo "-Xnullability-annotations=@android.annotation:warn"
  echo "-Xnullability-annotations=@androidx.annotation:warn"
  echo "-cp"; echo "$KCP"
  echo "-Xplugin=$PLUGIN"
  echo "-P"; echo "plugin:org.jetbrains.kotlin.android:package=com.caltenex.kjshenqi"
  echo "-P"; echo "plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res"
  echo "-P"; echo "plugin:org.jetbrains.kotlin.android:experimental=true"
  cat $T/sources.txt
} > $T/kotlinc-args.txt
