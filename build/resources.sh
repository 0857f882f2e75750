#!/usr/bin/env bash
# Unpacks the AARs that Maven lists and makes R and the resource package with Debian's aapt (called by Maven at generate-sources):
# the unpacked AARs' values are made readable by aapt 1, their classes go to target/classes,
# and Robolectric's test_config.properties points at the manifest and the resource package.
set -euo pipefail
base=$1 target=$2 aapt=$3 framework=$4
aars=$target/aars
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-config/com/android/tools"
res=(-S "$base/src/main/res")
packages=com.etlib.ad.lib
IFS=: read -r -a archives < "$target/aars.txt" || true
for archive in "${archives[@]}"; do
    dir=$aars/$(basename "$archive" .aar)
    if [ ! -d "$dir" ]; then mkdir -p "$dir" && unzip -qo "$archive" -d "$dir"; fi
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$target/classes"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
        res+=(-S "$dir/res")
        package=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages=$packages:$package
    fi
done
assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
"$aapt" package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
    -I "$framework" --extra-packages "$packages" -J "$target/generated-sources/r" -F "$target/app.ap_"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.branovan.wifivpn
PROPS
