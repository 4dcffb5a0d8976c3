#!/usr/bin/env bash
# Build step run by Maven (generate-sources):
#  1. unpacks the AARs that maven-dependency-plugin copied to target/aars; their classes go to
#     target/classes (Maven puts no AAR on a class path), their res dirs to aapt;
#  2. makes target/src, the source tree the compilers read: src/main/java less the files listed in
#     scripts/left-out.txt;
#  3. compiles the resources with Debian's aapt into target/resources.ap_ and writes R for the app,
#     for each library package and for the project packages that import their own R;
#  4. tells Robolectric where the manifest and the resource apk are.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk

# 1. AARs
rm -rf "$target/aar" && mkdir -p "$target/aar" "$target/classes" "$target/aar/ids/values"
res_dirs=() packages=()
for aar in "$target"/aars/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
    done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # three mechanical fixes that aapt v1 needs in library res
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
        res_dirs+=(-S "$dir/res")
    fi
done
# a library layout may use @id/x before @+id/x: declare every library id
{
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' "$target"/aar/*/res 2>/dev/null | sed 's#@+id/##' | sort -u |
        sed 's#.*#    <item type="id" name="&"/>#'
    echo '</resources>'
} > "$target/aar/ids/values/ids.xml"

# 2. the source tree
left_out=()
while read -r path _; do
    case "$path" in ''|'#'*) continue;; esac
    left_out+=("$path")
done < "$base/scripts/left-out.txt"
rm -rf "$target/src" && mkdir -p "$target"
cp -rs "$base/src/main/java" "$target/src"
for path in "${left_out[@]}"; do rm -rf "$target/src/${path#src/main/java/}"; done

# 3. resources; never an R for a package that has a hand-written one in src
own=(com.ixnevan.pilotpresenterlib com.ixnevan.pilottoolbarlib com.ixnevan.sdk.assistarsessionui
     com.ixnevan.sdk.assistarsessionui.a com.ixnevan.sdk.assistarsessionui.resources)
extra=()
for pkg in "${packages[@]}" "${own[@]}"; do
    [ -f "$base/src/main/java/${pkg//.//}/R.java" ] || extra+=("$pkg")
done
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_dirs[@]}" -S "$target/aar/ids" \
    "${assets[@]}" -I "$framework" --extra-packages "$(IFS=:; echo "${extra[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

# 4. Robolectric
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.bosch.visualconnectpro
EOF

# 5. the emulated device's files that the host lacks (read by the stand-ins under target/device):
#    the system font the text renderer opens, a copy of the host's Roboto (Debian fonts-roboto-unhinted)
font=/usr/share/fonts/truetype/roboto/unhinted/RobotoTTF/Roboto-Regular.ttf
mkdir -p "$target/device/system/fonts"
if [ -f "$font" ]; then cp "$font" "$target/device/system/fonts/Roboto-Regular.ttf"; fi
