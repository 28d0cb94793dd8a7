#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpack each AAR that maven-dependency-plugin copied to target/aar,
# put its classes.jar into target/classes (test-only AARs into target/test-classes), and run aapt once over
# the app's resources and every AAR's res/ to write R for the app and each library, and target/resources.ap_.
# Argument: the framework-res.apk that aapt links against.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=()
pkgs=()
for aar in "$t"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$t/aar-x/$name"
    unzip -q -o "$aar" -d "$dir"
    case "$name" in
        monitor-*|espresso-*|core-1.*-test*|runner-*) out="$t/test-classes" ;;
        *) out="$t/classes" ;;
    esac
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$1" --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_"
