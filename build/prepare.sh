#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, makes R with Debian's aapt and writes Robolectric's test config.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/res-fixed" "$T/generated-sources/aapt"
mkdir -p "$T/aar" "$T/res-fixed" "$T/generated-sources/aapt" "$T/aapt" "$T/classes" "$T/test-classes"

packages=()
resdirs=()
for scope in main test; do
  [ -d "$T/aars/$scope" ] || continue
  out="$T/classes"; [ "$scope" = test ] && out="$T/test-classes"
  for f in "$T/aars/$scope"/*.aar; do
    name=$(basename "$f" .aar)
    [ "$scope" = test ] && [ -f "$T/aars/main/$name.aar" ] && continue
    dir="$T/aar/$name"
    unzip -qo "$f" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    [ "$scope" = test ] && continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt1 can't read three spellings these AARs use; a copy rewritten with the same meaning.
      cp -r "$dir/res" "$T/res-fixed/$name"
      find "$T/res-fixed/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$T/res-fixed/$name" -name '*.xml' -not -path '*/values*' -exec sed -i -E 's#="@id/#="@+id/#g' {} +
      resdirs+=(-S "$T/res-fixed/$name")
    fi
  done
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx com.dorrolio.tool | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -I "$FRAMEWORK" -J "$T/generated-sources/aapt" --extra-packages "$extra" \
  -F "$T/aapt/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/aapt/resources.ap_
android_custom_package=com.dorrolio.tool
PROPS

