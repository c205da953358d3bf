#!/usr/bin/env bash
# Android part of the Maven build (generate-sources): unpacks the AARs that Maven copied into
# target/aars, makes R for the app and for each library with resources through Debian's aapt,
# packs the resources and assets into an apk and tells Robolectric where they are.
# Usage: scripts/android-res.sh <target dir>
set -euo pipefail
export LC_ALL=C
target=$1
work=$target/android
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work/res" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

# classes.jar (and libs/*.jar) of each AAR go to the class folders: main AARs to classes,
# test ones (androidx.test) to test-classes.
unpack() { # <aar dir> <class dir>
    local aar name dir
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        dir=$work/aar/$name
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$2"
        done
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            echo "$name" >> "$work/with-res"
        fi
    done
}
unpack "$target/aars/main" "$target/classes"
unpack "$target/aars/test" "$target/test-classes"

# aapt1 reads library res/ only after four text changes (values: <id/> tags, format on android:
# attrs, android:lStar of API 31 kept as a plain float attr; other XML: references to ids).
res_args=()
packages=()
if [ -f "$work/with-res" ]; then
    while read -r name; do
        src=$work/aar/$name/res
        dst=$work/res/$name
        cp -r "$src" "$dst"
        find "$dst" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
            -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
            -e 's#android:lStar#android_lStar#g'
        find "$dst" -name '*.xml' ! -path '*/values*/*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
        res_args+=(-S "$dst")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/aar/$name/AndroidManifest.xml" | head -n 1)")
    done < "$work/with-res"
fi

extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
    -F "$work/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$work/resources.ap_
android_custom_package=com.belbelor.e8d.yzp5
EOF
