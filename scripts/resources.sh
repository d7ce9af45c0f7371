#!/usr/bin/env bash
# Compiles src/main/res with aapt2, generates com.torvalio.R with the ids of R$*.java kept,
# unpacks the androidx.test jars and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
out=target/res
mkdir -p "$out" target/generated-sources/r target/test-classes/com/android/tools
for f in src/main/java/com/torvalio/activity/R\$*.java; do
  t=${f##*R\$}; t=${t%.java}
  sed -nE 's/.*static final int ([A-Za-z0-9_]+) *= *(0x[0-9a-fA-F]+|[0-9]+);.*/\1 \2/p' "$f" |
    while read -r n v; do printf 'com.torvalio:%s/%s = 0x%08x\n' "$t" "$n" "$v"; done
done > "$out/stable-ids.txt"
rm -f "$out/compiled.zip"
aapt2 compile --dir src/main/res -o "$out/compiled.zip"
aapt2 link -o "$out/resources.apk" --manifest src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk --stable-ids "$out/stable-ids.txt" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) --java target/generated-sources/r "$out/compiled.zip"
for a in monitor espresso-idling-resource; do
  [ -f "target/aar/$a.aar" ] || continue
  mkdir -p "target/aar/$a"
  unzip -o -q "target/aar/$a.aar" classes.jar -d "target/aar/$a"
done
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$out/resources.apk
android_custom_package=com.torvalio
PROPS
