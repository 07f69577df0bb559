#!/usr/bin/env bash
# Runs in Maven's generate-sources phase, after the AARs were copied to target/aar:
# unpacks their classes onto the class path, links the app's and the AARs' resources with
# Debian's aapt into target/resources.ap_ and R.java files under target/r, and tells
# Robolectric where the manifest and the resources are.
set -euo pipefail
cd "$(dirname "$0")"
target="$PWD/target"
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar-x" "$target/r"
mkdir -p "$target/aar-x" "$target/r" "$target/classes" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar-x/$name"
    unzip -q -o "$aar" -d "$dir"
    classes="$target/classes"
    case "$name" in androidx.test.*) classes="$target/test-classes" ;; esac
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
    if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f | head -1)" ]; then
        # aapt 1 knows no <id name="x"/> in values; it reads <item type="id" name="x"/>.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$framework" --extra-packages "$extra" -J "$target/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.star.kids
EOF
# Leftover AARs of an older run make aapt fail with "already defined with incompatible format".
rm -rf "$target/aar"
