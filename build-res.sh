#!/bin/bash
# Does for Maven what Android's build tools would: puts each AAR's classes on the class path
# (target/classes), links the app's and the AARs' resources with aapt into target/resources.ap_,
# writes R for the app and every AAR package, and tells Robolectric where the app's resources are.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf "$T/aars-unpacked" "$T/generated-sources/r"
mkdir -p "$T/aars-unpacked" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
res=(-S src/main/res)
packages=()
for aar in "$T"/aars/*.aar; do
  dir="$T/aars-unpacked/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes" -x 'META-INF/*'
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.velvavio.matel.r2
PROPS
