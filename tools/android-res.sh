#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes in target/classes, has Debian's aapt make R for the app and each
# library, links the resource APK, and points Robolectric at it.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/aar-unpacked
rm -rf "$out"
mkdir -p "$out" target/classes target/generated-sources/r target/test-classes/com/android/tools
res=()
pkgs=()
for aar in target/aars/*.aar; do
    dir="$out/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d target/classes
    fi
    if [ -d "$dir/res" ]; then
        # aapt 1 does not know <id name="x"/>.
        find "$dir/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$dir/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
    fi
done
rm -rf target/classes/META-INF
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    --extra-packages "$extra" -F target/readsagebookeveryday.ap_
printf 'android_resource_apk=%s\nandroid_custom_package=com.soldalix.readsagebookeveryday\n' \
    "$PWD/target/readsagebookeveryday.ap_" > target/test-classes/com/android/tools/test_config.properties
