#!/usr/bin/env bash
# Unpacks the library AARs that maven-dependency-plugin copied to target/aars (classes into target/classes,
# test AARs into target/test-classes), makes their res/ readable by Debian's aapt 1, links them with the
# project's res/ into target/app.ap_ and writes the R classes to target/generated-sources/r.
# The project's own com/callanor/R.java stays the given one; aapt's copy (same ids) is dropped.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

unpack() { # aar, class output folder
  local d="$t/aar/$(basename "$1" .aar)"
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*' 'module-info.class' 2>/dev/null || true
  done
  echo "$d"
}

res_args=() packages=()
for aar in "$t"/aars/*.aar; do
  d=$(unpack "$aar" "$t/classes")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  # aapt 1 fix-ups, on the library's own unpacked files only
  rm -rf "$d"/res/*-v3[1-9]
  find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  # constraintlayout declares android:translationX/Y/Z a second time with a format
  [[ $d == */constraintlayout-2* ]] && sed -i -E \
    's#<attr format="dimension" name="(android:translation[XYZ])"/>#<attr name="\1"/>#' "$d/res/values/values.xml"
  res_args+=(-S "$d/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for aar in "$t"/test-aars/*.aar; do
  [ -f "$aar" ] && unpack "$aar" "$t/test-classes" >/dev/null
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/app.ap_"
rm -f "$t/generated-sources/r/com/callanor/R.java"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$(pwd)/$t/app.ap_
android_custom_package=com.callanor
EOF
