#!/usr/bin/env bash
# Makes R and the binary resources from src/main/res and the support aars' res (unpacked by ../libs), and the
# test_config.properties through which Robolectric finds the manifest and those resources.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
top=$(dirname "$app")
aars=$top/libs/target/aars
out=$app/target
gen=$out/generated-sources/aapt
mkdir -p "$gen" "$out/test-classes/com/android/tools"

res=(-S "$top/src/main/res")
packages=com.jalnetor:com.jalnetor.yura
for aar in appcompat-v7 support-v4 support-compat support-core-ui support-core-utils support-fragment \
           support-media-compat support-vector-drawable animated-vector-drawable; do
  [ -d "$aars/$aar/res" ] && res+=(-S "$aars/$aar/res")
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aars/$aar/AndroidManifest.xml" | head -n 1)
done

aapt package -f -m --auto-add-overlay \
  -M "$top/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$out/resources.ap_" --extra-packages "$packages"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.jalnetor.syncforflickr
PROPS
