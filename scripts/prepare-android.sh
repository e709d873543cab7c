#!/usr/bin/env bash
# The step before Maven: fetches the AARs, unpacks their classes into build/out/android-libs.jar,
# compiles the resources with Debian's aapt into R sources and a resources apk, and writes the
# config through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
OUT=build/out
rm -rf build/aars "$OUT"
mkdir -p build/aars "$OUT"
mvn -q -B -Pfetch-aars -P!android-libs dependency:copy-dependencies -DincludeTypes=aar \
  -DincludeScope=test -DoutputDirectory=build/aars
python3 scripts/unpack_aars.py build/aars build/unpacked "$OUT"
EXTRA=$(cat "$OUT/packages.txt")
RES_ARGS=(-S src/main/res)
for d in build/unpacked/*/res; do RES_ARGS+=(-S "$d"); done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
mkdir -p "$OUT/r-src"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" --extra-packages "$EXTRA" -J "$OUT/r-src" -F "$OUT/resources.ap_"
mkdir -p "$OUT/test-config/com/android/tools"
cat > "$OUT/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$OUT/resources.ap_
android_custom_package=com.briverix.yumitask
android_merged_assets=$PWD/src/main/assets
PROPS
