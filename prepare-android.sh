#!/usr/bin/env bash
# generate-sources step: explode the AARs copied by maven-dependency-plugin, put their classes on the
# classpath, run aapt (R.java + app.ap_) and write Robolectric's build-system config.
set -euo pipefail
cd "$(dirname "$0")"
T=target

for f in $T/aars/*.aar $T/test-aars/*.aar; do
  if [ -f "$f" ]; then rm -rf "${f%.aar}"; unzip -qo "$f" -d "${f%.aar}"; fi
done
# aapt v1 + API 29 framework-res: <id name="x"/> shorthand and android:lStar are unknown to it
find $T/aars -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<id name="([^"]+)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
  -e 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#g' {} +

unjar() { mkdir -p "$2"; for j in "$1"/*/classes.jar "$1"/*/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi; done; }
unjar $T/aars $T/classes
unjar $T/test-aars $T/test-classes

res=(-S src/main/res); pkgs=()
for d in $T/aars/*/; do
  if [ -d "${d}res" ]; then res+=(-S "${d}res"); fi
  if [ -s "${d}R.txt" ]; then pkgs+=("$(grep -o 'package="[^"]*"' "${d}AndroidManifest.xml" | head -1 | cut -d'"' -f2)"); fi
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" -F $T/app.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.solvevex.bibibi.fand
PROPS
