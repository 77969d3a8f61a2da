#!/usr/bin/env bash
# Builds the Android resources with Debian's aapt, run by Maven (antrun) before the Kotlin compile.
# Maven's dependency plugin copies every AAR into target/aars; each is unpacked, its classes.jar into
# target/classes (so the compiler and Robolectric see it), each res/ into aapt as an overlay.
# aapt writes R for the app package, every library package and the packages whose code uses a bare R,
# plus the resource apk that Robolectric reads through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
rm -rf "$out/generated-sources/r"
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=() pkgs=()
for f in "$out"/aars/*.aar; do
  d="${f%.aar}"
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "../$(basename "$f")")
  if [ -f "$d/classes.jar" ]; then (cd "$out/classes" && jar xf "../aars/$(basename "$d")/classes.jar"); fi
  rm -rf "$out/classes/META-INF"
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
pkgs+=(com.galdarex.vjfkdk com.quabenia.app.connect com.umeng.umzid)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
here=$(pwd)
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_merged_assets=$here/src/main/assets
android_resource_apk=$here/$out/resources.ap_
android_custom_package=com.gm.wifi.free
PROPS
