#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
#  - unpacks every AAR dependency and puts its classes on the class path (test-only AARs on the test one);
#  - runs Debian's aapt once over src/main/res and each AAR's res: R for the app and for each library
#    package, and the resource apk (with src/main/assets) that Robolectric loads;
#  - writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
target=$base/target
repo=${MAVEN_REPO:-$HOME/.m2/repository}
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
main_aars=$(split "$target/aars-main.txt")
test_aars=$(split "$target/aars-test.txt" | grep -vxF -f <(echo "$main_aars") || true)

unpack() { # $1 aar, $2 classes dir; prints the folder it was unpacked in
    local aar=$1 dir
    dir=$target/aar/$(echo "${aar#"$repo"/}" | sed 's/\.aar$//')
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
        done
        touch "$dir/.done"
    fi
    echo "$dir"
}

res_args=()
packages=()
for aar in $main_aars; do
    dir=$(unpack "$aar" "$target/classes")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # a library R that the sources already hold keeps its own ids
    if [ -n "$pkg" ] && [ ! -f "src/main/java/${pkg//.//}/R.java" ]; then
        packages+=("$pkg")
    fi
done
for aar in $test_aars; do
    unpack "$aar" "$target/test-classes" > /dev/null
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.garvivel.cyzk
EOF
