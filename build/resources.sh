#!/usr/bin/env bash
# Runs in generate-sources (see pom.xml). Unpacks the Android libraries (.aar) that Maven resolved:
# their classes go to target/classes (test-only ones to target/test-classes), their resources are
# compiled with the app's by Debian's aapt into R.java for the app and each library package, and
# into the resource package (target/app.ap_) that Robolectric loads.
# It reads the lists of libraries that maven-dependency-plugin wrote in initialize.
# Its argument is Maven's local repository: each library is unpacked into aars/<group>/<artifact>.
set -euo pipefail
out=target
repo=$1
rm -rf "$out/aars" "$out/generated-sources/aapt"
mkdir -p "$out/aars" "$out/classes" "$out/test-classes" "$out/generated-sources/aapt" "$out/tmp"
res=()
packages=()
unpack() {
    local aar=$1 classes=$2 dir
    dir=$out/aars/${aar#"$repo"/}
    dir=$(dirname "$(dirname "$dir")")
    [ -d "$dir" ] && return
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
    return 0
}
IFS=: read -ra compile < "$out/aar-compile.path" || true
IFS=: read -ra test < "$out/aar-test.path" || true
for jar in "${compile[@]}"; do [[ $jar == *.aar ]] && unpack "$jar" "$out/classes"; done
for jar in "${test[@]}"; do [[ $jar == *.aar ]] && unpack "$jar" "$out/test-classes"; done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
    -J "$out/generated-sources/aapt" \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" \
    -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F "$out/app.ap_" \
    --extra-packages "$extra"
