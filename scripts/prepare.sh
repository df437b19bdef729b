#!/usr/bin/env bash
# Prepares the app module's build in $1 (its target folder):
#  - links the files that build/sources.txt lists (and those of the list file $2, if given)
#    from src/main/java into $1/src, so the compiled root holds only listed files;
#  - runs Debian's aapt over src/main/res and the AARs' resources: R classes in $1/gen,
#    resources in $1/resources.ap_, and Robolectric's test_config.properties.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
extra=${2:-}
aars="$root/aars/target/aars"
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$out/src"; mkdir -p "$out/src"
cat "$root/build/sources.txt" ${extra:+"$extra"} | sed -e 's/#.*//' -e '/^\s*$/d' | sort -u | while read -r f; do
  mkdir -p "$out/src/$(dirname "$f")"
  ln -s "$root/src/main/java/$f" "$out/src/$f"
done

res_args=(-S "$root/src/main/res")
packages=$(sed -e 's/#.*//' -e '/^\s*$/d' "$root/build/r-packages.txt" | paste -sd: -)
for dir in "$aars"/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
  fi
done
mkdir -p "$root/src/main/assets"
rm -rf "$out/gen"; mkdir -p "$out/gen" "$out/test-config/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$root/src/main/assets" \
  -I "$framework" -J "$out/gen" -F "$out/resources.ap_" --extra-packages "$packages"
cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.zhpphls.juzi
PROPS
