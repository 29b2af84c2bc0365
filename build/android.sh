#!/usr/bin/env bash
# What the Android build tools would do, for Maven: unpacks the AARs that Maven copied to
# target/aars, puts their classes on the class paths, links the app's res with theirs through
# Debian's aapt into R and target/resources.ap_, and tells Robolectric where that package is.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
out=$root/target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res=()
packages=()
for aar in "$out"/aars/*.aar; do
    dir=$out/aar/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    classes=$out/classes
    case $(basename "$aar") in monitor-*|espresso-idling-resource-*) classes=$out/test-classes ;; esac
    if [ -f "$dir/classes.jar" ]; then (cd "$classes" && jar xf "$dir/classes.jar"); fi
    if [ -d "$dir/res" ]; then
        # aapt 1 and the API 29 framework know neither android:lStar nor <id name="x"/>.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
            -e '/<attr name="android:lStar"\/>/d' \
            -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" -A src/main/assets --auto-add-overlay --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
# The app's own Manifest class (src/main/java) already names its permission.
rm "$out/generated-sources/r/com/zennono/vehicledispatchterminal/Manifest.java"
printf "android_resource_apk=%s\nandroid_merged_manifest=%s\n" "$out/resources.ap_" "$root/src/main/AndroidManifest.xml" > "$out/test-classes/com/android/tools/test_config.properties"
